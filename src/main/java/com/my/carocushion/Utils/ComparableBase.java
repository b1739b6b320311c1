/*
 * Abstract base that makes subclasses order themselves against any other ComparableBase through
 * compareTo.
 */
package com.my.carocushion.Utils;

public abstract class ComparableBase implements Comparable<ComparableBase> {

}
