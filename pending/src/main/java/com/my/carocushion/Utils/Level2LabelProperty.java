package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;

/**
 * Static singleton property reference to CatalogLabels.getLevel2Label.
 */
public final class Level2LabelProperty extends c8.m_2 {
    public static final Level2LabelProperty level2Label;

    static {
        Level2LabelProperty level2Label2 = new Level2LabelProperty(CatalogLabels.class, "level2Label", "getLevel2Label()Ljava/lang/String;");
        level2Label = level2Label2;
    }

    public Level2LabelProperty(Class cls, String name, String signature) {
        super(cls, name, signature);
    }

    /**
     * The argument must be a CatalogLabels, or the cast throws.
     */
    public Object g(Object obj) {
        return ((CatalogLabels) obj).getLevel2Label();
    }
}
