/*
 * Defines the seat list's skeleton row kinds together with one fixed, ordered list of them.
 */
package app.ledger.ui;

import java.util.List;

/**
 * The seat list's skeleton row layouts, one per card look of SeatAdapter: the card, the stock
 * list, the catalog grid and the catalog list (SkeletonAdapter's view type is the ordinal).
 */
public enum SeatSkeletonMode {
    CARD,
    STOCK_LIST,
    CATALOG_GRID,
    CATALOG_LIST;

    /**
     * The list cannot be modified and keeps ordinal order, so reordering the constants changes
     * every ordinal.
     */
    public static final List<SeatSkeletonMode> entries = List.of(values());
}
