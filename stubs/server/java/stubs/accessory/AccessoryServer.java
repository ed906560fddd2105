/*
 * Stand-in for a Wi-Fi accessory waiting for its configuration (not part of the app; no accessory
 * exists here): a plain HTTP/1.1 server on loopback, with in-memory state, answering the calls of
 * the app's WAC state machine (com.dordatix.wacmanager). Unconfigured, it opens its own access
 * point and advertises "_mfi-config._tcp." by mDNS on loopback (JmDNS) with its "deviceid" TXT
 * entry (and "na_ver" when set; na_ver=2 makes the app use the HAP setup path). Its answers follow
 * the app's own code:
 *  - POST /auth-setup (or /and-auth-setup for na_ver=2): body 0x01 | the phone's X25519 public key
 *    (32 bytes, little endian). It answers its own public key (32 bytes), a 4-byte big-endian
 *    length with that many bytes, then a 4-byte length and its session data, sent through the
 *    session cipher (WacHttpClient.SetupResponse). The session key and IV are the first 16 bytes of
 *    SHA-1("WAC-Config-AES-Key" | secret) and SHA-1("WAC-Config-AES-IV" | secret) (WACCrypto);
 *    AES-CTR runs as one key stream for the session, as the app's AESCTR does.
 *  - POST /config (application/x-tlv8): the TLV8 body, through the same key stream, with the items
 *    of WacHttpClient.ConfigRequest: 0x08 Wi-Fi SSID, 0x0C Wi-Fi password, 0x0B name. It keeps
 *    them, answers 200, then leaves its access point and joins that network if it is one of the
 *    networks in range (addNetwork) with that password: once joined it advertises
 *    "_mfi-config._tcp." again under its new name with the same device id; otherwise it opens its
 *    access point again, unconfigured.
 *  - POST /configured: answered 200 once the accessory has joined the network; it then stops
 *    advertising its configuration service.
 * Anything else, or a call out of turn, gets an HTTP error. The app reaches the server through the
 * mDNS answer (host 127.0.0.1, the port chosen at start).
 */
package stubs.accessory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.XECPublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.jmdns.ServiceInfo;

import stubs.LoopbackServer;

public final class AccessoryServer extends LoopbackServer {

    /** The configuration service the app browses (BonjourFallbackHelper). */
    public static final String CONFIG_SERVICE_TYPE = "_mfi-config._tcp.local.";

    /** TLV8 item types of the /config body (WacHttpClient.ConfigRequest). */
    public static final int TLV_WIFI_SSID = 0x08;
    public static final int TLV_WIFI_PASSWORD = 0x0C;
    public static final int TLV_NAME = 0x0B;

    private final String deviceId;
    private final String accessPoint;
    private final String naVer;
    private final Map<String, String> networksInRange = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private ServiceInfo advertised;

    private String name;
    private String configuredSsid;
    private String configuredPassword;
    private String joinedSsid;
    private boolean accessPointOpen = true;
    private boolean configured;
    /** The session cipher of the last setup: one AES-CTR key stream. */
    private Cipher session;

    private AccessoryServer(String name, String deviceId, String naVer) throws IOException {
        super(0, "accessory-stand-in");
        this.name = name;
        this.accessPoint = name;
        this.deviceId = deviceId;
        this.naVer = naVer;
        startAccepting();
    }

    /**
     * Starts an unconfigured accessory on a free loopback port and advertises it on its access
     * point; naVer may be null.
     */
    public static AccessoryServer start(String name, String deviceId, String naVer) throws IOException {
        AccessoryServer accessory = new AccessoryServer(name, deviceId, naVer);
        accessory.advertise();
        return accessory;
    }

    /** A Wi-Fi network the accessory can join, with its password. */
    public synchronized void addNetwork(String ssid, String password) {
        networksInRange.put(ssid, password);
    }

    public synchronized String name() {
        return name;
    }

    public synchronized String configuredSsid() {
        return configuredSsid;
    }

