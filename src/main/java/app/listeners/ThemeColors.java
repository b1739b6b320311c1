/*
 * Immutable holder of five int values (primary, soft, border, amount, disclaimer), with
 * value-based equality, hashing and a readable toString.
 */
package app.listeners;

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
        // Folds the fields with multiplier 31 in the order primary, soft, border, amount,
        // disclaimer. With all five equal to 1: 1*31+1=32, 32*31+1=993, 993*31+1=30784,
        // 30784*31=954304, and adding 1 gives 954305.
        return Integer.hashCode(this.disclaimer) + ((((Integer.hashCode(this.primary) * 31 + Integer.hashCode(this.soft)) * 31 + Integer.hashCode(this.border)) * 31 + Integer.hashCode(this.amount)) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as ThemeColors(primary=1, soft=2, border=3, amount=4, disclaimer=5).
        StringBuilder st = new StringBuilder("ThemeColors(primary=").append(this.primary).append(", soft=").append(this.soft).append(", border=");
        st.append(this.border).append(", amount=").append(this.amount).append(", disclaimer=");
        return st.append(this.disclaimer).append(")").toString();
    }
}
