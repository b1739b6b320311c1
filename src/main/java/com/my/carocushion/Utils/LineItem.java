/*
 * Immutable row made of a label, an optional amount, an icon mode and a flag for showing a dash at
 * zero. Each shorter constructor ends in the four-argument one with the flag false. Equality and
 * hashing use all four fields.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class LineItem {

    public final String label;
    public final Double amount;
    public final CurrencyHeaderMode icon;
    public final boolean showDashWhenZero;

    /**
     * Mask bit 4 replaces the given icon with BASIC; otherwise the given icon is used as is.
     */
    public LineItem(String str, Double d, CurrencyHeaderMode currencyHeaderMode, int i) {
        this(str, d, (i & 4) != 0 ? CurrencyHeaderMode.BASIC : currencyHeaderMode, false);
    }

    public LineItem(String str, Double d, CurrencyHeaderMode currencyHeaderMode) {
        this(str, d, currencyHeaderMode, false);
    }

    /** A row with no icon of its own: the icon defaults to BASIC. */
    public LineItem(String str, Double d) {
        this(str, d, null, 4);
    }

    public LineItem(String str, Double d, CurrencyHeaderMode currencyHeaderMode, boolean z) {
        // A null icon, as from the three-argument constructor, throws here.
        Intrinsics.checkNotNullParameter(currencyHeaderMode, "icon");
        this.label = str;
        this.amount = d;
        this.icon = currencyHeaderMode;
        this.showDashWhenZero = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineItem)) {
            return false;
        }
        LineItem lineItem = (LineItem) obj;
        return Intrinsics.areEqual(this.label, lineItem.label) && Intrinsics.areEqual(this.amount, lineItem.amount) && this.icon == lineItem.icon && this.showDashWhenZero == lineItem.showDashWhenZero;
    }

    public int hashCode() {
        // label's hashCode is called directly, so hashing needs a non-null label; a null amount
        // adds 0.
        int hashCode = this.label.hashCode() * 31;
        Double d = this.amount;
        int i = 0;
        if (d != null) {
            i = d.hashCode();
        }
        int hashCode2 = (((hashCode + i) * 31) + this.icon.hashCode()) * 31;
        return hashCode2 + Boolean.hashCode(this.showDashWhenZero);
    }

    public String toString() {
        return "LineItem(label=" + this.label + ", amount=" + this.amount + ", icon=" + this.icon + ", showDashWhenZero=" + this.showDashWhenZero + ")";
    }
}
