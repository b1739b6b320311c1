/*
 * Responds to a pull-to-refresh gesture. It stops the swipe spinner, hides the loader dialog
 * through AppUtils.hideLoader, and then runs the refresh action.
 */
package com.my.carocushion.Utils;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Context context;
    public final AlertDialog loadingIndicator;
    public final Function0 refreshAction;

    public SwipeRefreshListener(SwipeRefreshLayout swipeRefreshLayout, Context context, AlertDialog loadingIndicator, Function0 refreshAction) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.context = context;
        this.loadingIndicator = loadingIndicator;
        this.refreshAction = refreshAction;
    }

    @Override
    public final void onRefresh() {
        // Cleared before refreshAction runs, so the spinner does not wait for the refresh to
        // finish.
        this.swipeRefreshLayout.setRefreshing(false);
        AppUtils.hideLoader(this.context, this.loadingIndicator);
        // Runs last, after both indicators are hidden.
        this.refreshAction.invoke();
    }
}
