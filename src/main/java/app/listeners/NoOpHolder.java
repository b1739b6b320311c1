/*
 * Empty final class with no fields or methods, only the implicit constructor.
 */
package app.listeners;

public final class NoOpHolder {
}
