/*
 * Declares the app's Room database as an abstract class whose accessors each return one DAO, so
 * callers reach every table through a single database object instead of building DAOs themselves;
 * a concrete subclass must supply the accessor bodies before it can be instantiated.
 */
package com.my.carocushion.data.Database

import androidx.room.RoomDatabase
import com.my.carocushion.data.Database.Dao.CompanyDao
import com.my.carocushion.data.Database.Dao.EmployeeDao
import com.my.carocushion.data.Database.Dao.ExpenseDao
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao
import com.my.carocushion.data.Database.Dao.RetailerDao
import com.my.carocushion.data.Database.Dao.RetailerLedgerDao
import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.Dao.SaleReportsDao
import com.my.raido.models.Database.Dao.UserDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun expenseDao(): ExpenseDao
    abstract fun expenseReportsDao(): ExpenseReportsDao
    abstract fun companyDao(): CompanyDao
    abstract fun expensePdfReportJobDao(): ExpensePdfReportJobDao
    abstract fun retailerDao(): RetailerDao
    abstract fun saleDao(): SaleDao
    abstract fun saleReportsDao(): SaleReportsDao
    abstract fun pieceRateCatalogDao(): PieceRateCatalogDao
    abstract fun retailerLedgerDao(): RetailerLedgerDao
    /**
     * Each accessor is abstract, so adding a DAO means adding another abstract accessor here.
     */
    abstract fun employeeDao(): EmployeeDao
}
