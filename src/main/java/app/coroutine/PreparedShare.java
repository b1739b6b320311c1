/*
 * Pairs a share intent with an optional chooser intent as an immutable value, with equals,
 * hashCode and toString over both fields.
 */
package app.coroutine;

import android.content.Intent;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the share intent (always) and the chooser intent (null when {@code skipChooser = true}).
 */
public final class PreparedShare {
    public final Intent shareIntent;
    /**
     * hashCode counts a null chooser as 0, and equals compares it null-safely.
     */
    @Nullable public final Intent chooser;

    public PreparedShare(Intent shareIntent, @Nullable Intent chooser) {
        this.shareIntent = shareIntent;
        this.chooser = chooser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreparedShare)) return false;
        PreparedShare that = (PreparedShare) o;
        // Intent does not override equals, so two PreparedShare objects are equal only when they
        // hold the same Intent instances.
        return Intrinsics.areEqual(shareIntent, that.shareIntent)
            && Intrinsics.areEqual(chooser, that.chooser);
    }
    @Override public int hashCode() {
        int result = shareIntent.hashCode();
        result = 31 * result + (chooser == null ? 0 : chooser.hashCode());
        return result;
    }
    @Override public String toString() {
        return "PreparedShare(shareIntent=" + shareIntent + ", chooser=" + chooser + ")";
    }
}
