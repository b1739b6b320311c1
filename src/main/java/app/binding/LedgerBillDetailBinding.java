/*
 * Binds the bill-detail dialog's views, and also serves as a holder for two other layouts through
 * extra constructors. inflate inflates the dialog, finds each required child by id in a fixed
 * order and passes them to the first constructor, or throws naming the first missing id. The
 * sixteen final fields are typed as broad view classes so the card and form constructors can store
 * their own, differently typed views in them. The seat fields are filled only by the card
 * constructor. What each field holds depends on which constructor built the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

public final class LedgerBillDetailBinding {
    /**
     * Typed FrameLayout so it can hold the ScrollView from inflate, the root card from the card
     * constructor, or the scrollView argument of the form constructor. getRoot returns it.
     */
    public final FrameLayout rootFrame;
    /**
     * Declared as View, not ImageButton, since the other constructors store a MaterialCardView or
     * a TextInputLayout here. Cast it only when the constructor used is known.
     */
    public final View closeButton;
    public final TextView dateText;
    public final TextView discountText;
    public final View discountDivider;
    public final LinearLayout discountRow;
    public final TextView dueText;
    public final LinearLayout editBillRow;
    public final TextView paidText;
    public final TextView paymentLabelText;
    public final LinearLayout productsRow;
    public final View recordPaymentRow;
    /**
     * statusView, titleView, totalView and viewInvoiceRow are plain View fields for the same
     * reason. Each holds a different view class depending on the constructor, for example
     * TextViews in the dialog, images and a shimmer layout in the card, and text inputs and a
     * progress indicator in the form.
     */
    public final View statusView;
    public final View titleView;
    public final View totalView;
    public final View viewInvoiceRow;

    // The seat catalog card's views under their ids, set by the card constructor (null for the
    // other layouts this class binds).
    public MaterialCardView changeStatusBtn;
    public MaterialCheckBox checkBox;
    public MaterialCardView seatCardRoot;
    public LinearLayout seatCatalogShareBtn;
    public LinearLayout seatCatalogStockBtn;
    public ImageView seatCatalogStockIcon;
    public TextView seatCatalogStockLabel;
    public TextView seatCategory;
    public ShapeableImageView seatImg;
    public TextView seatName;
    public MaterialCardView seatSelectionCheckCard;
    public LinearLayout seatStatusBadge;
    public ImageView seatStatusIcon;
    public TextView seatStatusText;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Inflates dialog_ledger_bill_detail with no parent. Returns a fully populated binding whose
     * seat fields are null, or throws NullPointerException naming the first id not found.
     */
    public static LedgerBillDetailBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_ledger_bill_detail, null, false);
        // viewId is reassigned before every lookup so that a failed null check leaves it naming
        // the missing view; later ids are never tried. Example: with billDetailPaid absent, viewId
        // ends as R.id.billDetailPaid and the message names it.
        int viewId = R.id.billDetailClose;
        // The lookup result is cast before the null check, so a view of another class under this
        // id throws ClassCastException rather than the missing-view message.
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.billDetailClose);
        if (closeButton != null) {
            viewId = R.id.billDetailDate;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailDate);
            if (dateText != null) {
                viewId = R.id.billDetailDiscount;
                TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailDiscount);
                if (discountText != null) {
                    viewId = R.id.billDetailDiscountDivider;
                    // Taken as a plain View with no cast, so any view class with this id is
                    // accepted; only its absence fails.
                    View discountDivider = ViewBindings.findChildViewById(rootView, R.id.billDetailDiscountDivider);
                    if (discountDivider != null) {
                        viewId = R.id.billDetailDiscountRow;
                        LinearLayout discountRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.billDetailDiscountRow);
                        if (discountRow != null) {
                            viewId = R.id.billDetailDue;
                            TextView dueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailDue);
                            if (dueText != null) {
                                viewId = R.id.billDetailEditBill;
                                LinearLayout editBillRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.billDetailEditBill);
                                if (editBillRow != null) {
                                    viewId = R.id.billDetailPaid;
                                    TextView paidText = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailPaid);
                                    if (paidText != null) {
                                        viewId = R.id.billDetailPaymentLabel;
                                        TextView paymentLabelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailPaymentLabel);
                                        if (paymentLabelText != null) {
                                            viewId = R.id.billDetailProducts;
                                            LinearLayout productsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.billDetailProducts);
                                            if (productsRow != null) {
                                                viewId = R.id.billDetailRecordPayment;
                                                LinearLayout recordPaymentRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.billDetailRecordPayment);
                                                if (recordPaymentRow != null) {
                                                    viewId = R.id.billDetailStatus;
                                                    TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailStatus);
                                                    if (statusView != null) {
                                                        viewId = R.id.billDetailTitle;
                                                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailTitle);
                                                        if (titleView != null) {
                                                            viewId = R.id.billDetailTotal;
                                                            TextView totalView = (TextView) ViewBindings.findChildViewById(rootView, R.id.billDetailTotal);
                                                            if (totalView != null) {
                                                                viewId = R.id.billDetailViewInvoice;
                                                                LinearLayout viewInvoiceRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.billDetailViewInvoice);
                                                                if (viewInvoiceRow != null) {
                                                                    // The layout's root must be a ScrollView or this
                                                                    // cast throws. ScrollView extends FrameLayout, which
                                                                    // lets it fit rootFrame.
                                                                    return new LedgerBillDetailBinding((ScrollView) rootView, closeButton, dateText, discountText, discountDivider,
                                                                            discountRow, dueText, editBillRow, paidText, paymentLabelText, productsRow, recordPaymentRow, statusView, titleView,
                                                                            totalView, viewInvoiceRow);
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
        // Runs only after a failed lookup. getResourceName expands the id into its full resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns whatever root the constructor stored: the ScrollView after inflate, the outer card
     * after the card constructor, and the scrollView argument (not rootLayout) after the form
     * constructor.
     */
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    /**
     * Stores each view in the field of the same name with no checks, and leaves every seat field
     * null.
     */
    public LedgerBillDetailBinding(ScrollView rootFrame, ImageButton closeButton, TextView dateText, TextView discountText, View discountDivider, LinearLayout discountRow, TextView dueText, LinearLayout editBillRow, TextView paidText, TextView paymentLabelText, LinearLayout productsRow, LinearLayout recordPaymentRow, TextView statusView, TextView titleView, TextView totalView, LinearLayout viewInvoiceRow) {
        this.rootFrame = rootFrame;
        this.closeButton = closeButton;
        this.dateText = dateText;
        this.discountText = discountText;
        this.discountDivider = discountDivider;
        this.discountRow = discountRow;
        this.dueText = dueText;
        this.editBillRow = editBillRow;
        this.paidText = paidText;
        this.paymentLabelText = paymentLabelText;
        this.productsRow = productsRow;
        this.recordPaymentRow = recordPaymentRow;
        this.statusView = statusView;
        this.titleView = titleView;
        this.totalView = totalView;
        this.viewInvoiceRow = viewInvoiceRow;
    }

    // Holds the views of a card layout in the same fields.
    public LedgerBillDetailBinding(MaterialCardView rootCard, MaterialCardView innerCard, MaterialCheckBox checkBox, MaterialCardView selectionCard, LinearLayout firstRow, LinearLayout secondRow, ImageView firstImage, TextView firstText, TextView secondText, ShapeableImageView shapedImage, TextView thirdText, MaterialCardView badgeCard, LinearLayout thirdRow, ImageView secondImage, TextView fourthText, ShimmerFrameLayout shimmerLayout) {
        // Each view is stored twice, once in a generic field and once in its seat field, so both
        // names refer to the same object. Example: firstText ends up in both dateText and
        // seatCatalogStockLabel, and innerCard in both closeButton and changeStatusBtn.
        this.rootFrame = rootCard;
        this.closeButton = innerCard;
        this.paymentLabelText = checkBox;
        this.statusView = selectionCard;
        this.discountRow = firstRow;
        this.editBillRow = secondRow;
        this.titleView = firstImage;
        this.dateText = firstText;
        this.discountText = secondText;
        this.totalView = shapedImage;
        this.dueText = thirdText;
        this.discountDivider = badgeCard;
        this.productsRow = thirdRow;
        this.recordPaymentRow = secondImage;
        this.paidText = fourthText;
        this.viewInvoiceRow = shimmerLayout;
        this.changeStatusBtn = innerCard;
        this.checkBox = checkBox;
        this.seatCardRoot = selectionCard;
        this.seatCatalogShareBtn = firstRow;
        this.seatCatalogStockBtn = secondRow;
        this.seatCatalogStockIcon = firstImage;
        this.seatCatalogStockLabel = firstText;
        this.seatCategory = secondText;
        this.seatImg = shapedImage;
        this.seatName = thirdText;
        this.seatSelectionCheckCard = badgeCard;
        this.seatStatusBadge = thirdRow;
        this.seatStatusIcon = secondImage;
        this.seatStatusText = fourthText;
        this.shimmerLayout = shimmerLayout;
    }

    // Holds the views of a form layout in the same fields; some views are not kept.
    public LedgerBillDetailBinding(LinearLayout rootLayout, TextInputLayout firstInputLayout, LinearLayout headerLayout, MaterialButton firstButton, MaterialButton secondButton, LinearLayout firstRow, MaterialButton thirdButton, TextInputEditText firstInput, TextInputEditText secondInput, AutoCompleteTextView dropdownInput, TextInputEditText thirdInput, LinearLayout secondRow, TextView firstText, LinearLayout thirdRow, ImageView image, TextView secondText, ProgressBar progressBar, TextInputLayout secondInputLayout, LinearProgressIndicator progressIndicator, ScrollView scrollView, TextView thirdText, TextView fourthText) {
        // Arguments go to fields by their position in this list, not by name. The first input
        // layout becomes closeButton, the first button paidText, the image discountDivider and the
        // progress bar recordPaymentRow. Seat fields stay null.
        this.closeButton = firstInputLayout;
        this.paidText = firstButton;
        this.discountRow = firstRow;
        this.paymentLabelText = firstInput;
        this.statusView = secondInput;
        this.titleView = dropdownInput;
        this.totalView = thirdInput;
        this.editBillRow = secondRow;
        this.dateText = firstText;
        this.productsRow = thirdRow;
        this.discountDivider = image;
        this.discountText = secondText;
        this.recordPaymentRow = progressBar;
        this.viewInvoiceRow = progressIndicator;
        // rootFrame takes the scrollView argument, so getRoot returns that scroll view rather than
        // rootLayout.
        this.rootFrame = scrollView;
        // dueText receives fourthText; thirdText is not stored anywhere.
        this.dueText = fourthText;
    }
}
