/*
 * Kotlin property reference to the level2Label property of CatalogLabels, created once in the
 * static block. get returns getLevel2Label of the CatalogLabels passed in.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class Level2LabelProperty extends PropertyReference1Impl {
    public static final Level2LabelProperty level2Label;

    static {
        Level2LabelProperty level2Label2 = new Level2LabelProperty(CatalogLabels.class, "level2Label", "getLevel2Label()Ljava/lang/String;");
        level2Label = level2Label2;
    }

    public Level2LabelProperty(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }

    public Object get(Object obj) {
        return ((CatalogLabels) obj).getLevel2Label();
    }
}
