package standin;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: sales with their line items (a sale of a seat cover
 * takes it from stock), the sale list with its summary, and the sale reports. Totals, paid and
 * remaining amounts are computed from the stored lines, the amount paid at the sale and the
 * retailer payments allocated to it.
 */
final class SalesRoutes extends Area {

    SalesRoutes(StandInServer s) {
        super(s);
        s.route("GET", "mobile/sales", c -> {
            Company co = s.business(c);
            Integer customerId = c.queryInt("customer_id");
            Integer seatCoverId = c.queryInt("seat_cover_id");
            String from = queryDate(c, "from_date");
            String to = queryDate(c, "to_date");
            String mode = c.query("payment_mode");
            String search = c.query("search");
            List<Rec> sales = new ArrayList<>();
            int count = 0;
            int pieces = 0;
            double discount = 0;
            double total = 0;
            double paid = 0;
            for (Rec sale : newestFirst(co.where("sales", r -> true), "sale_date")) {
                Rec view = view(co, sale);
                if ((customerId == null || sale.is("customer_id", customerId)) && (seatCoverId == null || sale.is("seat_cover_id", seatCoverId))
                        && inRange(sale.s("sale_date"), from, to) && (mode.isEmpty() || mode.equals("all") || mode.equals(sale.s("payment_mode")))
                        && (contains(view.s("invoice_number"), search) || contains(view.s("customer_name"), search)
                        || contains(view.s("product_summary"), search) || contains(view.s("car_number"), search))) {
                    sales.add(view);
                    count++;
                    pieces += view.i("total_pieces");
                    discount += view.d("discount");
                    total += view.d("total_amount");
                    paid += view.d("paid_amount");
                }
            }
            Page page = new Page(sales, c.queryInt("page"), c.queryInt("per_page"), 20);
            return Rec.of("sales", page.items, "pagination", page.pagination, "summary", Rec.of("total_sales_count", count,
                    "total_pieces_count", pieces, "total_discount_amount", money(discount), "total_amount", money(total),
                    "total_paid_amount", money(paid)));
        });
        s.route("GET", "mobile/sales/reports", this::reports);
        s.route("GET", "mobile/sales/{id}", c -> {
            Company co = s.business(c);
            return view(co, co.find("sales", c.id("id"), "Sale not found."));
        });
        s.route("POST", "mobile/sales", c -> {
            Company co = s.business(c);
            return view(co, save(c, co, null));
        });
        s.route("POST", "mobile/sales/{id}", c -> {
            Company co = s.business(c);
            return view(co, save(c, co, co.find("sales", c.id("id"), "Sale not found.")));
        });
        s.route("POST", "mobile/sales/{id}/delete", c -> {
            Company co = s.business(c);
            Rec sale = co.find("sales", c.id("id"), "Sale not found.");
            restock(co, sale);
            co.table("sales").remove(sale.i("id"));
            for (Rec allocation : co.where("allocations", r -> r.is("sale_id", sale.i("id")))) {
                co.table("allocations").remove(allocation.i("id"));
            }
            return null;
        });
    }

    // ---- Sale amounts, shared with the retailer ledger ----

    static double total(Rec sale) {
        double sum = 0;
        for (Rec line : lines(sale)) {
            sum += line.d("line_total");
        }
        return money(sum - sale.d("discount"));
    }

    static int pieces(Rec sale) {
        int sum = 0;
        for (Rec line : lines(sale)) {
            sum += line.i("quantity");
        }
        return sum;
    }

    /** The amount paid when the sale was made. */
    static double paidAtSale(Rec sale) {
        return sale.d("advance_amount");
    }

    /** The retailer payments allocated to the sale since. */
    static double allocated(Company co, Rec sale) {
        double sum = 0;
        for (Rec allocation : co.where("allocations", r -> r.is("sale_id", sale.i("id")))) {
            sum += allocation.d("allocated_amount");
        }
        return sum;
    }

    static double remaining(Company co, Rec sale) {
        return money(Math.max(0, total(sale) - paidAtSale(sale) - allocated(co, sale)));
    }

    @SuppressWarnings("unchecked")
    static List<Rec> lines(Rec sale) {
        return (List<Rec>) sale.get("items");
    }

    static String invoiceLabel(Rec sale) {
        return sale.s("invoice_number");
    }

