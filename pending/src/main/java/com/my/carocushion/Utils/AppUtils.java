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

// The one member of the first commit's AppUtils that stays out of the built copy (src/main/java,
// same path): nothing calls it, and the SortOption constants it names exist nowhere.
public abstract class AppUtils {
    public static void showSeatSortMenu(Context context, View anchorBtn, final Function1 onSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        View popupView = LayoutInflater.from(context).inflate(R.layout.seat_sort_menu_popup, null);
        int popupWidth = (int) (200 * context.getResources().getDisplayMetrics().density);
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setElevation(24.0f);
        popupWindow.setOutsideTouchable(true);
        Pair[] sortOptions = {new Pair(Integer.valueOf(R.id.seat_sort_name_az), SortOption.NAME_ASC), new Pair(Integer.valueOf(R.id.seat_sort_name_za), SortOption.NAME_DESC), new Pair(Integer.valueOf(R.id.seat_sort_stock_high_low), SortOption.STOCK_DESC), new Pair(Integer.valueOf(R.id.seat_sort_stock_low_high), SortOption.STOCK_ASC)};
        // Each menu row id is linked to one sort option. Choosing a row passes that option to
        // onSelected.
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(sortOptions).entrySet()) {
            popupView.findViewById(((Number) entry.getKey()).intValue()).setOnClickListener(new ClickActionListener(popupWindow, onSelected, (SortOption) entry.getValue(), 2));
        }
        // The width is measured exactly and the height without limit, so the wrap-content height
        // is known before the popup is shown.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        // The x offset lines up the popup's right edge with the anchor's right edge. The popup
        // sits 6 dp lower and uses START gravity.
        popupWindow.showAsDropDown(anchorBtn, anchorBtn.getWidth() - popupWidth, (int) (6 * context.getResources().getDisplayMetrics().density), 8388611);
    }
}
