/*
 * Immutable set of visual resource ids and colours for a subscription plan card: header
 * background, call-to-action gradient, accent colour and badge ribbon colour, with value-based
 * equality.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.R;

public final class PlanCardTheme {
    /**
     * All four fields are plain ints, either colour values or resource ids, and nothing checks
     * that an id is valid.
     */
    public final int accentColor;
    public final int badgeRibbonColor;
    public final int ctaGradientRes;
    public final int headerBgRes;

    public PlanCardTheme(int headerBgRes, int ctaGradientRes, int accentColor, int badgeRibbonColor) {
        this.headerBgRes = headerBgRes;
        this.ctaGradientRes = ctaGradientRes;
        this.accentColor = accentColor;
        this.badgeRibbonColor = badgeRibbonColor;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.headerBgRes) * 31;
        result = (result + Integer.hashCode(this.ctaGradientRes)) * 31;
        // The icon resource is a constant, not a field, so it adds the same term to every hash and
        // equal themes still hash equally.
        result = (result + Integer.hashCode(R.drawable.ic_plan_star_header)) * 31;
        result = (result + Integer.hashCode(this.accentColor)) * 31;
        return Integer.hashCode(this.badgeRibbonColor) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlanCardTheme(headerBgRes=");
        sb.append(this.headerBgRes);
        sb.append(", ctaGradientRes=");
        sb.append(this.ctaGradientRes);
        // The plan icon id is printed as a fixed literal, not read from the resource constant that
        // hashCode uses.
        sb.append(", planIconRes=2131231239, accentColor=");
        sb.append(this.accentColor);
        sb.append(", badgeRibbonColor=");
        sb.append(this.badgeRibbonColor);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanCardTheme)) {
            return false;
        }
        PlanCardTheme planCardTheme = (PlanCardTheme) obj;
        // Only the four fields are compared, since the constant icon term is identical for every
        // instance.
        return this.headerBgRes == planCardTheme.headerBgRes && this.ctaGradientRes == planCardTheme.ctaGradientRes && this.accentColor == planCardTheme.accentColor && this.badgeRibbonColor == planCardTheme.badgeRibbonColor;
    }
}
