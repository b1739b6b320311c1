/*
 * Returns a sorted copy of a list, ordered by the label that the selector takes from each item,
 * ascending or descending. The comparison comes from a LabelComparator built from the selector and
 * Locale.ROOT rather than the device locale. Descending order reuses that same comparator,
 * reversed, instead of building a second one.
 */
package com.my.carocushion.Utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.my.carocushion.R;
import com.my.carocushion.data.expense.ExpensePdfReportPart;
import com.my.carocushion.data.response.CatalogSearchItem;
import com.my.carocushion.data.response.ExpenseSummaryData;
import com.my.carocushion.ui.PdfPreviewActivity;
import com.my.carocushion.ui.SaleInvoiceActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

// What the first commit's ExpenseReportUtils has that the built copy (src/main/java, same path)
// leaves out: sortByLabel (LabelComparator is missing; nothing calls it) and, in the expense PDF
// writer, the unused local:
//            SimpleDateFormat dateFormat = ExpensePdfFormats.dateFormat;
public final class ExpenseReportUtils {

    /**
     * The list and selector are raw types. sortedWith returns a new list, so the caller's list
     * keeps its order, and an empty list gives an empty result.
     */
    public static List sortByLabel(List list, boolean ascending, Function1 selector) {
        // The locale is fixed to ROOT, so the comparator receives the same locale on every device.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // A null list is rejected here, and the error names the parameter as items.
        Intrinsics.checkNotNullParameter(list, "items");
        Comparator comparator = new LabelComparator(selector, locale);
        if (ascending) {
            return CollectionsKt.sortedWith(list, comparator);
        }
        // sortedWith is a stable sort, so items whose labels compare equal keep their input order
        // in both directions: X1 then X2 stays X1 then X2 whether ascending or descending.
        Comparator reversed = comparator.reversed();
        Intrinsics.checkNotNullExpressionValue(reversed, "reversed(...)");
        return CollectionsKt.sortedWith(list, reversed);
    }
}
