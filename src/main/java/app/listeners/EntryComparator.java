/*
 * A single Comparator for several list types, where sortMode picks both the element type and the
 * key. Modes 0–3 compare ExpenseEntryItem by date string or amount, 4 compares PieceRateItem by
 * id, 5 compares LedgerBill by sale id, and 6–7 compare RetailerItem by lower-cased name. Modes 8,
 * 9 and every other value compare SaleItem by total amount or customer name. Descending orders
 * come from swapping obj and obj2, not from negating the result. Null keys become an empty string
 * or zero before comparing. Elements of a type the mode does not expect throw ClassCastException.
 */
package app.listeners;

import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.LedgerBill;
import com.my.carocushion.data.response.PieceRateItem;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.data.response.SaleItem;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Locale;

public final class EntryComparator implements Comparator {

    // Selects the item type, sort key and direction.
    public final int sortMode;

    public EntryComparator(int i) {
        this.sortMode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortMode) {
            case 0:
                // Dates compare as plain strings, which matches time order only when every date
                // uses the same zero-padded layout, such as yyyy-MM-dd.
                String entryDate = ((ExpenseEntryItem) obj).getEntryDate();
                String str = "";
                if (entryDate == null) {
                    entryDate = str;
                }
                String entryDate2 = ((ExpenseEntryItem) obj2).getEntryDate();
                if (entryDate2 != null) {
                    str = entryDate2;
                }
                return ComparisonsKt.compareValues(entryDate, str);
            case 1:
                // Descending by date: obj2's value is read first. A missing date sorts first in
                // mode 0 and last in this mode.
                String entryDate3 = ((ExpenseEntryItem) obj2).getEntryDate();
                String str2 = "";
                if (entryDate3 == null) {
                    entryDate3 = str2;
                }
                String entryDate4 = ((ExpenseEntryItem) obj).getEntryDate();
                if (entryDate4 != null) {
                    str2 = entryDate4;
                }
                return ComparisonsKt.compareValues(entryDate3, str2);
            case 2:
                Double amount = ((ExpenseEntryItem) obj).getAmount();
                // The value is boxed back to Double, so compareValues uses Double.compareTo, which
                // puts NaN above every number. Because a missing amount counts as 0.0, the amounts
                // null, 5.0 and -2.0 ascend as -2.0, null, 5.0.
                Double doubleValue = amount != null ? amount.doubleValue() : 0.0d;
                Double amount2 = ((ExpenseEntryItem) obj2).getAmount();
                return ComparisonsKt.compareValues(doubleValue, amount2 != null ? amount2.doubleValue() : 0.0d);
            case 3:
                Double amount3 = ((ExpenseEntryItem) obj2).getAmount();
                Double doubleValue2 = amount3 != null ? amount3.doubleValue() : 0.0d;
                Double amount4 = ((ExpenseEntryItem) obj).getAmount();
                return ComparisonsKt.compareValues(doubleValue2, amount4 != null ? amount4.doubleValue() : 0.0d);
            case 4:
                // Descending by id, with missing ids as 0. For ids 3 and 7, compare(3, 7)
                // evaluates compareValues(7, 3), which is positive, so 7 sorts before 3.
                Integer zero = 0;
                Integer id = ((PieceRateItem) obj2).getId();
                if (id == null) {
                    id = zero;
                }
                Integer id2 = ((PieceRateItem) obj).getId();
                if (id2 != null) {
                    zero = id2;
                }
                return ComparisonsKt.compareValues(id, zero);
            case 5:
                Integer saleId = ((LedgerBill) obj2).getSaleId();
                // Same descending pattern, applied to the sale id.
                Integer intValue = saleId != null ? saleId.intValue() : 0;
                Integer saleId2 = ((LedgerBill) obj).getSaleId();
                return ComparisonsKt.compareValues(intValue, saleId2 != null ? saleId2.intValue() : 0);
            case 6:
                String name = ((RetailerItem) obj).getName();
                String str3 = "";
                if (name == null) {
                    name = str3;
                }
                // Names are lower-cased with the device's default locale before comparing. The
                // order ignores case but can differ between locales, for example with the Turkish
                // dotted and dotless i.
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String name2 = ((RetailerItem) obj2).getName();
                if (name2 != null) {
                    str3 = name2;
                }
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                String lowerCase2 = str3.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 7:
                // Mirror of mode 6 with obj2 read first, which gives names from Z to A.
                String name3 = ((RetailerItem) obj2).getName();
                String str4 = "";
                if (name3 == null) {
                    name3 = str4;
                }
                Locale locale3 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale3, "getDefault(...)");
                String lowerCase3 = name3.toLowerCase(locale3);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                String name4 = ((RetailerItem) obj).getName();
                if (name4 != null) {
                    str4 = name4;
                }
                Locale locale4 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale4, "getDefault(...)");
                String lowerCase4 = str4.toLowerCase(locale4);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 8:
                // Ascending by total amount, with missing totals as 0.0.
                Double totalAmount = ((SaleItem) obj).getTotalAmount();
                Double doubleValue3 = totalAmount != null ? totalAmount.doubleValue() : 0.0d;
                Double totalAmount2 = ((SaleItem) obj2).getTotalAmount();
                return ComparisonsKt.compareValues(doubleValue3, totalAmount2 != null ? totalAmount2.doubleValue() : 0.0d);
            case 9:
                // Case-insensitive ascending by customer name, using the same lower-casing as
                // modes 6 and 7; no mode sorts sales by name descending.
                String customerName = ((SaleItem) obj).getCustomerName();
                String str5 = "";
                if (customerName == null) {
                    customerName = str5;
                }
                Locale locale5 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale5, "getDefault(...)");
                String lowerCase5 = customerName.toLowerCase(locale5);
                Intrinsics.checkNotNullExpressionValue(lowerCase5, "toLowerCase(...)");
                String customerName2 = ((SaleItem) obj2).getCustomerName();
                if (customerName2 != null) {
                    str5 = customerName2;
                }
                Locale locale6 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale6, "getDefault(...)");
                String lowerCase6 = str5.toLowerCase(locale6);
                Intrinsics.checkNotNullExpressionValue(lowerCase6, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase5, lowerCase6);
            // Every mode above 9, and any negative mode, sorts SaleItem by total amount
            // descending.
            default:
                Double totalAmount3 = ((SaleItem) obj2).getTotalAmount();
                Double doubleValue4 = totalAmount3 != null ? totalAmount3.doubleValue() : 0.0d;
                Double totalAmount4 = ((SaleItem) obj).getTotalAmount();
                return ComparisonsKt.compareValues(doubleValue4, totalAmount4 != null ? totalAmount4.doubleValue() : 0.0d);
        }
    }
}
