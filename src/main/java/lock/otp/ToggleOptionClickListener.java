/*
 * Click handler for the two option rows of the logout dialog. A tap stores the row's choice in the
 * shared BooleanRef, then asks AppLockActivity to repaint both rows' radio images and the
 * all-devices icon.
 */
package lock.otp;

import android.view.View;
import android.widget.ImageView;

import com.my.carocushion.lock.AppLockActivity;

import kotlin.jvm.internal.Ref;

public final class ToggleOptionClickListener implements View.OnClickListener {
    public final int type;
    public final Ref.BooleanRef selection;
    public final View thisDeviceOption;
    public final View allDevicesOption;
    public final ImageView thisDeviceRadio;
    public final ImageView allDevicesRadio;
    public final ImageView allDevicesIcon;
    public final AppLockActivity activity;

    /**
     * Argument order is selection, this-device row, all-devices row, this-device radio,
     * all-devices radio, icon, activity, then type.
     */
    public ToggleOptionClickListener(Ref.BooleanRef selection, View view, View view2, ImageView imageView, ImageView imageView2, ImageView imageView3, AppLockActivity appLockActivity, int i) {
        this.type = i;
        this.selection = selection;
        this.thisDeviceOption = view;
        this.allDevicesOption = view2;
        this.thisDeviceRadio = imageView;
        this.allDevicesRadio = imageView2;
        this.allDevicesIcon = imageView3;
        this.activity = appLockActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Ref.BooleanRef selection = this.selection;
        AppLockActivity appLockActivity = this.activity;
        ImageView imageView = this.allDevicesIcon;
        ImageView imageView2 = this.allDevicesRadio;
        ImageView imageView3 = this.thisDeviceRadio;
        View view2 = this.allDevicesOption;
        View view3 = this.thisDeviceOption;
        switch (i) {
            case 0:
                int i7 = AppLockActivity.initMarker;
                // Type 0 is the this-device row and stores false; tapping an already chosen row
                // stores the same value and just repaints.
                selection.element = false;
                // updateRadioSelection takes the this-device row before the BooleanRef, unlike the
                // constructor's order.
                AppLockActivity.updateRadioSelection(view3, selection, view2, imageView3, imageView2, imageView, appLockActivity);
                break;
            default:
                int i8 = AppLockActivity.initMarker;
                // Any type other than 0 stores true, the all-devices choice.
                selection.element = true;
                AppLockActivity.updateRadioSelection(view3, selection, view2, imageView3, imageView2, imageView, appLockActivity);
                break;
        }
    }
}
