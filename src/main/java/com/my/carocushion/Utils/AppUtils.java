/*
 * Static helpers for the app's Android screens. They cover five areas: reading a picked contact's
 * name, phone and postal address from the contacts provider; loading, rotating, shrinking and
 * recompressing photos for upload; building dialogs, popups and the loading dialog; setting up the
 * sales line chart; and turning ledger bills and payments into allocation choices and labels. The
 * loader is meant to be used in this order: createLoaderDialog builds it, showLoader or
 * showLoaderWithMessage shows it, and hideLoader stops its dot animators (kept as a tag on the
 * loader root) before dismissing it. Photos go through loadOrientedBitmap before
 * compressUploadImage, and bill choices flow from buildAllocationOptions to setupBillDropdown to
 * createAllocationResult. The only mutable static state is lastHapticTimeMillis, which every
 * caller of performHapticTick shares.
 */
package com.my.carocushion.Utils;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.ContactsContract;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.language.AppLanguage;
import app.language.LocalizedStrings;
import app.language.PreferenceStore;
import permission.PermissionRequest;
import app.sync.CompositeComparator;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;
import com.my.carocushion.data.request.PaymentAllocationRequest;
import com.my.carocushion.data.response.LedgerBill;
import com.my.carocushion.data.response.LedgerStatementEntry;
import com.my.carocushion.data.response.PaymentAllocationItem;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.data.response.SaleTrendPoint;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.CompanyBlockedActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.SaleReportsActivity;
import com.my.carocushion.ui.SubscriptionExpiredActivity;
import com.my.carocushion.ui.VerificationPendingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import android.os.VibrationEffect;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every member is static, and being abstract the class cannot be instantiated directly, so it is
 * used only through its static methods.
 */
public abstract class AppUtils {

    // Time of the last haptic tick, used to throttle repeated ticks
    public static long lastHapticTimeMillis;

    public static Context withNormalFontScale(Context context) {
        return FontScaleUtils.withNormalFontScale(context);
    }

