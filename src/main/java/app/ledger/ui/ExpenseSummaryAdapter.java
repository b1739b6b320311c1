/*
 * Drives a single summary header row that shows in, out, balance and entry-count values, a sort
 * label, a total count and an optional banner. Display state lives in fields, so callers can set
 * it at any time. Each setter stores its value and, when a row is bound, writes it straight to
 * that row's views. onBindViewHolder reapplies every stored value to the row it binds. The binding
 * field tracks the row last created or bound and is cleared when that row is recycled, so setters
 * reach only a live row. Shimmer skeletons can stand in for the four values while they load.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import kotlin.jvm.functions.Function1;
import app.viewbinding.ExpenseSummaryBinding;
import android.view.LayoutInflater;

import java.util.Arrays;

import androidx.viewbinding.ViewBindings;

public final class ExpenseSummaryAdapter extends RecyclerView.Adapter<RowBindingHolder> {
  /**
   * Passed to every DispatchClickListener made for the sort button, together with an integer code.
   */
  public final Function1<View, kotlin.Unit> callbacks;
  /**
   * Mirrors the last setValueSkeletonVisible call, so a row bound later gets the same skeleton
   * state.
   */
  public boolean showSkeleton;
  public CharSequence totalCountText;
  public String bannerText;
  public String sortLabelText;
  public String outText;
  public String balanceText;
  /**
   * Views of the row last created or bound, or null once that row is recycled; setters write
   * through it only when it is non-null.
   */
  public ExpenseSummaryBinding binding;
  /**
   * The row count is 1 while this is true and 0 while it is false; it starts true.
   */
  public boolean showHeader;
  public String entryCountText;
  public String inText;
  public boolean showBanner;

  /**
   * Values start as an em dash and the count as "0", so a header shown before any data arrives
   * displays placeholders. The banner and skeleton flags start false.
   */
  public ExpenseSummaryAdapter(final Function1<View, kotlin.Unit> callbacks) {
    this.callbacks = callbacks;
    this.inText = "\u2014";
    this.outText = "\u2014";
    this.balanceText = "\u2014";
    this.entryCountText = "0";
    this.sortLabelText = "";
    this.totalCountText = "";
    this.bannerText = "";
    this.showHeader = true;
  }

  @Override
  public RowBindingHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Inflated without attaching, because RecyclerView adds the view to the parent itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_list_summary_header, parent, false);
    // missingId always names the view looked up last, so the first null lookup falls through the
    // nested checks to the throw below with that view's ID.
    int missingId = R.id.expenseListTotalCount;
    TextView totalCount = (TextView) ViewBindings.findChildViewById(view, R.id.expenseListTotalCount);
    if (totalCount != null) {
      missingId = R.id.expenseManagerBanner;
      TextView banner = (TextView) ViewBindings.findChildViewById(view, R.id.expenseManagerBanner);
      if (banner != null) {
        missingId = R.id.expenseManagerBannerCard;
        MaterialCardView bannerCard = (MaterialCardView) ViewBindings.findChildViewById(view,
            R.id.expenseManagerBannerCard);
        if (bannerCard != null) {
          missingId = R.id.expenseSortBtn;
          LinearLayout sortButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.expenseSortBtn);
          if (sortButton != null) {
            missingId = R.id.expenseSortLabel;
            TextView sortLabel = (TextView) ViewBindings.findChildViewById(view, R.id.expenseSortLabel);
            if (sortLabel != null) {
              missingId = R.id.expenseSummaryBalance;
              TextView balance = (TextView) ViewBindings.findChildViewById(view, R.id.expenseSummaryBalance);
              if (balance != null) {
                missingId = R.id.expenseSummaryBalanceValueSkeleton;
                ShimmerFrameLayout balanceSkeleton = (ShimmerFrameLayout) ViewBindings.findChildViewById(view,
                    R.id.expenseSummaryBalanceValueSkeleton);
                if (balanceSkeleton != null) {
                  missingId = R.id.expenseSummaryEntryCount;
                  TextView entryCount = (TextView) ViewBindings.findChildViewById(view,
                      R.id.expenseSummaryEntryCount);
                  if (entryCount != null) {
                    missingId = R.id.expenseSummaryEntryCountValueSkeleton;
                    ShimmerFrameLayout entryCountSkeleton = (ShimmerFrameLayout) ViewBindings.findChildViewById(view,
                        R.id.expenseSummaryEntryCountValueSkeleton);
                    if (entryCountSkeleton != null) {
                      missingId = R.id.expenseSummaryIn;
                      TextView inValue = (TextView) ViewBindings.findChildViewById(view,
                          R.id.expenseSummaryIn);
                      if (inValue != null) {
                        missingId = R.id.expenseSummaryInValueSkeleton;
                        ShimmerFrameLayout inSkeleton = (ShimmerFrameLayout) ViewBindings.findChildViewById(view,
                            R.id.expenseSummaryInValueSkeleton);
                        if (inSkeleton != null) {
                          missingId = R.id.expenseSummaryOut;
                          TextView outValue = (TextView) ViewBindings.findChildViewById(view,
                              R.id.expenseSummaryOut);
                          if (outValue != null) {
                            missingId = R.id.expenseSummaryOutValueSkeleton;
                            ShimmerFrameLayout outSkeleton = (ShimmerFrameLayout) ViewBindings.findChildViewById(view,
                                R.id.expenseSummaryOutValueSkeleton);
                            if (outSkeleton != null) {
                              // Every required child was found; the root itself must be a
                              // LinearLayout, or this cast throws.
                              LinearLayout root = (LinearLayout) view;
                              // The new binding is stored at once, so setters can reach this row
                              // even before its first bind.
                              ExpenseSummaryBinding summary = this.binding = new ExpenseSummaryBinding(root,
                                  totalCount, banner, bannerCard, sortButton, sortLabel, balance,
                                  balanceSkeleton, entryCount, entryCountSkeleton, inValue, inSkeleton,
                                  outValue, outSkeleton);
                              // A freshly created row dispatches sort clicks with code 1 until its
                              // first bind.
                              sortButton.setOnClickListener(new DispatchClickListener(this.callbacks, 1));
                              return new RowBindingHolder(summary);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name; if the total count view is absent,
    // for example, the message ends in id/expenseListTotalCount.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(final RowBindingHolder holder, final int position) {
    ExpenseSummaryBinding summary = holder.binding;
    // Binding makes this holder's row the target of later setter calls.
    this.binding = summary;
    ((TextView) summary.expenseSummaryIn).setText(this.inText);
    ((TextView) summary.expenseSummaryOut).setText(this.outText);
    ((TextView) summary.expenseSummaryBalance).setText(this.balanceText);
    ((TextView) summary.expenseSummaryEntryCount).setText(this.entryCountText);
    ((TextView) summary.expenseSortLabel).setText(this.sortLabelText);
    ((TextView) summary.expenseListTotalCount).setText(this.totalCountText);
    ((MaterialCardView) summary.expenseManagerBannerCard).setVisibility(this.showBanner ? 0 : 8);
    // Banner text is written only when the banner is shown; while hidden, the card keeps whatever
    // text it had.
    if (this.showBanner) {
      ((TextView) summary.expenseManagerBanner).setText(this.bannerText);
    }

    ((LinearLayout) summary.expenseSortBtn).setOnClickListener(new DispatchClickListener(this.callbacks, 0));
    // Reapplies the stored skeleton state, because a reused row may still carry the shimmer and
    // visibility state of its last use.
    setSkeletonState(summary, this.showSkeleton);
  }

  @Override
  public void onViewRecycled(final RowBindingHolder holder) {
    // Only the tracked row is cleared; recycling any other holder leaves the binding in place.
    if (this.binding == holder.binding) {
      this.binding = null;
    }

  }

  @Override
  public int getItemCount() {
    return this.showHeader ? 1 : 0;
  }

  /**
   * Stores the banner state for later binds and, if a row is bound, shows or hides the card at
   * once. As in onBindViewHolder, text is written only when the banner is visible.
   */
  public final void updateBanner(final String bannerText, final boolean visible) {
    this.showBanner = visible;
    this.bannerText = bannerText;
    ExpenseSummaryBinding current = this.binding;
    if (current != null) {
      ((MaterialCardView) current.expenseManagerBannerCard).setVisibility(visible ? 0 : 8);
      if (visible) {
        ((TextView) current.expenseManagerBanner).setText(bannerText);
      }
    }

  }

  /**
   * Static, so it works on any summary binding. It shows and starts, or stops and hides, each of
   * the four value shimmers, then sets the four value texts to INVISIBLE or VISIBLE.
   */
  public static void setSkeletonState(final ExpenseSummaryBinding binding, final boolean visible) {
    for (ShimmerFrameLayout shimmer : Arrays.asList(new ShimmerFrameLayout[]{
        (ShimmerFrameLayout) binding.expenseSummaryInValueSkeleton,
        (ShimmerFrameLayout) binding.expenseSummaryOutValueSkeleton,
        (ShimmerFrameLayout) binding.expenseSummaryBalanceValueSkeleton,
        (ShimmerFrameLayout) binding.expenseSummaryEntryCountValueSkeleton})) {
      // Visibility 0 is VISIBLE and 8 is GONE; the shimmer starts after it becomes visible and
      // stops before it is hidden.
      if (visible) {
        shimmer.setVisibility(0);
        shimmer.startShimmer();
      } else {
        shimmer.stopShimmer();
        shimmer.setVisibility(8);
      }
    }

    // Values stay invisible (not gone) while their skeletons show, keeping the layout stable.
    ((TextView) binding.expenseSummaryIn).setVisibility(visible ? 4 : 0);
    ((TextView) binding.expenseSummaryOut).setVisibility(visible ? 4 : 0);
    ((TextView) binding.expenseSummaryBalance).setVisibility(visible ? 4 : 0);
    ((TextView) binding.expenseSummaryEntryCount).setVisibility(visible ? 4 : 0);
  }

  public final boolean getSummaryVisible() {
    return this.showHeader;
  }

  /** Shows or hides the header row (hidden while the summary skeleton stands in for it). */
  public final void setSummaryVisible(boolean visible) {
    // getItemCount reads this flag, but nothing here notifies the adapter, so the caller has to
    // call a notify method for the row to appear or vanish.
    this.showHeader = visible;
  }

  public final void setManagerBanner(String text, boolean visible) {
    // Same as updateBanner with the same arguments.
    updateBanner(text, visible);
  }

  /**
   * Stores the four values for the next bind and writes them to the bound row now, if there is
   * one; the strings are shown as given, with no formatting.
   */
  public final void setSummary(String in, String out, String balance, String entryCount) {
    this.inText = in;
    this.outText = out;
    this.balanceText = balance;
    this.entryCountText = entryCount;
    if (this.binding != null) {
      this.binding.expenseSummaryIn.setText(in);
      this.binding.expenseSummaryOut.setText(out);
      this.binding.expenseSummaryBalance.setText(balance);
      this.binding.expenseSummaryEntryCount.setText(entryCount);
    }
  }

  /**
   * Takes a CharSequence rather than a String, so spanned text can be stored and shown.
   */
  public final void setTotalText(CharSequence text) {
    this.totalCountText = text;
    if (this.binding != null) {
      this.binding.expenseListTotalCount.setText(text);
    }
  }

  /**
   * Uses the same store-then-write pattern as setSummary, here for the sort label.
   */
  public final void setSortLabel(String text) {
    this.sortLabelText = text;
    if (this.binding != null) {
      this.binding.expenseSortLabel.setText(text);
    }
  }

  /** Shimmers in place of the four values while they load. */
  public final void setValueSkeletonVisible(boolean visible) {
    // The flag is stored first, so a row bound later gets the same state; a row that is already
    // bound switches at once.
    this.showSkeleton = visible;
    if (this.binding != null) {
      setSkeletonState(this.binding, visible);
    }
  }
}
