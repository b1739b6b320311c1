/*
 * Groups stateless one-argument functions under one Function1, with the kind picking the branch.
 * The branches step SQLite statements and collect ids, filter and key catalog and car items,
 * capitalize words, read night mode from resources and trim text fields. Several kinds just return
 * Unit. Any kind not listed falls to the default branch, which reads a stock figure from a
 * CarDetailModel, so the argument type must match the kind.
 */
package androidx.room;

import android.content.res.Resources;
import android.widget.EditText;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.my.carocushion.data.Database.Dao.CompanyDao_Impl;
import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao_Impl;
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao_Impl;
import com.my.carocushion.data.Database.Dao.SaleReportsDao_Impl;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.data.response.CatalogSearchItem;
import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.PieceRateItem;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.ForgotPasswordOtpActivity;
import com.my.carocushion.ui.PieceRateCatalogActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import com.my.raido.repository.UserRepository;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import app.ledger.ui.SeatCoverMasterItem;

public final class e1_2 implements Function1 {
    public final int g;

    public e1_2(int kind) {
        this.g = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (g) {
            case 0:
                SQLiteStatement stmt = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(stmt, "it");
                // A single step reports whether the statement produced a row, which serves as an
                // existence check.
                return Boolean.valueOf(stmt.step());
            case 1:
                SQLiteStatement stmt2 = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(stmt2, "statement");
                SetBuilder set = new SetBuilder();
                // Each row's first column is read as a long and narrowed to int, so values outside
                // the int range keep only their low 32 bits. Duplicates collapse: rows 3, 3 and 5
                // give {3, 5}.
                while (stmt2.step()) {
                    set.add(Integer.valueOf((int) stmt2.getLong(0)));
                }
                return SetsKt.build(set);
            case 2:  // Filter deleted entries
                CatalogSearchItem item = (CatalogSearchItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                // Keeps only items not flagged as deleted.
                return Boolean.valueOf(!item.getDeleted());
            case 3:  // Pair.first
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Returns the first component as a sort key, and it must be Comparable or the cast
                // fails.
                return (Comparable) pair.getFirst();
            case 4:  // Capitalize
                String word = (String) obj;
                Intrinsics.checkNotNullParameter(word, "word");
                if (word.length() > 0) {
                    char firstChar = word.charAt(0);
                    StringBuilder sb = new StringBuilder();
                    // Only a lowercase first character is title-cased, so "seat" becomes "Seat"
                    // and "1abc" stays as it is.
                    if (Character.isLowerCase(firstChar)) {
                        sb.append(CharsKt.titlecase(firstChar));
                    } else {
                        sb.append(String.valueOf(firstChar));
                    }
                    String rest = word.substring(1);
                    Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                    return sb.append(rest).toString();
                }
                // An empty word comes back unchanged.
                return word;
            case 13:
                return UserRepository.filterCarDetail((CarDetailModel) obj);
            case 14:
                Resources resources = (Resources) obj;
                Intrinsics.checkNotNullParameter(resources, "resources");
                // The mask 48 isolates the night-mode bits of uiMode, and 32 is the value for
                // night mode on.
                int uiMode = resources.getConfiguration().uiMode & 48;
                return Boolean.valueOf(uiMode == 32);
            case 17:
                return kotlin.Unit.INSTANCE;
            case 18:
                return kotlin.Unit.INSTANCE;
            case 19:
                // A null text gives "", and anything else is trimmed.
                return ((EditText) obj).getText() == null ? "" : ((EditText) obj).getText().toString().trim();
            case 20:
                return PieceRateCatalogActivity.onItemSelectNoop((PieceRateItem) obj);
            case 21:
                return PieceRateCatalogActivity.handleItemSetup((PieceRateItem) obj);
            case 22:
                return kotlin.Unit.INSTANCE;
            case 23:
                return kotlin.Unit.INSTANCE;
            case 24:
                return kotlin.Unit.INSTANCE;
            case 26:
                return kotlin.Unit.INSTANCE;
            case 27:
                return kotlin.Unit.INSTANCE;
            case 28:
                // A null model name becomes "", and the rest is trimmed and lowercased for
                // comparison.
                return (((CarDetailModel) obj).getModelName() == null ? "" : ((CarDetailModel) obj).getModelName()).trim().toLowerCase(java.util.Locale.ROOT);
            default:
                // Stock falls back from getInStockQty to getInStockCount and then to 0. For
                // example, qty null and count 4 give 4.
                return ((CarDetailModel) obj).getInStockQty() != null ? ((CarDetailModel) obj).getInStockQty() : ((CarDetailModel) obj).getInStockCount() != null ? ((CarDetailModel) obj).getInStockCount() : Integer.valueOf(0);
        }
    }
}
