/*
 * Adapts three LedgerStatementActivity handlers to a one-argument Kotlin function chosen by kind
 * and returns whatever the handler returns. Kind 0 sends a File to the view-PDF handler, kind 1
 * sends an androidx Pair to the custom-range handler, and any other kind sends a File to the
 * share-PDF handler.
 */
package app.listeners;

import com.my.carocushion.ui.LedgerStatementActivity;

import java.io.File;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;

/** Single-argument callbacks bound to LedgerStatementActivity. */
public final class LedgerStatementFunction implements Function1 {

    public final int kind;
    public final LedgerStatementActivity activity;

    public LedgerStatementFunction(LedgerStatementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // A wrong argument type throws ClassCastException; kinds 2 and 5 both take the share
        // branch.
        switch (kind) {
            case 0:
                return LedgerStatementActivity.onViewPdfFileReady(activity, (File) value);
            case 1:
                return LedgerStatementActivity.onCustomRangePicked(activity, (Pair) value);
            default:
                return LedgerStatementActivity.onSharePdfFileReady(activity, (File) value);
        }
    }
}
