/*
 * Kotlin property reference to the level1LabelHi property of CatalogLabels, kept as one shared
 * static instance. get reads the value through getLevel1LabelHi on the CatalogLabels it is given.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class Level1LabelHiProperty extends PropertyReference1Impl {
    public static final Level1LabelHiProperty level1LabelHi;

    static {
        Level1LabelHiProperty level1LabelHi2 = new Level1LabelHiProperty(CatalogLabels.class, "level1LabelHi", "getLevel1LabelHi()Ljava/lang/String;");
        level1LabelHi = level1LabelHi2;
    }

    public Level1LabelHiProperty(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }

    public Object get(Object obj) {
        return ((CatalogLabels) obj).getLevel1LabelHi();
    }
}
