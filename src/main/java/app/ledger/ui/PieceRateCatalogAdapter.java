/*
 * Lists piece-rate items as cards showing a name, a currency amount and optional edit and delete
 * buttons. The constructor fixes the list, the two visibility flags, the two callbacks and an
 * en-IN currency format. onCreateViewHolder inflates the card and checks its child views.
 * onBindViewHolder fills them by position and attaches fresh click listeners that carry the item.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ItemPieceRateCatalogBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.data.response.PieceRateItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class PieceRateCatalogAdapter extends RecyclerView.Adapter {

    /**
     * Both flags are fixed at construction and apply to every row alike.
     */
    public final boolean showEdit;
    public final boolean showDelete;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final NumberFormat currencyFormat;

    /**
     * The list is held as given; getItemCount() reads its current size on each call.
     */
    public final List items;

    public PieceRateCatalogAdapter(
            List items,
            boolean showEdit,
            boolean showDelete,
            Function1 onEdit,
            Function1 onDelete
    ) {
        super();

        this.items = items;
        this.showEdit = showEdit;
        this.showDelete = showDelete;
        this.onEdit = onEdit;
        this.onDelete = onDelete;

        // The currency format keeps zero to two fraction digits, so a rate of 150.0 prints with no
        // decimals and 150.5 with one.
        Locale locale = new Locale("en", "IN");
        NumberFormat fmt = NumberFormat.getCurrencyInstance(locale);
        fmt.setMaximumFractionDigits(2);
        fmt.setMinimumFractionDigits(0);

        currencyFormat = fmt;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PieceRateViewHolder rateHolder = (PieceRateViewHolder) holder;
        // The cast assumes the list holds PieceRateItem values; any other element type throws
        // ClassCastException here.
        PieceRateItem item = (PieceRateItem) items.get(position);

        ItemPieceRateCatalogBinding binding = rateHolder.binding;
        TextView nameText = binding.pieceRateName;
        ImageButton deleteButton = binding.btnPieceRateDelete;
        ImageButton editButton = binding.btnPieceRateEdit;

        // A null name shows as empty text and a null rate as a zero amount, so incomplete items
        // still bind.
        String name = item.getName();
        nameText.setText(name != null ? name : "");

        Double rateValue = item.getRate();
        double rate = rateValue != null ? rateValue.doubleValue() : 0.0;
        binding.pieceRateAmount.setText(currencyFormat.format(rate));

        boolean canEdit = showEdit;
        editButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        boolean canDelete = showDelete;
        deleteButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);

        // The actions row is hidden only when both buttons are hidden. With just one flag set, the
        // row stays visible and holds that one button.
        binding.pieceRateActionsRow.setVisibility(canEdit || canDelete ? View.VISIBLE : View.GONE);

        // New listeners on every bind tie each button to the item now in this row, so a recycled
        // holder never acts on the item it showed earlier. The last argument is 0 for the edit
        // button and 1 for the delete button.
        editButton.setOnClickListener(new PieceRateClickListener(this, item, 0));
        deleteButton.setOnClickListener(new PieceRateClickListener(this, item, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_piece_rate_catalog, parent, false);
        // id tracks the view being looked up, so the throw at the end names the first child that
        // is missing. The checks run in the order delete, edit, actions row, amount, name.
        int id = R.id.btnPieceRateDelete;

        ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(itemView, id);

        if (deleteButton != null) {
            id = R.id.btnPieceRateEdit;

            ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(itemView, id);

            if (editButton != null) {
                id = R.id.pieceRateActionsRow;

                LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(itemView, id);

                if (actionsRow != null) {
                    id = R.id.pieceRateAmount;

                    TextView amountText = (TextView) ViewBindings.findChildViewById(itemView, id);

                    if (amountText != null) {
                        id = R.id.pieceRateName;

                        TextView nameText = (TextView) ViewBindings.findChildViewById(itemView, id);

                        if (nameText != null) {
                            // The root must be a MaterialCardView, or this cast throws
                            // ClassCastException.
                            MaterialCardView cardView = (MaterialCardView) itemView;

                            ItemPieceRateCatalogBinding binding =
                                    new ItemPieceRateCatalogBinding(
                                            cardView,
                                            deleteButton,
                                            editButton,
                                            actionsRow,
                                            amountText,
                                            nameText
                                    );

                            PieceRateViewHolder holder = new PieceRateViewHolder(binding);

                            return holder;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returns null; for example, a layout lacking pieceRateAmount
        // fails with that id's resource name.
        String arg = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(arg));
    }
}
