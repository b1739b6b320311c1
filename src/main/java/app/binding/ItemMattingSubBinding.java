/*
 * Wraps one matting category row: a CardView holding a title, a count, and minus and plus buttons.
 * inflate turns item_matting_sub into views and hands the root to bind, which looks up the four
 * children and builds the holder. getRoot returns the card so it can be put into a container.
 * Nothing here changes the count; whatever listens to the buttons must update mattingSubCount
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * One matting category row of a leaf's matting panel: its name, count and the minus/plus buttons.
 */
public final class ItemMattingSubBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnMattingMinus;

  @NonNull
  public final ImageButton btnMattingPlus;

  @NonNull
  public final TextView mattingSubCount;

  @NonNull
  public final TextView mattingSubTitle;

  public ItemMattingSubBinding(@NonNull CardView rootView, @NonNull ImageButton btnMattingMinus, @NonNull ImageButton btnMattingPlus, @NonNull TextView mattingSubCount, @NonNull TextView mattingSubTitle) {
    this.rootView = rootView;
    this.btnMattingMinus = btnMattingMinus;
    this.btnMattingPlus = btnMattingPlus;
    this.mattingSubCount = mattingSubCount;
    this.mattingSubTitle = mattingSubTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMattingSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMattingSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout's own width and height params resolve
    // against it without adding the row. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_matting_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemMattingSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are checked before the text views, so when several ids are absent the error
      // names the first one in this order.
      id = R.id.btnMattingMinus;
      ImageButton btnMattingMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMattingMinus == null) {
        break missingId;
      }

      id = R.id.btnMattingPlus;
      ImageButton btnMattingPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMattingPlus == null) {
        break missingId;
      }

      id = R.id.mattingSubCount;
      TextView mattingSubCount = ViewBindings.findChildViewById(rootView, id);
      if (mattingSubCount == null) {
        break missingId;
      }

      id = R.id.mattingSubTitle;
      TextView mattingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mattingSubTitle == null) {
        break missingId;
      }

      return new ItemMattingSubBinding((CardView) rootView, btnMattingMinus, btnMattingPlus, mattingSubCount, mattingSubTitle);
    }
    // id is the resource id last tried; getResourceName turns it into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
