/*
 * Wraps a report row that already exists. bind looks up the icon, the FrameLayout around it, the
 * label, the value and a ShimmerFrameLayout under the given view. It then casts that view to
 * LinearLayout and stores all six in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

public final class ReportRowBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconWrap;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final ShimmerFrameLayout valueSkeleton;

  public ReportRowBinding(@NonNull final LinearLayout root, @NonNull final ImageView icon,
      @NonNull final FrameLayout iconWrap, @NonNull final TextView label,
      @NonNull final TextView value, @NonNull final ShimmerFrameLayout valueSkeleton) {
    this.root = root;
    this.icon = icon;
    this.iconWrap = iconWrap;
    this.label = label;
    this.value = value;
    this.valueSkeleton = valueSkeleton;
  }

  @NonNull
  public static ReportRowBinding bind(@NonNull final View rootView) {
    // Each step stores its id before the lookup, so a break leaves id naming the view not found.
    // Lookups stop at the first miss, so only one absent id is reported even when several are
    // absent.
    int id;
    missingId: {
      id = R.id.reportRowIcon;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reportRowIconWrap;
      final FrameLayout iconWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconWrap == null) {
        break missingId;
      }

      id = R.id.reportRowLabel;
      final TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.reportRowValue;
      final TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.reportRowValueSkeleton;
      final ShimmerFrameLayout valueSkeleton =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (valueSkeleton == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type throws
      // ClassCastException rather than the NullPointerException used for absent views.
      return new ReportRowBinding((LinearLayout) rootView, icon, iconWrap, label, value,
          valueSkeleton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
