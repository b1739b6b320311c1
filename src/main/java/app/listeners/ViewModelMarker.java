/*
 * An empty final class with no fields or methods, holding no state or behavior.
 */
package app.listeners;

public final class ViewModelMarker {
}
