/*
 * Inflates or wraps the expense_reports_skeleton layout, whose root is a ShimmerFrameLayout, and
 * exposes only that root. Both inflate overloads end in bind, which does no child lookups at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

/**
 * Full-screen placeholder of the expense reports screen (expense_reports_skeleton).
 */
public final class ExpenseReportsSkeletonBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ExpenseReportsSkeletonBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseReportsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseReportsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expense_reports_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ExpenseReportsSkeletonBinding bind(@NonNull View rootView) {
    // Only a cast: a root of another type throws ClassCastException. No view is required, so bind
    // never reaches a missing-id error.
    return new ExpenseReportsSkeletonBinding((ShimmerFrameLayout) rootView);
  }
}
