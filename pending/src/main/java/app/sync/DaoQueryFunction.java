/*
 * Packs many one-argument functions into one class, and the kind chosen at construction decides
 * what invoke does. Kinds 0 to 2 return a Boolean telling whether a String key begins with userId
 * and yearMonth joined by underscores. Every other kind casts the argument to SQLiteConnection,
 * passes it with userId and yearMonth to a static DAO method, and returns whatever that method
 * gives back. The instance holds no mutable state, so one object can be invoked again and again.
 */
package app.sync;

import androidx.sqlite.SQLiteConnection;
import com.my.carocushion.data.Database.Dao.CompanyDao_Impl;
import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao_Impl;
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao_Impl;
import com.my.carocushion.data.Database.Dao.RetailerDao_Impl;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DaoQueryFunction implements Function1 {
    /**
     * $userId and $yearMonth are fixed at construction and used by every branch, either as parts
     * of the key prefix or as the first two DAO arguments.
     */
    public final int $userId;
    public final int $yearMonth;
    /**
     * kind picks the branch on each invoke: 0 to 2 treat the argument as a String key, and
     * everything else treats it as a SQLiteConnection.
     */
    public final int kind;

    public DaoQueryFunction(int userId, int yearMonth, int kind) {
        this.kind = kind;
        this.$userId = userId;
        this.$yearMonth = yearMonth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // With userId 7 and yearMonth 202405 the prefix is "7_202405_", so "7_202405_a"
                // matches while "7_2024051_a" does not, because the trailing underscore stops a
                // longer number from matching.
                return Boolean.valueOf(StringsKt.startsWith((String) obj, this.$userId + "_" + this.$yearMonth + "_", false));
            case 1:
                // Same prefix test as kind 0; the match is case-sensitive because ignoreCase is
                // false.
                return Boolean.valueOf(StringsKt.startsWith((String) obj, this.$userId + "_" + this.$yearMonth + "_", false));
            case 2:
                // Same test again; an argument that is not a String fails the cast with
                // ClassCastException instead of returning false.
                return Boolean.valueOf(StringsKt.startsWith((String) obj, this.$userId + "_" + this.$yearMonth + "_", false));
            case 3:
                // From here on, obj must be a SQLiteConnection and the call's result is returned unchanged;
                // any kind above 28 falls through to the default branch.
                return CompanyDao_Impl.runGetProfile(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 4:
                return EmployeeDao_Impl.E(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 5:
                return EmployeeDao_Impl.M(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 6:
                return EmployeeDao_Impl.D(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 7:
                return EmployeeDao_Impl.x(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 8:
                return EmployeeDao_Impl.z(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 9:
                return EmployeeDao_Impl.w(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 10:
                return EmployeeDao_Impl.j(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 11:
                return EmployeeDao_Impl.L(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 12:
                return EmployeeDao_Impl.J(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 13:
                return EmployeeDao_Impl.l(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 14:
                return ExpenseDao_Impl.q(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 15:
                return ExpenseDao_Impl.C(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 16:
                return ExpenseDao_Impl.A(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 17:
                return ExpenseDao_Impl.o(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 18:
                return ExpenseDao_Impl.p(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 19:
                return ExpenseDao_Impl.h(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 20:
                return ExpenseDao_Impl.b(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 21:
                return ExpenseDao_Impl.E(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 22:
                return ExpensePdfReportJobDao_Impl.a(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 23:
                return ExpensePdfReportJobDao_Impl.d(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 24:
                return ExpenseReportsDao_Impl.d(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 25:
                return PieceRateCatalogDao_Impl.d(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 26:
                return RetailerDao_Impl.o(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 27:
                return RetailerDao_Impl.d(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            case 28:
                return RetailerDao_Impl.p(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
            default:
                // Reached by every kind not listed, negative values included, so an unexpected
                // kind still runs a DAO call instead of failing.
                return RetailerDao_Impl.b(this.$userId, this.$yearMonth, (SQLiteConnection) obj);
        }
    }
}
