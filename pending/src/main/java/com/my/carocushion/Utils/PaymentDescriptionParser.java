package com.my.carocushion.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Structured parsing of " · "-separated payment/sale descriptions into labelled detail lines.
 */
public abstract class PaymentDescriptionParser {

    /**
     * Modes are compared after lower-casing with Locale.ROOT, so entries here must stay lower
     * case.
     */
    public static final Set paymentModes = o7.i_2.e0(new String[]{"cash", "upi", "bank", "bank transfer", "cheque", "check", "card", "online", "neft", "rtgs"});

    public static final k8.h_2 payReferencePattern = new k8.h_2("^(PAY[-_].+|#\\d+)$", 0);
    public static final k8.h_2 parenReferencePattern = new k8.h_2("\\((PAY[-_][^)]+|#\\d+)\\)", 0);
    public static final k8.h_2 advanceAdjustedPattern = new k8.h_2("Advance adjusted\\s*₹?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)", 0);

    public static final k8.h_2 customerPaymentPrefixPattern = new k8.h_2("^Customer Payment Received\\s*[—-]\\s*", 0);
    public static final k8.h_2 bracketPattern = new k8.h_2("\\[[^\\]]+\\]");

    public PaymentDescriptionParser() {
    }

    /**
     * Joins the non-blank values into one labelled line; nothing is added when every value is
     * blank or an advance note.
     */
    public static void addDetailEntry(ArrayList<DetailLine> details, String label, ArrayList<String> values, String customerName) {
        ArrayList<String> cleanValues = new ArrayList<>(o7.l_2.b0(values, 10));

        for (String value : values) {
            String result;
            if (customerName == null || k8.j.d0(customerName)) {
                result = k8.j.t0(value).toString();
            } else {
                // The customer name is removed case-insensitively, then leftover separators and
                // stray dots are trimmed so no dangling " · " remains.
                String withoutName = k8.q.K(value, customerName, "", true);
                String withoutSeparators = k8.j.t0(k8.q.K(withoutName, " · ", " ", false)).toString();
                result = k8.j.t0(k8.j.u0(withoutSeparators, '·')).toString();
            }

            cleanValues.add(result);
        }

        ArrayList<String> nonBlankValues = new ArrayList<>();

        for (String value : cleanValues) {
            if (!k8.j.d0(value)) {
                nonBlankValues.add(value);
            }
        }

        ArrayList<String> valuesForDisplay = new ArrayList<>();

        for (String value : nonBlankValues) {
            if (!k8.q.N(value, "Advance adjusted", true)) {
                valuesForDisplay.add(value);
            }
        }

        if (!valuesForDisplay.isEmpty()) {
            String combined = o7.j.r0(valuesForDisplay, " · ", null, null, null, 62);
            details.add(new DetailLine(label, combined));
        }

    }

    /**
     * True for tokens already shown elsewhere or not meant as notes: payer, references, modes,
     * advance, discount, cancellation and bracketed text.
     */
    public static boolean isIgnorableDetail(String value) {
        if (k8.q.N(value, "Paid by", true)) {
            return true;
        } else if (isPaymentReference(value)) {
            return true;
        } else {
            String lower = value.toLowerCase(Locale.ROOT);
            if (paymentModes.contains(lower)) {
                return true;
            } else if (k8.q.N(value, "Advance adjusted", true)) {
                return true;
            } else if (k8.q.N(value, "Discount ", true)) {
                return true;
            } else if (value.equalsIgnoreCase("Payment cancelled")) {
                return true;
            } else {
                return bracketPattern.a(value);
            }
        }
    }

    public static boolean isPaymentReference(String value) {
        // Any value starting with "PAY" in any case counts, so words like "Payment" also match
        // unless handled before this call.
        return payReferencePattern.e(value) || k8.q.N(value, "PAY", true);
    }

    /**
     * Splits raw on " · ", drops empty pieces and sorts each token into payer, reference, mode or
     * notes; only the first match of each single field is kept.
     */
    public static SummaryResult parseDetails(String raw, String reference, String labelPaidBy, String labelReference, String labelMode, String labelNotes, boolean alwaysStructured, boolean isPaymentFlow) {
        ArrayList<DetailLine> details = new ArrayList<>();
        ArrayList<String> extraDetails = new ArrayList<>();
        Iterable parts = k8.j.m0(raw, new String[]{" · "}, 0, 6);
        ArrayList<String> trimmedParts = new ArrayList<>(o7.l_2.b0(parts, 10));

        for (String part : (Iterable<String>) parts) {
            trimmedParts.add(k8.j.t0(part).toString());
        }

        ArrayList<String> tokens = new ArrayList<>();

        for (String part : trimmedParts) {
            if (part.length() > 0) {
                tokens.add(part);
            }
        }

        String paidBy = null;
        String paymentMode = null;

        for (String value : tokens) {
            if (k8.q.N(value, "Paid by ", true)) {
                continue;
            }

            // Never treat this as a payment reference: it starts with "Pay",
            // so isPaymentReference would otherwise match it.
            if (value.equalsIgnoreCase("Payment cancelled")) {
                extraDetails.add(value);
                continue;
            }

            if (k8.q.N(value, "Advance adjusted", true)) {
                if (!isPaymentFlow) {
                    extraDetails.add(value);
                }
                continue;
            }

            if (k8.q.N(value, "Discount ", true)) {
                extraDetails.add(value);
                continue;
            }

            // The first reference-like token becomes the reference only when none was passed in.
            if (reference == null && isPaymentReference(value)) {
                reference = value;
                continue;
            }

            if (reference != null && value.equalsIgnoreCase(reference)) {
                continue;
            }

            if (paymentMode == null) {
                String lower = value.toLowerCase(Locale.ROOT);
                if (paymentModes.contains(lower)) {
                    // Only the first letter is upper-cased, e.g. "upi" becomes "Upi".
                    paymentMode = value.length() > 0 ? Character.isLowerCase(value.charAt(0)) ? q2.c0_2.D(value.charAt(0)) + value.substring(1) : String.valueOf(value.charAt(0)) + value.substring(1) : value;
                    continue;
                }
            }

            if (paidBy == null && !isIgnorableDetail(value)) {
                paidBy = value;
                continue;
            }

            if (reference == null || !value.equalsIgnoreCase(reference)) {
                if (!isIgnorableDetail(value)) {
                    extraDetails.add(value);
                }
            }
        }

        if (paidBy != null) {
            details.add(new DetailLine(labelPaidBy, paidBy));
        }

        if (reference != null) {
            details.add(new DetailLine(labelReference, reference));
        }

        if (paymentMode != null) {
            details.add(new DetailLine(labelMode, paymentMode));
        }

        // The reference is passed as the name to strip, so it is removed from the notes text.
        addDetailEntry(details, labelNotes, extraDetails, reference);
        // Structured when forced or when more than one detail line was found.
        return new SummaryResult(details, details.isEmpty(), alwaysStructured || details.size() > 1, false);
    }

}
