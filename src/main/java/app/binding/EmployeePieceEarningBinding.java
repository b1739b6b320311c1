/*
 * Inflates the piece-earning dialog layout and binds its views to final fields in one step. The
 * static inflate method inflates the layout without a parent and looks up each required child by
 * id in a fixed order. It hands the found views to the constructor only when every lookup
 * succeeds. If any lookup returns null, the nesting falls through to code that turns the last id
 * tried into a resource name and throws. A caller therefore gets either a fully populated binding
 * or an exception, never a partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

public final class EmployeePieceEarningBinding {
    /**
     * Root of the inflated layout. inflate casts the layout's top-level view to LinearLayout, so
     * the layout must keep that class at its top.
     */
    public final LinearLayout rootLayout;
    public final MaterialButton addPieceLineButton;
    public final ImageButton addPieceRateButton;
    public final MaterialButton formCancelButton;
    public final MaterialButton formSaveButton;
    public final TextView pieceClearAllText;
    public final ImageButton refreshPieceCatalogButton;
    /**
     * Text field with a suggestion drop-down. This class sets no adapter on it, so whoever shows
     * the dialog must supply one before suggestions appear.
     */
    public final AutoCompleteTextView earningPieceRateInput;
    public final TextInputEditText pieceEntryDateInput;
    public final TextView pieceEarningFormTitle;
    public final TextView pieceEarningRateAmount;
    public final TextView pieceEarningRateLabel;
    /**
     * An androidx NestedScrollView. The view with this id in the layout must be of that class, or
     * the cast in inflate fails.
     */
    public final NestedScrollView pieceEarningScroll;
    public final TextView pieceEarningTotalAmount;
    public final TextView pieceEarningTotalLabel;
    public final LinearLayout pieceEntryDateCard;
    public final TextView pieceEntryDateValue;
    /**
     * The empty-state block and the container for pending lines are both bound. Showing one and
     * hiding the other is left to the caller.
     */
    public final LinearLayout piecePendingEmpty;
    public final LinearLayout piecePendingLinesContainer;
    public final TextView piecePendingLinesTitle;
    public final LinearLayout piecePendingListHeader;
    /**
     * Decrease and increase buttons plus the count text. This class holds no quantity itself, so
     * the caller keeps the value and writes it to pieceQuantityText.
     */
    public final ImageButton pieceQuantityDecrease;
    public final ImageButton pieceQuantityIncrease;
    public final TextView pieceQuantityText;
    public final LinearLayout pieceRatePickerCard;
    public final TextView pieceRatePickerValue;

    /**
     * Assigns the arguments in declaration order with no checks, so a direct call may store nulls;
     * only inflate guarantees non-null views. Many neighbouring parameters share a type, such as
     * the run of TextViews, so swapping two arguments compiles and silently binds the wrong view.
     */
    public EmployeePieceEarningBinding(LinearLayout rootLayout, MaterialButton addPieceLineButton, ImageButton addPieceRateButton, MaterialButton formCancelButton, MaterialButton formSaveButton, TextView pieceClearAllText, ImageButton refreshPieceCatalogButton, AutoCompleteTextView earningPieceRateInput, TextInputEditText pieceEntryDateInput, TextView pieceEarningFormTitle, TextView pieceEarningRateAmount, TextView pieceEarningRateLabel, NestedScrollView pieceEarningScroll, TextView pieceEarningTotalAmount, TextView pieceEarningTotalLabel, LinearLayout pieceEntryDateCard, TextView pieceEntryDateValue, LinearLayout piecePendingEmpty, LinearLayout piecePendingLinesContainer, TextView piecePendingLinesTitle, LinearLayout piecePendingListHeader, ImageButton pieceQuantityDecrease, ImageButton pieceQuantityIncrease, TextView pieceQuantityText, LinearLayout pieceRatePickerCard, TextView pieceRatePickerValue) {
        this.rootLayout = rootLayout;
        this.addPieceLineButton = addPieceLineButton;
        this.addPieceRateButton = addPieceRateButton;
        this.formCancelButton = formCancelButton;
        this.formSaveButton = formSaveButton;
        this.pieceClearAllText = pieceClearAllText;
        this.refreshPieceCatalogButton = refreshPieceCatalogButton;
        this.earningPieceRateInput = earningPieceRateInput;
        this.pieceEntryDateInput = pieceEntryDateInput;
        this.pieceEarningFormTitle = pieceEarningFormTitle;
        this.pieceEarningRateAmount = pieceEarningRateAmount;
        this.pieceEarningRateLabel = pieceEarningRateLabel;
        this.pieceEarningScroll = pieceEarningScroll;
        this.pieceEarningTotalAmount = pieceEarningTotalAmount;
        this.pieceEarningTotalLabel = pieceEarningTotalLabel;
        this.pieceEntryDateCard = pieceEntryDateCard;
        this.pieceEntryDateValue = pieceEntryDateValue;
        this.piecePendingEmpty = piecePendingEmpty;
        this.piecePendingLinesContainer = piecePendingLinesContainer;
        this.piecePendingLinesTitle = piecePendingLinesTitle;
        this.piecePendingListHeader = piecePendingListHeader;
        this.pieceQuantityDecrease = pieceQuantityDecrease;
        this.pieceQuantityIncrease = pieceQuantityIncrease;
        this.pieceQuantityText = pieceQuantityText;
        this.pieceRatePickerCard = pieceRatePickerCard;
        this.pieceRatePickerValue = pieceRatePickerValue;
    }

    /**
     * Inflates R.layout.dialog_employee_piece_earning with a null parent and attachToRoot false,
     * so the root stays detached and its layout_* attributes have no parent to apply to until the
     * caller adds it somewhere. Returns a binding with every field non-null, or throws
     * NullPointerException naming the first id that could not be found.
     */
    public static EmployeePieceEarningBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_employee_piece_earning, null, false);
        // viewId is updated just before each lookup, so it still holds that id when a failed
        // lookup drops control to the throw. Example: if btnFormSave is absent, viewId was just
        // set to R.id.btnFormSave and the formSaveButton check fails. None of the inner lookups
        // run, and the message names that id. Only the first missing view is reported, even if
        // later ones are missing too.
        int viewId = R.id.btnAddPieceLine;
        // ViewBindings.findChildViewById searches the children of rootView for the id. The result
        // is cast before the null check, so a view of the wrong class under this id fails here
        // with ClassCastException, not with the missing-view message.
        MaterialButton addPieceLineButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnAddPieceLine);
        if (addPieceLineButton != null) {
            viewId = R.id.btnAddPieceRateInline;
            ImageButton addPieceRateButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnAddPieceRateInline);
            if (addPieceRateButton != null) {
                viewId = R.id.btnFormCancel;
                MaterialButton formCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnFormCancel);
                if (formCancelButton != null) {
                    viewId = R.id.btnFormSave;
                    MaterialButton formSaveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnFormSave);
                    if (formSaveButton != null) {
                        viewId = R.id.btnPieceClearAll;
                        TextView pieceClearAllText = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnPieceClearAll);
                        if (pieceClearAllText != null) {
                            viewId = R.id.btnRefreshPieceCatalog;
                            ImageButton refreshPieceCatalogButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnRefreshPieceCatalog);
                            if (refreshPieceCatalogButton != null) {
                                viewId = R.id.inputEarningPieceRate;
                                AutoCompleteTextView earningPieceRateInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.inputEarningPieceRate);
                                if (earningPieceRateInput != null) {
                                    viewId = R.id.inputPieceEntryDate;
                                    // The date is bound both as a Material text input and as a
                                    // card with a value text (pieceEntryDateCard,
                                    // pieceEntryDateValue), so the layout must contain all three.
                                    TextInputEditText pieceEntryDateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.inputPieceEntryDate);
                                    if (pieceEntryDateInput != null) {
                                        viewId = R.id.pieceEarningFormTitle;
                                        TextView pieceEarningFormTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceEarningFormTitle);
                                        if (pieceEarningFormTitle != null) {
                                            viewId = R.id.pieceEarningRateAmount;
                                            TextView pieceEarningRateAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceEarningRateAmount);
                                            if (pieceEarningRateAmount != null) {
                                                viewId = R.id.pieceEarningRateLabel;
                                                TextView pieceEarningRateLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceEarningRateLabel);
                                                if (pieceEarningRateLabel != null) {
                                                    viewId = R.id.pieceEarningScroll;
                                                    // The nesting order matters only for reporting.
                                                    // Reordering these checks changes which id is named
                                                    // when several are missing, not what a successful
                                                    // call returns.
                                                    NestedScrollView pieceEarningScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.pieceEarningScroll);
                                                    if (pieceEarningScroll != null) {
                                                        viewId = R.id.pieceEarningTotalAmount;
                                                        TextView pieceEarningTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceEarningTotalAmount);
                                                        if (pieceEarningTotalAmount != null) {
                                                            viewId = R.id.pieceEarningTotalLabel;
                                                            TextView pieceEarningTotalLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceEarningTotalLabel);
                                                            if (pieceEarningTotalLabel != null) {
                                                                viewId = R.id.pieceEntryDateCard;
                                                                LinearLayout pieceEntryDateCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pieceEntryDateCard);
                                                                if (pieceEntryDateCard != null) {
                                                                    viewId = R.id.pieceEntryDateValue;
                                                                    TextView pieceEntryDateValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceEntryDateValue);
                                                                    if (pieceEntryDateValue != null) {
                                                                        viewId = R.id.piecePendingEmpty;
                                                                        LinearLayout piecePendingEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.piecePendingEmpty);
                                                                        if (piecePendingEmpty != null) {
                                                                            viewId = R.id.piecePendingLinesContainer;
                                                                            LinearLayout piecePendingLinesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.piecePendingLinesContainer);
                                                                            if (piecePendingLinesContainer != null) {
                                                                                viewId = R.id.piecePendingLinesTitle;
                                                                                TextView piecePendingLinesTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.piecePendingLinesTitle);
                                                                                if (piecePendingLinesTitle != null) {
                                                                                    viewId = R.id.piecePendingListHeader;
                                                                                    LinearLayout piecePendingListHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.piecePendingListHeader);
                                                                                    if (piecePendingListHeader != null) {
                                                                                        viewId = R.id.pieceQuantityDecrease;
                                                                                        ImageButton pieceQuantityDecrease = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.pieceQuantityDecrease);
                                                                                        if (pieceQuantityDecrease != null) {
                                                                                            viewId = R.id.pieceQuantityField;
                                                                                            // pieceQuantityField must exist or inflate throws,
                                                                                            // yet it is not passed to the constructor. Removing
                                                                                            // it from the layout breaks inflate even though no
                                                                                            // field refers to it.
                                                                                            LinearLayout pieceQuantityField = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pieceQuantityField);
                                                                                            if (pieceQuantityField != null) {
                                                                                                viewId = R.id.pieceQuantityIncrease;
                                                                                                ImageButton pieceQuantityIncrease = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.pieceQuantityIncrease);
                                                                                                if (pieceQuantityIncrease != null) {
                                                                                                    viewId = R.id.pieceQuantityText;
                                                                                                    TextView pieceQuantityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceQuantityText);
                                                                                                    if (pieceQuantityText != null) {
                                                                                                        viewId = R.id.pieceRateBanner;
                                                                                                        // Like pieceQuantityField, pieceRateBanner is
                                                                                                        // required by this chain but not stored.
                                                                                                        LinearLayout pieceRateBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pieceRateBanner);
                                                                                                        if (pieceRateBanner != null) {
                                                                                                            viewId = R.id.pieceRateFieldLayout;
                                                                                                            // pieceRateFieldLayout, a Material TextInputLayout,
                                                                                                            // is likewise required but not stored.
                                                                                                            TextInputLayout pieceRateFieldLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.pieceRateFieldLayout);
                                                                                                            if (pieceRateFieldLayout != null) {
                                                                                                                viewId = R.id.pieceRatePickerCard;
                                                                                                                LinearLayout pieceRatePickerCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pieceRatePickerCard);
                                                                                                                if (pieceRatePickerCard != null) {
                                                                                                                    viewId = R.id.pieceRatePickerValue;
                                                                                                                    TextView pieceRatePickerValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieceRatePickerValue);
                                                                                                                    if (pieceRatePickerValue != null) {
                                                                                                                        // Reached only when every lookup above returned
                                                                                                                        // non-null, so every field of the result is set.
                                                                                                                        // Arguments follow constructor order and skip the
                                                                                                                        // three views that are checked but not kept. The
                                                                                                                        // root is cast to LinearLayout here, which throws
                                                                                                                        // ClassCastException if the layout's top-level view
                                                                                                                        // is another class.
                                                                                                                        return new EmployeePieceEarningBinding((LinearLayout) rootView, addPieceLineButton, addPieceRateButton, formCancelButton, formSaveButton, pieceClearAllText, refreshPieceCatalogButton, earningPieceRateInput, pieceEntryDateInput, pieceEarningFormTitle, pieceEarningRateAmount, pieceEarningRateLabel, pieceEarningScroll, pieceEarningTotalAmount, pieceEarningTotalLabel, pieceEntryDateCard, pieceEntryDateValue, piecePendingEmpty, piecePendingLinesContainer, piecePendingLinesTitle, piecePendingListHeader, pieceQuantityDecrease, pieceQuantityIncrease, pieceQuantityText, pieceRatePickerCard, pieceRatePickerValue);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after some lookup returned null. getResourceName expands the numeric id into
        // its full resource name (package, type and entry) so the message is readable.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // An unchecked exception, so callers are not forced to handle it and it propagates out of
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
