package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.binding.SeatCoversBinding;

/**
 * Click listener bound to the view binding rather than the fragment, so the handlers receive the
 * binding and the clicked view.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int index;
    public final SeatCoversBinding owner;

    public ClickHandler(SeatCoversBinding owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SeatCoversFragment.onFirstBindingClick(this.owner, view);
                return;
            case 1:
                SeatCoversFragment.onSecondBindingClick(this.owner, view);
                return;
            case 2:
                SeatCoversFragment.onThirdBindingClick(this.owner, view);
                return;
            default:
                SeatCoversFragment.onFourthBindingClick(this.owner, view);
                return;
        }
    }
}
