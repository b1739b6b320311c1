/*
 * Performs dependency injection for an activity once its context becomes available. The which code
 * names the concrete activity class that the stored reference is cast to. Codes 0 to 18 defer to
 * the activity's own inject() method. The five lock-screen activities are filled in place: each
 * checks and sets its injected flag, gets its generated component, reaches the singleton component
 * through it, and copies provider results into its fields. A code that does not match the
 * activity's real class fails with ClassCastException.
 */
package app.listeners;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.Hilt_SplashScreenActivity;
import app.di.ActivityComponentImpl;
import app.api.CompanyApi;
import app.di.SingletonComponentImpl;
import app.language.LocalizedStrings;
import com.my.carocushion.Utils.TenantSessionManager;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.lock.AppLockForgotPinActivity;
import com.my.carocushion.lock.AppLockPinActivity;
import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.lock.AppLockPinSuccessActivity;
import com.my.carocushion.ui.Hilt_LoginActivity;
import com.my.carocushion.ui.Hilt_MainActivity;
import com.my.carocushion.ui.Hilt_MaintenanceActivity;
import com.my.carocushion.ui.Hilt_ManagePaymentActivity;
import com.my.carocushion.ui.Hilt_PaymentMethodDetailsActivity;
import com.my.carocushion.ui.Hilt_PieceRateCatalogActivity;
import com.my.carocushion.ui.Hilt_RegistrationActivity;
import com.my.carocushion.ui.Hilt_RetailerLedgerActivity;
import com.my.carocushion.ui.Hilt_RetailerListActivity;
import com.my.carocushion.ui.Hilt_RetailerPaymentsActivity;
import com.my.carocushion.ui.Hilt_SaleInvoiceActivity;
import com.my.carocushion.ui.Hilt_SaleListActivity;
import com.my.carocushion.ui.Hilt_SaleReportsActivity;
import com.my.carocushion.ui.Hilt_SeatCoverMasterListActivity;
import com.my.carocushion.ui.Hilt_SubscriptionActivity;
import com.my.carocushion.ui.Hilt_SubscriptionExpiredActivity;
import com.my.carocushion.ui.Hilt_SupportCenterActivity;
import com.my.carocushion.ui.Hilt_VerificationPendingActivity;
import dagger.hilt.internal.UnsafeCasts;
import lock.otp.AppLockEntryPoint;
import lock.otp.AppLockCoordinator;
import lock.otp.AppLockForgotPinEntryPoint;
import lock.otp.AppLockPinEntryPoint;
import lock.otp.AppLockPinOtpEntryPoint;
import lock.otp.AppLockPinSuccessEntryPoint;
import lock.otp.PinStore;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/** Runs member injection once the activity's context is available; {@code which} selects the activity type. */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Fixed at construction. It chooses both the cast and the injection path, and must match the
     * runtime class of activity.
     */
    public final int which;
    /**
     * Stored as BaseActivity and narrowed in each branch.
     */
    public final BaseActivity activity;

    public ActivityInjector(BaseActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    /**
     * The context argument is unused; everything needed comes from the stored activity.
     */
    @Override
    public final void onContextAvailable(Context p) {
        switch (which) {
            // Cases 0 to 18 each cast to the matching generated base class and call its inject().
            // No injected-flag check is made here for these codes, unlike cases 19 and up.
            case 0:
                ((Hilt_LoginActivity) activity).inject();
                break;

            case 1:
                ((Hilt_MainActivity) activity).inject();
                break;

            case 2:
                ((Hilt_MaintenanceActivity) activity).inject();
                break;

            case 3:
                ((Hilt_ManagePaymentActivity) activity).inject();
                break;

            case 4:
                ((Hilt_PaymentMethodDetailsActivity) activity).inject();
                break;

            case 5:
                ((Hilt_PieceRateCatalogActivity) activity).inject();
                break;

            case 6:
                ((Hilt_RegistrationActivity) activity).inject();
                break;

            case 7:
                ((Hilt_RetailerLedgerActivity) activity).inject();
                break;

            case 8:
                ((Hilt_RetailerListActivity) activity).inject();
                break;

            case 9:
                ((Hilt_RetailerPaymentsActivity) activity).inject();
                break;

            case 10:
                ((Hilt_SaleInvoiceActivity) activity).inject();
                break;

            case 11:
                ((Hilt_SaleListActivity) activity).inject();
                break;

            case 12:
                ((Hilt_SaleReportsActivity) activity).inject();
                break;

            case 13:
                ((Hilt_SeatCoverMasterListActivity) activity).inject();
                break;

            case 14:
                ((Hilt_SplashScreenActivity) activity).inject();
                break;

            case 15:
                ((Hilt_SubscriptionActivity) activity).inject();
                break;

            case 16:
                ((Hilt_SubscriptionExpiredActivity) activity).inject();
                break;

            case 17:
                ((Hilt_SupportCenterActivity) activity).inject();
                break;

            case 18:
                ((Hilt_VerificationPendingActivity) activity).inject();
                break;

            // Lock screen: three fields, all taken from the singleton component.
            case 19:
                AppLockActivity lockActivity = (AppLockActivity) activity;
                // The flag is set before the providers are read. A second context-available
                // callback on the same instance therefore skips injection and leaves the fields as
                // first set.
                if (!lockActivity.injected) {
                    lockActivity.injected = true;
                    // generatedComponent() is used both as this entry-point interface and, below,
                    // as ActivityComponentImpl, so the component must implement both.
                    AppLockEntryPoint lockInjector = (AppLockEntryPoint) lockActivity.generatedComponent();
                    // unsafeCast hands back the same instance, so the fields are written on
                    // lockActivity itself.
                    AppLockActivity lockTarget = (AppLockActivity) UnsafeCasts.unsafeCast(lockActivity);
                    // Each field is read from a provider on the singleton component reached
                    // through the activity component, not from the activity component itself.
                    SingletonComponentImpl lockSingleton = ((ActivityComponentImpl) lockInjector).singletonComponent;
                    lockTarget.appLockCoordinator = (AppLockCoordinator) lockSingleton.appLockCoordinatorProvider.get();
                    lockTarget.appLanguageManager = (LocalizedStrings) lockSingleton.appLanguageManagerProvider.get();
                    lockTarget.pinStore = (PinStore) lockSingleton.pinStoreProvider.get();
                }
                break;

            // Forgot-PIN screen: needs the company API and the lock coordinator.
            case 20:
                AppLockForgotPinActivity forgotPinActivity = (AppLockForgotPinActivity) activity;
                if (!forgotPinActivity.injected) {
                    forgotPinActivity.injected = true;
                    AppLockForgotPinEntryPoint forgotPinInjector = (AppLockForgotPinEntryPoint) forgotPinActivity.generatedComponent();
                    AppLockForgotPinActivity forgotPinTarget = (AppLockForgotPinActivity) UnsafeCasts.unsafeCast(forgotPinActivity);
                    SingletonComponentImpl forgotPinSingleton = ((ActivityComponentImpl) forgotPinInjector).singletonComponent;
                    forgotPinTarget.companyApi = (CompanyApi) forgotPinSingleton.companyApiProvider.get();
                    forgotPinTarget.appLockCoordinator = (AppLockCoordinator) forgotPinSingleton.appLockCoordinatorProvider.get();
                }
                break;

            case 21:
                // PIN screen: the PIN store, the coordinator, and the tenant session manager,
                // which goes into the field named settings.
                AppLockPinActivity pinActivity = (AppLockPinActivity) activity;
                if (!pinActivity.injected) {
                    pinActivity.injected = true;
                    AppLockPinEntryPoint pinInjector = (AppLockPinEntryPoint) pinActivity.generatedComponent();
                    AppLockPinActivity pinTarget = (AppLockPinActivity) UnsafeCasts.unsafeCast(pinActivity);
                    SingletonComponentImpl pinSingleton = ((ActivityComponentImpl) pinInjector).singletonComponent;
                    pinTarget.pinStore = (PinStore) pinSingleton.pinStoreProvider.get();
                    pinTarget.appLockCoordinator = (AppLockCoordinator) pinSingleton.appLockCoordinatorProvider.get();
                    pinTarget.settings = (TenantSessionManager) pinSingleton.tenantSessionManagerProvider.get();
                }
                break;

            case 22:
                // OTP screen: the same two fields as the forgot-PIN branch, the company API and
                // the coordinator.
                AppLockPinOtpActivity otpActivity = (AppLockPinOtpActivity) activity;
                if (!otpActivity.injected) {
                    otpActivity.injected = true;
                    AppLockPinOtpEntryPoint otpInjector = (AppLockPinOtpEntryPoint) otpActivity.generatedComponent();
                    AppLockPinOtpActivity otpTarget = (AppLockPinOtpActivity) UnsafeCasts.unsafeCast(otpActivity);
                    SingletonComponentImpl otpSingleton = ((ActivityComponentImpl) otpInjector).singletonComponent;
                    otpTarget.companyApi = (CompanyApi) otpSingleton.companyApiProvider.get();
                    otpTarget.appLockCoordinator = (AppLockCoordinator) otpSingleton.appLockCoordinatorProvider.get();
                }
                break;

            // Any code other than 0 to 22 lands here and is treated as the pin-success screen,
            // whose only injected field is the coordinator.
            default:
                AppLockPinSuccessActivity successActivity = (AppLockPinSuccessActivity) activity;
                if (!successActivity.injected) {
                    successActivity.injected = true;
                    // The cast, the singleton lookup and the assignment are folded into the next
                    // single statement.
                    AppLockPinSuccessEntryPoint successInjector = (AppLockPinSuccessEntryPoint) successActivity.generatedComponent();
                    ((AppLockPinSuccessActivity) UnsafeCasts.unsafeCast(successActivity)).appLockCoordinator = (AppLockCoordinator) ((ActivityComponentImpl) successInjector).singletonComponent.appLockCoordinatorProvider.get();
                }
                break;
        }
    }
}
