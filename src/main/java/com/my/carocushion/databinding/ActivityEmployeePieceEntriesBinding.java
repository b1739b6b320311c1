/*
 * Gives typed access to the views of an employee's piece-entries layout. inflate builds the view
 * tree and passes its root to bind. bind resolves seven views one by one, breaking at the first
 * that is absent, and then resolves three more buttons that are tested together. The constructor
 * takes only eight views, so bind assigns the three extra buttons afterwards, before returning.
 * That makes the fields complete only for bindings that come from bind.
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
 * Views of an employee's piece entries: toolbar, the month, its summary and the salary generation, and the entries with their empty state and progress.
 */
public final class ActivityEmployeePieceEntriesBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton monthButton;
    /**
     * Not final and not set by the constructor: bind assigns these three after construction. An
     * instance created by calling the constructor directly has them null until something assigns
     * them.
     */
    public MaterialButton viewPdfButton;
    public MaterialButton sharePdfButton;
    public MaterialButton helpButton;
    public final TextView summaryText;
    public final MaterialButton generateButton;
    public final ProgressBar progressBar;
    public final RecyclerView entryList;
    public final TextView emptyView;

    /**
     * Takes eight views and leaves the view-PDF, share-PDF and help buttons unset. It stores
     * references without any null check.
     */
    public ActivityEmployeePieceEntriesBinding(LinearLayout root, MaterialToolbar toolbar, MaterialButton monthButton, TextView summaryText, MaterialButton generateButton, ProgressBar progressBar, RecyclerView entryList, TextView emptyView) {
        this.root = root;
        this.toolbar = toolbar;
        this.monthButton = monthButton;
        this.summaryText = summaryText;
        this.generateButton = generateButton;
        this.progressBar = progressBar;
        this.entryList = entryList;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityEmployeePieceEntriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and adds the root by hand when attachToParent is true, which
     * requires a non-null parent. The binding's root is therefore the inflated LinearLayout
     * itself.
     */
    public static ActivityEmployeePieceEntriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_employee_piece_entries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the toolbar, month button, summary, generate button, progress bar, list and empty
     * view in that order, breaking at the first null. For example, a missing summary is reported
     * even if the list is missing too.
     */
    public static ActivityEmployeePieceEntriesBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.pieceEntriesToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btnPieceEntriesMonth;
            MaterialButton monthButton = ViewBindings.findChildViewById(rootView, id);
            if (monthButton == null) {
                break missingId;
            }
            id = R.id.pieceEntriesSummary;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.btnPieceSalaryGenerate;
            MaterialButton generateButton = ViewBindings.findChildViewById(rootView, id);
            if (generateButton == null) {
                break missingId;
            }
            id = R.id.pieceEntriesProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.pieceEntriesList;
            RecyclerView entryList = ViewBindings.findChildViewById(rootView, id);
            if (entryList == null) {
                break missingId;
            }
            id = R.id.pieceEntriesEmptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // These three are looked up back to back and tested together afterwards. All three
            // lookups always run before the test, and any one of them being absent aborts the
            // bind.
            id = R.id.btnPieceEntriesViewPdf;
            MaterialButton viewPdfButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.btnPieceEntriesSharePdf;
            MaterialButton sharePdfButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.btnPieceEntriesHelp;
            MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (viewPdfButton == null || sharePdfButton == null || helpButton == null) {
                break missingId;
            }
            // Built with the eight constructor views first, then the three remaining buttons are
            // filled in before return. Callers that get the binding from bind therefore never see
            // those fields null.
            ActivityEmployeePieceEntriesBinding binding = new ActivityEmployeePieceEntriesBinding((LinearLayout) rootView, toolbar, monthButton, summaryText, generateButton, progressBar, entryList, emptyView);
            binding.viewPdfButton = viewPdfButton;
            binding.sharePdfButton = sharePdfButton;
            binding.helpButton = helpButton;
            return binding;
        }
        // Reached only through a break. The message is built from the resource name of whatever id
        // holds at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
