/*
 * Immutable pair of background and foreground int values with value equality: two pairs are equal
 * exactly when both numbers match, and equal pairs hash alike.
 */
package app.ledger.ui;

public final class ColorPair {
    public final int background;
    public final int foreground;

    public ColorPair(int background, int foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorPair)) {
            return false;
        } else {
            ColorPair otherPair = (ColorPair)other;
            if (this.background != otherPair.background) {
                return false;
            } else {
                return this.foreground == otherPair.foreground;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, and Integer.hashCode returns the value itself,
        // so bg 1 with fg 2 hashes to 1*31+2 = 33.
        int result = Integer.hashCode(this.background);
        result = result * 31 + Integer.hashCode(this.foreground);
        return result;
    }

    @Override
    public String toString() {
        // Gives text like ColorPair(bg=1, fg=2), showing the raw int values.
        StringBuilder builder = new StringBuilder();
        builder.append("ColorPair(bg=");
        builder.append(this.background);
        builder.append(", fg=");
        builder.append(this.foreground);
        builder.append(")");
        return builder.toString();
    }
}
