/*
 * One raw Comparator whose ordering is picked by the kind passed at construction. Each kind casts
 * both arguments to a different response type, so a given instance must only sort lists of that
 * type or a ClassCastException follows. Kind 0 groups catalog hits, kind 1 orders piece-day
 * entries by date, and every other kind orders sale items by total, highest first.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.response.CatalogSearchItem;
import com.my.carocushion.data.response.EmployeePieceDayEntry;
import com.my.carocushion.data.response.SaleReportRankedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int sortKind) {
        super();
        this.sortKind = sortKind;
    }

    @Override
    public int compare(Object left, Object right) {
        switch (this.sortKind) {
            case 2: {
                SaleReportRankedItem secondSale = (SaleReportRankedItem) right;
                SaleReportRankedItem firstSale = (SaleReportRankedItem) left;
                // Arguments are swapped so larger totals come first; with 500 on the left and 200
                // on the right, compareValues(200, 500) is negative and the 500 item sorts ahead.
                return ComparisonsKt.compareValues(secondSale.getTotalAmount(), firstSale.getTotalAmount());
            }
            // Any kind other than 0 and 1 lands here and sorts sale items exactly as kind 2 does.
            default: {
                SaleReportRankedItem secondSale = (SaleReportRankedItem) right;
                SaleReportRankedItem firstSale = (SaleReportRankedItem) left;
                return ComparisonsKt.compareValues(secondSale.getTotalAmount(), firstSale.getTotalAmount());
            }
            case 1: {
                EmployeePieceDayEntry firstEntry = (EmployeePieceDayEntry) left;
                String firstDate = firstEntry.getEntryDate();
                if (firstDate == null) {
                    firstDate = "";
                }

                EmployeePieceDayEntry secondEntry = (EmployeePieceDayEntry) right;
                String secondDate = secondEntry.getEntryDate();
                if (secondDate == null) {
                    secondDate = "";
                }

                // Null dates become empty strings and so sort before every dated entry; comparing
                // strings gives date order only when all dates share one fixed-width format such
                // as yyyy-MM-dd.
                return ComparisonsKt.compareValues(firstDate, secondDate);
            }
            case 0: {
                // Brands first, then models and catalog nodes, then everything else
                CatalogSearchItem first = (CatalogSearchItem) left;
                int firstRank;
                if (first.isBrand()) {
                    firstRank = 0;
                } else if (first.isModel() || first.isCatalogNode()) {
                    firstRank = 1;
                } else {
                    firstRank = 2;
                }

                CatalogSearchItem second = (CatalogSearchItem) right;
                int secondRank;
                if (second.isBrand()) {
                    secondRank = 0;
                } else if (!second.isModel() && !second.isCatalogNode()) {
                    secondRank = 2;
                } else {
                    secondRank = 1;
                }

                // Equal ranks return 0, so a stable sort keeps the original order inside each
                // group; a brand against a plain item compares 0 with 2, and the brand sorts
                // first.
                return ComparisonsKt.compareValues(firstRank, secondRank);
            }
        }
    }
}
