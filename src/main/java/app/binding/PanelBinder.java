package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Holds a view group with its header and body views. (Its panel-style form named packages panel,
// section and style that exist nowhere and had no caller.)
public final class PanelBinder {
    public Object container;
    public Object header;
    public Object body;

    public PanelBinder() {
    }

    /** View form: the header must be a TextView. */
    public PanelBinder(ViewGroup group, TextView view, View view1) {
        this.container = group;
        this.header = view;
        this.body = view1;
    }
}
