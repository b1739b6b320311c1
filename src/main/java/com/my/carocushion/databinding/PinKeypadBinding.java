/*
 * Gives access to the views of the pin_keypad layout. inflate always inflates with no parent and
 * passes the root to bind. bind looks up the twelve key ids in order and returns a holder only if
 * each one is present; otherwise it throws with the first missing id. The public constructor does
 * no lookups, so a holder can also be built directly from views the caller already has, with
 * nothing checked.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * The PIN screen's keypad (included as pinKeypad): ten digit keys, backspace and biometric.
 */
public final class PinKeypadBinding {
    /**
     * Cast from the bind argument only after all twelve keys are found, so the layout's outer view
     * must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final TextView key0;
    public final TextView key1;
    public final TextView key2;
    public final TextView key3;
    public final TextView key4;
    public final TextView key5;
    public final TextView key6;
    public final TextView key7;
    public final TextView key8;
    public final TextView key9;
    /**
     * Backspace is a TextView like the digits, while the biometric key is an ImageView; the
     * layout's views under these ids must match those types.
     */
    public final TextView keyBackspace;
    public final ImageView keyBiometric;

    public PinKeypadBinding(LinearLayout rootView, TextView key0, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5, TextView key6, TextView key7, TextView key8, TextView key9, TextView keyBackspace, ImageView keyBiometric) {
        this.rootView = rootView;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyBackspace = keyBackspace;
        this.keyBiometric = keyBiometric;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PinKeypadBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params and the
        // view is never attached; the caller adds it where it belongs.
        return bind(layoutInflater.inflate(R.layout.pin_keypad, null, false));
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static PinKeypadBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the missing view: if key0 to key4
        // are found but key5 is not, the message names key5 and the remaining six lookups never
        // run.
        missingId: {
            id = R.id.key0;
            TextView key0 = ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) break missingId;
            id = R.id.key1;
            TextView key1 = ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) break missingId;
            id = R.id.key2;
            TextView key2 = ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) break missingId;
            id = R.id.key3;
            TextView key3 = ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) break missingId;
            id = R.id.key4;
            TextView key4 = ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) break missingId;
            id = R.id.key5;
            TextView key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) break missingId;
            id = R.id.key6;
            TextView key6 = ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) break missingId;
            id = R.id.key7;
            TextView key7 = ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) break missingId;
            id = R.id.key8;
            TextView key8 = ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) break missingId;
            id = R.id.key9;
            TextView key9 = ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) break missingId;
            id = R.id.keyBackspace;
            TextView keyBackspace = ViewBindings.findChildViewById(rootView, id);
            if (keyBackspace == null) break missingId;
            id = R.id.keyBiometric;
            ImageView keyBiometric = ViewBindings.findChildViewById(rootView, id);
            if (keyBiometric == null) break missingId;
            return new PinKeypadBinding((LinearLayout) rootView, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyBackspace, keyBiometric);
        }
        // The id is resolved to its package:type/entry name, e.g.
        // com.my.carocushion:id/keyBiometric, only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
