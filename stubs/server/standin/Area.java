/*
 * Shared helpers for the route classes. Each subclass keeps the server it was built with and uses
 * these static helpers for several jobs: stamping local dates and UTC times, rounding money to two
 * places half-up, and reading yyyy-MM-dd dates from bodies and queries (422 on a bad date). They
 * also filter by date range or by case-insensitive text, and cut a list into one page with its
 * pagination record.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend: what the areas' routes share (the server, dates,
 * money, paging and reading bodies).
 */
abstract class Area {
    final StandInServer server;

    Area(StandInServer server) {
        this.server = server;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A yyyy-MM-dd date of the body; null when absent, 422 when not a date. */
    static String date(StandInServer.Call call, String field) throws StandInServer.Failure {
        String t = call.text(field);
        return t == null ? null : checkDate(t, field);
    }

    static String checkDate(String value, String field) throws StandInServer.Failure {
        try {
            return LocalDate.parse(value.trim()).toString();
        } catch (DateTimeParseException e) {
            throw new StandInServer.Failure(422, "The " + field.replace('_', ' ') + " is not a valid date.");
        }
    }

    /** A date query parameter; "" when absent. */
    static String queryDate(StandInServer.Call call, String name) throws StandInServer.Failure {
        String v = call.query(name);
        return v.isEmpty() ? "" : checkDate(v, name);
    }

    /** Whether a yyyy-MM-dd date lies in [from, to]; a blank bound is open. */
    static boolean inRange(String date, String from, String to) {
        if (date == null) {
            return false;
        }
        String d = date.length() > 10 ? date.substring(0, 10) : date;
        return (from == null || from.isEmpty() || d.compareTo(from) >= 0) && (to == null || to.isEmpty() || d.compareTo(to) <= 0);
    }

    static boolean contains(String text, String search) {
        return search.isEmpty() || (text != null && text.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)));
    }

    /** A required amount above zero. */
    static double positive(StandInServer.Call call, String field) throws StandInServer.Failure {
        call.required(field);
        double v = call.number(field);
        if (v <= 0) {
            throw new StandInServer.Failure(422, "The " + field.replace('_', ' ') + " must be greater than 0.");
        }
        return v;
    }

    static JsonArray array(StandInServer.Call call, String field) {
        JsonElement v = call.body.get(field);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    /** One object of a body array, read like a body. */
    static StandInServer.Call element(StandInServer.Call call, JsonElement element) {
        JsonObject body = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        return new StandInServer.Call(call.path, call.query, body, call.files, null);
    }

    /** The page of a list, with its pagination record under {@code pagination}. */
    static final class Page {
        final List<Rec> items;
        final Rec pagination;

        Page(List<Rec> all, Integer page, Integer perPage, int defaultPerPage) {
            int per = perPage == null || perPage < 1 ? defaultPerPage : perPage;
            int current = page == null || page < 1 ? 1 : page;
            int from = Math.min(all.size(), (current - 1) * per);
            items = new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
            int last = Math.max(1, (all.size() + per - 1) / per);
            pagination = Rec.of("current_page", current, "last_page", last, "per_page", per, "total", all.size());
        }
    }

    static List<Rec> newestFirst(List<Rec> recs, String dateKey) {
        List<Rec> out = Company.byDate(recs, dateKey);
        Collections.reverse(out);
        return out;
    }

    static String label(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        String spaced = value.replace('_', ' ');
        return Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
    }
}
