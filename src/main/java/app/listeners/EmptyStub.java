package app.listeners;

/**
 * Has no members; it only allows instances to be created.
 * Has no members, fields or methods, and is never instantiated anywhere here.
 */
public final class EmptyStub {
    public EmptyStub() {
    }
}
