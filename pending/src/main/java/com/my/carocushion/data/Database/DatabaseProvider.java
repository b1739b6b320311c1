/*
 * Defers creation of one DAO until invoke is called. The selector chooses which DAO, and creation
 * is delegated to a static factory on AppDatabase_Impl for the stored database. Unlike the Dao
 * query classes, it takes no input. Each invoke calls the factory again, so whether the same DAO
 * instance comes back depends on AppDatabase_Impl.
 */
package com.my.carocushion.data.Database;

import kotlin.jvm.functions.Function0;

// Creates the DAO picked by the selector
public final class DatabaseProvider implements Function0 {
    /**
     * 0 to 9 pick explicit factories. Any other value, for example 10 or -1, creates the
     * EmployeeDao.
     */
    public final int selector;
    public final AppDatabase_Impl database;

    /**
     * Here the database comes first and the selector second, unlike DaoSuspendDispatcher, where
     * the selector leads.
     */
    public DatabaseProvider(AppDatabase_Impl database, int selector) {
        this.selector = selector;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return AppDatabase_Impl.createUserDao(this.database);
            case 1:
                return AppDatabase_Impl.createPieceRateCatalogDao(this.database);
            case 2:
                return AppDatabase_Impl.createExpensePdfReportJobDao(this.database);
            case 3:
                return AppDatabase_Impl.createSaleDao(this.database);
            case 4:
                return AppDatabase_Impl.createSaleReportsDao(this.database);
            case 5:
                return AppDatabase_Impl.createRetailerDao(this.database);
            case 6:
                return AppDatabase_Impl.createRetailerLedgerDao(this.database);
            case 7:
                return AppDatabase_Impl.createCompanyDao(this.database);
            case 8:
                return AppDatabase_Impl.createExpenseDao(this.database);
            case 9:
                return AppDatabase_Impl.createExpenseReportsDao(this.database);
            default:
                return AppDatabase_Impl.createEmployeeDao(this.database);
        }
    }
}
