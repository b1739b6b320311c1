/*
 * Gives typed, non-null access to the views of the car_models_header layout. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind looks up each required
 * child by id in a fixed order and either builds the holder or throws, so no instance ever exists
 * with a view missing. getRoot returns the outer LinearLayout that callers add to their screen.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

/**
 * The catalog header of the car variant screen: back, brand logo, title, subtitle and stock badges.
 */
public final class CarModelsHeaderBinding {
  /**
   * Cast from the bind argument after every child is found, so the layout's outer view must be a
   * LinearLayout or bind ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton carModelsHeaderBackBtn;

  @NonNull
  public final ImageView carModelsHeaderLogo;

  @NonNull
  public final TextView carModelsHeaderTitle;

  @NonNull
  public final TextView carModelsHeaderSubtitle;

  @NonNull
  public final LinearLayout carModelsHeaderStockRow;

  @NonNull
  public final TextView carModelsHeaderInStockBadge;

  @NonNull
  public final TextView carModelsHeaderOutStockBadge;

  private CarModelsHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton carModelsHeaderBackBtn, @NonNull ImageView carModelsHeaderLogo, @NonNull TextView carModelsHeaderTitle, @NonNull TextView carModelsHeaderSubtitle, @NonNull LinearLayout carModelsHeaderStockRow, @NonNull TextView carModelsHeaderInStockBadge, @NonNull TextView carModelsHeaderOutStockBadge) {
    this.rootView = rootView;
    this.carModelsHeaderBackBtn = carModelsHeaderBackBtn;
    this.carModelsHeaderLogo = carModelsHeaderLogo;
    this.carModelsHeaderTitle = carModelsHeaderTitle;
    this.carModelsHeaderSubtitle = carModelsHeaderSubtitle;
    this.carModelsHeaderStockRow = carModelsHeaderStockRow;
    this.carModelsHeaderInStockBadge = carModelsHeaderInStockBadge;
    this.carModelsHeaderOutStockBadge = carModelsHeaderOutStockBadge;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarModelsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root have no container to be turned
    // into layout params; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarModelsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the call returns the layout's own root rather than the parent,
    // which bind needs; the parent only shapes the layout params, and adding is done just below.
    View root = inflater.inflate(R.layout.car_models_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static CarModelsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that was not found:
    // if the back button and logo are found but the title is not, the message names
    // carModelsHeaderTitle and the last four lookups never run.
    missingId: {
      id = R.id.carModelsHeaderBackBtn;
      ImageButton carModelsHeaderBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderBackBtn == null) {
        break missingId;
      }

      id = R.id.carModelsHeaderLogo;
      ImageView carModelsHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderLogo == null) {
        break missingId;
      }

      id = R.id.carModelsHeaderTitle;
      TextView carModelsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.carModelsHeaderSubtitle;
      TextView carModelsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.carModelsHeaderStockRow;
      LinearLayout carModelsHeaderStockRow = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderStockRow == null) {
        break missingId;
      }

      id = R.id.carModelsHeaderInStockBadge;
      TextView carModelsHeaderInStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderInStockBadge == null) {
        break missingId;
      }

      id = R.id.carModelsHeaderOutStockBadge;
      TextView carModelsHeaderOutStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderOutStockBadge == null) {
        break missingId;
      }

      return new CarModelsHeaderBinding((LinearLayout) rootView, carModelsHeaderBackBtn, carModelsHeaderLogo, carModelsHeaderTitle, carModelsHeaderSubtitle, carModelsHeaderStockRow, carModelsHeaderInStockBadge, carModelsHeaderOutStockBadge);
    }
    // getResourceName returns the package:type/entry form, such as
    // com.my.carocushion:id/carModelsHeaderLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
