/*
 * Turns plan feature keys into display text and icons for plan cards and formats plan prices.
 * getFeatureLabel looks a key up in PLAN_FEATURE_LABELS and otherwise rebuilds it from its words.
 * getFeatureIcon picks a drawable by keyword groups checked in a fixed order, and
 * isAllModulesFeature recognises the phrasings of the all-modules feature. The methods are static
 * and share only the label map.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Labels + plan-card visual resources.
 */
public abstract class PlanFeatures {

    /**
     * Keys are lowercase snake_case, and getFeatureLabel trims and lowercases its input before the
     * lookup, so " Mobile_App " maps to "Mobile App Access". The map is held as Object and cast to
     * Map where it is read.
     */
    public static final Object PLAN_FEATURE_LABELS =
            MapsKt.mapOf(
                    new Pair("basic_inventory", "Basic Inventory"),
                    new Pair("mobile_app", "Mobile App Access"),
                    new Pair("inventory", "Inventory Management"),
                    new Pair("reports", "Reports"),
                    new Pair("dedicated_support", "Dedicated Support"),
                    new Pair("priority_support", "Priority Support"),
                    new Pair("all_modules", "All Modules Access"),
                    new Pair("users", "Users"));

    static {
        CollectionsKt.listOf(
                new PlanCardTheme[]{
                        new PlanCardTheme(
                                R.drawable.plan_card_header_bg_green,
                                R.drawable.plan_cta_gradient_green,
                                R.color.plan_card_green_end,
                                R.color.plan_badge_ribbon_green),
                        new PlanCardTheme(
                                R.drawable.plan_card_header_bg_blue,
                                R.drawable.plan_cta_gradient_blue,
                                R.color.plan_card_blue_end,
                                R.color.plan_card_blue_end),
                        new PlanCardTheme(
                                R.drawable.plan_card_header_bg_purple,
                                R.drawable.plan_cta_gradient_purple,
                                R.color.plan_card_purple_end,
                                R.color.plan_card_purple_end),
                        new PlanCardTheme(
                                R.drawable.plan_card_header_bg_orange,
                                R.drawable.plan_cta_gradient_orange,
                                R.color.plan_card_orange_end,
                                R.color.plan_card_orange_end)});
    }

    /**
     * Returns readable label for a feature key / slug.
     */
    public static String getFeatureLabel(String raw) {
        String raw2 = StringsKt.trim(raw)
                .toString()
                .toLowerCase(Locale.ROOT);
        String k = raw2;
        String mapped = (String) ((Map) PLAN_FEATURE_LABELS).get(k);
        if (mapped != null) {
            return mapped;
        }
        // Unknown keys use the original trimmed text, not the lowercased one. Underscores become
        // spaces and the text is split on single spaces. Blank pieces from repeated spaces are
        // dropped, and each word passes through the transform given to joinToString before being
        // joined with one space.
        Iterable parts = StringsKt.split(
                StringsKt.replace(StringsKt.trim(raw).toString(), '_', ' ', false),
                new char[]{' '},
                false, 0);
        ArrayList list = new ArrayList();
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (!StringsKt.isBlank((String) element)) {
                list.add(element);
            }
        }
        return CollectionsKt.joinToString(list, " ", "", "", -1, "...", new androidx.room.e1_2(4));
    }

    /**
     * Format price with its currency symbol for display.
     */
    public static String formatPrice(String currency, double price) {
        // ₹ is used when currency is null, empty or "INR" in any case. Any other value, such as
        // "USD", is placed before the amount exactly as given with no space, giving "USD12".
        String symbol = "₹";
        if (currency != null) {
            String upper = currency.toUpperCase(Locale.ROOT);
            if (!Intrinsics.areEqual(upper, "INR") && !Intrinsics.areEqual(upper, "")) {
                symbol = currency;
            }
        }

        // Whole prices drop the fraction through a long cast, so 499.0 gives "499". Others use
        // Double.toString, so 499.5 gives "499.5", and a fractional value of ten million or more
        // switches to exponent form, such as "1.23456785E7".
        String amount =
                price % 1.0 == 0.0
                        ? String.valueOf((long) price)
                        : String.valueOf(price);
        return symbol + amount;
    }

    /**
     * Icon drawable for a feature row.
     */
    public static int getFeatureIcon(String key, String displayText) {
        // The key is preferred, and displayText is used only when key is null; if both are null,
        // the lowercase call throws NullPointerException.
        String st = key != null ? key : displayText;
        st = st.toLowerCase(Locale.ROOT);

        // Groups are tested in order and the first substring hit wins. "whatsapp" gets the support
        // icon before the "app" test, "basic_inventory" gets the box icon, and "catalog" falls
        // into the modules group through "log".
        if (StringsKt.contains(st, "user", false)
                || StringsKt.contains(st, "role", false)
                || StringsKt.contains(st, "permission", false)) {
            return R.drawable.ic_plan_users_20;
        }
        if (StringsKt.contains(st, "support", false)
                || StringsKt.contains(st, "dedicated", false)
                || StringsKt.contains(st, "priority", false)
                || StringsKt.contains(st, "whatsapp", false)
                || StringsKt.contains(st, "onboarding", false)) {
            return R.drawable.ic_plan_star_header;
        }
        if (StringsKt.contains(st, "inventory", false)
                || StringsKt.contains(st, "stock", false)
                || StringsKt.contains(st, "matting", false)
                || StringsKt.contains(st, "manufacturer", false)
                || StringsKt.contains(st, "seat cover", false)
                || StringsKt.contains(st, "vehicle", false)
                || StringsKt.contains(st, "brand", false)
                || StringsKt.contains(st, "model", false)) {
            return R.drawable.ic_inventory_box_20;
        }
        if (StringsKt.contains(st, "mobile", false)
                || StringsKt.contains(st, "app", false)
                || StringsKt.contains(st, "api", false)) {
            return R.drawable.ic_plan_mobile_20;
        }
        if (StringsKt.contains(st, "report", false)
                || StringsKt.contains(st, "sales", false)
                || StringsKt.contains(st, "retailer", false)
                || StringsKt.contains(st, "expense", false)
                || StringsKt.contains(st, "employee", false)
                || StringsKt.contains(st, "salary", false)
                || StringsKt.contains(st, "piece", false)
                || StringsKt.contains(st, "export", false)
                || StringsKt.contains(st, "integration", false)
                || StringsKt.contains(st, "setting", false)
                || StringsKt.contains(st, "activity", false)
                || StringsKt.contains(st, "log", false)) {
            // This group returns the same icon as the default, so every key that misses the
            // earlier groups, such as "all_modules", gets the modules icon.
            return R.drawable.ic_plan_modules_20;
        }
        return R.drawable.ic_plan_modules_20;
    }

    /**
     * Lowercases, trims and turns underscores into spaces before comparing, so "All_Modules" and "
     * all_modules_access " both count. Inner double spaces are kept, so "all  modules" does not
     * count. Any text containing "all system modules" also counts, and a null raw throws
     * NullPointerException.
     */
    public static boolean isAllModulesFeature(String raw) {
        String lower = raw.toLowerCase(Locale.ROOT);
        String k = StringsKt.replace(StringsKt.trim(lower).toString(), '_', ' ', false);
        return k.equals("all modules access")
                || k.equals("access all system modules")
                || k.equals("all modules")
                || k.equals("all modules (full access)")
                || StringsKt.contains(k, "all system modules", false);
    }
}
