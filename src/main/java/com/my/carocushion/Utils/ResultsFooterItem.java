/*
 * Footer row singleton: the private constructor leaves INSTANCE as the only one.
 */
package com.my.carocushion.Utils;

/**
 * The footer row closing the catalog search results; one instance serves every list.
 */
public final class ResultsFooterItem extends ListItem {
    public static final ResultsFooterItem INSTANCE = new ResultsFooterItem();

    private ResultsFooterItem() {
        super();
    }
}
