package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.binding.SeatCoversBinding;

/**
 * Click listener bound to the view binding rather than the fragment, so the handlers receive the
 * binding and the clicked view.
 * (Built: case 0, the search field's clear button; the record in pending/ holds the three binding
 * clicks the screen does not have.)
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
        }
    }
}
