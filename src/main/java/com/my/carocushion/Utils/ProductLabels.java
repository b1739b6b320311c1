/*
 * Builds tenant-specific product wording for the UI, such as add, edit, name, hint and no-stock
 * texts. Each phrase builder first gets one of three catalog label levels through resolveLabel.
 * resolveLabel reads the label from the tenant's CatalogLabels and falls back to the default
 * catalog. The label is then wrapped in a phrase chosen by the AppLanguage ordinal. pluralize
 * supplies the plural used by the no-stock text, and it leaves HI labels untouched.
 */
package com.my.carocushion.Utils;

import app.language.AppLanguage;
import com.my.carocushion.data.config.CatalogLabels;
import com.my.carocushion.data.config.TenantConfig;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class ProductLabels {

    public static String getDisplayLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        // Resolves the level-1 pair of label properties. addLabel builds on this label, while the
        // other phrase builders use getBaseLabel.
        return resolveLabel(
                config,
                language == AppLanguage.HI,
                CatalogLabelsLevel1Reference.level1LabelProperty,
                Level1LabelHiProperty.level1LabelHi
        );
    }

    public static String getBaseLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        // Resolves the level-3 label. This is the noun used by addItemLabel, editLabel, nameLabel,
        // enterNameHint and noStockLabel.
        return resolveLabel(
                config,
                language == AppLanguage.HI,
                Level3LabelProperty.level3Label,
                Level3LabelHiProperty.INSTANCE
        );
    }

    public static String getPluralLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        // Resolves the level-2 label pair with the same fallback chain as the other levels.
        return resolveLabel(
                config,
                language == AppLanguage.HI,
                Level2LabelProperty.level2Label,
                Level2LabelHiProperty.level2LabelHi
        );
    }

    public static String addItemLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        String min = getBaseLabel(config, language);

        // The switch is on the ordinal, so reordering the AppLanguage constants changes which
        // phrase each language gets. An ordinal outside 0 to 2 throws
        // NoWhenBranchMatchedException. Cases 1 and 2 append their phrase after the label, and
        // case 0 puts the verb first.
        switch (language.ordinal()) {
            case 1:
                return min + " \u091c\u094b\u0921\u093c\u0947\u0902";
            case 2:
                return min + " add karo";
            case 0:
                return "Add " + min;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** The stock line of a brand with nothing in stock, e.g. "No seat covers in stock". */
    public static String noStockLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        // The base label is pluralized before the phrase is built, and case 0 also lower-cases it.
        // For example, with AppLanguage.EN the label Seat Cover becomes Seat Covers through the
        // Cover rule, then seat covers, giving No seat covers in stock.
        String label = pluralize(getBaseLabel(config, language), language);
        switch (language.ordinal()) {
            case 1:
                return label + " \u0938\u094d\u091f\u0949\u0915 \u092e\u0947\u0902 \u0928\u0939\u0940\u0902";
            case 2:
                return label + " stock mein nahi";
            case 0:
                return "No " + label.toLowerCase(Locale.ROOT) + " in stock";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String addLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        // Unlike addItemLabel, this uses the level-1 display label rather than the base label.
        String min = getDisplayLabel(config, language);

        switch (language.ordinal()) {
            case 1:
                return min + " \u091c\u094b\u0921\u093c\u0947\u0902";
            case 2:
                return min + " add karo";
            case 0:
                return "Add " + min;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String editLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        String min = getBaseLabel(config, language);

        switch (language.ordinal()) {
            case 1:
                return min + " \u0938\u0902\u092a\u093e\u0926\u093f\u0924 \u0915\u0930\u0947\u0902";
            case 2:
                return min + " edit karo";
            case 0:
                return "Edit " + min;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String nameLabel(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        String min = getBaseLabel(config, language);

        switch (language.ordinal()) {
            case 1:
                return min + " \u0928\u093e\u092e";
            case 2:
                // Cases 2 and 0 give the same text: the label followed by " Name".
                return min + " Name";
            case 0:
                return min + " Name";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String enterNameHint(TenantConfig config, AppLanguage language) {
        Intrinsics.checkNotNullParameter(language, "language");

        String min = getBaseLabel(config, language);

        switch (language.ordinal()) {
            case 1:
                return "\u0915\u0943\u092a\u092f\u093e " + min + " \u0928\u093e\u092e \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902";
            case 2:
                return "Please " + min + " ka naam dalo";
            case 0:
                // Case 0 ignores min and re-resolves the base label with AppLanguage.EN before
                // lower-casing it. For example, Seat Cover gives Please enter seat cover name.
                String lowerCase = getBaseLabel(config, AppLanguage.EN).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return "Please enter " + lowerCase + " name";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String pluralize(String label, AppLanguage language) {
        // HI labels and blank labels come back unchanged.
        if (language == AppLanguage.HI) {
            return label;
        } else if (StringsKt.isBlank(label)) {
            return label;
        } else if (StringsKt.endsWith(label, "Brand", true)) {
            // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so a lower-case ending also
            // matches. It is replaced by a fixed capitalized plural; for example, Car brand
            // becomes Car Brands. The Model and Cover branches below work the same way.
            Pattern compile = Pattern.compile("Brand$", 66);
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            String replaceAll = compile.matcher(label).replaceAll("Brands");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            return replaceAll;
        } else if (StringsKt.endsWith(label, "Model", true)) {
            Pattern compile2 = Pattern.compile("Model$", 66);
            Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
            String replaceAll2 = compile2.matcher(label).replaceAll("Models");
            Intrinsics.checkNotNullExpressionValue(replaceAll2, "replaceAll(...)");
            return replaceAll2;
        } else if (StringsKt.endsWith(label, "Cover", true)) {
            Pattern compile3 = Pattern.compile("Cover$", 66);
            Intrinsics.checkNotNullExpressionValue(compile3, "compile(...)");
            String replaceAll3 = compile3.matcher(label).replaceAll("Covers");
            Intrinsics.checkNotNullExpressionValue(replaceAll3, "replaceAll(...)");
            return replaceAll3;
        }

        // For any other label, a trailing s in any case keeps it as is, a trailing y becomes ies,
        // and anything else gets s. For example, Accessory gives Accessories and Mat gives Mats.
        return !StringsKt.endsWith(label, 's', true) ? StringsKt.endsWith(label, 'y', true) ? StringsKt.dropLast(label, 1).concat("ies") : label.concat("s") : label;
    }

    public static String resolveLabel(
            TenantConfig config,
            boolean isHindi,
            PropertyReference1Impl englishValueSelector,
            PropertyReference1Impl hindiValueSelector
    ) {
        // A null config, or a config whose catalog is null, falls back to the default catalog. The
        // default catalog is also fetched separately for the final lookups.
        CatalogLabels catalog = null;

        if (config != null) {
            catalog = config.getCatalog();
        }

        if (catalog == null) {
            catalog = CatalogLabels.Companion.default_();
        }

        CatalogLabels defaultCatalog = CatalogLabels.Companion.default_();

        // For HI the order is tenant HI value, tenant English value, default HI value, and then
        // the English steps below. A blank string counts as missing at each of these steps.
        if (isHindi) {
            String invoke = (String) hindiValueSelector.invoke(catalog);
            if (invoke != null && StringsKt.isBlank(invoke)) {
                invoke = null;
            }
            if (invoke != null) {
                return invoke;
            }

            String invoke2 = (String) englishValueSelector.invoke(catalog);
            if (invoke2 != null && StringsKt.isBlank(invoke2)) {
                invoke2 = null;
            }
            if (invoke2 != null) {
                return invoke2;
            }

            String invoke3 = (String) hindiValueSelector.invoke(defaultCatalog);
            if (invoke3 != null && StringsKt.isBlank(invoke3)) {
                invoke3 = null;
            }
            if (invoke3 != null) {
                return invoke3;
            }
        }

        // The English chain is the tenant value, then the default value, then an empty string.
        // Unlike the earlier steps, the default English value is returned even when it is blank.
        String invoke4 = (String) englishValueSelector.invoke(catalog);
        if (invoke4 != null && StringsKt.isBlank(invoke4)) {
            invoke4 = null;
        }
        if (invoke4 != null) {
            return invoke4;
        }

        String invoke5 = (String) englishValueSelector.invoke(defaultCatalog);
        return invoke5 != null ? invoke5 : "";
    }
}
