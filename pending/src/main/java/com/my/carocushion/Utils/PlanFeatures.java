package com.my.carocushion.Utils;

import com.my.carocushion.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Labels + plan-card visual resources.
 */
public abstract class PlanFeatures {

    /**
     * Map from lower-case feature keys to their display labels; keys not listed here fall back to
     * a title-cased form of the slug.
     */
    public static final Object PLAN_FEATURE_LABELS =
            o7.v_2.M(
                    new n7.g_2("basic_inventory", "Basic Inventory"),
                    new n7.g_2("mobile_app", "Mobile App Access"),
                    new n7.g_2("inventory", "Inventory Management"),
                    new n7.g_2("reports", "Reports"),
                    new n7.g_2("dedicated_support", "Dedicated Support"),
                    new n7.g_2("priority_support", "Priority Support"),
                    new n7.g_2("all_modules", "All Modules Access"),
                    new n7.g_2("users", "Users"));

    static {
        o7.k.W(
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
        // The lookup is trimmed and lower-cased first, so " Reports " and "REPORTS" both find
        // "reports".
        String raw2 = k8.j.t0(raw)
                .toString()
                .toLowerCase(Locale.ROOT);
        String k = raw2;
        String mapped = (String) ((Map) PLAN_FEATURE_LABELS).get(k);
        if (mapped != null) {
            return mapped;
        }
        // The fallback splits the slug on spaces and underscores, skips empty words, and joins the
        // rest with single spaces.
        Iterable parts = k8.j.n0(
                k8.q.L(k8.j.t0(raw).toString(), '_', ' '),
                new char[]{' '},
                6);
        ArrayList list = new ArrayList();
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (!k8.j.d0((String) element)) {
                list.add(element);
            }
        }
        return o7.j.r0(list, " ", null, null, new androidx.room.e1_2(4), 30);
    }

    /**
     * Format price with its currency symbol for display.
     */
    public static String formatPrice(String currency, double price) {
        String symbol = "₹";
        if (currency != null) {
            String upper = currency.toUpperCase(Locale.ROOT);
            // INR and an empty currency show the rupee sign; any other code is used as its own
            // prefix exactly as given.
            if (!c8.j.a(upper, "INR") && !c8.j.a(upper, "")) {
                symbol = currency;
            }
        }

        String amount =
                price % 1.0 == 0.0
                        ? String.valueOf((long) price)
                        : String.valueOf(price);
        return w.a_2.c(symbol, amount);
    }

    /**
     * Icon drawable for a feature row.
     */
    public static int getFeatureIcon(String key, String displayText) {
        // The key wins over the display text; if both are null this throws.
        String st = key != null ? key : displayText;
        st = st.toLowerCase(Locale.ROOT);

        // Rules are checked in order and the first substring match wins, so "user reports" gets
        // the users icon. Anything that matches no rule gets the modules icon.
        if (k8.j.Q(st, "user", false)
                || k8.j.Q(st, "role", false)
                || k8.j.Q(st, "permission", false)) {
            return R.drawable.ic_plan_users_20;
        }
        if (k8.j.Q(st, "support", false)
                || k8.j.Q(st, "dedicated", false)
                || k8.j.Q(st, "priority", false)
                || k8.j.Q(st, "whatsapp", false)
                || k8.j.Q(st, "onboarding", false)) {
            return R.drawable.ic_plan_star_header;
        }
        if (k8.j.Q(st, "inventory", false)
                || k8.j.Q(st, "stock", false)
                || k8.j.Q(st, "matting", false)
                || k8.j.Q(st, "manufacturer", false)
                || k8.j.Q(st, "seat cover", false)
                || k8.j.Q(st, "vehicle", false)
                || k8.j.Q(st, "brand", false)
                || k8.j.Q(st, "model", false)) {
            return R.drawable.ic_inventory_box_20;
        }
        if (k8.j.Q(st, "mobile", false)
                || k8.j.Q(st, "app", false)
                || k8.j.Q(st, "api", false)) {
            return R.drawable.ic_plan_mobile_20;
        }
        if (k8.j.Q(st, "report", false)
                || k8.j.Q(st, "sales", false)
                || k8.j.Q(st, "retailer", false)
                || k8.j.Q(st, "expense", false)
                || k8.j.Q(st, "employee", false)
                || k8.j.Q(st, "salary", false)
                || k8.j.Q(st, "piece", false)
                || k8.j.Q(st, "export", false)
                || k8.j.Q(st, "integration", false)
                || k8.j.Q(st, "setting", false)
                || k8.j.Q(st, "activity", false)
                || k8.j.Q(st, "log", false)) {
            return R.drawable.ic_plan_modules_20;
        }
        return R.drawable.ic_plan_modules_20;
    }

    public static boolean isAllModulesFeature(String raw) {
        String lower = raw.toLowerCase(Locale.ROOT);
        // Trimmed, lower-cased and with underscores turned into spaces, so "ALL_MODULES" matches
        // "all modules".
        String k = k8.q.L(k8.j.t0(lower).toString(), '_', ' ');
        return k.equals("all modules access")
                || k.equals("access all system modules")
                || k.equals("all modules")
                || k.equals("all modules (full access)")
                || k8.j.Q(k, "all system modules", false);
    }
}
