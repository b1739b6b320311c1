/*
 * Runnable that holds four untyped slots plus a mode and casts them back in run according to that
 * mode. The first constructor fixes mode 1 for an HTML-to-PDF conversion. The second takes any
 * mode along with the slot values for the touch path.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SearchView;

import java.io.File;
import java.io.Serializable;
import kotlin.jvm.internal.Ref;

/**
 * Mode 0 finishes a WebView-to-PDF print, mode 1 starts an HTML-to-PDF conversion,
 * any other mode gives a haptic tick on the interactive view under a touch.
 */
public final class FocusRunnable implements Runnable {
    public final int mode;
    /**
     * The slots change meaning with mode. For mode 1 they are the Context, File, callback and HTML
     * string. On the touch path, context is the TouchTrackingWindowCallback, text is the touched
     * View, and file and callback are the x and y IntRef holders.
     */
    public final Object callback;
    public final Object context;
    public final Serializable file;
    public final Object text;

    public FocusRunnable(Context context, File file, HtmlToPdfConverter.Callback callback, String str) {
        this.mode = 1;
        this.context = context;
        this.file = file;
        this.callback = callback;
        this.text = str;
    }

    public void run() {
        switch (this.mode) {
            case 1:
                HtmlToPdfConverter.runConversion((Context) this.context, (File) this.file, (HtmlToPdfConverter.Callback) this.callback, (String) this.text);
                return;
            default:
                TouchTrackingWindowCallback touchTrackingWindowCallback = (TouchTrackingWindowCallback) this.context;
                View view = (View) this.text;
                // The coordinates are read from the IntRef holders when run executes, so any
                // change made after posting is seen.
                Ref.IntRef touchX = (Ref.IntRef) this.file;
                Ref.IntRef touchY = (Ref.IntRef) this.callback;
                View findInteractiveAncestor = TouchTrackingWindowCallback.findClickableViewAt(view, touchX.element, touchY.element, new int[2]);
                // Walk up from the touched view to the nearest interactive one.
                while (findInteractiveAncestor != null && !TouchTrackingWindowCallback.isInteractive(findInteractiveAncestor)) {
                    ViewParent ancestorParent = findInteractiveAncestor.getParent();
                    findInteractiveAncestor = ancestorParent instanceof View ? (View) ancestorParent : null;
                }
                // If there is no interactive view, or it is hidden or disabled, the run ends
                // without feedback.
                if (findInteractiveAncestor != null && findInteractiveAncestor.isShown() && findInteractiveAncestor.isEnabled()) {
                    View view2 = findInteractiveAncestor;
                    // Checks the chosen view and each ancestor; an EditText, SearchView or WebView
                    // anywhere on that chain suppresses the tick.
                    while (view2 != null) {
                        if (view2 instanceof EditText) {
                            return;
                        }
                        if (view2 instanceof SearchView) {
                            return;
                        }
                        if (view2 instanceof WebView) {
                            return;
                        }
                        ViewParent parent = view2.getParent();
                        if (parent instanceof View) {
                            view2 = (View) parent;
                        } else {
                            view2 = null;
                        }
                    }
                    AppUtils.performHapticTick(touchTrackingWindowCallback.activity, findInteractiveAncestor);
                    return;
                }
                return;
        }
    }

    /**
     * Note the order: view goes into text, and file and callback go into the coordinate slots.
     */
    public FocusRunnable(Object context, View view, Serializable file, Object callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.text = view;
        this.file = file;
        this.callback = callback;
    }
}
