/*
 * Collects unrelated static helpers. They format UTC dates, pick the closest font, choose tooltip
 * and layout calls by API level, run a coroutine block on the calling thread, cancel a chain of
 * WorkManager work, build OkHttp headers, set up a leave dialog's toggle buttons, and check
 * whether an Okio buffer looks like printable text. The date helpers stack: formatDateRange calls
 * formatDate, and both call formatMonthDay or formatYearMonthDay, all through UtcDates, so years
 * are compared in UTC. The only shared state is the static reflectionEnabled flag used by
 * setTransitionGroupCompat. Both runUndispatched and addSuppressedException rethrow through
 * sneakyThrow.
 */
package com.bumptech.glide;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.widget.TooltipCompatHandler;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Pair;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.transition.ViewGroupUtils;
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
import com.my.carocushion.R;

import app.binding.LeaveManageDialogBinding;

import app.listeners.ImageSizeClickListener;

import kotlin.collections.CollectionsKt;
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
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import okhttp3.Headers;

import okio.Buffer;
import okio.BufferedSource;

import registry.TypeRegistry;

import java.io.EOFException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class MiscUtils {
    // Record: the cases/members that the built copy (src/main/java/com/bumptech/glide/MiscUtils.java) leaves out; the rest of this class stands there.
    public static boolean reflectionEnabled = true;

    /**
     * The "yMMMd" skeleton is localized by UtcDates.getAndroidFormat, so the order of the parts
     * follows the locale.
     */
    public static String formatYearMonthDay(long timestamp, Locale locale) {
        return UtcDates.getAndroidFormat("yMMMd", locale).format(new Date(timestamp));
    }

    /**
     * Style bit 1 asks for weight 700 (otherwise 400) and bit 2 asks for italic. Penalty is twice
     * the weight gap plus 1 for an italic mismatch. A bold upright request against {400 upright,
     * 700 italic} scores 600 and 1, so the 700 italic wins. On a tie the earlier font is kept. An
     * empty array returns null.
     */
    public FontsContractCompat.FontInfo findBestInfo(FontsContractCompat.FontInfo[] fonts, int style) {
        new TypeRegistry(13);
        // Example: a style value of 3 requests weight 700 and italic, and a value of 0 requests
        // 400 upright.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestPenalty = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            // A font of weight 500 against a request for 400 costs 200, so a single step in weight
            // always outweighs an italic mismatch.
            int penalty = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            // The comparison is strict, so an equal penalty never replaces the font already
            // chosen.
            if (best == null || bestPenalty > penalty) {
                best = font;
                bestPenalty = penalty;
            }
        }
        return best;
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
        // sPendingHandler is a static shared by all views, so only a pending handler anchored to
        // this view is cleared.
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
        // The flag is static and is never set back to true here, so one failed call turns the
        // fallback off for every view group.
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
                // A block that is not a BaseContinuationImpl goes through
                // wrapWithContinuationImpl. Otherwise its arity is checked and it is invoked
                // directly with scope and coroutine.
                if (!(block instanceof BaseContinuationImpl)) {
                    result = IntrinsicsKt.wrapWithContinuationImpl(block, scope, coroutine);
                } else {
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                    result = block.invoke(scope, coroutine);
                }
            } catch (DispatchException e) {
                Throwable cause;
                // The coroutine is marked as completing with the exception's cause, and that cause
                // is rethrown to the caller instead of being returned.
                coroutine.makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(cause = e.getCause(), false));
                throw cause;
            } catch (Throwable e) {
                // Any other throwable from the block becomes a result, so it passes through the
                // coroutine's completion rather than escaping directly.
                result = new CompletedExceptionally(e, false);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                // Completion is attempted once. A state of COMPLETING_WAITING_CHILDREN means
                // children are still running, so the caller sees COROUTINE_SUSPENDED.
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
                    // A normal completion returns the unboxed final state rather than the raw
                    // result.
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

    public static final String getSelectedLeaveType(LeaveManageDialogBinding form) {
        Object tag = form.leaveTypeHolder.getTag();
    }

    /**
     * Both colors are resolved once and shared by the two listeners. The full and half buttons get
     * listeners that differ only in their last argument.
     */
    public static final void setupToggleButtons(LeaveManageDialogBinding binding, String str) {
        Context context = binding.root.getContext();
        int color = context.getColor(R.color.brand_orange);
        int color2 = context.getColor(R.color.white);
        binding.fullButton.setOnClickListener(new ImageSizeClickListener(binding, color, color2, context, 0));
        binding.halfButton.setOnClickListener(new ImageSizeClickListener(binding, color, color2, context, 1));
    }

    public static final void updateToggleState(LeaveManageDialogBinding binding, int i, int i2, Context context, String str) {
        View view = binding.leaveTypeHolder;
        MaterialButton materialButton = binding.halfButton;
        MaterialButton materialButton2 = binding.fullButton;
        // The selected-type text is the formatted resource with the label computed from context
        // and str.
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
        // The list serves as a stack that starts with the root id alone.
        List mutableList = CollectionsKt.mutableListOf(new String[]{str});
        while (!mutableList.isEmpty()) {
            // Taking from the end gives last-in, first-out order, which makes the walk
            // depth-first.
            String str2 = (String) CollectionsKt.removeLast(mutableList);
            WorkInfo.State state = summaryDao.getState(str2);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                RoomDatabase database = (WorkDatabase_Impl) summaryDao.__db;
                // Room requires that this call not be made from inside a suspending transaction.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement cancelStatement = summaryDao.__preparedStmtOfSetCancelledState;
                // The statement comes from a shared pool. It is released in the outer finally even
                // when the update or transaction throws.
                SupportSQLiteStatement statement = cancelStatement.acquire();
                statement.bindString(1, str2);
                try {
                    // Each id is updated in its own transaction, so work cancelled earlier in the
                    // walk stays cancelled if a later update throws.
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
            // Dependents are pushed whether or not this id was updated. An id reachable through
            // two parents is visited once per path.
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
     * Arguments alternate name, value. An odd count or any null throws IllegalArgumentException.
     * Every entry is trimmed before validation.
     */
    public static Headers buildHeaders(String... namesAndValues) {
        // The varargs array is copied first, so the caller's array is never modified.
        String[] inputNamesAndValues = Arrays.copyOf(namesAndValues, namesAndValues.length);
        Intrinsics.checkNotNullParameter(inputNamesAndValues, "inputNamesAndValues");
        if (inputNamesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // Trimmed strings are written into this second copy while the originals are read from the
        // first.
        String[] strArr = Arrays.copyOf(inputNamesAndValues, inputNamesAndValues.length);
        int length = strArr.length;
        int i2 = 0;
        for (int i = 0; i < length; i++) {
            if (strArr[i] == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            // Example: (" Accept", "text/plain ") becomes ("Accept", "text/plain") before the name
            // and value are checked.
            strArr[i] = StringsKt.trim(inputNamesAndValues[i]).toString();
        }
        // Names sit at even indices. With 4 entries the last name is at index 2, so each pair is
        // checked once.
        int last = ProgressionUtilKt.getProgressionLastElement(0, strArr.length - 1, 2);
        // With no arguments, last is -1 and the loop is skipped, which yields empty Headers.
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
        // The trimmed array is passed to Headers in its original order, name then value.
        return new Headers(strArr);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive, so a scale of exactly 1.3 counts as large.
        if (context.getResources().getConfiguration().fontScale >= 1.3f) {
            return true;
        }
        return false;
    }

    /**
     * If one bound is null, the other is formatted on its own. Years are dropped when both dates
     * fall in the current year. When both fall in another shared year, only the end shows it. When
     * the years differ, both show it.
     */
    public static Pair formatDateRange(Long l, Long l2) {
        // Both bounds null gives a pair of nulls rather than throwing.
        if (l == null && l2 == null) {
            return new Pair(null, null);
        }
        if (l == null) {
            return new Pair(null, formatDate(l2));
        }
        if (l2 == null) {
            return new Pair(formatDate(l), null);
        }
        // The current year comes from UtcDates, so this comparison uses the UTC year, not the
        // device's local year.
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
            // Same year but not the current one: the start shows month and day only, and the end
            // adds the year.
            String str = formatMonthDay(l.longValue(), Locale.getDefault());
            String formatYearMonthDay = formatYearMonthDay(l2.longValue(), Locale.getDefault());
            return new Pair(str, formatYearMonthDay);
        }
        // Different years: both sides carry their year, so the range cannot be read as lying
        // within one year.
        String formatYearMonthDay2 = formatYearMonthDay(l.longValue(), Locale.getDefault());
        String formatYearMonthDay3 = formatYearMonthDay(l2.longValue(), Locale.getDefault());
        return new Pair(formatYearMonthDay2, formatYearMonthDay3);
    }

    /**
     * The "MMMd" skeleton gives the month and day in the locale's order, without a year.
     */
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
            // Exceptions from the reflective call or from the null checks are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Single-date form of the rule in formatDateRange: the year appears only when it differs from
     * the current UTC year.
     */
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
            // At most 16 code points are examined, so a long buffer is judged only by its start.
            for (long i = 0L; i < 16L && !peek.exhausted(); i += 1L) {
                // Cannot fail here, because the loop condition has already checked that the peek
                // is not exhausted.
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
                // Reads from the peek's buffer, so only the peek advances. The original buffer
                // keeps its bytes.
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
}
