package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend: retailers (the sales' customers), each one's ledger
 * of bills, statement and payments (allocated to bills, and entered in the expense book as money
 * received), and the collection report. Balances are computed from the opening balance, the sales
 * and the payments stored.
 */
final class RetailerRoutes extends Area {

    RetailerRoutes(StandInServer s) {
        super(s);
        // Fixed segments first: they also fit "mobile/retailers/{id}".
        s.route("GET", "mobile/retailers/payment-receivers", c -> ExpenseRoutes.users(s.business(c)));
        s.route("GET", "mobile/retailers/collection-report", this::collectionReport);
        s.route("GET", "mobile/retailers", c -> {
            Company co = s.business(c);
            String status = c.query("status");
            String type = c.query("type");
            String search = c.query("search");
            List<Rec> retailers = new ArrayList<>();
            for (Rec r : co.table("retailers").values()) {
                if ((status.isEmpty() || status.equals("all") || status.equals(r.s("status")))
                        && (type.isEmpty() || type.equals("all") || type.equals(r.s("type")))
                        && (contains(r.s("name"), search) || contains(r.s("mobile"), search))) {
                    retailers.add(view(co, r));
                }
            }
            retailers.sort((a, b) -> a.s("name").compareToIgnoreCase(b.s("name")));
            return Rec.of("retailers", retailers);
        });
        s.route("POST", "mobile/retailers", c -> {
            Company co = s.business(c);
            return view(co, save(c, co, null));
        });
        s.route("POST", "mobile/retailers/{id}", c -> {
            Company co = s.business(c);
            return view(co, save(c, co, co.find("retailers", c.id("id"), "Retailer not found.")));
        });
        s.route("POST", "mobile/retailers/{id}/delete", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            if (!co.where("sales", r -> r.is("customer_id", retailer.i("id"))).isEmpty()
                    || !co.where("retailer_payments", r -> r.is("customer_id", retailer.i("id"))).isEmpty()) {
                throw new StandInServer.Failure(422, "This retailer has sales or payments and cannot be deleted.");
            }
            co.table("retailers").remove(retailer.i("id"));
            return null;
        });
        s.route("GET", "mobile/retailers/{id}/ledger", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            String from = queryDate(c, "from_date");
            String to = queryDate(c, "to_date");
            List<Rec> bills = new ArrayList<>();
            for (Rec sale : newestFirst(sales(co, retailer), "sale_date")) {
                if (inRange(sale.s("sale_date"), from, to)) {
                    bills.add(bill(co, sale));
                }
            }
            Page page = new Page(bills, c.queryInt("page"), c.queryInt("per_page"), 20);
            return Rec.of("retailer", view(co, retailer), "summary", summary(co, retailer), "bills", page.items,
                    "pagination", page.pagination);
        });
        s.route("GET", "mobile/retailers/{id}/ledger/statement", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            return statement(co, retailer, queryDate(c, "from_date"), queryDate(c, "to_date"), c.query("sort"));
        });
        s.route("GET", "mobile/retailers/{id}/payments", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            List<Rec> payments = new ArrayList<>();
            for (Rec p : newestFirst(co.where("retailer_payments", r -> r.is("customer_id", retailer.i("id"))), "payment_date")) {
                payments.add(payment(co, p));
            }
            Page page = new Page(payments, c.queryInt("page"), c.queryInt("per_page"), 20);
            return Rec.of("retailer", view(co, retailer), "summary", summary(co, retailer), "payments", page.items,
                    "pagination", page.pagination);
        });
        s.route("POST", "mobile/retailers/{id}/payments", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            return Rec.of("payment", payment(co, savePayment(c, co, retailer, null)), "summary", summary(co, retailer));
        });
        s.route("POST", "mobile/retailers/{id}/payments/{paymentId}", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            Rec existing = retailerPayment(co, retailer, c.id("paymentId"));
            return Rec.of("payment", payment(co, savePayment(c, co, retailer, existing)), "summary", summary(co, retailer));
        });
        s.route("POST", "mobile/retailers/{id}/payments/{paymentId}/delete", c -> {
            Company co = s.business(c);
            Rec retailer = co.find("retailers", c.id("id"), "Retailer not found.");
            Rec payment = retailerPayment(co, retailer, c.id("paymentId"));
            co.table("allocations").values().removeIf(r -> r.is("payment_id", payment.i("id")));
            ExpenseRoutes.unlink(co, payment.intOrNull("expense_entry_id"));
            co.table("retailer_payments").remove(payment.i("id"));
            return null;
        });
    }

    private static List<Rec> sales(Company co, Rec retailer) {
        return co.where("sales", r -> r.is("customer_id", retailer.i("id")));
    }

    private static Rec retailerPayment(Company co, Rec retailer, int paymentId) throws StandInServer.Failure {
        Rec payment = co.table("retailer_payments").get(paymentId);
        if (payment == null || !payment.is("customer_id", retailer.i("id"))) {
            throw new StandInServer.Failure(404, "Payment not found.");
        }
        return payment;
    }

    /** Opening balance plus what was billed, less what was paid (at the sale, later, or settled). */
    private static double balance(Company co, Rec retailer) {
        double balance = retailer.d("opening_balance");
        for (Rec sale : sales(co, retailer)) {
            balance += SalesRoutes.total(sale) - SalesRoutes.paidAtSale(sale);
        }
        for (Rec p : co.where("retailer_payments", r -> r.is("customer_id", retailer.i("id")))) {
            balance -= p.d("amount") + p.d("settlement_discount");
        }
        return money(balance);
    }

    private static Rec summary(Company co, Rec retailer) {
        int bills = 0;
        int pieces = 0;
        double billed = 0;
        double paid = 0;
        for (Rec sale : sales(co, retailer)) {
            bills++;
            pieces += SalesRoutes.pieces(sale);
            billed += SalesRoutes.total(sale);
            paid += SalesRoutes.paidAtSale(sale);
        }
        for (Rec p : co.where("retailer_payments", r -> r.is("customer_id", retailer.i("id")))) {
            paid += p.d("amount");
        }
        double balance = balance(co, retailer);
        return Rec.of("total_bills", bills, "total_pieces", pieces, "total_billed_amount", money(billed),
                "total_paid_amount", money(paid), "ledger_balance", balance, "total_outstanding_udhaar", Math.max(0, balance),
                "customer_credit", Math.max(0, -balance), "opening_balance", retailer.d("opening_balance"));
    }

    /** The retailer as the app's RetailerItem reads it. */
    private static Rec view(Company co, Rec r) {
        Rec summary = summary(co, r);
        Rec last = null;
        for (Rec sale : Company.byDate(sales(co, r), "sale_date")) {
            last = sale;
        }
        double due = summary.d("total_outstanding_udhaar");
        return r.pick("id", "name", "mobile", "address", "type", "notes", "status", "opening_balance", "opening_balance_date")
                .with("total_sales_count", summary.i("total_bills")).with("total_pieces_sold", summary.i("total_pieces"))
                .with("total_sales_amount", summary.d("total_billed_amount")).with("ledger_balance", summary.d("ledger_balance"))
                .with("total_outstanding_udhaar", due).with("customer_credit", summary.d("customer_credit"))
                .with("total_due", due).with("balance_due", due).with("total_remaining_amount", due)
                .with("last_sale_date", last == null ? null : last.s("sale_date"))
                .with("last_invoice_label", last == null ? null : SalesRoutes.invoiceLabel(last));
    }

    private static Rec bill(Company co, Rec sale) {
        List<Rec> items = new ArrayList<>();
        for (Rec line : SalesRoutes.lines(sale)) {
            items.add(line.pick("id", "product_name", "quantity", "selling_price", "line_total"));
        }
        return Rec.of("sale_id", sale.i("id"), "sale_date", sale.s("sale_date"), "invoice_label", SalesRoutes.invoiceLabel(sale),
                "items", items, "total_amount", SalesRoutes.total(sale), "discount", sale.d("discount"),
                "amount_paid_now", money(SalesRoutes.paidAtSale(sale) + SalesRoutes.allocated(co, sale)),
                "balance_udhaar", SalesRoutes.remaining(co, sale),
                "payment_mode", sale.s("payment_mode"), "total_pieces", SalesRoutes.pieces(sale), "remarks", sale.s("remarks"),
                "created_at", sale.s("created_at"));
    }

    private Rec save(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String name = c.required("name");
        String type = c.text("type") == null ? (existing == null ? "retail" : existing.s("type")) : c.text("type");
        String status = c.text("status") == null ? (existing == null ? "active" : existing.s("status")) : c.text("status");
        if (!status.equals("active") && !status.equals("inactive")) {
            throw new StandInServer.Failure(422, "The selected status is invalid.");
        }
        Double opening = c.number("opening_balance");
        String openingDate = date(c, "opening_balance_date");
        Rec r = existing != null ? existing : co.insert("retailers", new Rec());
        r.put("name", name);
        r.put("mobile", c.text("mobile"));
        r.put("address", c.text("address"));
        r.put("type", type);
        r.put("notes", c.text("notes"));
        r.put("status", status);
        r.put("opening_balance", money(opening == null ? 0 : opening));
        r.put("opening_balance_date", openingDate);
        return r;
    }

    /** The payment as the app's RetailerPaymentItem reads it. */
    private static Rec payment(Company co, Rec p) {
        List<Rec> allocations = new ArrayList<>();
        double allocated = 0;
        for (Rec a : co.where("allocations", r -> r.is("payment_id", p.i("id")))) {
            Rec sale = co.table("sales").get(a.i("sale_id"));
            allocations.add(Rec.of("id", a.i("id"), "sale_id", a.i("sale_id"), "invoice_number",
                    sale == null ? null : sale.s("invoice_number"), "allocated_amount", a.d("allocated_amount")));
            allocated += a.d("allocated_amount");
        }
        return Rec.of("id", p.i("id"), "customer_id", p.i("customer_id"), "payment_number", p.s("payment_number"),
                "sale_id", p.intOrNull("sale_id"), "amount", p.d("amount"), "settlement_discount", p.d("settlement_discount"),
                "allocated_amount", money(allocated),
                "unallocated_amount", money(Math.max(0, p.d("amount") + p.d("settlement_discount") - allocated)),
                "payment_mode", p.s("payment_mode"), "payment_date", p.s("payment_date"), "reference", null, "notes", p.s("notes"),
                "expense_entry_id", p.intOrNull("expense_entry_id"), "created_by_name", co.userName(p.intOrNull("_created_by")),
                "received_by_user_id", p.intOrNull("received_by_user_id"),
                "received_by_name", co.userName(p.intOrNull("received_by_user_id")), "allocations", allocations);
    }

    /**
     * Records a payment: the allocations given, else the named bill, else the oldest open bills
     * first, each at most what the bill still owes.
     */
    private Rec savePayment(StandInServer.Call c, Company co, Rec retailer, Rec existing) throws StandInServer.Failure {
        double amount = positive(c, "amount");
        String mode = c.required("payment_mode");
        String date = date(c, "payment_date");
        if (date == null) {
            throw new StandInServer.Failure(422, "The payment date field is required.");
        }
        double discount = c.number("settlement_discount") == null ? 0 : c.number("settlement_discount");
        if (discount < 0) {
            throw new StandInServer.Failure(422, "The settlement discount must be at least 0.");
        }
        Integer receivedBy = c.integer("received_by_user_id");
        if (receivedBy != null && co.user(receivedBy) == null) {
            throw new StandInServer.Failure(404, "User not found.");
        }
        Integer saleId = c.integer("sale_id");
        if (saleId != null && (co.table("sales").get(saleId) == null || !co.table("sales").get(saleId).is("customer_id", retailer.i("id")))) {
            throw new StandInServer.Failure(422, "The selected sale does not belong to this retailer.");
        }
        // Owed per bill, as if this payment's own allocations were not there.
        List<Rec> open = new ArrayList<>();
        for (Rec sale : Company.byDate(sales(co, retailer), "sale_date")) {
            double own = 0;
            for (Rec a : co.where("allocations", r -> existing != null && r.is("payment_id", existing.i("id")) && r.is("sale_id", sale.i("id")))) {
                own += a.d("allocated_amount");
            }
            open.add(Rec.of("sale_id", sale.i("id"), "owed", money(SalesRoutes.remaining(co, sale) + own)));
        }
        double available = amount + discount;
        List<Rec> allocations = new ArrayList<>();
        if (!array(c, "allocations").isEmpty()) {
            for (JsonElement element : array(c, "allocations")) {
                StandInServer.Call a = element(c, element);
                Integer allocSale = a.integer("sale_id");
                Double allocAmount = a.number("allocated_amount");
                Rec bill = null;
                for (Rec o : open) {
                    if (o.is("sale_id", allocSale)) {
                        bill = o;
                    }
                }
                if (bill == null) {
                    throw new StandInServer.Failure(422, "The selected sale does not belong to this retailer.");
                }
                if (allocAmount == null || allocAmount <= 0 || allocAmount > bill.d("owed") + 0.001) {
                    throw new StandInServer.Failure(422, "The allocated amount must be more than 0 and at most what the bill owes.");
                }
                available -= allocAmount;
                allocations.add(Rec.of("sale_id", allocSale, "allocated_amount", money(allocAmount)));
            }
            if (available < -0.001) {
                throw new StandInServer.Failure(422, "The allocations exceed the payment amount.");
            }
            // The settlement discount of a payment on a bill settles that bill too.
            if (saleId != null && discount > 0) {
                Rec named = null;
                for (Rec a : allocations) {
                    if (a.is("sale_id", saleId)) {
                        named = a;
                    }
                }
                if (named == null) {
                    named = Rec.of("sale_id", saleId, "allocated_amount", 0.0);
                    allocations.add(named);
                }
                for (Rec o : open) {
                    if (o.is("sale_id", saleId)) {
                        named.put("allocated_amount", money(Math.min(o.d("owed"), named.d("allocated_amount") + Math.min(discount, available))));
                    }
                }
            }
        } else {
            if (saleId != null) {
                open.removeIf(o -> !o.is("sale_id", saleId));
            }
            for (Rec o : open) {
                double part = Math.min(available, o.d("owed"));
                if (part > 0) {
                    allocations.add(Rec.of("sale_id", o.i("sale_id"), "allocated_amount", money(part)));
                    available -= part;
                }
            }
        }
        Rec p = existing != null ? existing : co.insert("retailer_payments", Rec.of("customer_id", retailer.i("id"),
                "payment_number", String.format(Locale.ROOT, "PAY-%04d", co.next("retailer_payment_number")),
                "_created_by", server.user(c).id));
        p.put("sale_id", saleId);
        p.put("amount", money(amount));
        p.put("settlement_discount", money(discount));
        p.put("payment_mode", mode);
        p.put("payment_date", date);
        p.put("notes", c.text("notes"));
        p.put("received_by_user_id", receivedBy != null ? receivedBy : server.user(c).id);
        co.table("allocations").values().removeIf(r -> r.is("payment_id", p.i("id")));
        List<String> invoices = new ArrayList<>();
        for (Rec a : allocations) {
            co.insert("allocations", a.with("payment_id", p.i("id")));
            invoices.add(co.table("sales").get(a.i("sale_id")).s("invoice_number"));
        }
        p.put("expense_entry_id", ExpenseRoutes.link(co, p.intOrNull("expense_entry_id"), Rec.of("entry_date", date,
                "amount", money(amount), "category", "self_sale",
                "description", "Customer Payment Received - " + retailer.s("name") + " (" + label(mode) + ")",
                "received_by_user_id", p.i("received_by_user_id"), "retailer_payment_id", p.i("id"),
                "payment_number", p.s("payment_number"), "reference_invoices", invoices,
                "lock_reason", "This entry belongs to a retailer payment; change the payment instead.",
                "_created_by", p.i("_created_by"))));
        return p;
    }

    private static Object statement(Company co, Rec retailer, String from, String to, String sort) {
        List<Rec> all = new ArrayList<>();
        for (Rec sale : sales(co, retailer)) {
            all.add(Rec.of("id", "sale-" + sale.i("id"), "entry_date", sale.s("sale_date"), "entry_at", sale.s("created_at"),
                    "created_at", sale.s("created_at"), "particulars", "Sale " + sale.s("invoice_number") + ": " + SalesRoutes.productSummary(sale),
                    "reference_type", "sale", "reference_id", sale.i("id"), "transaction_type", "debit",
                    "invoice_number", sale.s("invoice_number"), "payment_number", null, "payment_method", sale.s("payment_mode"),
                    "received_by_name", null, "debit", SalesRoutes.total(sale), "credit", 0.0, "_order", 0));
            if (SalesRoutes.paidAtSale(sale) > 0) {
                all.add(Rec.of("id", "sale-payment-" + sale.i("id"), "entry_date", sale.s("sale_date"), "entry_at", sale.s("created_at"),
                        "created_at", sale.s("created_at"), "particulars", "Paid at sale " + sale.s("invoice_number"),
                        "reference_type", "sale_payment", "reference_id", sale.i("id"), "transaction_type", "credit",
                        "invoice_number", sale.s("invoice_number"), "payment_number", null, "payment_method", sale.s("payment_mode"),
                        "received_by_name", null, "debit", 0.0, "credit", SalesRoutes.paidAtSale(sale), "_order", 1));
            }
        }
        for (Rec p : co.where("retailer_payments", r -> r.is("customer_id", retailer.i("id")))) {
            all.add(Rec.of("id", "payment-" + p.i("id"), "entry_date", p.s("payment_date"), "entry_at", p.s("created_at"),
                    "created_at", p.s("created_at"), "particulars", "Payment " + p.s("payment_number")
                            + (p.d("settlement_discount") > 0 ? " (incl. settlement discount " + p.d("settlement_discount") + ")" : ""),
                    "reference_type", "payment", "reference_id", p.i("id"), "transaction_type", "credit", "invoice_number", null,
                    "payment_number", p.s("payment_number"), "payment_method", p.s("payment_mode"),
                    "received_by_name", co.userName(p.intOrNull("received_by_user_id")), "debit", 0.0,
                    "credit", money(p.d("amount") + p.d("settlement_discount")), "_order", 2));
        }
        all.sort((a, b) -> {
            int byDate = a.s("entry_date").compareTo(b.s("entry_date"));
            return byDate != 0 ? byDate : a.s("created_at").compareTo(b.s("created_at")) != 0
                    ? a.s("created_at").compareTo(b.s("created_at")) : Integer.compare(a.i("_order"), b.i("_order"));
        });
        double balance = retailer.d("opening_balance");
        double opening = balance;
        double debit = 0;
        double credit = 0;
        List<Rec> entries = new ArrayList<>();
        for (Rec e : all) {
            balance = money(balance + e.d("debit") - e.d("credit"));
            e.put("balance", balance);
            if (!from.isEmpty() && e.s("entry_date").compareTo(from) < 0) {
                opening = balance;
            } else if (inRange(e.s("entry_date"), from, to)) {
                debit += e.d("debit");
                credit += e.d("credit");
                entries.add(e);
            }
        }
        if (sort.equalsIgnoreCase("desc")) {
            Collections.reverse(entries);
        }
        return Rec.of("retailer", view(co, retailer), "summary", Rec.of("opening_balance", money(opening),
                "total_debit", money(debit), "total_credit", money(credit), "closing_balance", money(opening + debit - credit)),
                "entries", entries);
    }

    private Object collectionReport(StandInServer.Call c) throws StandInServer.Failure {
        Company co = server.business(c);
        String from = queryDate(c, "from_date");
        String to = queryDate(c, "to_date");
        Integer customerId = c.queryInt("customer_id");
        Integer receivedBy = c.queryInt("received_by_user_id");
        String number = c.query("payment_number");
        List<Rec> rows = new ArrayList<>();
        double collected = 0;
        double allocated = 0;
        double unallocated = 0;
        for (Rec p : newestFirst(co.where("retailer_payments", r -> inRange(r.s("payment_date"), from, to)
                && (customerId == null || r.is("customer_id", customerId)) && (receivedBy == null || r.is("received_by_user_id", receivedBy))
                && contains(r.s("payment_number"), number)), "payment_date")) {
            Rec view = payment(co, p);
            List<String> invoices = new ArrayList<>();
            for (Object a : (List<?>) view.get("allocations")) {
                invoices.add(((Rec) a).s("invoice_number"));
            }
            Rec retailer = co.table("retailers").get(p.i("customer_id"));
            rows.add(Rec.of("id", p.i("id"), "payment_number", p.s("payment_number"), "payment_date", p.s("payment_date"),
                    "amount", p.d("amount"), "allocated_amount", view.d("allocated_amount"),
                    "unallocated_amount", view.d("unallocated_amount"), "customer_name", retailer == null ? null : retailer.s("name"),
                    "received_by_name", view.s("received_by_name"), "payment_mode", p.s("payment_mode"), "invoice_labels", invoices));
            collected += p.d("amount");
            allocated += view.d("allocated_amount");
            unallocated += view.d("unallocated_amount");
        }
        Page page = new Page(rows, c.queryInt("page"), c.queryInt("per_page"), 20);
        return Rec.of("total_collected", money(collected), "total_allocated", money(allocated),
                "total_unallocated", money(unallocated), "payment_count", rows.size(), "rows", page.items,
                "pagination", page.pagination);
    }
}
