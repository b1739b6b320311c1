/*
 * Packs a family of one-argument functions into one class, keyed by kind. Kinds 0 and 1 first run
 * a Kotlin null check on the argument, then test whether the String key starts with userId,
 * yearMonth and subId joined by underscores and followed by "_stmt_". All other kinds cast the
 * argument to SQLiteConnection, hand it with the three ints to a static DAO method, and return
 * that method's result as is. All four fields are final and set once in the constructor.
 */
package app.sync;

import androidx.sqlite.SQLiteConnection;
import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseDao_Impl;
import com.my.carocushion.data.Database.Dao.RetailerDao_Impl;
import com.my.carocushion.data.Database.Dao.RetailerLedgerDao_Impl;
import com.my.carocushion.data.Database.Dao.SaleDao_Impl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StatementFilterFunction implements Function1 {
    /**
     * $subId is the third key part and the third argument to each DAO call; $userId and $yearMonth
     * come first and second.
     */
    public final int $subId;
    public final int $userId;
    public final int $yearMonth;
    /**
     * kind is read on every invoke; only 0 and 1 expect a String.
     */
    public final int kind;

    public StatementFilterFunction(int userId, int yearMonth, int subId, int kind) {
        this.kind = kind;
        this.$userId = userId;
        this.$yearMonth = yearMonth;
        this.$subId = subId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // checkNotNullParameter throws NullPointerException naming "it" when the key is
                // null, before the prefix test runs.
                Intrinsics.checkNotNullParameter(str, "it");
                // With userId 3, yearMonth 202401 and subId 12 the prefix is "3_202401_12_stmt_",
                // so "3_202401_12_stmt_9" matches but "3_202401_123_stmt_9" does not, since the
                // character after 12 must be an underscore.
                return Boolean.valueOf(StringsKt.startsWith(str, this.$userId + "_" + this.$yearMonth + "_" + this.$subId + "_stmt_", false));
            case 1:
                String key = (String) obj;
                Intrinsics.checkNotNullParameter(key, "it");
                // Same null check and case-sensitive prefix test as kind 0.
                return Boolean.valueOf(StringsKt.startsWith(key, this.$userId + "_" + this.$yearMonth + "_" + this.$subId + "_stmt_", false));
            case 2:
                // From here on, obj must be a SQLiteConnection; any kind above 22 falls through to the
                // default branch.
                return EmployeeDao_Impl.d(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 3:
                return EmployeeDao_Impl.N(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 4:
                return EmployeeDao_Impl.t(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 5:
                return EmployeeDao_Impl.H(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 6:
                return EmployeeDao_Impl.n(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 7:
                return EmployeeDao_Impl.g(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 8:
                return EmployeeDao_Impl.R(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 9:
                return EmployeeDao_Impl.Q(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 10:
                return EmployeeDao_Impl.A(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 11:
                return ExpenseDao_Impl.i(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 12:
                return ExpenseDao_Impl.l(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 13:
                return RetailerDao_Impl.f(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 14:
                return RetailerDao_Impl.h(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 15:
                return RetailerLedgerDao_Impl.b(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 16:
                return RetailerLedgerDao_Impl.c(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 17:
                return RetailerLedgerDao_Impl.w(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 18:
                return RetailerLedgerDao_Impl.t(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 19:
                return RetailerLedgerDao_Impl.A(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 20:
                return RetailerLedgerDao_Impl.D(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 21:
                return RetailerLedgerDao_Impl.a(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            case 22:
                return SaleDao_Impl.v(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
            default:
                // Every kind outside 0 to 22, negative values included, lands here and runs a DAO
                // call.
                return SaleDao_Impl.s(this.$userId, this.$yearMonth, this.$subId, (SQLiteConnection) obj);
        }
    }
}
