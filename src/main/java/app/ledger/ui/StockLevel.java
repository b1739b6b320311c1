/*
 * Names the stock bands, from plenty of stock down to none.
 */
package app.ledger.ui;

/** A seat card's stock level (SeatAdapter.bindStockBadge): 6 sets and up, 1 to 5, none. */
public enum StockLevel {
    HIGH,
    LOW,
    OUT
}
