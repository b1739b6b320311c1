/*
 * Binds one DAO instance and one argument to a numbered operation, so the pair can later run as a
 * one-argument function on a SQLiteConnection. The caller builds the dispatcher with a selector,
 * the DAO implementation and the entity or List to store, and whoever invokes it supplies the
 * connection. The selector alone decides which static helper of CompanyDao_Impl, EmployeeDao_Impl,
 * ExpenseDao_Impl, ExpensePdfReportJobDao_Impl, ExpenseReportsDao_Impl, PieceRateCatalogDao_Impl,
 * RetailerDao_Impl or RetailerLedgerDao_Impl runs. The dao and argument must have the runtime
 * types that the chosen case casts them to. No field changes after construction, so invoking an
 * instance again reruns the same helper with the same dao and argument.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import com.my.carocushion.data.Database.DataModel.CompanyProfileCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeAttendanceCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeCompanyLeavesCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeLeavesCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity;
import com.my.carocushion.data.Database.DataModel.EmployeePaymentsCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeePieceRatesCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeRecycleBinCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeStatementCacheEntity;
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity;
import com.my.carocushion.data.Database.DataModel.ExpenseEntity;
import com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity;
import com.my.carocushion.data.Database.DataModel.ExpensePartiesCacheEntity;
import com.my.carocushion.data.Database.DataModel.ExpensePdfReportJobEntity;
import com.my.carocushion.data.Database.DataModel.ExpenseRecycleBinCacheEntity;
import com.my.carocushion.data.Database.DataModel.ExpenseReportsMetaEntity;
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity;
import com.my.carocushion.data.Database.DataModel.ExpenseUsersCacheEntity;
import com.my.carocushion.data.Database.DataModel.PaymentReceiversCacheEntity;
import com.my.carocushion.data.Database.DataModel.PieceRateCatalogCacheEntity;
import com.my.carocushion.data.Database.DataModel.RetailerEntity;
import com.my.carocushion.data.Database.DataModel.RetailerLedgerMetaEntity;
import com.my.carocushion.data.Database.DataModel.RetailerListMetaEntity;
import com.my.carocushion.data.Database.DataModel.RetailerStatementCacheEntity;
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity;

import java.util.List;
import kotlin.jvm.functions.Function1;

// Runs the DAO write picked by the selector with the given DAO and argument
public final class DaoSuspendDispatcher implements Function1 {
    /**
     * This is the data handed to the helper. Its runtime type must fit the chosen case: a List for
     * selectors 1, 17, 22 and 26, a CompanyProfileCacheEntity for 0, and a single entity of the
     * matching class for the others.
     */
    public final Object argument;
    /**
     * Passed as the first argument of every helper and cast to the class that the selector names.
     * For example, selector 12 needs an ExpenseDao_Impl and selector 23 a RetailerDao_Impl.
     */
    public final Object dao;
    /**
     * Values 0 to 28 pick explicit cases. Any other value, negatives included, falls to the
     * default and runs the RetailerLedgerDao_Impl statement upsert.
     */
    public final int selector;

    /**
     * Stores the three values unchanged. Nothing here ties the selector to the dao or argument
     * types, so a mismatch appears only when invoke runs, as a ClassCastException.
     */
    public DaoSuspendDispatcher(int selector, Object dao, Object argument) {
        this.selector = selector;
        this.dao = dao;
        this.argument = argument;
    }

    /**
     * Returns whatever the chosen helper returns, unconverted. Java evaluates the casts left to
     * right, so a wrong dao type fails before the argument or input is cast.
     */
    @Override
    public final Object invoke(Object input) {
        switch (this.selector) {
            case 0:
                // The input is always cast to SQLiteConnection and handed to the DAO call as its last
                // argument.
                return CompanyDao_Impl.runUpsertProfile((CompanyDao_Impl) this.dao, (CompanyProfileCacheEntity) this.argument, (SQLiteConnection) input);
            // Cases 1 to 11 all call EmployeeDao_Impl. Only case 1 takes a List; each of the
            // others takes one entity, such as the sync queue entity in case 2 and the
            // EmployeeEntity in case 3.
            case 1:
                return EmployeeDao_Impl.upsertListBlock((EmployeeDao_Impl) this.dao, (List) this.argument, (SQLiteConnection) input);
            case 2:
                return EmployeeDao_Impl.insertSyncQueueBlock((EmployeeDao_Impl) this.dao, (EmployeeSyncQueueEntity) this.argument, (SQLiteConnection) input);
            case 3:
                return EmployeeDao_Impl.upsertEmployeeBlock((EmployeeDao_Impl) this.dao, (EmployeeEntity) this.argument, (SQLiteConnection) input);
            case 4:
                return EmployeeDao_Impl.upsertPieceRatesCacheBlock((EmployeeDao_Impl) this.dao, (EmployeePieceRatesCacheEntity) this.argument, (SQLiteConnection) input);
            case 5:
                return EmployeeDao_Impl.upsertRecycleBinCacheBlock((EmployeeDao_Impl) this.dao, (EmployeeRecycleBinCacheEntity) this.argument, (SQLiteConnection) input);
            case 6:
                return EmployeeDao_Impl.upsertPaymentsCacheBlock((EmployeeDao_Impl) this.dao, (EmployeePaymentsCacheEntity) this.argument, (SQLiteConnection) input);
            case 7:
                return EmployeeDao_Impl.upsertLeavesCacheBlock((EmployeeDao_Impl) this.dao, (EmployeeLeavesCacheEntity) this.argument, (SQLiteConnection) input);
            case 8:
                return EmployeeDao_Impl.upsertMetaBlock((EmployeeDao_Impl) this.dao, (EmployeeListMetaEntity) this.argument, (SQLiteConnection) input);
            case 9:
                return EmployeeDao_Impl.upsertCompanyLeavesCacheBlock((EmployeeDao_Impl) this.dao, (EmployeeCompanyLeavesCacheEntity) this.argument, (SQLiteConnection) input);
            case 10:
                return EmployeeDao_Impl.upsertStatementCacheBlock((EmployeeDao_Impl) this.dao, (EmployeeStatementCacheEntity) this.argument, (SQLiteConnection) input);
            case 11:
                return EmployeeDao_Impl.upsertAttendanceCacheBlock((EmployeeDao_Impl) this.dao, (EmployeeAttendanceCacheEntity) this.argument, (SQLiteConnection) input);
            // Cases 12 to 18 call ExpenseDao_Impl. Case 17 takes a List, while case 15 takes a
            // single ExpenseEntity, so swapping the two selectors fails on the argument cast.
            case 12:
                return ExpenseDao_Impl.upsertMetaBlock((ExpenseDao_Impl) this.dao, (ExpenseListMetaEntity) this.argument, (SQLiteConnection) input);
            case 13:
                return ExpenseDao_Impl.upsertPartiesCacheBlock((ExpenseDao_Impl) this.dao, (ExpensePartiesCacheEntity) this.argument, (SQLiteConnection) input);
            case 14:
                return ExpenseDao_Impl.upsertUsersCacheBlock((ExpenseDao_Impl) this.dao, (ExpenseUsersCacheEntity) this.argument, (SQLiteConnection) input);
            case 15:
                return ExpenseDao_Impl.upsertExpenseBlock((ExpenseDao_Impl) this.dao, (ExpenseEntity) this.argument, (SQLiteConnection) input);
            case 16:
                return ExpenseDao_Impl.insertSyncQueueItem((ExpenseDao_Impl) this.dao, (ExpenseSyncQueueEntity) this.argument, (SQLiteConnection) input);
            case 17:
                return ExpenseDao_Impl.upsertExpensesBlock((ExpenseDao_Impl) this.dao, (List) this.argument, (SQLiteConnection) input);
            case 18:
                return ExpenseDao_Impl.upsertRecycleBinCacheBlock((ExpenseDao_Impl) this.dao, (ExpenseRecycleBinCacheEntity) this.argument, (SQLiteConnection) input);
            // Cases 19 and 20 both call helpers named upsertStatement, but on different DAO
            // classes and with different entity types.
            case 19:
                return ExpensePdfReportJobDao_Impl.upsertStatement((ExpensePdfReportJobDao_Impl) this.dao, (ExpensePdfReportJobEntity) this.argument, (SQLiteConnection) input);
            case 20:
                return ExpenseReportsDao_Impl.upsertStatement((ExpenseReportsDao_Impl) this.dao, (ExpenseReportsMetaEntity) this.argument, (SQLiteConnection) input);
            // PieceRateCatalogDao_Impl has just this one case here, and it takes a
            // PieceRateCatalogCacheEntity.
            case 21:
                return PieceRateCatalogDao_Impl.upsertCacheStatement((PieceRateCatalogDao_Impl) this.dao, (PieceRateCatalogCacheEntity) this.argument, (SQLiteConnection) input);
            // Cases 22 to 25 call RetailerDao_Impl. Case 22 takes a List, while case 23 takes one
            // RetailerEntity.
            case 22:
                return RetailerDao_Impl.upsertRetailersStatement((RetailerDao_Impl) this.dao, (List) this.argument, (SQLiteConnection) input);
            case 23:
                return RetailerDao_Impl.upsertRetailerStatement((RetailerDao_Impl) this.dao, (RetailerEntity) this.argument, (SQLiteConnection) input);
            case 24:
                return RetailerDao_Impl.upsertMetaStatement((RetailerDao_Impl) this.dao, (RetailerListMetaEntity) this.argument, (SQLiteConnection) input);
            case 25:
                return RetailerDao_Impl.enqueueSyncStatement((RetailerDao_Impl) this.dao, (RetailerSyncQueueEntity) this.argument, (SQLiteConnection) input);
            // Cases 26 to 28 and the default call RetailerLedgerDao_Impl. Of these, only case 26
            // is given a List.
            case 26:
                return RetailerLedgerDao_Impl.execUpsertBills((RetailerLedgerDao_Impl) this.dao, (List) this.argument, (SQLiteConnection) input);
            case 27:
                return RetailerLedgerDao_Impl.execUpsertPaymentReceivers((RetailerLedgerDao_Impl) this.dao, (PaymentReceiversCacheEntity) this.argument, (SQLiteConnection) input);
            case 28:
                return RetailerLedgerDao_Impl.execUpsertMeta((RetailerLedgerDao_Impl) this.dao, (RetailerLedgerMetaEntity) this.argument, (SQLiteConnection) input);
            // Handles 29 and every value outside 0 to 28. In all of those cases it expects a
            // RetailerStatementCacheEntity argument and a RetailerLedgerDao_Impl dao.
            default:
                return RetailerLedgerDao_Impl.execUpsertStatement((RetailerLedgerDao_Impl) this.dao, (RetailerStatementCacheEntity) this.argument, (SQLiteConnection) input);
        }
    }
}
