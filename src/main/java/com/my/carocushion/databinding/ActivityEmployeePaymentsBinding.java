/*
 * Gives typed access to the views of an employee's payments layout. inflate creates the view tree
 * and passes its root to bind. bind looks up each required child by id, throws on the first that
 * is absent, and otherwise builds the binding with every field set.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.carocushion.R;

/**
 * Views of an employee's payments screen: toolbar, search, the list with its empty state and progress, and the add button.
 */
public final class ActivityEmployeePaymentsBinding {
    public final FrameLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton filterButton;
    public final SearchView searchView;
    public final ProgressBar progressBar;
    public final RecyclerView paymentList;
    public final TextView emptyView;
    public final FloatingActionButton addPaymentButton;

    /**
     * Stores each reference as given. Null checks happen only in bind, so a binding built here
     * directly carries whatever the caller passes.
     */
    public ActivityEmployeePaymentsBinding(FrameLayout root, MaterialToolbar toolbar, MaterialButton filterButton, SearchView searchView, ProgressBar progressBar, RecyclerView paymentList, TextView emptyView, FloatingActionButton addPaymentButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.filterButton = filterButton;
        this.searchView = searchView;
        this.progressBar = progressBar;
        this.paymentList = paymentList;
        this.emptyView = emptyView;
        this.addPaymentButton = addPaymentButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityEmployeePaymentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root manually when requested, so the binding always
     * wraps the inflated FrameLayout. attachToParent true with a null parent makes addView throw a
     * NullPointerException.
     */
    public static ActivityEmployeePaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_employee_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves views in a fixed order and breaks at the first null. For example, a layout lacking
     * the search view and the list reports paymentsSearch, because the search view is looked up
     * first.
     */
    public static ActivityEmployeePaymentsBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.paymentsToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.paymentsSearch;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.paymentsProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.paymentsList;
            RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
            if (paymentList == null) {
                break missingId;
            }
            id = R.id.paymentsEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.btnAddPayment;
            FloatingActionButton addPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentButton == null) {
                break missingId;
            }
            // The filter button is looked up last though the constructor takes it second, so its
            // absence is reported only when all the others are present.
            id = R.id.btnPaymentsFilter;
            MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout. Constructor arguments follow
            // field order, not lookup order.
            return new ActivityEmployeePaymentsBinding((FrameLayout) rootView, toolbar, filterButton, searchView, progressBar, paymentList, emptyView, addPaymentButton);
        }
        // Reached only via a break, with id still holding the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
