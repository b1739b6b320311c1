package app.listeners;

/**
 * Has no members, fields or methods, and is never instantiated anywhere here.
 */
public final class EmptyStub {
}
