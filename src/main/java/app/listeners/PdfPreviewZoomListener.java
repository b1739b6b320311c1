/*
 * Reacts to a Boolean by toggling the zoom hint in the PDF preview activity's binding and returns
 * Unit. True hides the hint with GONE, and false shows it with VISIBLE. Both type codes run the
 * same code, so the type has no effect on behaviour. The binding is read at every call, so the
 * function must run only after the activity has assigned it.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.PdfPreviewActivity;

import app.binding.PdfPreviewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPreviewZoomListener implements Function1 {
    // Selects which callback this shared instance dispatches to.
    public final int type;
    public final PdfPreviewActivity activity;

    public PdfPreviewZoomListener(PdfPreviewActivity pdfPreviewActivity, int i) {
        this.type = i;
        this.activity = pdfPreviewActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        // Unboxing happens before the switch, so a null argument fails with NullPointerException
        // and a non-Boolean one with ClassCastException, before the binding is checked.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        PdfPreviewActivity pdfPreviewActivity = this.activity;
        switch (i) {
            case 0:
                PdfPreviewBinding pdfPreviewBinding = pdfPreviewActivity.binding;
                if (pdfPreviewBinding != null) {
                    View view = pdfPreviewBinding.pdfPreviewZoomHint;
                    Intrinsics.checkNotNullExpressionValue(view, "pdfPreviewZoomHint");
                    view.setVisibility(booleanValue ? 8 : 0);
                    break;
                } else {
                    // An unset binding raises UninitializedPropertyAccessException naming binding,
                    // and no visibility change happens.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PdfPreviewBinding pdfPreviewBinding2 = pdfPreviewActivity.binding;
                if (pdfPreviewBinding2 != null) {
                    View view2 = pdfPreviewBinding2.pdfPreviewZoomHint;
                    Intrinsics.checkNotNullExpressionValue(view2, "pdfPreviewZoomHint");
                    view2.setVisibility(booleanValue ? 8 : 0);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
        return Unit.INSTANCE;
    }
}
