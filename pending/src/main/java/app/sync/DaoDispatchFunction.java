/*
 * A Function1 whose behaviour is chosen by the kind i at construction. Kinds 0 to 18 treat the
 * argument as a non-null String key and return a Boolean telling whether it begins with the id
 * followed by an underscore. Kind 19 and above, and any negative kind, pass the id and a
 * SQLiteConnection to a CompanyDao_Impl or EmployeeDao_Impl run method and return its result. Both
 * fields are final, so one instance gives the same kind of answer on every call.
 */
package app.sync;

import androidx.sqlite.SQLiteConnection;
import com.my.carocushion.data.Database.Dao.CompanyDao_Impl;
import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Kinds 0-18 test a key for the "id_" prefix; the remaining kinds run a DAO query for the id.
 */
public final class DaoDispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke; values outside 0 to 27, including negatives, reach the default
     * branch.
     */
    public final int i;
    /**
     * Number whose decimal text forms the key prefix, or the id passed to the DAO call.
     */
    public final int id;

    /**
     * The parameter order is (id, kind), the reverse of the field order above, so swapped
     * arguments silently pick a different branch.
     */
    public DaoDispatchFunction(int id, int i) {
        this.i = i;
        this.id = id;
    }

    @Override public final Object invoke(Object p1) {
        switch (i) {
            case 0:
                String it = (String) p1;
                // A null key is rejected here with an exception before any matching.
                Intrinsics.checkNotNullParameter(it, "it");
                // Case-sensitive match on the id plus underscore: with id 42 the prefix is "42_",
                // so "42_name" matches and "421_x" does not; with id 4 the underscore stops "42_x"
                // from matching.
                return StringsKt.startsWith(it, id + "_", false);
            case 1:
                String it2 = (String) p1;
                Intrinsics.checkNotNullParameter(it2, "it");
                return StringsKt.startsWith(it2, id + "_", false);
            case 2:
                String it3 = (String) p1;
                Intrinsics.checkNotNullParameter(it3, "it");
                return StringsKt.startsWith(it3, id + "_", false);
            case 3:
                String it4 = (String) p1;
                Intrinsics.checkNotNullParameter(it4, "it");
                return StringsKt.startsWith(it4, id + "_", false);
            case 4:
                String it5 = (String) p1;
                Intrinsics.checkNotNullParameter(it5, "it");
                return StringsKt.startsWith(it5, id + "_", false);
            case 5:
                String it6 = (String) p1;
                Intrinsics.checkNotNullParameter(it6, "it");
                return StringsKt.startsWith(it6, id + "_", false);
            case 6:
                String it7 = (String) p1;
                Intrinsics.checkNotNullParameter(it7, "it");
                return StringsKt.startsWith(it7, id + "_", false);
            case 7:
                String it8 = (String) p1;
                Intrinsics.checkNotNullParameter(it8, "it");
                return StringsKt.startsWith(it8, id + "_", false);
            case 8:
                String key = (String) p1;
                // Same prefix test, but a null key is caught by checkNotNull instead of the
                // parameter check.
                Intrinsics.checkNotNull(key);
                return StringsKt.startsWith(key, id + "_", false);
            case 9:
                String it9 = (String) p1;
                Intrinsics.checkNotNullParameter(it9, "it");
                return StringsKt.startsWith(it9, id + "_", false);
            case 10:
                String it10 = (String) p1;
                Intrinsics.checkNotNullParameter(it10, "it");
                return StringsKt.startsWith(it10, id + "_", false);
            case 11:
                String it11 = (String) p1;
                Intrinsics.checkNotNullParameter(it11, "it");
                return StringsKt.startsWith(it11, id + "_", false);
            case 12:
                String it12 = (String) p1;
                Intrinsics.checkNotNullParameter(it12, "it");
                return StringsKt.startsWith(it12, id + "_", false);
            case 13:
                String it13 = (String) p1;
                Intrinsics.checkNotNullParameter(it13, "it");
                return StringsKt.startsWith(it13, id + "_", false);
            case 14:
                String it14 = (String) p1;
                Intrinsics.checkNotNullParameter(it14, "it");
                return StringsKt.startsWith(it14, id + "_", false);
            case 15:
                String it15 = (String) p1;
                Intrinsics.checkNotNullParameter(it15, "it");
                return StringsKt.startsWith(it15, id + "_", false);
            case 16:
                String it16 = (String) p1;
                Intrinsics.checkNotNullParameter(it16, "it");
                return StringsKt.startsWith(it16, id + "_", false);
            case 17:
                String it17 = (String) p1;
                Intrinsics.checkNotNullParameter(it17, "it");
                return StringsKt.startsWith(it17, id + "_", false);
            case 18:
                String key2 = (String) p1;
                Intrinsics.checkNotNull(key2);
                return StringsKt.startsWith(key2, id + "_", false);
            case 19:
                // From here on the argument must be a SQLiteConnection, or the cast throws
                // ClassCastException.
                return CompanyDao_Impl.runDeleteProfilesForCompany(id, (SQLiteConnection) p1);
            case 20:
                // Each DAO branch returns the run method's result as is.
                return EmployeeDao_Impl.runGetEmployees(id, (SQLiteConnection) p1);
            case 21:
                return EmployeeDao_Impl.runDeleteEmployees(id, (SQLiteConnection) p1);
            case 22:
                return EmployeeDao_Impl.runUpsertEmployee(id, (SQLiteConnection) p1);
            case 23:
                return EmployeeDao_Impl.runGetRecycleBin(id, (SQLiteConnection) p1);
            case 24:
                return EmployeeDao_Impl.runClearEmployees(id, (SQLiteConnection) p1);
            case 25:
                return EmployeeDao_Impl.runCountEmployees(id, (SQLiteConnection) p1);
            case 26:
                return EmployeeDao_Impl.runGetSyncQueue(id, (SQLiteConnection) p1);
            case 27:
                return EmployeeDao_Impl.runMarkDeleted(id, (SQLiteConnection) p1);
            default:
                // Reached for kind 28 and above as well as any negative kind, so an unknown kind
                // runs an employee lookup rather than failing.
                return EmployeeDao_Impl.runGetEmployee(id, (SQLiteConnection) p1);
        }
    }
}
