/*
 * An immutable pair of colour ints, fixed at construction and passed around as one value.
 */
package app.ledger.ui;

/** The colours of a user's avatar badge on the user cash screen: its fill and its letter. */
public final class BadgePalette {
    public final int backgroundColor;
    public final int textColor;

    public BadgePalette(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
