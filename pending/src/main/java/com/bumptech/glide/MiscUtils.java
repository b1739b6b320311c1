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
import androidx.appcompat.widget.TooltipCompatHandler;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Pair;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.transition.ViewGroupUtils;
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
import com.google.android.material.datepicker.UtcDates;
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
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import okhttp3.Headers;

import okio.Buffer;
import okio.BufferedSource;

import registry.TypeRegistry;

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
 * Holds typeface loading for subclasses plus static helpers for resources, dates, leave-type
 * toggles, coroutines, work cancellation, migrations and headers.
 */
public abstract class MiscUtils {
    public static final int KIND_NONE = 0;
    public static final int CODE_NONE = 0;
    public static final int FLAG_NONE = 0;
    /**
     * Shared by all callers. It starts true and is only ever set to false, so once the layout call
     * fails on an older platform it is never tried again.
     */
    public static boolean reflectionEnabled = true;

    public MiscUtils() {
        new ConcurrentHashMap<>();
    }

    public static ListenableFuture createSourceFlow(CoroutineContext context, Function2 producer) {
        CoroutineStart start = CoroutineStart.DEFAULT;
        Intrinsics.checkNotNullParameter(context, "context");
        return ListenableFutureKt.launchFuture(context, start, producer);
    }

    public static String formatYearMonthDay(long timestamp, Locale locale) {
        return UtcDates.getAndroidFormat("yMMMd", locale).format(new Date(timestamp));
    }

