/*
 * Holds direct references to the ten text views of the user cash detail layout, so callers can
 * fill the title, subtitle, in and out counts, amounts, units and balance without repeated
 * lookups. A binding is made either by inflate, which creates the layout and passes its root to
 * bind, or by calling bind on a root that is already inflated. bind resolves every view before it
 * builds the object, so a finished binding never holds a null view. If the layout lacks any of
 * these views, bind fails with a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of the user cash detail sheet (dialog_expense_user_cash_detail).
 */
public final class DialogExpenseUserCashDetailBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to LinearLayout, so the
   * layout's top element must be a LinearLayout or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userCashDetailTitle;

  @NonNull
  public final TextView userCashDetailSubtitle;

  @NonNull
  public final TextView userCashDetailInCount;

  @NonNull
  public final TextView userCashDetailInAmount;

  @NonNull
  public final TextView userCashDetailInUnits;

  @NonNull
  public final TextView userCashDetailOutCount;

  @NonNull
  public final TextView userCashDetailOutAmount;

  @NonNull
  public final TextView userCashDetailOutUnits;

  @NonNull
  public final TextView userCashDetailBalanceAmount;

  @NonNull
  public final TextView userCashDetailBalanceUnits;

  private DialogExpenseUserCashDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView userCashDetailTitle, @NonNull TextView userCashDetailSubtitle, @NonNull TextView userCashDetailInCount, @NonNull TextView userCashDetailInAmount, @NonNull TextView userCashDetailInUnits, @NonNull TextView userCashDetailOutCount, @NonNull TextView userCashDetailOutAmount, @NonNull TextView userCashDetailOutUnits, @NonNull TextView userCashDetailBalanceAmount, @NonNull TextView userCashDetailBalanceUnits) {
    this.rootView = rootView;
    this.userCashDetailTitle = userCashDetailTitle;
    this.userCashDetailSubtitle = userCashDetailSubtitle;
    this.userCashDetailInCount = userCashDetailInCount;
    this.userCashDetailInAmount = userCashDetailInAmount;
    this.userCashDetailInUnits = userCashDetailInUnits;
    this.userCashDetailOutCount = userCashDetailOutCount;
    this.userCashDetailOutAmount = userCashDetailOutAmount;
    this.userCashDetailOutUnits = userCashDetailOutUnits;
    this.userCashDetailBalanceAmount = userCashDetailBalanceAmount;
    this.userCashDetailBalanceUnits = userCashDetailBalanceUnits;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static DialogExpenseUserCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpenseUserCashDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs,
    // and not the parent. A non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.dialog_expense_user_cash_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogExpenseUserCashDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup breaks out of this block on null and skips the return, so control falls to the
    // throw below. Lookups run in field order, so if both the title and the subtitle are missing,
    // only the title is reported.
    missingId: {
      id = R.id.userCashDetailTitle;
      TextView userCashDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailTitle == null) {
        break missingId;
      }

      id = R.id.userCashDetailSubtitle;
      TextView userCashDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.userCashDetailInCount;
      TextView userCashDetailInCount = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailInCount == null) {
        break missingId;
      }

      id = R.id.userCashDetailInAmount;
      TextView userCashDetailInAmount = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailInAmount == null) {
        break missingId;
      }

      id = R.id.userCashDetailInUnits;
      TextView userCashDetailInUnits = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailInUnits == null) {
        break missingId;
      }

      id = R.id.userCashDetailOutCount;
      TextView userCashDetailOutCount = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailOutCount == null) {
        break missingId;
      }

      id = R.id.userCashDetailOutAmount;
      TextView userCashDetailOutAmount = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailOutAmount == null) {
        break missingId;
      }

      id = R.id.userCashDetailOutUnits;
      TextView userCashDetailOutUnits = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailOutUnits == null) {
        break missingId;
      }

      id = R.id.userCashDetailBalanceAmount;
      TextView userCashDetailBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailBalanceAmount == null) {
        break missingId;
      }

      id = R.id.userCashDetailBalanceUnits;
      TextView userCashDetailBalanceUnits = ViewBindings.findChildViewById(rootView, id);
      if (userCashDetailBalanceUnits == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new DialogExpenseUserCashDetailBinding((LinearLayout) rootView, userCashDetailTitle, userCashDetailSubtitle, userCashDetailInCount, userCashDetailInAmount, userCashDetailInUnits, userCashDetailOutCount, userCashDetailOutAmount, userCashDetailOutUnits, userCashDetailBalanceAmount, userCashDetailBalanceUnits);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the view's id name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
