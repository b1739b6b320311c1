/*
 * One listener type serves several row actions, and kind chooses which one runs. The kind decides
 * how target and arg are cast, so each kind must be built with the matching pair of objects.
 */
package com.my.carocushion.Utils;

import android.view.View;

import app.ledger.ui.CatalogSearchAdapter;

/**
 * Click listener of a list row; kind 21 is the "view all" of a catalog search section header,
 * which hands the header's section to the adapter's section callback.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ClickAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        // Kind 21 casts target to CatalogSearchAdapter and arg to SectionHeader, so any other pair
        // fails with ClassCastException on click. Every other kind throws IllegalStateException.
        switch (this.kind) {
            case 21:
                ((CatalogSearchAdapter) this.target).onSectionClick.invoke(((SectionHeader) this.arg).section);
                return;
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
