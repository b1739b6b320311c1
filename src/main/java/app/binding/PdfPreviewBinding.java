/*
 * Inflates the PDF preview layout, or takes an already inflated root, and resolves its back
 * button, title, progress bar, page info, zoom hint, ViewPager2 pager and the download and share
 * buttons into one immutable holder. Both inflate overloads end in bind. bind looks the views up
 * in a fixed order and fails on the first one absent, so a returned binding always has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/** Views of activity_pdf_preview (the PDF preview), looked up by id; pdfPreviewZoomHint is hidden while a page is zoomed. */
public final class PdfPreviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView pageInfo;

  @NonNull
  public final TextView pdfPreviewZoomHint;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * Private, so bind is the only way to build one, and every view it stores has already been
   * checked for null.
   */
  private PdfPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull ProgressBar progressBar, @NonNull TextView pageInfo, @NonNull TextView pdfPreviewZoomHint, @NonNull ViewPager2 pager, @NonNull MaterialButton downloadButton, @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.pageInfo = pageInfo;
    this.pdfPreviewZoomHint = pdfPreviewZoomHint;
    this.pager = pager;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * resolve against and are not applied.
   */
  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the inflated root rather than the parent,
    // and the parent only supplies layout params; attaching, if asked, happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static PdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that was
    // not found; the block itself only ever exits by returning the binding.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only below rootView, and the first match in child order wins,
      // so the root's own id never matches and a duplicated id binds its earliest occurrence.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pageInfo;
      TextView pageInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageInfo == null) {
        break missingId;
      }

      id = R.id.pdfPreviewZoomHint;
      TextView pdfPreviewZoomHint = ViewBindings.findChildViewById(rootView, id);
      if (pdfPreviewZoomHint == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new PdfPreviewBinding((LinearLayout) rootView, backButton, titleText, progressBar, pageInfo, pdfPreviewZoomHint, pager, downloadButton, shareButton);
    }
    // Turns the numeric id into its resource name for the message, e.g. a layout without pageInfo
    // stops at the fourth check and names pageInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
