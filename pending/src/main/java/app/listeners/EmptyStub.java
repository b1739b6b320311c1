package app.listeners;

/**
 * Has no members; it only allows instances to be created.
 */
public final class EmptyStub {
    public EmptyStub() {
    }
}
