package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Changed answers of the backend stand-in (Backend), for tests and demonstrations of the app's
 * other paths: for a path that ends with a given text, the next N answers are either refused
 * (a server error) or changed by merging a JSON object into them (e.g. a geo-blocked startup
 * file, a higher minimum version). The changes are kept in the JVM's system properties (JDK types
 * only), so the server sees them whichever class loader set them (Robolectric loads the tests'
 * classes in its own loaders).
 */
public final class Answers {

    private static final String KEY = "backend.answers";
    private static final String REFUSE = "refuse";

    private Answers() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String[]> changes() {
        Object map = System.getProperties().computeIfAbsent(KEY, key -> new ConcurrentHashMap<String, String[]>());
        return (Map<String, String[]>) map;
    }

    /** The next `times` answers to paths ending with pathEnd are refused (server error). */
    public static void refuse(String pathEnd, int times) {
        changes().put(pathEnd, new String[] {String.valueOf(times), REFUSE});
    }

    /**
     * The next `times` answers to paths ending with pathEnd get the members of the JSON object
     * `merge` (objects are merged member by member, other values replaced).
     */
    public static void change(String pathEnd, String merge, int times) {
        changes().put(pathEnd, new String[] {String.valueOf(times), merge});
    }

    public static void clear() {
        changes().clear();
    }

    /** The answer to path: body as it is, or as a set change makes it. */
    static JsonElement apply(String path, JsonElement body) {
        Map<String, String[]> changes = changes();
        for (Map.Entry<String, String[]> entry : changes.entrySet()) {
            if (!path.endsWith(entry.getKey())) {
                continue;
            }
            String change;
            synchronized (changes) {
                String[] value = entry.getValue();
                int times = Integer.parseInt(value[0]);
                if (times <= 0) {
                    continue;
                }
                value[0] = String.valueOf(times - 1);
                change = value[1];
            }
            if (REFUSE.equals(change)) {
                throw new IllegalStateException("Refused: " + path);
            }
            JsonElement copy = body == null ? new JsonObject() : body.deepCopy();
            merge(copy, JsonParser.parseString(change));
            return copy;
        }
        return body;
    }

    private static void merge(JsonElement target, JsonElement change) {
        if (!target.isJsonObject() || !change.isJsonObject()) {
            return;
        }
        JsonObject into = target.getAsJsonObject();
        for (Map.Entry<String, JsonElement> member : change.getAsJsonObject().entrySet()) {
            JsonElement current = into.get(member.getKey());
            if (current != null && current.isJsonObject() && member.getValue().isJsonObject()) {
                merge(current, member.getValue());
            } else {
                into.add(member.getKey(), member.getValue());
            }
        }
    }
}
