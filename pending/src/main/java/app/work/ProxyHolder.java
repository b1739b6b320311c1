/*
 * Bundles two objects, primary and secondary, behind several callback interfaces, and each method
 * reads them as the types its own use needs. The uses are a Retrofit call over OkHttp, a Glide
 * source load, bottom-sheet window insets, a decoder-registry lookup, emoji span building,
 * solver-row printing and a pair of body streams. The constructors set kind to 0, 8 or 15 together
 * with a matching pair, but only toString reads kind. Every other method casts primary and
 * secondary blindly, so calling it on a holder built for another use throws ClassCastException.
 * primary is the only mutable field, because handleEmoji creates it on first use.
 */
package app.work;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.PriorityGoalRow;
import androidx.constraintlayout.core.SolverVariable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.EmojiProcessor;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.SourceGenerator;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.provider.ResourceDecoderRegistry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.my.carocushion.ui.SplashScreenActivity;

import connection.Connection;

import exchange.BodyInput;
import exchange.BodyOutput;

import functions.ViewFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import streams.AppLockPinSuccessBinding;
import streams.FlowCollector;
import streams.LedgerHost;

public class ProxyHolder implements EmojiProcessor.EmojiProcessCallback,
        OnApplyWindowInsetsListener,
        Callback,
        DataFetcher.DataCallback,
        FlowCollector {
    // Record: the cases/members that the built copy (src/main/java/app/work/ProxyHolder.java) leaves out; the rest of this class stands there.

    public final Object secondary;
    /**
     * Read only by toString, where 14 picks the solver-row format and every other value falls back
     * to Object.toString.
     */
    public final int kind;
    /**
     * Not final: handleEmoji assigns it lazily when it is still null.
     */
    public Object primary;

    /**
     * For a holder built from a connection, secondary is the BodyOutput wrapped around the
     * connection's output stream.
     */
    @Override
    public AppLockPinSuccessBinding getSource() {
        return (BodyOutput) secondary;
    }

    /**
     * Returns the spannable that handleEmoji built. For a holder whose primary starts null, this
     * stays null until a span has been applied.
     */
    @Override
    public Object getResult() {
        return (UnprecomputeTextOnModificationSpannable) primary;
    }

    /**
     * Non-fatal errors thrown by the callback are printed, not passed on to the caller.
     * throwIfFatal rethrows the rest first.
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        // The OkHttp Call argument is ignored. The Retrofit call held in secondary is what the
        // callback receives.
        try {
            ((retrofit2.Callback) primary).onFailure((retrofit2.OkHttpCall) secondary, exception);
        } catch (Throwable error) {
            retrofit2.Utils.throwIfFatal(error);
            error.printStackTrace();
        }
    }

    /**
     * secondary is the loader and primary is the load this holder was created for.
     */
    @Override
    public void onLoadFailed(Exception exc) {
        SourceGenerator sourceLoader = (SourceGenerator) secondary;
        ModelLoader.LoadData loadData = (ModelLoader.LoadData) primary;
        // The loader's current load is read when the callback arrives, not when this holder was
        // created.
        ModelLoader.LoadData currentLoadData = sourceLoader.loadData;
        // Ignore callbacks from a load that is no longer the current one
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        ((SourceGenerator) secondary).cb.onDataFetcherFailed(((SourceGenerator) secondary).originalKey, exc, ((ModelLoader.LoadData) primary).fetcher, ((ModelLoader.LoadData) primary).fetcher.getDataSource());
    }

    @Override
    public void onDataReady(Object obj) {
        SourceGenerator sourceLoader = (SourceGenerator) secondary;
        ModelLoader.LoadData loadData = (ModelLoader.LoadData) primary;
        // Same staleness test as onLoadFailed, so a finished load that was replaced delivers
        // nothing.
        ModelLoader.LoadData currentLoadData = sourceLoader.loadData;
        // This is a reference comparison, so another LoadData instance for the same source still
        // counts as stale.
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        // Re-reads the same two objects as above. Nothing between the test and here changes them.
        SourceGenerator readyLoader = (SourceGenerator) secondary;
        ModelLoader.LoadData readyLoadData = (ModelLoader.LoadData) primary;
        DiskCacheStrategy cachePolicy = readyLoader.helper.getDiskCacheStrategy();
        // Null data, or data from a source the cache policy rejects, goes straight to the
        // callback. Otherwise the data is stored in dataToCache and the callback is asked to
        // reschedule instead of receiving it.
        if (obj == null || !cachePolicy.isDataCacheable(readyLoadData.fetcher.getDataSource())) {
            readyLoader.cb.onDataFetcherReady(readyLoadData.sourceKey, obj, readyLoadData.fetcher, readyLoadData.fetcher.getDataSource(), readyLoader.originalKey);
        } else {
            // The data is kept on the loader rather than handed to the callback now.
            readyLoader.dataToCache = obj;
            readyLoader.cb.reschedule();
        }
    }

    /**
     * Parsing and delivery are guarded separately. A parse failure goes to onFailure and returns,
     * so onResponse never runs without a response. An exception thrown from onResponse is printed,
     * not sent to onFailure.
     */
    @Override
    public void onResponse(Call call, Response httpResponse) {
        // primary is the Retrofit callback and secondary the Retrofit call it belongs to.
        retrofit2.Callback callback = (retrofit2.Callback) primary;
        retrofit2.OkHttpCall employeePieceEntriesViewModel = (retrofit2.OkHttpCall) secondary;
        retrofit2.Response apiResponse;
        try {
            // Converts the OkHttp response into a Retrofit response. throwIfFatal lets fatal
            // errors escape before anything is reported.
            apiResponse = employeePieceEntriesViewModel.parseResponse(httpResponse);
        } catch (Throwable parseError) {
            retrofit2.Utils.throwIfFatal(parseError);
            try {
                callback.onFailure(employeePieceEntriesViewModel, parseError);
            } catch (Throwable callbackError) {
                retrofit2.Utils.throwIfFatal(callbackError);
                callbackError.printStackTrace();
            }
            return;
        }
        try {
            // Reached only after a successful parse, so apiResponse is always assigned here.
            callback.onResponse(employeePieceEntriesViewModel, apiResponse);
        } catch (Throwable error) {
            retrofit2.Utils.throwIfFatal(error);
            error.printStackTrace();
        }
    }

    @Override
    public LedgerHost getKey() {
        return (BodyInput) primary;
    }

    /**
     * Padding is rebuilt from the stored initial values plus the current insets, not added to the
     * view's current padding, so repeated inset dispatches do not pile up. For example, start
     * padding 16 and left inset 24 give 40 on every call, never 64 on the second.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // primary supplies the flags and the behavior, and secondary the view's padding as first
        // recorded.
        androidx.appcompat.app.s0_2 insetsState = (androidx.appcompat.app.s0_2) primary;
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) secondary;
        int startPadding = initialPadding.start;
        int endPadding = initialPadding.end;
        int bottomPadding = initialPadding.bottom;
        // The left, top and right values come from barInsets. gestureInsets contributes only its
        // bottom.
        Insets barInsets = windowInsetsCompat.getInsets(519);
        Insets gestureInsets = windowInsetsCompat.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) insetsState.h;
        int insetTop = barInsets.top;
        int insetRight = barInsets.right;
        int insetLeft = barInsets.left;
        // insetTop is stored on every dispatch, whatever the padding and margin flags say.
        bottomSheetBehavior.insetTop = insetTop;
        // In RTL the end padding goes on the left and the start padding on the right.
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean padBottom = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (padBottom) {
            // The inset is stored on the behavior and added to the initial bottom padding. Initial
            // bottom 8 and an inset of 48 give 56.
            paddingBottom = (bottomSheetBehavior.insetBottom = windowInsetsCompat.getSystemWindowInsetBottom()) + bottomPadding;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // Example for LTR: start padding 16 plus a left inset of 24 gives 40. In RTL the end
            // padding is used instead of the start padding.
            paddingLeft = (isRtl ? endPadding : startPadding) + insetLeft;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            // Mirrors the left side: in LTR the end padding plus the right inset, in RTL the start
            // padding plus the right inset.
            paddingRight = (isRtl ? startPadding : endPadding) + insetRight;
        }
        // Margins are written only when they differ, and setLayoutParams runs only if one changed,
        // so an unchanged inset does not request a new layout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            marginsChanged = true;
        }
        // The top margin follows the bar inset's top. It is compared first, so an equal value does
        // not mark the margins as changed.
        if (bottomSheetBehavior.marginTopSystemWindowInsets) {
            int topMargin = marginLayoutParams.topMargin;
            int top = barInsets.top;
            if (topMargin != top) {
                marginLayoutParams.topMargin = top;
                marginsChanged = true;
            }
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is left as the view already has it. Only left, right and bottom are
        // recomputed.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // This flag, read from primary, decides whether the gesture inset is copied onto the
        // behavior.
        boolean handleGestureInsets = insetsState.g;
        if (handleGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        if (padBottom || handleGestureInsets) {
            // The peek height is recomputed only when the bottom padding or the gesture inset may
            // have changed.
            bottomSheetBehavior.updatePeekHeight(false);
        }
        // The insets are returned unchanged, not consumed.
        return windowInsetsCompat;
    }

    /**
     * The result follows name registration order, then entry order. Names without a list are
     * skipped and each toClass appears once. Nothing matching gives an empty list, never null.
     */
    public synchronized ArrayList findAssignableTypes(Class cls, Class cls2) {
        // Called on this holder, the lock is the holder itself, so concurrent lookups on it are
        // serialized.
        ArrayList arrayList;
        arrayList = new ArrayList();
        // primary is the ordered list of names, and secondary maps each name to its list of
        // entries.
        for (String str : (ArrayList<String>) primary) {
            List list = (List) ((HashMap) secondary).get(str);
            if (list == null) {
                continue;
            } else {
                for (ResourceDecoderRegistry.Entry entry : (List<ResourceDecoderRegistry.Entry>) list) {
                    // Example: an entry with dataClass InputStream and resourceClass Bitmap
                    // matches cls FileInputStream with cls2 Object. The Bitmap is added only if no
                    // earlier entry has added it already.
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass)
                            && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * primary is created on the first span applied. A Spannable is passed in as is; any other text
     * is first copied into a SpannableString. Metadata preferring system rendering gets no span but
     * still returns true.
     */
    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata) {
        if (metadata.isPreferredSystemRender()) {
            return true;
        }
        if (primary == null) {
            // The wrapper is created around the first text seen. Later spans are set on that same
            // wrapper, even if a different charSequence is passed.
            primary = new UnprecomputeTextOnModificationSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((UnprecomputeTextOnModificationSpannable) primary).setSpan(new TypefaceEmojiSpan(metadata), start, end, 33);
        return true;
    }

    @Override
    public String toString() {
        // Prints goalStrengthVector[0] through [8], so it needs at least 9 entries. The
        // PriorityGoalRow constructor leaves primary null, which prints "[ ] null".
        switch (kind) {
            case 14:
                String str = "[ ";
                // A null variable skips the strength values but still prints the brackets.
                SolverVariable variable = (SolverVariable) primary;
                if (variable != null) {
                    int index = 0;
                    while (index < 9) {
                        String next = str + ((SolverVariable) primary).goalStrengthVector[index] + " ";
                        index++;
                        str = next;
                    }
                }
                // The variable's own toString follows the bracketed strengths.
                return str + "] " + ((SolverVariable) primary);
            default:
                return super.toString();
        }
    }

    /**
     * kind 0. The database is kept in primary, and secondary is a NetworkHelper built from the
     * same database.
     */
    public ProxyHolder(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 0;
        this.primary = workDatabase_Impl;
        this.secondary = new NetworkHelper(workDatabase_Impl, 3);
    }

    /**
     * this is handed to the factory before secondary is assigned, so the factory must not reach
     * getContainer during construction.
     */
    public ProxyHolder(SplashScreenActivity splashScreenActivity) {
        // kind 8. The lazy value is not computed here: the factory runs only when secondary's
        // value is first requested.
        this.kind = 8;
        this.primary = splashScreenActivity;
        ViewFactory viewFactory = new ViewFactory(0, this);
        this.secondary = LazyKt.lazy(viewFactory);
    }

    /**
     * Both wrappers use the streams of the same connection.
     */
    public ProxyHolder(com.bumptech.glide.m_2 owner) {
        // kind 15. getKey then returns the input wrapper and getSource the output wrapper.
        this.kind = 15;
        Connection conn = (Connection) owner.j_2;
        this.primary = new BodyInput(owner, conn.streams().input(), -1L, true);
        this.secondary = new BodyOutput(owner, conn.streams().output(), -1L, true);
    }
}
