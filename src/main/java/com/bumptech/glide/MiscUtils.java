/*
 * Static helpers and an abstract typeface-building base, grouped in one class. The attribute
 * helpers try AppCompat resolution of a resource id first, then fall back to the styled array's
 * own value. The leave-type helpers share state through the tag on the binding's typeToggle view:
 * updateToggleState writes "half" or "full" there, and getSelectedLeaveType reads it back. The
 * Room helpers decide whether a version change needs migrations and find a chain of them from one
 * version to another. Subclasses supply the abstract typeface factories, while the stream and
 * resource variants go through a temporary file that is deleted on every path once it has been
 * obtained.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Pair;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.ListenableFutureKt;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.common.util.concurrent.ListenableFuture;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ContextHolder;

import app.binding.LeaveManageDialogBinding;

import app.listeners.ImageSizeClickListener;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.internal.PlatformImplementations;
import kotlin.internal.ProgressionUtilKt;
import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import okhttp3.Headers;

import okio.Buffer;
import okio.BufferedSource;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract because subclasses must implement the two typeface factories taking font family entries
 * and font infos; every other member is static or has a base implementation.
 */
public abstract class MiscUtils {
    public static final int KIND_NONE = 0;
    public static final int CODE_NONE = 0;
    public static final int FLAG_NONE = 0;
    public static boolean reflectionEnabled = true;

    public MiscUtils() {
        new ConcurrentHashMap<>();
    }

    /**
     * The start mode is always CoroutineStart.DEFAULT, so callers cannot request a lazy start; the
     * producer's result completes the returned ListenableFuture.
     */
    public static ListenableFuture createSourceFlow(CoroutineContext context, Function2 producer) {
        CoroutineStart start = CoroutineStart.DEFAULT;
        Intrinsics.checkNotNullParameter(context, "context");
        return ListenableFutureKt.launchFuture(context, start, producer);
    }

