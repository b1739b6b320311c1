/*
 * Registers the expense-book routes for a business company and keeps every entry in its expenses
 * table; a delete only sets deleted_at, so the entry can be restored later. Lists, summaries and
 * user cash walk the live entries in date order, adding credit amounts and subtracting debit ones,
 * with the category table giving each entry's direction. Payment code writes and removes locked
 * entries through link and unlink, and the edit and delete routes refuse locked entries. Report
 * routes page entries by a (date, id) key and can cap them at the highest id present when a report
 * started.
 */
package standin;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the expense book (money in and out by category, with
 * a recycle bin), its daily, monthly, yearly and all-time summaries, each user's cash, and the rows
 * and summaries of the PDF reports. Retailer and employee payments add locked entries of their
 * own. Balances are computed from the stored entries.
 */
final class ExpenseRoutes extends Area {
    /** value, label, direction, default scope, requires used-by, requires received-by. */
    private static final String[][] CATEGORIES = {
            {"personal_expense", "Personal expense", "debit", "personal", "1", "0"},
            {"company_expense", "Company expense", "debit", "company", "1", "0"},
            {"purchase", "Purchase", "debit", "company", "1", "0"},
            {"loan_given", "Loan given", "debit", "company", "0", "0"},
            {"loan_received", "Loan received", "credit", "company", "0", "0"},
            {"self_sale", "Self sale", "credit", "company", "0", "1"},
            {"other_income", "Other income", "credit", "company", "0", "1"}};
    /** Categories only payments make: employee salary and advance. */
    private static final String[][] PAYMENT_CATEGORIES = {
            {"employee_salary", "Employee salary", "debit", "company", "0", "0"},
            {"employee_advance", "Employee advance", "debit", "company", "0", "0"}};

