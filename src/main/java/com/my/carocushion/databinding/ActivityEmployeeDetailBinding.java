/*
 * Holds typed references to every view of the employee detail layout, so callers reach them
 * without repeated id lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child by id and only then calls the constructor. Callers read
 * the public fields and use getRoot as the content view. Every field is non-null when the binding
 * comes from bind, because bind throws before construction if any lookup fails. A binding belongs
 * to the single view tree it was bound from.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.my.carocushion.R;

/** Views of the employee detail screen (activity_employee_detail). */
public final class ActivityEmployeeDetailBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to this type, so a root of
     * another type fails with a ClassCastException rather than the missing-view error.
     */
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView wageTypeText;
    public final ProgressBar progressBar;
    public final TextView outstandingText;
    public final TextView advanceText;
    public final TextView salaryDueText;
    public final TextView recycledNotice;
    public final MaterialButton paymentsButton;
    public final MaterialButton leavesButton;
    public final MaterialButton statementButton;
    public final MaterialButton pieceEntriesButton;
    public final MaterialButton pieceRatesButton;
    public final MaterialButton attendanceButton;
    public final MaterialButton otListButton;
    public final MaterialButton performanceButton;
    public final MaterialButton addPaymentButton;
    public final MaterialButton addLeaveButton;
    public final MaterialButton addPieceEntryButton;
    public final MaterialButton monthlyGenerateButton;
    public final MaterialButton pieceGenerateButton;
    public final RecyclerView statementList;

    /**
     * Stores the references exactly as given, with no null checks. Only bind guarantees every
     * argument is non-null, so direct callers carry that duty themselves. The parameter order
     * differs from the lookup order in bind: refreshLayout comes third here but is looked up last.
     */
    public ActivityEmployeeDetailBinding(LinearLayout root, MaterialToolbar toolbar, SwipeRefreshLayout refreshLayout, TextView wageTypeText, ProgressBar progressBar, TextView outstandingText, TextView advanceText, TextView salaryDueText, TextView recycledNotice, MaterialButton paymentsButton, MaterialButton leavesButton, MaterialButton statementButton, MaterialButton pieceEntriesButton, MaterialButton pieceRatesButton, MaterialButton attendanceButton, MaterialButton otListButton, MaterialButton performanceButton, MaterialButton addPaymentButton, MaterialButton addLeaveButton, MaterialButton addPieceEntryButton, MaterialButton monthlyGenerateButton, MaterialButton pieceGenerateButton, RecyclerView statementList) {
        this.root = root;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.wageTypeText = wageTypeText;
        this.progressBar = progressBar;
        this.outstandingText = outstandingText;
        this.advanceText = advanceText;
        this.salaryDueText = salaryDueText;
        this.recycledNotice = recycledNotice;
        this.paymentsButton = paymentsButton;
        this.leavesButton = leavesButton;
        this.statementButton = statementButton;
        this.pieceEntriesButton = pieceEntriesButton;
        this.pieceRatesButton = pieceRatesButton;
        this.attendanceButton = attendanceButton;
        this.otListButton = otListButton;
        this.performanceButton = performanceButton;
        this.addPaymentButton = addPaymentButton;
        this.addLeaveButton = addLeaveButton;
        this.addPieceEntryButton = addPieceEntryButton;
        this.monthlyGenerateButton = monthlyGenerateButton;
        this.pieceGenerateButton = pieceGenerateButton;
        this.statementList = statementList;
    }

    /**
     * Returns the same root the binding was built from, typically passed to setContentView.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
     * from a parent.
     */
    public static ActivityEmployeeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
     * binding's root is the inflated layout itself and never the parent. Passing a parent while
     * attachToParent is false still lets the inflater build layout params from it. When
     * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
     */
    public static ActivityEmployeeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_employee_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required children of rootView one at a time, and the first lookup that returns
     * null leaves the labeled block. For example, if the toolbar is present but the wage-type text
     * is absent, id holds employeeDetailWageType when the break fires. Nothing is partly built on
     * failure: the constructor runs only after all twenty-two lookups succeed.
     */
    public static ActivityEmployeeDetailBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        // Labeled block used as a single failure exit. Every break jumps straight to the throw
        // below, and control never falls out of the block normally because it ends with a return.
        missingId: {
            id = R.id.employeeDetailToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.employeeDetailWageType;
            TextView wageTypeText = ViewBindings.findChildViewById(rootView, id);
            if (wageTypeText == null) {
                break missingId;
            }
            id = R.id.employeeDetailProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.employeeDetailOutstanding;
            TextView outstandingText = ViewBindings.findChildViewById(rootView, id);
            if (outstandingText == null) {
                break missingId;
            }
            id = R.id.employeeDetailAdvance;
            TextView advanceText = ViewBindings.findChildViewById(rootView, id);
            if (advanceText == null) {
                break missingId;
            }
            id = R.id.employeeDetailSalaryDue;
            TextView salaryDueText = ViewBindings.findChildViewById(rootView, id);
            if (salaryDueText == null) {
                break missingId;
            }
            id = R.id.employeeDetailRecycledNotice;
            TextView recycledNotice = ViewBindings.findChildViewById(rootView, id);
            if (recycledNotice == null) {
                break missingId;
            }
            id = R.id.btnEmployeePayments;
            MaterialButton paymentsButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentsButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeLeaves;
            MaterialButton leavesButton = ViewBindings.findChildViewById(rootView, id);
            if (leavesButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeStatement;
            MaterialButton statementButton = ViewBindings.findChildViewById(rootView, id);
            if (statementButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeePieceEntries;
            MaterialButton pieceEntriesButton = ViewBindings.findChildViewById(rootView, id);
            if (pieceEntriesButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeAttendance;
            MaterialButton attendanceButton = ViewBindings.findChildViewById(rootView, id);
            if (attendanceButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeOtList;
            MaterialButton otListButton = ViewBindings.findChildViewById(rootView, id);
            if (otListButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeePerformance;
            MaterialButton performanceButton = ViewBindings.findChildViewById(rootView, id);
            if (performanceButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeAddPayment;
            MaterialButton addPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeAddLeave;
            MaterialButton addLeaveButton = ViewBindings.findChildViewById(rootView, id);
            if (addLeaveButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeAddPieceEntry;
            MaterialButton addPieceEntryButton = ViewBindings.findChildViewById(rootView, id);
            if (addPieceEntryButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeMonthlyGenerate;
            MaterialButton monthlyGenerateButton = ViewBindings.findChildViewById(rootView, id);
            if (monthlyGenerateButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeePieceGenerate;
            MaterialButton pieceGenerateButton = ViewBindings.findChildViewById(rootView, id);
            if (pieceGenerateButton == null) {
                break missingId;
            }
            id = R.id.employeeDetailStatementList;
            RecyclerView statementList = ViewBindings.findChildViewById(rootView, id);
            if (statementList == null) {
                break missingId;
            }
            // Looked up after the statement list, although it sits among the buttons in the
            // fields. When several views are missing, the error reports whichever comes first in
            // this sequence, so reordering these steps changes which name a broken layout
            // produces.
            id = R.id.btnEmployeePieceRates;
            MaterialButton pieceRatesButton = ViewBindings.findChildViewById(rootView, id);
            if (pieceRatesButton == null) {
                break missingId;
            }
            // The refresh layout is checked last, so a layout missing it together with any earlier
            // view reports the earlier one.
            id = R.id.employeeDetailRefresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // The cast relies on the layout's root being a LinearLayout. Arguments are passed in
            // constructor order, not lookup order.
            return new ActivityEmployeeDetailBinding((LinearLayout) rootView, toolbar, refreshLayout, wageTypeText, progressBar, outstandingText, advanceText, salaryDueText, recycledNotice, paymentsButton, leavesButton, statementButton, pieceEntriesButton, pieceRatesButton, attendanceButton, otListButton, performanceButton, addPaymentButton, addLeaveButton, addPieceEntryButton, monthlyGenerateButton, pieceGenerateButton, statementList);
        }
        // Reached only through a break. getResourceName turns the stored id back into its full
        // resource name for the message. Here the NullPointerException signals an absent required
        // view, not a dereference of a null reference.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
