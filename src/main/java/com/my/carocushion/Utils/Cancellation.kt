/*
 * Tells whether a throwable, or anything in its cause chain, stands for a cancelled operation.
 * Each link is checked in turn, and the first match returns true. All text matches ignore case.
 */
package com.my.carocushion.Utils

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Walks the whole cause chain. Cancellation is recognised by type, by the known coroutine
 * cancellation messages, or by an IOException whose message mentions cancel or socket closed.
 * Callers can then ignore these errors instead of reporting them.
 */
val Throwable.isCancellation: Boolean
    get() {
        var th: Throwable? = this
        while (th != null) {
            if (th is CancellationException) {
                return true
            }
            val message = th.message ?: ""
            // Blank messages skip these checks. A wrapper exception with the message "Job was
            // cancelled" counts even though it is not a CancellationException.
            if (message.isNotBlank() && (message.contains("Job was cancelled", true) || message.contains("Job has been cancelled", true) ||
                    message.contains("StandaloneCoroutine was cancelled", true) || message.contains("Coroutine was cancelled", true))) {
                return true
            }
            if (th is IOException) {
                val ioMessage = th.message ?: ""
                // Any mention of cancel matches, so both "Canceled" and "cancelled" count.
                if (ioMessage.contains("cancel", true) || ioMessage.contains("socket closed", true)) {
                    return true
                }
            }
            th = th.cause
        }
        return false
    }
