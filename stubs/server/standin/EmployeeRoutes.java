/*
 * Serves the employee routes from the caller's company tables, and answers unknown ids or another
 * employee's records with 404. Deleting an employee only stamps recycled_at. Piece lines are
 * priced from the request, then the rate item, then the employee's rate for the seat cover, then
 * the default rate, and a piece_month salary claims the period's unclaimed entries, locking them
 * until it is deleted. A monthly salary is the salary times payable days over the month's length,
 * so 30000 with 2 leave days in a 30-day month gives 28000. Balances are the opening balance plus
 * non-piece earnings less payments.
 */
package standin;

import com.google.gson.JsonElement;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: employees (with a recycle bin), their leaves,
 * attendance and performance, piece rates and piece entries, earnings (piece work, monthly and
 * piece salary, overtime), payments (entered in the expense book as money out) and statements.
 * Salaries are computed from the stored salary, leaves and piece entries; balances from the
 * opening balance, the earnings and the payments.
 */
final class EmployeeRoutes extends Area {
    /** The employee fields of the request, with their kind: text, number, whole number or flag. */
    private static final String[][] FIELDS = {{"mobile", "s"}, {"monthly_salary", "d"}, {"default_piece_rate", "d"},
            {"default_ot_rate", "d"}, {"check_in_time", "s"}, {"duty_end_time", "s"}, {"break_duration_minutes", "i"},
            {"break_included_in_hours", "b"}, {"daily_working_hours", "d"}, {"daily_working_hours_manual", "b"},
            {"shift_code", "s"}, {"saturday_working", "b"}, {"saturday_include_in_salary", "b"}, {"sunday_working", "b"},
            {"sunday_include_in_salary", "b"}, {"opening_balance", "d"}, {"notes", "s"}};
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    EmployeeRoutes(StandInServer s) {
        super(s);
        // Fixed segments first: they also fit the "mobile/employees/{id}" routes.
        s.route("GET", "mobile/employees/recycle-bin", c -> {
            Company co = s.business(c);
            return list(c, co, co.where("employees", r -> r.get("recycled_at") != null && contains(r.s("name"), c.query("search"))));
        });
        s.route("GET", "mobile/employees/seat-cover-options", c -> {
            Company co = s.business(c);
            List<Rec> options = new ArrayList<>();
            for (Rec cover : co.where("seat_covers", r -> contains(r.s("name"), c.query("search")))) {
                options.add(coverOption(co, cover));
            }
            return Rec.of("seat_covers", options);
        });
        s.route("GET", "mobile/employees/leaves", c -> {
            Company co = s.business(c);
            YearMonth month = month(c);
            List<Rec> rows = new ArrayList<>();
            List<Rec> leaves = new ArrayList<>();
            for (Rec emp : co.where("employees", r -> r.get("recycled_at") == null)) {
                List<Rec> own = leaves(co, emp, month.atDay(1).toString(), month.atEndOfMonth().toString());
                double days = 0;
                for (Rec leave : own) {
                    days += leave.d("day_weight");
                    leaves.add(leaveView(co, leave).with("employee_id", emp.i("id")).with("employee_name", emp.s("name")));
                }
                rows.add(Rec.of("id", emp.i("id"), "name", emp.s("name"), "wage_type", emp.s("wage_type"),
                        "leave_count", own.size(), "leave_days", days));
            }
            return Rec.of("year", month.getYear(), "month", month.getMonthValue(), "month_label", month.format(MONTH),
                    "employees", rows, "leaves", leaves);
        });
        s.route("GET", "mobile/employees", c -> {
            Company co = s.business(c);
            String status = c.query("status");
            String wageType = c.query("wage_type");
            return list(c, co, co.where("employees", r -> r.get("recycled_at") == null
                    && (status.isEmpty() || status.equals("all") || status.equals(r.s("status")))
                    && (wageType.isEmpty() || wageType.equals("all") || wageType.equals(r.s("wage_type")))
                    && (contains(r.s("name"), c.query("search")) || contains(r.s("mobile"), c.query("search")))));
        });
        s.route("POST", "mobile/employees", c -> {
            Company co = s.business(c);
            return Rec.of("employee", view(co, save(c, co, null)));
        });
        s.route("POST", "mobile/employees/{id}", c -> {
            Company co = s.business(c);
            return Rec.of("employee", view(co, save(c, co, employee(c, co))));
        });
        s.route("POST", "mobile/employees/{id}/delete", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            emp.put("recycled_at", now());
            emp.put("recycled_by", s.user(c).id);
            return null;
        });
        s.route("POST", "mobile/employees/{id}/restore", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            if (emp.get("recycled_at") == null) {
                throw new StandInServer.Failure(422, "This employee is not in the recycle bin.");
            }
            emp.put("recycled_at", null);
            emp.put("recycled_by", null);
            return Rec.of("employee", view(co, emp));
        });

        s.route("GET", "mobile/employees/{id}/leaves", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            YearMonth now = YearMonth.now();
            List<Rec> monthLeaves = leaves(co, emp, now.atDay(1).toString(), now.atEndOfMonth().toString());
            double monthDays = 0;
            for (Rec leave : monthLeaves) {
                monthDays += leave.d("day_weight");
            }
            List<Rec> out = new ArrayList<>();
            for (Rec leave : leaves(co, emp, queryDate(c, "from_date"), queryDate(c, "to_date"))) {
                out.add(0, leaveView(co, leave));
            }
            return Rec.of("employee", view(co, emp), "summary", Rec.of("total_leaves", leaves(co, emp, "", "").size(),
                    "this_month_leaves", monthLeaves.size(), "this_month_leave_days", monthDays,
                    "this_month_label", now.format(MONTH), "year", now.getYear(), "month", now.getMonthValue()), "leaves", out);
        });
        s.route("POST", "mobile/employees/{id}/leaves", c -> {
            Company co = s.business(c);
            return saveLeave(c, co, employee(c, co), null);
        });
        s.route("POST", "mobile/employees/{id}/leaves/{leaveId}", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            return saveLeave(c, co, emp, own(co, "leaves", emp, c.id("leaveId"), "Leave not found."));
        });
        s.route("POST", "mobile/employees/{id}/leaves/{leaveId}/delete", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            Rec leave = own(co, "leaves", emp, c.id("leaveId"), "Leave not found.");
            co.table("leaves").remove(leave.i("id"));
            return leaveResult(c, co, emp, leave, leave.s("leave_date"));
        });

        s.route("GET", "mobile/employees/{id}/piece-entries", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            YearMonth month = month(c);
            List<Rec> entries = new ArrayList<>();
            double pieces = 0;
            double amount = 0;
            for (Rec e : Company.byDate(co.where("earnings", r -> r.is("employee_id", emp.i("id")) && "piece".equals(r.s("earning_type"))
                    && inRange(r.s("entry_date"), month.atDay(1).toString(), month.atEndOfMonth().toString())), "entry_date")) {
                entries.add(Rec.of("id", e.i("id"), "entry_date", e.s("entry_date"), "amount", e.d("amount"), "pieces", e.d("pieces"),
                        "description", e.s("description"), "included_in_earning_id", e.intOrNull("included_in_earning_id"),
                        "lines", e.get("lines")));
                pieces += e.d("pieces");
                amount += e.d("amount");
            }
            return Rec.of("year", month.getYear(), "month", month.getMonthValue(), "entries", entries,
                    "summary", Rec.of("entry_count", entries.size(), "total_pieces", pieces, "total_amount", money(amount)));
        });
        s.route("GET", "mobile/employees/{id}/attendance-calendar", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            LocalDate[] range = range(c);
            List<Rec> days = new ArrayList<>();
            for (Rec day : days(co, emp, range)) {
                days.add(day.pick("date", "status", "leave_type", "leave_id", "day_weight"));
            }
            List<Rec> ot = new ArrayList<>();
            double hours = 0;
            double amount = 0;
            Set<String> otDays = new LinkedHashSet<>();
            for (Rec e : overtime(co, emp, range)) {
                ot.add(Rec.of("id", e.i("id"), "entry_date", e.s("entry_date"), "ot_hours", e.d("ot_hours"), "ot_rate", e.d("ot_rate"),
                        "amount", e.d("amount")));
                hours += e.d("ot_hours");
                amount += e.d("amount");
                otDays.add(e.s("entry_date"));
            }
            return Rec.of("employee", view(co, emp), "year", range[0].getYear(), "month", range[0].getMonthValue(),
                    "from_date", range[0].toString(), "to_date", range[1].toString(), "days", days, "ot_hours", hours,
                    "ot_amount", money(amount), "ot_days", otDays.size(), "ot_entries", ot);
        });
        s.route("GET", "mobile/employees/{id}/performance-report", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            return Rec.of("report", performance(co, emp, range(c)));
        });
        s.route("GET", "mobile/employees/{id}/statement", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            return Rec.of("employee", view(co, emp), "statement",
                    statement(co, emp, queryDate(c, "from_date"), queryDate(c, "to_date"), c.query("sort")));
        });
        s.route("GET", "mobile/employees/{id}/piece-rates", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            List<Rec> rates = new ArrayList<>();
            for (Rec rate : co.where("employee_piece_rates", r -> r.is("employee_id", emp.i("id")))) {
                rates.add(pieceRate(co, rate));
            }
            return Rec.of("employee", view(co, emp), "piece_rates", rates);
        });
        s.route("POST", "mobile/employees/{id}/piece-rates", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            c.required("seat_cover_id");
            Rec cover = co.find("seat_covers", c.integer("seat_cover_id"), "Seat cover not found.");
            c.required("rate");
            if (c.number("rate") < 0) {
                throw new StandInServer.Failure(422, "The rate must be at least 0.");
            }
            List<Rec> existing = co.where("employee_piece_rates", r -> r.is("employee_id", emp.i("id")) && r.is("seat_cover_id", cover.i("id")));
            Rec rate = existing.isEmpty() ? co.insert("employee_piece_rates", Rec.of("employee_id", emp.i("id"), "seat_cover_id", cover.i("id")))
                    : existing.get(0);
            rate.put("rate", money(c.number("rate")));
            return Rec.of("piece_rate", pieceRate(co, rate));
        });

        s.route("GET", "mobile/employees/{id}/payments", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            List<Rec> payments = new ArrayList<>();
            for (Rec p : newestFirst(co.where("employee_payments", r -> r.is("employee_id", emp.i("id"))), "payment_date")) {
                payments.add(payment(co, p));
            }
            return Rec.of("payments", payments, "unpaid_earnings", unpaid(co, emp));
        });
        s.route("POST", "mobile/employees/{id}/payments", c -> {
            Company co = s.business(c);
            return Rec.of("payment", payment(co, savePayment(c, co, employee(c, co), null)));
        });
        s.route("POST", "mobile/employees/{id}/payments/{paymentId}", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            return Rec.of("payment", payment(co, savePayment(c, co, emp,
                    own(co, "employee_payments", emp, c.id("paymentId"), "Payment not found."))));
        });
        s.route("POST", "mobile/employees/{id}/payments/{paymentId}/delete", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            Rec p = own(co, "employee_payments", emp, c.id("paymentId"), "Payment not found.");
            ExpenseRoutes.unlink(co, p.intOrNull("expense_entry_id"));
            co.table("employee_payments").remove(p.i("id"));
            return null;
        });

        s.route("POST", "mobile/employees/{id}/earnings/piece", c -> {
            Company co = s.business(c);
            return Rec.of("earning", earning(savePiece(c, co, employee(c, co), null)));
        });
        s.route("POST", "mobile/employees/{id}/earnings/piece/{earningId}", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            Rec e = own(co, "earnings", emp, c.id("earningId"), "Earning not found.");
            if (!"piece".equals(e.s("earning_type"))) {
                throw new StandInServer.Failure(422, "Only piece entries can be changed here.");
            }
            if (e.get("included_in_earning_id") != null) {
                throw new StandInServer.Failure(422, "This entry is included in a piece salary; delete that salary first.");
            }
            return Rec.of("earning", earning(savePiece(c, co, emp, e)));
        });
        s.route("POST", "mobile/employees/{id}/earnings/piece-month", c -> {
            Company co = s.business(c);
            return Rec.of("earning", earning(salary(c, co, employee(c, co), "piece_month")));
        });
        s.route("POST", "mobile/employees/{id}/earnings/monthly", c -> {
            Company co = s.business(c);
            return Rec.of("earning", earning(salary(c, co, employee(c, co), "monthly")));
        });
        s.route("POST", "mobile/employees/{id}/earnings/overtime", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            String date = date(c, "entry_date");
            if (date == null) {
                throw new StandInServer.Failure(422, "The entry date field is required.");
            }
            double hours = positive(c, "ot_hours");
            Double rate = c.number("ot_rate") != null ? c.number("ot_rate") : (Double) emp.get("default_ot_rate");
            if (rate == null) {
                throw new StandInServer.Failure(422, "The ot rate field is required.");
            }
            return Rec.of("earning", earning(co.insert("earnings", Rec.of("employee_id", emp.i("id"), "earning_type", "overtime",
                    "entry_date", date, "ot_hours", hours, "ot_rate", money(rate), "amount", money(hours * rate),
                    "description", c.text("description")))));
        });
        s.route("POST", "mobile/employees/{id}/earnings/{earningId}/delete", c -> {
            Company co = s.business(c);
            Rec emp = employee(c, co);
            Rec e = own(co, "earnings", emp, c.id("earningId"), "Earning not found.");
            if (!co.where("employee_payments", r -> r.is("earning_id", e.i("id"))).isEmpty()) {
                throw new StandInServer.Failure(422, "This earning has payments; delete them first.");
            }
            if (e.get("included_in_earning_id") != null) {
                throw new StandInServer.Failure(422, "This entry is included in a piece salary; delete that salary first.");
            }
            for (Rec piece : co.where("earnings", r -> r.is("included_in_earning_id", e.i("id")))) {
                piece.put("included_in_earning_id", null);
            }
            co.table("earnings").remove(e.i("id"));
            return null;
        });
    }

    // ---- Employees ----

    private static Rec employee(StandInServer.Call c, Company co) throws StandInServer.Failure {
        return co.find("employees", c.id("id"), "Employee not found.");
    }

    /** A record of the employee's own; 404 when it belongs to no one or to another employee. */
    private static Rec own(Company co, String table, Rec emp, int id, String notFound) throws StandInServer.Failure {
        Rec rec = co.table(table).get(id);
        if (rec == null || !rec.is("employee_id", emp.i("id"))) {
            throw new StandInServer.Failure(404, notFound);
        }
        return rec;
    }

    private static Rec list(StandInServer.Call c, Company co, List<Rec> employees) throws StandInServer.Failure {
        employees.sort((a, b) -> a.s("name").compareToIgnoreCase(b.s("name")));
        List<Rec> views = new ArrayList<>();
        for (Rec emp : employees) {
            views.add(view(co, emp));
        }
        Page page = new Page(views, c.queryInt("page"), c.queryInt("per_page"), 20);
        return Rec.of("employees", page.items, "pagination", page.pagination);
    }

    /** The employee as the app's EmployeeItem reads it, with the balance of the statement. */
    private static Rec view(Company co, Rec emp) {
        Rec out = emp.pick("id", "name", "status", "wage_type");
        for (String[] f : FIELDS) {
            out.put(f[0], emp.get(f[0]));
        }
        double balance = balance(co, emp, null);
        return out.with("opening_balance_date", emp.s("opening_balance_date")).with("outstanding", Math.max(0, balance))
                .with("advance", Math.max(0, -balance)).with("closing_balance", balance)
                .with("recycled_at", emp.s("recycled_at")).with("recycled_by", emp.intOrNull("recycled_by"))
                .with("recycled_by_name", co.userName(emp.intOrNull("recycled_by")));
    }

    private static Rec save(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String name = c.required("name");
        String wageType = c.required("wage_type");
        if (!wageType.equals("monthly") && !wageType.equals("piece") && !wageType.equals("piece_rate")) {
            throw new StandInServer.Failure(422, "The selected wage type is invalid.");
        }
        String status = c.text("status") == null ? (existing == null ? "active" : existing.s("status")) : c.text("status");
        if (!status.equals("active") && !status.equals("inactive")) {
            throw new StandInServer.Failure(422, "The selected status is invalid.");
        }
        Rec values = Rec.of("name", name, "wage_type", wageType, "status", status,
                "opening_balance_date", date(c, "opening_balance_date"));
        for (String[] f : FIELDS) {
            values.put(f[0], switch (f[1]) {
                case "d" -> c.number(f[0]) == null ? null : money(c.number(f[0]));
                case "i" -> c.integer(f[0]);
                case "b" -> c.flag(f[0]);
                default -> c.text(f[0]);
            });
        }
        if (existing == null) {
            return co.insert("employees", values);
        }
        existing.putAll(values);
        return existing;
    }

    private static Rec coverOption(Company co, Rec cover) {
        Rec category = cover.get("category_id") == null ? null : co.table("categories").get(cover.i("category_id"));
        return Rec.of("id", cover.i("id"), "name", cover.s("name"), "color", null, "material", null,
                "label", cover.s("name") + (category == null ? "" : " (" + category.s("name") + ")"));
    }

    private static Rec pieceRate(Company co, Rec rate) {
        Rec cover = co.table("seat_covers").get(rate.i("seat_cover_id"));
        Rec option = cover == null ? Rec.of("name", null, "label", null) : coverOption(co, cover);
        return Rec.of("id", rate.i("id"), "seat_cover_id", rate.i("seat_cover_id"), "seat_cover_name", option.s("name"),
                "seat_cover_label", option.s("label"), "rate", rate.d("rate"));
    }

    // ---- Leaves, attendance and performance ----

    private static YearMonth month(StandInServer.Call c) throws StandInServer.Failure {
        Integer year = c.queryInt("year");
        Integer month = c.queryInt("month");
        if (month != null && (month < 1 || month > 12)) {
            throw new StandInServer.Failure(422, "The month must be between 1 and 12.");
        }
        return YearMonth.of(year == null ? LocalDate.now().getYear() : year, month == null ? LocalDate.now().getMonthValue() : month);
    }

    /** The from/to dates when both are given, else the year and month. */
    private static LocalDate[] range(StandInServer.Call c) throws StandInServer.Failure {
        String from = queryDate(c, "from_date");
        String to = queryDate(c, "to_date");
        if (!from.isEmpty() && !to.isEmpty()) {
            return new LocalDate[] {LocalDate.parse(from), LocalDate.parse(to)};
        }
        YearMonth month = month(c);
        return new LocalDate[] {month.atDay(1), month.atEndOfMonth()};
    }

    private static List<Rec> leaves(Company co, Rec emp, String from, String to) {
        return Company.byDate(co.where("leaves", r -> r.is("employee_id", emp.i("id")) && inRange(r.s("leave_date"), from, to)), "leave_date");
    }

    private static Rec leaveView(Company co, Rec leave) {
        return leave.pick("id", "leave_date", "leave_type", "notes", "created_at")
                .with("created_by_name", co.userName(leave.intOrNull("_created_by"))).with("day_weight", leave.d("day_weight"));
    }

    private Object saveLeave(StandInServer.Call c, Company co, Rec emp, Rec existing) throws StandInServer.Failure {
        String date = date(c, "leave_date");
        if (date == null) {
            throw new StandInServer.Failure(422, "The leave date field is required.");
        }
        for (Rec other : leaves(co, emp, date, date)) {
            if (other != existing) {
                throw new StandInServer.Failure(422, "A leave already exists on " + date + ".");
            }
        }
        String before = existing == null ? null : existing.s("leave_date");
        String type = c.text("leave_type") == null ? "full_day" : c.text("leave_type");
        Rec leave = existing != null ? existing : co.insert("leaves", Rec.of("employee_id", emp.i("id"), "_created_by", server.user(c).id));
        leave.put("leave_date", date);
        leave.put("leave_type", type);
        leave.put("notes", c.text("notes"));
        leave.put("day_weight", type.toLowerCase(Locale.ROOT).contains("half") ? 0.5 : 1.0);
        Rec result = leaveResult(c, co, emp, leave, date);
        if (before != null && !before.equals(date)) {
            Rec earlier = leaveResult(c, co, emp, leave, before);
            result.put("salary_needs_refresh", result.b("salary_needs_refresh") || earlier.b("salary_needs_refresh"));
            result.put("salary_recalculated", result.b("salary_recalculated") || earlier.b("salary_recalculated"));
        }
        return result;
    }

    /**
     * The answer to a leave change: whether a monthly salary covering the date needs a refresh,
     * and whether it was recalculated (when the request asks for it).
     */
    private static Rec leaveResult(StandInServer.Call c, Company co, Rec emp, Rec leave, String date) {
        boolean recalc = Boolean.TRUE.equals(c.flag("recalculate_salary"));
        boolean needs = false;
        boolean done = false;
        for (Rec e : co.where("earnings", r -> r.is("employee_id", emp.i("id")) && "monthly".equals(r.s("earning_type"))
                && inRange(date, r.s("period_from"), r.s("period_to")))) {
            needs = true;
            if (recalc) {
                monthly(co, emp, e);
                done = true;
            }
        }
        return Rec.of("leave", leaveView(co, leave), "salary_needs_refresh", needs && !done, "salary_recalculated", done);
    }

    private static boolean weeklyOff(Rec emp, LocalDate day) {
        return (day.getDayOfWeek() == DayOfWeek.SUNDAY && !Boolean.TRUE.equals(emp.get("sunday_working")))
                || (day.getDayOfWeek() == DayOfWeek.SATURDAY && Boolean.FALSE.equals(emp.get("saturday_working")));
    }

    /** Each day of the range: leave, weekly off, upcoming or present. */
    private static List<Rec> days(Company co, Rec emp, LocalDate[] range) {
        Map<String, Rec> leaves = new LinkedHashMap<>();
        for (Rec leave : leaves(co, emp, range[0].toString(), range[1].toString())) {
            leaves.put(leave.s("leave_date"), leave);
        }
        List<Rec> days = new ArrayList<>();
        for (LocalDate day = range[0]; !day.isAfter(range[1]); day = day.plusDays(1)) {
            Rec leave = leaves.get(day.toString());
            String status = leave != null ? (leave.d("day_weight") < 1 ? "half_day" : "leave")
                    : weeklyOff(emp, day) ? "weekly_off" : day.isAfter(LocalDate.now()) ? "upcoming" : "present";
            days.add(Rec.of("date", day.toString(), "status", status, "leave_type", leave == null ? null : leave.s("leave_type"),
                    "leave_id", leave == null ? null : leave.i("id"), "day_weight", leave == null ? null : leave.d("day_weight")));
        }
        return days;
    }

    private static List<Rec> overtime(Company co, Rec emp, LocalDate[] range) {
        return Company.byDate(co.where("earnings", r -> r.is("employee_id", emp.i("id")) && "overtime".equals(r.s("earning_type"))
                && inRange(r.s("entry_date"), range[0].toString(), range[1].toString())), "entry_date");
    }

    private static Rec performance(Company co, Rec emp, LocalDate[] range) {
        double hoursPerDay = emp.get("daily_working_hours") == null ? 8 : emp.d("daily_working_hours");
        Map<String, Double> otByDay = new LinkedHashMap<>();
        double otHours = 0;
        for (Rec e : overtime(co, emp, range)) {
            otByDay.merge(e.s("entry_date"), e.d("ot_hours"), Double::sum);
            otHours += e.d("ot_hours");
        }
        double present = 0;
        double leave = 0;
        int off = 0;
        List<Rec> days = new ArrayList<>();
        for (Rec day : days(co, emp, range)) {
            String status = day.s("status");
            double worked = switch (status) {
                case "present" -> 1;
                case "half_day" -> 0.5;
                default -> 0;
            };
            present += worked;
            leave += status.equals("leave") || status.equals("half_day") ? day.d("day_weight") : 0;
            off += status.equals("weekly_off") ? 1 : 0;
            days.add(Rec.of("date", day.s("date"), "status", status, "in_time", worked > 0 ? emp.s("check_in_time") : null,
                    "out_time", worked > 0 ? emp.s("duty_end_time") : null, "working_hours", worked * hoursPerDay,
                    "ot_hours", otByDay.getOrDefault(day.s("date"), 0.0)));
        }
        String period = range[0].getDayOfMonth() == 1 && range[1].equals(YearMonth.from(range[0]).atEndOfMonth())
                ? YearMonth.from(range[0]).format(MONTH) : range[0] + " - " + range[1];
        return Rec.of("report_id", "PR-" + emp.i("id") + "-" + range[0] + "-" + range[1], "generated_at", now(),
                "report_type", "employee_performance", "year", range[0].getYear(), "month", range[0].getMonthValue(),
                "period_label", period, "total_employees", 1, "punch_attendance_enabled", false,
                "scheduled_timing", emp.s("check_in_time") == null ? null : emp.s("check_in_time") + " - " + emp.s("duty_end_time"),
                "check_in_time", emp.s("check_in_time"), "duty_end_time", emp.s("duty_end_time"),
                "break_duration_minutes", emp.intOrNull("break_duration_minutes"), "daily_working_hours", hoursPerDay,
                "company", Rec.of("name", co.name, "address", co.address, "phone", co.phone, "email", co.email),
                "employee", Rec.of("id", emp.i("id"), "name", emp.s("name"), "mobile", emp.s("mobile"), "wage_type", emp.s("wage_type")),
                "summary", Rec.of("present_days", present, "absent_days", 0.0, "leave_days", leave, "weekly_off", off, "holiday", 0,
                        "ot_hours", otHours, "working_hours", present * hoursPerDay, "ot_hours_label", otHours + " h",
                        "working_hours_label", present * hoursPerDay + " h"),
                "days", days, "legend", List.of(Rec.of("code", "P", "label", "Present", "color", "#2E7D32"),
                        Rec.of("code", "A", "label", "Absent", "color", "#C62828"),
                        Rec.of("code", "L", "label", "Half day", "color", "#EF6C00"),
                        Rec.of("code", "WO", "label", "Weekly off", "color", "#757575")),
                "notes", List.of("Days without a leave are counted as present."));
    }

    // ---- Earnings ----

    private static String earningLabel(Rec e) {
        String type = e.s("earning_type");
        return switch (type) {
            case "monthly" -> "Salary - " + YearMonth.from(LocalDate.parse(e.s("period_from"))).format(MONTH);
            case "piece_month" -> "Piece salary - " + YearMonth.from(LocalDate.parse(e.s("period_from"))).format(MONTH);
            case "overtime" -> "Overtime - " + e.s("entry_date");
            default -> "Piece work - " + e.s("entry_date");
        };
    }

    private static Rec earning(Rec e) {
        return e.pick("id", "earning_type", "seat_cover_id", "piece_rate_item_id", "amount", "pieces", "rate", "ot_hours", "ot_rate",
                "entry_date", "period_from", "period_to", "leave_days", "leave_dates", "description", "lines");
    }

    private Rec savePiece(StandInServer.Call c, Company co, Rec emp, Rec existing) throws StandInServer.Failure {
        String date = date(c, "entry_date");
        if (date == null) {
            throw new StandInServer.Failure(422, "The entry date field is required.");
        }
        List<StandInServer.Call> requested = new ArrayList<>();
        for (JsonElement element : array(c, "lines")) {
            requested.add(element(c, element));
        }
        if (requested.isEmpty()) {
            requested.add(c);
        }
        List<Rec> lines = new ArrayList<>();
        double pieces = 0;
        double amount = 0;
        for (StandInServer.Call line : requested) {
            Integer itemId = line.integer("piece_rate_item_id");
            Integer coverId = line.integer("seat_cover_id");
            Rec item = itemId == null ? null : co.find("piece_rates", itemId, "Piece rate not found.");
            Rec cover = coverId == null ? null : co.find("seat_covers", coverId, "Seat cover not found.");
            if (item == null && cover == null) {
                throw new StandInServer.Failure(422, "The piece rate item id or seat cover id field is required.");
            }
            Double count = line.number("pieces");
            if (count == null || count <= 0) {
                throw new StandInServer.Failure(422, "The pieces must be greater than 0.");
            }
            Double rate = line.number("rate");
            if (rate == null && item != null) {
                rate = item.d("rate");
            }
            if (rate == null) {
                for (Rec own : co.where("employee_piece_rates", r -> r.is("employee_id", emp.i("id")) && r.is("seat_cover_id", coverId))) {
                    rate = own.d("rate");
                }
            }
            if (rate == null) {
                rate = (Double) emp.get("default_piece_rate");
            }
            if (rate == null) {
                throw new StandInServer.Failure(422, "The rate field is required.");
            }
            lines.add(Rec.of("id", lines.size() + 1, "piece_rate_item_id", itemId, "seat_cover_id", coverId,
                    "name", item != null ? item.s("name") : cover.s("name"), "quantity", count, "rate", money(rate),
                    "amount", money(count * rate)));
            pieces += count;
            amount += count * rate;
        }
        Rec first = lines.get(0);
        Rec e = existing != null ? existing : co.insert("earnings", Rec.of("employee_id", emp.i("id"), "earning_type", "piece"));
        e.put("entry_date", date);
        e.put("piece_rate_item_id", first.get("piece_rate_item_id"));
        e.put("seat_cover_id", first.get("seat_cover_id"));
        e.put("pieces", pieces);
        e.put("rate", lines.size() == 1 ? first.get("rate") : null);
        e.put("amount", money(amount));
        e.put("description", c.text("description"));
        e.put("lines", lines);
        return e;
    }

    /** Generates a month's salary: monthly from the salary and the leaves, or piece from the piece entries. */
    private static Rec salary(StandInServer.Call c, Company co, Rec emp, String type) throws StandInServer.Failure {
        c.required("year");
        c.required("month");
        int monthValue = c.integer("month");
        if (monthValue < 1 || monthValue > 12) {
            throw new StandInServer.Failure(422, "The month must be between 1 and 12.");
        }
        YearMonth month = YearMonth.of(c.integer("year"), monthValue);
        String from = date(c, "from_date") == null ? month.atDay(1).toString() : date(c, "from_date");
        String to = date(c, "to_date") == null ? month.atEndOfMonth().toString() : date(c, "to_date");
        if (from.compareTo(to) > 0) {
            throw new StandInServer.Failure(422, "The to date must be a date after or equal to from date.");
        }
        for (Rec other : co.where("earnings", r -> r.is("employee_id", emp.i("id")) && type.equals(r.s("earning_type")))) {
            if (other.s("period_from").compareTo(to) <= 0 && other.s("period_to").compareTo(from) >= 0) {
                throw new StandInServer.Failure(422, "A salary for this period has already been generated.");
            }
        }
        List<String> extra = new ArrayList<>();
        for (JsonElement d : array(c, "leave_dates")) {
            extra.add(checkDate(d.getAsString(), "leave_dates"));
        }
        Rec e = Rec.of("employee_id", emp.i("id"), "earning_type", type, "entry_date", to, "period_from", from, "period_to", to,
                "_extra_leave_dates", extra);
        if (type.equals("monthly")) {
            if (emp.get("monthly_salary") == null || emp.d("monthly_salary") <= 0) {
                throw new StandInServer.Failure(422, "This employee has no monthly salary.");
            }
            e = co.insert("earnings", e);
            monthly(co, emp, e);
            return e;
        }
        List<Rec> pieces = co.where("earnings", r -> r.is("employee_id", emp.i("id")) && "piece".equals(r.s("earning_type"))
                && r.get("included_in_earning_id") == null && inRange(r.s("entry_date"), from, to));
        if (pieces.isEmpty()) {
            throw new StandInServer.Failure(422, "There are no piece entries to include for this period.");
        }
        e = co.insert("earnings", e);
        double count = 0;
        double amount = 0;
        List<Rec> lines = new ArrayList<>();
        for (Rec piece : pieces) {
            piece.put("included_in_earning_id", e.i("id"));
            count += piece.d("pieces");
            amount += piece.d("amount");
            @SuppressWarnings("unchecked")
            List<Rec> own = (List<Rec>) piece.get("lines");
            lines.addAll(own);
        }
        e.put("pieces", count);
        e.put("amount", money(amount));
        e.put("lines", lines);
        e.put("leave_days", 0.0);
        e.put("leave_dates", List.of());
        return e;
    }

    /** (Re)computes a monthly salary: salary x payable days / days of the month. */
    private static void monthly(Company co, Rec emp, Rec e) {
        String from = e.s("period_from");
        String to = e.s("period_to");
        Set<String> dates = new LinkedHashSet<>();
        double leaveDays = 0;
        for (Rec leave : leaves(co, emp, from, to)) {
            dates.add(leave.s("leave_date"));
            leaveDays += leave.d("day_weight");
        }
        @SuppressWarnings("unchecked")
        List<String> extra = (List<String>) e.get("_extra_leave_dates");
        for (String d : extra) {
            if (inRange(d, from, to) && dates.add(d)) {
                leaveDays += 1;
            }
        }
        LocalDate start = LocalDate.parse(from);
        int monthDays = YearMonth.from(start).lengthOfMonth();
        double periodDays = LocalDate.parse(to).toEpochDay() - start.toEpochDay() + 1;
        double payable = Math.max(0, periodDays - leaveDays);
        List<String> sorted = new ArrayList<>(dates);
        Collections.sort(sorted);
        e.put("leave_days", leaveDays);
        e.put("leave_dates", sorted);
        e.put("payable_days", payable);
        e.put("rate", emp.d("monthly_salary"));
        e.put("amount", money(emp.d("monthly_salary") * payable / monthDays));
    }

    /** Each salary-like earning not yet fully paid. */
    private static List<Rec> unpaid(Company co, Rec emp) {
        List<Rec> out = new ArrayList<>();
        for (Rec e : Company.byDate(co.where("earnings", r -> r.is("employee_id", emp.i("id")) && !"piece".equals(r.s("earning_type"))), "entry_date")) {
            double paid = 0;
            for (Rec p : co.where("employee_payments", r -> r.is("earning_id", e.i("id")))) {
                paid += p.d("amount") + p.d("advance_adjusted");
            }
            if (e.d("amount") - paid > 0.005) {
                out.add(Rec.of("earning_id", e.i("id"), "label", earningLabel(e), "period_from", e.s("period_from"),
                        "period_to", e.s("period_to"), "amount", e.d("amount"), "paid", money(paid), "balance", money(e.d("amount") - paid)));
            }
        }
        return out;
    }

    // ---- Payments and statement ----

    private static Rec payment(Company co, Rec p) {
        Rec e = p.get("earning_id") == null ? null : co.table("earnings").get(p.i("earning_id"));
        return p.pick("id", "payment_number", "payment_date", "amount", "gross_amount", "advance_adjusted", "payment_mode",
                        "payment_type", "earning_id")
                .with("earning_label", e == null ? null : earningLabel(e)).with("notes", p.s("notes"))
                .with("paid_by_user_id", p.intOrNull("paid_by_user_id")).with("paid_by_name", co.userName(p.intOrNull("paid_by_user_id")))
                .with("created_by", p.intOrNull("_created_by")).with("created_by_name", co.userName(p.intOrNull("_created_by")))
                .with("expense_entry_id", p.intOrNull("expense_entry_id")).with("created_at", p.s("created_at"))
                .with("is_cancelled", false).with("deleted_at", null);
    }

    private Rec savePayment(StandInServer.Call c, Company co, Rec emp, Rec existing) throws StandInServer.Failure {
        String date = date(c, "payment_date");
        if (date == null) {
            throw new StandInServer.Failure(422, "The payment date field is required.");
        }
        double amount = positive(c, "amount");
        String type = c.text("payment_type") == null ? "salary" : c.text("payment_type");
        if (!type.equals("salary") && !type.equals("advance")) {
            throw new StandInServer.Failure(422, "The selected payment type is invalid.");
        }
        Integer earningId = c.integer("earning_id");
        if (earningId != null) {
            own(co, "earnings", emp, earningId, "Earning not found.");
        }
        Integer paidBy = c.integer("paid_by_user_id");
        if (paidBy != null && co.user(paidBy) == null) {
            throw new StandInServer.Failure(404, "User not found.");
        }
        Double gross = c.number("gross_amount");
        Double adjusted = c.number("advance_adjusted");
        String mode = c.text("payment_mode") == null ? "cash" : c.text("payment_mode");
        Rec p = existing != null ? existing : co.insert("employee_payments", Rec.of("employee_id", emp.i("id"),
                "payment_number", String.format(Locale.ROOT, "EP-%04d", co.next("employee_payment_number")),
                "_created_by", server.user(c).id));
        p.put("payment_date", date);
        p.put("amount", money(amount));
        p.put("gross_amount", gross == null ? null : money(gross));
        p.put("advance_adjusted", adjusted == null ? null : money(adjusted));
        p.put("payment_mode", mode);
        p.put("payment_type", type);
        p.put("earning_id", earningId);
        p.put("paid_by_user_id", paidBy != null ? paidBy : server.user(c).id);
        p.put("notes", c.text("notes"));
        p.put("expense_entry_id", ExpenseRoutes.link(co, p.intOrNull("expense_entry_id"), Rec.of("entry_date", date,
                "amount", money(amount), "category", type.equals("advance") ? "employee_advance" : "employee_salary",
                "description", (type.equals("advance") ? "Advance to " : "Salary payment to ") + emp.s("name") + " (" + label(mode) + ")",
                "used_by_user_id", p.i("paid_by_user_id"), "employee_payment_id", p.i("id"), "payment_number", p.s("payment_number"),
                "employee_salary_total", gross, "employee_cash_paid", money(amount), "employee_advance_adjusted", adjusted,
                "lock_reason", "This entry belongs to an employee payment; change the payment instead.",
                "_created_by", p.i("_created_by"))));
        return p;
    }

    /** Opening balance plus earnings less payments, up to (not including) the date when given. */
    private static double balance(Company co, Rec emp, String before) {
        double balance = emp.d("opening_balance");
        for (Rec e : co.where("earnings", r -> r.is("employee_id", emp.i("id")) && !"piece".equals(r.s("earning_type")))) {
            balance += before == null || e.s("entry_date").compareTo(before) < 0 ? e.d("amount") : 0;
        }
        for (Rec p : co.where("employee_payments", r -> r.is("employee_id", emp.i("id")))) {
            balance -= before == null || p.s("payment_date").compareTo(before) < 0 ? p.d("amount") : 0;
        }
        return money(balance);
    }

    private static Rec statement(Company co, Rec emp, String from, String to, String sort) {
        List<Rec> rows = new ArrayList<>();
        for (Rec e : co.where("earnings", r -> r.is("employee_id", emp.i("id")) && !"piece".equals(r.s("earning_type")))) {
            LocalDate start = e.get("period_from") == null ? null : LocalDate.parse(e.s("period_from"));
            rows.add(Rec.of("id", "earning-" + e.i("id"), "entry_date", e.s("entry_date"), "entry_at", e.s("created_at"),
                    "particulars", earningLabel(e), "transaction_type", "earning", "debit", 0.0, "credit", e.d("amount"),
                    "earning_id", e.i("id"), "payment_id", null,
                    "can_delete_earning", co.where("employee_payments", r -> r.is("earning_id", e.i("id"))).isEmpty(),
                    "can_edit_payment", false, "can_delete_payment", false, "is_cancelled", false,
                    "earning_type", e.s("earning_type"), "earning_label", earningLabel(e),
                    "period_year", start == null ? null : start.getYear(), "period_month", start == null ? null : start.getMonthValue(),
                    "period_from", e.s("period_from"), "period_to", e.s("period_to"), "leave_days", e.get("leave_days"),
                    "payable_days", e.get("payable_days"), "pieces", e.get("pieces"), "piece_lines", e.get("lines"),
                    "ot_hours", e.get("ot_hours"), "ot_rate", e.get("ot_rate"), "ot_hours_included", null, "ot_amount_included", null));
        }
        for (Rec p : co.where("employee_payments", r -> r.is("employee_id", emp.i("id")))) {
            Rec view = payment(co, p);
            rows.add(Rec.of("id", "payment-" + p.i("id"), "entry_date", p.s("payment_date"), "entry_at", p.s("created_at"),
                    "particulars", (p.s("payment_type").equals("advance") ? "Advance " : "Salary payment ") + p.s("payment_number"),
                    "transaction_type", "payment", "debit", p.d("amount"), "credit", 0.0, "earning_id", null, "payment_id", p.i("id"),
                    "can_delete_earning", false, "can_edit_payment", true, "can_delete_payment", true, "is_cancelled", false,
                    "payment_type", p.s("payment_type"), "payment_number", p.s("payment_number"), "gross_amount", p.get("gross_amount"),
                    "advance_adjusted", p.get("advance_adjusted"), "payment_earning_id", p.intOrNull("earning_id"),
                    "payment_earning_label", view.s("earning_label"), "payment_mode", p.s("payment_mode"),
                    "paid_by_name", view.s("paid_by_name")));
        }
        rows.sort((a, b) -> a.s("entry_date").compareTo(b.s("entry_date")) != 0 ? a.s("entry_date").compareTo(b.s("entry_date"))
                : a.s("entry_at").compareTo(b.s("entry_at")));
        double balance = emp.d("opening_balance");
        double opening = balance;
        double debit = 0;
        double credit = 0;
        List<Rec> entries = new ArrayList<>();
        for (Rec row : rows) {
            balance = money(balance + row.d("credit") - row.d("debit"));
            row.put("balance", balance);
            if (!from.isEmpty() && row.s("entry_date").compareTo(from) < 0) {
                opening = balance;
            } else if (inRange(row.s("entry_date"), from, to)) {
                debit += row.d("debit");
                credit += row.d("credit");
                entries.add(row);
            }
        }
        if (sort.equalsIgnoreCase("desc")) {
            Collections.reverse(entries);
        }
        double now = balance(co, emp, null);
        return Rec.of("opening_balance", money(opening), "total_debit", money(debit), "total_credit", money(credit),
                "closing_balance", money(opening + credit - debit), "outstanding", Math.max(0, now), "advance", Math.max(0, -now),
                "salary_due", Math.max(0, now), "advance_available", Math.max(0, -now), "unpaid_earnings", unpaid(co, emp),
                "entries", entries);
    }
}
