/*
 * Stand-in for the app's backend services, which can't be had here: one small HTTP server on
 * 127.0.0.1 (JDK HttpServer) that answers every endpoint the app's Retrofit interfaces declare
 * (catalogue/metadata, EPG, streams and downloads, entitlements and heartbeat, analytics config,
 * MM auth v1/v3 and its web sign-in page, legacy email auth, purchases and rentals, radio
 * now-playing) with the shapes the
 * app's model classes read. Its catalogue and account store are the JSON files in
 * stubs/backend-data (system property backend.data). Accounts registered while it runs live in
 * memory only. The TV guide is laid out relative to the day it is asked for (each channel's
 * schedule repeats from midnight UTC), stream addresses serve a DASH manifest, and the heartbeats
 * received are recorded (GET entitlements/heartbeat?session_id= answers a session's positions) and
 * keep the account's resume list.
 *
 * Start: java -cp <classes:gson> backend.Backend [port]   (port default 8080, or -Dbackend.port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {

    private static Backend shared;

    /** Every heartbeat session opened since this server started, oldest first. */
    private final List<JsonObject> heartbeats = Collections.synchronizedList(new ArrayList<>());

    /** The day and start time of one airing, as it ends a programme's id ("prog-1-20261216-0600"). */
    private static final DateTimeFormatter AIRING = DateTimeFormatter.ofPattern("yyyyMMdd-HHmm").withZone(ZoneOffset.UTC);
    private static final java.util.regex.Pattern AIRING_ID = java.util.regex.Pattern.compile("(.+)-(\\d{8}-\\d{4})");

    private final HttpServer server;
    private final JsonObject catalogue;
    private final JsonArray accounts;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> deviceCodes = new ConcurrentHashMap<>();
    /** The fanscore access tokens handed to sign-ins of accounts whose registration is unfinished, each with its account id. */
    private final Map<String, String> continueTokens = new ConcurrentHashMap<>();
    /** The competition entries received since this server started, by competition id (kept in memory, as registrations are). */
    private final Map<String, JsonArray> competitionEntries = new ConcurrentHashMap<>();
    private final String apiKey;
    private final String signingKey;
    private final long tokenSeconds;

    /** An access token: whose it is and until when (epoch seconds) it is valid. */
    private static final class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** Thrown by a handler to answer with a status and an error body. */
    private static final class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private Backend(int port, Path dataDir) throws IOException {
        catalogue = read(dataDir.resolve("catalogue.json"));
        JsonObject store = read(dataDir.resolve("accounts.json"));
        accounts = store.getAsJsonArray("accounts");
        JsonObject keys = store.getAsJsonObject("keys");
        apiKey = keys.get("api_key").getAsString();
        signingKey = keys.get("signing_key").getAsString();
        tokenSeconds = keys.get("token_seconds").getAsLong();
        // Sessions issued before this start (kept in the store), e.g. an expired one and its
        // still valid refresh token.
        for (JsonElement e : store.getAsJsonArray("sessions")) {
            JsonObject s = e.getAsJsonObject();
            sessions.put(s.get("access_token").getAsString(),
                    new Session(s.get("user_id").getAsString(), Instant.parse(s.get("expires_at").getAsString()).getEpochSecond()));
            refreshTokens.put(s.get("refresh_token").getAsString(), s.get("user_id").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // The pictures the data names: each a file of the images folder, by its name, 404 for a name without one.
        server.createContext("/images/", ex -> {
            Path file = dataDir.resolve("images").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            send(ex, body.length > 0 ? 200 : 404, body.length > 0 ? java.net.URLConnection.guessContentTypeFromName(file.toString()) : "text/plain", body);
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        start(port);
        System.out.println("backend listening on http://127.0.0.1:" + port + "/");
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port, Paths.get(System.getProperty("backend.data", "stubs/backend-data")));
    }

    /**
     * Starts the server on the port once per JVM; if the port already answers, that server is
     * used.
     */
    public static synchronized void ensureRunning(int port) throws IOException {
        if (shared != null || isListening(port)) {
            return;
        }
        try {
            shared = start(port);
        } catch (BindException e) {
            if (!isListening(port)) {
                throw e;
            }
        }
    }

    /** The heartbeat sessions the shared server has opened, oldest first (none when not started here). */
    public static List<JsonObject> heartbeats() {
        Backend b = shared;
        if (b == null) {
            return Collections.emptyList();
        }
        synchronized (b.heartbeats) {
            return new ArrayList<>(b.heartbeats);
        }
    }

    private static boolean isListening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject read(Path path) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- request plumbing

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/media/") || ex.getRequestURI().getPath().startsWith("/licence/")) {
            media(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/policies/") || ex.getRequestURI().getPath().equals("/donate")) {
            policyPage(ex);
            return;
        }
        if (ex.getRequestURI().getPath().matches("/mm-auth/(login|register)") && ex.getRequestMethod().equals("GET") && query(ex).containsKey("flow")) {
            authPage(ex, ex.getRequestURI().getPath().endsWith("register"));
            return;
        }
        int status = 200;
        String out;
        try {
            JsonElement body = Answers.apply(ex.getRequestURI().getPath(), route(ex, ex.getRequestURI().getPath(), ex.getRequestMethod()));
            out = body == null ? "" : body.toString();
        } catch (HttpError e) {
            status = e.status;
            out = e.body.toString();
        } catch (RuntimeException e) {
            status = 500;
            out = error("server_error", String.valueOf(e)).toString();
        }
        send(ex, status, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A legal page the startup file's policy links name (policies/{terms,privacy,cookies}), or the donate page the
     * app's donate_url names (donate): a plain HTML page of its title and text.
     */
    private void policyPage(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        JsonObject page = p[0].equals("donate") ? catalogue.getAsJsonObject("donate_page")
                : p.length == 2 ? catalogue.getAsJsonObject("policy_pages").getAsJsonObject(p[1]) : null;
        byte[] body = (page == null ? "<html><body><h1>Not found</h1></body></html>"
                : "<html><head><title>" + str(page, "title") + "</title></head><body><h1>" + str(page, "title")
                + "</h1><p>" + str(page, "body") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", body);
    }

    /** Answers with the body (none when empty) of the given type and closes the exchange. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static JsonObject error(String field, String message) {
        JsonObject errors = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        errors.add(field, list);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("errors", errors);
        return o;
    }

    private static HttpError fail(int status, String field, String message) {
        return new HttpError(status, error(field, message));
    }

    /** The account API's error shape: each field error is an object with its text. */
    private static HttpError failText(int status, String field, String message) {
        JsonObject text = new JsonObject();
        text.addProperty("text", message);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("errors", wrap(field, text));
        return new HttpError(status, o);
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String text(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A JSON body, or a form body read as string fields. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String raw = text(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.trim().startsWith("{")) {
            return JsonParser.parseString(raw).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        if (type == null || type.contains("form") || !raw.isEmpty()) {
            form(raw).forEach(o::addProperty);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ---------------------------------------------------------------- accounts and tokens

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject accountByEmail(String email) {
        for (JsonElement e : accounts) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject accountById(String id) {
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id) || a.get("uuid").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject checkPassword(String email, String password) {
        JsonObject account = accountByEmail(email);
        if (account == null || password == null
                || !account.get("password_sha256").getAsString().equals(sha256(password))) {
            throw fail(401, "email", "These credentials do not match our records.");
        }
        return account;
    }

    private JsonObject issueTokens(JsonObject account) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        String userId = account.get("id").getAsString();
        sessions.put(access, new Session(userId, Instant.now().getEpochSecond() + tokenSeconds));
        refreshTokens.put(refresh, userId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", tokenSeconds);
        o.addProperty("token_expires_at", Instant.now().getEpochSecond() + tokenSeconds);
        o.addProperty("user_hash", sha256(account.get("uuid").getAsString()));
        o.addProperty("type", account.has("type") ? account.get("type").getAsString() : "standard");
        return o;
    }

    private static String bearer(String header) {
        if (header == null) {
            return null;
        }
        return header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
    }

    /** The account of a valid, unexpired access token, else a 401. */
    private JsonObject user(HttpExchange ex) {
        String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            throw fail(401, "token", "Unauthenticated.");
        }
        if (s.expiresAt <= Instant.now().getEpochSecond()) {
            throw fail(401, "token", "Token expired.");
        }
        return accountById(s.userId);
    }

    private static JsonObject publicUser(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : new String[] {"id", "uuid", "email", "name", "legacy_user_id", "email_verified", "created_at",
                "favourite_county", "favourite_team", "newsletter_opt_in", "marketing_opt_in",
                "contact_from_client_opt_in", "contact_from_sponsor_opt_in", "contact_from_supported_club_opt_in"}) {
            if (a.has(k)) {
                u.add(k, a.get(k));
            }
        }
        return u;
    }

    private JsonObject register(JsonObject req) {
        String email = str(req, "email");
        String password = str(req, "password");
        if (email == null || !email.contains("@")) {
            throw fail(422, "email", "The email must be a valid email address.");
        }
        if (password == null || password.length() < 6) {
            throw fail(422, "password", "The password must be at least 6 characters.");
        }
        if (accountByEmail(email) != null) {
            throw fail(422, "email", "The email has already been taken.");
        }
        JsonObject a = new JsonObject();
        String id = String.valueOf(1000 + accounts.size() + 1);
        a.addProperty("id", id);
        a.addProperty("uuid", "u-" + id);
        a.addProperty("email", email.trim());
        a.addProperty("name", str(req, "first_name") != null ? str(req, "first_name") : str(req, "name"));
        a.addProperty("password_sha256", sha256(password));
        a.addProperty("legacy_user_id", "AC-" + id);
        a.addProperty("email_verified", false);
        a.addProperty("created_at", Instant.now().toString());
        // The opt-ins the sign-up form asked for; the others start off.
        a.addProperty("marketing_opt_in", req.has("marketing_opt_in") && req.get("marketing_opt_in").getAsBoolean());
        for (String optIn : new String[] {"newsletter_opt_in", "contact_from_client_opt_in", "contact_from_sponsor_opt_in", "contact_from_supported_club_opt_in"}) {
            a.addProperty(optIn, false);
        }
        for (String list : new String[] {"subscriptions", "rentals", "watchlist", "resume", "referrals"}) {
            a.add(list, new JsonArray());
        }
        a.addProperty("referral_code", "REF" + id);
        accounts.add(a);
        return a;
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject item(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        java.util.regex.Matcher airing = id == null ? null : AIRING_ID.matcher(id);
        if (airing != null && airing.matches()) {
            JsonObject programme = item(airing.group(1));
            if (programme != null && programme.has("start_time")) {
                return airing(programme, java.time.LocalDateTime.parse(airing.group(2), DateTimeFormatter.ofPattern("yyyyMMdd-HHmm"))
                        .toInstant(ZoneOffset.UTC));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- TV guide

    /** A programme's length: its catalogue end_time minus start_time, in seconds. */
    private static long length(JsonObject programme) {
        return Instant.parse(str(programme, "end_time")).getEpochSecond() - Instant.parse(str(programme, "start_time")).getEpochSecond();
    }

    /** One airing of a programme: the programme starting at start, under an id naming the airing. */
    private static JsonObject airing(JsonObject programme, Instant start) {
        JsonObject o = programme.deepCopy();
        o.addProperty("id", str(programme, "id") + "-" + AIRING.format(start));
        o.addProperty("start_time", start.toString());
        o.addProperty("end_time", start.plusSeconds(length(programme)).toString());
        return o;
    }

    /** A channel's airings on a day (UTC): its schedule (epg_schedule) repeated from midnight until the day is full. */
    private List<JsonObject> channelDay(String channelId, LocalDate day) {
        List<JsonObject> airings = new ArrayList<>();
        JsonObject schedules = catalogue.getAsJsonObject("epg_schedule");
        JsonElement schedule = schedules == null ? null : schedules.get(channelId);
        if (schedule == null || schedule.getAsJsonArray().size() == 0) {
            return airings;
        }
        Instant start = day.atStartOfDay(ZoneOffset.UTC).toInstant();
        Instant end = start.plusSeconds(86400);
        while (start.isBefore(end)) {
            for (JsonElement id : schedule.getAsJsonArray()) {
                JsonObject programme = itemOr404(id.getAsString());
                airings.add(airing(programme, start));
                start = start.plusSeconds(length(programme));
                if (!start.isBefore(end)) {
                    break;
                }
            }
        }
        return airings;
    }

    /** The programme on now on a channel and the one after it. */
    private JsonArray nowNext(String channelId) {
        Instant now = Instant.now();
        LocalDate today = now.atOffset(ZoneOffset.UTC).toLocalDate();
        List<JsonObject> airings = channelDay(channelId, today.minusDays(1));
        airings.addAll(channelDay(channelId, today));
        airings.addAll(channelDay(channelId, today.plusDays(1)));
        JsonArray tiles = new JsonArray();
        for (JsonObject a : airings) {
            if (Instant.parse(str(a, "end_time")).isAfter(now) && tiles.size() < 2) {
                tiles.add(tile(a));
            }
        }
        return tiles;
    }

    private JsonObject itemOr404(String id) {
        JsonObject item = item(id);
        if (item == null) {
            throw fail(404, "id", "No content with id " + id);
        }
        return item;
    }

    /** A tile: the item without its seasons and related rows. */
    private JsonObject tile(JsonObject item) {
        JsonObject t = item.deepCopy();
        t.remove("seasons");
        t.remove("sections");
        return t;
    }

    /** A section whose tile ids are replaced by the tiles. */
    private JsonObject section(JsonObject s) {
        JsonObject out = s.deepCopy();
        if (catalogue.has("epg_schedule") && catalogue.getAsJsonObject("epg_schedule").has(str(s, "id"))) {
            out.add("tiles", nowNext(str(s, "id")));
            return out;
        }
        JsonArray tiles = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("tiles")) {
            JsonObject item = item(id.getAsString());
            if (item != null) {
                tiles.add(tile(item));
            }
        }
        out.add("tiles", tiles);
        return out;
    }

    private JsonObject sectionsFeed(String name) {
        JsonElement feed = catalogue.getAsJsonObject("sections").get(name);
        if (feed == null) {
            throw fail(404, "feed", "No section feed " + name);
        }
        JsonArray sections = new JsonArray();
        for (JsonElement s : feed.getAsJsonArray()) {
            sections.add(section(s.getAsJsonObject()));
        }
        JsonObject r = new JsonObject();
        r.add("sections", sections);
        r.add("service_messages", catalogue.get("service_messages"));
        return wrap("response", r);
    }

    private JsonObject show(String id) {
        JsonObject show = itemOr404(id).deepCopy();
        // A series' seasons and a film's related rows: sections whose tile ids become the tiles.
        for (String rows : new String[] {"seasons", "sections"}) {
            if (show.has(rows)) {
                JsonArray sections = new JsonArray();
                for (JsonElement s : show.getAsJsonArray(rows)) {
                    sections.add(section(s.getAsJsonObject()));
                }
                show.add(rows, sections);
            }
        }
        show.addProperty("content_uvid", id);
        return wrap("response", show);
    }

    /**
     * A day of the TV guide ("epg/{day...}" or "channels/{day...}"): one section per channel (its logo
     * the now/next feed's) with its airings on the yyyy-MM-dd day the address names (today when it names none).
     */
    private JsonObject dayGuide(String rest) {
        java.util.regex.Matcher day = java.util.regex.Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
                .matcher(URLDecoder.decode(rest, StandardCharsets.UTF_8));
        LocalDate date = day.find() ? LocalDate.parse(day.group()) : LocalDate.now(ZoneOffset.UTC);
        JsonArray sections = new JsonArray();
        JsonObject schedules = catalogue.getAsJsonObject("epg_schedule");
        if (schedules != null) {
            for (String channelId : schedules.keySet()) {
                List<JsonObject> airings = channelDay(channelId, date);
                JsonObject c = new JsonObject();
                c.addProperty("id", channelId);
                c.add("title", airings.isEmpty() ? null : airings.get(0).get("channel_name"));
                for (JsonElement s : catalogue.getAsJsonObject("sections").getAsJsonArray("epg-nocache/now-next")) {
                    if (channelId.equals(str(s.getAsJsonObject(), "id"))) {
                        c.add("logo_url", s.getAsJsonObject().get("logo_url"));
                    }
                }
                c.addProperty("display_type", "epg");
                JsonArray tiles = new JsonArray();
                airings.forEach(a -> tiles.add(tile(a)));
                c.add("tiles", tiles);
                sections.add(c);
            }
        }
        return wrap("response", wrap("sections", sections));
    }

    /** Items (not programmes or trailers) whose title, description or genres contain the query, ignoring case. */
    private JsonObject search(String q) {
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        JsonArray tiles = new JsonArray();
        if (!needle.isEmpty()) {
            for (JsonElement e : catalogue.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String hay = (str(item, "title") + " " + str(item, "description") + " "
                        + (item.has("genres") ? item.get("genres").toString() : "")).toLowerCase(Locale.ROOT);
                if (hay.contains(needle) && !"programme".equals(str(item, "type")) && !"trailer".equals(str(item, "type"))) {
                    tiles.add(tile(item));
                }
            }
        }
        JsonArray sections = new JsonArray();
        if (tiles.size() > 0) {
            JsonObject s = new JsonObject();
            s.addProperty("id", "search");
            s.addProperty("title", q);
            s.addProperty("display_type", "grid");
            s.add("tiles", tiles);
            sections.add(s);
        }
        return wrap("response", wrap("sections", sections));
    }

    /**
     * The guide with the radio flag (now/next and every day alike): one section per radio
     * station, whose one tile is the station, on air all the time.
     */
    private JsonObject radioGuide() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ("radio".equals(str(item, "type"))) {
                JsonObject station = new JsonObject();
                station.add("id", item.get("channel_id"));
                station.add("title", item.get("title"));
                station.addProperty("display_type", "epg");
                JsonArray tiles = new JsonArray();
                tiles.add(tile(item));
                station.add("tiles", tiles);
                sections.add(station);
            }
        }
        return wrap("response", wrap("sections", sections));
    }

    /**
     * The live events. An event with "starts_in_minutes" and "duration_minutes" is timed from now
     * (start_time and end_time filled in at each request), so an upcoming one stays to come.
     */
    private JsonObject liveEvents() {
        JsonObject s = new JsonObject();
        s.addProperty("id", "live-events");
        s.addProperty("title", "Live events");
        JsonArray events = new JsonArray();
        Instant now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        for (JsonElement e : catalogue.getAsJsonArray("live_events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            if (event.has("starts_in_minutes")) {
                Instant start = now.plusSeconds(60 * event.remove("starts_in_minutes").getAsLong());
                event.addProperty("start_time", start.toString());
                event.addProperty("end_time", start.plusSeconds(60 * event.remove("duration_minutes").getAsLong()).toString());
            }
            events.add(event);
        }
        s.add("tiles", events);
        JsonArray sections = new JsonArray();
        sections.add(s);
        return wrap("response", wrap("sections", sections));
    }

    /** The next episode of the same series after the given one, else 404. */
    private JsonObject playNext(String id) {
        JsonObject current = itemOr404(id);
        JsonObject series = current.has("series_id") ? item(str(current, "series_id")) : null;
        if (series == null) {
            throw fail(404, "id", "Nothing to play next");
        }
        boolean found = false;
        for (JsonElement season : series.getAsJsonArray("seasons")) {
            for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("tiles")) {
                if (found) {
                    JsonObject next = itemOr404(ep.getAsString());
                    JsonObject o = new JsonObject();
                    o.add("id", next.get("id"));
                    o.add("title", next.get("title"));
                    o.add("type", next.get("type"));
                    o.add("show_id", next.get("series_id"));
                    return o;
                }
                found = ep.getAsString().equals(id);
            }
        }
        throw fail(404, "id", "Nothing to play next");
    }

    // ---------------------------------------------------------------- streams

    /**
     * The stream token as the app signs it: SHA-256 (hex) of id + expiry + signing key, with the
     * expiry (epoch seconds) in the future.
     */
    private void checkStreamToken(HttpExchange ex, String signedId) {
        String expiry = ex.getRequestHeaders().getFirst("Token-Expiry");
        String token = ex.getRequestHeaders().getFirst("Token");
        if (expiry == null || token == null) {
            throw fail(403, "token", "Missing stream token.");
        }
        long exp;
        try {
            exp = Long.parseLong(expiry);
        } catch (NumberFormatException e) {
            throw fail(403, "token", "Bad token expiry.");
        }
        if (exp <= Instant.now().getEpochSecond()) {
            throw fail(403, "token", "Stream token expired.");
        }
        if (!sha256(signedId + expiry + signingKey).equalsIgnoreCase(token)) {
            throw fail(403, "token", "Invalid stream token.");
        }
    }

    /** Keeps a heartbeat: a POST opens a session, a PUT adds a position to its session. */
    private void record(JsonObject account, JsonObject req, String sessionId, boolean open) {
        long position = req.has("position") ? req.get("position").getAsLong() : 0;
        synchronized (heartbeats) {
            JsonObject session = null;
            for (JsonObject h : heartbeats) {
                if (h.get("session_id").getAsString().equals(sessionId)) {
                    session = h;
                }
            }
            if (session == null) {
                if (!open) {
                    throw fail(404, "session_id", "No heartbeat session " + sessionId);
                }
                session = new JsonObject();
                session.addProperty("session_id", sessionId);
                session.add("user_id", account.get("id"));
                session.add("content_id", req.get("content_id"));
                session.add("content_type", req.get("content_type"));
                session.add("positions", new JsonArray());
                heartbeats.add(session);
            }
            session.getAsJsonArray("positions").add(position);
            resume(account, str(session, "content_id"), position);
        }
    }

    /**
     * The account's resume list follows its heartbeats: an on-demand item (one with a duration, not a trailer)
     * is kept at the last position reported past its start, and leaves the list once a position
     * reaches its end.
     */
    private void resume(JsonObject account, String contentId, long position) {
        JsonObject item = contentId == null ? null : item(contentId);
        if (item == null || !item.has("duration") || "trailer".equals(str(item, "type")) || position <= 0) {
            return;
        }
        JsonArray list = account.getAsJsonArray("resume");
        JsonObject entry = null;
        for (JsonElement e : list) {
            if (contentId.equals(str(e.getAsJsonObject(), "id"))) {
                entry = e.getAsJsonObject();
            }
        }
        if (position >= item.get("duration").getAsLong()) {
            list.remove(entry);
            return;
        }
        if (entry == null) {
            entry = new JsonObject();
            for (String key : new String[] {"id", "title", "image", "type", "duration", "season", "episode"}) {
                if (item.has(key)) {
                    entry.add(key, item.get(key));
                }
            }
            list.add(entry);
        }
        entry.addProperty("resume_point", position);
    }

    /**
     * A heartbeat session of this account as recorded: user_id, content_id, content_type,
     * session_id and the positions reported (the opening position first).
     */
    private JsonObject recorded(JsonObject account, String sessionId) {
        synchronized (heartbeats) {
            for (JsonObject h : heartbeats) {
                if (h.get("session_id").getAsString().equals(sessionId) && h.get("user_id").equals(account.get("id"))) {
                    return h.deepCopy();
                }
            }
        }
        throw fail(404, "session_id", "No heartbeat session " + sessionId);
    }

    private JsonObject heartbeat() {
        return catalogue.getAsJsonObject("settings").getAsJsonObject("heartbeat_settings");
    }

    private JsonObject stream(HttpExchange ex, String contentId) {
        checkStreamToken(ex, contentId);
        JsonElement url = catalogue.getAsJsonObject("streams").get(contentId);
        JsonObject airing = url == null ? item(contentId) : null;
        if (airing != null && "programme".equals(str(airing, "type"))) {
            // A programme plays live on its channel's stream.
            url = catalogue.getAsJsonObject("streams").get(str(airing, "channel_id"));
        }
        if (url == null) {
            throw fail(404, "id", "No stream for " + contentId);
        }
        // The app sends no redeem call: the stream of a rental, asked for by its account, starts the rental.
        Session session = sessions.get(String.valueOf(bearer(ex.getRequestHeaders().getFirst("Authorization"))));
        JsonObject account = session == null ? null : accountById(session.userId);
        for (JsonElement rental : account == null ? new JsonArray() : account.getAsJsonArray("rentals")) {
            if (contentId.equals(str(rental.getAsJsonObject(), "id"))) {
                rental.getAsJsonObject().addProperty("redeemed", true);
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("content_id", contentId);
        s.add("stream", url);
        s.addProperty("error", "");
        s.add("heartbeat_settings", heartbeat());
        return wrap("response", s);
    }

    /**
     * /media/{id}/manifest.mpd: a DASH manifest of the content (static for on-demand items, live
     * for channels), its segments named after the content; /media/{id}/download.mpd: the same with
     * Widevine protection, for a downloadable item; /media/{id}/init.mp4 and /media/{id}/{n}.m4s:
     * its init segment (one H.264 track, no samples) and media segments (filler bytes);
     * /media/{id}/{lang}.vtt: its WebVTT subtitles, which an on-demand manifest lists in each of SUBTITLES;
     * POST /licence/{id}: the licence of a protected download.
     */
    private void media(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        if (p[0].equals("licence") || p.length == 3 && (p[2].equals("init.mp4") || p[2].matches("\\d+\\.m4s|[a-z]{2}\\.vtt"))) {
            JsonObject of = item(p[p.length == 3 ? 1 : p.length - 1]);
            // Whatever the licence POST carries, the answer is the UTF-8 text licence- followed by
            // the item's id, whereas a Widevine licence server answers the player's licence
            // request with a licence for the content's keys.
            byte[] body = of == null ? new byte[0] : p[0].equals("licence") ? ("licence-" + str(of, "id")).getBytes(StandardCharsets.UTF_8)
                    : p[2].equals("init.mp4") ? initSegment() : p[2].endsWith(".vtt") ? subtitles(of, p[2].substring(0, 2)) : new byte[4096];
            send(ex, of == null ? 404 : 200, p[0].equals("licence") ? "application/octet-stream" : p[2].endsWith(".vtt") ? "text/vtt" : "video/mp4", body);
            return;
        }
        boolean protectedDownload = p.length == 3 && p[2].equals("download.mpd");
        JsonObject item = p.length == 3 && (p[2].equals("manifest.mpd") || protectedDownload) ? item(p[1]) : null;
        if (item != null && protectedDownload && !(item.has("downloadable") && item.get("downloadable").getAsBoolean())) {
            item = null;
        }
        int status = item == null ? 404 : 200;
        String out = "";
        if (item != null) {
            boolean live = "live".equals(str(item, "type")) || "channel".equals(str(item, "type"));
            long seconds = item.has("duration") ? item.get("duration").getAsLong() : 600;
            String id = str(item, "id");
            out = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" minBufferTime=\"PT2S\" "
                    + (live
                    ? "type=\"dynamic\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" availabilityStartTime=\""
                    + LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant() + "\" minimumUpdatePeriod=\"PT10S\" timeShiftBufferDepth=\"PT60S\">\n"
                    : "type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" mediaPresentationDuration=\"PT" + seconds + "S\">\n")
                    + "  <Period id=\"0\" start=\"PT0S\">\n"
                    + "    <AdaptationSet mimeType=\"video/mp4\" contentType=\"video\" segmentAlignment=\"true\">\n"
                    + (protectedDownload
                    ? "      <ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\"/>\n"
                    + "      <ContentProtection schemeIdUri=\"urn:uuid:" + WIDEVINE + "\"><cenc:pssh>" + pssh(id) + "</cenc:pssh></ContentProtection>\n"
                    : "")
                    + "      <Representation id=\"" + id + "-360p\" codecs=\"avc1.42c01e\" bandwidth=\"500000\" width=\"640\" height=\"360\">\n"
                    + "        <SegmentTemplate timescale=\"1\" duration=\"" + (protectedDownload ? Math.max(4, (seconds + 9) / 10) : 4)
                    + "\" startNumber=\"1\" initialization=\"init.mp4\" media=\"$Number$.m4s\"/>\n"
                    + "      </Representation>\n"
                    + "    </AdaptationSet>\n"
                    + (live || protectedDownload ? "" : java.util.Arrays.stream(SUBTITLES).map(lang -> "    <AdaptationSet mimeType=\"text/vtt\" contentType=\"text\" lang=\""
                    + lang + "\">\n      <Representation id=\"" + id + "-" + lang + "\" bandwidth=\"256\"><BaseURL>" + lang + ".vtt</BaseURL></Representation>\n"
                    + "    </AdaptationSet>\n").collect(java.util.stream.Collectors.joining()))
                    + "  </Period>\n"
                    + "</MPD>\n";
        }
        send(ex, status, "application/dash+xml", out.getBytes(StandardCharsets.UTF_8));
    }

    /** The subtitle languages of an on-demand manifest. */
    private static final String[] SUBTITLES = {"en", "fr"};

    /** The item's WebVTT subtitles in a language: one cue, its title and the language, over its whole duration. */
    private static byte[] subtitles(JsonObject item, String lang) {
        long s = item.has("duration") ? item.get("duration").getAsLong() : 600;
        return String.format(Locale.ROOT, "WEBVTT\n\n00:00:00.000 --> %02d:%02d:%02d.000\n%s (%s)\n", s / 3600, s / 60 % 60, s % 60,
                str(item, "title"), lang).getBytes(StandardCharsets.UTF_8);
    }

    private static final String WIDEVINE = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";

    /** A Widevine pssh box (base64) whose data names the content. */
    private static String pssh(String id) {
        UUID system = UUID.fromString(WIDEVINE);
        byte[] data = id.getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(32 + data.length);
        b.putInt(32 + data.length).put("pssh".getBytes(StandardCharsets.US_ASCII)).putInt(0)
                .putLong(system.getMostSignificantBits()).putLong(system.getLeastSignificantBits())
                .putInt(data.length).put(data);
        return java.util.Base64.getEncoder().encodeToString(b.array());
    }

    /** An ISO-BMFF box: size, type, then its parts (ints are written as 4 bytes, shorts as 2). */
    private static byte[] box(String type, Object... parts) {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(body);
        try {
            for (Object part : parts) {
                if (part instanceof Integer) {
                    out.writeInt((Integer) part);
                } else if (part instanceof Short) {
                    out.writeShort((Short) part);
                } else {
                    out.write((byte[]) part);
                }
            }
            byte[] content = body.toByteArray();
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            new java.io.DataOutputStream(all).writeInt(8 + content.length);
            all.write(type.getBytes(StandardCharsets.US_ASCII));
            all.write(content);
            return all.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The init segment of the manifest's 640x360 H.264 track: a fragmented MP4 movie with no samples. */
    private static byte[] initSegment() {
        byte[] matrix = java.nio.ByteBuffer.allocate(36).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000)
                .putInt(0).putInt(0).putInt(0).putInt(0x40000000).array();
        byte[] sps = {0x67, 0x42, (byte) 0xc0, 0x1e, (byte) 0xda, 0x02, (byte) 0x80, (byte) 0xbf, (byte) 0xe5, 0x40};
        byte[] pps = {0x68, (byte) 0xce, 0x3c, (byte) 0x80};
        byte[] avcC = box("avcC", new byte[]{1, 0x42, (byte) 0xc0, 0x1e, (byte) 0xff, (byte) 0xe1}, (short) sps.length, sps,
                new byte[]{1}, (short) pps.length, pps);
        byte[] avc1 = box("avc1", new byte[6], (short) 1, new byte[16], (short) 640, (short) 360, 0x480000, 0x480000, 0,
                (short) 1, new byte[32], (short) 0x18, (short) -1, avcC);
        byte[] stbl = box("stbl", box("stsd", 0, 1, avc1), box("stts", 0, 0), box("stsc", 0, 0), box("stsz", 0, 0, 0), box("stco", 0, 0));
        byte[] minf = box("minf", box("vmhd", 1, new byte[8]), box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
        byte[] mdia = box("mdia", box("mdhd", 0, 0, 0, 90000, 0, (short) 0x55c4, (short) 0),
                box("hdlr", 0, 0, "vide".getBytes(StandardCharsets.US_ASCII), new byte[13]), minf);
        byte[] trak = box("trak", box("tkhd", 3, 0, 0, 1, 0, 0, new byte[8], (short) 0, (short) 0, (short) 0, (short) 0,
                matrix, 640 << 16, 360 << 16), mdia);
        byte[] moov = box("moov", box("mvhd", 0, 0, 0, 1000, 0, 0x10000, (short) 0x100, new byte[10], matrix, new byte[24], 2),
                trak, box("mvex", box("trex", 0, 1, 1, 0, 0, 0)));
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), 0x200, "isomiso6dash".getBytes(StandardCharsets.US_ASCII));
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        all.write(ftyp, 0, ftyp.length);
        all.write(moov, 0, moov.length);
        return all.toByteArray();
    }

    /**
     * The download of an item: a downloadable one gets its Widevine-protected manifest and the
     * licence server; others their stream.
     */
    private JsonObject download(HttpExchange ex, String contentId) {
        checkStreamToken(ex, contentId);
        JsonElement url = catalogue.getAsJsonObject("streams").get(contentId);
        if (url == null) {
            throw fail(404, "id", "No download for " + contentId);
        }
        JsonObject d = new JsonObject();
        JsonObject item = item(contentId);
        if (item != null && item.has("downloadable") && item.get("downloadable").getAsBoolean()) {
            url = new com.google.gson.JsonPrimitive(url.getAsString().replace("manifest.mpd", "download.mpd"));
            JsonObject widevine = new JsonObject();
            widevine.add("stream", url);
            widevine.addProperty("license_acquisition_url", "http://127.0.0.1:8080/licence/" + contentId);
            d.add("drm", wrap("widevine", widevine));
        }
        d.add("download_link", url);
        d.addProperty("download_link_valid_until", Instant.now().plusSeconds(86400).toString());
        d.addProperty("expiry_date", Instant.now().plusSeconds(30L * 86400).toString());
        return wrap("response", d);
    }

    // ---------------------------------------------------------------- routing

    private JsonElement route(HttpExchange ex, String path, String method) throws IOException {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        String root = p[0];
        String rest = p.length > 1 ? path.substring(path.indexOf('/', 1) + 1).replaceAll("/+$", "") : "";
        switch (root) {
            case "client":
                if (rest.endsWith("startup.json")) {
                    // The geo check's answer names the address it judged.
                    JsonObject startup = catalogue.getAsJsonObject("startup").deepCopy();
                    startup.addProperty("ip_address", ex.getRemoteAddress().getAddress().getHostAddress());
                    return startup;
                }
                break;
            case "metadata":
                return metadata(ex, rest, method);
            case "epg":
                if (rest.startsWith("info/")) {
                    return show(rest.substring(5));
                }
                if ("1".equals(query(ex).get("radio"))) {
                    return radioGuide();
                }
                return catalogue.getAsJsonObject("sections").has(rest) ? sectionsFeed(rest) : dayGuide(rest);
            case "resume-play": {
                JsonObject a = user(ex);
                return wrap("videos", a.get("resume"));
            }
            case "streams":
                // {streamType}/stream/{contentId}
                if (p.length == 4 && p[2].equals("stream")) {
                    return stream(ex, p[3]);
                }
                break;
            case "download":
                if (p.length == 2) {
                    return download(ex, p[1]);
                }
                break;
            case "play-next":
                // play-next/{id}: the item whose follower is asked for.
                return playNext(p[p.length - 1]);
            case "analytics":
                return analytics(ex, p);
            case "entitlements":
                return entitlements(ex, rest, method);
            case "mm-auth":
                return mmAuth(ex, rest.startsWith("api/") ? rest.substring(4) : rest, method);
            case "auth":
                return legacyAuth(ex, rest);
            case "purchases":
                return purchases(ex, rest, method);
            case "birthdays":
                return Birthdays.route(ex, rest);
            case "competitions":
                // the open competitions; {competitionId}/entries
                if (p.length == 1) {
                    return openCompetitions();
                }
                if (p.length == 3 && p[2].equals("entries")) {
                    return competitionEntry(ex, p[1]);
                }
                break;
            case "moov-digital": {
                JsonObject song = new JsonObject();
                JsonObject radio = itemOr404(p[p.length - 1]);
                song.add("title", radio.get("title"));
                song.addProperty("artist", "Afro Beats Radio");
                return song;
            }
            default:
                break;
        }
        throw fail(404, "path", "No such endpoint: " + path);
    }

    private JsonElement metadata(HttpExchange ex, String rest, String method) throws IOException {
        String[] p = rest.split("/");
        switch (p[0]) {
            case "country-code":
                return wrap("response", wrap("country_code", catalogue.get("country_code")));
            case "strings":
                return wrap("strings", catalogue.get("strings"));
            case "settings":
                return wrap("response", catalogue.get("settings"));
            case "regional-config":
                return wrap("response", catalogue.get("regional_config"));
            case "sections":
                return sectionsFeed(rest.substring("sections/".length()));
            case "live-events":
                return liveEvents();
            case "show":
            case "series":
                // The bare name is a tab's feed (the series tab's).
                return p.length == 1 ? sectionsFeed(rest) : show(p[p.length - 1]);
            case "replay":
                return show(p[p.length - 1]);
            case "search":
                return search(query(ex).get("q"));
            case "watchlist":
                return watchlist(ex, p, method);
            default:
                // A tab's feed by its bare name, as the sections tabs ask for it.
                if (catalogue.getAsJsonObject("sections").has(rest)) {
                    return sectionsFeed(rest);
                }
                throw fail(404, "path", "No such endpoint: metadata/" + rest);
        }
    }

    /** watchlist/{clientId}: GET the list, POST content_type + content_id; watchlist/{clientId}/{id}: DELETE. */
    private JsonElement watchlist(HttpExchange ex, String[] p, String method) throws IOException {
        JsonObject a = user(ex);
        JsonArray list = a.getAsJsonArray("watchlist");
        if (method.equals("GET")) {
            return wrap("response", list);
        }
        if (method.equals("POST")) {
            JsonObject req = body(ex);
            String id = str(req, "content_id");
            JsonObject item = itemOr404(id);
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("content_id").getAsString().equals(id)) {
                    return wrap("message", new Gson().toJsonTree("Already in watchlist"));
                }
            }
            JsonObject w = new JsonObject();
            w.addProperty("content_id", id);
            w.addProperty("content_type", str(req, "content_type"));
            w.add("title", item.get("title"));
            w.add("thumbnail", item.get("image"));
            list.add(w);
            return wrap("message", new Gson().toJsonTree("Added"));
        }
        if (method.equals("DELETE") && p.length == 3) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("content_id").getAsString().equals(p[2])) {
                    list.remove(i);
                    return wrap("message", new Gson().toJsonTree("Removed"));
                }
            }
            throw fail(404, "content_id", "Not in watchlist");
        }
        throw fail(405, "method", method + " not allowed");
    }

    /** {clientId}/config: the analytics options of one playback; needs the app's API key. */
    private JsonElement analytics(HttpExchange ex, String[] p) throws IOException {
        if (!apiKey.equals(ex.getRequestHeaders().getFirst("x-api-key"))) {
            throw fail(403, "x-api-key", "Invalid API key.");
        }
        JsonObject req = body(ex);
        JsonObject item = itemOr404(str(req, "content_id"));
        JsonObject o = new JsonObject();
        o.addProperty("account_code", "local-account");
        o.add("content_id", item.get("id"));
        o.add("content_title", item.get("title"));
        o.add("content_type", item.get("type"));
        o.addProperty("content_is_live", "live".equals(str(item, "type")));
        o.addProperty("content_duration", item.has("duration") ? item.get("duration").getAsDouble() : 0);
        o.add("content_resource", req.get("playlist_url"));
        o.addProperty("app_name", "Video streaming app");
        return o;
    }

    /** session: may this token play; heartbeat: POST opens a session, PUT sends a position. */
    private JsonElement entitlements(HttpExchange ex, String rest, String method) throws IOException {
        JsonObject a = user(ex);
        if (rest.equals("session")) {
            JsonObject o = new JsonObject();
            o.addProperty("valid", true);
            o.add("user_id", a.get("id"));
            return o;
        }
        if (rest.startsWith("heartbeat") && method.equals("GET")) {
            return wrap("response", recorded(a, query(ex).get("session_id")));
        }
        if (rest.startsWith("heartbeat")) {
            JsonObject req = body(ex);
            JsonObject s = new JsonObject();
            s.addProperty("session_id", method.equals("POST") ? "hb-" + UUID.randomUUID() : str(req, "session_id"));
            record(a, req, str(s, "session_id"), method.equals("POST"));
            s.add("content_id", req.get("content_id"));
            s.addProperty("position", req.has("position") ? req.get("position").getAsLong() : 0);
            return wrap("response", s);
        }
        throw fail(404, "path", "No such endpoint: entitlements/" + rest);
    }

    /**
     * The web sign-in page (mm-auth/login and mm-auth/register with ?flow=, as the app's web view
     * loads them): a form whose script signs in (or registers, then signs in) through this server's
     * API and hands the login answer's tokens to the app's AndroidCallbacks interface.
     */
    private void authPage(HttpExchange ex, boolean register) throws IOException {
        String title = register ? "Create account" : "Sign in";
        byte[] body = ("""
                <!DOCTYPE html>
                <html><head><meta name="viewport" content="width=device-width"><title>TITLE</title></head>
                <body style="font-family:sans-serif;background:#fff;color:#222">
                <h1>TITLE</h1>
                <form id="form">
                NAME<p><input id="email" type="email" placeholder="E-mail" required></p>
                <p><input id="password" type="password" placeholder="Password" required></p>
                <p><button type="submit">TITLE</button></p>
                <p id="error" style="color:#b00020"></p>
                </form>
                <script>
                function post(path, fields) {
                  return fetch('api/' + path, {method: 'POST', headers: {'Content-Type': 'application/json'}, body: JSON.stringify(fields)})
                    .then(function (r) { return r.text().then(function (t) { if (!r.ok) throw new Error(JSON.parse(t).message); return t; }); });
                }
                document.getElementById('form').onsubmit = function (e) {
                  e.preventDefault();
                  var name = document.getElementById('name');
                  var fields = {email: document.getElementById('email').value, password: document.getElementById('password').value, name: name ? name.value : null};
                  (name ? post('register', fields).then(function () { return post('login', fields); }) : post('login', fields))
                    .then(function (tokens) { if (name) AndroidCallbacks.userRegistered(tokens); else AndroidCallbacks.userLoggedIn(tokens); })
                    .catch(function (err) { document.getElementById('error').textContent = err.message; });
                };
                </script>
                </body></html>
                """).replace("TITLE", title).replace("NAME", register ? "<p><input id=\"name\" placeholder=\"Name\" required></p>" : "")
                .getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "text/html; charset=utf-8", body);
    }

    private JsonElement mmAuth(HttpExchange ex, String rest, String method) throws IOException {
        // v1 paths (api/auth/...) and v3 paths answer alike.
        String r = rest.startsWith("auth/") ? rest.substring(5) : rest;
        switch (r) {
            case "login": {
                JsonObject req = body(ex);
                JsonObject account = checkPassword(str(req, "email"), str(req, "password"));
                // An unfinished registration is refused with the tokens that continue it.
                if (account.has("registration_unfinished")) {
                    JsonObject refused = error("redirect_to_continue_registration", "Complete your registration to sign in.");
                    refused.addProperty("fanscore_access_token", "fat-" + UUID.randomUUID());
                    refused.addProperty("fanscore_refresh_token", "frt-" + UUID.randomUUID());
                    continueTokens.put(str(refused, "fanscore_access_token"), account.get("id").getAsString());
                    throw new HttpError(403, refused);
                }
                return issueTokens(account);
            }
            case "signup":
            case "register": {
                register(body(ex));
                JsonObject o = new JsonObject();
                o.addProperty("message", "Account created.");
                return o;
            }
            case "user":
                return publicUser(user(ex));
            case "account":
                return account(ex, method);
            case "logout": {
                String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                JsonObject a = user(ex);
                sessions.remove(token);
                return publicUser(a);
            }
            case "check-session": {
                user(ex);
                JsonObject o = new JsonObject();
                o.addProperty("valid", true);
                return o;
            }
            case "refresh": {
                String refresh = ex.getRequestHeaders().getFirst("refresh-token");
                if (refresh == null) {
                    refresh = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                }
                String userId = refresh == null ? null : refreshTokens.remove(refresh);
                if (userId == null) {
                    throw fail(401, "refresh_token", "Invalid refresh token.");
                }
                return issueTokens(accountById(userId));
            }
            case "restore": {
                // An access token this server issued, expired or not, is swapped for new tokens.
                String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                Session s = token == null ? null : sessions.remove(token);
                if (s == null) {
                    throw fail(401, "token", "Unknown session.");
                }
                return issueTokens(accountById(s.userId));
            }
            case "password/email": {
                JsonObject o = new JsonObject();
                o.addProperty("message", "If the address has an account, a reset link is on its way.");
                return o;
            }
            case "parental_control/forgot":
                return wrap("message", new Gson().toJsonTree("A PIN reset e-mail was sent."));
            case "verify-email":
                user(ex);
                return wrap("message", new Gson().toJsonTree("Verification e-mail sent."));
            case "configuration":
                return wrap("data", catalogue.get("auth_config"));
            case "account/active-subscriptions": {
                JsonObject a = user(ex);
                JsonArray subs = a.getAsJsonArray("subscriptions");
                JsonObject o = new JsonObject();
                o.addProperty("successful", true);
                o.addProperty("active_subscriptions", subs.size() > 0);
                if (subs.size() > 0) {
                    o.add("providers", subs.get(0).getAsJsonObject().get("provider"));
                }
                return o;
            }
            case "devices/code":
            case "device/code": {
                String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
                deviceCodes.put(code, "");
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("device_code", code);
                o.addProperty("check_url", "devices/check?code=" + code);
                o.addProperty("verification_url", "http://127.0.0.1:8080/activate");
                o.addProperty("expires_in", 600);
                o.addProperty("interval", 5);
                return r.equals("devices/code") ? wrap("data", o) : o;
            }
            case "devices/check":
            case "device/check": {
                String code = query(ex).get("code");
                if (code == null) {
                    code = str(body(ex), "device_code");
                }
                String userId = code == null ? null : deviceCodes.get(code);
                if (userId == null) {
                    throw fail(404, "code", "Unknown code.");
                }
                if (userId.isEmpty()) {
                    return wrap("status", new Gson().toJsonTree("pending"));
                }
                deviceCodes.remove(code);
                JsonObject tokens = issueTokens(accountById(userId));
                tokens.addProperty("status", "activated");
                return tokens;
            }
            case "devices/activate":
            case "device/activate": {
                JsonObject a = user(ex);
                String code = str(body(ex), "code");
                if (code == null || !deviceCodes.containsKey(code)) {
                    throw fail(404, "code", "Unknown code.");
                }
                // An account with a device limit pairs no more devices than it allows.
                if (a.has("device_limit") && a.getAsJsonArray("devices").size() >= a.get("device_limit").getAsInt()) {
                    JsonObject limit = new JsonObject();
                    limit.addProperty("error", "device_limit_reached");
                    limit.addProperty("message", "This account has reached its device limit.");
                    throw new HttpError(403, limit);
                }
                deviceCodes.put(code, a.get("id").getAsString());
                return wrap("message", new Gson().toJsonTree("Device activated."));
            }
            case "continue-registration": {
                // The account the sign-in's token names gets the complete_registration form's fields.
                String userId = continueTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("fanscore-access-token")));
                if (userId == null) {
                    throw fail(401, "fanscore_access_token", "Unknown registration.");
                }
                JsonObject req = body(ex);
                if (str(req, "name") == null || str(req, "name").trim().isEmpty()) {
                    throw fail(422, "name", "Enter your name.");
                }
                JsonObject account = accountById(userId);
                account.addProperty("name", str(req, "name").trim());
                account.remove("registration_unfinished");
                continueTokens.values().removeIf(userId::equals);
                return wrap("message", new Gson().toJsonTree("Registration complete."));
            }
            default:
                break;
        }
        if (r.startsWith("users/") && r.contains("/referrals/saasquatch")) {
            JsonObject a = user(ex);
            if (r.endsWith("/code")) {
                JsonObject o = new JsonObject();
                o.add("code", a.get("referral_code"));
                o.addProperty("referral_link", "http://127.0.0.1:8080/r/" + a.get("referral_code").getAsString());
                return o;
            }
            // Pages of 10 invited users; a page past the last one is empty.
            int pageNumber = Integer.parseInt(query(ex).getOrDefault("page", "1"));
            JsonArray pageData = new JsonArray();
            JsonArray referrals = a.getAsJsonArray("referrals");
            for (int i = (pageNumber - 1) * 10; i >= 0 && i < Math.min(referrals.size(), pageNumber * 10); i++) {
                pageData.add(referrals.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("data", pageData);
            JsonObject info = new JsonObject();
            info.addProperty("current_page", pageNumber);
            info.addProperty("total", a.getAsJsonArray("referrals").size());
            page.add("pagination_info", info);
            return wrap("data", page);
        }
        throw fail(404, "path", "No such endpoint: mm-auth/" + rest);
    }

    /** The catalogue's open competitions, each with its id. */
    private JsonArray openCompetitions() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> c : catalogue.getAsJsonObject("competitions").entrySet()) {
            if (c.getValue().getAsJsonObject().get("open").getAsBoolean()) {
                JsonObject competition = c.getValue().getAsJsonObject().deepCopy();
                competition.addProperty("id", c.getKey());
                list.add(competition);
            }
        }
        return list;
    }

    /**
     * An entry needs an open competition, a name and a valid e-mail; else 422 with field errors.
     * An accepted entry is kept; GET answers the competition's entries.
     */
    private JsonElement competitionEntry(HttpExchange ex, String competitionId) throws IOException {
        JsonObject competition = catalogue.getAsJsonObject("competitions").getAsJsonObject(competitionId);
        if (competition == null) {
            throw fail(404, "competition_id", "No such competition.");
        }
        if (ex.getRequestMethod().equals("GET")) {
            return competitionEntries.getOrDefault(competitionId, new JsonArray());
        }
        if (!competition.get("open").getAsBoolean()) {
            throw fail(422, "competition_id", "This competition is closed.");
        }
        JsonObject req = body(ex);
        if (str(req, "name") == null || str(req, "name").trim().isEmpty()) {
            throw fail(422, "name", "The name field is required.");
        }
        String email = str(req, "email");
        if (email == null || !email.contains("@")) {
            throw fail(422, "email", "The email must be a valid email address.");
        }
        competitionEntries.computeIfAbsent(competitionId, id -> new JsonArray()).add(req);
        return wrap("message", new Gson().toJsonTree("Entry received."));
    }

    /** account: GET the user, PATCH its fields (password needs current_password), DELETE it. */
    private JsonElement account(HttpExchange ex, String method) throws IOException {
        JsonObject a = user(ex);
        if (method.equals("DELETE")) {
            accounts.remove(a);
            sessions.values().removeIf(s -> s.userId.equals(a.get("id").getAsString()));
            return wrap("message", new Gson().toJsonTree("Account deleted."));
        }
        if (method.equals("PATCH")) {
            JsonObject req = body(ex);
            if (req.has("password")) {
                String current = str(req, "current_password");
                if (current == null || !a.get("password_sha256").getAsString().equals(sha256(current))) {
                    throw failText(422, "current_password", "The current password is incorrect.");
                }
                a.addProperty("password_sha256", sha256(str(req, "password")));
            }
            for (String k : new String[] {"name", "favourite_county", "favourite_team", "newsletter_opt_in", "marketing_opt_in"}) {
                if (req.has(k)) {
                    a.add(k, req.get(k));
                }
            }
            JsonObject o = wrap("data", publicUser(a));
            o.addProperty("message", "Account updated.");
            return o;
        }
        return wrap("data", publicUser(a));
    }

    /** Legacy e-mail auth: login/{client}, account/{client} (register), session/{client}, bfbs/renew-session. */
    private JsonElement legacyAuth(HttpExchange ex, String rest) throws IOException {
        String r = rest.startsWith("auth/") ? rest.substring(5) : rest;
        JsonObject req = body(ex);
        JsonObject o = new JsonObject();
        if (r.startsWith("login/")) {
            JsonObject a = accountByEmail(str(req, "email"));
            if (a == null || str(req, "password") == null
                    || !a.get("password_sha256").getAsString().equals(sha256(str(req, "password")))) {
                o.addProperty("success", false);
                JsonArray m = new JsonArray();
                m.add("These credentials do not match our records.");
                o.add("messages", m);
                return o;
            }
            o.addProperty("success", true);
            o.add("token", issueTokens(a).get("access_token"));
            o.add("account_code", a.get("legacy_user_id"));
            return o;
        }
        if (r.startsWith("account/")) {
            try {
                register(req);
                o.addProperty("success", true);
            } catch (HttpError e) {
                o.addProperty("success", false);
                JsonArray m = new JsonArray();
                m.add(e.body.get("message"));
                o.add("messages", m);
            }
            return o;
        }
        if (r.startsWith("session/")) {
            Session s = sessions.get(String.valueOf(str(req, "token")));
            o.addProperty("success", s != null && s.expiresAt > Instant.now().getEpochSecond());
            return o;
        }
        if (r.equals("bfbs/renew-session")) {
            throw fail(401, "key", "Unknown partner session.");
        }
        throw fail(404, "path", "No such endpoint: auth/" + rest);
    }

    /** An account's entitlements: its subscriptions, then the free one every registered account holds. */
    private static JsonArray entitlements(JsonObject account) {
        JsonArray list = account.getAsJsonArray("subscriptions").deepCopy();
        JsonObject free = new JsonObject();
        free.addProperty("provider", "registration");
        free.addProperty("product_name", "Free");
        free.addProperty("entitlement_name", "free");
        free.addProperty("valid_until", "2100-01-01T00:00:00Z");
        list.add(free);
        return list;
    }

    /**
     * Receipts and entitlements, and the shop's products on sale (the catalogue's "products", by
     * address). A store purchase is never confirmed here: receipts answer unpaid (402) and no
     * entitlement is granted.
     */
    private JsonElement purchases(HttpExchange ex, String rest, String method) throws IOException {
        if (rest.equals("purchase/add") || rest.endsWith("/receipts")) {
            throw fail(402, "receipt", "Payment not completed.");
        }
        if (rest.equals("receipt-exists")) {
            JsonObject o = new JsonObject();
            o.addProperty("exists", false);
            return o;
        }
        if (rest.equals("rentals")) {
            return wrap("response", user(ex).get("rentals"));
        }
        JsonObject a;
        String[] p = rest.split("/");
        if (p.length >= 3 && p[1].equals("users")) {
            a = user(ex);
            if (!a.get("uuid").getAsString().equals(p[2]) && !a.get("id").getAsString().equals(p[2])) {
                throw fail(403, "user", "Not your account.");
            }
            String what = p.length > 3 ? p[3] : "";
            if (what.equals("rentals")) {
                return a.get("rentals");
            }
            return entitlements(a);
        }
        if (rest.startsWith("purchases/") && rest.endsWith("/active-subscriptions")) {
            a = accountById(p[1]);
            if (a == null) {
                throw fail(404, "user", "Unknown user.");
            }
            JsonObject o = new JsonObject();
            o.addProperty("successful", true);
            o.addProperty("active_subscriptions", a.getAsJsonArray("subscriptions").size() > 0);
            return o;
        }
        if (rest.equals("user/status") || rest.equals("user/revalidate")) {
            return entitlements(user(ex));
        }
        if (catalogue.getAsJsonObject("products").has(rest)) {
            // The shop's product on sale at this address (a programme series' or a show's): the
            // player's overlay and the buy buttons.
            return wrap("data", catalogue.getAsJsonObject("products").get(rest));
        }
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            if (rest.equals(str(e.getAsJsonObject(), "series_id")) && "programme".equals(str(e.getAsJsonObject(), "type"))) {
                // The shop's offer over a programme series (the live player's product overlay): none on sale.
                return new JsonObject();
            }
        }
        throw fail(404, "path", "No such endpoint: purchases/" + rest);
    }
}
