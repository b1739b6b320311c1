/*
 * Keeps typed references to the views of activity_display_image. Either inflate overload hands the
 * inflated root to bind, which finds each child by id and throws at the first one absent, so every
 * public field of a built instance is non-null. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * The full-screen image viewer: back, title, details and delete; the photo pager; rotate and zoom controls; share, download and open.
 */
public final class ActivityDisplayImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageButton detailBtn;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final ImageButton rotateBtn;

  @NonNull
  public final ImageButton zoomOutBtn;

  @NonNull
  public final ImageButton resetZoomBtn;

  @NonNull
  public final ImageButton zoomInBtn;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final MaterialButton openBtn;

  /**
   * Stores the views bind found; it does no lookup or null check of its own, so a caller passing
   * views directly must supply the right ones.
   */
  public ActivityDisplayImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn, @NonNull TextView imageTitle, @NonNull ImageButton detailBtn, @NonNull ImageButton deleteBtn, @NonNull ViewPager2 photoPager, @NonNull ImageButton rotateBtn, @NonNull ImageButton zoomOutBtn, @NonNull ImageButton resetZoomBtn, @NonNull ImageButton zoomInBtn, @NonNull MaterialButton shareBtn, @NonNull MaterialButton downloadBtn, @NonNull MaterialButton openBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.imageTitle = imageTitle;
    this.detailBtn = detailBtn;
    this.deleteBtn = deleteBtn;
    this.photoPager = photoPager;
    this.rotateBtn = rotateBtn;
    this.zoomOutBtn = zoomOutBtn;
    this.resetZoomBtn = resetZoomBtn;
    this.zoomInBtn = zoomInBtn;
    this.shareBtn = shareBtn;
    this.downloadBtn = downloadBtn;
    this.openBtn = openBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the root's layout params are built from
    // it; attaching is left to addView below because inflate with attachToRoot true would return
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_display_image, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityDisplayImageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and landing on
    // the throw below; the block returns only when all twelve views are found.
    missingId: {
      id = R.id.backBtn;
      // findChildViewById searches the root's descendants, never the root itself, and returns null
      // when none has the id; a view of another type with that id fails with ClassCastException on
      // assignment.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.detailBtn;
      ImageButton detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.photoPager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.rotateBtn;
      ImageButton rotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      id = R.id.zoomOutBtn;
      ImageButton zoomOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutBtn == null) {
        break missingId;
      }

      id = R.id.resetZoomBtn;
      ImageButton resetZoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetZoomBtn == null) {
        break missingId;
      }

      id = R.id.zoomInBtn;
      ImageButton zoomInBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomInBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.openBtn;
      MaterialButton openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityDisplayImageBinding((ConstraintLayout) rootView, backBtn, imageTitle, detailBtn, deleteBtn, photoPager, rotateBtn, zoomOutBtn, resetZoomBtn, zoomInBtn, shareBtn, downloadBtn, openBtn);
    }
    // Example: if zoomInBtn is absent, id is still R.id.zoomInBtn and the message ends with its
    // resource name in package:id/zoomInBtn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
