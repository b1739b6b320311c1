package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;

public final class Level3LabelHiProperty extends c8.m_2 {
    public static final Level3LabelHiProperty INSTANCE = new Level3LabelHiProperty(
            CatalogLabels.class, "level3LabelHi", "getLevel3LabelHi()Ljava/lang/String;");

    /**
     * The receiver must be a CatalogLabels, otherwise the cast throws ClassCastException.
     */
    @Override
    public final Object g(Object receiver) {
        return ((CatalogLabels) receiver).getLevel3LabelHi();
    }

    public Level3LabelHiProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
