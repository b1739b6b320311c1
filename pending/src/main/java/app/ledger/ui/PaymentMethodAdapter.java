package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.b_2;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ClickActionListener;

import android.view.LayoutInflater;
import app.work.AdapterRecord;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Lists payment methods and highlights the one whose id equals selectedId.
 */
public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    public final List items;

    public final b_2 clickHandler;

    /**
     * Rows are not rebound when this changes, so a change needs a notify call to update the
     * highlight.
     */
    public String selectedId;

    public PaymentMethodAdapter(List list, b_2 clickHandler) {
        Intrinsics.checkNotNullParameter(list, "items");
        // The list is stored by reference, so outside changes show only after a notify call.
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
        // This comparison is null-safe: with no selection, only an option whose id is null would
        // be highlighted.
        boolean areEqual = Intrinsics.areEqual(option.id, paymentMethodAdapter.selectedId);
        AdapterRecord adapterRecord = holder.binding;
        View root = (LinearLayout) adapterRecord.root;
        ((ImageView) adapterRecord.container).setImageResource(option.iconRes);
        TextView nameText = (TextView) adapterRecord.icon;
        nameText.setText(option.name);
        ((LinearLayout) adapterRecord.panel).setBackgroundResource(areEqual ? R.drawable.subscription_plan_strip_popular_bg : R.drawable.subscription_plan_strip_card_bg);
        nameText.setTextColor(root.getContext().getColor(areEqual ? R.color.brand_orange : R.color.brand_title_text));
        root.setOnClickListener(new ClickActionListener(paymentMethodAdapter, option, holder, 26));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_payment_method, parent, false);
        // i8 tracks the id being looked up, so the exception names the first missing view, icon
        // before name.
        int i8 = R.id.payment_method_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.payment_method_icon);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            i8 = R.id.payment_method_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.payment_method_name);
            if (textView != null) {
                // The root layout is passed twice because it serves as both root and panel.
                AdapterRecord adapterRecord = new AdapterRecord(linearLayout, imageView, linearLayout, textView, 16);
                return new PaymentMethodHolder(this, adapterRecord);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i8);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