    static String productSummary(Rec sale) {
        StringBuilder out = new StringBuilder();
        for (Rec line : lines(sale)) {
            out.append(out.length() == 0 ? "" : ", ").append(line.s("product_name")).append(" x").append(line.i("quantity"));
        }
        return out.toString();
    }

    /** The sale as the app's SaleItem reads it. */
    static Rec view(Company co, Rec sale) {
        Rec retailer = sale.get("customer_id") == null ? null : co.table("retailers").get(sale.i("customer_id"));
        Rec cover = sale.get("seat_cover_id") == null ? null : co.table("seat_covers").get(sale.i("seat_cover_id"));
        Rec seatCover = null;
        if (cover != null) {
            Rec brand = co.table("brands").get(cover.i("car_brand_id"));
            Rec model = co.table("nodes").get(cover.i("car_model_id"));
            Rec category = cover.get("category_id") == null ? null : co.table("categories").get(cover.i("category_id"));
            seatCover = Rec.of("id", cover.i("id"), "name", cover.s("name"), "color", null, "material", null,
                    "car_brand_id", cover.intOrNull("car_brand_id"), "car_model_id", cover.intOrNull("car_model_id"),
                    "car_brand_name", brand == null ? null : brand.s("name"), "car_model_name", model == null ? null : model.s("name"),
                    "category_name", category == null ? null : category.s("name"), "available_stock", cover.i("available_stock"));
        }
        double total = total(sale);
        double paid = money(paidAtSale(sale) + allocated(co, sale));
        Rec first = lines(sale).get(0);
        return Rec.of("id", sale.i("id"), "invoice_number", sale.s("invoice_number"), "product_summary", productSummary(sale),
                "customer_id", sale.intOrNull("customer_id"),
                "customer_name", retailer != null ? retailer.s("name") : sale.s("car_owner_name"),
                "customer_mobile", retailer == null ? null : retailer.s("mobile"),
                "customer_address", retailer == null ? null : retailer.s("address"),
                "seat_cover_id", sale.intOrNull("seat_cover_id"), "seat_cover", seatCover, "items", lines(sale),
                "quantity", pieces(sale), "selling_price", first.d("selling_price"), "discount", sale.d("discount"),
                "total_amount", total, "advance_amount", paidAtSale(sale), "paid_amount", paid,
                "remaining_amount", remaining(co, sale), "total_pieces", pieces(sale), "payment_mode", sale.s("payment_mode"),
                "sale_date", sale.s("sale_date"), "car_number", sale.s("car_number"), "car_owner_name", sale.s("car_owner_name"),
                "remarks", sale.s("remarks"), "created_at", sale.s("created_at"));
    }

    private static void restock(Company co, Rec sale) {
        Rec cover = sale.get("seat_cover_id") == null ? null : co.table("seat_covers").get(sale.i("seat_cover_id"));
        if (cover != null) {
            cover.put("available_stock", cover.i("available_stock") + sale.i("_stock_taken"));
        }
        sale.put("_stock_taken", 0);
    }

