/*
 * Shows payment methods with single selection. The row whose id equals selectedId gets the
 * highlighted background and orange name, and every other row the plain card look. A click finds
 * the previously selected row, stores the new id, redraws both rows and then passes the option to
 * clickHandler. Selection is kept by id rather than by position, so it follows an option to a new
 * position if the list is reordered.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

import android.view.LayoutInflater;
import app.binding.ItemAddPaymentMethodBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    public final List<PaymentMethodOption> items;

    public final Function1<PaymentMethodOption, Unit> clickHandler;

    /**
     * Null until the first click, so at first no row is highlighted unless an option has a null
     * id, which areEqual counts as a match.
     */
    public String selectedId;

    public PaymentMethodAdapter(List<PaymentMethodOption> list, Function1<PaymentMethodOption, Unit> clickHandler) {
        Intrinsics.checkNotNullParameter(list, "items");
        // The caller's list is kept, not copied, so later edits to it show after the adapter is
        // notified.
        this.items = list;
        this.clickHandler = clickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PaymentMethodHolder holder = (PaymentMethodHolder) viewHolder;
        PaymentMethodOption option = (PaymentMethodOption) this.items.get(position);
        Intrinsics.checkNotNullParameter(option, "item");
        PaymentMethodAdapter paymentMethodAdapter = holder.adapter;
        boolean areEqual = Intrinsics.areEqual(option.id, paymentMethodAdapter.selectedId);
        ItemAddPaymentMethodBinding adapterRecord = holder.binding;
        View root = adapterRecord.getRoot();
        adapterRecord.paymentMethodIcon.setImageResource(option.iconRes);
        TextView nameText = adapterRecord.paymentMethodName;
        nameText.setText(option.name);
        adapterRecord.getRoot().setBackgroundResource(areEqual ? R.drawable.subscription_plan_strip_popular_bg : R.drawable.subscription_plan_strip_card_bg);
        nameText.setTextColor(root.getContext().getColor(areEqual ? R.color.brand_orange : R.color.brand_title_text));
        // A new listener is set on each bind, capturing this row's option and holder.
        root.setOnClickListener(v -> {
            // The old selection is looked up before the new one is written, so its row can be
            // redrawn without the highlight; -1 (nothing selected yet) redraws no old row.
            int previousIndex = -1;
            // The scan stops at the first match, so with duplicate ids only the first such row is
            // redrawn.
            for (int i = 0; i < paymentMethodAdapter.items.size(); i++) {
                if (Intrinsics.areEqual(paymentMethodAdapter.items.get(i).id, paymentMethodAdapter.selectedId)) {
                    previousIndex = i;
                    break;
                }
            }
            paymentMethodAdapter.selectedId = option.id;
            // getBindingAdapterPosition returns -1 while the row is removed or awaiting layout,
            // and then no current row is redrawn.
            int current = holder.getBindingAdapterPosition();
            if (previousIndex >= 0) {
                paymentMethodAdapter.notifyItemChanged(previousIndex);
            }
            if (current >= 0) {
                paymentMethodAdapter.notifyItemChanged(current);
            }
            // The handler runs after both redraws are queued, so it sees selectedId already
            // updated.
            paymentMethodAdapter.clickHandler.invoke(option);
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_payment_method, parent, false);
        // i8 holds the ID being checked, so the exception names the first missing view.
        int i8 = R.id.payment_method_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.payment_method_icon);
        if (imageView != null) {
            // The root must be a LinearLayout; it becomes the binding's root.
            LinearLayout linearLayout = (LinearLayout) inflate;
            i8 = R.id.payment_method_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.payment_method_name);
            if (textView != null) {
                // The root layout is also the highlighted panel.
                ItemAddPaymentMethodBinding adapterRecord = new ItemAddPaymentMethodBinding(linearLayout, imageView, textView);
                return new PaymentMethodHolder(this, adapterRecord);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i8);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
