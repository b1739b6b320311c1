/*
 * Lists employees as cards that show who owes money, who has taken an advance and who is settled.
 * onCreateViewHolder inflates item_employee, checks every required child view and wraps them in a
 * DateFieldBinding held by a CardHolder. onBindViewHolder reads one EmployeeItem, picks a colour
 * scheme and labels from its balances, derives initials from the name and attaches click listeners
 * that carry that item. Items live in a plain public list that is read on each count and bind, so
 * replacing or editing it shows only after the caller notifies the adapter.
 */
package app.ledger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ClickActionListener;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.EmployeeItem;

import app.listeners.EmployeeListCallback2;
import app.shape.DateFieldBinding;
import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmployeeListAdapter extends RecyclerView.Adapter {

    /**
     * When false, the row menu button is hidden. It is read on every bind, so a change only shows
     * on rows bound afterwards.
     */
    public final boolean editable;
    /**
     * These three callbacks are not invoked in this class. The adapter passes itself to the click
     * listeners created in onBindViewHolder, which can reach the callbacks through these public
     * fields.
     */
    public final EmployeeListCallback2 onEmployeeClick;
    public final EmployeeListCallback2 onPay;
    public final EmployeeListCallback2 onDelete;
    /**
     * One formatter is shared by every row, so due, advance and settled amounts all use the en-IN
     * locale's currency symbol and grouping.
     */
    public final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    /**
     * Raw list of EmployeeItem. Every element is cast to that type on bind, so any other type in
     * the list fails with ClassCastException.
     */
    public List items;

    public EmployeeListAdapter(List items, boolean editable, EmployeeListCallback2 onEmployeeClick, EmployeeListCallback2 onPay, EmployeeListCallback2 onDelete) {
        this.items = items;
        this.editable = editable;
        this.onEmployeeClick = onEmployeeClick;
        this.onPay = onPay;
        this.onDelete = onDelete;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a CardHolder.
        CardHolder cardHolder = (CardHolder) viewHolder;
        DateFieldBinding binding = cardHolder.binding;
        EmployeeItem employeeItem = (EmployeeItem) this.items.get(i);
        Context context = cardHolder.itemView.getContext();
        String name = employeeItem.getName();
        // A null name is shown as empty text, and it ends up with the ? initials below.
        if (name == null) {
            name = "";
        }
        // A missing outstanding or advance value counts as 0.0. With both missing, the row falls
        // into the settled branch.
        Double outstanding = employeeItem.getOutstanding();
        double advanceValue = 0.0;
        double doubleValue = outstanding != null ? outstanding.doubleValue() : 0.0d;
        Double advance = employeeItem.getAdvance();
        if (advance != null) {
            advanceValue = advance.doubleValue();
        }
        int color;
        int avatarBackground;
        String statusText;
        String balanceLabel;
        int badgeBackground;
        String amountText;
        // Outstanding wins over advance: a balance above 0.009 means due even when an advance is
        // also recorded. The 0.009 margin treats float residue as zero. For example, outstanding
        // 0.005 with advance 0 gives the settled style, while outstanding 0.01 gives due.
        if (doubleValue > 0.009d) {
            color = context.getColor(R.color.brand_orange);
            amountText = this.currencyFormat.format(doubleValue);
            statusText = context.getString(R.string.employee_status_due);
            balanceLabel = context.getString(R.string.employee_balance_due);
            avatarBackground = R.drawable.employee_card_icon_circle_amber;
            badgeBackground = R.drawable.employee_badge_orange_bg;
        } else if (advanceValue > 0.009d) {
            color = context.getColor(R.color.seat_stock_red);
            NumberFormat numberFormat = this.currencyFormat;
            amountText = "\u2212" + numberFormat.format(advanceValue);
            statusText = context.getString(R.string.employee_status_advance);
            balanceLabel = context.getString(R.string.employee_balance_advance);
            avatarBackground = R.drawable.employee_card_icon_circle_red;
            badgeBackground = R.drawable.employee_badge_red_bg;
        } else {
            color = context.getColor(R.color.ledger_paid_text);
            amountText = this.currencyFormat.format(0.0d);
            statusText = context.getString(R.string.employee_status_settled);
            balanceLabel = context.getString(R.string.employee_balance_settled);
            avatarBackground = R.drawable.employee_card_icon_circle_green;
            badgeBackground = R.drawable.employee_badge_green_bg;
        }
        View accentView = (View) binding.accentView;
        ImageButton imageButton = (ImageButton) binding.menuButton;
        TextView outstandingText = (TextView) binding.outstandingText;
        TextView initialsText = (TextView) binding.initialsText;
        TextView wageBadge = (TextView) binding.wageBadge;
        TextView statusBadge = (TextView) binding.statusBadge;
        // The one chosen colour goes to the accent strip, initials, amount, status badge and
        // balance icon tint, so the whole card signals a single state.
        accentView.setBackgroundColor(color);
        ((FrameLayout) binding.avatarBackground).setBackgroundResource(avatarBackground);
        // Initials come from the first two non-blank words of the trimmed name
        CharSequence trimmedName = StringsKt.trim(name).toString();
        // Splits on runs of whitespace with no limit, as Kotlin's split does.
        // requireNonNegativeLimit(0) is only that function's argument check and always passes for
        // 0.
        Pattern pattern = Pattern.compile("\\s+");
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(trimmedName);
        Iterable words;
        // With no whitespace at all, the whole trimmed name is one word. An empty trimmed name
        // gives a list holding one empty string, which the blank filter then removes.
        if (!matcher.find()) {
            words = CollectionsKt.listOf(trimmedName.toString());
        } else {
            // Each match ends one word at matcher.start(), and the next word begins at
            // matcher.end(). The tail after the last match is added after the loop, so ab cd
            // yields ab and cd.
            ArrayList list = new ArrayList(10);
            int start = 0;
            do {
                list.add(trimmedName.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            list.add(trimmedName.subSequence(start, trimmedName.length()).toString());
            words = list;
        }
        // Drops blank words so they never supply an initial.
        ArrayList arrayList = new ArrayList();
        for (Object word : words) {
            if (!StringsKt.isBlank((String) word)) {
                arrayList.add(word);
            }
        }
        String initials;
        // Worked cases: an empty name gives ?, abc gives AB, a one-letter word gives that single
        // letter, and ab cd ef gives AC because only the first two words count.
        if (arrayList.isEmpty()) {
            initials = "?";
        } else if (arrayList.size() == 1) {
            initials = StringsKt.take((String) arrayList.get(0), 2).toUpperCase(Locale.ROOT);
        } else {
            // Uppercasing with Locale.ROOT keeps the initials independent of the device language.
            initials = ("" + StringsKt.first((CharSequence) arrayList.get(0)) + StringsKt.first((CharSequence) arrayList.get(1))).toUpperCase(Locale.ROOT);
        }
        initialsText.setText(initials);
        initialsText.setTextColor(color);
        ((TextView) binding.nameText).setText(name);
        TextView mobileText = (TextView) binding.mobileText;
        String mobile = employeeItem.getMobile();
        // A null or blank mobile falls back to the no_mobile string, so the line never shows
        // empty.
        if (mobile == null || StringsKt.isBlank(mobile)) {
            mobile = context.getString(R.string.no_mobile);
        }
        mobileText.setText(mobile);
        outstandingText.setText(amountText);
        outstandingText.setTextColor(color);
        statusBadge.setText(statusText);
        statusBadge.setBackgroundResource(badgeBackground);
        statusBadge.setTextColor(color);
        ((TextView) binding.balanceLabel).setText(balanceLabel);
        ((ImageView) binding.balanceIcon).setImageTintList(ColorStateList.valueOf(color));
        // Only the exact value piece_rate selects the piece-rate label with the orange badge and
        // colour. A null or any other wage type is shown as monthly in blue.
        wageBadge.setText(Intrinsics.areEqual(employeeItem.getWageType(), "piece_rate") ? context.getString(R.string.employee_wage_piece) : context.getString(R.string.employee_wage_monthly));
        boolean a = Intrinsics.areEqual(employeeItem.getWageType(), "piece_rate");
        wageBadge.setBackgroundResource(a ? R.drawable.employee_badge_orange_bg : R.drawable.employee_badge_blue_bg);
        wageBadge.setTextColor(context.getColor(a ? R.color.brand_orange : R.color.ledger_stat_blue));
        ((MaterialCardView) binding.root).setOnClickListener(new MultiClickListener(22, this, employeeItem));
        // 0 and 8 are View.VISIBLE and View.GONE. A gone button still receives the listener below
        // but takes no touches.
        imageButton.setVisibility(this.editable ? 0 : 8);
        imageButton.setOnClickListener(new ClickActionListener(context, this, employeeItem, 28));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself. The parent is
        // passed only for layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee, viewGroup, false);
        // missingId is moved forward before each lookup, so when a child is absent the exception
        // below names the first id that was not found.
        int missingId = R.id.btnEmployeeMenu;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnEmployeeMenu);
        if (imageButton != null) {
            missingId = R.id.employeeItemAccent;
            View accentView = ViewBindings.findChildViewById(view, R.id.employeeItemAccent);
            if (accentView != null) {
                missingId = R.id.employeeItemAvatarBg;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.employeeItemAvatarBg);
                if (frameLayout != null) {
                    missingId = R.id.employeeItemBalanceChip;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.employeeItemBalanceChip);
                    if (linearLayout != null) {
                        missingId = R.id.employeeItemBalanceIcon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.employeeItemBalanceIcon);
                        if (imageView != null) {
                            missingId = R.id.employeeItemBalanceLabel;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.employeeItemBalanceLabel);
                            if (textView != null) {
                                // The layout root is cast to MaterialCardView and passed to the
                                // binding ahead of all the children.
                                MaterialCardView materialCardView = (MaterialCardView) view;
                                missingId = R.id.employeeItemInitials;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.employeeItemInitials);
                                if (textView2 != null) {
                                    missingId = R.id.employeeItemMobile;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.employeeItemMobile);
                                    if (textView3 != null) {
                                        missingId = R.id.employeeItemName;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.employeeItemName);
                                        if (textView4 != null) {
                                            missingId = R.id.employeeItemOutstanding;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.employeeItemOutstanding);
                                            if (textView5 != null) {
                                                missingId = R.id.employeeItemStatusBadge;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.employeeItemStatusBadge);
                                                if (textView6 != null) {
                                                    missingId = R.id.employeeWageBadge;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.employeeWageBadge);
                                                    if (textView7 != null) {
                                                        // Reached only when every child view exists. The
                                                        // card and its children are passed in the order
                                                        // DateFieldBinding's constructor takes them.
                                                        return new CardHolder(new DateFieldBinding(materialCardView, imageButton, accentView, frameLayout, imageView, textView, textView2, textView3, textView4, textView5, textView6, textView7));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child ends here with a NullPointerException that names its resource. For
        // example, a layout without btnEmployeeMenu reports that id, because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
