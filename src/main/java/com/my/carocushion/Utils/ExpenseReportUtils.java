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

public final class ExpenseReportUtils {
    public static void bindMenuItem(View view, boolean visible, int backgroundRes, int iconRes, int iconTint, String title, String subtitle, int titleColor, Function0 callback) {
        view.setVisibility(visible ? 0 : 8);
        if (visible) {
            ((FrameLayout) view.findViewById(R.id.menu_icon_container)).setBackgroundResource(backgroundRes);
            ImageView imageView = (ImageView) view.findViewById(R.id.menu_icon);
            imageView.setImageResource(iconRes);
            imageView.setImageTintList(ColorStateList.valueOf(iconTint));
            TextView textView = (TextView) view.findViewById(R.id.menu_title);
            textView.setText(title);
            textView.setTextColor(titleColor);
            ((TextView) view.findViewById(R.id.menu_subtitle)).setText(subtitle);
            view.setOnClickListener(new MenuClickListener(0, callback));
        }
    }

    public static BottomSheetDialog dialog;

    public static final int catalogMatchScore(CatalogSearchItem catalogSearchItem, String query) {
        String name = catalogSearchItem.getName();
        String lowerCase = (name == null ? "" : name).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (StringsKt.startsWith(lowerCase, query, false)) {
            return 0;
        }
        if (StringsKt.contains(lowerCase, query, false)) {
            return 1;
        }
        return 2;
    }

