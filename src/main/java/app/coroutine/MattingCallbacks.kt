/*
 * A single-method callback, so a caller can pass a lambda for onSaved.
 */
package app.coroutine

/** What the screen that opens the matting categories sheet does once a category is saved. */
fun interface MattingCallbacks {
    fun onSaved()
}
