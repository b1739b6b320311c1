/*
 * Binds the absent management layout: the toolbar, the date and employee filter buttons, the
 * summary, the progress bar, the list, the empty text and the add button. Both inflate methods end
 * in bind, which looks up the ten views and builds the holder only when all of them are found. The
 * fields are named differently from their ids, so the mapping is kept only in bind. Callers show
 * getRoot and drive the list, its empty state and the filters through the public fields.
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
 * Views of absent management: toolbar, the month and employee filters, the month's summary, each employee's leaves with the empty state and progress, and the add button.
 */
public final class ActivityEmployeeAbsentManagementBinding {
    /**
     * The root is kept in the public field root, not rootView as in the other bindings, and
     * getRoot returns it.
     */
    public final FrameLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton fromDateButton;
    public final MaterialButton toDateButton;
    public final MaterialButton employeeFilterButton;
    public final MaterialButton clearFilterButton;
    public final TextView summaryText;
    public final ProgressBar progressBar;
    public final RecyclerView rowList;
    public final TextView emptyView;
    public final FloatingActionButton addAbsentButton;

    /**
     * Four MaterialButtons come in a row (from, to, employee filter and clear) and are matched by
     * position. A swapped pair compiles and wires clicks to the wrong buttons.
     */
    public ActivityEmployeeAbsentManagementBinding(FrameLayout root, MaterialToolbar toolbar, MaterialButton fromDateButton, MaterialButton toDateButton, MaterialButton employeeFilterButton, MaterialButton clearFilterButton, TextView summaryText, ProgressBar progressBar, RecyclerView rowList, TextView emptyView, FloatingActionButton addAbsentButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.fromDateButton = fromDateButton;
        this.toDateButton = toDateButton;
        this.employeeFilterButton = employeeFilterButton;
        this.clearFilterButton = clearFilterButton;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.rowList = rowList;
        this.emptyView = emptyView;
        this.addAbsentButton = addAbsentButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityEmployeeAbsentManagementBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's XML layout attributes produce no LayoutParams until it
        // is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityEmployeeAbsentManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams, and the root is added by hand when
        // attachToParent is true. That case needs a non-null parent, otherwise addView on null
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_employee_absent_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEmployeeAbsentManagementBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            // Field names do not follow the ids: toolbar is absentToolbar, the buttons are
            // btnAbsentFromDate, btnAbsentToDate, btnAbsentEmployeeFilter and
            // btnAbsentClearFilter, and summaryText is absentSummary. Renaming an id in the layout
            // must be matched on these lines.
            id = R.id.absentToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btnAbsentFromDate;
            MaterialButton fromDateButton = ViewBindings.findChildViewById(rootView, id);
            if (fromDateButton == null) {
                break missingId;
            }
            id = R.id.btnAbsentToDate;
            MaterialButton toDateButton = ViewBindings.findChildViewById(rootView, id);
            if (toDateButton == null) {
                break missingId;
            }
            id = R.id.btnAbsentEmployeeFilter;
            MaterialButton employeeFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (employeeFilterButton == null) {
                break missingId;
            }
            id = R.id.btnAbsentClearFilter;
            MaterialButton clearFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (clearFilterButton == null) {
                break missingId;
            }
            id = R.id.absentSummary;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.absentProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.absentList;
            // The list is found under R.id.absentList and stored as rowList. If the view under
            // that id is not a RecyclerView, the assignment throws ClassCastException.
            RecyclerView rowList = ViewBindings.findChildViewById(rootView, id);
            if (rowList == null) {
                break missingId;
            }
            id = R.id.absentEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The add button is the last lookup, so it is named only when every other view is
            // present.
            id = R.id.btnAddAbsent;
            FloatingActionButton addAbsentButton = ViewBindings.findChildViewById(rootView, id);
            if (addAbsentButton == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException at this cast.
            return new ActivityEmployeeAbsentManagementBinding((FrameLayout) rootView, toolbar, fromDateButton, toDateButton, employeeFilterButton, clearFilterButton, summaryText, progressBar, rowList, emptyView, addAbsentButton);
        }
        // If, for example, absentEmptyView is missing, eight lookups have passed and the message
        // ends with the resource name for absentEmptyView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
