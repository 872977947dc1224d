/*
 * Shares two static lists across requests, guarded by the class lock that route and entries take,
 * so an entry can name only an image handed out by an earlier upload (birthday-1.jpg,
 * birthday-2.jpg, …, never removed). Form pairs without '=' or with an empty key are dropped; a
 * repeated key keeps its last value.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The birthdays service of the backend stand-in (Backend routes birthdays/... here): a photo upload
 * (form field qqfile, base64) answered with the name it is stored under, and an entry (form
 * fields) that needs every field, a valid e-mail and a photo uploaded before. Entries are kept in
 * memory (entries()).
 */
final class Birthdays {

    private static final List<Map<String, String>> ENTRIES = new ArrayList<>();
    private static final List<String> IMAGES = new ArrayList<>();

    private Birthdays() {
    }

    static synchronized List<Map<String, String>> entries() {
        return new ArrayList<>(ENTRIES);
    }

    /** The answer to birthdays/{rest}, or null for no such endpoint. */
    static synchronized JsonElement route(HttpExchange ex, String rest) throws IOException {
        Map<String, String> form = form(ex);
        JsonObject answer = new JsonObject();
        if (rest.equals("upload-image")) {
            String image = form.get("qqfile");
            answer.addProperty("success", image != null && !image.isEmpty());
            if (image != null && !image.isEmpty()) {
                String name = "birthday-" + (IMAGES.size() + 1) + ".jpg";
                IMAGES.add(name);
                answer.addProperty("imageName", name);
            }
            return answer;
        }
        if (rest.equals("entry")) {
            for (String field : new String[] {"name", "dateOfBirth", "parentsName", "phoneNumber", "email", "imageName"}) {
                if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                    return status("2000", "The " + field + " field is required.");
                }
            }
            if (!form.get("email").contains("@")) {
                return status("2000", "The email must be a valid email address.");
            }
            if (!IMAGES.contains(form.get("imageName"))) {
                return status("2000", "The photo was not uploaded.");
            }
            ENTRIES.add(form);
            return status("1000", "Entry received.");
        }
        return null;
    }

    private static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }
}
