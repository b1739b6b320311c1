/*
 * The interface has a single method, so a lambda can implement it.
 */
package permission;

/**
 * A pending permission request that a dialog's confirm button lets go ahead.
 */
public interface PermissionRequest {
    void confirm();
}
