/*
 * Empty final class with no fields or methods.
 */
package com.my.carocushion.Utils;

public final class Placeholder {
}
