/*
 * Wraps one user row of the personal expense card, holding typed references to its initial, name,
 * meta and amount TextViews and the amount's ShimmerFrameLayout. Both inflate overloads funnel
 * into bind. bind resolves each view by id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. Callers then read the public fields
 * and use getRoot to place the row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

/**
 * A user row of the personal expenses card (item_expense_personal_by_user_row).
 */
public final class ItemExpensePersonalByUserRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView personalUserInitial;

  @NonNull
  public final TextView personalUserName;

  @NonNull
  public final TextView personalUserMeta;

  @NonNull
  public final TextView personalUserAmount;

  @NonNull
  public final ShimmerFrameLayout personalUserAmountSkeleton;

  /**
   * Private, so bind is the only way in, and every instance holds all five child views non-null.
   */
  private ItemExpensePersonalByUserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView personalUserInitial, @NonNull TextView personalUserName, @NonNull TextView personalUserMeta, @NonNull TextView personalUserAmount, @NonNull ShimmerFrameLayout personalUserAmountSkeleton) {
    this.rootView = rootView;
    this.personalUserInitial = personalUserInitial;
    this.personalUserName = personalUserName;
    this.personalUserMeta = personalUserMeta;
    this.personalUserAmount = personalUserAmount;
    this.personalUserAmountSkeleton = personalUserAmountSkeleton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpensePersonalByUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the row root's layout parameters from,
    // and the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpensePersonalByUserRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than the parent, while a non-null
    // parent still supplies layout parameters. attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_expense_personal_by_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemExpensePersonalByUserRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id, so
    // only the first gap in lookup order is reported. If both personalUserName and
    // personalUserMeta are absent, the message names personalUserName.
    missingId: {
      id = R.id.personalUserInitial;
      TextView personalUserInitial = ViewBindings.findChildViewById(rootView, id);
      if (personalUserInitial == null) {
        break missingId;
      }

      id = R.id.personalUserName;
      TextView personalUserName = ViewBindings.findChildViewById(rootView, id);
      if (personalUserName == null) {
        break missingId;
      }

      id = R.id.personalUserMeta;
      TextView personalUserMeta = ViewBindings.findChildViewById(rootView, id);
      if (personalUserMeta == null) {
        break missingId;
      }

      id = R.id.personalUserAmount;
      TextView personalUserAmount = ViewBindings.findChildViewById(rootView, id);
      if (personalUserAmount == null) {
        break missingId;
      }

      id = R.id.personalUserAmountSkeleton;
      ShimmerFrameLayout personalUserAmountSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (personalUserAmountSkeleton == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout; any other root type fails
      // here with a ClassCastException even after every lookup succeeded.
      return new ItemExpensePersonalByUserRowBinding((LinearLayout) rootView, personalUserInitial, personalUserName, personalUserMeta, personalUserAmount, personalUserAmountSkeleton);
    }
    // getResourceName turns the numeric id into its resource name so the exception message points
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
