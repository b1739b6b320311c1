/*
 * Gives typed access to the views of the employee leaves layout. inflate builds the view tree and
 * passes its root to bind. bind finds each required child by id and aborts with an exception
 * naming the first one absent. Only then does it construct the binding, with every field filled.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.carocushion.R;

/**
 * Views of an employee's leaves: toolbar, this month's summary, the list with its empty state and progress, and the add button.
 */
public final class ActivityEmployeeLeavesBinding {
    public final FrameLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton filterButton;
    public final TextView summaryText;
    public final ProgressBar progressBar;
    public final RecyclerView leaveList;
    public final TextView emptyView;
    public final FloatingActionButton addLeaveButton;

    /**
     * Assigns references unchanged without validating them. The non-null guarantee comes from
     * bind, so code calling this directly must supply real views.
     */
    public ActivityEmployeeLeavesBinding(FrameLayout root, MaterialToolbar toolbar, MaterialButton filterButton, TextView summaryText, ProgressBar progressBar, RecyclerView leaveList, TextView emptyView, FloatingActionButton addLeaveButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.filterButton = filterButton;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.leaveList = leaveList;
        this.emptyView = emptyView;
        this.addLeaveButton = addLeaveButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityEmployeeLeavesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root afterwards only when asked, so the binding's root is
     * always the inflated FrameLayout. parent may be null only when attachToParent is false;
     * otherwise addView fails with a NullPointerException.
     */
    public static ActivityEmployeeLeavesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_employee_leaves, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order and stops at the first null lookup. For example, a layout
     * lacking both the list and the add button reports leavesList, since that id is looked up
     * before btnAddLeave.
     */
    public static ActivityEmployeeLeavesBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.leavesToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.leavesSummary;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.leavesProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.leavesList;
            RecyclerView leaveList = ViewBindings.findChildViewById(rootView, id);
            if (leaveList == null) {
                break missingId;
            }
            id = R.id.leavesEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.btnAddLeave;
            FloatingActionButton addLeaveButton = ViewBindings.findChildViewById(rootView, id);
            if (addLeaveButton == null) {
                break missingId;
            }
            // The filter button is resolved last even though the constructor takes it second, so
            // it is reported only when every other view is present.
            id = R.id.btnLeavesFilter;
            MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws a ClassCastException here instead of the
            // missing-view error.
            return new ActivityEmployeeLeavesBinding((FrameLayout) rootView, toolbar, filterButton, summaryText, progressBar, leaveList, emptyView, addLeaveButton);
        }
        // Only a break reaches this line, and the message carries the full resource name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