    public static Intent buildShareIntent(Context context, ArrayList list, String subject, String reportName) {
        ArrayList existingParts = filterExistingParts(list);
        File file = new File(context.getCacheDir(), "expense_pdf_share");
        if (!file.exists()) {
            file.mkdirs();
        }
        deleteOldFiles(file);
        String resolvedBaseName = resolveFileBaseName(reportName, null);
        ArrayList<Uri> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(existingParts, 10));
        int size = existingParts.size();
        int index = 0;
        int position = 0;
        while (position < size) {
            Object next = existingParts.get(position);
            position++;
            int number = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ExpensePdfReportPart expensePdfReportPart = (ExpensePdfReportPart) next;
            String label = expensePdfReportPart.getLabel();
            String fileBaseName;
            if (existingParts.size() <= 1) {
                fileBaseName = resolvedBaseName;
            } else {
                if (label == null) {
                    label = "";
                }
                String partName = sanitizeFileName(80, label);
                if (StringsKt.isBlank(partName)) {
                    partName = "Part_" + number;
                }
                fileBaseName = sanitizeFileName(100, resolvedBaseName + "_" + partName);
            }
            File uniqueFile = uniqueFile(file, fileBaseName.concat(".pdf"));
            FilesKt.copyTo(new File(expensePdfReportPart.getFilePath()), uniqueFile, false, 8192);
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", uniqueFile));
            index = number;
        }
        if (uris.isEmpty()) {
            throw new IllegalArgumentException("No PDF files found");
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent("android.intent.action.SEND");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) CollectionsKt.first(uris));
        } else {
            intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("application/pdf");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<>(uris));
        }
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // Grants read access to the shared file URIs.
        intent.addFlags(1);
        ClipData clipData = ClipData.newUri(context.getContentResolver(), "pdf", (Uri) CollectionsKt.first(uris));
        for (Uri uri : (List<Uri>) CollectionsKt.drop(uris, 1)) {
            clipData.addItem(new ClipData.Item(uri));
        }
        intent.setClipData(clipData);
        return intent;
    }

    public static List tokenize(String text, Locale locale) {
        String lowerCase = StringsKt.trim(text == null ? "" : text).toString().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Pattern compile = Pattern.compile("\\s+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String replaceAll = compile.matcher(lowerCase).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        if (replaceAll.length() == 0) {
            return EmptyList.INSTANCE;
        }
        ArrayList tokens = new ArrayList<>();
        int i = 0;
        while (i < replaceAll.length()) {
            char charAt = replaceAll.charAt(i);
            int end;
            if (Character.isDigit(charAt)) {
                end = i;
                while (end < replaceAll.length() && Character.isDigit(replaceAll.charAt(end))) {
                    end++;
                }
                String substring = replaceAll.substring(i, end);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                tokens.add(new NumberValue(substring));
            } else {
                if (!Character.isLetter(charAt)) {
                    i++;
                    continue;
                }
                end = i;
                while (end < replaceAll.length() && Character.isLetter(replaceAll.charAt(end))) {
                    end++;
                }
                String substring = replaceAll.substring(i, end);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                tokens.add(new TextValue(substring));
            }
            i = end;
        }
        return tokens;
    }

    public static void deleteOldFiles(File dir) {
        // Files last modified more than one day ago are removed.
        long cutoff = System.currentTimeMillis() - 86400000L;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.lastModified() < cutoff) {
                    try {
                        file.delete();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
            }
        }
    }

    public static ArrayList removeShadowedModels(List list) {
        ArrayList catalogNodes = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (((CatalogSearchItem) obj).isCatalogNode()) {
                catalogNodes.add(obj);
            }
        }
        ArrayList nodeKeys = new ArrayList<>();
        int size = catalogNodes.size();
        int i = 0;
        while (i < size) {
            CatalogSearchItem catalogSearchItem = (CatalogSearchItem) catalogNodes.get(i);
            i++;
            Pair key = null;
            Integer brandId = catalogSearchItem.getBrandId();
            if (brandId != null) {
                int intValue = brandId;
                String name = catalogSearchItem.getName();
                String normalizedName = "";
                if (name != null) {
                    normalizedName = StringsKt.trim(name).toString().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(normalizedName, "toLowerCase(...)");
                }
                if (intValue > 0 && normalizedName.length() != 0) {
                    key = new Pair(brandId, normalizedName);
                }
            }
            if (key != null) {
                nodeKeys.add(key);
            }
        }
        Set keys = CollectionsKt.toSet(nodeKeys);
        ArrayList result = new ArrayList<>();
        Iterator iterator1 = list.iterator();
        while (iterator1.hasNext()) {
            Object obj = iterator1.next();
            CatalogSearchItem catalogSearchItem = (CatalogSearchItem) obj;
            if (catalogSearchItem.isModel()) {
                Integer brandId = catalogSearchItem.getBrandId();
                if (brandId != null) {
                    int intValue = brandId;
                    String modelName = catalogSearchItem.getModelName();
                    if (modelName == null) {
                        modelName = catalogSearchItem.getName();
                    }
                    String normalizedModel = "";
                    if (modelName != null) {
                        normalizedModel = StringsKt.trim(modelName).toString().toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(normalizedModel, "toLowerCase(...)");
                    }
                    // Models already listed as catalog nodes of the same brand are skipped.
                    if (intValue > 0 && normalizedModel.length() != 0 && keys.contains(new Pair(brandId, normalizedModel))) {
                        continue;
                    }
                }
            }
            result.add(obj);
        }
        return result;
    }

    public static ArrayList filterExistingParts(List parts) {
        Intrinsics.checkNotNullParameter(parts, "parts");
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : parts) {
            if (new File(((ExpensePdfReportPart) obj).getFilePath()).exists()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static String sanitizeFileName(int maxLength, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Pattern compile = Pattern.compile("[\\\\/:*?\"<>|\\u0000-\\u001F]+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String replaceAll = compile.matcher(value).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        Pattern compile2 = Pattern.compile("\\s+");
        Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
        String replaceAll2 = compile2.matcher(replaceAll).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(replaceAll2, "replaceAll(...)");
        Pattern compile3 = Pattern.compile("_{2,}");
        Intrinsics.checkNotNullExpressionValue(compile3, "compile(...)");
        String replaceAll3 = compile3.matcher(replaceAll2).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(replaceAll3, "replaceAll(...)");
        String limited = StringsKt.take(StringsKt.trim(replaceAll3, '_', '.', ' '), maxLength);
        return StringsKt.isBlank(limited) ? "Expense_Report" : limited;
    }

    public static String formatLabelWithCount(int count, String label, boolean z) {
        Intrinsics.checkNotNullParameter(label, "label");
        return (z ? new StringBuilder() : new StringBuilder()).append(label).append(" (").append(count).append(")").toString();
    }

    public static String resolveFileBaseName(String name, String fallback) {
        if (name != null) {
            String trimmed = StringsKt.trim(name).toString();
            if (!StringsKt.isBlank(trimmed)) {
                return sanitizeFileName(80, trimmed);
            }
        }
        String fallbackName = null;
        if (fallback != null) {
            String trimmedFallback = StringsKt.trim(fallback).toString();
            if (!StringsKt.isBlank(trimmedFallback)) {
                fallbackName = trimmedFallback;
            }
        }
        return sanitizeFileName(80, fallbackName == null ? "Expense_Report" : fallbackName);
    }

    public static Uri copyToShareUri(PdfPreviewActivity pdfPreviewActivity, File file, String name) {
        if (file.exists()) {
            File shareDir = new File(pdfPreviewActivity.getCacheDir(), "expense_pdf_share");
            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }
            deleteOldFiles(shareDir);
            File uniqueFile = uniqueFile(shareDir, resolveFileBaseName(name, null).concat(".pdf"));
            FilesKt.copyTo(file, uniqueFile, false, 8192);
            Uri uriForFile = FileProvider.getUriForFile(pdfPreviewActivity, pdfPreviewActivity.getPackageName() + ".provider", uniqueFile);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(...)");
            return uriForFile;
        }
        throw new IllegalArgumentException("PDF file missing");
    }

    public static void showBrandMenu(Context context, View anchor, boolean showEdit, boolean showDelete, boolean showDuplicate, boolean showAddChild, Function0 onEdit, Function0 onDelete, Function0 onDuplicate, Function0 onAddChild) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        if (showEdit || showDelete || showDuplicate || showAddChild) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.brand_menu_popup, null);
            LinearLayout editItem = popupView.findViewById(R.id.brand_menu_edit);
            LinearLayout deleteItem = popupView.findViewById(R.id.brand_menu_delete);
            LinearLayout duplicateItem = popupView.findViewById(R.id.brand_menu_duplicate);
            LinearLayout addChildItem = popupView.findViewById(R.id.brand_menu_add_child);
            View divider = popupView.findViewById(R.id.brand_menu_divider);
            View addChildDivider = popupView.findViewById(R.id.brand_menu_divider_add_child);
            View duplicateDivider = popupView.findViewById(R.id.brand_menu_divider_duplicate);
            editItem.setVisibility(showEdit ? 0 : 8);
            addChildItem.setVisibility(showAddChild ? 0 : 8);
            deleteItem.setVisibility(showDelete ? 0 : 8);
            duplicateItem.setVisibility(showDuplicate ? 0 : 8);
            addChildDivider.setVisibility((!showEdit || !showAddChild) ? 8 : 0);
            divider.setVisibility((!showEdit && !showAddChild || (!showDelete && !showDuplicate)) ? 8 : 0);
            duplicateDivider.setVisibility((!showDelete || !showDuplicate) ? 8 : 0);
            int width = (int) (180 * context.getResources().getDisplayMetrics().density);
            PopupWindow popupWindow = new PopupWindow(popupView, width, -2, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setElevation(24f);
            popupWindow.setOutsideTouchable(true);
            editItem.setOnClickListener(new DismissClickListener2(popupWindow, onEdit, 0));
            addChildItem.setOnClickListener(new DismissClickListener2(popupWindow, onAddChild, 1));
            deleteItem.setOnClickListener(new DismissClickListener2(popupWindow, onDelete, 2));
            duplicateItem.setOnClickListener(new DismissClickListener2(popupWindow, onDuplicate, 3));
            popupView.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
            int measuredHeight = popupView.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int spaceBelow = context.getResources().getDisplayMetrics().heightPixels - (anchor.getHeight() + location[1]) - margin;
            // Opens above the anchor when there is not enough room below it.
            popupWindow.showAsDropDown(anchor, anchor.getWidth() - width, spaceBelow < measuredHeight ? -(anchor.getHeight() + measuredHeight + margin) : margin, 8388611);
        }
    }

    public static void showBrandMenuSimple(Context context, View anchor, boolean showEdit, boolean showDelete, Function0 onEdit, Function0 onDelete) {
        showBrandMenu(context, anchor, showEdit, showDelete, false, false, onEdit, onDelete, null, null);
    }

    public static String tintedIconBase64(SaleInvoiceActivity saleInvoiceActivity, int iconRes) {
        Drawable drawable = saleInvoiceActivity.getDrawable(iconRes);
        if (drawable != null) {
            Drawable mutated = drawable.mutate();
            if (mutated != null) {
                mutated.setTint(saleInvoiceActivity.getColor(R.color.brand_status_text));
                int size = (int) (14.0F * saleInvoiceActivity.getResources().getDisplayMetrics().density);
                if (size < 1) {
                    size = 1;
                }
                Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                Canvas canvas = new Canvas(createBitmap);
                mutated.setBounds(0, 0, size, size);
                mutated.draw(canvas);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                createBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                String encoded = Base64.encodeToString(stream.toByteArray(), 2);
                createBitmap.recycle();
                return "data:image/png;base64," + encoded;
            }
        }
        return "";
    }

    public static File uniqueFile(File dir, String fileName) {
        File candidate = new File(dir, fileName);
        if (!candidate.exists()) {
            return candidate;
        }
        Intrinsics.checkNotNullParameter(fileName, "<this>");
        int dotIndex = StringsKt.lastIndexOf(fileName, '.', StringsKt.getLastIndex(fileName), false);
        String baseName;
        if (dotIndex == -1) {
            baseName = fileName;
        } else {
            baseName = fileName.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue(baseName, "substring(...)");
        }
        String extension = StringsKt.substringAfterLast(fileName, '.', "pdf");
        int suffix = 2;
        while (true) {
            File numbered = new File(dir, baseName + "_" + suffix + "." + extension);
            if (!numbered.exists()) {
                return numbered;
            }
            suffix++;
        }
    }

    public static void writeExpenseSummaryPdf(Context context, File outputFile, String companyName, String periodLabel, String headerSubtitle, String dateRange, ExpenseSummaryData summary, List entries, boolean numberPrefix, boolean bankStatement, String infoLine1, String infoLine2, String infoLine3, String infoLine4, String infoLine5, String modeLabel, boolean bookMode, String leftLabel, String rightLabel, int defaultsMask) {
        try {
            // Bits of defaultsMask select the default value of optional arguments.
            boolean useBankStatement = (defaultsMask & 0x200) != 0 ? false : bankStatement;
            String requestedModeLabel = (defaultsMask & 0x8000) != 0 ? null : modeLabel;
            if ((defaultsMask & 0x10000) != 0) {
                bookMode = false;
            }
            String leftText = (defaultsMask & 0x20000) != 0 ? null : leftLabel;
            String rightText = (defaultsMask & 0x40000) != 0 ? null : rightLabel;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(outputFile, "outputFile");
            Intrinsics.checkNotNullParameter(companyName, "companyName");
            Intrinsics.checkNotNullParameter(periodLabel, "periodLabel");
            Intrinsics.checkNotNullParameter(summary, "summary");
            String resolvedModeLabel = null;
            if (requestedModeLabel != null && !StringsKt.isBlank(requestedModeLabel)) {
                resolvedModeLabel = requestedModeLabel;
            }
            if (resolvedModeLabel == null) {
                resolvedModeLabel = bookMode ? "Debit / Credit" : "Bank statement \u00b7 Debit / Credit";
            }
            File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            PdfDocument document = new PdfDocument();
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            boolean bankStatementLayout = useBankStatement && !bookMode;
            String finalModeLabel = bookMode && resolvedModeLabel.equals("Bank statement \u00b7 Debit / Credit") ? "Debit / Credit" : resolvedModeLabel;
            ExpenseStatementPdfWriter expenseStatementPdfWriter = new ExpenseStatementPdfWriter(applicationContext, document, companyName, periodLabel, headerSubtitle, dateRange, summary, entries, numberPrefix, bankStatementLayout, infoLine1, infoLine2, infoLine3, infoLine4, infoLine5, finalModeLabel, bookMode, leftText, rightText);
            try {
                expenseStatementPdfWriter.drawContent();
                FileOutputStream stream = new FileOutputStream(outputFile);
                try {
                    document.writeTo(stream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                stream.close();
            } catch (Throwable th) {
                document.close();
                throw th;
            }
            document.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
