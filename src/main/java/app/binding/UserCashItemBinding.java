/*
 * Holds typed references to one user row's card and its texts, filled only through the public
 * constructor. There is no inflate or bind here, so nothing is looked up or checked.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of a user row on the user cash screen (item_expense_user_cash); UserCashAdapter looks them
 * up and builds this.
 */
public final class UserCashItemBinding {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final TextView avatar;
    @NonNull
    public final TextView balance;
    @NonNull
    public final TextView email;
    @NonNull
    public final LinearLayout metricsRow;
    @NonNull
    public final TextView moneyIn;
    @NonNull
    public final TextView moneyOut;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView roleBadge;

    /**
     * After root, the parameters are in alphabetical order, and all but metricsRow are TextView.
     * Swapped text arguments therefore still compile and would put the wrong value in the wrong
     * view.
     */
    public UserCashItemBinding(@NonNull MaterialCardView root, @NonNull TextView avatar, @NonNull TextView balance,
            @NonNull TextView email, @NonNull LinearLayout metricsRow, @NonNull TextView moneyIn,
            @NonNull TextView moneyOut, @NonNull TextView name, @NonNull TextView roleBadge) {
        this.root = root;
        this.avatar = avatar;
        this.balance = balance;
        this.email = email;
        this.metricsRow = metricsRow;
        this.moneyIn = moneyIn;
        this.moneyOut = moneyOut;
        this.name = name;
        this.roleBadge = roleBadge;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