    ExpenseRoutes(StandInServer s) {
        super(s);
        s.route("GET", "mobile/expenses/users", c -> users(s.business(c)));
        s.route("GET", "mobile/expenses/user-cash", c -> {
            Company co = s.business(c);
            String from = queryDate(c, "from_date");
            String to = queryDate(c, "to_date");
            List<Rec> rows = new ArrayList<>();
            double in = 0;
            double out = 0;
            for (Company.User user : co.users) {
                Rec cash = cash(co, user.id, from, to);
                rows.add(Rec.of("user_id", user.id, "user_name", user.name, "user_email", user.email,
                        "role_label", user.admin ? "Admin" : "Staff", "is_admin", user.admin).with("money_in", cash.d("money_in"))
                        .with("money_out", cash.d("money_out")).with("balance", cash.d("balance"))
                        .with("in_count", cash.i("in_count")).with("out_count", cash.i("out_count")));
                in += cash.d("money_in");
                out += cash.d("money_out");
            }
            return Rec.of("from_date", from.isEmpty() ? null : from, "to_date", to.isEmpty() ? null : to, "users", rows,
                    "totals", Rec.of("money_in", money(in), "money_out", money(out), "balance", money(in - out)));
        });
        s.route("GET", "mobile/expenses/user-cash/{userId}/report-summary", c -> {
            Company co = s.business(c);
            int userId = cashUser(c, co).id;
            return reportSummary(c, co, e -> ofUser(e, userId));
        });
        s.route("GET", "mobile/expenses/user-cash/{userId}/report-rows", c -> {
            Company co = s.business(c);
            int userId = cashUser(c, co).id;
            return reportRows(c, co, e -> ofUser(e, userId));
        });
        s.route("GET", "mobile/expenses/user-cash/{userId}", c -> {
            Company co = s.business(c);
            Company.User user = cashUser(c, co);
            String from = queryDate(c, "from_date");
            String to = queryDate(c, "to_date");
            List<Rec> entries = new ArrayList<>();
            double balance = 0;
            for (Rec e : Company.byDate(co.where("expenses", r -> r.get("deleted_at") == null && ofUser(r, user.id)
                    && inRange(r.s("entry_date"), from, to)), "entry_date")) {
                balance += signed(e);
                entries.add(0, view(co, e).with("running_balance", money(balance)));
            }
            Rec cash = cash(co, user.id, from, to);
            Page page = new Page(entries, c.queryInt("page"), c.queryInt("per_page"), 20);
            Rec p = page.pagination;
            return Rec.of("user_name", user.name, "user_email", user.email, "from_date", from.isEmpty() ? null : from,
                    "to_date", to.isEmpty() ? null : to,
                    "money_in", cash.d("money_in"), "money_out", cash.d("money_out"), "balance", cash.d("balance"),
                    "in_count", cash.i("in_count"), "out_count", cash.i("out_count"), "entries", page.items,
                    "pagination", p, "current_page", p.i("current_page"), "last_page", p.i("last_page"),
                    "per_page", p.i("per_page"), "total", p.i("total"));
        });
        s.route("GET", "mobile/expenses/recycle-bin", c -> {
            Company co = s.business(c);
            String search = c.query("search");
            List<Rec> entries = new ArrayList<>();
            for (Rec e : newestFirst(co.where("expenses", r -> r.get("deleted_at") != null), "deleted_at")) {
                Rec v = view(co, e);
                if (matches(v, search)) {
                    entries.add(v);
                }
            }
            Page page = new Page(entries, c.queryInt("page"), c.queryInt("per_page"), 20);
            return Rec.of("entries", page.items, "pagination", page.pagination, "meta", meta(co));
        });
        s.route("GET", "mobile/expenses/summary/daily", c -> {
            Company co = s.business(c);
            String date = queryDate(c, "date").isEmpty() ? today() : queryDate(c, "date");
            return summary(co, date, date, LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), true)
                    .with("date", date);
        });
        s.route("GET", "mobile/expenses/summary/monthly", c -> {
            Company co = s.business(c);
            YearMonth month = YearMonth.of(c.queryInt("year") == null ? LocalDate.now().getYear() : c.queryInt("year"),
                    c.queryInt("month") == null ? LocalDate.now().getMonthValue() : checkMonth(c.queryInt("month")));
            return summary(co, month.atDay(1).toString(), month.atEndOfMonth().toString(),
                    month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)), false)
                    .with("year", month.getYear()).with("month", month.getMonthValue());
        });
        s.route("GET", "mobile/expenses/summary/yearly", c -> {
            Company co = s.business(c);
            int year = c.queryInt("year") == null ? LocalDate.now().getYear() : c.queryInt("year");
            return summary(co, year + "-01-01", year + "-12-31", String.valueOf(year), false).with("year", year);
        });
        s.route("GET", "mobile/expenses/summary/all", c -> summary(s.business(c), "", "", "All time", false));
        s.route("GET", "mobile/expenses/report-summary", c -> reportSummary(c, s.business(c), e -> true));
        s.route("GET", "mobile/expenses/report-rows", c -> reportRows(c, s.business(c), e -> true));
        s.route("GET", "mobile/expenses", c -> {
            Company co = s.business(c);
            String from = queryDate(c, "from_date");
            String to = queryDate(c, "to_date");
            String category = c.query("category");
            String scope = c.query("scope");
            String search = c.query("search");
            List<Rec> entries = new ArrayList<>();
            double balance = 0;
            for (Rec e : Company.byDate(co.where("expenses", r -> r.get("deleted_at") == null), "entry_date")) {
                balance += signed(e);
                Rec v = view(co, e).with("running_balance", money(balance));
                if (inRange(e.s("entry_date"), from, to) && (category.isEmpty() || category.equals("all") || category.equals(e.s("category")))
                        && (scope.isEmpty() || scope.equals("all") || scope.equals(e.s("scope"))) && matches(v, search)) {
                    entries.add(0, v);
                }
            }
            Page page = new Page(entries, c.queryInt("page"), c.queryInt("per_page"), 20);
            return Rec.of("entries", page.items, "pagination", page.pagination, "meta", meta(co));
        });
        s.route("GET", "mobile/expenses/{id}", c -> {
            Company co = s.business(c);
            return Rec.of("entry", withBalance(co, co.find("expenses", c.id("id"), "Expense entry not found.")));
        });
        s.route("POST", "mobile/expenses", c -> {
            Company co = s.business(c);
            return Rec.of("entry", withBalance(co, save(c, co, null)));
        });
        s.route("POST", "mobile/expenses/{id}", c -> {
            Company co = s.business(c);
            Rec entry = live(co, c.id("id"));
            unlocked(entry);
            return Rec.of("entry", withBalance(co, save(c, co, entry)));
        });
        s.route("POST", "mobile/expenses/{id}/delete", c -> {
            Company co = s.business(c);
            Rec entry = live(co, c.id("id"));
            unlocked(entry);
            Company.User user = s.user(c);
            entry.put("deleted_at", now());
            entry.put("deleted_by", user.id);
            return Rec.of("entry", view(co, entry));
        });
        s.route("POST", "mobile/expenses/{id}/restore", c -> {
            Company co = s.business(c);
            Rec entry = co.find("expenses", c.id("id"), "Expense entry not found.");
            if (entry.get("deleted_at") == null) {
                throw new StandInServer.Failure(422, "This entry is not in the recycle bin.");
            }
            entry.put("deleted_at", null);
            entry.put("deleted_by", null);
            entry.put("restored_at", now());
            entry.put("restored_by", s.user(c).id);
            return Rec.of("entry", withBalance(co, entry));
        });
    }

    // ---- Entries made by payments ----

    /**
     * Writes the locked entry of a payment (a new one when {@code entryId} is null) and returns its
     * id.
     */
    static int link(Company co, Integer entryId, Rec fields) {
        Rec entry = entryId == null ? null : co.table("expenses").get(entryId);
        if (entry == null) {
            entry = co.insert("expenses", Rec.of("scope", "company"));
        }
        entry.putAll(fields);
        entry.put("is_locked", true);
        return entry.i("id");
    }

    static void unlink(Company co, Integer entryId) {
        if (entryId != null) {
            co.table("expenses").remove(entryId);
        }
    }

    static Rec users(Company co) {
        List<Rec> users = new ArrayList<>();
        for (Company.User user : co.users) {
            users.add(user.json());
        }
        return Rec.of("users", users);
    }

    // ---- Reading entries ----

    private static String[] category(String value) {
        for (String[][] list : new String[][][] {CATEGORIES, PAYMENT_CATEGORIES}) {
            for (String[] category : list) {
                if (category[0].equals(value)) {
                    return category;
                }
            }
        }
        return null;
    }

    private static boolean credit(Rec entry) {
        return "credit".equals(category(entry.s("category"))[2]);
    }

    /** The entry with the running balance the list gives it: its live entries up to and including it. */
    private static Rec withBalance(Company co, Rec entry) {
        double balance = 0;
        for (Rec e : Company.byDate(co.where("expenses", r -> r.get("deleted_at") == null), "entry_date")) {
            balance += signed(e);
            if (e == entry) {
                return view(co, entry).with("running_balance", money(balance));
            }
        }
        return view(co, entry);
    }

    private static double signed(Rec entry) {
        return credit(entry) ? entry.d("amount") : -entry.d("amount");
    }

    /** Money in received by the user, or money out used (paid) by the user. */
    private static boolean ofUser(Rec entry, int userId) {
        return credit(entry) ? entry.is("received_by_user_id", userId) : entry.is("used_by_user_id", userId);
    }

    private static Rec live(Company co, int id) throws StandInServer.Failure {
        Rec entry = co.table("expenses").get(id);
        if (entry == null || entry.get("deleted_at") != null) {
            throw new StandInServer.Failure(404, "Expense entry not found.");
        }
        return entry;
    }

    private static void unlocked(Rec entry) throws StandInServer.Failure {
        if (entry.b("is_locked")) {
            throw new StandInServer.Failure(422, entry.s("lock_reason") == null ? "This entry is locked." : entry.s("lock_reason"));
        }
    }

    private static Company.User cashUser(StandInServer.Call c, Company co) throws StandInServer.Failure {
        Company.User user = co.user(c.id("userId"));
        if (user == null) {
            throw new StandInServer.Failure(404, "User not found.");
        }
        return user;
    }

    private static boolean matches(Rec view, String search) {
        return contains(view.s("description"), search) || contains(view.s("category_label"), search)
                || contains(view.s("used_by_name"), search) || contains(view.s("received_by_name"), search)
                || contains(view.s("payment_number"), search);
    }

    /** The entry as the app's ExpenseEntryItem reads it. */
    static Rec view(Company co, Rec e) {
        String[] category = category(e.s("category"));
        boolean credit = "credit".equals(category[2]);
        return Rec.of("id", e.i("id"), "entry_date", e.s("entry_date"), "amount", e.d("amount"), "direction", category[2],
                "direction_label", credit ? "Money in" : "Money out", "category", category[0], "category_label", category[1],
                "scope", e.s("scope"), "scope_label", label(e.s("scope")), "description", e.s("description"),
                "running_balance", null, "payment_number", e.s("payment_number"), "sale_id", e.intOrNull("sale_id"),
                "invoice_number", e.s("invoice_number"), "reference_invoices", e.get("reference_invoices"),
                "expense_party_id", e.intOrNull("expense_party_id"), "retailer_payment_id", e.intOrNull("retailer_payment_id"),
                "employee_payment_id", e.intOrNull("employee_payment_id"), "employee_salary_total", e.get("employee_salary_total"),
                "employee_cash_paid", e.get("employee_cash_paid"), "employee_advance_adjusted", e.get("employee_advance_adjusted"),
                "is_locked", e.b("is_locked"), "lock_reason", e.s("lock_reason"), "party", null,
                "created_by_name", co.userName(e.intOrNull("_created_by")), "used_by_user_id", e.intOrNull("used_by_user_id"),
                "used_by_name", co.userName(e.intOrNull("used_by_user_id")),
                "particulars", e.s("description") == null ? category[1] : e.s("description"),
                "received_by_user_id", e.intOrNull("received_by_user_id"), "received_by_name", co.userName(e.intOrNull("received_by_user_id")),
                "deleted_at", e.s("deleted_at"), "deleted_by", e.intOrNull("deleted_by"), "deleted_by_name", co.userName(e.intOrNull("deleted_by")),
                "restored_at", e.s("restored_at"), "restored_by", e.intOrNull("restored_by"),
                "restored_by_name", co.userName(e.intOrNull("restored_by")));
    }

    private static Rec meta(Company co) {
        List<Rec> categories = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            categories.add(Rec.of("value", c[0], "label", c[1], "direction", c[2], "default_scope", c[3], "requires_party", false,
                    "requires_used_by", c[4].equals("1"), "requires_received_by", c[5].equals("1")));
        }
        Company.User manager = co.users.get(0);
        return Rec.of("categories", categories, "expense_manager", Rec.of("id", manager.id, "name", manager.name),
                "can_manage", true, "today_summary", summary(co, today(), today(), "Today", false));
    }

    private static Rec cash(Company co, int userId, String from, String to) {
        double in = 0;
        double out = 0;
        int inCount = 0;
        int outCount = 0;
        for (Rec e : co.where("expenses", r -> r.get("deleted_at") == null && ofUser(r, userId) && inRange(r.s("entry_date"), from, to))) {
            if (credit(e)) {
                in += e.d("amount");
                inCount++;
            } else {
                out += e.d("amount");
                outCount++;
            }
        }
        return Rec.of("money_in", money(in), "money_out", money(out), "balance", money(in - out), "in_count", inCount,
                "out_count", outCount);
    }

    /** The totals of the entries in [from, to] that pass the test, with the balance before and after. */
    private static Rec totals(Company co, String from, String to, Predicate<Rec> test) {
        double opening = 0;
        Map<String, Double> byCategory = new LinkedHashMap<>();
        for (String[] category : CATEGORIES) {
            byCategory.put(category[0], 0.0);
        }
        double in = 0;
        double out = 0;
        int count = 0;
        for (Rec e : co.where("expenses", r -> r.get("deleted_at") == null && test.test(r))) {
            if (!from.isEmpty() && e.s("entry_date").compareTo(from) < 0) {
                opening += signed(e);
            } else if (inRange(e.s("entry_date"), from, to)) {
                count++;
                if (credit(e)) {
                    in += e.d("amount");
                } else {
                    out += e.d("amount");
                }
                byCategory.computeIfPresent(e.s("category"), (k, v) -> v + e.d("amount"));
            }
        }
        Rec totals = Rec.of("from_date", from.isEmpty() ? null : from, "to_date", to.isEmpty() ? null : to,
                "total_credit", money(in), "total_debit", money(out));
        for (Map.Entry<String, Double> e : byCategory.entrySet()) {
            totals.put(e.getKey(), money(e.getValue()));
        }
        return totals.with("net_change", money(in - out)).with("opening_balance", money(opening))
                .with("closing_balance", money(opening + in - out)).with("entry_count", count);
    }

    private static Rec summary(Company co, String from, String to, String periodLabel, boolean withEntries) {
        Rec totals = totals(co, from, to, e -> true);
        List<Rec> entries = new ArrayList<>();
        Map<Integer, Rec> byUser = new LinkedHashMap<>();
        for (Rec e : newestFirst(co.where("expenses", r -> r.get("deleted_at") == null && inRange(r.s("entry_date"), from, to)), "entry_date")) {
            if (withEntries) {
                entries.add(view(co, e));
            }
            if ("personal_expense".equals(e.s("category"))) {
                Integer userId = e.intOrNull("used_by_user_id");
                Rec row = byUser.computeIfAbsent(userId, k -> Rec.of("user_id", k, "user_name", co.userName(k), "total_amount", 0.0,
                        "entry_count", 0));
                row.put("total_amount", money(row.d("total_amount") + e.d("amount")));
                row.put("entry_count", row.i("entry_count") + 1);
            }
        }
        return Rec.of("date", null, "year", null, "month", null, "period_label", periodLabel).with("from_date", totals.get("from_date"))
                .with("to_date", totals.get("to_date")).with("total_credit", totals.get("total_credit"))
                .with("total_debit", totals.get("total_debit")).with("net_change", totals.get("net_change"))
                .with("personal_expense", totals.get("personal_expense")).with("company_expense", totals.get("company_expense"))
                .with("purchase", totals.get("purchase")).with("loan_given", totals.get("loan_given"))
                .with("loan_received", totals.get("loan_received")).with("self_sale", totals.get("self_sale"))
                .with("other_income", totals.get("other_income")).with("opening_balance", totals.get("opening_balance"))
                .with("closing_balance", totals.get("closing_balance")).with("entry_count", totals.get("entry_count"))
                .with("entries", entries).with("personal_by_user", new ArrayList<>(byUser.values()));
    }

    private static int checkMonth(int month) throws StandInServer.Failure {
        if (month < 1 || month > 12) {
            throw new StandInServer.Failure(422, "The month must be between 1 and 12.");
        }
        return month;
    }

    // ---- Reports ----

    private static String[] reportRange(StandInServer.Call c) throws StandInServer.Failure {
        String from = queryDate(c, "from_date");
        String to = queryDate(c, "to_date");
        if (from.isEmpty() || to.isEmpty()) {
            throw new StandInServer.Failure(422, "The from date and to date fields are required.");
        }
        if (from.compareTo(to) > 0) {
            throw new StandInServer.Failure(422, "The to date must be a date after or equal to from date.");
        }
        return new String[] {from, to};
    }

    private static Object reportSummary(StandInServer.Call c, Company co, Predicate<Rec> test) throws StandInServer.Failure {
        String[] range = reportRange(c);
        Integer maxId = c.queryInt("max_entry_id");
        int maxAtStart = 0;
        for (Rec e : co.where("expenses", r -> r.get("deleted_at") == null && test.test(r))) {
            maxAtStart = Math.max(maxAtStart, e.i("id"));
        }
        int limit = maxId == null ? maxAtStart : maxId;
        Rec totals = totals(co, range[0], range[1], e -> test.test(e) && e.i("id") <= limit);
        String started = c.query("generation_started_at");
        totals.put("max_entry_id_at_start", limit);
        totals.put("generation_started_at", started.isEmpty() ? now() : started);
        List<Rec> months = null;
        if (Integer.valueOf(1).equals(c.queryInt("include_month_breakdown"))) {
            months = new ArrayList<>();
            for (YearMonth m = YearMonth.from(LocalDate.parse(range[0])); !m.isAfter(YearMonth.from(LocalDate.parse(range[1]))); m = m.plusMonths(1)) {
                String from = m.atDay(1).toString().compareTo(range[0]) < 0 ? range[0] : m.atDay(1).toString();
                String to = m.atEndOfMonth().toString().compareTo(range[1]) > 0 ? range[1] : m.atEndOfMonth().toString();
                months.add(Rec.of("year", m.getYear(), "month", m.getMonthValue(), "from_date", from, "to_date", to,
                        "entry_count", totals(co, from, to, e -> test.test(e) && e.i("id") <= limit).i("entry_count")));
            }
        }
        return totals.with("month_breakdown", months);
    }

    /** Entries of the range in (date, id) order after the given key, a page at a time. */
    private static Object reportRows(StandInServer.Call c, Company co, Predicate<Rec> test) throws StandInServer.Failure {
        String[] range = reportRange(c);
        int limit = c.queryInt("limit") == null || c.queryInt("limit") < 1 ? 200 : c.queryInt("limit");
        String afterDate = c.query("after_entry_date");
        Integer afterId = c.queryInt("after_id");
        Integer maxId = c.queryInt("max_entry_id");
        List<Rec> rows = new ArrayList<>();
        boolean more = false;
        for (Rec e : Company.byDate(co.where("expenses", r -> r.get("deleted_at") == null && test.test(r)
                && inRange(r.s("entry_date"), range[0], range[1]) && (maxId == null || r.i("id") <= maxId)), "entry_date")) {
            int cmp = afterDate.isEmpty() ? 1 : e.s("entry_date").compareTo(afterDate);
            if (cmp < 0 || (cmp == 0 && afterId != null && e.i("id") <= afterId)) {
                continue;
            }
            if (rows.size() == limit) {
                more = true;
                break;
            }
            rows.add(view(co, e));
        }
        Rec last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        return Rec.of("rows", rows, "has_more", more, "next_after_entry_date", last == null ? null : last.s("entry_date"),
                "next_after_id", last == null ? null : last.i("id"));
    }

    // ---- Writing entries ----

    private Rec save(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String date = date(c, "entry_date");
        if (date == null) {
            throw new StandInServer.Failure(422, "The entry date field is required.");
        }
        double amount = positive(c, "amount");
        String[] category = null;
        for (String[] known : CATEGORIES) {
            if (known[0].equals(c.required("category"))) {
                category = known;
            }
        }
        if (category == null) {
            throw new StandInServer.Failure(422, "The selected category is invalid.");
        }
        String scope = c.text("scope") == null ? category[3] : c.text("scope");
        if (!scope.equals("personal") && !scope.equals("company")) {
            throw new StandInServer.Failure(422, "The selected scope is invalid.");
        }
        Integer usedBy = c.integer("used_by_user_id");
        Integer receivedBy = c.integer("received_by_user_id");
        for (Integer userId : new Integer[] {usedBy, receivedBy}) {
            if (userId != null && co.user(userId) == null) {
                throw new StandInServer.Failure(404, "User not found.");
            }
        }
        Rec entry = existing != null ? existing : new Rec();
        entry.put("entry_date", date);
        entry.put("amount", money(amount));
        entry.put("category", category[0]);
        entry.put("scope", scope);
        entry.put("description", c.text("description"));
        entry.put("expense_party_id", c.integer("expense_party_id"));
        entry.put("used_by_user_id", usedBy);
        entry.put("received_by_user_id", receivedBy);
        if (existing == null) {
            entry.put("_created_by", server.user(c).id);
            return co.insert("expenses", entry);
        }
        return entry;
    }
}
