/*
 * Empty abstract base type; SectionHeader is one of its subclasses.
 */
package com.my.carocushion.Utils;

public abstract class ListItem {}
