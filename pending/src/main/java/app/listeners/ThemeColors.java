package app.listeners;

/**
 * Value holder for five colour ints. Equality compares all five fields, so two themes with equal
 * ints are equal.
 */
public final class ThemeColors {
    public final int amount;
    public final int border;
    public final int disclaimer;
    public final int primary;
    public final int soft;

    public ThemeColors(int primary, int soft, int border, int amount, int disclaimer) {
        this.primary = primary;
        this.soft = soft;
        this.border = border;
        this.amount = amount;
        this.disclaimer = disclaimer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeColors)) {
            return false;
        }
        ThemeColors themeColors = (ThemeColors) obj;
        if (this.primary != themeColors.primary) {
            return false;
        }
        if (this.soft != themeColors.soft) {
            return false;
        }
        if (this.border != themeColors.border) {
            return false;
        }
        if (this.amount != themeColors.amount) {
            return false;
        }
        return this.disclaimer == themeColors.disclaimer;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash in the order primary, soft, border, amount, disclaimer. This
        // matches equals, so equal objects hash alike.
        return Integer.hashCode(this.disclaimer) + g0.i_2.c(this.amount, g0.i_2.c(this.border, g0.i_2.c(this.soft, Integer.hashCode(this.primary) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder st = a0.e_2.l(this.primary, "ThemeColors(primary=", this.soft, ", soft=", ", border=");
        a0.e_2.y(st, this.border, ", amount=", this.amount, ", disclaimer=");
        return w.a_2.e(st, this.disclaimer, ")");
    }
}
