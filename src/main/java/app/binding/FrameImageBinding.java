/*
 * Pairs a frame with the single view inside it, so callers reach both through one object; the
 * constructor keeps only those two references and does no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame holding one image (the seat list's load-more footer: its spinner). The two trailing
 * constructor arguments are the kind and flag R8 gave the classes it merged into this one; the
 * footer passes 13 and false and nothing reads them.
 */
public final class FrameImageBinding {
    public final FrameLayout root;
    public final View image;

    public FrameImageBinding(FrameLayout root, View image, int kind, boolean flag) {
        this.root = root;
        this.image = image;
    }
}
