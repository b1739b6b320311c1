/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members this app calls, written for this project; it keeps its data and draws it plainly.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Common state of chart parts: enabled flag and text colour. */
public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
