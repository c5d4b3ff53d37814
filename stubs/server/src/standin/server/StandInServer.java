/*
 * Stand-in for the kiosk app's back end (the one server behind R.string.server_url): socket.io
 * (Engine.IO 3, path /api/socket.io, device code in the query parameter regAppToken) for all live
 * traffic, and plain HTTP on the same port for company images and ticket PDFs (HttpFiles).
 * It speaks the protocol of the app's app.socket handlers from the data
 * files under stubs/server/data, keeps its state (tokens, guests, printers) in memory, and offers
 * the operator's actions as public methods and, when run on its own, as commands on stdin.
 *
 * Run on its own:  mvn -q -B test-compile exec:exec@server
 */
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import io.netty.channel.ChannelPipeline;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";
    public static final String SOCKET_PATH = "/api/socket.io";
    /** Query parameter of the socket.io handshake that carries the kiosk's device code. */
    public static final String CODE_PARAM = "regAppToken";

    /** socketError codes (all among those the app's ErrorFactory maps for LOCAL_ERROR). */
    public static final long ERROR_UNKNOWN_DEVICE = 2001;
    public static final long ERROR_UNKNOWN_QR = 2002;
    public static final long ERROR_UNKNOWN_GUEST = 2003;
    public static final long ERROR_BAD_REQUEST = 2004;

    private static final DateTimeFormatter TICKET_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static {
        // netty-socketio logs through slf4j; with no binding on the class path, stay quiet about it.
        if (System.getProperty("slf4j.internal.verbosity") == null) {
            System.setProperty("slf4j.internal.verbosity", "ERROR");
        }
    }

    private final Gson gson = new Gson();
    private final Path dataDir;
    private final int port;
    private final Object lock = new Object();

    private JsonObject company;
    private final Map<String, Kiosk> kiosks = new LinkedHashMap<>();
    private final Map<Long, GuestRecord> guests = new LinkedHashMap<>();
    private long nextGuestId = 1;
    private boolean emergency;
    private final List<Received> received = new ArrayList<>();

    private SocketIOServer server;
    private volatile PrintStream log;

    /** @param port the port to listen on; 0 or less picks a free one (see {@link #port()}). */
    public StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.port = port > 0 ? port : freePort();
        loadData();
    }

    /** On the given port, with the data in stubs/server/data (relative to the working directory). */
    public StandInServer(int port) throws IOException {
        this(port, Paths.get(DEFAULT_DATA_DIR));
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    // ------------------------------------------------------------------ data files

    private void loadData() throws IOException {
        synchronized (lock) {
            company = readJson("company.json").getAsJsonObject();
            kiosks.clear();
            for (JsonElement e : readJson("kiosks.json").getAsJsonArray()) {
                Kiosk k = gson.fromJson(e, Kiosk.class);
                kiosks.put(k.code, k);
            }
            guests.clear();
            List<GuestRecord> list = gson.fromJson(readJson("guests.json"), new TypeToken<List<GuestRecord>>() { }.getType());
            for (GuestRecord g : list) {
                guests.put(g.id, g);
                nextGuestId = Math.max(nextGuestId, g.id + 1);
            }
        }
    }

    private JsonElement readJson(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    /** Reads company.json again (after the file changed); {@link #updateCompany()} tells the kiosks. */
    public void reloadCompany() throws IOException {
        JsonObject c = readJson("company.json").getAsJsonObject();
        synchronized (lock) {
            company = c;
        }
    }

    /** Replaces the company the server hands out (JSON, gson field names of the app's Company). */
    public void setCompanyJson(String json) {
        JsonObject c = JsonParser.parseString(json).getAsJsonObject();
        synchronized (lock) {
            company = c;
        }
    }

    // ------------------------------------------------------------------ start / stop

    public void start() {
        Configuration config = new Configuration();
        config.setPort(port);
        config.setContext(SOCKET_PATH);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        // a restart on the same port must not wait for the last connections' TIME_WAIT
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer s = new SocketIOServer(config);
        s.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "standinHttpFiles", new HttpFiles(StandInServer.this));
            }
        });
        s.addConnectListener(this::onConnect);
        s.addDisconnectListener(client -> record("disconnect", codeOf(client), null));
        s.addEventListener("getActualCompanyv3", Object.class, (client, data, ack) -> onGetCompany(client, data));
        s.addEventListener("registerGuest", Object.class, (client, data, ack) -> onRegister(client, "registerGuest", data));
        s.addEventListener("guestQRRegistration", Object.class, (client, data, ack) -> onRegister(client, "guestQRRegistration", data));
        s.addEventListener("guestScanDataV2", Object.class, (client, data, ack) -> onScan(client, data));
        s.addEventListener("guestTermsAccepted", Object.class, (client, data, ack) -> onTermsAccepted(client, data));
        s.addEventListener("connectPrinterv3", Object.class, (client, data, ack) -> onPrinter(client, "connectPrinterv3", data, true));
        s.addEventListener("disconnectPrinterv3", Object.class, (client, data, ack) -> onPrinter(client, "disconnectPrinterv3", data, false));
        try {
            s.start();
        } catch (Exception e) { // netty throws BindException unchecked
            s.stop();
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
        server = s;
    }

    public void stop() {
        SocketIOServer s = server;
        server = null;
        if (s != null) {
            s.stop();
        }
    }

    public int port() {
        return port;
    }

    /** What the app's server_url is for this server: http://localhost:PORT/ */
    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    /** Echo every received event and every operator action to this stream (null: quiet, the default). */
    public void setLog(PrintStream log) {
        this.log = log;
    }

    private void log(String line) {
        PrintStream p = log;
        if (p != null) {
            p.println("[server] " + line);
        }
    }

    // ------------------------------------------------------------------ socket.io: from the kiosks

    private static String codeOf(SocketIOClient client) {
        return client.getHandshakeData().getSingleUrlParam(CODE_PARAM);
    }

    /** The kiosk of this connection, or null after telling the connection its code is unknown. */
    private Kiosk kioskOf(SocketIOClient client) {
        String code = codeOf(client);
        Kiosk k = code == null ? null : kiosks.get(code);
        if (k == null) {
            sendError(client, "Unknown device code: " + code, ERROR_UNKNOWN_DEVICE);
        }
        return k;
    }

    private void onConnect(SocketIOClient client) {
        String code = codeOf(client);
        record("connect", code, null);
        synchronized (lock) {
            Kiosk k = kioskOf(client);
            if (k == null) {
                return;
            }
            if (k.token == null) {
                k.token = makeToken();
            }
            client.sendEvent("actualTokenForClient", k.token);
            client.sendEvent("deviceActivated");
            if (emergency) {
                client.sendEvent("emergencyActivateClient");
            }
        }
    }

    private void onGetCompany(SocketIOClient client, Object data) {
        record("getActualCompanyv3", codeOf(client), data);
        synchronized (lock) {
            if (kioskOf(client) != null) {
                client.sendEvent("actualCompany", plain(company));
            }
        }
    }

    /** registerGuest (new guest) and guestQRRegistration (invited guest, by id): a JSON text. */
    private void onRegister(SocketIOClient client, String event, Object data) {
        record(event, codeOf(client), data);
        synchronized (lock) {
            Kiosk k = kioskOf(client);
            if (k == null) {
                return;
            }
            JsonObject form = asObject(data);
            if (form == null) {
                sendError(client, event + ": the guest data is no JSON object", ERROR_BAD_REQUEST);
                return;
            }
            GuestRecord g;
            if (event.equals("guestQRRegistration")) {
                Long id = longOf(form, "id");
                g = id == null ? null : guests.get(id);
                if (g == null) {
                    sendError(client, "Unknown guest: " + form.get("id"), ERROR_UNKNOWN_GUEST);
                    return;
                }
            } else {
                g = new GuestRecord();
                g.id = nextGuestId++;
                g.qr = "GUEST-" + g.id;
                // a walk-in guest has gone through the kiosk's statements before the form
                g.acceptedAgreements = true;
                guests.put(g.id, g);
            }
            g.firstName = stringOf(form, "firstName", g.firstName);
            g.lastName = stringOf(form, "lastName", g.lastName);
            g.companyName = stringOf(form, "representedCompany", g.companyName);
            GuestRecord.HostName host = GuestRecord.HostName.parse(stringOf(form, "host", null));
            if (host != null || g.host == null) {
                g.host = host;
            }
            g.comment = stringOf(form, "comment", g.comment);
            Long companyId = longOf(form, "companyId");
            if (companyId != null) {
                g.companyId = companyId;
            }
            g.completedRegistration = true;
            g.registeredAt = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
            g.registeredBy = k.code;
            client.sendEvent("registerGuestSuccess", guestResponse(g));
            // every kiosk hears it; the app prints only tickets whose regAppToken is its own code
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("pdf", baseUrl() + "tickets/" + g.id + ".pdf");
            ticket.put("regAppToken", k.code);
            toKiosks("printTicket", ticket);
        }
    }

    /** guestScanDataV2: the text of the QR code the kiosk's camera read. */
    private void onScan(SocketIOClient client, Object data) {
        record("guestScanDataV2", codeOf(client), data);
        synchronized (lock) {
            if (kioskOf(client) == null) {
                return;
            }
            String text = data instanceof String ? ((String) data).trim() : null;
            GuestRecord g = text == null ? null : findByQr(text);
            if (g == null) {
                sendError(client, "No invited guest with this QR code: " + data, ERROR_UNKNOWN_QR);
                return;
            }
            g.checkedInAt = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
            client.sendEvent("checkInGuestSuccess", guestResponse(g));
        }
    }

    /** guestTermsAccepted {id}: no answer is expected. */
    private void onTermsAccepted(SocketIOClient client, Object data) {
        record("guestTermsAccepted", codeOf(client), data);
        synchronized (lock) {
            if (kioskOf(client) == null) {
                return;
            }
            JsonObject o = asObject(data);
            Long id = o == null ? null : longOf(o, "id");
            GuestRecord g = id == null ? null : guests.get(id);
            if (g == null) {
                sendError(client, "Unknown guest: " + data, ERROR_UNKNOWN_GUEST);
                return;
            }
            g.acceptedAgreements = true;
        }
    }

    /** connectPrinterv3 {regAppToken, unique_id} / disconnectPrinterv3 {regAppToken}: no answer is expected. */
    private void onPrinter(SocketIOClient client, String event, Object data, boolean connected) {
        record(event, codeOf(client), data);
        synchronized (lock) {
            JsonObject o = asObject(data);
            String sent = o == null ? null : stringOf(o, "regAppToken", null);
            Kiosk k = kiosks.get(codeOf(client));
            if (k == null && sent != null) {
                // the app names both its device code and its token "regAppToken": take either
                for (Kiosk each : kiosks.values()) {
                    if (sent.equals(each.code) || sent.equals(each.token)) {
                        k = each;
                    }
                }
            }
            if (k == null) {
                sendError(client, event + ": unknown kiosk " + sent, ERROR_UNKNOWN_DEVICE);
                return;
            }
            k.printerConnected = connected;
            k.printerRegAppToken = sent;
            if (connected) {
                k.printerUniqueId = o == null ? null : stringOf(o, "unique_id", null);
            }
        }
    }

    private GuestRecord findByQr(String qr) {
        for (GuestRecord g : guests.values()) {
            if (qr.equals(g.qr)) {
                return g;
            }
        }
        return null;
    }

    /** The GuestResponse the app parses: {host: {firstName, lastName} | null, guest: {...}}. */
    private static Map<String, Object> guestResponse(GuestRecord g) {
        Map<String, Object> guest = new LinkedHashMap<>();
        guest.put("id", g.id);
        guest.put("firstName", g.firstName == null ? "" : g.firstName);
        guest.put("lastName", g.lastName == null ? "" : g.lastName);
        guest.put("companyName", g.companyName);
        guest.put("completedRegistration", g.completedRegistration);
        guest.put("acceptedAgreements", g.acceptedAgreements);
        Map<String, Object> response = new LinkedHashMap<>();
        if (g.host != null) {
            Map<String, Object> host = new LinkedHashMap<>();
            host.put("firstName", g.host.firstName == null ? "" : g.host.firstName);
            host.put("lastName", g.host.lastName == null ? "" : g.host.lastName);
            response.put("host", host);
        } else {
            response.put("host", null);
        }
        response.put("guest", guest);
        return response;
    }

    private static String makeToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void sendError(SocketIOClient client, String message, long code) {
        client.sendEvent("socketError", errorPayload(message, code));
        log("socketError " + code + " " + message);
    }

    private static Map<String, Object> errorPayload(String message, long code) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("code", code);
        return error;
    }

    private void record(String event, String code, Object data) {
        String payload = data == null ? null : data instanceof String ? (String) data : gson.toJson(data);
        Received r = new Received(event, code, payload);
        synchronized (received) {
            received.add(r);
            received.notifyAll();
        }
        log(r.toString());
    }

    // ------------------------------------------------------------------ operator actions (to every kiosk)

    /** Emergency start: emergencyActivateClient to every kiosk (and to kiosks that connect while it lasts). */
    public void emergencyStart() {
        synchronized (lock) {
            emergency = true;
        }
        toKiosks("emergencyActivateClient");
    }

    /** Emergency end: emergencyDeactivateClient to every kiosk. */
    public void emergencyEnd() {
        synchronized (lock) {
            emergency = false;
        }
        toKiosks("emergencyDeactivateClient");
    }

    /** updateCompany to every kiosk (they ask for the company again). */
    public void updateCompany() {
        toKiosks("updateCompany");
    }

    /** Replaces the company data, then updateCompany to every kiosk. */
    public void updateCompany(String companyJson) {
        setCompanyJson(companyJson);
        updateCompany();
    }

    /** Makes a new token for the kiosk with this device code and sends it (newToken) to that kiosk. */
    public String newToken(String code) {
        synchronized (lock) {
            Kiosk k = kiosks.get(code);
            if (k == null) {
                throw new IllegalArgumentException("unknown device code " + code);
            }
            k.token = makeToken();
            for (SocketIOClient c : clients()) {
                if (code.equals(codeOf(c))) {
                    c.sendEvent("newToken", k.token);
                }
            }
            log("newToken " + code + " " + k.token);
            return k.token;
        }
    }

    /** A new token for every kiosk, each sent to its own kiosk. */
    public void newToken() {
        List<String> codes;
        synchronized (lock) {
            codes = new ArrayList<>(kiosks.keySet());
        }
        for (String code : codes) {
            newToken(code);
        }
    }

    /** socketError {message, code} to every kiosk. */
    public void socketError(String message, long code) {
        toKiosks("socketError", errorPayload(message, code));
    }

    /**
     * Any event to every kiosk. The argument is JSON text (object, array, string, number, boolean)
     * sent as that JSON value; text that is no JSON goes as a plain string; null sends no argument.
     */
    public void emit(String event, String jsonOrNull) {
        if (jsonOrNull == null || jsonOrNull.trim().isEmpty()) {
            toKiosks(event);
            return;
        }
        Object arg;
        try {
            arg = plain(JsonParser.parseString(jsonOrNull));
        } catch (RuntimeException e) {
            arg = jsonOrNull;
        }
        toKiosks(event, arg);
    }

    private void toKiosks(String event, Object... args) {
        int n = 0;
        synchronized (lock) {
            for (SocketIOClient c : clients()) {
                String code = codeOf(c);
                if (code != null && kiosks.containsKey(code)) {
                    c.sendEvent(event, args);
                    n++;
                }
            }
        }
        log(event + (args.length == 0 ? "" : " " + gson.toJson(args[0])) + " -> " + n + " connection(s)");
    }

    private List<SocketIOClient> clients() {
        SocketIOServer s = server;
        return s == null ? new ArrayList<>() : new ArrayList<>(s.getAllClients());
    }

    // ------------------------------------------------------------------ state, for tests and the runner

    /** Copies of every guest, invited and registered, in id order of arrival. */
    public List<GuestRecord> guests() {
        synchronized (lock) {
            List<GuestRecord> list = new ArrayList<>();
            for (GuestRecord g : guests.values()) {
                list.add(g.copy());
            }
            return list;
        }
    }

    /** A copy of the guest with this id, or null. */
    public GuestRecord guest(long id) {
        synchronized (lock) {
            GuestRecord g = guests.get(id);
            return g == null ? null : g.copy();
        }
    }

    /** A copy of the guest whose QR code carries this text, or null. */
    public GuestRecord guestByQr(String qr) {
        synchronized (lock) {
            GuestRecord g = findByQr(qr);
            return g == null ? null : g.copy();
        }
    }

    /** A copy of the kiosk with this device code (token, printer state), or null. */
    public Kiosk kiosk(String code) {
        synchronized (lock) {
            Kiosk k = kiosks.get(code);
            return k == null ? null : k.copy();
        }
    }

    public List<Kiosk> kiosks() {
        synchronized (lock) {
            List<Kiosk> list = new ArrayList<>();
            for (Kiosk k : kiosks.values()) {
                list.add(k.copy());
            }
            return list;
        }
    }

    /** The device codes of the open socket.io connections (unknown codes included). */
    public List<String> connectedCodes() {
        List<String> codes = new ArrayList<>();
        for (SocketIOClient c : clients()) {
            codes.add(codeOf(c));
        }
        return codes;
    }

    /** Everything the kiosks sent so far (with "connect" / "disconnect"), oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Waits until an event of this name has been received (also one received before); null on time-out. */
    public Received waitFor(String event, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (true) {
                for (Received r : received) {
                    if (r.event.equals(event)) {
                        return r;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    // ------------------------------------------------------------------ files (HttpFiles)

    /** Bytes of data/logo/NAME, or null. */
    public byte[] logoFile(String name) throws IOException {
        return file("logo", name);
    }

    /** Bytes of data/background/NAME, or null. */
    public byte[] backgroundFile(String name) throws IOException {
        return file("background", name);
    }

    private byte[] file(String dir, String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        Path p = dataDir.resolve(dir).resolve(name);
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    /** The ticket PDF of a registered guest (made now from the guest's data), or null. */
    public byte[] ticketPdf(long id) throws IOException {
        GuestRecord g;
        String site;
        String visiting;
        synchronized (lock) {
            GuestRecord stored = guests.get(id);
            if (stored == null || stored.registeredAt == null) {
                return null;
            }
            g = stored.copy();
            site = siteName();
            visiting = subCompanyName(g.companyId);
        }
        String date = LocalDateTime.parse(g.registeredAt).format(TICKET_DATE);
        return TicketPdf.make(site, g, visiting, date);
    }

    private String siteName() {
        JsonElement address = company.get("address");
        if (address != null && address.isJsonObject() && address.getAsJsonObject().has("name")) {
            return address.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    /** The companyName text of the sub-company with this id, in the first language that has one. */
    private String subCompanyName(Long id) {
        JsonElement companies = company.get("companies");
        if (id == null || companies == null || !companies.isJsonArray()) {
            return null;
        }
        for (JsonElement c : companies.getAsJsonArray()) {
            JsonObject sub = c.getAsJsonObject();
            if (sub.has("id") && sub.get("id").getAsLong() == id && sub.has("textData")) {
                for (JsonElement t : sub.getAsJsonArray("textData")) {
                    JsonObject text = t.getAsJsonObject();
                    if ("companyName".equals(stringOf(text, "textId", null))) {
                        return stringOf(text, "textValue", null);
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** What a kiosk sent, as a JSON object: a JSON text (the app's form) or an object; else null. */
    private JsonObject asObject(Object data) {
        try {
            JsonElement e = data instanceof String ? JsonParser.parseString((String) data) : gson.toJsonTree(data);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String stringOf(JsonObject o, String key, String otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsString();
    }

    private static Long longOf(JsonObject o, String key) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsLong();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Gson tree -> Maps, Lists, Strings, Longs/BigDecimals, Booleans (what netty-socketio's Jackson writes as is). */
    static Object plain(JsonElement e) {
        if (e == null || e instanceof JsonNull) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException notWhole) {
                return d;
            }
        }
        return p.getAsString();
    }

    // ------------------------------------------------------------------ on its own: main and stdin commands

    private static final String HELP = String.join("\n",
            "commands:",
            "  emergency start | emergency end   emergencyActivateClient / emergencyDeactivateClient to every kiosk",
            "  update                            read company.json again, then updateCompany to every kiosk",
            "  token [CODE]                      a new token for that kiosk (or every kiosk), sent as newToken",
            "  error CODE MESSAGE...             socketError {message, code} to every kiosk",
            "  emit EVENT [JSON]                 any event to every kiosk (also: server EVENT [JSON])",
            "  guests | kiosks | received        show the stored state",
            "  quit");

    /** Carries out one operator command line; false for quit. */
    public boolean command(String line) throws IOException {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "":
                return true;
            case "quit":
            case "exit":
                return false;
            case "help":
                System.out.println(HELP);
                return true;
            case "emergency":
                if (w.length > 1 && (w[1].equals("start") || w[1].equals("on"))) {
                    emergencyStart();
                } else if (w.length > 1 && (w[1].equals("end") || w[1].equals("off"))) {
                    emergencyEnd();
                } else {
                    System.out.println("emergency start | emergency end");
                }
                return true;
            case "update":
                reloadCompany();
                updateCompany();
                return true;
            case "token":
                if (w.length > 1) {
                    newToken(w[1]);
                } else {
                    newToken();
                }
                return true;
            case "error":
                if (w.length < 2) {
                    System.out.println("error CODE MESSAGE...");
                } else {
                    socketError(w.length > 2 ? w[2] : "", Long.parseLong(w[1]));
                }
                return true;
            case "emit":
            case "server":
                if (w.length < 2) {
                    System.out.println("emit EVENT [JSON]");
                } else {
                    emit(w[1], w.length > 2 ? w[2] : null);
                }
                return true;
            case "guests":
                guests().forEach(System.out::println);
                return true;
            case "kiosks":
                kiosks().forEach(System.out::println);
                System.out.println("connected: " + connectedCodes());
                return true;
            case "received":
                received().forEach(System.out::println);
                return true;
            default:
                System.out.println("unknown command: " + w[0] + "\n" + HELP);
                return true;
        }
    }

    /** Arguments: [port (default 8089)] [data directory (default stubs/server/data)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        StandInServer s = new StandInServer(port, data);
        s.setLog(System.out);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in server: " + s.baseUrl() + " (socket.io path " + SOCKET_PATH + "), data "
                + data.toAbsolutePath().normalize() + ", device codes " + Arrays.toString(s.kiosks.keySet().toArray())
                + "; 'help' lists the commands");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!s.command(line)) {
                    s.stop();
                    System.exit(0);
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("failed: " + e);
            }
        }
        // no stdin (started in the background): serve until the process is stopped
        new CountDownLatch(1).await();
    }
}
