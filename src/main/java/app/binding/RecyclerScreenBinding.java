/*
 * Holds the views of a list screen in final fields: back and action buttons, title and status
 * texts, a RecyclerView, a SwipeRefreshLayout, and header and footer layouts.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecyclerScreenBinding {
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final ImageButton actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout headerLayout;
    public final TextView emptyText;
    /**
     * No adapter or layout manager is set here. The caller must attach both before the list shows
     * any items.
     */
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final LinearLayout footerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView statusText;
    public final TextView messageText;
    public final TextView hintText;

    /**
     * Stores the arguments in order with no checks. There is no inflate method, so the caller
     * finds each view and must keep this argument order, since many neighbouring parameters are
     * TextViews.
     */
    public RecyclerScreenBinding(LinearLayout rootLayout, ImageButton backButton, ImageButton actionButton, TextView titleText, TextView subtitleText, LinearLayout headerLayout, TextView emptyText, RecyclerView recyclerView, TextView countText, LinearLayout footerLayout, SwipeRefreshLayout refreshLayout, TextView statusText, TextView messageText, TextView hintText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.messageText = messageText;
        this.hintText = hintText;
    }
}
