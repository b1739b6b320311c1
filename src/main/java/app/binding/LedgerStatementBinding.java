/*
 * Builds the ledger statement screen's binding. inflate loads its layout with no parent and looks
 * up twenty-five children by id in a fixed order. It hands twenty-three of them, plus the root
 * given twice, to the constructor, which only copies each argument into its final field. Two of
 * the looked-up views, the empty message and the stats row, are fetched only to require that they
 * exist and are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

public final class LedgerStatementBinding {

  /**
   * root and container are the same LinearLayout, because inflate passes the inflated root for
   * both parameters.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView closingBalance;

  @NonNull
  public final TextView closingLabel;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView stat1Label;

  @NonNull
  public final TextView stat1Value;

  @NonNull
  public final TextView stat2Label;

  @NonNull
  public final TextView stat2Value;

  @NonNull
  public final TextView stat3Label;

  @NonNull
  public final TextView stat3Value;

  @NonNull
  public final TextView statusBanner;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageButton viewButton;

  /**
   * Copies each of its twenty-five arguments into the field of the same name without any checks.
   * The not-null annotations are kept only by what inflate, or any other caller, passes in.
   */
  public LedgerStatementBinding(@NonNull final LinearLayout root,
      @NonNull final MaterialButton downloadButton, @NonNull final ImageButton backButton,
      @NonNull final TextView closingBalance, @NonNull final TextView closingLabel,
      @NonNull final LinearLayout emptyState, @NonNull final ImageButton filterButton,
      @NonNull final LinearLayout header, @NonNull final TextView hint,
      @NonNull final TextView meta, @NonNull final TextView periodLabel,
      @NonNull final RecyclerView recyclerView, @NonNull final LinearLayout container,
      @NonNull final ImageButton shareButton, @NonNull final TextView stat1Label,
      @NonNull final TextView stat1Value, @NonNull final TextView stat2Label,
      @NonNull final TextView stat2Value, @NonNull final TextView stat3Label,
      @NonNull final TextView stat3Value, @NonNull final TextView statusBanner,
      @NonNull final MaterialCardView summaryCard, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final TextView toolbarTitle, @NonNull final ImageButton viewButton) {
    this.root = root;
    this.downloadButton = downloadButton;
    this.backButton = backButton;
    this.closingBalance = closingBalance;
    this.closingLabel = closingLabel;
    this.emptyState = emptyState;
    this.filterButton = filterButton;
    this.header = header;
    this.hint = hint;
    this.meta = meta;
    this.periodLabel = periodLabel;
    this.recyclerView = recyclerView;
    this.container = container;
    this.shareButton = shareButton;
    this.stat1Label = stat1Label;
    this.stat1Value = stat1Value;
    this.stat2Label = stat2Label;
    this.stat2Value = stat2Value;
    this.stat3Label = stat3Label;
    this.stat3Value = stat3Value;
    this.statusBanner = statusBanner;
    this.summaryCard = summaryCard;
    this.swipeRefresh = swipeRefresh;
    this.toolbarTitle = toolbarTitle;
    this.viewButton = viewButton;
  }

  @NonNull
  public static LedgerStatementBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the layout gets no parent-derived layout params, and the returned view is
    // not attached anywhere.
    final View rootView = inflater.inflate(R.layout.activity_ledger_statement, null, false);
    // id is reassigned before every lookup, so when the labeled block is left early it still holds
    // the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.btnStatementDownload;
      final MaterialButton downloadButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.statementBackBtn;
      final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.statementClosingBalance;
      final TextView closingBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closingBalance == null) {
        break missingId;
      }

      id = R.id.statementClosingLabel;
      final TextView closingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closingLabel == null) {
        break missingId;
      }

      // emptyMessage is looked up so that a layout without it fails here, but it is not passed on
      // to the binding.
      id = R.id.statementEmptyMessage;
      final TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.statementEmptyState;
      final LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.statementFilterBtn;
      final ImageButton filterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.statementHeader;
      final LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.statementHint;
      final TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.statementMeta;
      final TextView meta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.statementPeriodLabel;
      final TextView periodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.statementRecyclerView;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this happens partway through the sequence. A
      // root that is not a LinearLayout throws ClassCastException here, before the later ids are
      // checked.
      final LinearLayout container = (LinearLayout) rootView;

      id = R.id.statementShareBtn;
      final ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.statementStat1Label;
      final TextView stat1Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stat1Label == null) {
        break missingId;
      }

      id = R.id.statementStat1Value;
      final TextView stat1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stat1Value == null) {
        break missingId;
      }

      id = R.id.statementStat2Label;
      final TextView stat2Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stat2Label == null) {
        break missingId;
      }

      id = R.id.statementStat2Value;
      final TextView stat2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stat2Value == null) {
        break missingId;
      }

      id = R.id.statementStat3Label;
      final TextView stat3Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stat3Label == null) {
        break missingId;
      }

      id = R.id.statementStat3Value;
      final TextView stat3Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stat3Value == null) {
        break missingId;
      }

      // statsRow, like emptyMessage, has to exist but is not stored.
      id = R.id.statementStatsRow;
      final LinearLayout statsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsRow == null) {
        break missingId;
      }

      id = R.id.statementStatusBanner;
      final TextView statusBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }

      id = R.id.statementSummaryCard;
      final MaterialCardView summaryCard =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.statementSwipeRefresh;
      final SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.statementToolbarTitle;
      final TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.statementViewBtn;
      final ImageButton viewButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, and container fills
      // both the first and the thirteenth position. Most parameters share the TextView type, so
      // two swapped arguments would still compile but bind the wrong views to those fields.
      return new LedgerStatementBinding(container, downloadButton, backButton,
          closingBalance, closingLabel, emptyState, filterButton, header, hint, meta, periodLabel,
          recyclerView, container, shareButton, stat1Label, stat1Value, stat2Label, stat2Value,
          stat3Label, stat3Value, statusBanner, summaryCard, swipeRefresh, toolbarTitle,
          viewButton);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException if the id is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
