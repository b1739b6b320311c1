/*
 * All timing runs on the main-thread handler. startRotation attaches listeners once, syncs
 * visibility and schedules rotateTask, which then reposts itself every 2400 ms until stopRotation
 * removes it. Each turn advances hintIndex and hands the next text to a HintAnimationRunnable that
 * finishes the swap. shouldShowHints is the visibility rule used by each turn, by
 * updateHintVisibility and by that end step.
 */
package com.my.carocushion.Utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.List;

/** Rotates example hints in a TextView while the linked input field is empty. */
public final class HintRotator {

    public final TextView hintView;
    public final List<String> hints;
    public final EditText inputField;
    public final boolean hideWhenFocused;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int hintIndex;
    public boolean attached;

    /**
     * A single fixed instance, so removeCallbacks can find and cancel the pending post.
     */
    public final Runnable rotateTask = this::rotateNextHint;

    public final SearchTextWatcher inputWatcher = new SearchTextWatcher(0, this);

    /** Bits of {@code defaultsMask} mark the optional parameters left at their defaults. */
    public HintRotator(TextView hintView, List<String> hints, EditText inputField, int defaultsMask) {
        Intrinsics.checkNotNullParameter(hints, "hints");
        // Mask bit 4 sets the input field to null, and mask bit 0x10 sets hideWhenFocused. For
        // example, a mask of 0x14 gives a rotator with no field, which always shows hints.
        EditText field = (defaultsMask & 4) != 0 ? null : inputField;
        boolean hide = (defaultsMask & 0x10) != 0;
        this.hintView = hintView;
        this.hints = hints;
        this.inputField = field;
        this.hideWhenFocused = hide;
    }

    public boolean shouldShowHints() {
        EditText editText = this.inputField;
        if (editText == null) {
            return true;
        }
        Editable text = editText.getText();
        // Hints show only while the field is null-text or blank and, when hideWhenFocused is set,
        // the field is also unfocused.
        return (text == null || StringsKt.isBlank(text)) && !(this.hideWhenFocused && editText.hasFocus());
    }

    public final void startRotation() {
        // An empty list hides the view (GONE) and schedules nothing.
        if (this.hints.isEmpty()) {
            this.hintView.setVisibility(8);
            return;
        }
        // The attached flag keeps the listeners from being added twice when startRotation is
        // called again.
        if (!this.attached) {
            this.attached = true;
            this.hintView.setText((CharSequence) CollectionsKt.first(this.hints));
            EditText editText = this.inputField;
            if (editText != null) {
                editText.addTextChangedListener(this.inputWatcher);
            }
            if (editText != null) {
                int i = 3;
                editText.setOnFocusChangeListener((view, hasFocus) -> updateHintVisibility());
            }
        }
        updateHintVisibility();
        // Removing first leaves at most one pending rotateTask after repeated calls.
        this.handler.removeCallbacks(this.rotateTask);
        this.handler.postDelayed(this.rotateTask, 2400);
    }

    /**
     * The rotation turn, every 2400 ms: while hints show, the current one slides up and fades out
     * and the next one slides in from below.
     */
    public final void rotateNextHint() {
        // With a single hint nothing animates, but the task still reposts itself.
        if (shouldShowHints() && this.hints.size() > 1) {
            // Wraps around: with three hints, index 2 moves to 0.
            this.hintIndex = (this.hintIndex + 1) % this.hints.size();
            // Half the view height is both how far the old hint rises and how far below its final
            // spot the new one starts.
            float offset = this.hintView.getHeight() / 2f;
            this.hintView.animate().translationY(-offset).alpha(0.0f).setDuration(280)
                    .withEndAction(new HintAnimationRunnable(this, this.hints.get(this.hintIndex), offset)).start();
        }
        this.handler.postDelayed(this.rotateTask, 2400);
    }

    public final void stopRotation() {
        this.handler.removeCallbacks(this.rotateTask);
        EditText editText = this.inputField;
        if (editText != null) {
            editText.removeTextChangedListener(this.inputWatcher);
        }
        // Cleared so the next startRotation resets the first hint and adds the watcher again.
        this.attached = false;
    }

    public final void updateHintVisibility() {
        // 0 is VISIBLE and 8 is GONE.
        int visibility = shouldShowHints() ? 0 : 8;
        hintView.setVisibility(visibility);

        if (hintView.getVisibility() == View.VISIBLE) {

            CharSequence currentText = hintView.getText();

            if (currentText == null || StringsKt.isBlank(currentText)) {
                if (!hints.isEmpty()) {
                    // Clamp the current index into the list's bounds.
                    int index = hintIndex;
                    IntRange range = CollectionsKt.getIndices(hints);
                    int last = range.getLast();
                    int first = range.getFirst();
                    if (range.isEmpty()) {
                        throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
                    }
                    // Example: with two hints and hintIndex 5, the index used becomes 1.
                    if (index < first) {
                        index = first;
                    } else if (index > last) {
                        index = last;
                    }
                    hintView.setText(hints.get(index));
                }
            }
        }
    }
}
