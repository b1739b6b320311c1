/*
 * Wraps a subscription plan strip row. Once per holder, at construction, it configures the row's
 * NestedScrollView so the content takes no part in nested scrolling and shows no scrollbar or
 * overscroll glow. Touches on the content go to a ScrollGestureTouchListener, which is given the
 * system touch slop and four fresh float and boolean holders.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.my.carocushion.Utils.ScrollGestureTouchListener;

import app.listeners.EmployeeAndPlanAdapter;
import app.binding.ItemSubscriptionPlanStripBinding;

import kotlin.jvm.internal.Ref;

/**
 * ViewHolder whose nested scroll content handles its own touch gestures.
 */
public final class ScrollStateViewHolder extends RecyclerView.ViewHolder {
    public final EmployeeAndPlanAdapter listener;
    public final ItemSubscriptionPlanStripBinding binding;

    public ScrollStateViewHolder(EmployeeAndPlanAdapter listener, ItemSubscriptionPlanStripBinding binding) {
        super(binding.rootView);
        this.listener = listener;
        this.binding = binding;
        NestedScrollView content = (NestedScrollView) binding.content;
        content.setNestedScrollingEnabled(false);
        content.setVerticalScrollBarEnabled(false);
        content.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int touchSlop = ViewConfiguration.get(content.getContext()).getScaledTouchSlop();
        // Each holder creates its own Ref objects, so gesture state is never shared between rows.
        // The floats start at 0 and the flags at false.
        Ref.FloatRef firstState = new Ref.FloatRef();
        Ref.FloatRef secondState = new Ref.FloatRef();
        Ref.BooleanRef firstFlag = new Ref.BooleanRef();
        Ref.BooleanRef secondFlag = new Ref.BooleanRef();
        content.setOnTouchListener(new ScrollGestureTouchListener(firstState, secondState, firstFlag, secondFlag, touchSlop));
    }
}
