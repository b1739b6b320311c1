package app.listeners;

import androidx.activity.OnBackPressedCallback;

public final class PdfPreviewHolderState extends OnBackPressedCallback {
    public final int mode;

    /**
     * The enabled flag goes to the superclass; mode is kept for handleOnBackPressed().
     */
    public PdfPreviewHolderState(int mode, boolean enabled) {
        super(enabled);
        this.mode = mode;
    }

    private final void resetState() {
    }

    private final void releaseResources() {
    }

    private final void cancelPending() {
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.mode) {
        }
    }
}
