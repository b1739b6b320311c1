/*
 * Property reference object for the level3LabelHi property of CatalogLabels; get casts its
 * receiver to CatalogLabels and returns getLevel3LabelHi().
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.config.CatalogLabels;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class Level3LabelHiProperty extends PropertyReference1Impl {
    /**
     * Single shared instance, naming the owner class, the property name and the getter signature.
     */
    public static final Level3LabelHiProperty INSTANCE = new Level3LabelHiProperty(
            CatalogLabels.class, "level3LabelHi", "getLevel3LabelHi()Ljava/lang/String;");

    @Override
    public final Object get(Object receiver) {
        return ((CatalogLabels) receiver).getLevel3LabelHi();
    }

    public Level3LabelHiProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
