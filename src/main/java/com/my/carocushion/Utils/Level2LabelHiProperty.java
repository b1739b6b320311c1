/*
 * Kotlin property reference to level2LabelHi on CatalogLabels, held in a static field. get casts
 * its argument to CatalogLabels and returns getLevel2LabelHi.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class Level2LabelHiProperty extends PropertyReference1Impl {
    public static final Level2LabelHiProperty level2LabelHi;

    static {
        Level2LabelHiProperty level2LabelHi2 = new Level2LabelHiProperty(CatalogLabels.class, "level2LabelHi", "getLevel2LabelHi()Ljava/lang/String;");
        level2LabelHi = level2LabelHi2;
    }

    public Level2LabelHiProperty(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }

    /**
     * An argument that is not a CatalogLabels makes the cast throw ClassCastException.
     */
    public Object get(Object obj) {
        return ((CatalogLabels) obj).getLevel2LabelHi();
    }
}
