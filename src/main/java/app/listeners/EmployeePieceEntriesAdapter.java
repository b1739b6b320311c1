/*
 * Shows a list of per-day piece work entries in a RecyclerView, one card per entry. The public
 * entries field starts empty and getItemCount reads its size. onCreateViewHolder inflates each
 * card and checks its child views, and onBindViewHolder fills them from the entry and from
 * settings on the owning activity, such as its currency format and manage permission. The card,
 * its edit button and its delete button each get an EmployeePieceDayClickListener that carries
 * this adapter, the entry and a kind.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemEmployeePieceEntryBinding;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.data.response.EmployeePieceDayEntry;
import com.my.carocushion.data.response.EmployeePieceLineItem;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class EmployeePieceEntriesAdapter extends RecyclerView.Adapter {

    public final EmployeePieceEntriesActivity activity;

    public final EmployeePieceEntriesCallback openCallback;

    public final EmployeePieceEntriesCallback editCallback;

    public final EmployeePieceEntriesCallback deleteCallback;

    /**
     * Must hold EmployeePieceDayEntry objects, because onBindViewHolder casts each element; the
     * initial empty list gives zero rows until it is replaced.
     */
    public List entries;

    public EmployeePieceEntriesAdapter(EmployeePieceEntriesActivity employeePieceEntriesActivity, EmployeePieceEntriesCallback employeePieceEntriesCallback, EmployeePieceEntriesCallback employeePieceEntriesCallback2, EmployeePieceEntriesCallback employeePieceEntriesCallback3) {
        this.activity = employeePieceEntriesActivity;
        this.openCallback = employeePieceEntriesCallback;
        this.editCallback = employeePieceEntriesCallback2;
        this.deleteCallback = employeePieceEntriesCallback3;
        this.entries = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast depends on onCreateViewHolder, which only ever returns ItemViewHolder2.
        ItemViewHolder2 otRowViewHolder = (ItemViewHolder2) viewHolder;
        ItemEmployeePieceEntryBinding appLockPinOtpBinding = otRowViewHolder.binding;
        EmployeePieceDayEntry employeePieceDayEntry = (EmployeePieceDayEntry) this.entries.get(position);
        // An entry already counted in a salary run can no longer be edited
        boolean inSalary = employeePieceDayEntry.getIncludedInEarningId() != null;
        EmployeePieceEntriesActivity employeePieceEntriesActivity = this.activity;
        TextView textView = appLockPinOtpBinding.dateText;
        MaterialCardView materialCardView = (MaterialCardView) appLockPinOtpBinding.rootCard;
        ImageButton imageButton = (ImageButton) appLockPinOtpBinding.deleteButton;
        ImageButton imageButton2 = (ImageButton) appLockPinOtpBinding.editButton;
        TextView textView2 = (TextView) appLockPinOtpBinding.statusText;
        textView.setText(employeePieceEntriesActivity.formatEntryDate(employeePieceDayEntry.getEntryDate()));
        TextView textView3 = appLockPinOtpBinding.amountText;
        NumberFormat numberFormat = employeePieceEntriesActivity.currency;
        Double amount = employeePieceDayEntry.getAmount();
        // A missing amount is shown as 0.0 in the activity's currency format rather than left
        // blank.
        textView3.setText(numberFormat.format(amount != null ? amount.doubleValue() : 0.0d));
        Double pieces = employeePieceDayEntry.getPieces();
        // Pieces also default to 0.0 when absent, then go through the activity's quantity
        // formatter before filling the pieces string resource.
        appLockPinOtpBinding.piecesText.setText(employeePieceEntriesActivity.getString(R.string.employee_piece_entry_pcs, employeePieceEntriesActivity.formatPiecesQty(pieces != null ? pieces.doubleValue() : 0.0d)));
        List<EmployeePieceLineItem> lines = employeePieceDayEntry.getLines();
        ArrayList arrayList = new ArrayList();
        for (EmployeePieceLineItem employeePieceLineItem : lines) {
            String name = employeePieceLineItem.getName();
            // Keeps a name only when it is non-null and has a non-whitespace character; null and
            // blank names are dropped.
            String lineName = name != null ? StringsKt.isBlank(name) ^ true ? name : null : null;
            if (lineName != null) {
                arrayList.add(lineName);
            }
        }
        // Joins the kept names with ", " and a limit of -1, so nothing is cut short; lines named
        // Cutting, a blank one and Stitching give "Cutting, Stitching".
        String meta = CollectionsKt.joinToString(CollectionsKt.filterNotNull(arrayList), ", ", "", "", -1, "...", null);
        // With no usable line names the description is used instead, and a null or blank
        // description becomes a dash, so the meta text is never empty.
        if (StringsKt.isBlank(meta)) {
            meta = employeePieceDayEntry.getDescription();
            if (meta == null) {
                meta = "";
            }
            if (StringsKt.isBlank(meta)) {
                meta = "—";
            }
        }
        appLockPinOtpBinding.metaText.setText(meta);
        // Salary status sets four things together: badge text, badge background, badge text color
        // and the accent view color.
        textView2.setText(inSalary ? R.string.employee_piece_entry_in_salary : R.string.employee_piece_entry_pending);
        textView2.setBackgroundResource(inSalary ? R.drawable.employee_badge_green_bg : R.drawable.employee_badge_amber_bg);
        textView2.setTextColor(employeePieceEntriesActivity.getColor(inSalary ? R.color.ledger_paid_text : R.color.brand_orange));
        appLockPinOtpBinding.accentView.setBackgroundColor(employeePieceEntriesActivity.getColor(inSalary ? R.color.ledger_paid_text : R.color.brand_orange));
        ((LinearLayout) appLockPinOtpBinding.actionsRow).setVisibility(employeePieceEntriesActivity.canManage && !inSalary ? 0 : 8);
        // Edit here and delete below use the same rule as the actions row above, written as
        // canManage && !inSalary and as its negation; 0 is VISIBLE and 8 is GONE, so with
        // canManage true and an earning id set, all three are gone.
        imageButton2.setVisibility((employeePieceEntriesActivity.canManage && !inSalary) ? 0 : 8);
        imageButton.setVisibility(!employeePieceEntriesActivity.canManage || inSalary ? 8 : 0);
        // Listeners are made anew on every bind, so a recycled card never keeps the previous
        // entry; kind 0 is the card, 1 edit and 2 delete.
        materialCardView.setOnClickListener(new EmployeePieceDayClickListener(this, employeePieceDayEntry, 0));
        imageButton2.setOnClickListener(new EmployeePieceDayClickListener(this, employeePieceDayEntry, 1));
        imageButton.setOnClickListener(new EmployeePieceDayClickListener(this, employeePieceDayEntry, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee_piece_entry, viewGroup, false);
        // missingId always holds the ID being looked up, so if a lookup returns null the exception
        // below names the first missing view.
        int missingId = R.id.btnPieceEntryDelete;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.btnPieceEntryDelete);
        if (imageButton != null) {
            missingId = R.id.btnPieceEntryEdit;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.btnPieceEntryEdit);
            if (imageButton2 != null) {
                missingId = R.id.pieceEntryAccent;
                View accentView = ViewBindings.findChildViewById(itemView, R.id.pieceEntryAccent);
                if (accentView != null) {
                    missingId = R.id.pieceEntryActionsRow;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.pieceEntryActionsRow);
                    if (linearLayout != null) {
                        missingId = R.id.pieceEntryAmount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.pieceEntryAmount);
                        if (textView != null) {
                            missingId = R.id.pieceEntryDate;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.pieceEntryDate);
                            if (textView2 != null) {
                                missingId = R.id.pieceEntryMeta;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.pieceEntryMeta);
                                if (textView3 != null) {
                                    missingId = R.id.pieceEntryPcsChip;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, R.id.pieceEntryPcsChip);
                                    if (textView4 != null) {
                                        missingId = R.id.pieceEntryStatus;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(itemView, R.id.pieceEntryStatus);
                                        if (textView5 != null) {
                                            // Reached only when all nine child views exist; the
                                            // root is cast to MaterialCardView, so the layout's
                                            // root must be a card.
                                            return new ItemViewHolder2(new ItemEmployeePieceEntryBinding((MaterialCardView) itemView, imageButton, imageButton2, accentView, linearLayout, textView, textView2, textView3, textView4, textView5));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when a required child is absent, with the resource name of missingId in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
