/*
 * Shows retailer payments as card rows taken from the adapter's own list, in list order.
 * onCreateViewHolder inflates the payment layout, checks that each required child exists, and
 * wraps them in a SixViewRowBinding held by a PaymentViewHolder. onBindViewHolder builds the
 * amount, a title that flags pending-sync payments, a meta line of date, payment mode, receiver
 * and one extra detail, and a notes line. The more button is shown only when showActions is set,
 * and it gets a fresh listener carrying the adapter and the bound item on each bind.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.binding.SixViewRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.coroutine.InitializerFunction;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.DateUtils2;
import com.my.carocushion.data.response.RetailerPaymentItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

/**
 * RecyclerView adapter for retailer payments
 */
public final class RetailerPaymentAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder read this list directly. After the list changes,
     * RecyclerView has to be notified before rows reflect it.
     */
    public final ArrayList<RetailerPaymentItem> items;
    /**
     * Amounts are formatted as currency for the en-IN locale, whatever the device locale is.
     */
    public final NumberFormat currencyFormat;

    /**
     * Not called here; it is reached through the listener attached to the more button on each
     * bind.
     */
    public final kotlin.jvm.functions.Function2 listener;

    /**
     * Fixed at construction; when false, every row hides its more button.
     */
    public final boolean showActions;

    public RetailerPaymentAdapter(boolean showActions, kotlin.jvm.functions.Function2 listener) {
        this.showActions = showActions;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retailer_payment, parent, false);
        // As in the other adapters, id tracks the view being looked up, so the exception at the
        // end names the first missing child.
        int id = R.id.btnPaymentMore;
        ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnPaymentMore);
        if (moreButton != null) {
            id = R.id.paymentAmount;
            TextView amountText = (TextView) ViewBindings.findChildViewById(view, R.id.paymentAmount);
            if (amountText != null) {
                id = R.id.paymentMeta;
                TextView metaText = (TextView) ViewBindings.findChildViewById(view, R.id.paymentMeta);
                if (metaText != null) {
                    id = R.id.paymentNotes;
                    TextView notesText = (TextView) ViewBindings.findChildViewById(view, R.id.paymentNotes);
                    if (notesText != null) {
                        id = R.id.paymentTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.paymentTitle);
                        if (titleText != null) {
                            SixViewRowBinding binding = new SixViewRowBinding((MaterialCardView) view,
                                    moreButton, amountText, metaText, notesText, titleText, 8);
                            return new PaymentViewHolder(binding);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row contents come straight from the list, by the position RecyclerView passes in.
        RetailerPaymentItem item = items.get(position);
        PaymentViewHolder binding = (PaymentViewHolder) holder;
        MaterialCardView card = (MaterialCardView) binding.binding.b;
        ImageButton moreButton = (ImageButton) binding.binding.c;
        TextView notesView = (TextView) binding.binding.f;
        Context context = card.getContext();

        TextView amountView = (TextView) binding.binding.d;
        Double amount = item.getAmount();
        // A null amount is shown as zero currency, not left blank.
        double amountValue = amount != null ? amount.doubleValue() : 0.0;
        amountView.setText(currencyFormat.format(amountValue));

        TextView titleView = (TextView) binding.binding.g;
        Intrinsics.checkNotNull(context);
        Integer id = item.getId();
        int idValue = id != null ? id.intValue() : 0;
        // A payment counts as pending sync if any of three checks holds: a negative id, the
        // reference "pending_sync", or the payment number "PAY-PENDING" in any letter case. A null
        // id counts as 0, so it does not mark the payment pending.
        boolean pendingSync = idValue < 0 || Intrinsics.areEqual(item.getReference(), "pending_sync")
                || StringsKt.equals(item.getPaymentNumber(), "PAY-PENDING", true);
        String title;
        if (pendingSync) {
            title = context.getString(R.string.sale_badge_pending_sync);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        } else {
            title = item.getPaymentNumber();
            // A blank payment number is treated like a missing one, so it takes the fallback
            // below.
            if (title != null && StringsKt.isBlank(title)) {
                title = null;
            }
            if (title == null) {
                Integer paymentId = item.getId();
                // For example, id 7 gives "Payment #0007", while a longer id such as 12345 is kept
                // whole.
                if (paymentId != null) {
                    // A blank payment number falls back to the id, with the numeric part handled
                    // by padStart using width 4. Without an id, the 1-based row position is used, e.g.
                    // position 2 becomes "Payment #3".
                    title = "Payment #" + StringsKt.padStart(String.valueOf(paymentId.intValue()), 4, '0');
                } else {
                    title = "Payment #" + (position + 1);
                }
            }
        }

        titleView.setText(title);
        String paymentMode = item.getPaymentMode();
        // A missing payment mode shows as "cash", capitalised below to "Cash".
        if (paymentMode == null) {
            paymentMode = "cash";
        }

        // Only a lowercase first character is title-cased, using the default locale; the rest is
        // kept as it is. For example, "upi" becomes "Upi" and "UPI" stays "UPI". An empty mode
        // stays empty and still takes a slot in the meta line.
        if (paymentMode.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char firstChar = paymentMode.charAt(0);
            String firstText;
            if (Character.isLowerCase(firstChar)) {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                firstText = CharsKt.titlecase(firstChar, locale);
            } else {
                firstText = String.valueOf(firstChar);
            }

            StringBuilder withFirst = builder.append((Object) firstText);
            String rest = paymentMode.substring(1);
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            paymentMode = withFirst.append(rest).toString();
        }

        TimeZone timeZone = DateUtils2.indiaTimeZone;
        // The meta line always starts with the formatted payment date and then the mode.
        ArrayList<String> lines = CollectionsKt.arrayListOf(new String[]{DateUtils2.formatDate(item.getPaymentDate()), paymentMode});

        // A receiver line is added only for a non-blank name, formatted through the received-by
        // string.
        String receivedByName = item.getReceivedByName();
        if (receivedByName != null) {
            if (StringsKt.isBlank(receivedByName)) {
                receivedByName = null;
            }
            if (receivedByName != null) {
                lines.add(context.getString(R.string.payment_received_by_format, receivedByName));
            }
        }

        // At most one extra detail is chosen, by priority. Allocations come first, then the
        // invoice advance when the reference is "sale_advance" and a sale id exists. Then a
        // payment whose id is non-negative (or null) may use its notes, while a negative id or a
        // "pending_sync" reference gives the pending-sync label.
        String detail = null;
        Collection allocations = item.getAllocations();
        if (allocations != null && !allocations.isEmpty()) {
            // Allocations are joined with ", " with no limit (-1); how each allocation reads is
            // decided by the transform passed in.
            detail = CollectionsKt.joinToString(item.getAllocations(), ", ", "", "", -1, "...", new InitializerFunction(14));
        } else if (Intrinsics.areEqual(item.getReference(), "sale_advance") && item.getSaleId() != null) {
            detail = "Invoice advance";
        } else if (!Intrinsics.areEqual(item.getReference(), "pending_sync")) {
            Integer paymentId = item.getId();
            if ((paymentId != null ? paymentId.intValue() : 0) >= 0) {
                String itemNotes = item.getNotes();
                // Notes become the detail only when there is no non-blank receiver name; otherwise
                // detail stays null and nothing extra is added.
                if (itemNotes != null && !StringsKt.isBlank(itemNotes)) {
                    String receivedBy = item.getReceivedByName();
                    if (receivedBy == null || StringsKt.isBlank(receivedBy)) {
                        detail = item.getNotes();
                    }
                }
            } else {
                detail = context.getString(R.string.sale_badge_pending_sync);
            }
        } else {
            detail = context.getString(R.string.sale_badge_pending_sync);
        }

        // Add the detail only when no existing line already matches it
        if (detail != null && !StringsKt.isBlank(detail)) {
            // The check ignores letter case. For example, notes of "cash" are not added again when
            // the mode line already reads "Cash".
            boolean alreadyListed = false;
            for (int index = 0; index < lines.size(); index++) {
                if (StringsKt.equals(lines.get(index), detail, true)) {
                    alreadyListed = true;
                    break;
                }
            }
            if (!alreadyListed) {
                lines.add(detail);
            }
        }

        ((TextView) binding.binding.e).setText(CollectionsKt.joinToString(lines, "  ·  ", "", "", -1, "...", null));
        // Notes are also shown on their own line, and the whole line is hidden when they are null
        // or blank.
        notesView.setText(item.getNotes());

        String notes = item.getNotes();
        boolean visible = notes != null && !StringsKt.isBlank(notes);
        notesView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // Visibility is set on every bind, so a reused card matches this adapter's showActions.
        moreButton.setVisibility(showActions ? View.VISIBLE : View.GONE);

        // A new listener is made on each bind, so it carries the item now in this row, not one
        // from an earlier bind.
        moreButton.setOnClickListener(new ClickListener(0, this,item));
    }


    @Override
    public final int getItemCount() {
        // The row count is the size of the adapter's own list.
        return items.size();
    }
}