    public synchronized String configuredPassword() {
        return configuredPassword;
    }

    public synchronized String joinedSsid() {
        return joinedSsid;
    }

    public synchronized boolean isConfigured() {
        return configured;
    }

    /** The paths called, in order, with the status answered ("/config 200"). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ------------------------------------------------------------------ mDNS

    private synchronized void advertise() throws IOException {
        Map<String, String> txt = new LinkedHashMap<>();
        txt.put("deviceid", deviceId);
        if (naVer != null) {
            txt.put("na_ver", naVer);
        }
        advertised = ServiceInfo.create(CONFIG_SERVICE_TYPE, name, port(), 0, 0, txt);
        mdns().registerService(advertised);
    }

    private synchronized void withdraw() {
        if (mdns != null && advertised != null) {
            mdns.unregisterService(advertised);
            advertised = null;
        }
    }

    // ------------------------------------------------------------------ HTTP

    /** One connection: requests one after the other, as the app keeps its socket. */
    @Override
    protected void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (running) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    return;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                int length = 0;
                String header;
                while ((header = readLine(in)) != null && !header.isEmpty()) {
                    int colon = header.indexOf(':');
                    if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                        length = Integer.parseInt(header.substring(colon + 1).trim());
                    }
                }
                byte[] body = readFully(in, length);
                String[] parts = requestLine.split(" ");
                String method = parts[0];
                String path = parts.length > 1 ? parts[1] : "/";
                Answer answer = "POST".equals(method) ? handle(path, body) : new Answer(405, null);
                synchronized (this) {
                    calls.add(path + " " + answer.status);
                }
                byte[] payload = answer.body == null ? new byte[0] : answer.body;
                String head = "HTTP/1.1 " + answer.status + " " + reason(answer.status) + "\r\n"
                        + "Content-Length: " + payload.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(payload);
                out.flush();
                if (answer.after != null) {
                    answer.after.run();
                }
            }
        } catch (IOException | RuntimeException e) {
            // the phone went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final class Answer {
        final int status;
        final byte[] body;
        Runnable after;

        Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    private synchronized Answer handle(String path, byte[] body) {
        String setupPath = "2".equals(naVer) ? "/and-auth-setup" : "/auth-setup";
        if (path.equals(setupPath)) {
            return setup(body);
        }
        if (path.equals("/config")) {
            return config(body);
        }
        if (path.equals("/configured")) {
            return configuredCall();
        }
        return new Answer(404, null);
    }

    private Answer setup(byte[] body) {
        if (!accessPointOpen) {
            return new Answer(403, null);
        }
        if (body.length != 33 || body[0] != 0x01) {
            return new Answer(400, null);
        }
        try {
            KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            byte[] secret = x25519(pair, Arrays.copyOfRange(body, 1, 33));
            byte[] key = Arrays.copyOf(sha1("WAC-Config-AES-Key", secret), 16);
            byte[] iv = Arrays.copyOf(sha1("WAC-Config-AES-IV", secret), 16);
            session = Cipher.getInstance("AES/CTR/NoPadding");
            session.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sessionData = new byte[16];
            random.nextBytes(sessionData);
            byte[] sealed = session.update(sessionData);
            byte[] publicKey = littleEndian(((XECPublicKey) pair.getPublic()).getU());
            ByteBuffer answer = ByteBuffer.allocate(32 + 4 + 4 + sealed.length);
            answer.put(publicKey);
            answer.putInt(0); // no filler bytes
            answer.putInt(sealed.length);
            answer.put(sealed);
            return new Answer(200, answer.array());
        } catch (GeneralSecurityException e) {
            return new Answer(500, null);
        }
    }

    private Answer config(byte[] body) {
        if (!accessPointOpen || session == null) {
            return new Answer(403, null);
        }
        byte[] plain = session.update(body);
        Map<Integer, byte[]> items = tlv8(plain == null ? new byte[0] : plain);
        if (items == null || !items.containsKey(TLV_WIFI_SSID) || !items.containsKey(TLV_NAME)) {
            return new Answer(400, null);
        }
        configuredSsid = new String(items.get(TLV_WIFI_SSID), StandardCharsets.UTF_8);
        byte[] password = items.get(TLV_WIFI_PASSWORD);
        configuredPassword = password == null ? "" : new String(password, StandardCharsets.UTF_8);
        name = new String(items.get(TLV_NAME), StandardCharsets.UTF_8);
        Answer answer = new Answer(200, null);
        // After answering, it leaves its access point and tries the network it was given.
        answer.after = this::joinConfiguredNetwork;
        return answer;
    }

    private synchronized void joinConfiguredNetwork() {
        accessPointOpen = false;
        session = null;
        withdraw();
        String expected = networksInRange.get(configuredSsid);
        if (expected != null && expected.equals(configuredPassword)) {
            joinedSsid = configuredSsid;
            try {
                advertise();
            } catch (IOException e) {
                joinedSsid = null;
            }
        } else {
            // It cannot join that network: it opens its access point again, unconfigured.
            accessPointOpen = true;
            name = accessPoint;
            try {
                advertise();
            } catch (IOException e) {
                accessPointOpen = false;
            }
        }
    }

    private Answer configuredCall() {
        if (joinedSsid == null) {
            return new Answer(403, null);
        }
        configured = true;
        Answer answer = new Answer(200, null);
        answer.after = this::withdraw;
        return answer;
    }

    // ------------------------------------------------------------------ coding

    /** TLV8 items by type; consecutive items of one type are one value cut in fragments. */
    private static Map<Integer, byte[]> tlv8(byte[] data) {
        Map<Integer, byte[]> items = new LinkedHashMap<>();
        int i = 0;
        int lastType = -1;
        while (i < data.length) {
            if (i + 2 > data.length) {
                return null;
            }
            int type = data[i] & 0xff;
            int length = data[i + 1] & 0xff;
            if (i + 2 + length > data.length) {
                return null;
            }
            byte[] value = Arrays.copyOfRange(data, i + 2, i + 2 + length);
            byte[] previous = items.get(type);
            if (type == lastType && previous != null) {
                byte[] joined = Arrays.copyOf(previous, previous.length + value.length);
                System.arraycopy(value, 0, joined, previous.length, value.length);
                value = joined;
            }
            items.put(type, value);
            lastType = type;
            i += 2 + length;
        }
        return items;
    }

    private static byte[] x25519(KeyPair pair, byte[] peerLittleEndian) throws GeneralSecurityException {
        byte[] peer = new byte[32];
        for (int i = 0; i < 32; i++) {
            peer[31 - i] = peerLittleEndian[i];
        }
        peer[0] &= 0x7f;
        KeyAgreement agreement = KeyAgreement.getInstance("X25519");
        agreement.init(pair.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("X25519").generatePublic(
                new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, peer))), true);
        return agreement.generateSecret();
    }

    private static byte[] littleEndian(BigInteger u) {
        byte[] big = u.toByteArray();
        byte[] little = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) {
            little[i] = big[big.length - 1 - i];
        }
        return little;
    }

    private static byte[] sha1(String salt, byte[] secret) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(salt.getBytes(StandardCharsets.US_ASCII));
        digest.update(secret);
        return digest.digest();
    }

    /** A line ended by "\n" (the app ends its header lines so) or "\r\n"; null at the end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String s = line.toString("UTF-8");
                return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
            }
            line.write(c);
        }
        return line.size() == 0 ? null : line.toString("UTF-8");
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }
        return body;
    }

    private static String reason(int status) {
        switch (status) {
            case 200:
                return "OK";
            case 400:
                return "Bad Request";
            case 403:
                return "Forbidden";
            case 404:
                return "Not Found";
            case 405:
                return "Method Not Allowed";
            default:
                return String.format(Locale.ROOT, "Error %d", status);
        }
    }
}
