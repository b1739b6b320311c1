/*
 * Routes a view click to the seat-cover fragment's static edit handler when action is 4. It passes
 * the four stored objects, each cast to the type that handler takes, plus the clicked view; any
 * other action does nothing.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import kotlin.jvm.internal.Ref;

public final class ActionClickListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/ActionClickListener.java) leaves out; the rest of this class stands there.

    @Override
    public void onClick(View view) {
        switch (action) {
            case 4:
                SeatCoversFragment.onSeatEditClick((TextInputEditText) this.host, (SeatCoversFragment) this.extra,
                        (Ref.ObjectRef) this.payload, (SeatDetail) this.callback, view);
                return;
        }
    }
}