    public static final void showToast(Context context, String msg) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Resolves a contact URI in two stages. It first reads the URI as a data row holding name,
     * number and contact id. If that yields nothing, it resolves the URI to a contact, reads its
     * id and name, and then looks up the phone and postal address by id. It returns null when
     * neither stage gives a name or a phone, and also when the provider refuses access with a
     * SecurityException.
     */
    public static PickedContact readContactInfo(BaseActivity context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // A non-null result from the direct read wins outright, so the by-id lookup below runs
            // only when that read found no usable row.
            PickedContact pickedContactFromContactUri = queryPickedContactFromContactUri(context, uri);
            if (pickedContactFromContactUri != null) {
                return pickedContactFromContactUri;
            }
            ContentResolver contentResolver = context.getContentResolver();
            // lookupContact may return null for a URI it cannot map, and the original URI is then
            // queried as is.
            Uri lookupUri = ContactsContract.Contacts.lookupContact(contentResolver, uri);
            if (lookupUri == null) {
                lookupUri = uri;
            }
            Cursor contactCursor = contentResolver.query(lookupUri, new String[]{"_id", "display_name"}, null, null, null);
            String str = null;
            String contactId = null;
            if (contactCursor != null) {
                try {
                    // Only the first row is read; an empty cursor leaves both id and name null,
                    // which ends in a null result below.
                    Cursor cursor = contactCursor.moveToFirst() ? contactCursor : null;
                    String idValue = cursor != null ? getCursorString(cursor, "_id") : null;
                    String nameValue = cursor != null ? getCursorString(cursor, "display_name") : null;
                    contactCursor.close();
                    str = nameValue;
                    contactId = idValue;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(contactCursor, th);
                        throw th2;
                    }
                }
            }
            // Without a contact id there is nothing to look up phone or address by, so a blank or
            // missing id returns null.
            if (contactId != null && !StringsKt.isBlank(contactId)) {
                String contactPhone = getContactPhone(contentResolver, contactId);
                String contactPostalAddress = getContactPostalAddress(contentResolver, contactId);
                // A contact is returned only if it has a non-blank name or a non-blank phone; an
                // address alone is not enough.
                if ((str != null && !StringsKt.isBlank(str)) || (contactPhone != null && !StringsKt.isBlank(contactPhone))) {
                    if (str == null) {
                        str = "";
                    }
                    // A blank name is replaced by the phone number so the label is never empty;
                    // for example, no name and phone "1234567890" gives the label "1234567890".
                    if (StringsKt.isBlank(str)) {
                        str = contactPhone != null ? contactPhone : "";
                    }
                    return new PickedContact(str, contactPhone, contactPostalAddress);
                }
            }
            return null;
        } catch (SecurityException e) {
            return null;
        } catch (Throwable thrown) {
            // Any other failure is rethrown unchanged, including checked IOException, without this
            // method having to declare it.
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Reads the first row of contactUri as a data row. The name comes from "display_name", the raw
     * number from "data1" (reduced by extractDigits) and the address from "contact_id". It returns
     * null when the row is missing, when both name and digits are blank, or on SecurityException.
     */
    private static PickedContact queryPickedContactFromContactUri(BaseActivity context, Uri contactUri) throws IOException {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Columns missing from the row read as null through getCursorString, so a URI without
            // them simply gives an empty name and no phone.
            String[] projection = {"display_name", "data1", "contact_id"};
            Cursor cursor = contentResolver.query(contactUri, projection, null, null, null);
            if (cursor != null) {
                try {
                    Cursor firstRow = cursor.moveToFirst() ? cursor : null;
                    if (firstRow != null) {
                        String displayName = getCursorString(firstRow, "display_name");
                        if (displayName == null) {
                            displayName = "";
                        }
                        String rawNumber = getCursorString(firstRow, "data1");
                        // extractDigits keeps only digits and may cut the number down, so the
                        // phone stored here is normalized, not the raw text.
                        String phone = extractDigits(rawNumber == null ? "" : rawNumber);
                        String contactId = getCursorString(firstRow, "contact_id");
                        String contactPostalAddress = contactId != null ? getContactPostalAddress(contentResolver, contactId) : null;
                        if (!StringsKt.isBlank(displayName) || !StringsKt.isBlank(phone)) {
                            // The label falls back to the phone digits when the name is blank,
                            // matching the rule in readContactInfo.
                            String str = StringsKt.isBlank(displayName) ? phone : displayName;
                            // Blank digits become null, so the PickedContact never carries an
                            // empty phone string.
                            if (StringsKt.isBlank(phone)) {
                                phone = null;
                            }
                            PickedContact pickedContact = new PickedContact(str, phone, contactPostalAddress);
                            cursor.close();
                            return pickedContact;
                        }
                    }
                    cursor.close();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th2;
                    }
                }
            }
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }
    /**
     * getColumnIndex returns a negative index for an unknown column; that case returns null here
     * instead of letting getString fail.
     */
    public static String getCursorString(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return cursor.getString(columnIndex);
        }
        return null;
    }
    /**
     * Collects every phone row of the contact as (type, digits) pairs. It returns null if none is
     * found, and otherwise the digits of the first pair after sorting the pairs with a comparator
     * built from the preferred-type set and a second key.
     */
    public static String getContactPhone(ContentResolver contentResolver, String contactId) throws IOException {
        Cursor fallbackCursor;
        ArrayList arrayList = new ArrayList();
        String[] projection = {"data1", "data2"};
        // The first query looks in the generic data table, filtered to phone rows by MIME type.
        Cursor dataCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, "contact_id = ? AND mimetype = ?", new String[]{contactId, "vnd.android.cursor.item/phone_v2"}, null);
        if (dataCursor != null) {
            try {
                collectPhones(dataCursor, arrayList);
                dataCursor.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(dataCursor, th);
                    throw th2;
                }
            }
        }
        // Only when the first query found no usable number is the phone table queried directly by
        // contact id, as a second source.
        if (arrayList.isEmpty() && (fallbackCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "contact_id = ?", new String[]{contactId}, null)) != null) {
            try {
                collectPhones(fallbackCursor, arrayList);
                fallbackCursor.close();
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    CloseableKt.closeFinally(fallbackCursor, th3);
                    throw th4;
                }
            }
        }
        // No usable number from either query means the contact has no phone, and null is returned
        // rather than an empty string.
        if (arrayList.isEmpty()) {
            return null;
        }
        // Phone types 2, 17 and 12: mobile, work mobile and main
        final Set preferredTypes = SetsKt.setOf(new Integer[]{2, 17, 12});
        // After sorting, only the second element of the first pair, the digits, is returned; the
        // type serves only as a sort key.
        return (String) ((Pair) CollectionsKt.first(CollectionsKt.sortedWith(arrayList, new CompositeComparator(2, new Function1[]{new androidx.room.b_2(5, preferredTypes), new androidx.room.e1_2(3)})))).getSecond();
    }
    /**
     * Returns the trimmed text of the contact's first postal-address row. A missing cursor, no
     * row, a missing column, empty text or a SecurityException all give null.
     */
    public static String getContactPostalAddress(ContentResolver contentResolver, String contactId) throws IOException {
        try {
            Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"data1"}, "contact_id = ? AND mimetype = ?", new String[]{contactId, "vnd.android.cursor.item/postal-address_v2"}, null);
            if (cursor == null) {
                return null;
            }
            try {
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return null;
                }
                int columnIndex = cursor.getColumnIndex("data1");
                if (columnIndex < 0) {
                    cursor.close();
                    return null;
                }
                String string = cursor.getString(columnIndex);
                String address = string != null ? StringsKt.trim(string).toString() : null;
                cursor.close();
                // Text that is empty after trimming counts as no address.
                return (address == null || address.length() <= 0) ? null : address;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th2;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
    }
    /**
     * Appends one (type, digits) pair for each row whose number has at least one digit. The cursor
     * is walked with moveToNext from its current position, so a cursor already moved onto a row
     * would skip that row.
     */
    public static void collectPhones(Cursor cursor, ArrayList list) throws IOException {
        int columnIndex = cursor.getColumnIndex("data1");
        int columnIndex2 = cursor.getColumnIndex("data2");
        while (cursor.moveToNext()) {
            if (columnIndex >= 0) {
                String string = cursor.getString(columnIndex);
                String trimmed = string != null ? StringsKt.trim(string).toString() : null;
                if (trimmed == null) {
                    trimmed = "";
                }
                if (trimmed.length() != 0) {
                    // When the cursor has no type column, every number is tagged with type 7.
                    int i = columnIndex2 >= 0 ? cursor.getInt(columnIndex2) : 7;
                    String digits = extractDigits(trimmed);
                    // Numbers with no digits at all, such as text only, are dropped, so every pair
                    // in the list has non-empty digits.
                    if (digits.length() > 0) {
                        list.add(new Pair(Integer.valueOf(i), digits));
                    }
                }
            }
        }
    }

    /**
     * Strips every non-digit, then limits the length. Example: "+91 12345 67890" becomes
     * "911234567890"; that is 12 digits starting with "91", so the last 10, "1234567890", are
     * kept. Input with no digits returns "".
     */
    public static String extractDigits(String raw) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        String string = sb.toString();
        if (string.length() == 0) {
            return "";
        }
        // Only strings longer than 10 digits that start with "91" lose that prefix by keeping the
        // last 10; any other string is cut to its first 20 digits.
        return string.length() > 10 && StringsKt.startsWith(string, "91", false) ? StringsKt.takeLast(string, 10) : StringsKt.take(string, 20);
    }
    /**
     * Sets the disallow-intercept flag on every ancestor, walking up until a parent is not a View,
     * which ends the loop at the top of the hierarchy.
     */
    public static void requestDisallowIntercept(View view, boolean disallow) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            View parentView = parent instanceof View ? (View) parent : null;
            parent = parentView != null ? parentView.getParent() : null;
        }
    }
    /**
     * Decodes, orients and downscales the image through loadOrientedBitmap, then writes it as JPEG
     * to the cache directory. Quality starts at 90 and drops by 5 while the file is larger than
     * 2,097,152 bytes (2 MiB), so at most qualities 90, 85 and 80 are tried. The last file written
     * is returned even if it is still over the limit.
     */
    public static File compressUploadImage(Context context, Uri uri) {
        try {
            Bitmap orientedBitmap = loadOrientedBitmap(context, uri);
            int i = 90;
            File file;
            do {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                orientedBitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
                // Each attempt writes a new timestamped file in the cache directory, and only the
                // last one is returned.
                file = new File(context.getCacheDir(), "seat_upload_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    fileOutputStream.close();
                    // The size is checked on the written file, and a small enough file ends the
                    // loop before quality is lowered.
                    if (file.length() <= 2097152) {
                        break;
                    }
                    i -= 5;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th2;
                    }
                }
            } while (i >= 80);
            return file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Same quality steps as compressUploadImage, but the bitmap is used as given, with no
     * decoding, rotation or scaling. The attempt at 80 is the last, because quality is lowered
     * before the size check.
     */
    public static File saveFinalImage(Context context, Bitmap bitmap) throws IOException {
        int i = 90;
        File file;
        do {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
            file = new File(context.getCacheDir(), "final_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th2;
                }
            }
            // Lowering quality before the size test means a fitting file at 90 still leaves i at
            // 85, which has no effect because the loop exits.
            i -= 5;
        } while (file.length() > 2097152 && i >= 80);
        return file;
    }
    /**
     * Opens the URI three times. The first pass reads only the image size, to pick a power-of-two
     * sample size. The second decodes the pixels at that sample size. The third reads the EXIF
     * orientation and rotates to match. The result is then scaled so its longer edge is at most
     * 1920.
     */
    public static Bitmap loadOrientedBitmap(Context context, Uri uri) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes the first decode fill only outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        if (boundsStream != null) {
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
                boundsStream.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(boundsStream, th);
                    throw th2;
                }
            }
        }
        // Clamping each side to at least 1 keeps maxSide positive when the first pass could not
        // read a size.
        int maxSide = Math.max(options.outWidth < 1 ? 1 : options.outWidth, options.outHeight < 1 ? 1 : options.outHeight);
        int i = 1;
        // The sample size doubles until the longer side divided by it is at most 3840. Example: a
        // 9000 px side gives 9000, 4500, then 2250 at sample size 4.
        while (maxSide / i > 3840) {
            i *= 2;
        }
        Bitmap decodedBitmap = null;
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options2.inSampleSize = i;
        // A new stream is needed because the bounds pass consumed the first one.
        InputStream decodeStream = context.getContentResolver().openInputStream(uri);
        if (decodeStream != null) {
            try {
                decodedBitmap = BitmapFactory.decodeStream(decodeStream, null, options2);
                decodeStream.close();
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    CloseableKt.closeFinally(decodeStream, th3);
                    throw th4;
                }
            }
        }
        if (decodedBitmap == null) {
            // Both an unopenable URI and undecodable data end here, so callers get
            // IllegalArgumentException in either case.
            throw new IllegalArgumentException("Unable to decode image");
        }
        // The EXIF data is read from a third stream because the decode pass consumed the second.
        InputStream exifStream = context.getContentResolver().openInputStream(uri);
        ExifInterface exifInterface = null;
        if (exifStream != null) {
            try {
                exifInterface = new ExifInterface(exifStream);
                exifStream.close();
            } catch (Throwable th5) {
                try {
                    throw th5;
                } catch (Throwable th6) {
                    CloseableKt.closeFinally(exifStream, th5);
                    throw th6;
                }
            }
        }
        // Orientation values 3, 6 and 8 rotate by 180, 90 and 270 degrees; 1, the default used
        // without EXIF data, and any other value leave the matrix as identity.
        int attributeInt = exifInterface != null ? exifInterface.getAttributeInt("Orientation", 1) : 1;
        Matrix matrix = new Matrix();
        if (attributeInt != 3) {
            if (attributeInt != 6) {
                if (attributeInt == 8) {
                    matrix.postRotate(270.0f);
                }
            } else {
                matrix.postRotate(90.0f);
            }
        } else {
            matrix.postRotate(180.0f);
        }
        // A rotated copy is made only when a rotation was set, so unrotated images skip the extra
        // bitmap.
        if (!matrix.isIdentity()) {
            decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
            Intrinsics.checkNotNull(decodedBitmap);
        }
        // Sampling alone can leave a side up to 3840, so this final step brings the longer edge
        // down to 1920.
        return scaleBitmapDown(decodedBitmap, 1920);
    }
    /**
     * Scales proportionally so the longer side equals maxEdge, and returns the same bitmap when it
     * already fits. Example: 4000x3000 with maxEdge 1920 gives a factor of 0.48, so 1920x1440.
     */
    public static Bitmap scaleBitmapDown(Bitmap bitmap, int maxEdge) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSide = Math.max(width, height);
        if (maxSide <= maxEdge) {
            return bitmap;
        }
        float f = (float) maxEdge / maxSide;
        // Each side is at least 1, so a very thin image never gets a zero-size dimension.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * f)), Math.max(1, (int) (height * f)), true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
        return scaledBitmap;
    }
    public static MultipartBody.Part createFilePart(File file, String fieldName) {
        return ApiCallUtils.createFilePart(file, fieldName);
    }
    public static void showLoader(Context myContext, androidx.appcompat.app.AlertDialog loader) {
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(loader, "loader");
        loader.show();
    }
    /**
     * Shows a 200 dp wide drop-down of four sort options under anchorBtn. Each option view gets a
     * click listener built from the popup, the callback and its SortOption.
     */
    public static void showSeatSortMenu(Context context, View anchorBtn, final Function1 onSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        View popupView = LayoutInflater.from(context).inflate(R.layout.seat_sort_menu_popup, null);
        int popupWidth = (int) (200 * context.getResources().getDisplayMetrics().density);
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setElevation(24.0f);
        popupWindow.setOutsideTouchable(true);
        // Each pair links a view id in the inflated layout to the SortOption it stands for; all
        // four ids must exist in that layout, or findViewById returns null and setOnClickListener
        // throws.
        Pair[] sortOptions = {new Pair(Integer.valueOf(R.id.seat_sort_name_az), SortOption.NAME_ASC), new Pair(Integer.valueOf(R.id.seat_sort_name_za), SortOption.NAME_DESC), new Pair(Integer.valueOf(R.id.seat_sort_stock_high_low), SortOption.STOCK_DESC), new Pair(Integer.valueOf(R.id.seat_sort_stock_low_high), SortOption.STOCK_ASC)};
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(sortOptions).entrySet()) {
            popupView.findViewById(((Number) entry.getKey()).intValue()).setOnClickListener(new ClickActionListener(popupWindow, onSelected, (SortOption) entry.getValue(), 2));
        }
        popupView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        // The x offset is the anchor width minus popupWidth, and the y offset is 6 dp scaled by
        // display density.
        popupWindow.showAsDropDown(anchorBtn, anchorBtn.getWidth() - popupWidth, (int) (6 * context.getResources().getDisplayMetrics().density), 8388611);
    }

    /**
     * Shows a non-cancelable dialog whose confirm button calls request.confirm() and then
     * dismisses it. Cancel only dismisses and tells request nothing. The title comes from
     * context's resources, while myContext is used to build and inflate the dialog.
     */
    public static void showPermissionRequestDialog(
            Context context,
            Context myContext,
            List permissions,
            PermissionRequest request
    ) {

        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(request, "request");

        final AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        final View view = LayoutInflater.from(myContext).inflate(R.layout.permission_alert_dialog, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        builder.setView(view);
        TextView textView = (TextView) view.findViewById(R.id.alertdialog_permission_title);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");

        TextView textView2 = (TextView) view.findViewById(R.id.alertdialog_permission_msg);
        Intrinsics.checkNotNullExpressionValue(textView2, "findViewById(...)");

        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.alertdialog_permission_confirm_btn);
        Intrinsics.checkNotNullExpressionValue(materialButton, "findViewById(...)");

        MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.alertdialog_permission_cancel_btn);
        Intrinsics.checkNotNullExpressionValue(materialButton2, "findViewById(...)");
        AlertDialog dialog = builder.create();
        // setCancelable(false) stops back presses and outside taps from closing it, so only the
        // two buttons can.
        dialog.setCancelable(false);

        // The animation style and transparent background are set before show(), so the first
        // appearance already uses them.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }

        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The texts and listeners are set after show(); the views belong to the inflated layout,
        // so this order still works.
        dialog.show();

        textView.setText(context.getResources().getString(R.string.permissions_required));
        textView2.setText("Please allowed camera Permission");
        materialButton2.setOnClickListener(v -> dialog.dismiss());
        materialButton.setOnClickListener(v -> {
            request.confirm();
            dialog.dismiss();
        });
    }

    /**
     * Same dialog as showPermissionRequestDialog, but confirm dismisses first and then invokes
     * callback, and cancel invokes nothing.
     */
    public static void showCameraPermissionDialog(Context context, Context myContext, List permissions, Function0 callback) {

        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        View dialogView = LayoutInflater.from(myContext).inflate(R.layout.permission_alert_dialog, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "inflate(...)");
        builder.setView(dialogView);
        TextView textView = (TextView) dialogView.findViewById(R.id.alertdialog_permission_title);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");

        TextView textView2 = (TextView) dialogView.findViewById(R.id.alertdialog_permission_msg);
        Intrinsics.checkNotNullExpressionValue(textView2, "findViewById(...)");

        MaterialButton materialButton = (MaterialButton) dialogView.findViewById(R.id.alertdialog_permission_confirm_btn);
        Intrinsics.checkNotNullExpressionValue(materialButton, "findViewById(...)");

        MaterialButton materialButton2 = (MaterialButton) dialogView.findViewById(R.id.alertdialog_permission_cancel_btn);
        Intrinsics.checkNotNullExpressionValue(materialButton2, "findViewById(...)");
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
        textView.setText(context.getResources().getString(R.string.permissions_required));
        textView2.setText("Please allowed camera Permission");
        materialButton2.setOnClickListener(v -> dialog.dismiss());
        materialButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.invoke();
        });
    }
    /**
     * Plots each SaleTrendPoint amount against its list index as a filled cubic line, and turns
     * off touch, zoom, legend, description and the right axis. The left axis runs from 0 up to a
     * rounded step above the largest amount, and x labels come from a formatter given the same
     * list.
     */
    public static void setupSalesChart(LineChart chart, List chart2, SaleReportsActivity activity) {
        int color = activity.getColor(R.color.brand_orange);
        int axisColor = android.graphics.Color.parseColor("#EEEEEE");

        ArrayList arrayList = new ArrayList();
        int i = 0;

        // The index check throws only if the counter goes past Integer.MAX_VALUE and becomes
        // negative.
        for (Iterator it = chart2.iterator(); it.hasNext(); i++) {
            Object next = it.next();
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The x value is the point's position in the list, which is the index
            // ChartAxisFormatter receives for labelling.
            arrayList.add(new Entry(i, (float) ((SaleTrendPoint) next).getAmount()));
        }

        LineDataSet dataSet = new LineDataSet(arrayList, "");
        dataSet.setColor(color);
        dataSet.setLineWidth(2.5f);
        dataSet.setDrawCircles(true);
        dataSet.setCircleRadius(4.0f);
        dataSet.setCircleColor(color);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawFilled(true);
        // The fill fades from the brand color at alpha 90 of 255 at the top to transparent at the
        // bottom.
        dataSet.setFillDrawable(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        android.graphics.Color.argb(90, android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)),
                        android.graphics.Color.TRANSPARENT
                }
        ));
        LineData lineData = new LineData(new LineDataSet[]{dataSet});

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(axisColor);
        yAxis.setTextColor(activity.getColor(R.color.brand_status_text));
        yAxis.setAxisMinimum(0.0f);
        Double maxAmount = null;
        Iterator it2 = chart2.iterator();
        // The largest amount is found by a single pass; an empty list leaves maxAmount null, which
        // becomes 0 below.
        if (it2.hasNext()) {
            double amount = ((SaleTrendPoint) it2.next()).getAmount();
            while (it2.hasNext()) {
                amount = Math.max(amount, ((SaleTrendPoint) it2.next()).getAmount());
            }
            maxAmount = Double.valueOf(amount);
        }
        double maxValue = maxAmount != null ? maxAmount.doubleValue() : 0.0d;
        // The step is 200 up to a maximum of 1000, then 1000 up to 5000, then 5000 above that.
        float intervalStep = (float) 200.0d;
        if (maxValue > 1000.0d) {
            if (maxValue <= 5000.0d) {
                intervalStep = 1000.0f;
            } else {
                intervalStep = 5000.0f;
            }
        }
        // The top is one step above the largest whole multiple of the step not exceeding the
        // maximum, and never less than one step. Example: max 3200 with step 1000 gives (3+1)*1000
        // = 4000; max exactly 1000 with step 200 gives 1200; an empty list gives 200.
        float audits = Math.max(intervalStep, ((int) (maxValue / intervalStep) + 1) * intervalStep);
        yAxis.setAxisMaximum(audits);
        yAxis.setGranularity(intervalStep);
        yAxis.setValueFormatter(new KiloAxisFormatter());

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(activity.getColor(R.color.brand_status_text));
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new ChartAxisFormatter(chart2));

        chart.setData(lineData);
        chart.invalidate();
    }
    /**
     * Turns the chosen bill and the payment amount into an allocation for that bill. A missing or
     * non-positive sale id gives an all-null result, meaning no allocation. A bill with nothing
     * due gives only a message resource. Otherwise one PaymentAllocationRequest is built for the
     * smaller of amount and due.
     */
    public static AllocateResult createAllocationResult(
            AllocationOption selectedReference,
            double savedRate
    ) {
        Integer integer;
        if (selectedReference != null) {
            integer = selectedReference.saleId;
        } else {
            integer = null;
        }
        if (integer == null || integer.intValue() <= 0) {
            return new AllocateResult(null, null, null);
        }
        double d = selectedReference.due;
        // Dues at or below 0.005 count as nothing due, the same threshold used by
        // buildAllocationOptions and getOutstandingUdhaar.
        if (d <= 0.005d) {
            return new AllocateResult(null, null, R.string.toast_payment_allocate_bill_no_due);
        }
        // The allocation is capped at the bill's due. Example: savedRate 1500 against due 1000
        // allocates 1000, and savedRate 300 allocates 300.
        double min = Math.min(savedRate, d);
        if (min <= 0.005d) {
            return new AllocateResult(null, null, R.string.toast_payment_allocate_invalid);
        }
        return new AllocateResult(integer, CollectionsKt.listOf(new PaymentAllocationRequest(integer, min)), null);
    }
    /**
     * Fills the dropdown with the option labels and picks the initial selection. The preferred
     * choice is the option whose saleId equals num, then the first option with a null saleId, then
     * the first option. It shows that label, wires item clicks and reports the choice once through
     * onSelectionChanged. An empty list throws NoSuchElementException.
     */
    public static AllocationOption setupBillDropdown(
            BaseActivity activity,
            TextInputLayout saleIdLayout,
            AutoCompleteTextView saleIdActv,
            List list,
            Integer num,
            boolean locked,
            Function1 onSelectionChanged
    ) {
        saleIdLayout.setVisibility(View.VISIBLE);
        // A locked dropdown stays visible but disabled, so the preselected bill cannot be changed.
        saleIdLayout.setEnabled(!locked);
        saleIdActv.setEnabled(!locked);
        // Labels are added in list order, so adapter positions line up with the indices of list
        // given to ItemClickDispatcher.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((AllocationOption) iterator.next()).label);
        }

        saleIdActv.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, arrayList));
        Iterator it = list.iterator();
        Object next = null;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            Object candidate = it.next();
            Integer optionSaleId = ((AllocationOption) candidate).saleId;
            if (optionSaleId != null) {
                // A null num never matches, so the search falls through to the null-saleId option.
                if (num != null) {
                    int intValue = num.intValue();
                    int optionValue = optionSaleId;
                    if (intValue == optionValue) {
                        next = candidate;
                        break;
                    }
                }
            }

        }

        AllocationOption billOptionFull = (AllocationOption) next;
        if (billOptionFull == null) {
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object candidate = it2.next();
                if (((AllocationOption) candidate).saleId == null) {
                    next = candidate;
                    break;
                }
            }
            billOptionFull = (AllocationOption) next;
            if (billOptionFull == null) {
                // With no match and no null-saleId option, the first entry is used; first() throws
                // on an empty list.
                billOptionFull = (AllocationOption) CollectionsKt.first(list);
            }
        }
        // Passing false sets the text without triggering filtering, so the dropdown does not pop
        // open with a filtered list.
        saleIdActv.setText(billOptionFull.label, false);
        saleIdActv.setOnItemClickListener(new ItemClickDispatcher(0, list, onSelectionChanged));
        // The callback runs right away so the caller's state matches the initial selection before
        // any click.
        onSelectionChanged.invoke(billOptionFull);
        return billOptionFull;
    }
    /**
     * Returns a new bitmap with the original on top and a filled band below holding the caption,
     * centered and wrapped to the image width minus padding. The band height is the text layout
     * height plus padding above and below.
     */
    public static Bitmap addCaption(Context context, Bitmap original, String caption) {
        // Padding is 2.2% of the width clamped to 14..22 px, and text size is 3.2% clamped to
        // 22..30 px. Example: width 1000 gives padding 22 and size 30; width 500 gives padding 14
        // and size 22.
        int padding = RangesKt.coerceIn((int) (original.getWidth() * 0.022f), 14, 22);
        float width = original.getWidth() * 0.032f;
        if (width < 22.0f) {
            width = 22.0f;
        } else if (width > 30.0f) {
            width = 30.0f;
        }

        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-1);
        textPaint.setTextSize(width);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Wrapping at the width minus twice the padding keeps each line inside the side margins.
        StaticLayout captionLayout = StaticLayout.Builder.obtain(caption, 0, caption.length(), textPaint, original.getWidth() - (padding * 2)).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(1.0f, 1.0f).setIncludePad(false).build();
        Intrinsics.checkNotNullExpressionValue(captionLayout, "build(...)");

        Bitmap captionedBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight() + captionLayout.getHeight() + (padding * 2), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(captionedBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(captionedBitmap);

        canvas.drawBitmap(original, 0.0f, 0.0f, null);

        Paint paint = new Paint();
        paint.setColor(-16777216);
        // The band covers from the bottom of the original to the bottom of the new bitmap, so no
        // transparent area is left under the text.
        canvas.drawRect(0.0f, original.getHeight(), captionedBitmap.getWidth(), captionedBitmap.getHeight(), paint);

        canvas.save();
        // Translating the canvas places the layout's origin at the padding inset inside the band;
        // save and restore undo that shift.
        canvas.translate(padding, original.getHeight() + padding);
        captionLayout.draw(canvas);
        canvas.restore();
        return captionedBitmap;
    }
    /**
     * Sets the view's click listener so that a click within intervalMillis of the last one it
     * let through is ignored (a double tap opens one sheet); the action gets the clicked view.
     */
    public static void runDelayed(View view, long intervalMillis, kotlin.jvm.functions.Function1 action) {
        // A one-element array holds the last accepted click time so the lambda can update it;
        // starting at 0 lets the first click through.
        long[] lastClick = {0L};
        view.setOnClickListener(v -> {
            long now = android.os.SystemClock.elapsedRealtime();
            if (lastClick[0] != 0L && now - lastClick[0] < intervalMillis) {
                return;
            }
            lastClick[0] = now;
            action.invoke(v);
        });
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
    /**
     * The LongRef is created per call, so each view keeps its own last-click time for
     * DebouncedClickListener.
     */
    public static void setDebouncedClickListener(View view, long debounceMillis, Function1 onClick) {
        final Ref.LongRef lastClickTime = new Ref.LongRef();
        view.setOnClickListener(new DebouncedClickListener(lastClickTime, debounceMillis, onClick));
    }
    /**
     * Spells out n in words using Indian grouping: hundred, thousand, lakh (100,000) and crore
     * (10,000,000). Each group is built by recursion on the quotient and the remainder. Example:
     * 125000 gives "One Lakh Twenty Five Thousand", and 0 gives "".
     */
    public static String numberToWords(long n) {
        // n must be non-negative; a negative value also passes this test and indexes the array
        // below zero, which throws.
        if (n < 20) return ONES_WORDS[(int) n];
        if (n < 100) {
            String tenWord = TENS_WORDS[(int) (n / 10)];
            String onesWord = ONES_WORDS[(int) (n % 10)];
            // An empty ones word, for a multiple of ten, leaves no trailing space; for example 40
            // gives "Forty".
            return onesWord.length() == 0 ? tenWord : tenWord + " " + onesWord;
        }
        if (n < 1000) {
            String hundred = ONES_WORDS[(int) (n / 100)] + " Hundred";
            long rest = n % 100;
            return hundred + (rest != 0 ? " " + numberToWords(rest) : "");
        }
        // Thousands are counted up to 99, because from 100,000 upward the number is expressed in
        // lakhs.
        if (n < 100_000) {
            long thousands = n / 1000;
            long rest = n % 1000;
            StringBuilder sb = new StringBuilder();
            sb.append(numberToWords(thousands)).append(" Thousand");
            if (rest != 0) sb.append(" ").append(numberToWords(rest));
            return sb.toString();
        }
        if (n < 10_000_000) {
            long lakhs = n / 100_000;
            long rest = n % 100_000;
            StringBuilder sb = new StringBuilder();
            sb.append(numberToWords(lakhs)).append(" Lakh");
            if (rest != 0) sb.append(" ").append(numberToWords(rest));
            return sb.toString();
        }
        // Above lakhs, the crore count is spelled by recursion, so 1,50,00,000 gives "One Crore
        // Fifty Lakh" and counts over 99 crore still work.
        long crores = n / 10_000_000;
        long rest = n % 10_000_000;
        StringBuilder sb = new StringBuilder();
        sb.append(numberToWords(crores)).append(" Crore");
        if (rest != 0) sb.append(" ").append(numberToWords(rest));
        return sb.toString();
    }
    /**
     * Toggles the language popup. If existingPopup is showing, it is dismissed, the caller's
     * reference is cleared and nothing else happens. Otherwise a new popup is inflated, a check is
     * shown against the current language, it is registered through setCurrentPopup and shown below
     * anchorBtn. Any required view missing from the layout throws NullPointerException naming its
     * id.
     */
    public static void showBlockedLanguagePopup(
            BaseActivity activity,
            View anchorBtn,
            LocalizedStrings languageManager,
            PopupWindow existingPopup,
            Function1 setCurrentPopup
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(languageManager, "languageManager");

        if (existingPopup != null && existingPopup.isShowing()) {
            existingPopup.dismiss();
            setCurrentPopup.invoke(null);
            return;
        }

        final View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_blocked_language, null, false);

        // missingId is moved forward before each lookup, so when a lookup fails it holds the id of
        // the first missing view for the error message.
        int missingId = R.id.blocked_lang_check_en;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(popupView, R.id.blocked_lang_check_en);
        if (imageView != null) {
            missingId = R.id.blocked_lang_check_hi;
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(popupView, R.id.blocked_lang_check_hi);
            if (imageView2 != null) {
                missingId = R.id.blocked_lang_check_hinglish;
                final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(popupView, R.id.blocked_lang_check_hinglish);
                if (imageView3 != null) {
                    missingId = R.id.blocked_lang_option_en;
                    final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(popupView, R.id.blocked_lang_option_en);
                    if (linearLayout != null) {
                        missingId = R.id.blocked_lang_option_hi;
                        final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(popupView, R.id.blocked_lang_option_hi);
                        if (linearLayout2 != null) {
                            missingId = R.id.blocked_lang_option_hinglish;
                            final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(popupView, R.id.blocked_lang_option_hinglish);
                            if (linearLayout3 != null) {
                                AppLanguage language = languageManager.getLanguage();
                                // Each check's visibility depends on whether its language equals
                                // the current one, so only the current language's check differs.
                                imageView.setVisibility(language == AppLanguage.EN ? 0 : 8);
                                imageView2.setVisibility(language == AppLanguage.HI ? 0 : 8);
                                imageView3.setVisibility(language == AppLanguage.HINGLISH ? 0 : 8);
                                float f = activity.getResources().getDisplayMetrics().density;
                                // Width and elevation are set in dp and scaled by display density.
                                PopupWindow popupWindow = new PopupWindow(popupView, (int) (148 * f), -2, true);
                                popupWindow.setElevation(10 * f);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setTouchable(true);
                                popupWindow.setClippingEnabled(true);
                                popupWindow.setAnimationStyle(0);
                                popupWindow.setOverlapAnchor(false);
                                // The dismiss listener is handed setCurrentPopup, so the caller
                                // can clear its reference however the popup closes.
                                popupWindow.setOnDismissListener(new PopupDismissListener(setCurrentPopup));
                                // The popup is registered before it is shown, so a second call
                                // while it is up takes the toggle branch above.
                                setCurrentPopup.invoke(popupWindow);

                                // The index given to each listener follows the option order:
                                // English 0, Hindi 1, Hinglish 2.
                                linearLayout.setOnClickListener(new LanguageOptionClickListener(popupWindow, languageManager, 0));
                                linearLayout2.setOnClickListener(new LanguageOptionClickListener(popupWindow, languageManager, 1));
                                linearLayout3.setOnClickListener(new LanguageOptionClickListener(popupWindow, languageManager, 2));
                                popupWindow.showAsDropDown(anchorBtn, 0, (int) (4 * f), 8388613);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This throw is reached only when a required view is missing from the layout.
        String resourceName = popupView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * The three loader dot ids whose alpha and offset stopDotsAnimation resets.
     */
    public static final int[] loaderDotIds = new int[]{
            R.id.loader_dot_1,
            R.id.loader_dot_2,
            R.id.loader_dot_3
    };

    /**
     * Fills the loader's title and message with localized text and makes the message visible
     * before showing it. Views not found in the dialog are skipped.
     */
    public static final void showLoaderWithMessage(Context myContext, androidx.appcompat.app.AlertDialog loader, LocalizedStrings appLanguageManager, int messageResId) {
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(appLanguageManager, "appLanguageManager");

        TextView textView = (TextView) loader.findViewById(R.id.loader_title);
        if (textView != null) {
            textView.setText(appLanguageManager.getLocalizedString(R.string.loading_title));
        }
        TextView textView2 = (TextView) loader.findViewById(R.id.loader_message);
        if (textView2 != null) {
            textView2.setText(appLanguageManager.getLocalizedString(messageResId));
            textView2.setVisibility(View.VISIBLE);
        }
        showLoader(myContext, loader);
    }
    /**
     * Gives a short tick at most once every 70 ms of uptime, shared by all views since the
     * timestamp is static. It tries a keyboard-tap haptic that ignores the view's setting, then a
     * virtual-key haptic, and only if both fail does it vibrate the device for 18 ms.
     */
    public static void performHapticTick(Context context, View view) {
        Vibrator vibratorR;
        long now = SystemClock.uptimeMillis();
        // Calls within 70 ms of the last accepted tick return before anything else, even before
        // any haptic attempt.
        if (now - lastHapticTimeMillis < 70) {
            return;
        }
        // The timestamp is updated before any attempt, so a call that fails every path still
        // blocks ticks for the next 70 ms.
        lastHapticTimeMillis = now;
        // Enabling haptic feedback on the view lets the second attempt, which does not pass the
        // ignore flag, still work.
        view.setHapticFeedbackEnabled(true);
        if (view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)) {
            return;
        }
        if (view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, 1)) {
            return;
        }

        try {
            vibratorR = getVibrator(context);
            if (vibratorR != null && vibratorR.hasVibrator()) {
                // Android O and later use a VibrationEffect; older versions use the deprecated
                // duration call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibratorR.vibrate(VibrationEffect.createOneShot(18L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibratorR.vibrate(18L);
                }
            }
        } catch (RuntimeException ignored) {
        }

    }
    /**
     * Cancels the animators stored as a List tag on root, clears that tag, and resets each dot's
     * alpha and vertical offset. The dots are found in the loader_dots_row view, or in root when
     * that row is missing. Nothing happens if no List is stored.
     */
    public static final void stopDotsAnimation(View root) {
        View numberRow = root.findViewById(R.id.loader_dots_row);
        if (numberRow == null) {
            numberRow = root;
        }
        // Tag key under which the running dot animators are stored
        Object tag = root.getTag(1280262468);
        Iterable<ObjectAnimator> animators = null;

        // A missing tag or one of another type leaves animators null, and the method returns
        // without touching the dots.
        if (tag instanceof List) {
            animators = (List<ObjectAnimator>) tag;
        }
        if (animators == null) return;

        // Stop instantly
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }

        // The tag is cleared after cancelling, so a second call finds nothing and returns early.
        root.setTag(1280262468, null);
        // The bound of 3 matches the length of loaderDotIds.
        for (int i = 0; i < 3; i++) {
            View dot = numberRow.findViewById(loaderDotIds[i]);
            if (dot != null) {
                dot.setAlpha(1f);
                dot.setTranslationY(0f);
            }
        }
    }
    /**
     * Stops the dot animation first, then dismisses only if the loader is showing. A second call
     * or a call before showing therefore does nothing beyond the animation check.
     */
    public static final void hideLoader(Context myContext, androidx.appcompat.app.AlertDialog loader) {
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(loader, "loader");
        View view = loader.findViewById(R.id.loader_root);
        if (view != null) {
            stopDotsAnimation(view);
        }
        if (loader.isShowing()) {
            loader.dismiss();
        }
    }
    /**
     * Builds the non-cancelable loader dialog from the loader layout. Its show and dismiss
     * listeners are given the dialog and the inflated view; it is created but not shown.
     */
    public static final androidx.appcompat.app.AlertDialog createLoaderDialog(final Context myContext) {
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(myContext, R.style.MyDialogStyle_loader);
        final View loaderView = LayoutInflater.from(myContext).inflate(R.layout.layout_loading_alert_dialog, null);
        Intrinsics.checkNotNullExpressionValue(loaderView, "inflate(...)");

        builder.setView(loaderView);

        // The loader cannot be closed by back press or outside tap, so only hideLoader ends it.
        builder.setCancelable(false);

        final androidx.appcompat.app.AlertDialog loader = builder.create();
        loader.setOnShowListener(new DialogShowListener(loader, loaderView, 0));
        loader.setOnDismissListener(new DismissDispatcher(1, loaderView));
        return loader;
    }
    /**
     * Sets Calendar fields 11, 12, 13 and 14 to 0 and leaves the date fields unchanged.
     */
    public static final void setStartOfDay(Calendar calendar) {
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
    }
    /**
     * Sets Calendar fields 11, 12, 13 and 14 to 23, 59, 59 and 999 and leaves the date fields
     * unchanged.
     */
    public static final void setEndOfDay(Calendar calendar) {
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
    }
    /**
     * Builds the bill choices for a payment. With lockedSaleId set, the result is just the
     * matching bill's option, or only the "none" option if no bill matches or the bill has no
     * valid id. Without a lock, the "none" option comes first, followed by every bill with more
     * than 0.005 due, in bill order.
     */
    public static List buildAllocationOptions(
            BaseActivity activity,
            List bills,
            RetailerPaymentItem selectedPayment,
            Integer lockedSaleId
    ) {
        Intrinsics.checkNotNullParameter(bills, "bills");
        String string = activity.getString(R.string.payment_allocate_none);

        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The "none" option has a null saleId; setupBillDropdown falls back to it and
        // createAllocationResult treats it as no allocation.
        final AllocationOption option = new AllocationOption(null, string, 0.0);
        // In locked mode the due filter is not applied, so a locked bill is offered even with
        // nothing due.
        if (lockedSaleId != null) {
            Object obj = null;
            final Iterator it = bills.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                Integer saleId = ((LedgerBill) next).getSaleId();
                if (saleId != null) {
                    int intValue = saleId;
                    int lockedValue = lockedSaleId;
                    if (intValue == lockedValue) {
                        obj = next;
                        break;
                    }
                }
            }

            LedgerBill bill = (LedgerBill) obj;
            AllocationOption billOption = bill != null ? createAllocationOption(selectedPayment, activity, bill) : null;
            List list = billOption != null ? CollectionsKt.listOf(billOption) : EmptyList.INSTANCE;
            if (list.isEmpty()) {
                list = CollectionsKt.listOf(option);
            }
            return list;
        }

        ArrayList arrayList = new ArrayList();
        for (Object o : bills) {
            AllocationOption billOption = createAllocationOption(selectedPayment, activity, (LedgerBill) o);
            // Only bills with something still due are offered
            if (billOption != null && billOption.due > 0.005d) {
                arrayList.add(billOption);
            }
        }

        // Putting "none" first makes it index 0 in the dropdown, ahead of the bills.
        return CollectionsKt.plus(CollectionsKt.listOf(option), arrayList);
    }
    /**
     * Makes a dropdown option for one bill, or returns null when its sale id is null or not
     * positive. The due is the bill's outstanding balance (negative clamped to 0) plus whatever
     * retailerPayment already allocated to the same sale. The label shows the invoice and the due
     * formatted as Indian rupees.
     */
    public static final AllocationOption createAllocationOption(
            RetailerPaymentItem retailerPayment,
            BaseActivity baseActivity,
            LedgerBill bill
    ) {
        Integer saleId = bill.getSaleId();
        if (saleId != null) {
            if (saleId.intValue() <= 0) {
                saleId = null;
            }
        } else {
            saleId = null;
        }
        Integer num = saleId;
        if (num == null) {
            return null;
        }
        int intValue = num.intValue();
        Double balanceUdhaar = bill.getBalanceUdhaar();
        double balance = balanceUdhaar != null ? balanceUdhaar.doubleValue() : 0.0d;
        // A negative balance, meaning an overpaid bill, counts as 0 before the earlier allocation
        // is added.
        if (balance < 0.0d) {
            balance = 0.0d;
        }
        double gross = balance;
        double d = 0.0;
        if (retailerPayment != null) {
            List allocations = retailerPayment.getAllocations();
            if (allocations != null) {
                ArrayList arrayList = new ArrayList();
                // Only allocations with a non-null sale id equal to this bill's are summed; null
                // amounts add 0.
                for (Object o : allocations) {
                    PaymentAllocationItem paymentAllocationItem = (PaymentAllocationItem) o;
                    if (paymentAllocationItem.getSaleId() != null) {
                        int allocationSaleId = paymentAllocationItem.getSaleId();
                        Integer billSaleId = bill.getSaleId();
                        if (billSaleId != null && allocationSaleId == billSaleId.intValue()) {
                            arrayList.add(o);
                        }
                    }
                }

                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Double allocatedAmount = ((PaymentAllocationItem) it.next()).getAllocatedAmount();
                    d += allocatedAmount != null ? allocatedAmount.doubleValue() : 0.0d;
                }
            }
        }
        // Amounts already allocated from this payment count as still open on the bill
        double due = gross + d;
        if (due < 0.0d) {
            due = 0.0d;
        }
        String invoiceLabel = bill.getInvoiceLabel();
        if (invoiceLabel == null || StringsKt.isBlank(invoiceLabel)) {
            // A blank invoice label is replaced with a placeholder, so the option text always has
            // something in the invoice slot.
            invoiceLabel = intValue < 0 ? "INV-PENDING" : "\u2014";
        }
        // The due is formatted with the en-IN currency format, and the same value is kept as the
        // option's number.
        return new AllocationOption(Integer.valueOf(intValue), baseActivity.getString(R.string.payment_allocate_bill_option, invoiceLabel, NumberFormat.getCurrencyInstance(new Locale("en", "IN")).format(due)), due);
    }
    /**
     * Builds a one-line statement label: payment number, then particulars, then the invoice number
     * if the particulars lack it, then the receiver's name in parentheses, joined by " — ".
     * Example: number "PAY-12", particulars "Payment received — PAY-12", invoice "INV-5" and
     * receiver "Staff" give "PAY-12 — Payment received — INV-5 (Staff)".
     */
    public static String buildStatementLabel(LedgerStatementEntry entry) {
        StringBuilder sb = new StringBuilder();
        String paymentNumber = entry.getPaymentNumber();
        if (paymentNumber == null || StringsKt.isBlank(paymentNumber)) {
            paymentNumber = null;
        }
        String particulars = entry.getParticulars();
        if (particulars == null) {
            particulars = "";
        }
        // The removal ignores case and covers em dash, en dash and hyphen separators; a dash left
        // at the start is then trimmed, so the number appears only once, at the front.
        if (paymentNumber != null) {
            // Drop the payment number from the particulars, along with any dash left behind
            particulars = StringsKt.trim(
                    StringsKt.trimStart(
                            StringsKt.trim(
                                    StringsKt.replace(
                                            StringsKt.replace(
                                                    StringsKt.replace(particulars, " \u2014 " + paymentNumber, "", true), " \u2013 " + paymentNumber, "", true), " - " + paymentNumber, "", true)).toString(), '\u2014', '\u2013', '-')).toString();
            sb.append(paymentNumber);
            sb.append(" \u2014 ");
        }
        sb.append(particulars);
        String invoiceNumber = entry.getInvoiceNumber();
        // The invoice number is added only if the particulars do not already contain it, ignoring
        // case; the separator is skipped when the particulars are blank.
        if (invoiceNumber != null && !StringsKt.isBlank(invoiceNumber) && !StringsKt.contains(particulars, invoiceNumber, true)) {
            if (!StringsKt.isBlank(particulars)) {
                sb.append(" \u2014 ");
            }
            sb.append(invoiceNumber);
        }
        String receivedByName = entry.getReceivedByName();
        if (receivedByName != null && !StringsKt.isBlank(receivedByName)) {
            sb.append(" (");
            sb.append(receivedByName);
            sb.append(')');
        }
        return sb.toString();
    }
    /**
     * Prefer an explicit sale reference when present; otherwise the first allocated bill,
     * then the payment's own sale.
     */
    public static Integer resolveSaleId(RetailerPaymentItem rp, Integer saleId) {
        // A non-positive explicit saleId is treated as absent. A non-null value from the first
        // allocation is returned as it is, while the payment's own sale id must be positive;
        // anything else gives null.
        if (saleId != null) {
            if (saleId.intValue() <= 0) {
                saleId = null;
            }
            if (saleId != null) {
                return saleId.intValue();
            }
        }
        List allocations = rp != null ? rp.getAllocations() : null;
        if (allocations != null) {
            PaymentAllocationItem paymentAllocationItem = (PaymentAllocationItem) CollectionsKt.firstOrNull(allocations);
            Integer saleId2 = paymentAllocationItem != null ? paymentAllocationItem.getSaleId() : null;
            if (saleId2 != null) {
                return saleId2.intValue();
            }
        }
        if (rp == null) {
            return null;
        }
        Integer saleId3 = rp.getSaleId();
        if (saleId3 == null) {
            return null;
        }
        if (saleId3.intValue() > 0) {
            return saleId3.intValue();
        }
        return null;
    }
    /**
     * Picks the first screen to open from the session's company status and stored flags. A
     * rejected or suspended status, ignoring case, goes to the blocked screen first. Then the
     * verification-pending flag, and then the subscription-expired flag, are checked in that
     * order. Only after those does business access decide.
     */
    public static Class<? extends android.app.Activity> getLaunchActivity(TenantSessionManager tenantSessionManager) {
        Intrinsics.checkNotNullParameter(tenantSessionManager, "tenantSessionManager");
        PreferenceStore prefs = tenantSessionManager.prefs;
        String string = tenantSessionManager.getCompanyStatus().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(string, "toLowerCase(...)");

        if (string.equals("rejected") || string.equals("suspended")) {
            return CompanyBlockedActivity.class;
        }
        if (prefs.getBoolean("verification_pending", false)) {
            return VerificationPendingActivity.class;
        }
        if (prefs.getBoolean("subscription_expired", false)) {
            return SubscriptionExpiredActivity.class;
        }
        String companyStatus = tenantSessionManager.getCompanyStatus();
        // With business access the main screen opens. Without it, an approved company goes to the
        // subscription-expired screen and any other status goes to the blocked screen.
        return (tenantSessionManager.getBusinessAccess() || !companyStatus.equalsIgnoreCase("approved")) ? !tenantSessionManager.getBusinessAccess() ? CompanyBlockedActivity.class : MainActivity.class : SubscriptionExpiredActivity.class;
    }
    /**
     * Shows the quantity clamped to 1..99999. The decrease button is disabled and dimmed to 0.45
     * alpha at 1, so the shown value never goes below 1 through that button.
     */
    public static void updateQuantity(TextView quantityTv, ImageButton decreaseBtn, int quantity) {
        int clampedQuantity = RangesKt.coerceIn(quantity, 1, 99999);
        quantityTv.setText(String.valueOf(clampedQuantity));
        boolean enabled = clampedQuantity > 1;
        decreaseBtn.setEnabled(enabled);
        decreaseBtn.setAlpha(enabled ? 1.0f : 0.45f);
    }
    /**
     * Sets the button text to the name of the current language, and its content description to the
     * change-language string.
     */
    public static void updateLanguageButton(MaterialButton languageBtn, LocalizedStrings languageManager) {
        Intrinsics.checkNotNullParameter(languageManager, "languageManager");
        languageBtn.setContentDescription(languageBtn.getContext().getString(R.string.company_blocked_change_language));
        AppLanguage language = languageManager.getLanguage();
        Context context = languageBtn.getContext();
        String string;
        switch (language) {
            case EN:
                string = context.getString(R.string.company_blocked_language_en);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case HI:
                string = context.getString(R.string.company_blocked_language_hi);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case HINGLISH:
                string = context.getString(R.string.company_blocked_language_hinglish);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            default:
                // AppLanguage has only the three cases above, so this branch is reached only if a
                // new constant is added.
                throw new NoWhenBranchMatchedException();
        }
        languageBtn.setText(string);
    }
    /** The check lives in Cancellation.kt, where the repositories' Kotlin reads it as a property. */
    public static final boolean isCancellation(Throwable th) {
        // A null throwable returns false without calling the Kotlin check.
        return th != null && CancellationKt.isCancellation(th);
    }
    public static RequestBody createTextPart(String tag) {
        return ApiCallUtils.createTextPart(tag);
    }
    public static final void finishWithoutTransition(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.finish();
        // overridePendingTransition is called right after finish() so the closing animation is
        // replaced by none.
        activity.overridePendingTransition(0, 0);
    }
    /**
     * On Android S and later the default vibrator comes from VibratorManager; older versions look
     * up the vibrator service by name. Returns null when neither is available.
     */
    public static Vibrator getVibrator(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager =
                    (VibratorManager) context.getSystemService(VibratorManager.class);
            return vibratorManager == null ? null : vibratorManager.getDefaultVibrator();
        }
        Object service = context.getSystemService("vibrator");
        return service instanceof Vibrator ? (Vibrator) service : null;
    }
    public static int getStepForAmount(int productPrice) {
        return BenchmarkUtils.getStepForAmount(productPrice);
    }
    /**
     * Returns 0 when the retailer has customer credit above 0.005. Otherwise it returns the first
     * non-null of total outstanding, total due, balance due and total remaining, in that order, or
     * 0 if all are null.
     */
    public static final double getOutstandingUdhaar(RetailerItem retailerItem) {
        Intrinsics.checkNotNullParameter(retailerItem, "<this>");
        Double customerCredit = retailerItem.getCustomerCredit();
        if ((customerCredit != null ? customerCredit.doubleValue() : 0.0d) > 0.005d) {
            return 0.0d;
        }
        Double totalOutstanding = retailerItem.getTotalOutstandingUdhaar();
        if (totalOutstanding != null) {
            return totalOutstanding.doubleValue();
        }
        Double totalDue = retailerItem.getTotalDue();
        if (totalDue != null) {
            return totalDue.doubleValue();
        }
        Double balanceDue = retailerItem.getBalanceDue();
        if (balanceDue != null) {
            return balanceDue.doubleValue();
        }
        Double totalRemaining = retailerItem.getTotalRemainingAmount();
        return totalRemaining != null ? totalRemaining.doubleValue() : 0.0d;
    }
    /**
     * Returns the trimmed message unless it is null, empty after trimming, or one of the listed
     * acknowledgements compared in lower case; in those cases the fallback string resource is
     * used. Example: " OK " becomes "ok" and gives the fallback, while " Saved " returns "Saved".
     */
    public static final String messageOrFallback(int fallbackResId, Context context, String message) {
        String trimmed = message != null ? StringsKt.trim(message).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() != 0) {
            String lower = trimmed.toLowerCase(Locale.ROOT);
            // A bare acknowledgement carries no information, so the fallback text is used instead
            if (!lower.equals("ok") && !lower.equals("okay") && !lower.equals("ok.") && !lower.equals("theek hai")
                    && !lower.equals("\u0920\u0940\u0915 \u0939\u0948")) {
                return trimmed;
            }
        }
        return context.getString(fallbackResId);
    }
    /**
     * Index 0 is empty so that multiples of ten and exact hundreds get no trailing word; indexes
     * up to 19 cover the values numberToWords handles directly.
     */
    public static final String ONES_WORDS[] = {
            "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"
    };
    /**
     * Indexes 0 and 1 are empty because values below 20 are spelled from ONES_WORDS.
     */
    public static final String TENS_WORDS[] = {
            "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"
    };

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns: the unchecked cast to T lets a checked exception be thrown undeclared.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees that path end.
        throw (T) thrown;
    }


    /** A short message on the activity's screen. */
    public static void showFlashError(android.app.Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the localized no-internet message as a short toast.
     */
    public static void showNoInternet(android.app.Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Always returns the generic try-again string and ignores any error details.
     */
    public static String getSafeErrorMessage(Context context) {
        return context.getString(R.string.error_try_again);
    }

}
