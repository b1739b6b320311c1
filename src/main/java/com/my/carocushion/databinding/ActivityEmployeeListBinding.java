/*
 * Gives typed access to the views of the employee list layout: toolbar buttons, the search field,
 * two separate lists and the empty state. inflate builds the view tree and hands its root to bind.
 * bind resolves every child by id in a fixed order and throws on the first one absent. The binding
 * is constructed only once all eight are found, so every field is non-null when it comes from
 * bind.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.carocushion.R;

/**
 * Views of the employee list screen: toolbar with the recycle-bin and absent-management buttons, search, the list with its skeleton and empty state, and the add button.
 */
public final class ActivityEmployeeListBinding {
    public final FrameLayout root;
    public final MaterialToolbar toolbar;
    public final ImageButton recycleBinButton;
    public final ImageButton absentButton;
    public final SearchView searchView;
    public final RecyclerView employeeList;
    public final RecyclerView skeletonList;
    public final TextView emptyView;
    public final FloatingActionButton addEmployeeButton;

    /**
     * Copies the references into final fields without checks. Only bind ensures they are non-null
     * and belong to the same tree.
     */
    public ActivityEmployeeListBinding(FrameLayout root, MaterialToolbar toolbar, ImageButton recycleBinButton, ImageButton absentButton, SearchView searchView, RecyclerView employeeList, RecyclerView skeletonList, TextView emptyView, FloatingActionButton addEmployeeButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.recycleBinButton = recycleBinButton;
        this.absentButton = absentButton;
        this.searchView = searchView;
        this.employeeList = employeeList;
        this.skeletonList = skeletonList;
        this.emptyView = emptyView;
        this.addEmployeeButton = addEmployeeButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityEmployeeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and added by hand afterwards, so getRoot returns
     * the inflated FrameLayout, not the parent. With attachToParent true, parent must not be null,
     * or addView throws a NullPointerException.
     */
    public static ActivityEmployeeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_employee_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the toolbar, recycle-bin, absent, search, list, skeleton, empty and add views in
     * that order and breaks at the first null. For example, a layout whose search view and empty
     * view are both missing reports employeeSearch, because it is checked earlier.
     */
    public static ActivityEmployeeListBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.employeeToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btnEmployeeRecycleBin;
            ImageButton recycleBinButton = ViewBindings.findChildViewById(rootView, id);
            if (recycleBinButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeAbsent;
            ImageButton absentButton = ViewBindings.findChildViewById(rootView, id);
            if (absentButton == null) {
                break missingId;
            }
            id = R.id.employeeSearch;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.employeeList;
            RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
            if (employeeList == null) {
                break missingId;
            }
            // The skeleton list is a second, separate RecyclerView and is required just like the
            // real list. A layout that keeps only one of the two fails binding at whichever is
            // absent.
            id = R.id.employeeSkeletonList;
            RecyclerView skeletonList = ViewBindings.findChildViewById(rootView, id);
            if (skeletonList == null) {
                break missingId;
            }
            id = R.id.employeeEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.btnAddEmployee;
            FloatingActionButton addEmployeeButton = ViewBindings.findChildViewById(rootView, id);
            if (addEmployeeButton == null) {
                break missingId;
            }
            // Relies on the layout root being a FrameLayout; any other root type raises a
            // ClassCastException here.
            return new ActivityEmployeeListBinding((FrameLayout) rootView, toolbar, recycleBinButton, absentButton, searchView, employeeList, skeletonList, emptyView, addEmployeeButton);
        }
        // Only reached by a break. The message turns id into its resource name, so the failure
        // names the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
