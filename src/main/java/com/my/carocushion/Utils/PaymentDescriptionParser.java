/*
 * Breaks a " · "-separated payment or sale description into labelled lines for payer, reference,
 * payment mode and notes. parseDetails splits and trims the text, then sorts each token in one
 * pass where the first matching check wins, using isPaymentReference, isIgnorableDetail, the fixed
 * mode set and the regexes held in static fields. addDetailEntry cleans the leftover tokens and
 * joins them into a single notes line.
 */
package com.my.carocushion.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Structured parsing of " · "-separated payment/sale descriptions into labelled detail lines.
 */
public abstract class PaymentDescriptionParser {

    /**
     * Compared against the lowercased token, so "Cash" and "CASH" both match but "cash payment"
     * does not.
     */
    public static final Set paymentModes = SetsKt.setOf(new String[]{"cash", "upi", "bank", "bank transfer", "cheque", "check", "card", "online", "neft", "rtgs"});

    public static final Regex payReferencePattern = new Regex("^(PAY[-_].+|#\\d+)$");
    public static final Regex parenReferencePattern = new Regex("\\((PAY[-_][^)]+|#\\d+)\\)");
    public static final Regex advanceAdjustedPattern = new Regex("Advance adjusted\\s*₹?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)");

    public static final Regex customerPaymentPrefixPattern = new Regex("^Customer Payment Received\\s*[—-]\\s*");
    /**
     * Any token with text in square brackets, such as "[edited]", counts as ignorable.
     */
    public static final Regex bracketPattern = new Regex("\\[[^\\]]+\\]");

    public PaymentDescriptionParser() {
    }

    /**
     * Each value has customerName removed ignoring case, inner separators turned to spaces and
     * stray '·' trimmed; blanks and "Advance adjusted" values are dropped, and the rest become one
     * line joined by " · " with no length limit. For example "PAY-12 Cheque" with name "PAY-12"
     * becomes "Cheque". Nothing is added when no value remains.
     */
    public static void addDetailEntry(ArrayList<DetailLine> details, String label, ArrayList<String> values, String customerName) {
        ArrayList<String> cleanValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

        for (String value : values) {
            String result;
            if (customerName == null || StringsKt.isBlank(customerName)) {
                result = StringsKt.trim(value).toString();
            } else {
                String withoutName = StringsKt.replace(value, customerName, "", true);
                String withoutSeparators = StringsKt.trim(StringsKt.replace(withoutName, " · ", " ", false)).toString();
                result = StringsKt.trim(StringsKt.trim(withoutSeparators, '·')).toString();
            }

            cleanValues.add(result);
        }

        ArrayList<String> nonBlankValues = new ArrayList<>();

        for (String value : cleanValues) {
            if (!StringsKt.isBlank(value)) {
                nonBlankValues.add(value);
            }
        }

        ArrayList<String> valuesForDisplay = new ArrayList<>();

        for (String value : nonBlankValues) {
            if (!StringsKt.startsWith(value, "Advance adjusted", true)) {
                valuesForDisplay.add(value);
            }
        }

        if (!valuesForDisplay.isEmpty()) {
            String combined = CollectionsKt.joinToString(valuesForDisplay, " · ", "", "", -1, "...", null);
            details.add(new DetailLine(label, combined));
        }

    }

    /**
     * Checks run in order and the first hit returns true; the "Paid by" test has no trailing
     * space, so it also catches "Paid by" on its own.
     */
    public static boolean isIgnorableDetail(String value) {
        if (StringsKt.startsWith(value, "Paid by", true)) {
            return true;
        } else if (isPaymentReference(value)) {
            return true;
        } else {
            String lower = value.toLowerCase(Locale.ROOT);
            if (paymentModes.contains(lower)) {
                return true;
            } else if (StringsKt.startsWith(value, "Advance adjusted", true)) {
                return true;
            } else if (StringsKt.startsWith(value, "Discount ", true)) {
                return true;
            } else if (value.equalsIgnoreCase("Payment cancelled")) {
                return true;
            } else {
                return bracketPattern.containsMatchIn(value);
            }
        }
    }

    /**
     * Case matters: "PAY_9" and "#42" match, but "pay-9" and "#42a" do not.
     */
    public static boolean isPaymentReference(String value) {
        // Only the whole-value forms of payReferencePattern count, so ordinary words such as "Payment" do not.
        return payReferencePattern.matches(value);
    }

    public static SummaryResult parseDetails(String raw, String reference, String labelPaidBy, String labelReference, String labelMode, String labelNotes, boolean alwaysStructured, boolean isPaymentFlow) {
        ArrayList<DetailLine> details = new ArrayList<>();
        ArrayList<String> extraDetails = new ArrayList<>();
        // Splitting keeps empty pieces, which are dropped after trimming below.
        Iterable parts = StringsKt.split(raw, new String[]{" · "}, false, 0);
        ArrayList<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));

        for (String part : (Iterable<String>) parts) {
            trimmedParts.add(StringsKt.trim(part).toString());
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
            if (StringsKt.startsWith(value, "Paid by ", true)) {
                continue;
            }

            // Always kept as a detail.
            if (value.equalsIgnoreCase("Payment cancelled")) {
                extraDetails.add(value);
                continue;
            }

            if (StringsKt.startsWith(value, "Advance adjusted", true)) {
                // In the payment flow the advance line is dropped; otherwise it is collected,
                // though addDetailEntry removes it before display.
                if (!isPaymentFlow) {
                    extraDetails.add(value);
                }
                continue;
            }

            if (StringsKt.startsWith(value, "Discount ", true)) {
                extraDetails.add(value);
                continue;
            }

            // With no reference passed in, the first reference-shaped token is taken, and later
            // tokens equal to it ignoring case are skipped.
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
                    // Only the first character is title-cased, so "bank transfer" becomes "Bank
                    // transfer".
                    paymentMode = value.length() > 0 ? Character.isLowerCase(value.charAt(0)) ? CharsKt.titlecase(value.charAt(0)) + value.substring(1) : String.valueOf(value.charAt(0)) + value.substring(1) : value;
                    continue;
                }
            }

            // The first token that no earlier check claimed and that is not ignorable becomes the
            // payer, e.g. "Walk-in" in "Walk-in · Cash · PAY-77 · Discount ₹50", which also yields
            // mode Cash, reference PAY-77 and note "Discount ₹50".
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
        // Lines come out in payer, reference, mode, notes order; the second flag is true only with
        // no lines and the third when alwaysStructured is set or there are at least two lines.
        return new SummaryResult(details, details.isEmpty(), alwaysStructured || details.size() > 1, false);
    }

}
