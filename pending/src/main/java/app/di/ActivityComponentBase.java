package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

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
import app.listeners.InvoiceEntryPoint;
import app.listeners.LedgerStatementEntryPoint;
import app.listeners.LoginActivityEntryPoint;
import app.listeners.MainEntryPoint;
import app.listeners.MaintenanceEntryPoint;
import app.listeners.ManagePaymentEntryPoint;
import app.listeners.PaymentMethodDetailsEntryPoint;
import app.listeners.PieceRateCatalogEntryPoint;
import app.listeners.ProfileEntryPoint;
import app.listeners.RecycleBinEntryPoint;
import app.listeners.ReportEntryPoint;
import app.listeners.RetailerDetailEntryPoint;
import app.listeners.RetailerLedgerEntryPoint;
import app.listeners.RetailerLedgerEntryPoint2;
import app.listeners.RetailerListEntryPoint;
import app.listeners.RetailerPaymentsEntryPoint;
import app.listeners.SaleListEntryPoint;
import app.listeners.SaleReportsEntryPoint;
import app.listeners.SalesEntryPoint;
import app.listeners.SeatCoverMasterListEntryPoint;
import app.listeners.SplashScreenEntryPoint;
import app.listeners.SubscriptionEntryPoint;
import app.listeners.SubscriptionExpiredEntryPoint;
import app.listeners.SupportCenterEntryPoint;
import app.listeners.VerificationPendingEntryPoint;

import lock.otp.LedgerHost;
import lock.otp.OtpEntryPoint;
import lock.otp.OtpInputEntryPoint;
import lock.otp.OtpLockEntryPoint;
import lock.otp.OtpResendEntryPoint;

/**
 * Activity-scoped component; every entry point interface listed here must be implemented by
 * ActivityComponentImpl, so adding a screen means adding its interface here.
 */
public abstract class ActivityComponentBase implements OtpEntryPoint, OtpLockEntryPoint, OtpResendEntryPoint, LedgerHost, OtpInputEntryPoint, BillingHistoryEntryPoint, ReportEntryPoint, CatalogSearchEntryPoint, CompanyBlockedEntryPoint, CompanyProfileEntryPoint, DisplayImageEntryPoint, EmployeeAbsentManagementEntryPoint, EmployeeDetailEntryPoint, EmployeeLeavesEntryPoint, EmployeeListEntryPoint, EmployeePaymentsEntryPoint, EmployeePieceEntriesEntryPoint, RecycleBinEntryPoint, EmployeeStatementEntryPoint, ExpenseEntryEntryPoint, ExpenseGenerateReportEntryPoint, ExpenseListEntryPoint, ExpenseRecycleBinEntryPoint, ExpenseReportPartsEntryPoint, ExpenseReportReadyEntryPoint, ExpenseReportsEntryPoint, ExpenseUserCashEntryPoint, RetailerLedgerEntryPoint, RetailerListEntryPoint, ForgotPasswordEntryPoint, ForgotPasswordEntryPoint2, ForgotPasswordResetEntryPoint, InvoiceEntryPoint, LedgerStatementEntryPoint, LoginActivityEntryPoint, MainEntryPoint, MaintenanceEntryPoint, ManagePaymentEntryPoint, PaymentMethodDetailsEntryPoint, PieceRateCatalogEntryPoint, ProfileEntryPoint, RetailerLedgerEntryPoint2, RetailerDetailEntryPoint, RetailerPaymentsEntryPoint, SalesEntryPoint, SaleListEntryPoint, SaleReportsEntryPoint, SeatCoverMasterListEntryPoint, SplashScreenEntryPoint, SubscriptionEntryPoint, SubscriptionExpiredEntryPoint, SupportCenterEntryPoint, VerificationPendingEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
}
