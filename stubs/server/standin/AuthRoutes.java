/*
 * Registers the account, company, billing and app-setting routes in its constructor, and the
 * handlers read and change the server's shared companies, sessions and OTP map. Sign-in finds the
 * user by email, plus the company slug when the email is in several companies. It then checks the
 * password and whether the company is blocked, and stores a random UUID token in the sessions map.
 * Logout and password reset remove sessions. Password reset and app-lock recovery check an OTP
 * that a forgot route stored earlier, keyed by the trimmed lower-case email.
 */
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend: sign-in and account (auth/...), the company's status
 * and profile, support, subscription, billing and payment proofs, app update, maintenance,
 * branding, permissions and the app-lock PIN reset. A company starts unapproved and unpaid; no
 * route grants access (a payment proof stays pending).
 */
final class AuthRoutes extends Area {
    // The paths of AuthApi, CompanyApi and MobileApi (the notes' proposals), in one place.
    static final String LOGIN = "mobile/auth/login";
    static final String REGISTER = "mobile/auth/register";
    static final String BUSINESS_TYPES = "mobile/auth/business-types";
    static final String FORGOT_PASSWORD = "mobile/auth/forgot-password";
    static final String VERIFY_FORGOT_OTP = "mobile/auth/forgot-password/verify-otp";
    static final String RESET_PASSWORD = "mobile/auth/reset-password";
    static final String LOGOUT = "mobile/auth/logout";
    static final String COMPANY_STATUS = "mobile/company/status";
    static final String COMPANY_PROFILE = "mobile/company/profile";
    static final String SUPPORT_CENTER = "mobile/support-center";
    static final String SUBSCRIPTION = "mobile/subscription";
    static final String INVOICES = "mobile/subscription/invoices";
    static final String PAYMENT_METHODS = "mobile/payment-methods";
    static final String PAYMENT_METHOD = "mobile/payment-methods/{id}";
    static final String PAYMENT_METHOD_DELETE = "mobile/payment-methods/{id}/delete";
    static final String PAYMENT_METHOD_DEFAULT = "mobile/payment-methods/{id}/default";
    static final String QR_CONFIG = "mobile/payments/qr-config";
    static final String QR_SUBMISSIONS = "mobile/payments/qr-submissions";
    static final String APP_UPDATE = "mobile/app-update";
    static final String MAINTENANCE = "mobile/maintenance";
    static final String BRANDING = "mobile/branding";
    static final String PERMISSIONS = "mobile/permissions";
    static final String APP_LOCK_FORGOT_PIN = "mobile/app-lock/forgot-pin";
    static final String APP_LOCK_VERIFY_OTP = "mobile/app-lock/verify-otp";

    private static final String[] MODULES = {"car_brand", "car_model", "catalog_node", "seat_cover",
            "seat_cover_category", "manufacturer", "matting", "stock", "piece_rate", "sale", "retailer", "employee",
            "expense"};
    private final SecureRandom random = new SecureRandom();

