/*
 * Infinite-scroll trigger shared by six list screens, where kind picks the screen and the activity
 * is cast to that screen's type. Kinds 0, 1, 2 and the default use a two-step handshake:
 * onScrollStateChanged sets dragArmedLoadMore when a drag begins, and onScrolled, on a downward
 * scroll near the list end, clears that flag and loadMoreEnabled, then requests the next page.
 * Until the activity sets loadMoreEnabled again, no further page is requested. Kinds 3 and 4 leave
 * the whole decision to the activity's own maybeLoadMore method, calling it when scrolling comes
 * to rest and on each downward scroll.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleListActivity;

import kotlin.text.StringsKt;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final BaseActivity activity;
    /**
     * Positions and item counts are read from this manager, not from the RecyclerView argument, so
     * it should be the manager attached to that view.
     */
    public final LinearLayoutManager layoutManager;

    public ListScrollListener(BaseActivity activity, LinearLayoutManager manager, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.layoutManager = manager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 0: {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a touch drag arms
                // loading; scrolling not begun by a drag never arms it.
                if (newState == 1) {
                    ((EmployeeListActivity) this.activity).dragArmedLoadMore = true;
                }
                return;
            }
            case 1: {
                if (newState == 1) {
                    ((ExpenseListActivity) this.activity).dragArmedLoadMore = true;
                }
                return;
            }
            case 2: {
                if (newState == 1) {
                    ((ExpenseUserCashLedgerActivity) this.activity).dragArmedLoadMore = true;
                }
                return;
            }
            case 3: {
                // State 0 is SCROLL_STATE_IDLE, so these screens re-check for more data each time
                // scrolling stops, in addition to the checks made while scrolling.
                if (newState == 0) {
                    ((RetailerLedgerActivity) this.activity).maybeLoadMoreLedger(this.layoutManager, recyclerView);
                }
                return;
            }
            case 4: {
                if (newState == 0) {
                    ((RetailerPaymentsActivity) this.activity).maybeLoadMorePayments(this.layoutManager, recyclerView);
                }
                return;
            }
            default: {
                if (newState == 1) {
                    ((SaleListActivity) this.activity).dragArmedLoadMore = true;
                }
                return;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0: {
                EmployeeListActivity activity = (EmployeeListActivity) this.activity;
                // Every guard must pass: downward movement, an armed drag, loading enabled, no
                // forced refresh pending, no page load already running, pages left to fetch, a
                // blank search query so filtered results are never paged, and a vertical scroll
                // offset of at least 40.
                if (dy > 0 && activity.dragArmedLoadMore && activity.loadMoreEnabled && !activity.forceRefreshPending && !activity.isLoadingMore && activity.currentPage < activity.lastPage && StringsKt.isBlank(activity.currentQuery.getSearchQuery()) && recyclerView.computeVerticalScrollOffset() >= 40) {
                    LinearLayoutManager layoutManager = this.layoutManager;
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Employees load when the last visible item is within the final four
                    // positions; with 20 items, lastVisible must reach 16. A list of 0 or 1 items
                    // never triggers.
                    if (itemCount > 1 && lastVisible >= itemCount - 4) {
                        // Both flags are cleared before loading starts, so further onScrolled
                        // calls in the same gesture cannot start a second request.
                        activity.dragArmedLoadMore = false;
                        activity.loadMoreEnabled = false;
                        activity.loadMore();
                    }
                }
                return;
            }
            case 1: {
                ExpenseListActivity activity = (ExpenseListActivity) this.activity;
                // Same kind of guards as employees, but skipped while a search is active and also
                // while isLoading is set; there is no forced-refresh check here.
                if (!activity.isSearchActive && dy > 0 && activity.dragArmedLoadMore && activity.loadMoreEnabled && !activity.isLoading && !activity.isLoadingMore && activity.currentPage < activity.lastPage && recyclerView.computeVerticalScrollOffset() >= 40) {
                    LinearLayoutManager layoutManager = this.layoutManager;
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Expenses use a wider window of six; with 20 items, lastVisible must reach
                    // 14.
                    if (itemCount > 1 && lastVisible >= itemCount - 6) {
                        activity.dragArmedLoadMore = false;
                        activity.loadMoreEnabled = false;
                        // The next page number is derived here, so currentPage must still hold the
                        // last loaded page when this runs.
                        activity.loadList(activity.currentPage + 1, false, true);
                    }
                }
                return;
            }
            case 2: {
                ExpenseUserCashLedgerActivity activity = (ExpenseUserCashLedgerActivity) this.activity;
                // The cash ledger omits the search and isLoading checks used by the expense and
                // sale lists, gating only on the drag, the flags, the page count and the offset.
                if (dy > 0 && activity.dragArmedLoadMore && activity.loadMoreEnabled && !activity.isLoadingMore && activity.currentPage < activity.lastPage && recyclerView.computeVerticalScrollOffset() >= 40) {
                    LinearLayoutManager layoutManager = this.layoutManager;
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (itemCount > 1 && lastVisible >= itemCount - 6) {
                        activity.dragArmedLoadMore = false;
                        activity.loadMoreEnabled = false;
                        activity.loadLedger(activity.currentPage + 1, false, true);
                    }
                }
                return;
            }
            case 3: {
                // Any downward movement delegates; the activity method decides whether the end of
                // the list is near.
                if (dy > 0) {
                    ((RetailerLedgerActivity) this.activity).maybeLoadMoreLedger(this.layoutManager, recyclerView);
                }
                return;
            }
            case 4: {
                if (dy > 0) {
                    ((RetailerPaymentsActivity) this.activity).maybeLoadMorePayments(this.layoutManager, recyclerView);
                }
                return;
            }
            default: {
                SaleListActivity activity = (SaleListActivity) this.activity;
                // The sale list uses the same guards and six-item window as the expense list.
                if (!activity.isSearchActive && dy > 0 && activity.dragArmedLoadMore && activity.loadMoreEnabled && !activity.isLoading && !activity.isLoadingMore && activity.currentPage < activity.lastPage && recyclerView.computeVerticalScrollOffset() >= 40) {
                    LinearLayoutManager layoutManager = this.layoutManager;
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (itemCount > 1 && lastVisible >= itemCount - 6) {
                        activity.dragArmedLoadMore = false;
                        activity.loadMoreEnabled = false;
                        activity.loadList(activity.currentPage + 1, false, true);
                    }
                }
                return;
            }
        }
    }
}
