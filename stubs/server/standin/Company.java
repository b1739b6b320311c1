/*
 * Holds one tenant in memory: its users, its status and payment flags, and named record tables
 * keyed by id that are created on first use. insert takes each id from a per-table counter that
 * only counts up, so ids start at 1, are not reused after a removal, and override any id in the
 * given record. find answers a missing or null id with a 404 failure, and byDate sorts a copy by a
 * text key, then by id.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: one company (tenant) with its users, its access
 * state and its business data, held in memory as tables of records.
 */
final class Company {

    /** A login of a company. */
    static final class User {
        final int id;
        final Company company;
        String name;
        String email;
        String password;
        final boolean admin;

        User(int id, Company company, String name, String email, String password, boolean admin) {
            this.id = id;
            this.company = company;
            this.name = name;
            this.email = email;
            this.password = password;
            this.admin = admin;
        }

        Rec json() {
            return Rec.of("id", id, "name", name, "email", email);
        }
    }

    final int id;
    String name;
    final String slug;
    String email;
    String phone;
    String address;
    String businessType = "seat_cover";
    /** pending (verification pending), approved, rejected or suspended. */
    String status = "pending";
    boolean paid;
    String validUntil;
    boolean appLockEnabled = true;
    /** The tenant config's module switches, all on until the operator turns one off. */
    final Map<String, Object> enabledModules = new LinkedHashMap<>(Map.of("matting", true, "manufacturer", true,
            "stock_management", true, "duplicate_product", true, "bulk_delete", true));
    final List<User> users = new ArrayList<>();
    private final Map<String, Map<Integer, Rec>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();

    Company(int id, String name, String slug) {
        this.id = id;
        this.name = name;
        this.slug = slug;
    }

    boolean blocked() {
        return status.equals("rejected") || status.equals("suspended");
    }

    boolean businessAccess() {
        return status.equals("approved") && paid;
    }

    /** The company as the app's CompanyModel reads it. */
    Rec json() {
        boolean pending = status.equals("pending");
        return Rec.of("id", id, "name", name, "slug", slug, "email", email, "phone", phone, "address", address,
                "status", status, "status_label", Character.toUpperCase(status.charAt(0)) + status.substring(1),
                "verification_pending", pending, "business_access", businessAccess(),
                "subscription_expired", status.equals("approved") && !paid, "subscription_ui_enabled", true,
                "app_lock_enabled", appLockEnabled,
                "subscription", Rec.of("valid_until_label", validUntil == null ? null : "Valid until " + validUntil),
                "business_type_slug", businessType,
                "tenant_config", Rec.of("catalog", Rec.of("level1_label", "Brand", "level2_label", "Model",
                        "level3_label", "Seat cover"), "enabled_modules", new LinkedHashMap<>(enabledModules)));
    }

    User user(Integer userId) {
        for (User u : users) {
            if (userId != null && u.id == userId) {
                return u;
            }
        }
        return null;
    }

    String userName(Integer userId) {
        User u = user(userId);
        return u == null ? null : u.name;
    }

    Map<Integer, Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The next number of a series (ids of a table, invoice numbers, ...), starting at 1. */
    int next(String series) {
        return counters.merge(series, 1, Integer::sum);
    }

    /** The last number a series gave, 0 before its first. */
    int current(String series) {
        return counters.getOrDefault(series, 0);
    }

    /** Stores a new record under the table's next id. */
    Rec insert(String table, Rec rec) {
        int newId = next(table);
        Rec stored = new Rec();
        stored.put("id", newId);
        stored.putAll(rec);
        stored.put("id", newId);
        stored.putIfAbsent("created_at", Area.now());
        table(table).put(newId, stored);
        return stored;
    }

    /** The record of a table with the given id; 404 with the message when there is none. */
    Rec find(String table, Integer recordId, String notFound) throws StandInServer.Failure {
        Rec rec = recordId == null ? null : table(table).get(recordId);
        if (rec == null) {
            throw new StandInServer.Failure(404, notFound);
        }
        return rec;
    }

    List<Rec> where(String table, Predicate<Rec> test) {
        List<Rec> out = new ArrayList<>();
        for (Rec rec : table(table).values()) {
            if (test.test(rec)) {
                out.add(rec);
            }
        }
        return out;
    }

    /** Records sorted by a text key (dates) then id, oldest first. */
    static List<Rec> byDate(List<Rec> recs, String dateKey) {
        List<Rec> out = new ArrayList<>(recs);
        out.sort(Comparator.comparing((Rec r) -> String.valueOf(r.s(dateKey))).thenComparingInt(r -> r.i("id")));
        return out;
    }
}
