/*
 * Binds the car variant layout, holding its header as a nested binding and the loading bar. Two
 * inflate methods feed bind, which fails on the first view missing. The constructor is private, so
 * a holder exists only after bind has found every view. The root stays private and is reached
 * through getRoot.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

/**
 * The car variant screen: its header, a loading bar and the host of the models/seat covers navigation.
 */
public final class ActivityCarVariantBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CarModelsHeaderBinding carModelsHeader;

  @NonNull
  public final ProgressBar modelsLoadingBar;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private ActivityCarVariantBinding(@NonNull LinearLayout rootView, @NonNull CarModelsHeaderBinding carModelsHeader, @NonNull ProgressBar modelsLoadingBar) {
    this.rootView = rootView;
    this.carModelsHeader = carModelsHeader;
    this.modelsLoadingBar = modelsLoadingBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach, so the root gets no LayoutParams from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams, and the root is added by hand when
    // attachToParent is true. That case needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_car_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityCarVariantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carModelsHeader;
      View carModelsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (carModelsHeaderView == null) {
        break missingId;
      }
      // The header container is handed to CarModelsHeaderBinding.bind, so lookups inside it happen
      // in that call. A missing container is reported here under R.id.carModelsHeader.
      CarModelsHeaderBinding carModelsHeader = CarModelsHeaderBinding.bind(carModelsHeaderView);

      id = R.id.modelsLoadingBar;
      ProgressBar modelsLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (modelsLoadingBar == null) {
        break missingId;
      }

      return new ActivityCarVariantBinding((LinearLayout) rootView, carModelsHeader, modelsLoadingBar);
    }
    // The local String shadows the block's label name, which is allowed because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
