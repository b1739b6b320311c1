/*
 * Pairs two untyped slots with a kind code set by each constructor, and each method casts the
 * slots to the types its role needs. The roles shown are a splash-screen activity with a lazily
 * built overlay container, a string-keyed registry of lists, a work processor with the task
 * executor used to stop work, and sets of views from which only some are kept.
 */
package app.work;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.core.PriorityGoalRow;
import androidx.constraintlayout.core.SolverVariable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.utils.StopWorkRunnable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.provider.ResourceDecoderRegistry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.ui.SplashScreenActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// Shared holder; what primary and secondary hold depends on kind.
public class ProxyHolder {

    public final Object secondary;
    public final int kind;
    /**
     * The only slot that can be reassigned after construction.
     */
    public Object primary;

    /**
     * Attaches the overlay container to the root of the activity's content view, and nothing is
     * added if that root is not a ViewGroup. The first call forces the lazy container to be built.
     */
    public void addSplashView() {
        ViewGroup viewGroup;
        View rootView = ((ViewGroup) ((SplashScreenActivity) primary).findViewById(android.R.id.content)).getRootView();
        if (rootView instanceof ViewGroup) {
            viewGroup = (ViewGroup) rootView;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            viewGroup.addView(getContainer());
        }
    }

    /**
     * Records the key once in the ordered list in primary, then returns its list from the map in
     * secondary, creating an empty one on first use. Repeated calls with the same key add no
     * duplicate name and return the same list object, and synchronization keeps concurrent callers
     * from creating two lists.
     */
    public synchronized List getOrCreateList(String str) {
        List arrayList;
        if (!((ArrayList) primary).contains(str)) {
            ((ArrayList) primary).add(str);
        }
        arrayList = (List) ((HashMap) secondary).get(str);
        if (arrayList == null) {
            arrayList = new ArrayList();
            ((HashMap) secondary).put(str, arrayList);
        }
        return arrayList;
    }

    /**
     * The Lazy in secondary returns the same container on every call.
     */
    public ViewGroup getContainer() {
        return (ViewGroup) ((Lazy) secondary).getValue();
    }

    /**
     * Detaches the container from whatever ViewGroup holds it; a container with no such parent is
     * left untouched.
     */
    public void removeContainer() {
        ViewGroup viewGroup;
        ViewParent parent = getContainer().getParent();
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            viewGroup.removeView(getContainer());
        }
    }

    /**
     * Stops the work for this token off the caller's thread by queueing a StopWorkRunnable on the
     * task executor with the given reason.
     */
    public void stopWork(StartStopToken workSpecId, int reason) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        ((TaskExecutor) secondary).executeOnTaskThread(new StopWorkRunnable((Processor) primary, workSpecId, false, reason));
    }

    public ProxyHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Registry form used by getOrCreateList: a list of keys in first-use order plus a key-to-list
     * map.
     */
    public ProxyHolder() {
        this.kind = 6;
        this.primary = new ArrayList();
        this.secondary = new HashMap();
    }

    public ProxyHolder(Object obj, Object obj2, int kind, boolean flag) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Only secondary is set here, so primary stays null.
     */
    public ProxyHolder(PriorityGoalRow goalRow) {
        this.kind = 14;
        this.secondary = goalRow;
    }

    /**
     * Keeps just the text view and the list from this set of views.
     */
    public ProxyHolder(LinearLayout linearLayout, ImageButton imageButton, TextView textView, RecyclerView recyclerView, TextInputEditText textInputEditText) {
        this.kind = 11;
        this.primary = textView;
        this.secondary = recyclerView;
    }

    /**
     * Work-stopping form used by stopWork; a null processor or executor is rejected before
     * anything is stored.
     */
    public ProxyHolder(Processor processor, TaskExecutor adapterRecord) {
        this.kind = 9;
        Intrinsics.checkNotNullParameter(processor, "processor");
        Intrinsics.checkNotNullParameter(adapterRecord, "workTaskExecutor");
        this.primary = processor;
        this.secondary = adapterRecord;
    }
}
