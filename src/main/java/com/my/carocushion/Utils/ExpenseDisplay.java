/*
 * Turns an expense entry into one display line made of a type label, a detail text cleaned from
 * the entry's description and an optional formatted person part, joined with " · ", or "—" when
 * all three are empty. Descriptions are handled as " · "-separated segments. Employee payments and
 * customer payments each go through their own filtering and reordering, while other entries keep
 * their trimmed description. The static regexes and the payment-method set are shared by
 * buildExpenseDescription and isPaymentReference, and getPrimaryInvoiceNumber supplies the invoice
 * shown in self-sale labels.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.response.ExpenseEntryItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ExpenseDisplay {
    /**
     * Lowercase keywords matched against whole description segments; callers lowercase the segment
     * with Locale.ROOT first, so "Cash" and "NEFT" match while "paid in cash" does not.
     */
    public static final Set<String> paymentMethods = SetsKt.setOf(new String[]{"cash", "upi", "bank", "bank transfer",
            "cheque", "check", "card", "online", "neft", "rtgs"});
    public static final Regex payReferencePattern;
    public static final Regex bracketedTextPattern;
    public static final Regex parenthesizedReferencePattern;
    public static final Regex customerPaymentPrefixPattern;
    public static final Regex paidByPattern;
    public static final Regex receivedByPattern;

    static {
        // Case-sensitive: "PAY-12", "PAY_x" and "#42" match, but "pay-12", "PAY-" and "#A1" do
        // not.
        payReferencePattern = new Regex("^(PAY[-_].+|#\\d+)$");
        // Matches one bracketed run such as "[note]" with at least one character inside; "[]" does
        // not match. The customer path deletes such runs, while the employee path drops any
        // segment that contains one.
        bracketedTextPattern = new Regex("\\[[^\\]]+\\]");
        // Matches a payment reference wrapped in parentheses, e.g. "(PAY-12)" or "(#42)"; the
        // customer path deletes these before splitting, while "(Counter)" survives.
        parenthesizedReferencePattern = new Regex("\\((PAY[-_][^)]+|#\\d+)\\)");
        // Matches the leading "Customer Payment Received" label, case-sensitively, plus an em dash
        // or hyphen and the spaces around it.
        customerPaymentPrefixPattern = new Regex("^Customer Payment Received\\s*[\u2014-]\\s*");
        // Group 1 holds the text after "Paid by" and at least one whitespace; it is applied with
        // matchEntire to single trimmed segments, so "Paid by Counter" yields "Counter".
        paidByPattern = new Regex("^Paid by\\s+(.+)$");
        // Same shape as paidByPattern, used for credit entries: "Received by Counter" yields
        // "Counter".
        receivedByPattern = new Regex("^Received by\\s+(.+)$");
    }

    /**
     * Builds the one-line summary of an expense entry: type, cleaned-up details and the optional entity part,
     * joined with " \u00b7 ".
     */
    public static String buildExpenseDescription(ExpenseEntryItem item, String receivedByFormat, String usedByFormat,
            String paidByFormat, String noEntityFallback, boolean useEntityPrefix) {
        String typeText;
        // Picks the type label. A self-sale category in any case, with a non-blank first invoice
        // and either a retailer payment id or a sale id, shows noEntityFallback plus that invoice:
        // "Self sale" with invoices "INV-7, INV-8" gives "Self sale (INV-7)". Otherwise a
        // non-blank category label is used, then the category itself.
        typeLabel: {
            String invoiceNumber;
            if (StringsKt.equals(item.getCategory(), "self_sale", true)
                    && (item.getRetailerPaymentId() != null
                            || !StringsKt.isBlank(getPrimaryInvoiceNumber(item)) && item.getSaleId() != null)
                    && !StringsKt.isBlank(invoiceNumber = getPrimaryInvoiceNumber(item))) {
                typeText = noEntityFallback + " (" + invoiceNumber + ")";
            } else {
                typeText = item.getCategoryLabel();
                if (typeText != null) {
                    if (StringsKt.isBlank(typeText)) {
                        typeText = null;
                    }
                    if (typeText != null) {
                        break typeLabel;
                    }
                }
                // Category fallback: underscores become spaces and a lowercase first letter is
                // titlecased in the default locale, so "personal_expense" becomes "Personal
                // expense"; a null or blank category leaves typeText as "", which the final filter
                // drops.
                String category = item.getCategory();
                if (category != null && !StringsKt.isBlank(category)) {
                    typeText = StringsKt.replace(category, '_', ' ', false);
                    if (typeText.length() > 0) {
                        char first = typeText.charAt(0);
                        String firstText;
                        if (Character.isLowerCase(first)) {
                            firstText = CharsKt.titlecase(first, Locale.getDefault());
                        } else {
                            firstText = String.valueOf(first);
                        }
                        typeText = new StringBuilder().append(firstText).append(typeText.substring(1)).toString();
                    }
                } else {
                    typeText = "";
                }
            }
        }

        String entityName;
        // The person part is built only when useEntityPrefix is set. A "credit" direction in any
        // case uses the received-by name; every other direction, including null, uses the used-by
        // name. Personal entries, where scope is "personal" or category is "personal_expense", get
        // paidByFormat.
        if (useEntityPrefix) {
            String direction = item.getDirection();
            boolean isReceived = direction != null && direction.equalsIgnoreCase("credit");
            String scope = item.getScope();
            boolean isPersonalExpense;
            if (scope == null || !scope.equalsIgnoreCase("personal")) {
                String category = item.getCategory();
                isPersonalExpense = category != null && category.equalsIgnoreCase("personal_expense");
            } else {
                isPersonalExpense = true;
            }
            String desc = item.getDescription();
            // This trimmed description is only searched for a name here; the detail text below
            // reads and trims the description again.
            String description = desc != null ? StringsKt.trim(desc).toString() : null;
            if (description == null) {
                description = "";
            }
            if (isReceived) {
                String receivedByName = item.getReceivedByName();
                String name;
                // Name source: the trimmed receivedByName if it is not blank. Otherwise it is the
                // first " · " segment that is entirely "Received by X", so "Cash · Received by
                // Counter" gives "Counter". With neither, name stays null and no person part is
                // shown.
                receivedName: {
                    if (receivedByName != null) {
                        name = StringsKt.trim(receivedByName).toString();
                        if (!StringsKt.isBlank(name)) {
                            break receivedName;
                        }
                    }
                    // Fall back to a "Received by ..." segment of the description.
                    Iterable segments = StringsKt.split(description, new String[]{" \u00b7 "}, false, 0);
                    ArrayList<String> trimmedSegments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
                    for (String segment : (Iterable<String>) segments) {
                        trimmedSegments.add(StringsKt.trim(segment).toString());
                    }
                    name = null;
                    for (String segment : trimmedSegments) {
                        MatchResult match = receivedByPattern.matchEntire(segment);
                        String group;
                        if (match != null && (group = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1)) != null) {
                            name = StringsKt.trim(group).toString();
                            break;
                        }
                    }
                    if (name == null || StringsKt.isBlank(name)) {
                        name = null;
                    }
                }
                if (name != null) {
                    Object formatted;
                    // A format that String.format rejects is caught and turned into a null person
                    // part instead of an exception. With "Received by %s" and "Counter" the result
                    // is "Received by Counter", using the default locale.
                    try {
                        formatted = String.format(receivedByFormat, name);
                    } catch (Throwable e) {
                        formatted = ResultKt.createFailure(e);
                    }
                    entityName = (String) (formatted instanceof Result.Failure ? null : formatted);
                } else {
                    entityName = null;
                }
            } else {
                String usedByName = item.getUsedByName();
                String name;
                // Same lookup as for credit entries, but using usedByName and "Paid by X" segments
                // of the description.
                usedName: {
                    if (usedByName != null) {
                        name = StringsKt.trim(usedByName).toString();
                        if (!StringsKt.isBlank(name)) {
                            break usedName;
                        }
                    }
                    // Fall back to a "Paid by ..." segment of the description.
                    Iterable segments = StringsKt.split(description, new String[]{" \u00b7 "}, false, 0);
                    ArrayList<String> trimmedSegments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
                    for (String segment : (Iterable<String>) segments) {
                        trimmedSegments.add(StringsKt.trim(segment).toString());
                    }
                    name = null;
                    for (String segment : trimmedSegments) {
                        MatchResult match = paidByPattern.matchEntire(segment);
                        String group;
                        if (match != null && (group = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1)) != null) {
                            name = StringsKt.trim(group).toString();
                            break;
                        }
                    }
                    if (name == null || StringsKt.isBlank(name)) {
                        name = null;
                    }
                }
                if (name != null) {
                    // Personal entries use paidByFormat and all others usedByFormat; a failing
                    // format again yields no person part.
                    String format = isPersonalExpense ? paidByFormat : usedByFormat;
                    Object formatted;
                    try {
                        formatted = String.format(format, name);
                    } catch (Throwable e) {
                        formatted = ResultKt.createFailure(e);
                    }
                    entityName = (String) (formatted instanceof Result.Failure ? null : formatted);
                } else {
                    entityName = null;
                }
            }
        } else {
            entityName = null;
        }

        String desc = item.getDescription();
        String description = desc != null ? StringsKt.trim(desc).toString() : null;
        if (description == null) {
            description = "";
        }
        String detailText;
        // A blank description gives no detail text at all. A non-blank one is rewritten below only
        // for employee or customer payments and is otherwise kept trimmed.
        if (StringsKt.isBlank(description)) {
            detailText = null;
        } else {
            // Employee payment path. ref is the trimmed payment number, or null when it is missing
            // or empty; it is held back during filtering and re-inserted once afterwards.
            Integer employeePaymentId = item.getEmployeePaymentId();
            if (employeePaymentId != null) {
                String paymentNumber = item.getPaymentNumber();
                String ref;
                if (paymentNumber == null || (ref = StringsKt.trim(paymentNumber).toString()).length() <= 0) {
                    ref = null;
                }
                ArrayList<String> parts = new ArrayList<>();
                Iterable segments = StringsKt.split(description, new String[]{" \u00b7 "}, false, 0);
                ArrayList<String> trimmedSegments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
                for (String segment : (Iterable<String>) segments) {
                    trimmedSegments.add(StringsKt.trim(segment).toString());
                }
                ArrayList<String> nonEmptySegments = new ArrayList<>();
                for (String segment : trimmedSegments) {
                    if (segment.length() > 0) {
                        nonEmptySegments.add(segment);
                    }
                }
                // First matching rule wins. "Paid by " segments are dropped, since the person part
                // carries them. "Advance adjusted…" and "Payment cancelled" stay. A payment
                // reference stays only when there is no ref, and a segment equal to ref is dropped
                // for now. A payment method stays with its first letter capitalised. Anything else
                // stays unless it starts with "Paid by" or "Discount ", is a payment reference, or
                // contains bracketed text.
                for (String segment : nonEmptySegments) {
                    if (StringsKt.startsWith(segment, "Paid by ", true)) {
                        continue;
                    }
                    if (StringsKt.startsWith(segment, "Advance adjusted", true)) {
                        parts.add(segment);
                    } else if (segment.equalsIgnoreCase("Payment cancelled")) {
                        parts.add(segment);
                    } else if (ref == null && isPaymentReference(segment)) {
                        parts.add(segment);
                    } else if (ref == null || !StringsKt.equals(segment, ref, true)) {
                        String lower = segment.toLowerCase(Locale.ROOT);
                        if (paymentMethods.contains(lower)) {
                            String method = segment;
                            if (method.length() > 0) {
                                char first = method.charAt(0);
                                method = new StringBuilder()
                                        .append(Character.isLowerCase(first)
                                                ? (Object) CharsKt.titlecase(first) : (Object) String.valueOf(first))
                                        .append(method.substring(1))
                                        .toString();
                            }
                            parts.add(method);
                        } else if (!StringsKt.startsWith(segment, "Paid by", true) && !isPaymentReference(segment)) {
                            if (!paymentMethods.contains(lower) && !StringsKt.startsWith(segment, "Advance adjusted", true)
                                    && !StringsKt.startsWith(segment, "Discount ", true)
                                    && !segment.equalsIgnoreCase("Payment cancelled")
                                    && !bracketedTextPattern.containsMatchIn(segment)) {
                                parts.add(segment);
                            }
                        }
                    }
                }
                if (ref != null) {
                    // Skip the payment number when the description already contains it.
                    for (String part : parts) {
                        if (StringsKt.equals(part, ref, true)) {
                            ref = null;
                            break;
                        }
                    }
                    if (ref != null) {
                        // Insert it before the first payment reference or payment method.
                        int insertAt = -1;
                        // Example: "Paid by Counter · cash · PAY-12 · Fuel" with payment number
                        // "PAY-12" leaves ["Cash", "Fuel"]. "Cash" is the first method, so ref
                        // goes to index 0 and the detail becomes "PAY-12 · Cash · Fuel". With no
                        // reference or method in parts, ref is appended.
                        for (int i = 0; i < parts.size(); i++) {
                            String part = parts.get(i);
                            if (isPaymentReference(part) || paymentMethods.contains(part.toLowerCase(Locale.ROOT))) {
                                insertAt = i;
                                break;
                            }
                        }
                        if (insertAt < 0) {
                            insertAt = parts.size();
                        }
                        parts.add(Math.min(insertAt, parts.size()), ref);
                    }
                }
                ArrayList<String> nonBlankParts = new ArrayList<>();
                for (String part : parts) {
                    if (!StringsKt.isBlank(part)) {
                        nonBlankParts.add(part);
                    }
                }
                // A limit of -1 means nothing is truncated; if every part is blank the description
                // becomes null and no detail is shown.
                description = CollectionsKt.joinToString(nonBlankParts, " \u00b7 ", "", "", -1, "...", null);
                if (StringsKt.isBlank(description)) {
                    description = null;
                }
            } else if (item.getRetailerPaymentId() != null
                    || StringsKt.startsWith(description, "Customer Payment Received", true)) {
                String paymentNumber = item.getPaymentNumber();
                String ref;
                if (paymentNumber == null || (ref = StringsKt.trim(paymentNumber).toString()).length() <= 0) {
                    ref = null;
                }
                ArrayList<String> parts = new ArrayList<>();
                // Cleaning order: strip the leading label, trim, delete bracketed runs and trim
                // again. Then "(ref)" is deleted in any case, and any other parenthesised payment
                // reference is removed before splitting into segments.
                String cleaned = StringsKt.trim(bracketedTextPattern.replace(
                        StringsKt.trim(customerPaymentPrefixPattern.replace(description, "")).toString(), "")).toString();
                String withoutRef = ref != null
                        ? StringsKt.trim(StringsKt.replace(cleaned, "(" + ref + ")", "", true)).toString()
                        : cleaned;
                Iterable segments = StringsKt.split(StringsKt.trim(parenthesizedReferencePattern.replace(withoutRef, "")).toString(),
                        new String[]{" \u00b7 "}, false, 0);
                ArrayList<String> trimmedSegments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
                for (String segment : (Iterable<String>) segments) {
                    trimmedSegments.add(StringsKt.trim(segment).toString());
                }
                ArrayList<String> nonEmptySegments = new ArrayList<>();
                for (String segment : trimmedSegments) {
                    if (segment.length() > 0) {
                        nonEmptySegments.add(segment);
                    }
                }
                String leadText = null;
                // The first segment that is neither a discount, a payment reference nor ref
                // becomes leadText, with a trailing "(receivedByName)" removed. Discount segments
                // keep their order, and "Paid by " segments after the lead are dropped.
                for (String segment : nonEmptySegments) {
                    if (StringsKt.startsWith(segment, "Discount ", true)) {
                        parts.add(segment);
                        continue;
                    }
                    if (isPaymentReference(segment) || ref != null && StringsKt.equals(segment, ref, true)) {
                        continue;
                    }
                    if (leadText == null) {
                        String receivedByName = item.getReceivedByName();
                        if (receivedByName != null && !StringsKt.isBlank(receivedByName)) {
                            // Drop a trailing "(receiver name)" from the first segment.
                            Pattern pattern = Pattern.compile("\\(" + Pattern.quote(receivedByName) + "\\)$");
                            leadText = StringsKt.trim(pattern.matcher(segment).replaceAll("")).toString();
                            continue;
                        }
                        leadText = StringsKt.trim(segment).toString();
                        continue;
                    }
                    if (ref != null && StringsKt.equals(segment, ref, true) || StringsKt.startsWith(segment, "Paid by ", true)) {
                        continue;
                    }
                    parts.add(segment);
                }
                // Example: "Customer Payment Received — Shop A (Counter) · PAY-5 · Discount 50
                // [note]" with ref "PAY-5" and receiver "Counter" leaves lead "Shop A" and parts
                // ["Discount 50"]. The detail becomes "Shop A · PAY-5 · Discount 50".
                if (leadText != null && !StringsKt.isBlank(leadText)) {
                    parts.add(0, leadText);
                }
                if (ref != null) {
                    // ref goes right after the lead, or first when parts is empty; without a lead
                    // it lands after the first remaining part.
                    int insertAt = parts.isEmpty() ? 0 : Math.min(parts.size(), 1);
                    parts.add(insertAt, ref);
                }
                ArrayList<String> nonBlankParts = new ArrayList<>();
                for (String part : parts) {
                    if (!StringsKt.isBlank(part)) {
                        nonBlankParts.add(part);
                    }
                }
                // distinct drops repeated segments and keeps the first occurrence; matching is
                // exact, so "Cash" and "cash" both stay.
                description = CollectionsKt.joinToString(CollectionsKt.distinct(nonBlankParts), " \u00b7 ", "", "", -1, "...", null);
                if (StringsKt.isBlank(description)) {
                    description = null;
                }
            }
            detailText = description != null ? StringsKt.trim(description).toString() : null;
            if (detailText == null) {
                detailText = "";
            }
            // The detail is dropped when it is blank, equal to the type or person part ignoring
            // case, or a shorter case-insensitive piece of the type. For example, type "Fuel
            // expense" with detail "fuel" shows only the type.
            if (StringsKt.isBlank(detailText) || detailText.equalsIgnoreCase(typeText)
                    || entityName != null && detailText.equalsIgnoreCase(entityName)
                    || StringsKt.contains(typeText, detailText, true) && detailText.length() < typeText.length()) {
                detailText = null;
            }
        }

        if (detailText != null && !useEntityPrefix) {
            // Strip "Received by / Used by / Paid by" mentions; 66 = CASE_INSENSITIVE | UNICODE_CASE.
            Pattern trailingMention = Pattern.compile(
                    "\\s*[\u00b7\u2022|\\-]\\s*(?:Received by|Used by|Paid by)\\s*[: ]*.+$", 66);
            // The trailing pattern needs a separator (·, •, | or -) before the phrase and removes
            // everything from there to the end. A detail that itself starts with the phrase is
            // emptied by the next pattern. For example, "Cash · Paid by Counter" ends as "Cash".
            String withoutTrailing = trailingMention.matcher(detailText).replaceAll("");
            Pattern wholeMention = Pattern.compile("^(?:Received by|Used by|Paid by)\\s*[: ]*.+$", 66);
            String withoutMention = wholeMention.matcher(withoutTrailing).replaceAll("");
            // Collapses the double spaces left by the removals. The trim then strips spaces, "·",
            // "-" and "|" from both ends, and an emptied detail is dropped by the final filter.
            String collapsed = Pattern.compile("\\s{2,}").matcher(withoutMention).replaceAll(" ");
            detailText = StringsKt.trim(collapsed, ' ', '\u00b7', '-', '|');
        }

        // Final assembly: null pieces are removed, the rest trimmed and empty ones dropped, so an
        // empty type label or emptied detail leaves no stray separator.
        List pieces = CollectionsKt.filterNotNull(CollectionsKt.listOf(new String[]{typeText, detailText, entityName}));
        ArrayList<String> trimmedPieces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
        for (Object piece : pieces) {
            trimmedPieces.add(StringsKt.trim((String) piece).toString());
        }
        ArrayList<String> result = new ArrayList<>();
        for (String piece : trimmedPieces) {
            if (piece.length() > 0) {
                result.add(piece);
            }
        }
        return result.isEmpty() ? "\u2014" : CollectionsKt.joinToString(result, " \u00b7 ", "", "", -1, "...", null);
    }

    public static boolean isPaymentReference(String value) {
        // Only the whole-value forms of payReferencePattern count, so ordinary words such as "Payment" do not.
        return payReferencePattern.matches(value);
    }

    /**
     * Takes the first comma-separated entry of displayInvoiceNumbers, trimmed, so " INV-7 , INV-8"
     * gives "INV-7". An empty text gives "", which the self-sale check treats as no invoice.
     */
    public static String getPrimaryInvoiceNumber(ExpenseEntryItem item) {
        String first = (String) CollectionsKt.firstOrNull(StringsKt.split(item.displayInvoiceNumbers(), new String[]{","}, false, 0));
        String trimmed = first != null ? StringsKt.trim(first).toString() : null;
        return trimmed == null ? "" : trimmed;
    }
}
