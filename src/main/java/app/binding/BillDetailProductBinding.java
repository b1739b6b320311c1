/*
 * Holds the three text views of one bill product row and the row's LinearLayout root, and builds
 * that holder in two ways. inflate creates the row from its own layout and finds the name,
 * quantity-rate and total views; bind takes a view that already exists and fills the same fields
 * from a different set of children. Both walk their ids in a fixed order inside a labeled block.
 * The first id that is not found leaves the block and becomes a NullPointerException naming that
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

public final class BillDetailProductBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView amountText;

  public BillDetailProductBinding(@NonNull final LinearLayout root,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText,
      @NonNull final TextView amountText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.amountText = amountText;
  }

  /**
   * bind reads the empty-state children, not the product row ids that inflate uses. The hint view
   * becomes primaryText, the message view becomes secondaryText and the title view becomes
   * amountText, and an icon child must also be present.
   */
  @NonNull
  public static BillDetailProductBinding bind(@NonNull final View rootView) {
    // id holds whichever id was looked up last, so after an early break the code below the block
    // names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.empty_state_hint;
      final TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The icon is only checked for presence.
      id = R.id.empty_state_icon;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.empty_state_message;
      final TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      final TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      return new BillDetailProductBinding((LinearLayout) rootView, primaryText, secondaryText,
          amountText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BillDetailProductBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final LinearLayout parent, final boolean attachToParent) {
    // parent may be null when only inflating, but it is dereferenced when attachToParent is true,
    // so a parent must be supplied in that case.
    final BillDetailProductBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.root);
    }
    return binding;
  }

  @NonNull
  public static BillDetailProductBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final LinearLayout parent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent without adding the row. The returned view is then the row itself rather than the
    // parent.
    final View root = inflater.inflate(R.layout.item_ledger_bill_detail_product, parent, false);
    int id;
    missingId: {
      id = R.id.billDetailProductName;
      final TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.billDetailProductQtyRate;
      final TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.billDetailProductTotal;
      final TextView amountText = (TextView) ViewBindings.findChildViewById(root, id);
      if (amountText == null) {
        break missingId;
      }

      return new BillDetailProductBinding((LinearLayout) root, primaryText, secondaryText,
          amountText);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
