/*
 * Holds typed references to the views of the employee recycle bin layout, so a screen reaches them
 * through fields instead of searching the view tree each time. inflate builds the tree from the
 * layout resource and hands its root to bind. bind finds each required view under that root in a
 * fixed order, then either returns a filled binding or throws naming the first view it could not
 * find. All fields are final and set once, so one binding always points at one tree, and a new
 * tree needs a new inflate or bind.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the employee recycle bin: toolbar with the info button, the count, the list, its empty state and the error with retry.
 */
public final class ActivityEmployeeRecycleBinBinding {
    /**
     * Same object that getRoot returns. bind fills it by casting the root view, so the layout's
     * outermost element must be a LinearLayout or bind fails with a ClassCastException.
     */
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final ImageButton infoButton;
    public final TextView summaryText;
    public final ProgressBar progressBar;
    public final RecyclerView employeeList;
    public final TextView emptyView;
    public final LinearLayout errorView;
    public final TextView errorText;
    public final MaterialButton retryButton;

    /**
     * Public, so a binding can also be built from views found elsewhere; unlike bind, nothing here
     * checks the arguments for null.
     */
    public ActivityEmployeeRecycleBinBinding(LinearLayout root, MaterialToolbar toolbar, ImageButton infoButton, TextView summaryText, ProgressBar progressBar, RecyclerView employeeList, TextView emptyView, LinearLayout errorView, TextView errorText, MaterialButton retryButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.infoButton = infoButton;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.employeeList = employeeList;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityEmployeeRecycleBinBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, so the caller places it itself,
        // for example with setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityEmployeeRecycleBinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. The parent only supplies layout params, and attaching
        // happens below so that bind receives the layout root rather than the parent that inflate
        // returns when it attaches.
        View root = inflater.inflate(R.layout.activity_employee_recycle_bin, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEmployeeRecycleBinBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.recycleBinToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btnRecycleBinInfo;
            ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }
            id = R.id.recycleBinSummary;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.recycleBinProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recycleBinList;
            RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
            if (employeeList == null) {
                break missingId;
            }
            id = R.id.recycleBinEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recycleBinErrorView;
            LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.recycleBinErrorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.btnRecycleBinRetry;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new ActivityEmployeeRecycleBinBinding((LinearLayout) rootView, toolbar, infoButton, summaryText, progressBar, employeeList, emptyView, errorView, errorText, retryButton);
        }
        // Reached only through a break, so id is the first lookup that came back null. For
        // example, if recycleBinList is absent, the message gives its full resource name and the
        // four views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
