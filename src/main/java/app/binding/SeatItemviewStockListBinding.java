package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * One seat cover row of the stock list: image, name, category, stock and the stock down/up buttons.
 */
public final class SeatItemviewStockListBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView seatImg;

  @NonNull
  public final TextView seatName;

  @NonNull
  public final TextView seatCategory;

  @NonNull
  public final TextView seatStockText;

  @NonNull
  public final ImageButton stockMinusBtn;

  @NonNull
  public final ImageButton stockPlusBtn;

  @NonNull
  public final CheckBox checkBox;

  public SeatItemviewStockListBinding(@NonNull MaterialCardView rootView, @NonNull ImageView seatImg, @NonNull TextView seatName, @NonNull TextView seatCategory, @NonNull TextView seatStockText, @NonNull ImageButton stockMinusBtn, @NonNull ImageButton stockPlusBtn, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.seatImg = seatImg;
    this.seatName = seatName;
    this.seatCategory = seatCategory;
    this.seatStockText = seatStockText;
    this.stockMinusBtn = stockMinusBtn;
    this.stockPlusBtn = stockPlusBtn;
    this.checkBox = checkBox;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatItemviewStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatItemviewStockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_itemview_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static SeatItemviewStockListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seat_img;
      ImageView seatImg = ViewBindings.findChildViewById(rootView, id);
      if (seatImg == null) {
        break missingId;
      }

      id = R.id.seat_name;
      TextView seatName = ViewBindings.findChildViewById(rootView, id);
      if (seatName == null) {
        break missingId;
      }

      id = R.id.seat_category;
      TextView seatCategory = ViewBindings.findChildViewById(rootView, id);
      if (seatCategory == null) {
        break missingId;
      }

      id = R.id.seat_stock_text;
      TextView seatStockText = ViewBindings.findChildViewById(rootView, id);
      if (seatStockText == null) {
        break missingId;
      }

      id = R.id.stock_minus_btn;
      ImageButton stockMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (stockMinusBtn == null) {
        break missingId;
      }

      id = R.id.stock_plus_btn;
      ImageButton stockPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (stockPlusBtn == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new SeatItemviewStockListBinding((MaterialCardView) rootView, seatImg, seatName, seatCategory, seatStockText, stockMinusBtn, stockPlusBtn, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
