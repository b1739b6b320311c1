/*
 * Binds the report parts screen, which has a header with back and share icons and a subtitle,
 * above a RecyclerView list. inflate creates the layout and passes the root to bind. bind looks up
 * the five views in order and builds the binding only when every one is found; otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of the report parts screen (expense_report_parts).
 */
public final class ExpenseReportPartsBinding {
  /**
   * Private and returned by getRoot. It is the inflated root itself, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expenseReportPartsHeader;

  @NonNull
  public final ImageView expenseReportPartsBackBtn;

  @NonNull
  public final TextView expenseReportPartsSubtitle;

  @NonNull
  public final ImageView expenseReportPartsShareBtn;

  @NonNull
  public final RecyclerView expenseReportPartsList;

  private ExpenseReportPartsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseReportPartsHeader, @NonNull ImageView expenseReportPartsBackBtn, @NonNull TextView expenseReportPartsSubtitle, @NonNull ImageView expenseReportPartsShareBtn, @NonNull RecyclerView expenseReportPartsList) {
    this.rootView = rootView;
    this.expenseReportPartsHeader = expenseReportPartsHeader;
    this.expenseReportPartsBackBtn = expenseReportPartsBackBtn;
    this.expenseReportPartsSubtitle = expenseReportPartsSubtitle;
    this.expenseReportPartsShareBtn = expenseReportPartsShareBtn;
    this.expenseReportPartsList = expenseReportPartsList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseReportPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseReportPartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root and not the parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expense_report_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ExpenseReportPartsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, if the lookup fails, the throw below reports the right id.
    int id;
    // Any null lookup breaks out of this block past the return, so the throw is the only exit for
    // a missing view.
    missingId: {
      id = R.id.expenseReportPartsHeader;
      LinearLayout expenseReportPartsHeader = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPartsHeader == null) {
        break missingId;
      }

      id = R.id.expenseReportPartsBackBtn;
      ImageView expenseReportPartsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPartsBackBtn == null) {
        break missingId;
      }

      id = R.id.expenseReportPartsSubtitle;
      TextView expenseReportPartsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPartsSubtitle == null) {
        break missingId;
      }

      id = R.id.expenseReportPartsShareBtn;
      ImageView expenseReportPartsShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPartsShareBtn == null) {
        break missingId;
      }

      id = R.id.expenseReportPartsList;
      RecyclerView expenseReportPartsList = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPartsList == null) {
        break missingId;
      }

      // The header container and the icons are bound as separate fields, so callers can use either
      // the container or each icon.
      return new ExpenseReportPartsBinding((LinearLayout) rootView, expenseReportPartsHeader, expenseReportPartsBackBtn, expenseReportPartsSubtitle, expenseReportPartsShareBtn, expenseReportPartsList);
    }
    // getResourceName gives the full resource name, so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
