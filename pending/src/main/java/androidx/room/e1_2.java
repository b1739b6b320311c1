/*
 * Picks one static routine by the int g, passes it the argument cast to the type that routine
 * takes, and returns the routine's result unchanged. Kinds 5 to 12 all work on a database
 * connection, while kinds 15, 16 and 25 call into the screen classes with an image path string or
 * a list item. An argument of the wrong type fails with a ClassCastException at the cast.
 */
package androidx.room;

import androidx.sqlite.SQLiteConnection;

import com.my.carocushion.data.Database.Dao.CompanyDao_Impl;
import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao_Impl;
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao_Impl;
import com.my.carocushion.data.Database.Dao.SaleReportsDao_Impl;
import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import kotlin.jvm.functions.Function1;

public final class e1_2 implements Function1 {
    // Record: the cases/members that the built copy (src/main/java/androidx/room/e1_2.java) leaves out; the rest of this class stands there.
    public final int g;

    @Override
    public final Object invoke(Object obj) {
        switch (g) {
            case 5:
                // Cases 5 to 12 run a DAO delete or clear action on the given connection.
                return CompanyDao_Impl.runDeleteAllProfiles((SQLiteConnection) obj);
            case 6:
                return EmployeeDao_Impl.runOnConnection((SQLiteConnection) obj);
            case 7:
                return ExpenseDao_Impl.clearRecycleBinCacheAction((SQLiteConnection) obj);
            case 8:
                return ExpenseDao_Impl.clearUsersCacheAction((SQLiteConnection) obj);
            case 9:
                return ExpenseDao_Impl.deleteAllPartiesCacheAction((SQLiteConnection) obj);
            case 10:
                return ExpenseReportsDao_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 11:
                return PieceRateCatalogDao_Impl.clearAllStatement((SQLiteConnection) obj);
            case 12:
                return SaleReportsDao_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 15:
                // The path string goes to the image screen's static helper, and that helper's
                // result is returned as is.
                return DisplayImageActivity.onImagePath((String) obj);
            case 16:
                // Cases 16 and 25 each pass one list item to a static test and return whatever
                // that test yields for the item.
                return EmployeeDetailActivity.isVisibleStatementEntry((EmployeeStatementEntry) obj);
            case 25:
                return RetailerPaymentsActivity.isPendingSync((RetailerPaymentItem) obj);
        }
    }
}