    private Rec save(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        Integer customerId = c.integer("customer_id");
        if (customerId != null) {
            co.find("retailers", customerId, "Retailer not found.");
        }
        Integer seatCoverId = c.integer("seat_cover_id");
        Rec cover = seatCoverId == null ? null : co.find("seat_covers", seatCoverId, "Seat cover not found.");
        List<Rec> lines = new ArrayList<>();
        for (JsonElement element : array(c, "items")) {
            StandInServer.Call line = element(c, element);
            lines.add(line(line.required("product_name"), line.integer("quantity"), line.number("selling_price")));
        }
        if (lines.isEmpty() && cover != null) {
            lines.add(line(cover.s("name"), c.integer("quantity"), c.number("selling_price")));
        }
        if (lines.isEmpty()) {
            throw new StandInServer.Failure(422, "The items field is required.");
        }
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).put("id", i + 1);
        }
        double discount = c.number("discount") == null ? 0 : c.number("discount");
        double lineTotal = 0;
        for (Rec line : lines) {
            lineTotal += line.d("line_total");
        }
        if (discount < 0 || discount > lineTotal) {
            throw new StandInServer.Failure(422, "The discount must be between 0 and the sale amount.");
        }
        Double advance = c.number("advance_amount") != null ? c.number("advance_amount") : c.number("paid_amount");
        if (advance != null && (advance < 0 || advance > lineTotal - discount + 0.001)) {
            throw new StandInServer.Failure(422, "The paid amount must be between 0 and the sale total.");
        }
        String saleDate = date(c, "sale_date");
        int taken = cover == null ? 0 : pieces(Rec.of("items", lines));
        if (cover != null) {
            int available = cover.i("available_stock")
                    + (existing != null && existing.is("seat_cover_id", cover.i("id")) ? existing.i("_stock_taken") : 0);
            if (available < taken) {
                throw new StandInServer.Failure(422, "Only " + available + " in stock for " + cover.s("name") + ".");
            }
        }
        Rec sale = existing != null ? existing : new Rec();
        if (existing != null) {
            restock(co, existing);
        }
        if (cover != null) {
            cover.put("available_stock", cover.i("available_stock") - taken);
        }
        sale.put("customer_id", customerId);
        sale.put("seat_cover_id", seatCoverId);
        sale.put("items", lines);
        sale.put("discount", money(discount));
        sale.put("advance_amount", money(advance == null ? 0 : advance));
        sale.put("payment_mode", c.text("payment_mode") == null ? "cash" : c.text("payment_mode"));
        sale.put("sale_date", saleDate == null ? (existing == null ? today() : existing.s("sale_date")) : saleDate);
        sale.put("car_number", c.text("car_number"));
        sale.put("car_owner_name", c.text("car_owner_name"));
        sale.put("remarks", c.text("remarks"));
        sale.put("_stock_taken", taken);
        if (existing == null) {
            sale.put("invoice_number", String.format(Locale.ROOT, "INV-%04d", co.next("invoice_number")));
            sale.put("_created_by", server.user(c).id);
            return co.insert("sales", sale);
        }
        return sale;
    }

    private static Rec line(String name, Integer quantity, Double price) throws StandInServer.Failure {
        if (quantity == null || quantity < 1) {
            throw new StandInServer.Failure(422, "The quantity must be at least 1.");
        }
        if (price == null || price < 0) {
            throw new StandInServer.Failure(422, "The selling price field is required.");
        }
        return Rec.of("id", 0, "product_name", name, "quantity", quantity, "selling_price", money(price),
                "line_total", money(quantity * price));
    }

    // ---- Reports ----

    /** [from, to] of a period (all, today, week, month, year, custom); null bounds are open. */
    private static String[] period(String period, String from, String to) throws StandInServer.Failure {
        LocalDate today = LocalDate.now();
        return switch (period.isEmpty() ? "all" : period) {
            case "all" -> new String[] {null, null};
            case "today" -> new String[] {today.toString(), today.toString()};
            case "week" -> new String[] {today.minusDays(6).toString(), today.toString()};
            case "month" -> new String[] {today.withDayOfMonth(1).toString(), today.toString()};
            case "year" -> new String[] {today.withDayOfYear(1).toString(), today.toString()};
            case "custom" -> new String[] {from.isEmpty() ? null : from, to.isEmpty() ? null : to};
            default -> throw new StandInServer.Failure(422, "The selected period is invalid.");
        };
    }

    private static List<Rec> salesIn(Company co, String[] range) {
        return Company.byDate(co.where("sales", r -> inRange(r.s("sale_date"), range[0], range[1])), "sale_date");
    }

    private static Double change(double now, double before) {
        return before == 0 ? null : money((now - before) * 100 / before);
    }

    private Object reports(StandInServer.Call c) throws StandInServer.Failure {
        Company co = server.business(c);
        String from = queryDate(c, "from_date");
        String to = queryDate(c, "to_date");
        String overviewPeriod = c.query("overview_period").isEmpty() ? "all" : c.query("overview_period");
        String[] range = period(overviewPeriod, from, to);
        double[] now = sums(co, salesIn(co, range));
        double[] before = new double[6];
        if (range[0] != null && range[1] != null && !overviewPeriod.equals("all")) {
            LocalDate start = LocalDate.parse(range[0]);
            long days = ChronoUnit.DAYS.between(start, LocalDate.parse(range[1])) + 1;
            before = sums(co, salesIn(co, new String[] {start.minusDays(days).toString(), start.minusDays(1).toString()}));
        }
        double due = 0;
        for (Rec sale : co.table("sales").values()) {
            due += remaining(co, sale);
        }
        DateTimeFormatter label = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
        String dateLabel = range[0] == null && range[1] == null ? "All time"
                : (range[0] == null ? "Until" : LocalDate.parse(range[0]).format(label)) + " - "
                + (range[1] == null ? "today" : LocalDate.parse(range[1]).format(label));
        Rec overview = Rec.of("total_sales_amount", money(now[0]), "total_sales_count", (int) now[1],
                "sales_change_percent", change(now[0], before[0]), "total_pieces", (int) now[2],
                "pieces_change_percent", change(now[2], before[2]), "paid_amount", money(now[3]),
                "paid_change_percent", change(now[3], before[3]), "pending_amount", money(now[4]),
                "pending_change_percent", change(now[4], before[4]), "discount_amount", money(now[5]),
                "discount_change_percent", change(now[5], before[5]), "total_due_amount", money(due),
                "total_due_change_percent", null);

        List<Rec> trend = new ArrayList<>();
        String trendPeriod = c.query("trend_period");
        List<Rec> trendSales = salesIn(co, period(trendPeriod, from, to));
        boolean monthly = trendPeriod.equals("year") || trendPeriod.equals("all") || trendPeriod.isEmpty();
        Map<String, Double> points = new LinkedHashMap<>();
        for (Rec sale : trendSales) {
            String key = monthly ? sale.s("sale_date").substring(0, 7) : sale.s("sale_date");
            points.merge(key, total(sale), Double::sum);
        }
        for (Map.Entry<String, Double> p : points.entrySet()) {
            LocalDate day = LocalDate.parse(monthly ? p.getKey() + "-01" : p.getKey());
            trend.add(Rec.of("date", day.toString(), "label", day.format(DateTimeFormatter.ofPattern(monthly ? "MMM yyyy" : "dd MMM",
                    Locale.ENGLISH)), "amount", money(p.getValue())));
        }

        Map<String, double[]> retailers = new LinkedHashMap<>();
        for (Rec sale : salesIn(co, period(c.query("retailers_period"), from, to))) {
            String name = view(co, sale).s("customer_name");
            double[] r = retailers.computeIfAbsent(name == null ? "Walk-in customer" : name, k -> new double[3]);
            r[0]++;
            r[1] += pieces(sale);
            r[2] += total(sale);
        }
        Map<String, double[]> products = new LinkedHashMap<>();
        for (Rec sale : salesIn(co, period(c.query("products_period"), from, to))) {
            for (Rec line : lines(sale)) {
                double[] p = products.computeIfAbsent(line.s("product_name"), k -> new double[3]);
                p[0]++;
                p[1] += line.i("quantity");
                p[2] += line.d("line_total");
            }
        }
        double[] payment = sums(co, salesIn(co, period(c.query("payment_period"), from, to)));
        double paidPlusCredit = payment[3] + payment[4];
        return Rec.of("overview_period", overviewPeriod, "overview_date_label", dateLabel, "overview", overview,
                "sales_trend", trend, "top_retailers", ranked(retailers), "top_products", ranked(products),
                "payment_breakdown", Rec.of("credit_amount", money(payment[4]),
                        "credit_percent", paidPlusCredit == 0 ? 0.0 : money(payment[4] * 100 / paidPlusCredit),
                        "paid_amount", money(payment[3]),
                        "paid_percent", paidPlusCredit == 0 ? 0.0 : money(payment[3] * 100 / paidPlusCredit)));
    }

    /** Amount, count, pieces, paid, pending and discount of the sales. */
    private static double[] sums(Company co, List<Rec> sales) {
        double[] s = new double[6];
        for (Rec sale : sales) {
            s[0] += total(sale);
            s[1]++;
            s[2] += pieces(sale);
            s[4] += remaining(co, sale);
            s[3] += total(sale) - remaining(co, sale);
            s[5] += sale.d("discount");
        }
        return s;
    }

    private static List<Rec> ranked(Map<String, double[]> groups) {
        double all = 0;
        for (double[] g : groups.values()) {
            all += g[2];
        }
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<String, double[]> g : groups.entrySet()) {
            double[] v = g.getValue();
            out.add(Rec.of("name", g.getKey(), "sales_count", (int) v[0], "pieces_count", (int) v[1], "total_amount", money(v[2]),
                    "share_percent", all == 0 ? 0.0 : money(v[2] * 100 / all)));
        }
        out.sort(Comparator.comparingDouble((Rec r) -> r.d("total_amount")).reversed());
        return out.size() > 5 ? new ArrayList<>(out.subList(0, 5)) : out;
    }
}