    /**
     * A resource id is resolved through AppCompatResources first. Inline colours, or ids it
     * cannot resolve, fall back to the TypedArray's own value.
     */
    public static ColorStateList getColorStateListCompat(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            // A resource id of 0 means the attribute holds no reference, for example an inline
            // colour literal, so the AppCompat lookup is skipped.
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Reads hasValue and getResourceId from the wrapped TypedArray but falls back through the
     * TintTypedArray itself, so the fallback goes through the wrapper's own getColorStateList.
     */
    public static ColorStateList getColorStateListFromAttrs(Context context, TintTypedArray binding, int index) {
        TypedArray a = (TypedArray) binding.getWrappedTypeArray();
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return binding.getColorStateList(index);
    }

    public static int getDimensionPixelSizeCompat(Context context, TypedArray attrs, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, so value.data is an attribute id (as in ?attr/x)
        // that must be resolved against the current theme before it can be read as a dimension.
        if (attrs.getValue(index, value) && value.type == 2) {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int result = a.getDimensionPixelSize(0, defaultValue);
            // Arrays from obtainStyledAttributes must be recycled; the result has already been
            // read, so recycling first is harmless.
            a.recycle();
            return result;
        }
        return attrs.getDimensionPixelSize(index, defaultValue);
    }

    public static String getResourceName(ContextHolder holder, int id) {
        Intrinsics.checkNotNullParameter(holder, "context");
        // Values without a package byte cannot be resource ids.
        if (id <= 16777215) {
            // For example, an id of 5 comes back as "5", while 0x7F010001 goes on to the lookup.
            return String.valueOf(id);
        }
        try {
            String resourceName = holder.context.getResources().getResourceName(id);
            Intrinsics.checkNotNull(resourceName);
            return resourceName;
        } catch (Resources.NotFoundException e) {
            // Unknown ids fall back to the decimal string, so the method never throws for an id it
            // cannot find.
            return String.valueOf(id);
        }
    }

    public static Drawable getDrawableCompat(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * A null context yields an empty string rather than a lookup. Codes 7 and 9 share the lockout
     * message, and every code not listed is logged, then mapped to the generic error text.
     */
    public static String getFingerprintErrorMessage(Context context, int errorCode) {
        if (context == null) {
            return "";
        }
        switch (errorCode) {
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case 7:
            case 9:
                return context.getString(R.string.fingerprint_error_lockout);
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(R.string.default_error_msg);
        }
    }

    public abstract Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style);

    /**
     * The base version always throws IllegalStateException, so only a subclass that overrides it
     * can serve this call.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List families, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromInputStream(Context context, InputStream in) {
        // A null temp file means no scratch location could be made, so the method gives up with
        // null before reading the stream.
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // Returns null both when copying fails and when createFromFile throws a
            // RuntimeException.
            if (TypefaceCompatUtil.copyToFile(tmpFile, in)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // Runs on every path after the temp file exists, so no scratch font file is left
            // behind whether or not a typeface was built.
            tmpFile.delete();
        }
    }

    /**
     * Same temp-file rules as createFromInputStream, but the font bytes come from the resource id.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String tmpFileName, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public static void updateElevation(View view, MaterialShapeDrawable shapeDelegate) {
        // With the elevation overlay disabled, the parent elevation is left unchanged.
        if (shapeDelegate.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float appliedElevation = 0.0F;
            // Sums the elevation of each View ancestor and stops at the first parent that is not a
            // View. Example: ancestors with elevations 2 and 4 give 6.
            for (; parent instanceof View; parent = parent.getParent()) {
                appliedElevation += ((View) parent).getElevation();
            }
            // Writes only when the summed value differs from the one already stored.
            if (shapeDelegate.getParentAbsoluteElevation() != appliedElevation) {
                shapeDelegate.setParentAbsoluteElevation(appliedElevation);
            }
        }
    }

    /**
     * Only 1 selects the cut corner treatment; 0 and every other value get the rounded one.
     */
    public static CornerTreatment createStrategy(int cornerFamily) {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new RoundedCornerTreatment();
            }
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Reads the tag written by updateToggleState. A missing or non-String tag, or any text other
     * than exactly "half" or "full", yields "full". The comparison is case-sensitive, so "HALF"
     * also becomes "full".
     */
    public static final String getSelectedLeaveType(LeaveManageDialogBinding form) {
        String str;
        Intrinsics.checkNotNullParameter(form, "form");
        Object tag = form.typeToggle.getTag();
        if (tag instanceof String) {
            str = (String) tag;
        } else {
            str = null;
        }
        if (str != null && (str.equals("half") || str.equals("full"))) {
            return str;
        }
        return "full";
    }

    public static final String getLeaveTypeLabel(Context context, String str) {
        String lowerCase;
        if (str != null) {
            // Lowercasing with Locale.ROOT keeps "HALF" matching "half" regardless of the device
            // locale's casing rules.
            lowerCase = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        } else {
            lowerCase = null;
        }
        // Null and every value other than "half" in any case produce the full-day label.
        if (Intrinsics.areEqual(lowerCase, "half")) {
            String string = context.getString(R.string.employee_leave_type_half);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        String string2 = context.getString(R.string.employee_leave_type_full);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return string2;
    }

    /**
     * Brand orange is passed as the selected colour and white as the other. The two listeners
     * differ only in their last argument, 0 for the full button and 1 for the half button. The str
     * parameter must be non-null, because equalsIgnoreCase is called on it.
     */
    public static final void setupToggleButtons(LeaveManageDialogBinding binding, String str) {
        Context context = binding.root.getContext();
        int color = context.getColor(R.color.brand_orange);
        int color2 = context.getColor(R.color.white);
        binding.fullTypeButton.setOnClickListener(new ImageSizeClickListener(binding, color, color2, context, 0));
        binding.halfTypeButton.setOnClickListener(new ImageSizeClickListener(binding, color, color2, context, 1));
        // Normalises the start value: "Half" in any case becomes "half", and anything else becomes
        // "full".
        updateToggleState(binding, color, color2, context, !str.equalsIgnoreCase("half") ? "full" : "half");
    }

    public static final void updateToggleState(LeaveManageDialogBinding binding, int i, int i2, Context context, String str) {
        View view = binding.typeToggle;
        MaterialButton materialButton = binding.halfTypeButton;
        // The tag is set first so that getSelectedLeaveType sees the new choice.
        view.setTag(str);
        // The check is exact and case-sensitive, so any value other than "half" renders as the
        // full state.
        boolean areEqual = str.equals("half");
        MaterialButton materialButton2 = binding.fullTypeButton;
        // The selected button gets colour i as its background and i2 as its text, and the other
        // button gets them swapped. With setupToggleButtons' colours and "half", the half button
        // is orange with white text and the full button is white with orange text.
        materialButton2.setBackgroundTintList(ColorStateList.valueOf(!areEqual ? i : i2));
        materialButton2.setTextColor(!areEqual ? i2 : i);
        materialButton.setBackgroundTintList(ColorStateList.valueOf(areEqual ? i : i2));
        materialButton.setTextColor(areEqual ? i2 : i);
        binding.typeHint.setText(context.getString(R.string.employee_leave_type_selected, getLeaveTypeLabel(context, str)));
    }

    /**
     * Builds an ordered chain of migrations from version i to version i2. The migrations map is
     * keyed by start version, and each TreeMap maps end version to migration. Each step jumps as
     * far toward the target as one migration allows. Returns null when some step has no usable
     * migration. Example: i=1, i2=4, migrations {1:{2,3}, 3:{4}} gives 1→3, then 3→4.
     */
    public static final List collectRange(RoomDatabase.MigrationContainer container, int i, int i2) {
        kotlin.Pair pair;
        Intrinsics.checkNotNullParameter(container, "<this>");
        Map migrations = container.getMigrations();
        if (i == i2) {
            // Equal versions give an empty list, which is distinct from null, the result when no
            // path exists.
            return EmptyList.INSTANCE;
        }
        // Upgrading walks end versions in descending order, so the first accepted key is the
        // largest jump. Downgrading walks them ascending, so the first accepted key is the lowest
        // version still at or above the target.
        boolean z = i2 > i;
        ArrayList arrayList = new ArrayList();
        while (z ? i < i2 : i > i2) {
            if (z) {
                TreeMap treeMap = (TreeMap) migrations.get(i);
                if (treeMap != null) {
                    NavigableSet keys = treeMap.descendingKeySet();
                    pair = new kotlin.Pair(treeMap, keys);
                } else {
                    pair = null;
                }
            } else {
                TreeMap treeMap2 = (TreeMap) migrations.get(i);
                if (treeMap2 != null) {
                    Set keys = treeMap2.keySet();
                    pair = new kotlin.Pair(treeMap2, keys);
                } else {
                    pair = null;
                }
            }
            // No migrations registered from the current version ends the search with null.
            if (pair == null) {
                return null;
            }
            Map map = (Map) pair.getFirst();
            Iterator it = ((Iterable) pair.getSecond()).iterator();
            boolean found = false;
            while (it.hasNext()) {
                int intValue = ((Number) it.next()).intValue();
                // Accepts an end version in i+1..i2 when upgrading, or in i2..i-1 when
                // downgrading, so a step never overshoots the target or stays in place.
                if (z ? i + 1 > intValue || intValue > i2 : i2 > intValue || intValue >= i) {
                    continue;
                }
                Object obj = map.get(intValue);
                Intrinsics.checkNotNull(obj);
                arrayList.add(obj);
                found = true;
                // Advancing i to the chosen end version makes the next pass start from there; each
                // step moves at least one version, so the loop ends.
                i = intValue;
                break;
            }
            if (!found) {
                return null;
            }
        }
        return arrayList;
    }

    public static float lerp(float f, float f2, float f3) {
        // f3 of 0 gives f and 1 gives f2, with no clamping, so values outside 0..1 extrapolate.
        // Example: lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
        return f3 * f2 + (1.0F - f3) * f;
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: a font scale of exactly 1.3 counts as large.
        if (context.getResources().getConfiguration().fontScale >= 1.3f) {
            return true;
        }
        return false;
    }

    public static final boolean hasPermission(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "permission");
        // 0 is PackageManager.PERMISSION_GRANTED, so every denied result gives false.
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }

    /**
     * A downgrade (i > i2) with destructive downgrade allowed returns false. Otherwise the result
     * is false when migrations are not required or i is in the not-required set, and true in all
     * other cases. Example: requireMigration true, i=3, i2=2, destructive downgrade off, empty set
     * gives true.
     */
    public static final boolean shouldInvalidate(DatabaseConfiguration configuration, int i, int i2) {
        Intrinsics.checkNotNullParameter(configuration, "<this>");
        if (i > i2 && configuration.allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        Set set = configuration.getMigrationNotRequiredFrom$room_runtime_release();
        if (!configuration.requireMigration || (set != null && set.contains(i))) {
            return false;
        }
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never fails and the original
        // throwable propagates unchanged. The RuntimeException return type lets callers write
        // "throw sneakyThrow(e)" to satisfy flow analysis.
        throw (T) thrown;
    }
}
