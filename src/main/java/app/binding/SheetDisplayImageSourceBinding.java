/*
 * Holds typed references to the image source sheet's two buttons. inflate creates the layout and
 * passes its root to bind. bind looks up the gallery button and then the camera button inside a
 * labeled block. A missing button breaks out with id still set to its id, and the lines after the
 * block throw with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * The image viewer's image source sheet: gallery or camera.
 */
public final class SheetDisplayImageSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton sourceGalleryBtn;

  @NonNull
  public final MaterialButton sourceCameraBtn;

  public SheetDisplayImageSourceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton sourceGalleryBtn, @NonNull MaterialButton sourceCameraBtn) {
    this.rootView = rootView;
    this.sourceGalleryBtn = sourceGalleryBtn;
    this.sourceCameraBtn = sourceCameraBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDisplayImageSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDisplayImageSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. When attachToParent is true,
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_display_image_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static SheetDisplayImageSourceBinding bind(@NonNull View rootView) {
    int id;
    // Only a break leaves this block; success returns from inside it.
    missingId: {
      id = R.id.sourceGalleryBtn;
      MaterialButton sourceGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (sourceGalleryBtn == null) {
        break missingId;
      }

      id = R.id.sourceCameraBtn;
      MaterialButton sourceCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (sourceCameraBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one.
      return new SheetDisplayImageSourceBinding((LinearLayout) rootView, sourceGalleryBtn, sourceCameraBtn);
    }
    // Reached only by a break. For example, a layout without sourceCameraBtn leaves id at
    // R.id.sourceCameraBtn, so that resource is named even though the gallery button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
