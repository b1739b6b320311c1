package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.listeners.SplashScreenEntryPoint;

/**
 * Activity-scoped component; every entry point interface listed here must be implemented by
 * ActivityComponentImpl, so adding a screen means adding its interface here.
 *
 * It lists the screens that are in the build, and grows with them: each entry point names its
 * activity, so the full list (below the "Not in the build yet" marker at the end of this file)
 * comes back one screen at a time, its import and its name in the implements list.
 */
public abstract class ActivityComponentBase implements SplashScreenEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
}

/* Not in the build yet: each screen's import and entry point go back above when it lands.
import app.listeners.BillingHistoryEntryPoint;
import app.listeners.CatalogSearchEntryPoint;
import app.listeners.CompanyBlockedEntryPoint;
import app.listeners.CompanyProfileEntryPoint;
import app.listeners.DisplayImageEntryPoint;
import app.listeners.EmployeeAbsentManagementEntryPoint;
import app.listeners.EmployeeDetailEntryPoint;
import app.listeners.EmployeeLeavesEntryPoint;
import app.listeners.EmployeeListEntryPoint;
import app.listeners.EmployeePaymentsEntryPoint;
import app.listeners.EmployeePieceEntriesEntryPoint;
import app.listeners.EmployeeStatementEntryPoint;
import app.listeners.ExpenseEntryEntryPoint;
import app.listeners.ExpenseGenerateReportEntryPoint;
import app.listeners.ExpenseListEntryPoint;
import app.listeners.ExpenseRecycleBinEntryPoint;
import app.listeners.ExpenseReportPartsEntryPoint;
import app.listeners.ExpenseReportReadyEntryPoint;
import app.listeners.ExpenseReportsEntryPoint;
import app.listeners.ExpenseUserCashEntryPoint;
import app.listeners.ForgotPasswordEntryPoint;
import app.listeners.ForgotPasswordEntryPoint2;
import app.listeners.ForgotPasswordResetEntryPoint;
import app.listeners.LedgerReportActivityEntryPoint;
import app.listeners.LedgerStatementEntryPoint;
import app.listeners.LoginActivityEntryPoint;
import app.listeners.MainActivityEntryPoint;
import app.listeners.MaintenanceEntryPoint;
import app.listeners.ManagePaymentEntryPoint;
import app.listeners.PaymentMethodDetailsEntryPoint;
import app.listeners.PieceRateCatalogEntryPoint;
import app.listeners.RegistrationActivityEntryPoint;
import app.listeners.RecycleBinEntryPoint;
import app.listeners.CarVariantEntryPoint;
import app.listeners.RetailerListActivityEntryPoint;
import app.listeners.ExpenseUserCashLedgerEntryPoint;
import app.listeners.RetailerLedgerEntryPoint2;
import app.listeners.ForceUpdateEntryPoint;
import app.listeners.RetailerPaymentsEntryPoint;
import app.listeners.SaleListEntryPoint;
import app.listeners.SaleReportsEntryPoint;
import app.listeners.SaleInvoiceActivityEntryPoint;
import app.listeners.SeatCoverMasterListEntryPoint;
import app.listeners.SubscriptionEntryPoint;
import app.listeners.SubscriptionExpiredEntryPoint;
import app.listeners.SupportCenterEntryPoint;
import app.listeners.VerificationPendingEntryPoint;
import lock.otp.AppLockPinOtpEntryPoint;
import lock.otp.AppLockEntryPoint;
import lock.otp.AppLockPinSuccessEntryPoint;
import lock.otp.AppLockForgotPinEntryPoint;
import lock.otp.AppLockPinEntryPoint;
public abstract class ActivityComponentBase implements AppLockEntryPoint, AppLockForgotPinEntryPoint, AppLockPinEntryPoint, AppLockPinOtpEntryPoint, AppLockPinSuccessEntryPoint, BillingHistoryEntryPoint, CarVariantEntryPoint, CatalogSearchEntryPoint, CompanyBlockedEntryPoint, CompanyProfileEntryPoint, DisplayImageEntryPoint, EmployeeAbsentManagementEntryPoint, EmployeeDetailEntryPoint, EmployeeLeavesEntryPoint, EmployeeListEntryPoint, EmployeePaymentsEntryPoint, EmployeePieceEntriesEntryPoint, RecycleBinEntryPoint, EmployeeStatementEntryPoint, ExpenseEntryEntryPoint, ExpenseGenerateReportEntryPoint, ExpenseListEntryPoint, ExpenseRecycleBinEntryPoint, ExpenseReportPartsEntryPoint, ExpenseReportReadyEntryPoint, ExpenseReportsEntryPoint, ExpenseUserCashEntryPoint, ExpenseUserCashLedgerEntryPoint, ForceUpdateEntryPoint, ForgotPasswordEntryPoint, ForgotPasswordEntryPoint2, ForgotPasswordResetEntryPoint, LedgerReportActivityEntryPoint, LedgerStatementEntryPoint, LoginActivityEntryPoint, MainActivityEntryPoint, MaintenanceEntryPoint, ManagePaymentEntryPoint, PaymentMethodDetailsEntryPoint, PieceRateCatalogEntryPoint, RegistrationActivityEntryPoint, RetailerLedgerEntryPoint2, RetailerListActivityEntryPoint, RetailerPaymentsEntryPoint, SaleInvoiceActivityEntryPoint, SaleListEntryPoint, SaleReportsEntryPoint, SeatCoverMasterListEntryPoint, SplashScreenEntryPoint, SubscriptionEntryPoint, SubscriptionExpiredEntryPoint, SupportCenterEntryPoint, VerificationPendingEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
*/
