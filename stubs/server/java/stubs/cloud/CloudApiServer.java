/*
 * Stand-in for the maker's cloud API (not part of the app, which cannot reach the real one): a small
 * HTTP server on loopback with in-memory state. It answers the paths and parameters that the app's own
 * request code builds (OAuth token grant, refresh, revoke and authorization code; account creation under /mgt; user,
 * station data (gethomecoachsdata, getstationsdata) and profile, station rename, measures (getmeasure, gethomemeasure), push contexts, association of a station, homes,
 * rooms and modules, password check, terms consent, key store session, language under /api; a
 * station's own login under /oauth2device, its install status and firmware check), keeps what the app writes and answers from it. Wrong credentials, an
 * expired or unknown token and a missing item give the errors the app's code handles. The app's
 * base_url string points at it (http://localhost:18080); tests and the start command start it.
 */
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CloudApiServer {

    public static final int PORT = 18080;
    static final long TOKEN_LIFETIME = 10800;

    /** An account: its mail, password, settings and the stations and homes it holds. */
    public static final class Account {
        public final String mail;
        final String password;
        String lang;
        /** The regional locale, as the app sends it (language_COUNTRY). */
        String regLocale;
        final String country;
        boolean pendingConsent;
        final Map<String, Station> stations = new LinkedHashMap<>();
        final Map<String, Home> homes = new LinkedHashMap<>();
        final List<String> pushContexts = new ArrayList<>();
        /** The languages modifyuser changed the account to, oldest first. */
        final List<String> languageChanges = new ArrayList<>();
        /** How many modifyuser requests reached the account, those that changed nothing included. */
        int languageRequests;

        Account(String mail, String password, String lang, String country) {
            this.mail = mail;
            this.password = password;
            this.lang = lang;
            this.regLocale = lang + "_" + country;
            this.country = country;
        }

        public List<String> pushContexts() {
            return pushContexts;
        }

        public List<String> languageChanges() {
            return languageChanges;
        }

        public int languageRequests() {
            return languageRequests;
        }

        /** The country the account was made with (/mgt/adduser's country). */
        public String country() {
            return country;
        }
    }

    /** A station of an account, with the readings it has uploaded, oldest first. */
    public static final class Station {
        public final String id;
        public String name;
        public String profile = "all";
        final List<double[]> readings = new ArrayList<>();

        Station(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Home {
        final String id;
        String name;
        final Map<String, JsonObject> rooms = new LinkedHashMap<>();
        final Map<String, JsonObject> modules = new LinkedHashMap<>();

        Home(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Token {
        final Account account;
        final long expiresAt;

        Token(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** An error answer: the HTTP status and the API error code the app reads. */
    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    /** Stations' own logins: the secret each MAC address logged in with first, and token -> MAC. */
    final Map<String, String> deviceSecrets = new HashMap<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    /** The place each station's token set: its time zone and coordinates, or "from_ip". */
    final Map<String, JsonObject> devicePlaces = new HashMap<>();
    /** The newest firmware of each hardware version: its version and image, served under /firmware/. */
    final Map<String, Long> firmwareVersions = new HashMap<>();
    final Map<String, byte[]> firmwareImages = new HashMap<>();
    long clockOffset;
    private HttpServer server;

    /** Starts a server on the loopback port the app's base_url names. */
    public static CloudApiServer start() throws IOException {
        return start(PORT);
    }

    public static CloudApiServer start(int port) throws IOException {
        CloudApiServer api = new CloudApiServer();
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** An account that exists before the app starts (as one made earlier through /mgt/adduser). */
    public synchronized Account addAccount(String mail, String password) {
        Account account = new Account(mail, password, "en", "GB");
        accounts.put(mail, account);
        return account;
    }

    public synchronized Account account(String mail) {
        return accounts.get(mail);
    }

    /** A station that the account owns, as after an installation. */
    public synchronized Station addStation(Account account, String id, String name) {
        Station station = new Station(id, name);
        account.stations.put(id, station);
        return station;
    }

    /** Whether the account holds this station (in its home). */
    public synchronized boolean holds(Account account, String id) {
        return account.stations.containsKey(id);
    }

    /**
     * The newest firmware of a hardware version: an image of this size that opens with "FW" and
     * the version (two bytes, big endian), as the station stand-in reads it.
     */
    public synchronized void addFirmware(int hardwareVersion, int version, int size) {
        byte[] image = new byte[size];
        new java.util.Random(version).nextBytes(image);
        image[0] = 'F';
        image[1] = 'W';
        image[2] = (byte) (version >> 8);
        image[3] = (byte) version;
        firmwareVersions.put(String.valueOf(hardwareVersion), (long) version);
        firmwareImages.put("/firmware/" + hardwareVersion + "/" + version, image);
    }

    /** A home of the account, as one made earlier in the app or on the web; it starts empty. */
    public synchronized void addHome(Account account, String id, String name) {
        account.homes.put(id, new Home(id, name));
    }

    /** A module of a home: a station (type NHC) or a module that a station (bridge) carries. */
    public synchronized void addModule(Account account, String homeId, String id, String type, String name, String bridge) {
        JsonObject module = new JsonObject();
        module.addProperty("id", id);
        module.addProperty("type", type);
        module.addProperty("name", name);
        if (bridge != null) {
            module.addProperty("bridge", bridge);
        }
        account.homes.get(homeId).modules.put(id, module);
    }

    /** A room of a home, as one made earlier, holding the given modules of that home. */
    public synchronized void addRoom(Account account, String homeId, String id, String name, String type, String... moduleIds) {
        Home home = account.homes.get(homeId);
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("name", name);
        room.addProperty("type", type);
        room.add("module_ids", new JsonArray());
        home.rooms.put(id, room);
        for (String moduleId : moduleIds) {
            home.modules.get(moduleId).addProperty("room_id", id);
        }
    }

    /** The rooms of a home as the server keeps them (copies), in creation order. */
    public synchronized List<JsonObject> rooms(Account account, String homeId) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : account.homes.get(homeId).rooms.values()) {
            rooms.add(room.deepCopy());
        }
        return rooms;
    }

    /** A module of a home as the server keeps it (a copy), or null. */
    public synchronized JsonObject module(Account account, String homeId, String id) {
        JsonObject module = account.homes.get(homeId).modules.get(id);
        return module != null ? module.deepCopy() : null;
    }

    /** A reading the station uploads: time in seconds, temperature, CO2, humidity, noise. */
    public synchronized void upload(Station station, long time, float temperature, int co2, int humidity, int noise) {
        station.readings.add(new double[] {time, temperature, co2, humidity, noise});
    }

    /** Moves the server's clock on, e.g. past a token's lifetime. */
    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/firmware/")) {
            byte[] image;
            synchronized (this) {
                image = firmwareImages.get(path);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (image != null) {
                    os.write(image);
                }
            }
            return;
        }
        Map<String, String> query = formDecode(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int status;
        JsonObject answer;
        synchronized (this) {
            try {
                if (path.equals("/oauth2device/token")) {
                    answer = deviceToken(formDecode(body));
                } else if (path.startsWith("/oauth2/")) {
                    Map<String, String> form = formDecode(body);
                    form.putAll(query);
                    answer = oauth(path.substring("/oauth2/".length()), form);
                } else if (path.startsWith("/mgt/")) {
                    Map<String, String> form = formDecode(body);
                    answer = envelope(mgt(path.substring("/mgt/".length()), form));
                } else if (path.startsWith("/api/")) {
                    // A JSON object body is read as JSON whatever its type (the push-context calls
                    // send theirs as application/octet-stream).
                    JsonObject params = contentType != null && contentType.contains("json") && !body.isEmpty()
                            || body.startsWith("{")
                            ? JsonParser.parseString(body).getAsJsonObject() : jsonOf(formDecode(body));
                    for (Map.Entry<String, String> e : query.entrySet()) {
                        params.addProperty(e.getKey(), e.getValue());
                    }
                    String device = params.has("access_token") ? deviceTokens.get(params.get("access_token").getAsString()) : null;
                    if (device != null) {
                        answer = device(path.substring("/api/".length()), device, params);
                    } else {
                        Account account = authenticate(exchange.getRequestHeaders().getFirst("Authorization"), params);
                        answer = envelope(api(path.substring("/api/".length()), account, params));
                    }
                } else {
                    throw new ApiError(404, 21, "no such path " + path);
                }
                status = 200;
            } catch (Redirect e) {
                status = 302;
                answer = new JsonObject();
                exchange.getResponseHeaders().set("Location", e.location);
            } catch (ApiError e) {
                status = e.status;
                answer = new JsonObject();
                if (e.code < 0) {
                    answer.addProperty("error", e.getMessage());
                } else {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", e.code);
                    error.addProperty("message", e.getMessage());
                    answer.add("error", error);
                }
            } catch (RuntimeException e) {
                status = 400;
                answer = new JsonObject();
                JsonObject error = new JsonObject();
                error.addProperty("code", 21);
                error.addProperty("message", "invalid argument: " + e);
                answer.add("error", error);
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject envelope(JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("time_server", now());
        if (body != null) {
            answer.add("body", body);
        }
        return answer;
    }

    // OAuth -------------------------------------------------------------------------------------

    private JsonObject oauth(String what, Map<String, String> form) throws ApiError, Redirect {
        if (what.equals("revoke")) {
            refreshTokens.remove(form.get("token"));
            return new JsonObject();
        }
        if (what.equals("authorize")) {
            throw authorize(form);
        }
        if (!what.equals("token")) {
            throw new ApiError(400, -1, "invalid_request");
        }
        Account account;
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            account = accounts.get(form.get("username"));
            if (account == null || !account.password.equals(form.get("password"))) {
                throw new ApiError(400, -1, "invalid_grant");
            }
        } else if ("refresh_token".equals(grant)) {
            account = refreshTokens.remove(form.get("refresh_token"));
            if (account == null) {
                throw new ApiError(400, -1, "invalid_grant");
            }
        } else {
            throw new ApiError(400, -1, "unsupported_grant_type");
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(account, now() + TOKEN_LIFETIME));
        refreshTokens.put(refresh, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("refresh_token", refresh);
        answer.addProperty("expires_in", TOKEN_LIFETIME);
        JsonArray scopes = new JsonArray();
        String scope = form.get("scope");
        if (scope != null && !scope.isEmpty()) {
            for (String s : scope.split(" ")) {
                scopes.add(s);
            }
        }
        answer.add("scope", scopes);
        return answer;
    }

    /**
     * oauth2device/token: a station logs in with its MAC address and secret (password grant); the
     * first login of a MAC address keeps its secret, later ones must give the same.
     */
    private JsonObject deviceToken(Map<String, String> form) throws ApiError {
        String mac = form.get("username");
        String secret = form.get("password");
        if (!"password".equals(form.get("grant_type")) || mac == null || secret == null) {
            throw new ApiError(400, -1, "invalid_request");
        }
        mac = mac.toLowerCase(java.util.Locale.ROOT);
        if (!secret.equals(deviceSecrets.computeIfAbsent(mac, m -> secret))) {
            throw new ApiError(400, -1, "invalid_grant");
        }
        String access = UUID.randomUUID().toString();
        deviceTokens.put(access, mac);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("expires_in", TOKEN_LIFETIME);
        answer.add("scope", new JsonArray());
        return answer;
    }

    /**
     * The calls a station's token makes: whether it is installed (in any account, in the user's),
     * whether a newer firmware than its own exists for its hardware (its URL, or no body), and its
     * place (upsertplace with the phone's location, upsertplacefromip without one).
     */
    private JsonObject device(String call, String mac, JsonObject p) throws ApiError {
        switch (call) {
            case "isdeviceinstalled": {
                Token user = p.has("access_token_user") ? accessTokens.get(p.get("access_token_user").getAsString()) : null;
                boolean installed = false;
                for (Account a : accounts.values()) {
                    installed |= a.stations.containsKey(mac);
                }
                JsonObject body = new JsonObject();
                body.addProperty("installed", installed);
                body.addProperty("home_empty", user == null || user.account.stations.isEmpty());
                body.addProperty("reset_next_install", false);
                body.addProperty("has_access_to_home", user != null && user.account.stations.containsKey(mac));
                body.addProperty("does_support_home", true);
                return envelope(body);
            }
            case "getfirmwareinfo": {
                long current = Long.parseLong(string(p, "fw", true));
                String hardware = string(p, "hw_version", true);
                Long newest = firmwareVersions.get(hardware);
                if (newest == null || newest <= current) {
                    return envelope(null);
                }
                JsonObject body = new JsonObject();
                body.addProperty("fw_url", "http://localhost:" + PORT + "/firmware/" + hardware + "/" + newest);
                return envelope(body);
            }
            case "upsertplace": {
                JsonObject place = new JsonObject();
                place.addProperty("timezone", string(p, "tz", true));
                place.addProperty("lon", Double.parseDouble(string(p, "lon", true)));
                place.addProperty("lat", Double.parseDouble(string(p, "lat", true)));
                devicePlaces.put(mac, place);
                return envelope(null);
            }
            case "upsertplacefromip": {
                JsonObject place = new JsonObject();
                place.addProperty("from_ip", true);
                devicePlaces.put(mac, place);
                return envelope(null);
            }
            default:
                throw new ApiError(404, 21, "no such device call " + call);
        }
    }

    private Account authenticate(String authorization, JsonObject params) throws ApiError {
        String token = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            token = authorization.substring("Bearer ".length()).trim();
        } else if (params.has("access_token")) {
            token = params.get("access_token").getAsString();
        }
        if (token == null || token.isEmpty() || token.equals("null")) {
            throw new ApiError(403, 1, "Access token missing");
        }
        Token t = accessTokens.get(token);
        if (t == null) {
            throw new ApiError(403, 2, "Invalid access_token");
        }
        if (t.expiresAt <= now()) {
            throw new ApiError(403, 3, "Access token expired");
        }
        return t.account;
    }

    /** A redirect answer (302) to the location. */
    static final class Redirect extends Exception {
        final String location;

        Redirect(String location) {
            super(location);
            this.location = location;
        }
    }

    /**
     * oauth2/authorize: a valid access token is exchanged for an authorization code, handed back as a
     * redirect to redirect_uri with a code parameter (the auto-login into web pages opens it).
     */
    private Redirect authorize(Map<String, String> form) throws ApiError {
        Token token = accessTokens.get(form.get("access_token"));
        if (token == null || token.expiresAt <= now()) {
            throw new ApiError(403, 2, "Invalid access_token");
        }
        String redirect = form.get("redirect_uri");
        if (redirect == null || redirect.isEmpty() || "null".equals(redirect)) {
            throw new ApiError(400, -1, "invalid_request");
        }
        // A line break (the end of a wrapped Base64 value) cannot stand in the Location header.
        redirect = redirect.replace("\n", "%0A");
        return new Redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + UUID.randomUUID());
    }

    /** The account owes the terms and privacy consent (homesdata and getuser say so until it is given). */
    public synchronized void setPendingConsent(Account account, boolean pending) {
        account.pendingConsent = pending;
    }

    public synchronized boolean hasPendingConsent(Account account) {
        return account.pendingConsent;
    }

    /** The description of the phone whose key store the account configured last (updatesession), or null. */
    public synchronized String keyStoreDevice(Account account) {
        return keyStoreDevices.get(account);
    }

    /**
     * updatesession: the phone's key store keys (public_key, signing_key, s) are kept under its
     * description, and the id of its session (32 hex digits) is given back.
     */
    private JsonElement updateSession(Account account, JsonObject p) throws ApiError {
        string(p, "public_key", true);
        string(p, "signing_key", true);
        string(p, "s", true);
        keyStoreDevices.put(account, string(p, "description", true));
        JsonObject body = new JsonObject();
        body.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        return body;
    }

    final Map<Account, String> keyStoreDevices = new HashMap<>();

    /** registeruserconsent: both the privacy policy and the terms of use must be accepted. */
    private JsonElement registerUserConsent(Account account, JsonObject p) throws ApiError {
        if (!"true".equals(string(p, "privacy_policy", true)) || !"true".equals(string(p, "terms_of_use", true))) {
            throw new ApiError(400, 21, "Consent refused");
        }
        account.pendingConsent = false;
        return null;
    }

    // Account management ------------------------------------------------------------------------

    private JsonElement mgt(String what, Map<String, String> form) throws ApiError {
        if (!what.equals("adduser")) {
            throw new ApiError(404, 21, "no such call " + what);
        }
        String mail = form.get("mail");
        String password = form.get("password");
        if (mail == null || password == null) {
            throw new ApiError(400, 10, "Missing arguments");
        }
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, 6, "Invalid email");
        }
        if (accounts.containsKey(mail)) {
            throw new ApiError(400, 8, "Email already exists");
        }
        Account account = new Account(mail, password, form.getOrDefault("lang", "en"), form.getOrDefault("country", "GB"));
        account.regLocale = form.getOrDefault("reg_locale", account.regLocale);
        accounts.put(mail, account);
        return null;
    }

    // API ----------------------------------------------------------------------------------------

    private JsonElement api(String call, Account account, JsonObject p) throws ApiError {
        switch (call) {
            case "getuser":
                return user(account);
            case "checkcredentials":
                if (!account.password.equals(string(p, "password", true))) {
                    throw new ApiError(403, 13, "Wrong credentials");
                }
                return null;
            case "gethomecoachsdata":
                return stationsData(account, string(p, "device_id", false));
            case "sethomecoachprofile": {
                station(account, string(p, "device_id", true)).profile = string(p, "profile", true);
                return null;
            }
            case "modifydeviceparam": {
                String name = string(p, "station_name", false);
                if (name == null) {
                    throw new ApiError(400, 7, "Nothing to modify");
                }
                station(account, string(p, "device_id", true)).name = name;
                return null;
            }
            case "associatedevice": {
                String id = string(p, "device_id", false);
                if (id == null) {
                    id = deviceTokens.get(string(p, "access_token_device", true));
                }
                if (id == null) {
                    throw new ApiError(403, 2, "Invalid access_token_device");
                }
                if (!account.stations.containsKey(id)) {
                    // A station is in one account's home: one installed in another home (which
                    // the install has the user reset first) leaves it for this one.
                    for (Account other : accounts.values()) {
                        other.stations.remove(id);
                    }
                    String name = string(p, "station_name", false);
                    addStation(account, id, name != null ? name : id);
                }
                return null;
            }
            case "getmeasure":
                return measures(station(account, string(p, "device_id", true)), p);
            case "gethomemeasure":
                return homeMeasures(account, p);
            case "getstationsdata":
                return stationsData(account, string(p, "device_id", false));
            case "registeruserconsent":
                return registerUserConsent(account, p);
            case "updatesession":
                return updateSession(account, p);
            case "addpushcontext": {
                String context = p.toString();
                account.pushContexts.add(context);
                return null;
            }
            case "droppushcontext":
                account.pushContexts.clear();
                return null;
            case "homesdata":
                return homesData(account);
            case "modifyuser": {
                // The language and regional locale of the account; the same ones again change nothing.
                String lang = string(p, "lang", true);
                String regLocale = string(p, "reg_locale", true);
                account.languageRequests++;
                if (lang.equals(account.lang) && regLocale.equals(account.regLocale)) {
                    throw new ApiError(400, 7, "Nothing to modify");
                }
                account.lang = lang;
                account.regLocale = regLocale;
                account.languageChanges.add(lang);
                return null;
            }
            case "addroomtohome": {
                Home home = home(account, string(p, "home_id", true));
                JsonObject room = new JsonObject();
                String id = UUID.randomUUID().toString();
                room.addProperty("id", id);
                room.addProperty("name", string(p, "name", true));
                room.addProperty("type", p.has("type") ? p.get("type").getAsString() : "custom");
                room.add("module_ids", new JsonArray());
                home.rooms.put(id, room);
                JsonObject answer = new JsonObject();
                answer.addProperty("room_id", id);
                return answer;
            }
            case "updateroom": {
                JsonObject room = room(home(account, string(p, "home_id", true)), string(p, "room_id", true));
                for (String key : new String[] {"name", "type"}) {
                    if (p.has(key)) {
                        room.add(key, p.get(key));
                    }
                }
                return null;
            }
            case "removeroomfromhome": {
                Home home = home(account, string(p, "home_id", true));
                if (home.rooms.remove(string(p, "room_id", true)) == null) {
                    throw new ApiError(400, 21, "Room not found");
                }
                for (JsonObject module : home.modules.values()) {
                    if (module.has("room_id") && module.get("room_id").getAsString().equals(p.get("room_id").getAsString())) {
                        module.remove("room_id");
                    }
                }
                return null;
            }
            case "assigndevicetohome": {
                Home home = home(account, string(p, "home_id", true));
                String id = string(p, "device_id", true);
                Station station = account.stations.get(id);
                JsonObject module = new JsonObject();
                module.addProperty("id", id);
                module.addProperty("type", station != null ? "NHC" : "unknown");
                module.addProperty("name", station != null ? station.name : id);
                module.addProperty("setup_date", now());
                home.modules.put(id, module);
                return null;
            }
            case "assigndevicetoroom": {
                Home home = home(account, string(p, "home_id", true));
                // A module carried by a station is named by module_id, the station by device_id.
                String moduleId = string(p, "module_id", false);
                JsonObject module = module(home, moduleId != null ? moduleId : string(p, "device_id", true));
                String roomId = string(p, "room_id", true);
                room(home, roomId);
                module.addProperty("room_id", roomId);
                return null;
            }
            case "removedevicefromroom": {
                String moduleId = string(p, "module_id", false);
                module(home(account, string(p, "home_id", true)), moduleId != null ? moduleId : string(p, "device_id", true)).remove("room_id");
                return null;
            }
            case "removedevicefromhome": {
                if (home(account, string(p, "home_id", true)).modules.remove(string(p, "device_id", true)) == null) {
                    throw new ApiError(400, 9, "Device not found");
                }
                return null;
            }
            case "updatemodule": {
                JsonObject module = module(home(account, string(p, "home_id", true)), string(p, "module_id", true));
                if (p.has("name")) {
                    module.add("name", p.get("name"));
                }
                return null;
            }
            case "updatehome": {
                Home home = home(account, string(p, "home_id", true));
                if (p.has("name")) {
                    home.name = p.get("name").getAsString();
                }
                return null;
            }
            default:
                throw new ApiError(404, 21, "no such call " + call);
        }
    }

    private static String string(JsonObject p, String key, boolean required) throws ApiError {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            if (required) {
                throw new ApiError(400, 10, "Missing arguments: " + key);
            }
            return null;
        }
        return e.getAsString();
    }

    private static Station station(Account account, String id) throws ApiError {
        Station station = account.stations.get(id);
        if (station == null) {
            throw new ApiError(400, 9, "Device not found");
        }
        return station;
    }

    private static Home home(Account account, String id) throws ApiError {
        Home home = account.homes.get(id);
        if (home == null) {
            throw new ApiError(400, 21, "Home not found");
        }
        return home;
    }

    private static JsonObject room(Home home, String id) throws ApiError {
        JsonObject room = home.rooms.get(id);
        if (room == null) {
            throw new ApiError(400, 21, "Room not found");
        }
        return room;
    }

    private static JsonObject module(Home home, String id) throws ApiError {
        JsonObject module = home.modules.get(id);
        if (module == null) {
            throw new ApiError(400, 9, "Device not found");
        }
        return module;
    }

    private JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("mail", account.mail);
        JsonObject administrative = new JsonObject();
        administrative.addProperty("lang", account.lang);
        administrative.addProperty("reg_locale", account.regLocale);
        administrative.addProperty("country", account.country);
        administrative.addProperty("unit", 0);
        administrative.addProperty("windunit", 0);
        administrative.addProperty("pressureunit", 0);
        administrative.addProperty("feel_like_algo", 0);
        user.add("administrative", administrative);
        user.addProperty("pending_user_consent", account.pendingConsent);
        return user;
    }

    private JsonObject stationsData(Account account, String deviceId) throws ApiError {
        JsonArray devices = new JsonArray();
        for (Station station : account.stations.values()) {
            if (deviceId != null && !deviceId.equals(station.id)) {
                continue;
            }
            JsonObject device = new JsonObject();
            device.addProperty("_id", station.id);
            device.addProperty("type", "NHC");
            device.addProperty("name", station.name);
            device.addProperty("profile", station.profile);
            if (!station.readings.isEmpty()) {
                device.add("dashboard_data", dashboard(station));
            }
            devices.add(device);
        }
        if (deviceId != null && devices.size() == 0) {
            throw new ApiError(400, 9, "Device not found");
        }
        JsonObject body = new JsonObject();
        body.add("devices", devices);
        body.add("user", user(account));
        return body;
    }

    /** The latest reading, the day's temperature extremes and the health index they give. */
    private JsonObject dashboard(Station station) {
        double[] last = station.readings.get(station.readings.size() - 1);
        long dayStart = (long) last[0] - ((long) last[0] % 86400);
        double[] min = null;
        double[] max = null;
        for (double[] r : station.readings) {
            if (r[0] < dayStart) {
                continue;
            }
            if (min == null || r[1] < min[1]) {
                min = r;
            }
            if (max == null || r[1] > max[1]) {
                max = r;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("time_utc", (long) last[0]);
        d.addProperty("Temperature", (float) last[1]);
        d.addProperty("CO2", (int) last[2]);
        d.addProperty("Humidity", (int) last[3]);
        d.addProperty("Noise", (int) last[4]);
        d.addProperty("health_idx", healthIndex((float) last[1], (int) last[2], (int) last[3], (int) last[4]));
        d.addProperty("min_temp", (float) min[1]);
        d.addProperty("max_temp", (float) max[1]);
        d.addProperty("date_min_temp", (long) min[0]);
        d.addProperty("date_max_temp", (long) max[0]);
        return d;
    }

    /** 0 (very healthy) to 4 (very unhealthy): the worst of the four readings' grades. */
    static int healthIndex(float temperature, int co2, int humidity, int noise) {
        int co2Grade = co2 < 800 ? 0 : co2 < 1000 ? 1 : co2 < 1500 ? 2 : co2 < 2000 ? 3 : 4;
        int humidityGrade = humidity >= 40 && humidity <= 60 ? 0 : humidity >= 30 && humidity <= 70 ? 1 : humidity >= 20 && humidity <= 80 ? 2 : 3;
        int noiseGrade = noise < 50 ? 0 : noise < 65 ? 1 : noise < 80 ? 2 : 3;
        int temperatureGrade = temperature >= 18 && temperature <= 24 ? 0 : temperature >= 16 && temperature <= 27 ? 1 : 2;
        return Math.max(Math.max(co2Grade, humidityGrade), Math.max(noiseGrade, temperatureGrade));
    }

    private static final String[] TYPES = {"temperature", "co2", "humidity", "noise"};

    /**
     * Readings between date_begin and date_end, averaged over the scale's step, as one run of
     * {beg_time, step_time, value: [[type values in the asked order], ...]}.
     */
    private JsonArray measures(Station station, JsonObject p) throws ApiError {
        String scale = string(p, "scale", true);
        long step;
        switch (scale) {
            case "max": step = 0; break;
            case "30min": step = 1800; break;
            case "1hour": step = 3600; break;
            case "3hours": step = 10800; break;
            case "6hours": step = 21600; break;
            case "1day": step = 86400; break;
            case "1week": step = 604800; break;
            case "1month": step = 2592000; break;
            default: throw new ApiError(400, 21, "Invalid scale");
        }
        String[] types = string(p, "type", true).toLowerCase().split(",");
        int[] columns = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            columns[i] = -1;
            for (int j = 0; j < TYPES.length; j++) {
                if (TYPES[j].equals(types[i].trim())) {
                    columns[i] = j + 1;
                }
            }
            if ("health_idx".equals(types[i].trim())) {
                columns[i] = 0;
            }
            if (columns[i] < 0) {
                throw new ApiError(400, 21, "Invalid type " + types[i]);
            }
        }
        String begin = string(p, "date_begin", false);
        String end = string(p, "date_end", false);
        String limit = string(p, "limit", false);
        long from = begin != null ? Long.parseLong(begin) : Long.MIN_VALUE;
        long to = end != null ? Long.parseLong(end) : Long.MAX_VALUE;
        int max = limit != null ? Integer.parseInt(limit) : 1024;

        // bucket start -> sums of the asked columns and a count
        LinkedHashMap<Long, double[]> buckets = new LinkedHashMap<>();
        for (double[] r : station.readings) {
            long t = (long) r[0];
            if (t < from || t > to) {
                continue;
            }
            long key = step == 0 ? t : t - (t % step);
            double[] sums = buckets.get(key);
            if (sums == null) {
                if (buckets.size() == max) {
                    break;
                }
                sums = new double[columns.length + 1];
                buckets.put(key, sums);
            }
            for (int i = 0; i < columns.length; i++) {
                // column 0 (the time) stands for the health index, which each reading gives
                sums[i] += columns[i] == 0 ? healthIndex((float) r[1], (int) r[2], (int) r[3], (int) r[4]) : r[columns[i]];
            }
            sums[columns.length]++;
        }
        JsonArray runs = new JsonArray();
        JsonObject run = null;
        long next = 0;
        for (Map.Entry<Long, double[]> e : buckets.entrySet()) {
            long t = e.getKey();
            if (run == null || step == 0 || t != next) {
                run = new JsonObject();
                run.addProperty("beg_time", t);
                if (step != 0) {
                    run.addProperty("step_time", step);
                }
                run.add("value", new JsonArray());
                runs.add(run);
            }
            JsonArray values = new JsonArray();
            double[] sums = e.getValue();
            for (int i = 0; i < columns.length; i++) {
                values.add((float) (sums[i] / sums[columns.length]));
            }
            run.getAsJsonArray("value").add(values);
            next = t + step;
        }
        return runs;
    }

    /**
     * The measures of each module of a home request ({home: {id, modules: [{id, bridge, type}]}}, scale,
     * date_begin, date_end, limit), read from the station of the module's id (a "#channel" suffix is
     * dropped), as {home: {id, modules: [{id, bridge, measures: runs}], rooms: []}}.
     */
    private JsonObject homeMeasures(Account account, JsonObject p) throws ApiError {
        JsonElement homeElement = p.get("home");
        if (homeElement == null || !homeElement.isJsonObject()) {
            throw new ApiError(400, 10, "Missing arguments: home");
        }
        JsonObject request = homeElement.getAsJsonObject();
        JsonObject home = new JsonObject();
        home.addProperty("id", string(request, "id", true));
        JsonArray modules = new JsonArray();
        if (request.has("modules") && request.get("modules").isJsonArray()) {
            for (JsonElement m : request.getAsJsonArray("modules")) {
                JsonObject moduleRequest = m.getAsJsonObject();
                String id = string(moduleRequest, "id", true);
                JsonObject params = p.deepCopy();
                params.addProperty("type", string(moduleRequest, "type", true));
                JsonObject module = new JsonObject();
                module.addProperty("id", id);
                if (moduleRequest.has("bridge") && !moduleRequest.get("bridge").isJsonNull()) {
                    module.add("bridge", moduleRequest.get("bridge"));
                }
                module.add("measures", measures(station(account, id.split("#")[0]), params));
                modules.add(module);
            }
        }
        home.add("modules", modules);
        home.add("rooms", new JsonArray());
        JsonObject body = new JsonObject();
        body.add("home", home);
        return body;
    }

    private JsonObject homesData(Account account) {
        if (account.homes.isEmpty() && !account.stations.isEmpty()) {
            // The first home holds the account's stations, as the installation leaves them.
            Home home = new Home(UUID.randomUUID().toString(), "Home");
            for (Station station : account.stations.values()) {
                JsonObject module = new JsonObject();
                module.addProperty("id", station.id);
                module.addProperty("type", "NHC");
                module.addProperty("name", station.name);
                home.modules.put(station.id, module);
            }
            account.homes.put(home.id, home);
        }
        JsonArray homes = new JsonArray();
        for (Home home : account.homes.values()) {
            JsonObject h = new JsonObject();
            h.addProperty("id", home.id);
            h.addProperty("name", home.name);
            h.addProperty("country", account.country);
            h.addProperty("timezone", "UTC");
            JsonArray rooms = new JsonArray();
            for (JsonObject room : home.rooms.values()) {
                JsonObject r = room.deepCopy();
                JsonArray ids = new JsonArray();
                for (JsonObject module : home.modules.values()) {
                    if (module.has("room_id") && module.get("room_id").getAsString().equals(room.get("id").getAsString())) {
                        ids.add(module.get("id"));
                    }
                }
                r.remove("module_ids");
                r.add("modules", ids);
                rooms.add(r);
            }
            h.add("rooms", rooms);
            JsonArray modules = new JsonArray();
            for (JsonObject module : home.modules.values()) {
                modules.add(module.deepCopy());
            }
            h.add("modules", modules);
            homes.add(h);
        }
        JsonObject body = new JsonObject();
        body.add("homes", homes);
        body.add("user", user(account));
        return body;
    }

    // Plumbing -----------------------------------------------------------------------------------

    private static JsonObject jsonOf(Map<String, String> form) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static Map<String, String> formDecode(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