    AuthRoutes(StandInServer s) {
        super(s);
        s.route("POST", LOGIN, this::login);
        s.route("POST", REGISTER, this::register);
        s.route("GET", BUSINESS_TYPES, c -> List.of(
                Rec.of("slug", "seat_cover", "name", "Seat cover", "name_hi", "सीट कवर"),
                Rec.of("slug", "car_accessories", "name", "Car accessories", "name_hi", "कार एक्सेसरीज़")));
        s.route("POST", FORGOT_PASSWORD, c -> {
            Company.User user = account(c);
            issueOtp(user.email);
            return Rec.of("email", user.email);
        });
        s.route("POST", VERIFY_FORGOT_OTP, c -> {
            Company.User user = account(c);
            checkOtp(user.email, c.required("otp"));
            return Rec.of("email", user.email);
        });
        s.route("POST", RESET_PASSWORD, this::resetPassword);
        s.route("POST", LOGOUT, c -> {
            Company.User user = s.user(c);
            if (Boolean.TRUE.equals(c.flag("all_devices"))) {
                s.sessions.values().removeIf(u -> u == user);
            } else {
                s.sessions.remove(c.token());
            }
            return null;
        });
        s.route("GET", COMPANY_STATUS, c -> {
            Company.User user = s.user(c);
            return Rec.of("company", user.company.json(), "user", user.json());
        });
        s.route("GET", COMPANY_PROFILE, c -> s.company(c).json());
        s.route("POST", COMPANY_PROFILE, c -> {
            Company company = s.company(c);
            company.name = c.required("name");
            company.phone = c.text("phone");
            company.address = c.text("address");
            return company.json();
        });
        s.route("GET", SUPPORT_CENTER, c -> {
            s.user(c);
            return new Rec(s.supportCenter);
        });
        s.route("GET", SUBSCRIPTION, c -> {
            Company company = s.company(c);
            return Rec.of("subscription", company.json().get("subscription"), "cards", plans());
        });
        s.route("GET", INVOICES, c -> {
            Company company = s.company(c);
            String from = queryDate(c, "from_date");
            String to = queryDate(c, "to_date");
            String status = c.query("status");
            List<Rec> out = new ArrayList<>();
            for (Rec invoice : newestFirst(company.where("invoices", r -> inRange(r.s("issued_at"), from, to)
                    && (status.isEmpty() || status.equals("all") || status.equals(r.s("status")))), "issued_at")) {
                out.add(invoice);
            }
            return out;
        });
        s.route("GET", PAYMENT_METHODS, c -> paymentMethods(s.company(c)));
        s.route("POST", PAYMENT_METHODS, c -> savePaymentMethod(c, s.company(c), null));
        s.route("POST", PAYMENT_METHOD_DELETE, c -> {
            Company company = s.company(c);
            Rec method = company.find("payment_methods", c.id("id"), "Payment method not found.");
            company.table("payment_methods").remove(method.i("id"));
            if (method.b("is_default")) {
                company.table("payment_methods").values().stream().findFirst().ifPresent(r -> r.put("is_default", true));
            }
            return null;
        });
        s.route("POST", PAYMENT_METHOD_DEFAULT, c -> {
            Company company = s.company(c);
            Rec method = company.find("payment_methods", c.id("id"), "Payment method not found.");
            company.table("payment_methods").values().forEach(r -> r.put("is_default", r == method));
            return paymentMethod(method);
        });
        s.route("POST", PAYMENT_METHOD, c -> {
            Company company = s.company(c);
            return savePaymentMethod(c, company, company.find("payment_methods", c.id("id"), "Payment method not found."));
        });
        s.route("GET", QR_CONFIG, c -> {
            s.company(c);
            return Rec.of("enabled", true, "qr_image_url", "https://pay.carocushion.example/qr/carocushion-upi.png", "account_name", "CaroCushion Software",
                    "upi_id", "carocushion@upi", "instructions", "Pay the plan amount, then submit the UTR number "
                            + "and a screenshot. Your plan starts once the payment is verified.");
        });
        s.route("POST", QR_SUBMISSIONS, c -> {
            Company company = s.company(c);
            String reference = c.required("reference");
            double amount = positive(c, "total_amount");
            Integer planId = c.integer("document_type");
            String plan = null;
            for (Rec card : plans()) {
                if (card.is("id", planId)) {
                    plan = card.s("name");
                }
            }
            Rec submission = company.insert("qr_submissions", Rec.of("status", "pending",
                    "status_label", "Pending review", "amount", amount, "amount_label", String.format(Locale.ROOT, "₹%.2f", amount),
                    "utr_number", reference, "plan_name", plan, "submitted_at", now(), "reviewed_at", null,
                    "review_note", null, "_notes", c.text("notes")));
            for (StandInServer.Upload upload : c.files.values()) {
                submission.put("_screenshot_" + submission.size(), s.store(upload));
            }
            return submission;
        });
        s.route("GET", QR_SUBMISSIONS, c -> newestFirst(new ArrayList<>(s.company(c).table("qr_submissions").values()), "submitted_at"));
        s.route("GET", APP_UPDATE, c -> s.appUpdate);
        // While maintenance is on, every route but the app update answers 503 (see StandInServer).
        s.route("GET", MAINTENANCE, c -> Rec.of("maintenance", false));
        s.route("GET", BRANDING, c -> Rec.of("app_name", s.company(c).name, "app_logo_url", null,
                "horizontal_logo_url", null, "splash", Rec.of("logo_url", null),
                "super_admin_branding", Rec.of("logo_url", null), "updated_at", null));
        s.route("GET", PERMISSIONS, c -> permissions(s.user(c)));
        s.route("POST", APP_LOCK_FORGOT_PIN, c -> {
            s.company(c);
            Company.User user = s.user(c);
            issueOtp(user.email);
            return Rec.of("email_masked", user.email.replaceAll("(?<=.).(?=[^@]*.@)", "*"));
        });
        s.route("POST", APP_LOCK_VERIFY_OTP, c -> {
            Company.User user = s.user(c);
            checkOtp(user.email, c.required("otp"));
            return Rec.of("pin_reset_allowed", true);
        });
    }

