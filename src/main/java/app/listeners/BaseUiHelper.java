/*
 * Abstract base type with no members; it adds no behaviour of its own.
 */
package app.listeners;

public abstract class BaseUiHelper {
}
