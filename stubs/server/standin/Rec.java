package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: one stored record, kept under the JSON field names
 * the app reads. Keys starting with "_" are the server's own bookkeeping and are never sent.
 */
final class Rec extends LinkedHashMap<String, Object> {

    Rec() {
    }

    Rec(Map<String, Object> from) {
        super(from);
    }

    /** A record from alternating keys and values. */
    static Rec of(Object... keysAndValues) {
        Rec rec = new Rec();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            rec.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return rec;
    }

    Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    Integer intOrNull(String key) {
        Object v = get(key);
        return v == null ? null : ((Number) v).intValue();
    }

    int i(String key) {
        Integer v = intOrNull(key);
        return v == null ? 0 : v;
    }

    double d(String key) {
        Object v = get(key);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    String s(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    boolean b(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    /** Whether this record's key holds the given id. */
    boolean is(String key, Integer id) {
        return id != null && id.equals(intOrNull(key));
    }

    /** A copy with only the given keys, in their order. */
    Rec pick(String... keys) {
        Rec out = new Rec();
        for (String key : keys) {
            out.put(key, get(key));
        }
        return out;
    }

    /** Writes a record without its "_" keys. */
    static final class Serializer implements JsonSerializer<Rec> {
        @Override
        public JsonElement serialize(Rec rec, Type type, JsonSerializationContext context) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, Object> e : rec.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    out.add(e.getKey(), context.serialize(e.getValue()));
                }
            }
            return out;
        }
    }
}
