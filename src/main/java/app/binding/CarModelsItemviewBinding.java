/*
 * Keeps typed references to the views of one car_models_itemview card, whose root is a
 * MaterialCardView. inflate passes the new root to bind, which finds each of the five views by id
 * and throws at the first one absent. The class does not implement ViewBinding, so getRoot is a
 * plain method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * One card of the catalog level list (car_models_itemview): the node's name, its stock counts and the menu button.
 */
public final class CarModelsItemviewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView carModelName;

  @NonNull
  public final TextView inStockCountText;

  @NonNull
  public final ImageButton modelMenuBtn;

  @NonNull
  public final LinearLayout modelStockCountsRow;

  @NonNull
  public final TextView outOfStockCountText;

  /**
   * Public, so callers may build it from views they found themselves; no null check is made here.
   */
  public CarModelsItemviewBinding(@NonNull MaterialCardView rootView, @NonNull TextView carModelName, @NonNull TextView inStockCountText, @NonNull ImageButton modelMenuBtn, @NonNull LinearLayout modelStockCountsRow, @NonNull TextView outOfStockCountText) {
    this.rootView = rootView;
    this.carModelName = carModelName;
    this.inStockCountText = inStockCountText;
    this.modelMenuBtn = modelMenuBtn;
    this.modelStockCountsRow = modelStockCountsRow;
    this.outOfStockCountText = outOfStockCountText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarModelsItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's layout_ attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarModelsItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always unattached, so bind receives this card's root; attachToRoot true would make inflate
    // return parent instead.
    View root = inflater.inflate(R.layout.car_models_itemview, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static CarModelsItemviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids are snake_case while fields are camelCase; each lookup uses the layout id, for
      // example R.id.car_model_name for carModelName.
      id = R.id.car_model_name;
      TextView carModelName = ViewBindings.findChildViewById(rootView, id);
      if (carModelName == null) {
        break missingId;
      }

      id = R.id.in_stock_count_text;
      TextView inStockCountText = ViewBindings.findChildViewById(rootView, id);
      if (inStockCountText == null) {
        break missingId;
      }

      id = R.id.model_menu_btn;
      ImageButton modelMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (modelMenuBtn == null) {
        break missingId;
      }

      id = R.id.model_stock_counts_row;
      LinearLayout modelStockCountsRow = ViewBindings.findChildViewById(rootView, id);
      if (modelStockCountsRow == null) {
        break missingId;
      }

      id = R.id.out_of_stock_count_text;
      TextView outOfStockCountText = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockCountText == null) {
        break missingId;
      }

      // The card's root must be a MaterialCardView, or the cast throws ClassCastException.
      return new CarModelsItemviewBinding((MaterialCardView) rootView, carModelName, inStockCountText, modelMenuBtn, modelStockCountsRow, outOfStockCountText);
    }
    // Example: without out_of_stock_count_text, id holds R.id.out_of_stock_count_text and the
    // message ends in package:id/out_of_stock_count_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
