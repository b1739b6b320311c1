/*
 * Holds typed references to the views of the employee statement layout: toolbar, period and PDF
 * buttons, four total texts, progress, list and empty view. inflate turns the layout resource into
 * a view tree and passes its root to bind. bind looks up each view under that root in field order
 * and stops at the first one missing, throwing with its resource name; otherwise it wraps all of
 * them, with the root, in one binding. Fields are final and public, so callers use the views
 * directly but can never swap them for others.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of an employee's statement: toolbar, the period, the totals (opening, debit, credit, closing) and the entries with their empty state and progress.
 */
public final class ActivityEmployeeStatementBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton periodButton;
    public final MaterialButton viewPdfButton;
    public final MaterialButton sharePdfButton;
    public final TextView openingText;
    public final TextView debitText;
    public final TextView creditText;
    public final TextView closingText;
    public final ProgressBar progressBar;
    public final RecyclerView statementList;
    public final TextView emptyView;

    /**
     * Public and unchecked, so a binding built here directly may hold nulls that bind would have
     * refused.
     */
    public ActivityEmployeeStatementBinding(LinearLayout root, MaterialToolbar toolbar, MaterialButton periodButton, MaterialButton viewPdfButton, MaterialButton sharePdfButton, TextView openingText, TextView debitText, TextView creditText, TextView closingText, ProgressBar progressBar, RecyclerView statementList, TextView emptyView) {
        this.root = root;
        this.toolbar = toolbar;
        this.periodButton = periodButton;
        this.viewPdfButton = viewPdfButton;
        this.sharePdfButton = sharePdfButton;
        this.openingText = openingText;
        this.debitText = debitText;
        this.creditText = creditText;
        this.closingText = closingText;
        this.progressBar = progressBar;
        this.statementList = statementList;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityEmployeeStatementBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller must add
        // getRoot to the screen itself.
        return inflate(inflater, null, false);
    }

    public static ActivityEmployeeStatementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true, so the parent only lends its
        // layout params and the returned view stays the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_employee_statement, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only under rootView, so ids are matched within this one tree. rootView itself must
     * be a LinearLayout for the cast at the end.
     */
    public static ActivityEmployeeStatementBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.statementToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btnStatementPeriod;
            MaterialButton periodButton = ViewBindings.findChildViewById(rootView, id);
            if (periodButton == null) {
                break missingId;
            }
            id = R.id.btnStatementViewPdf;
            MaterialButton viewPdfButton = ViewBindings.findChildViewById(rootView, id);
            if (viewPdfButton == null) {
                break missingId;
            }
            id = R.id.btnStatementSharePdf;
            MaterialButton sharePdfButton = ViewBindings.findChildViewById(rootView, id);
            if (sharePdfButton == null) {
                break missingId;
            }
            id = R.id.statementOpening;
            TextView openingText = ViewBindings.findChildViewById(rootView, id);
            if (openingText == null) {
                break missingId;
            }
            id = R.id.statementDebit;
            TextView debitText = ViewBindings.findChildViewById(rootView, id);
            if (debitText == null) {
                break missingId;
            }
            id = R.id.statementCredit;
            TextView creditText = ViewBindings.findChildViewById(rootView, id);
            if (creditText == null) {
                break missingId;
            }
            id = R.id.statementClosing;
            TextView closingText = ViewBindings.findChildViewById(rootView, id);
            if (closingText == null) {
                break missingId;
            }
            id = R.id.statementProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.statementList;
            RecyclerView statementList = ViewBindings.findChildViewById(rootView, id);
            if (statementList == null) {
                break missingId;
            }
            id = R.id.statementEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Runs only if none of the eleven lookups broke out of the block. The arguments are
            // positional and several share a type, so a swapped pair would still compile but bind
            // the wrong view.
            return new ActivityEmployeeStatementBinding((LinearLayout) rootView, toolbar, periodButton, viewPdfButton, sharePdfButton, openingText, debitText, creditText, closingText, progressBar, statementList, emptyView);
        }
        // id still holds the lookup that failed. If, say, statementCredit is absent,
        // statementClosing and the three after it are never tried and the message names
        // statementCredit.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