    private Object login(StandInServer.Call c) throws StandInServer.Failure {
        c.required("email");
        String password = c.required("password");
        Company.User user = account(c);
        if (!user.password.equals(password)) {
            throw new StandInServer.Failure(401, "These credentials do not match our records.");
        }
        Company company = user.company;
        if (company.blocked()) {
            throw new StandInServer.Failure(403, "Your company account is " + company.status + ".",
                    Rec.of("company_status", company.status));
        }
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, user);
        return Rec.of("token", token, "user", user.json(), "company", company.json(),
                "verification_pending", company.status.equals("pending"), "business_access", company.businessAccess(),
                "permission_keys", permissions(user).get("permission_keys"));
    }

    private Object register(StandInServer.Call c) throws StandInServer.Failure {
        String companyName = c.required("company_name");
        String name = c.required("name");
        String email = c.required("email");
        String password = c.required("password");
        c.required("password_confirmation");
        String businessType = c.required("business_type");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StandInServer.Failure(422, "The email must be a valid email address.");
        }
        if (password.length() < 8) {
            throw new StandInServer.Failure(422, "The password must be at least 8 characters.");
        }
        if (!password.equals(c.body.get("password_confirmation").getAsString())) {
            throw new StandInServer.Failure(422, "The password confirmation does not match.");
        }
        if (!businessType.equals("seat_cover") && !businessType.equals("car_accessories")) {
            throw new StandInServer.Failure(422, "The selected business type is invalid.");
        }
        String base = companyName.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        String slug = base.isEmpty() ? "company" : base;
        for (int n = 2; server.companies.containsKey(slug); n++) {
            slug = base + "-" + n;
        }
        Company company = server.newCompany(companyName, slug);
        company.email = c.text("company_email") == null ? email : c.text("company_email");
        company.phone = c.text("company_phone");
        company.address = c.text("company_address");
        company.businessType = businessType;
        Company.User user = server.addUser(company, name, email, password, true);
        return Rec.of("company", company.json(), "user", user.json());
    }

    private Object resetPassword(StandInServer.Call c) throws StandInServer.Failure {
        Company.User user = account(c);
        String otp = c.required("otp");
        String password = c.required("password");
        c.required("password_confirmation");
        if (password.length() < 8) {
            throw new StandInServer.Failure(422, "The password must be at least 8 characters.");
        }
        if (!password.equals(c.body.get("password_confirmation").getAsString())) {
            throw new StandInServer.Failure(422, "The password confirmation does not match.");
        }
        checkOtp(user.email, otp);
        server.otps.remove(key(user.email));
        user.password = password;
        server.sessions.values().removeIf(u -> u == user);
        return null;
    }

    /**
     * The user of the body's email and optional company slug: 422 asking for the slug when the
     * email belongs to several companies, 422 when there is no such account.
     */
    private Company.User account(StandInServer.Call c) throws StandInServer.Failure {
        String email = c.required("email");
        String slug = c.text("company_slug");
        List<Company.User> found = new ArrayList<>();
        for (Company company : server.companies.values()) {
            for (Company.User user : company.users) {
                if (user.email.equalsIgnoreCase(email) && (slug == null || company.slug.equalsIgnoreCase(slug))) {
                    found.add(user);
                }
            }
        }
        if (found.isEmpty()) {
            throw new StandInServer.Failure(422, slug == null ? "We could not find an account with that email address."
                    : "We could not find that account in this company.");
        }
        if (found.size() > 1) {
            throw new StandInServer.Failure(422, "This email belongs to several companies. Please enter your company code.",
                    Rec.of("requires_company_slug", true));
        }
        return found.get(0);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private void issueOtp(String email) {
        server.otps.put(key(email), String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
    }

    private void checkOtp(String email, String otp) throws StandInServer.Failure {
        if (!otp.trim().equals(server.otps.get(key(email)))) {
            throw new StandInServer.Failure(422, "The OTP is invalid or has expired.");
        }
    }

    /** The user's permissions: an admin may do everything, other users may view and create. */
    private static Rec permissions(Company.User user) {
        Map<String, Rec> permissions = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>();
        for (String module : MODULES) {
            Rec actions = new Rec();
            for (String action : new String[] {"create", "edit", "delete", "set_cover", "duplicate", "out_of_stock",
                    "show_stock_management", "show_manufacturer", "show_section", "view", "manage"}) {
                boolean allowed = user.admin || action.equals("view") || action.equals("create");
                actions.put(action, allowed);
                if (allowed) {
                    keys.add(module + "." + action);
                }
            }
            permissions.put(module, Rec.of("label", label(module), "actions", actions));
        }
        return Rec.of("permissions", permissions, "permission_keys", keys, "demo_catalog_readonly", false);
    }

    private static List<Rec> plans() {
        return List.of(
                Rec.of("id", 1, "name", "Monthly", "price", 499.0, "original_price", null, "currency", "INR",
                        "billing_cycle", "monthly", "save_percent", null, "max_users", 3,
                        "features", List.of("Catalog and stock", "Sales and retailers"), "module_access",
                        List.of("catalog", "sales", "retailers"), "is_most_popular", false),
                Rec.of("id", 2, "name", "Quarterly", "price", 1299.0, "original_price", 1497.0, "currency", "INR",
                        "billing_cycle", "quarterly", "save_percent", 13, "max_users", 5,
                        "features", List.of("Everything in Monthly", "Employees and expenses"), "module_access",
                        List.of("catalog", "sales", "retailers", "employees", "expenses"), "is_most_popular", true),
                Rec.of("id", 3, "name", "Yearly", "price", 4999.0, "original_price", 5988.0, "currency", "INR",
                        "billing_cycle", "yearly", "save_percent", 17, "max_users", 10,
                        "features", List.of("Everything in Quarterly", "Priority support"), "module_access",
                        List.of("catalog", "sales", "retailers", "employees", "expenses"), "is_most_popular", false));
    }

    /** The methods the manage-payment screen offers: card brands, and UPI or wallet accounts. */
    private static final java.util.Set<String> CARD_TYPES = java.util.Set.of(
            "card", "visa", "mastercard", "rupay", "amex", "diners", "discover", "apple_pay");
    private static final java.util.Set<String> ACCOUNT_TYPES = java.util.Set.of(
            "upi", "paypal", "amazon_pay", "skrill", "google_pay");

    private static List<Rec> paymentMethods(Company company) {
        List<Rec> out = new ArrayList<>();
        for (Rec method : company.table("payment_methods").values()) {
            out.add(paymentMethod(method));
        }
        return out;
    }

    private static Rec paymentMethod(Rec m) {
        boolean card = CARD_TYPES.contains(m.s("type"));
        String expiry = m.get("expiry_month") == null ? null
                : String.format(Locale.ROOT, "%02d/%02d", m.i("expiry_month"), m.i("expiry_year") % 100);
        return Rec.of("id", m.i("id"), "type", m.s("type"), "type_label", card ? "Card" : m.s("type").equals("upi") ? "UPI" : m.s("type"),
                "holder_name", m.s("holder_name"), "last_four", m.s("last_four"), "expiry_month", m.get("expiry_month"),
                "expiry_year", m.get("expiry_year"), "expiry_label", expiry, "account_id", m.s("account_id"),
                "is_default", m.b("is_default"),
                "display_title", card ? "Card ending " + m.s("last_four") : m.s("account_id"),
                "display_subtitle", card ? (expiry == null ? "" : "Expires " + expiry) : m.s("type").equals("upi") ? "UPI" : "");
    }

    private Object savePaymentMethod(StandInServer.Call c, Company company, Rec existing) throws StandInServer.Failure {
        String type = c.required("type").toLowerCase(Locale.ROOT);
        Rec m = existing == null ? new Rec() : existing;
        m.put("type", type);
        m.put("holder_name", c.text("holder_name"));
        if (CARD_TYPES.contains(type)) {
            String number = c.text("card_number") == null ? "" : c.text("card_number").replaceAll("\\D", "");
            if (existing == null || !number.isEmpty()) {
                if (number.length() < 12 || number.length() > 19) {
                    throw new StandInServer.Failure(422, "The card number is invalid.");
                }
                m.put("last_four", number.substring(number.length() - 4));
            }
            Integer month = c.integer("expiry_month");
            Integer year = c.integer("expiry_year");
            if (month == null || year == null || month < 1 || month > 12) {
                throw new StandInServer.Failure(422, "The expiry date is invalid.");
            }
            m.put("expiry_month", month);
            m.put("expiry_year", year < 100 ? 2000 + year : year);
            m.put("account_id", null);
        } else if (ACCOUNT_TYPES.contains(type)) {
            m.put("account_id", c.required("account_id"));
            m.put("last_four", null);
            m.put("expiry_month", null);
            m.put("expiry_year", null);
        } else {
            throw new StandInServer.Failure(422, "The selected type is invalid.");
        }
        boolean makeDefault = Boolean.TRUE.equals(c.flag("is_default")) || company.table("payment_methods").isEmpty();
        Rec stored = existing == null ? company.insert("payment_methods", m) : m;
        if (makeDefault) {
            company.table("payment_methods").values().forEach(r -> r.put("is_default", r == stored));
        } else {
            stored.putIfAbsent("is_default", false);
        }
        return paymentMethod(stored);
    }
}
