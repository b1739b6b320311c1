/*
 * Kotlin property reference to level3Label on CatalogLabels, created once and shared statically.
 * get casts the receiver to CatalogLabels and returns its getLevel3Label value.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class Level3LabelProperty extends PropertyReference1Impl {
    public static final Level3LabelProperty level3Label;

    static {
        Level3LabelProperty level3Label2 = new Level3LabelProperty(CatalogLabels.class, "level3Label", "getLevel3Label()Ljava/lang/String;");
        level3Label = level3Label2;
    }

    public Level3LabelProperty(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }

    public Object get(Object obj) {
        return ((CatalogLabels) obj).getLevel3Label();
    }
}