    /**
     * A resource id is resolved through AppCompatResources first. Inline colours, or ids it
     * cannot resolve, fall back to the TypedArray's own value.
     */
    public static ColorStateList getColorStateListCompat(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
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

    /**
     * Type 2 is TypedValue.TYPE_ATTRIBUTE, so the entry points at a theme attribute. It is
     * resolved against the context's theme, and the temporary array is recycled before returning.
     */
    public static int getDimensionPixelSizeCompat(Context context, TypedArray attrs, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (attrs.getValue(index, value) && value.type == 2) {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int result = a.getDimensionPixelSize(0, defaultValue);
            a.recycle();
            return result;
        }
        return attrs.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Never throws for an unknown id; the decimal id is returned instead. For example, 42 gives
     * "42".
     */
    public static String getResourceName(ContextHolder holder, int id) {
        Intrinsics.checkNotNullParameter(holder, "context");
        // Values without a package byte cannot be resource ids.
        if (id <= 16777215) {
            return String.valueOf(id);
        }
        try {
            String resourceName = holder.context.getResources().getResourceName(id);
            Intrinsics.checkNotNull(resourceName);
            return resourceName;
        } catch (Resources.NotFoundException e) {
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
     * A null context gives "". Codes 7 and 9 share the lockout text. Any unlisted code is logged
     * and gets the generic message.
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
     * Only subclasses meant for API 29 and newer may override this; the base version always
     * throws.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List families, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Returns null if no temp file is available, the copy fails, or loading throws a
     * RuntimeException. The temp file is deleted in every case, including success.
     */
    public Typeface createFromInputStream(Context context, InputStream in) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, in)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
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

    /**
     * Style bit 1 asks for weight 700 (otherwise 400) and bit 2 asks for italic. Penalty is twice
     * the weight gap plus 1 for an italic mismatch. A bold upright request against {400 upright,
     * 700 italic} scores 600 and 1, so the 700 italic wins. On a tie the earlier font is kept. An
     * empty array returns null.
     */
    public FontsContractCompat.FontInfo findBestInfo(FontsContractCompat.FontInfo[] fonts, int style) {
        new TypeRegistry(13);
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestPenalty = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            int penalty = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            if (best == null || bestPenalty > penalty) {
                best = font;
                bestPenalty = penalty;
            }
        }
        return best;
    }

    /**
     * Adds up the elevation of every View ancestor. It does nothing unless the overlay config
     * exists and is enabled. It only invalidates when the sum changed, so repeated calls with no
     * change cost no redraw.
     */
    public static void updateElevation(View view, MaterialShapeDrawable shapeDelegate) {
        if (shapeDelegate.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float appliedElevation = 0.0F;
            for (; parent instanceof View; parent = parent.getParent()) {
                appliedElevation += ((View) parent).getElevation();
            }
            if (shapeDelegate.getParentAbsoluteElevation() != appliedElevation) {
                shapeDelegate.setParentAbsoluteElevation(appliedElevation);
            }
        }
    }

    /**
     * From API 26 the platform tooltip is used. Below that, any pending handler for this view is
     * dropped first, so a stale tooltip cannot show up after the text changes.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipCompat.Api26Impl.setTooltipText(view, tooltipText);
            return;
        }
        TooltipCompatHandler pendingHandler = TooltipCompatHandler.sPendingHandler;
        if (pendingHandler != null && pendingHandler.mAnchor == view) {
            TooltipCompatHandler.setPendingHandler(null);
        }
        // Empty or null text hides this view's visible tooltip and removes the long-click and
        // hover hooks that show it.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipCompatHandler activeHandler = TooltipCompatHandler.sActiveHandler;
            if (activeHandler != null && activeHandler.mAnchor == view) {
                activeHandler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The handler is built for its side effects; the instance is not kept here.
        new TooltipCompatHandler(view, tooltipText);
    }

    /**
     * From API 29 the call is made directly. Below that, the first NoSuchMethodError turns
     * reflectionEnabled off, and after that this method does nothing for the rest of the process.
     */
    public static void setTransitionGroupCompat(ViewGroup viewGroup, boolean transitionGroup) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupUtils.Api29Impl.suppressLayout(viewGroup, transitionGroup);
            return;
        }
        if (MiscUtils.reflectionEnabled) {
            try {
                ViewGroupUtils.Api29Impl.suppressLayout(viewGroup, transitionGroup);
                return;
            } catch (NoSuchMethodError e) {
                MiscUtils.reflectionEnabled = false;
                return;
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
     * Runs block on the caller's thread. A suspended block returns COROUTINE_SUSPENDED, and so
     * does a coroutine still waiting for children. Otherwise the coroutine is completed once, and
     * its final value is returned or its failure rethrown.
     */
    public static final Object runUndispatched(ScopeCoroutine coroutine, boolean startCancelled, ScopeCoroutine scope, Function2 block) {
        try {
            Object result;
            try {
                // Never runs; lets the DispatchException handler below compile.
                if (false) {
                    throw (DispatchException) null;
                }
                if (!(block instanceof BaseContinuationImpl)) {
                    result = IntrinsicsKt.wrapWithContinuationImpl(block, scope, coroutine);
                } else {
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                    result = block.invoke(scope, coroutine);
                }
            } catch (DispatchException e) {
                Throwable cause;
                coroutine.makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(cause = e.getCause(), false));
                throw cause;
            } catch (Throwable e) {
                result = new CompletedExceptionally(e, false);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    coroutine.afterCompletionUndispatched();
                    if (state instanceof CompletedExceptionally) {
                        // A timeout raised for this same coroutine, when it did not start
                        // cancelled, surfaces the block's own outcome instead of the timeout.
                        if (!startCancelled) {
                            Throwable cause = ((CompletedExceptionally) state).cause;
                            if (cause instanceof TimeoutCancellationException && ((TimeoutCancellationException) cause).coroutine == coroutine) {
                                if (result instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((CompletedExceptionally) state).cause;
                    }
                    result = JobSupportKt.unboxState(state);
                    return result;
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            // Rethrows checked throwables unchanged and without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The case-sensitive tag is read back. Anything other than "half" or "full", including a
     * missing tag, counts as "full".
     */
    public static final String getSelectedLeaveType(LeaveManageDialogBinding form) {
        String str;
        Intrinsics.checkNotNullParameter(form, "form");
        Object tag = form.leaveTypeHolder.getTag();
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
            // Locale.ROOT keeps the lowercase mapping the same whatever the device language. Null,
            // or any value other than "half", gets the full-day label.
            lowerCase = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        } else {
            lowerCase = null;
        }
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
     * str must not be null. Any casing of "half" becomes "half" and everything else becomes
     * "full", so the stored tag always passes getSelectedLeaveType.
     */
    public static final void setupToggleButtons(LeaveManageDialogBinding binding, String str) {
        Context context = binding.root.getContext();
        int color = context.getColor(R.color.brand_orange);
        int color2 = context.getColor(R.color.white);
        binding.fullButton.setOnClickListener(new ImageSizeClickListener(binding, color, color2, context, 0));
        binding.halfButton.setOnClickListener(new ImageSizeClickListener(binding, color, color2, context, 1));
        updateToggleState(binding, color, color2, context, !str.equalsIgnoreCase("half") ? "full" : "half");
    }

    /**
     * The tag written here is what getSelectedLeaveType reads. The selected button gets i as
     * background and i2 as text, and the other button gets the reverse. setupToggleButtons passes
     * brand orange as i and white as i2.
     */
    public static final void updateToggleState(LeaveManageDialogBinding binding, int i, int i2, Context context, String str) {
        View view = binding.leaveTypeHolder;
        MaterialButton materialButton = binding.halfButton;
        view.setTag(str);
        boolean areEqual = str.equals("half");
        MaterialButton materialButton2 = binding.fullButton;
        materialButton2.setBackgroundTintList(ColorStateList.valueOf(!areEqual ? i : i2));
        materialButton2.setTextColor(!areEqual ? i2 : i);
        materialButton.setBackgroundTintList(ColorStateList.valueOf(areEqual ? i : i2));
        materialButton.setTextColor(areEqual ? i2 : i);
        binding.selectedTypeText.setText(context.getString(R.string.employee_leave_type_selected, getLeaveTypeLabel(context, str)));
    }

    /**
     * Walks the dependents depth-first from str using a stack. Work in state 3 or 4 keeps its
     * state, but its dependents are still visited.
     */
    public static final void cancelWorkChain(String str, WorkManagerImpl workManagerImpl) {
        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
        Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
        WorkSpecDao_Impl summaryDao = (WorkSpecDao_Impl) workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        List mutableList = CollectionsKt.mutableListOf(new String[]{str});
        while (!mutableList.isEmpty()) {
            String str2 = (String) CollectionsKt.removeLast(mutableList);
            WorkInfo.State state = summaryDao.getState(str2);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                RoomDatabase database = (WorkDatabase_Impl) summaryDao.__db;
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement cancelStatement = summaryDao.__preparedStmtOfSetCancelledState;
                // The statement comes from a shared pool. It is released in the outer finally even
                // when the update or transaction throws.
                SupportSQLiteStatement statement = cancelStatement.acquire();
                statement.bindString(1, str2);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    cancelStatement.release(statement);
                }
            }
            mutableList.addAll(dependencyDao.getDependentWorkIds(str2));
        }
        // Only the root id is marked cancelled, stopped and passed to the schedulers. Dependents
        // are cancelled only in the database.
        Processor processor = workManagerImpl.getProcessor();
        Intrinsics.checkNotNullExpressionValue(processor, "workManagerImpl.processor");
        WorkerWrapper workerWrapper;
        // The cancelled-id record and the worker removal happen under the processor lock. The
        // interrupt happens after the lock is released.
        synchronized (processor.mLock) {
            Logger.get().debug(Processor.TAG, "Processor cancelling " + str);
            processor.mCancelledIds.add(str);
            workerWrapper = processor.cleanUpWorkerUnsafe(str);
        }
        Processor.interrupt(str, workerWrapper, 1);
        for (Scheduler scheduler : (List<Scheduler>) workManagerImpl.getSchedulers()) {
            scheduler.cancel(str);
        }
    }

    /**
     * Builds the migration path by taking the longest jump at each step. Upgrades scan targets
     * from highest to lowest and take the largest one within the goal. Downgrades scan upward and
     * take the smallest one not below i2. For example, with 1→2, 1→3 and 3→4, going from 1 to 4
     * yields [1→3, 3→4]. If no step exists from some version, the result is null. Equal versions
     * give an empty list.
     */
    public static final List collectRange(RoomDatabase.MigrationContainer container, int i, int i2) {
        kotlin.Pair pair;
        Intrinsics.checkNotNullParameter(container, "<this>");
        Map migrations = container.getMigrations();
        if (i == i2) {
            return EmptyList.INSTANCE;
        }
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
            if (pair == null) {
                return null;
            }
            Map map = (Map) pair.getFirst();
            Iterator it = ((Iterable) pair.getSecond()).iterator();
            boolean found = false;
            while (it.hasNext()) {
                int intValue = ((Number) it.next()).intValue();
                if (z ? i + 1 > intValue || intValue > i2 : i2 > intValue || intValue >= i) {
                    continue;
                }
                Object obj = map.get(intValue);
                Intrinsics.checkNotNull(obj);
                arrayList.add(obj);
                found = true;
                i = intValue;
                break;
            }
            if (!found) {
                return null;
            }
        }
        return arrayList;
    }

    /**
     * Arguments alternate name, value. An odd count or any null throws IllegalArgumentException.
     * Every entry is trimmed before validation.
     */
    public static Headers buildHeaders(String... namesAndValues) {
        String[] inputNamesAndValues = Arrays.copyOf(namesAndValues, namesAndValues.length);
        Intrinsics.checkNotNullParameter(inputNamesAndValues, "inputNamesAndValues");
        if (inputNamesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        String[] strArr = Arrays.copyOf(inputNamesAndValues, inputNamesAndValues.length);
        int length = strArr.length;
        int i2 = 0;
        for (int i = 0; i < length; i++) {
            if (strArr[i] == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            strArr[i] = StringsKt.trim(inputNamesAndValues[i]).toString();
        }
        // Names sit at even indices. With 4 entries the last name is at index 2, so each pair is
        // checked once.
        int last = ProgressionUtilKt.getProgressionLastElement(0, strArr.length - 1, 2);
        if (last >= 0) {
            while (true) {
                String str2 = strArr[i2];
                String str3 = strArr[i2 + 1];
                Headers.Companion.checkName(str2);
                Headers.Companion.checkValue(str3, str2);
                if (i2 == last) {
                    break;
                }
                i2 += 2;
            }
        }
        return new Headers(strArr);
    }

    /**
     * t=0 gives f and t=1 gives f2; lerp(10, 20, 0.25) = 12.5. t is not clamped, so values outside
     * 0 to 1 extrapolate.
     */
    public static float lerp(float f, float f2, float f3) {
        return f3 * f2 + (1.0F - f3) * f;
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive, so a scale of exactly 1.3 counts as large.
        if (context.getResources().getConfiguration().fontScale >= 1.3f) {
            return true;
        }
        return false;
    }

    public static final boolean hasPermission(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "permission");
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }

    /**
     * If one bound is null, the other is formatted on its own. Years are dropped when both dates
     * fall in the current year. When both fall in another shared year, only the end shows it. When
     * the years differ, both show it.
     */
    public static Pair formatDateRange(Long l, Long l2) {
        if (l == null && l2 == null) {
            return new Pair(null, null);
        }
        if (l == null) {
            return new Pair(null, formatDate(l2));
        }
        if (l2 == null) {
            return new Pair(formatDate(l), null);
        }
        Calendar todayCalendar = UtcDates.getTodayCalendar();
        Calendar calendar = UtcDates.getUtcCalendarOf(null);
        calendar.setTimeInMillis(l.longValue());
        Calendar calendar2 = UtcDates.getUtcCalendarOf(null);
        calendar2.setTimeInMillis(l2.longValue());
        // Field 1 is Calendar.YEAR, compared in UTC.
        if (calendar.get(1) == calendar2.get(1)) {
            if (calendar.get(1) == todayCalendar.get(1)) {
                String str = formatMonthDay(l.longValue(), Locale.getDefault());
                String formatMonthDay = formatMonthDay(l2.longValue(), Locale.getDefault());
                return new Pair(str, formatMonthDay);
            }
            String str = formatMonthDay(l.longValue(), Locale.getDefault());
            String formatYearMonthDay = formatYearMonthDay(l2.longValue(), Locale.getDefault());
            return new Pair(str, formatYearMonthDay);
        }
        String formatYearMonthDay2 = formatYearMonthDay(l.longValue(), Locale.getDefault());
        String formatYearMonthDay3 = formatYearMonthDay(l2.longValue(), Locale.getDefault());
        return new Pair(formatYearMonthDay2, formatYearMonthDay3);
    }

    public static String formatMonthDay(long timestamp, Locale locale) {
        return UtcDates.getAndroidFormat("MMMd", locale).format(new Date(timestamp));
    }

    public static void addSuppressedException(Throwable th, Throwable th2) {
        try {
            Intrinsics.checkNotNullParameter(th, "<this>");
            Intrinsics.checkNotNullParameter(th2, "exception");
            // A throwable cannot suppress itself; Throwable.addSuppressed rejects that.
            if (th != th2) {
                Integer num = JDK7PlatformImplementations.ReflectSdkVersion.sdkVersion;
                // Below API 19 the cached reflective method is used. If it is absent, nothing is
                // recorded. An unknown SDK level is treated as modern.
                if (num != null && num.intValue() < 19) {
                    Method method = PlatformImplementations.ReflectThrowable.addSuppressed;
                    if (method != null) {
                        method.invoke(th, th2);
                        return;
                    }
                } else {
                    th.addSuppressed(th2);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean shouldInvalidate(DatabaseConfiguration configuration, int i, int i2) {
        Intrinsics.checkNotNullParameter(configuration, "<this>");
        // Returns false when i > i2 and destructive downgrades are allowed, when migrations are
        // not required, or when i is in the exempt set.
        if (i > i2 && configuration.allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        Set set = configuration.getMigrationNotRequiredFrom$room_runtime_release();
        if (!configuration.requireMigration || (set != null && set.contains(i))) {
            return false;
        }
        return true;
    }

    public static String formatDate(long timestamp) {
        Calendar todayCalendar = UtcDates.getTodayCalendar();
        Calendar calendar = UtcDates.getUtcCalendarOf(null);
        calendar.setTimeInMillis(timestamp);
        // Dates in the current UTC year omit the year.
        if (todayCalendar.get(1) == calendar.get(1)) {
            return formatMonthDay(timestamp, Locale.getDefault());
        }
        return formatYearMonthDay(timestamp, Locale.getDefault());
    }

    /**
     * Reads at most 16 code points through a peek, so the buffer itself is never consumed. An
     * empty buffer counts as printable.
     */
    public static final boolean isPrintableUtf8(Buffer $this$isPrintableUtf8) {
        Intrinsics.checkNotNullParameter($this$isPrintableUtf8, "<this>");
        try {
            BufferedSource peek = $this$isPrintableUtf8.peek();
            for (long i = 0L; i < 16L && !peek.exhausted(); i += 1L) {
                peek.require(1L);
                Buffer peekBuffer = peek.getBuffer();
                byte b = peekBuffer.getByte(0L);
                // Make sure the whole UTF-8 sequence is buffered before decoding it.
                if ((b & 0xe0) == 192) {
                    peek.require(2L);
                } else if ((b & 0xf0) == 224) {
                    peek.require(3L);
                } else if ((b & 0xf8) == 240) {
                    peek.require(4L);
                }
                int codePoint = peekBuffer.readUtf8CodePoint();
                // Tabs and newlines pass; other control characters fail.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
