/*
 * A RecyclerView adapter for per-user cash rows. Each row shows the name, email, money in, money
 * out, balance, an initials avatar and a role badge. The items list starts empty and is what
 * getItemCount and binding read. onCreateViewHolder checks each required view, builds a binding
 * and hands it to a holder with this adapter as owner. Binding reads the palette through that
 * owner. The card and the metrics row each get their own ExpenseRowClickListener, with kinds 0 and
 * 1, carrying the row. The avatar colour depends only on the user ID, so a given user keeps the
 * same colour across binds.
 */
package app.ledger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.IndianCurrencyFormat;
import com.my.carocushion.data.response.ExpenseUserCashRow;

import app.binding.UserCashItemBinding;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserCashAdapter extends RecyclerView.Adapter {
    public final kotlin.jvm.functions.Function1<ExpenseUserCashRow, kotlin.Unit> onCardClick;
    public final kotlin.jvm.functions.Function1<ExpenseUserCashRow, kotlin.Unit> onMenuClick;
    /**
     * Starts empty and is never filled by this class, so the list shows no rows until a caller
     * adds to it.
     */
    public final ArrayList<ExpenseUserCashRow> items = new ArrayList<>();
    /**
     * Five background and text colour pairs for the avatar circle, chosen by user ID modulo the
     * list size.
     */
    public final List<BadgePalette> palette = ArraysKt.asList(new BadgePalette[]{new BadgePalette(Color.parseColor("#DCFCE7"), Color.parseColor("#059669")), new BadgePalette(Color.parseColor("#FFEDD5"), Color.parseColor("#D97706")), new BadgePalette(Color.parseColor("#DBEAFE"), Color.parseColor("#2563EB")), new BadgePalette(Color.parseColor("#F3E8FF"), Color.parseColor("#7C3AED")), new BadgePalette(Color.parseColor("#FCE7F3"), Color.parseColor("#DB2777"))});

    public UserCashAdapter(kotlin.jvm.functions.Function1<ExpenseUserCashRow, kotlin.Unit> expenseUserCashHandler, kotlin.jvm.functions.Function1<ExpenseUserCashRow, kotlin.Unit> expenseUserCashHandler2) {
        this.onCardClick = expenseUserCashHandler;
        this.onMenuClick = expenseUserCashHandler2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final CashRowViewHolder cashRowViewHolder = (CashRowViewHolder) holder;
        final ExpenseUserCashRow row = this.items.get(i);
        ExpenseUserCashRow item = row;
        // The palette is read through the holder's owner, which onCreateViewHolder sets to this
        // adapter.
        UserCashAdapter adapter = cashRowViewHolder.owner;
        List list = adapter.palette;
        UserCashItemBinding binding = cashRowViewHolder.binding;
        MaterialCardView userCashCard = binding.root;
        MaterialCardView materialCardView = binding.root;
        TextView textView = binding.avatar;
        TextView textView2 = binding.balance;
        TextView textView3 = binding.email;
        View view = binding.metricsRow;
        TextView textView4 = binding.moneyIn;
        TextView textView5 = binding.moneyOut;
        TextView textView6 = binding.name;
        TextView textView7 = binding.roleBadge;
        Context context = materialCardView.getContext();
        String userName = item.getUserName();
        // A null name is shown as empty. It is not trimmed for display, only for the initials.
        if (userName == null) {
            userName = "";
        }
        textView6.setText(userName);
        String userEmail = item.getUserEmail();
        // The email is trimmed, and the line is hidden when it is blank, so an all-space address
        // takes no room.
        String strTrim = userEmail != null ? StringsKt.trim((CharSequence) userEmail).toString() : null;
        if (strTrim == null) {
            strTrim = "";
        }
        textView3.setVisibility(!StringsKt.isBlank(strTrim) ? 0 : 8);
        textView3.setText(strTrim);
        NumberFormat numberFormat = IndianCurrencyFormat.currencyFormat;
        Intrinsics.checkNotNull(context);
        Double moneyIn = item.getMoneyIn();
        // Each of the three amounts falls back to 0.0 when null, so the label shows a formatted
        // zero instead of staying empty.
        textView4.setText(IndianCurrencyFormat.formatWithIndianUnits(context, moneyIn != null ? moneyIn.doubleValue() : 0.0d));
        Double moneyOut = item.getMoneyOut();
        textView5.setText(IndianCurrencyFormat.formatWithIndianUnits(context, moneyOut != null ? moneyOut.doubleValue() : 0.0d));
        Double balance = item.getBalance();
        textView2.setText(IndianCurrencyFormat.formatWithIndianUnits(context, balance != null ? balance.doubleValue() : 0.0d));
        // The card is made clickable and focusable explicitly, so the listener works whatever the
        // layout declares.
        userCashCard.setClickable(true);
        userCashCard.setFocusable(true);
        userCashCard.setOnClickListener(new ExpenseRowClickListener(adapter, item, 0));
        view.setClickable(true);
        view.setFocusable(true);
        // The metrics row is clickable with its own listener, so taps inside it go to that
        // listener and not to the card's.
        view.setOnClickListener(new ExpenseRowClickListener(adapter, item, 1));
        // Split the trimmed name on whitespace and keep the non-blank parts for the initials
        String str = userName;
        // The name is trimmed first, so the split below never yields empty leading or trailing
        // parts, except when the whole name is empty.
        String strTrim2 = StringsKt.trim((CharSequence) str).toString();
        Pattern patternCompile = Pattern.compile("\\s+");
        // A limit of 0 means no limit on the number of parts.
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = patternCompile.matcher(strTrim2);
        Iterable iterableY;
        // With no whitespace run in the text, the whole trimmed name is a single part.
        if (!matcher.find()) {
            iterableY = CollectionsKt.listOf(strTrim2.toString());
        } else {
            // Each part runs from the end of the previous whitespace match to the start of the
            // next one, and the tail after the last match is added after the loop.
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(strTrim2.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(strTrim2.subSequence(start, strTrim2.length()).toString());
            iterableY = parts;
        }
        // Blank parts are dropped. An empty name yields [""], which filters down to an empty list.
        List strings = new ArrayList<>();
        for (Object part : iterableY) {
            if (!StringsKt.isBlank((String) part)) {
                strings.add(part);
            }
        }
        // No parts gives "?". One part gives its first two characters, so "alpha" becomes "AL" and
        // "x" becomes "X". Two or more parts give the first letter of each of the first two, so
        // "alpha beta gamma" becomes "AB". Upper-casing uses the device locale.
        String str2 = "?";
        if (strings.isEmpty()) {
            str2 = "?";
        } else if (strings.size() == 1) {
            String upperCase = StringsKt.take((String) strings.get(0), 2).toUpperCase(Locale.getDefault());
            str2 = upperCase;
        } else {
            String upperCase2 = ("" + StringsKt.first((CharSequence) strings.get(0)) + StringsKt.first((CharSequence) strings.get(1))).toUpperCase(Locale.getDefault());
            str2 = upperCase2;
        }
        textView.setText(str2);
        Integer userId = item.getUserId();
        int userIdValue = userId != null ? userId.intValue() : 0;
        // A null ID counts as 0 and a negative ID is clamped to 0 before the modulo, so the index
        // is always in range. For example, ID 7 gives 7 % 5 = 2, the third pair, and ID -3 gives
        // the first.
        BadgePalette badgePalette = (BadgePalette) list.get((userIdValue < 0 ? 0 : userIdValue) % list.size());
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, which draws a filled circle behind the initials.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(badgePalette.backgroundColor);
        textView.setBackground(gradientDrawable);
        textView.setTextColor(badgePalette.textColor);
        // A user counts as admin when the flag is set or the role label equals "Admin" ignoring
        // case; a null label does not match.
        boolean isAdmin = item.isAdmin() || StringsKt.equals(item.getRoleLabel(), "Admin", true);
        Resources resources = context.getResources();
        // 11 dp converted to pixels and rounded, used as the icon's width and height. At density
        // 2.0 that is 22 px.
        int chipPaddingHorizontal = MathKt.roundToInt(resources.getDisplayMetrics().density * 11.0F);
        if (isAdmin) {
            textView7.setBackgroundResource(R.drawable.bg_user_cash_badge_admin);
            int color = context.getColor(R.color.user_cash_in_amount);
            textView7.setTextColor(color);
            textView7.setText(context.getString(R.string.expense_user_cash_role_admin));
            Drawable adminIcon = context.getDrawable(R.drawable.ic_check_24);
            if (adminIcon != null) {
                // mutate gives this badge its own drawable state, so the tint does not change
                // other users of the same resource.
                adminIcon = adminIcon.mutate();
                adminIcon.setTintList(ColorStateList.valueOf(color));
                // Bounds must be set because setCompoundDrawablesRelative uses the drawable's
                // current bounds. If the drawable is null, the badge shows no icon.
                adminIcon.setBounds(0, 0, chipPaddingHorizontal, chipPaddingHorizontal);
            }
            textView7.setCompoundDrawablesRelative(adminIcon, null, null, null);
        } else {
            textView7.setBackgroundResource(R.drawable.bg_user_cash_badge_user);
            int color2 = context.getColor(R.color.user_cash_balance_amount);
            textView7.setTextColor(color2);
            textView7.setText(context.getString(R.string.expense_user_cash_role_user));
            Drawable userIcon = context.getDrawable(R.drawable.ic_person_24);
            if (userIcon != null) {
                userIcon = userIcon.mutate();
                userIcon.setTintList(ColorStateList.valueOf(color2));
                userIcon.setBounds(0, 0, chipPaddingHorizontal, chipPaddingHorizontal);
            }
            textView7.setCompoundDrawablesRelative(userIcon, null, null, null);
        }
        Resources resources2 = context.getResources();
        // The gap between icon and text is 4 dp. At density 3.0 that is 12 px.
        textView7.setCompoundDrawablePadding(MathKt.roundToInt(resources2.getDisplayMetrics().density * 4.0F));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_user_cash, parent, false);
        // i2 tracks the ID being checked, so the exception can name the first missing view.
        int i2 = R.id.userCashAccent;
        // The accent view and the header row are checked for presence but are not passed into the
        // binding.
        View viewM = ViewBindings.findChildViewById(viewInflate, R.id.userCashAccent);
        if (viewM != null) {
            i2 = R.id.userCashAvatar;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashAvatar);
            if (textView != null) {
                i2 = R.id.userCashBalance;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashBalance);
                if (textView2 != null) {
                    i2 = R.id.userCashEmail;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashEmail);
                    if (textView3 != null) {
                        i2 = R.id.userCashHeaderRow;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.userCashHeaderRow);
                        if (linearLayout != null) {
                            i2 = R.id.userCashMetricsRow;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.userCashMetricsRow);
                            if (linearLayout2 != null) {
                                i2 = R.id.userCashMoneyIn;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashMoneyIn);
                                if (textView4 != null) {
                                    i2 = R.id.userCashMoneyOut;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashMoneyOut);
                                    if (textView5 != null) {
                                        i2 = R.id.userCashName;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashName);
                                        if (textView6 != null) {
                                            i2 = R.id.userCashRoleBadge;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.userCashRoleBadge);
                                            if (textView7 != null) {
                                                // The holder gets this adapter as its owner, which
                                                // binding later uses to reach the palette.
                                                return new CashRowViewHolder(this, new UserCashItemBinding((MaterialCardView) viewInflate, textView, textView2, textView3, linearLayout2, textView4, textView5, textView6, textView7));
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
        // Reached when any required lookup returns null; the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }
}
