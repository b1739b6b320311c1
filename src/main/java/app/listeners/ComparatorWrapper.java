/*
 * Orders list items in one of four ways, chosen by kind. Kind 0 sorts statement entries by the
 * date the target activity parses from each one. Kinds 1, 2 and any other defer to a wrapped
 * EntryComparator and only break its ties: by expense id ascending, by expense id descending, or
 * by lower-cased piece-rate name.
 */
package app.listeners;

import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.PieceRateItem;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorWrapper implements Comparator {

    /**
     * Kind also decides how target is cast: to an EmployeeDetailActivity for kind 0, and to an
     * EntryComparator for every other kind.
     */
    public final int kind;
    public final Object target;

    public ComparatorWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // newest entry first
                EmployeeStatementEntry entry = (EmployeeStatementEntry) obj2;
                EmployeeDetailActivity activity = (EmployeeDetailActivity) this.target;
                Date entryDate = activity.parseEntryDate(entry);
                // An entry whose date cannot be parsed counts as time 0, so in this descending
                // order it falls after every later-dated entry.
                Long time = entryDate != null ? entryDate.getTime() : 0L;
                Date otherDate = activity.parseEntryDate((EmployeeStatementEntry) obj);
                return ComparisonsKt.compareValues(time, otherDate != null ? otherDate.getTime() : 0L);
            }
            case 1: {
                Integer zero = 0;
                int iCompare = ((EntryComparator) this.target).compare(obj, obj2);
                if (iCompare == 0) {
                    Integer id = ((ExpenseEntryItem) obj).getId();
                    // A missing id ranks as 0. For example, tied entries with ids 3 and 5 compare
                    // as 3 against 5, which gives a negative result and puts id 3 first.
                    Integer firstId = id == null ? zero : id;
                    Integer id2 = ((ExpenseEntryItem) obj2).getId();
                    iCompare = ComparisonsKt.compareValues(firstId, id2 != null ? id2 : zero);
                }
                return iCompare;
            }
            case 2: {
                Integer zero = 0;
                int iCompare = ((EntryComparator) this.target).compare(obj, obj2);
                if (iCompare == 0) {
                    // The operands are swapped here, so the same tie between ids 3 and 5 puts id 5
                    // first.
                    Integer id = ((ExpenseEntryItem) obj2).getId();
                    Integer firstId = id == null ? zero : id;
                    Integer id2 = ((ExpenseEntryItem) obj).getId();
                    iCompare = ComparisonsKt.compareValues(firstId, id2 != null ? id2 : zero);
                }
                return iCompare;
            }
            default: {
                int iCompare = ((EntryComparator) this.target).compare(obj, obj2);
                if (iCompare == 0) {
                    String name = ((PieceRateItem) obj).getName();
                    String firstName = name == null ? "" : name;
                    // Names are lower-cased in the device's default locale before the comparison,
                    // so names differing only in case tie, and a null name is compared as an empty
                    // string.
                    String lowerCase = firstName.toLowerCase(Locale.getDefault());
                    String name2 = ((PieceRateItem) obj2).getName();
                    String secondName = name2 != null ? name2 : "";
                    String lowerCase2 = secondName.toLowerCase(Locale.getDefault());
                    iCompare = ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
                return iCompare;
            }
        }
    }
}
