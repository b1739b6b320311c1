/*
 * A RecyclerView adapter that shows car model records as cards. onCreateViewHolder inflates the
 * row layout, checks that each required child view exists and wraps them in a binding.
 * onBindViewHolder fills the upper-cased name and the in-stock and out-of-stock counts, then wires
 * the card and the menu button to listener objects. The listeners receive this adapter and the
 * bound record. The four public show flags are mutable state read at bind time, so a change takes
 * effect only on rows bound after it. The five callbacks are stored in the order the constructor
 * receives them.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ClickActionListener;
import com.my.carocushion.data.response.CarDetailModel;

import app.binding.CarModelsItemviewBinding;
import kotlin.jvm.functions.Function1;
import app.listeners.StatementActionClickListener;

import java.util.List;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import kotlin.text.StringsKt;

public final class CarModelAdapter extends RecyclerView.Adapter {
    public final List carModels;
    public final Context context;
    public final Function1 onItemClick;
    public final Function1 onEditClick;
    public final Function1 onDeleteClick;
    public final Function1 onDuplicateClick;
    public final Function1 onAddChildClick;
    /**
     * All four flags start false in the constructor, so the menu button stays hidden until a
     * caller sets at least one. showDetailAction on its own is not enough: the record must also
     * allow a nested child level.
     */
    public boolean showEditAction;
    public boolean showDeleteAction;
    public boolean showStockAction;
    public boolean showDetailAction;

    /**
     * The list is stored by reference rather than copied, so later changes to it show through
     * getItemCount and onBindViewHolder. The callbacks map in order to item, edit, delete,
     * duplicate and add-child.
     */
    public CarModelAdapter(List list, Context context, Function1 clickCallback, Function1 clickCallback2, Function1 clickCallback3, Function1 clickCallback4, Function1 clickCallback5) {
        this.carModels = list;
        this.context = context;
        this.onItemClick = clickCallback;
        this.onEditClick = clickCallback2;
        this.onDeleteClick = clickCallback3;
        this.onDuplicateClick = clickCallback4;
        this.onAddChildClick = clickCallback5;
        this.showEditAction = false;
        this.showDeleteAction = false;
        this.showStockAction = false;
        this.showDetailAction = false;
    }

    @Override
    public int getItemCount() {
        return this.carModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CatalogViewHolder catalogViewHolder = (CatalogViewHolder) holder;
        final CarDetailModel carDetailModel = (CarDetailModel) this.carModels.get(i);
        final CarModelsItemviewBinding binding = catalogViewHolder.binding;
        final MaterialCardView materialCardView = binding.getRoot();
        final View modelMenuButton = binding.modelMenuBtn;
        TextView outOfStockCountText = binding.outOfStockCountText;
        TextView inStockCountText = binding.inStockCountText;
        // Checked state, selected state and background are reset on every bind, so a recycled card
        // does not keep the look of the row it showed before.
        materialCardView.setChecked(false);
        MaterialCardView materialCardView2 = binding.getRoot();
        materialCardView2.setSelected(false);
        Context context = this.context;
        materialCardView2.setCardBackgroundColor(ContextCompat.getColor(context, R.color.car_model_card_background));
        TextView textView = binding.carModelName;
        String modelName = carDetailModel.getModelName();
        // A null name becomes an empty string. Upper-casing with Locale.ROOT keeps the result the
        // same whatever the device language.
        String strTrim = modelName != null ? StringsKt.trim(modelName).toString() : null;
        if (strTrim == null) {
            strTrim = "";
        }
        String upperCase = strTrim.toUpperCase(Locale.ROOT);
        textView.setText(upperCase);
        Integer inStockQty = carDetailModel.getInStockQty();
        // A null quantity or count is treated as 0, so missing data simply hides the matching
        // label.
        int iIntValue = inStockQty != null ? inStockQty.intValue() : 0;
        Integer inStockCount = carDetailModel.getInStockCount();
        int iIntValue2 = inStockCount != null ? inStockCount.intValue() : 0;
        Integer outOfStockCount = carDetailModel.getOutOfStockCount();
        int iIntValue3 = outOfStockCount != null ? outOfStockCount.intValue() : 0;
        // The in-stock label shows when either number is positive, and the quantity wins over the
        // count. For example, quantity 0 and count 3 shows 3, while quantity 5 and count 3 shows
        // 5.
        if (iIntValue > 0 || iIntValue2 > 0) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            inStockCountText.setVisibility(0);
            String string = context.getString(R.string.car_model_in_stock_count, Integer.valueOf(iIntValue > 0 ? iIntValue : iIntValue2));
            inStockCountText.setText(string);
        } else {
            inStockCountText.setVisibility(8);
        }
        if (iIntValue3 > 0) {
            outOfStockCountText.setVisibility(0);
            // The out-of-stock number goes to the format string as a String, while the in-stock
            // number goes as an Integer, so each string resource must accept that argument type.
            String string2 = context.getString(R.string.car_models_header_out_of_stock, String.valueOf(iIntValue3));
            outOfStockCountText.setText(string2);
        } else {
            outOfStockCountText.setVisibility(8);
        }
        // The counts row is collapsed only when both labels are gone, so a record with no stock
        // data takes no vertical space.
        binding.modelStockCountsRow.setVisibility((inStockCountText.getVisibility() == 0 || outOfStockCountText.getVisibility() == 0) ? 0 : 8);
        materialCardView2.setOnClickListener(new ClickActionListener(binding, this, carDetailModel, 27));
        // The detail action counts only when the flag is on and the record says it can take a
        // nested child level.
        final boolean z = this.showDetailAction && carDetailModel.canAddNestedChildLevel();
        // The menu button is shown if any action is available; a row with nothing to offer has no
        // button.
        final boolean z2 = this.showEditAction || this.showDeleteAction || this.showStockAction || z;
        modelMenuButton.setVisibility(z2 ? 0 : 8);
        // The listener receives both computed booleans along with this adapter and the record, so
        // it sees the same choice that set the button's visibility.
        modelMenuButton.setOnClickListener(new StatementActionClickListener(z2, this, z, carDetailModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_models_itemview, parent, false);
        // i2 always holds the ID being checked, so the exception below can name the first view
        // that is missing.
        int i2 = R.id.car_model_image;
        // The image, actions row and chevron are only checked for presence; they are not kept in
        // the binding.
        if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.car_model_image)) != null) {
            i2 = R.id.car_model_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.car_model_name);
            if (textView != null) {
                i2 = R.id.in_stock_count_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.in_stock_count_text);
                if (textView2 != null) {
                    i2 = R.id.model_actions_row;
                    if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.model_actions_row)) != null) {
                        i2 = R.id.model_chevron_icon;
                        if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.model_chevron_icon)) != null) {
                            i2 = R.id.model_menu_btn;
                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.model_menu_btn);
                            if (imageButton != null) {
                                i2 = R.id.model_stock_counts_row;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.model_stock_counts_row);
                                if (linearLayout != null) {
                                    i2 = R.id.out_of_stock_count_text;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.out_of_stock_count_text);
                                    if (textView3 != null) {
                                        // The layout root must be a MaterialCardView, since it is
                                        // cast directly.
                                        return new CatalogViewHolder(new CarModelsItemviewBinding((MaterialCardView) viewInflate, textView, textView2, imageButton, linearLayout, textView3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup above returns null; the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }
}
