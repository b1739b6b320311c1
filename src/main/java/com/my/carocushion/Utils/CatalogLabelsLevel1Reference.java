/*
 * Kotlin property reference for CatalogLabels.level1Label, exposed as one shared instance so
 * callers can read that label from any CatalogLabels object through the reference.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class CatalogLabelsLevel1Reference extends PropertyReference1Impl {
    public static final CatalogLabelsLevel1Reference level1LabelProperty = new CatalogLabelsLevel1Reference(CatalogLabels.class, "level1Label", "getLevel1Label()Ljava/lang/String;");

    @Override
    public final Object get(Object obj) {
        // Casts without a check, so passing anything other than a CatalogLabels throws
        // ClassCastException.
        return ((CatalogLabels) obj).getLevel1Label();
    }

    /**
     * The signature string is the JVM descriptor of the getter, naming a no-argument method that
     * returns String.
     */
    public CatalogLabelsLevel1Reference(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }
}
