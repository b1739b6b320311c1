package app.listeners;

import app.dispatch.a0_2;

public final class PdfPreviewHolderState extends a0_2 {
    public final int mode;

    /**
     * The enabled flag goes to the superclass; mode is kept for a().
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

    @Override // d.a0_2
    public final void a() {
        switch (this.mode) {
        }
    }
}
