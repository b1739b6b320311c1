/*
 * Empty final class in the listeners package that declares no members.
 */
package app.listeners;

public final class EmptyMarker2 {
}
