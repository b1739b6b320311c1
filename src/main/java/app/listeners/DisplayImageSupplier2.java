/*
 * Lazily supplies a value from the image display activity, giving the primary state for index 0
 * and the secondary state for any other index. Each call computes the state anew from the
 * activity.
 */
package app.listeners;

import com.my.carocushion.ui.DisplayImageActivity;
import kotlin.jvm.functions.Function0;
public final class DisplayImageSupplier2 implements Function0 {
    public final int index;
    public final DisplayImageActivity activity;

    public DisplayImageSupplier2(DisplayImageActivity displayImageActivity, int i) {
        this.index = i;
        this.activity = displayImageActivity;
    }

    @Override
    public final Object invoke() {
        Object value;
        if (this.index != 0) {
            value = DisplayImageActivity.initSecondaryState(activity);
        } else {
            value = DisplayImageActivity.initPrimaryState(activity);
        }
        return value;
    }
}
