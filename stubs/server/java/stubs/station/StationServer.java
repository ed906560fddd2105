/*
 * Stand-in for the air-quality station (not part of the app; no station exists here): a plain TCP
 * server on loopback that answers the netcom protocol the app speaks over com.dordatix.netcom.tcp,
 * with in-memory state. Frames are coded as in StationFrames (the layout of the stand-in native
 * library stubs/native/jnetcom.c). After the app's ping it answers the ECDH exchange (X25519, key =
 * first 32 bytes of SHA-512 of the shared secret, as ECDHNetcomSecureSequence does) and from then on
 * reads and writes secure frames (ChaCha20-Poly1305 with the app's nonce counters). It answers the
 * frames of a station install: identity (challenge, capabilities, label code, firmware versions),
 * Wi-Fi scan, probe and join, network checks, DHCP or static addresses, information elements (the
 * network element 7, and any other the app sets, e.g. country or timezone), firmware upload, module
 * coupling and end-to-end association. The port is chosen at start (0 = any free port); the app
 * reaches it through a NetcomDeviceTCP whose address and port come from the lookup (announce()
 * advertises a "_netcom._tcp." service with the port and the mac_address / discriminator TXT
 * entries that NetcomLookupTCP filters on) or are set by the test. serveAccessoryLink serves the same
 * protocol over the app's Bluetooth link (the streams of its RFCOMM socket) in accessory-link frames.
 */
package stubs.station;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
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
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.jmdns.ServiceInfo;

import stubs.LoopbackServer;

import static stubs.station.StationFrames.*;

public final class StationServer extends LoopbackServer {

    /** The network information element (a TLV8 list, see netcom/frames/ie/IeFactory). */
    public static final int IE_NETWORK = 7;

    /** The MAC address, secret, country and time zone elements (the app's IeFactory numbering). */
    public static final int IE_MAC_ADDRESS = 1;
    public static final int IE_SECRET = 2;
    public static final int IE_COUNTRY_INFO = 3;
    public static final int IE_TIME_ZONE = 4;

    /** A Wi-Fi network the station sees. */
    public static final class Network {
        public final String ssid;
        public final String bssid;
        public final String password;
        public final int securityMode;
        public final int keyType;
        public final int channel;
        public final int rssi;

        public Network(String ssid, String bssid, String password, int securityMode, int keyType, int channel, int rssi) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.password = password;
            this.securityMode = securityMode;
            this.keyType = keyType;
            this.channel = channel;
            this.rssi = rssi;
        }
    }

    // Station identity and firmware.
    public volatile short firmwareVersion = 200;
    public volatile short hardwareVersion = 3;
    public volatile long bootloaderVersion = 12;
    public volatile int imageType = 1;
    public volatile int manufacturerId = 1;
    public volatile String labelCode = "ABCD1234";
    public volatile int[] capabilities = {1, 2, 3};
    public volatile boolean ethernetPlugged = false;
    /** The next Wi-Fi scans that fail, and the status they end with (the firmware's LWIP codes, e.g. -4 hardware). */
    public volatile int failingScans = 0;
    public volatile int scanError = -4;

    private final List<Network> networks = new ArrayList<>();
    private final Map<Integer, Map<Integer, byte[]>> ies = new LinkedHashMap<>();
    private final List<String> modulesWaiting = new ArrayList<>();
    private final List<String> modulesCoupled = new ArrayList<>();
    private Network joined;
    private boolean dhcp;
    private String[] staticAddresses;
    private int firmwareExpected = -1;
    private int firmwareReceived;
    private final java.io.ByteArrayOutputStream firmwareImage = new java.io.ByteArrayOutputStream();
    private int pingCount;

    private final SecureRandom random = new SecureRandom();

    private StationServer(int port) throws IOException {
        super(port, "station-stand-in");
        // The station knows its own MAC address and secret from the start.
        setElement(IE_MAC_ADDRESS, new byte[] {0x70, (byte) 0xee, 0x50, 0x00, 0x00, 0x01});
        setElement(IE_SECRET, randomBytes(16));
        startAccepting();
    }

    /** Starts on a free loopback port. */
    public static StationServer start() throws IOException {
        return start(0);
    }

    public static StationServer start(int port) throws IOException {
        return new StationServer(port);
    }

    public InetAddress address() {
        return server.getInetAddress();
    }

    /** Announces the station by mDNS on loopback as "_netcom._tcp." with its port. */
    public synchronized void announce(String name, String macAddress) throws IOException {
        byte[] mac = new byte[6];
        String[] parts = macAddress.split(":");
        for (int i = 0; i < 6 && i < parts.length; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        setElement(IE_MAC_ADDRESS, mac);
        Map<String, String> txt = new LinkedHashMap<>();
        txt.put("mac_address", macAddress);
        txt.put("discriminator", macAddress);
        txt.put("auth_version", "1");
        mdns().registerService(ServiceInfo.create("_netcom._tcp.local.", name, port(), 0, 0, txt));
    }

    // ------------------------------------------------------------------ state seen by tests

    public synchronized void addNetwork(Network network) {
        networks.add(network);
    }

    public synchronized void addModuleWaiting(String mac) {
        modulesWaiting.add(mac);
    }

    public synchronized List<String> coupledModules() {
        return new ArrayList<>(modulesCoupled);
    }

    public synchronized String joinedSsid() {
        return joined == null ? null : joined.ssid;
    }

    public synchronized byte[] ie(int type, int rank) {
        Map<Integer, byte[]> ranks = ies.get(type);
        return ranks == null ? null : ranks.get(rank);
    }

    /** Stores an information element of rank 0, as the app's SetIE request does. */
    public synchronized void setElement(int type, byte[] data) {
        ies.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(0, data.clone());
    }

    public synchronized int firmwareBytesReceived() {
        return firmwareReceived;
    }

    public synchronized int pings() {
        return pingCount;
    }

    // ------------------------------------------------------------------ connections

    /** One connection: its secure key and nonce counters once ECDH has run. */
    private static final class Session {
        byte[] key;
        final byte[] sendNonce = new byte[12];
        final byte[] receiveNonce = new byte[12];
    }

    @Override
    protected void serve(Socket socket) {
        Session session = new Session();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (running) {
                byte[] header = new byte[HEADER];
                in.readFully(header);
                int length = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                byte[] frame = Arrays.copyOf(header, HEADER + length);
                in.readFully(frame, HEADER, length);
                byte[] answer = answer(session, frame);
                if (answer != null) {
                    out.write(answer);
                    out.flush();
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            // connection closed by the app, or a frame the station cannot read: drop the link
        }
    }

    /**
     * Serves the app's accessory link over Bluetooth, as the station's side of an RFCOMM socket: the
     * link carries the netcom bytes in frames of [length: 2 bytes big-endian][seq: 2 bytes][payload]
     * (as stubs/native/iap_ndk_channel.c writes them); each answer goes back in one such frame.
     */
    public void serveAccessoryLink(java.io.InputStream link, OutputStream back) {
        Session session = new Session();
        DataInputStream in = new DataInputStream(link);
        byte[] netcom = new byte[0];
        try {
            while (running) {
                int length = in.readUnsignedShort();
                int seq = in.readUnsignedShort();
                int had = netcom.length;
                netcom = Arrays.copyOf(netcom, had + length);
                in.readFully(netcom, had, length);
                int off = 0;
                while (netcom.length - off >= HEADER) {
                    int n = ((netcom[off + 2] & 0xFF) << 8) | (netcom[off + 3] & 0xFF);
                    if (netcom.length - off < HEADER + n) {
                        break;
                    }
                    byte[] answer = answer(session, Arrays.copyOfRange(netcom, off, off + HEADER + n));
                    off += HEADER + n;
                    if (answer != null) {
                        back.write(new byte[] {(byte) (answer.length >> 8), (byte) answer.length, (byte) (seq >> 8), (byte) seq});
                        back.write(answer);
                        back.flush();
                    }
                }
                netcom = Arrays.copyOfRange(netcom, off, netcom.length);
            }
        } catch (IOException | GeneralSecurityException e) {
            // link closed by the app, or a frame the station cannot read: drop the link
        }
    }

    private byte[] answer(Session session, byte[] bytes) throws GeneralSecurityException {
        Frame frame = read(bytes);
        if (frame == null) {
            return null;
        }
        if (frame.command != SECURE) {
            return concat(handle(session, frame));
        }
        if (session.key == null) {
            return null;
        }
        byte[] clear = chacha(Cipher.DECRYPT_MODE, session.key, session.receiveNonce, frame.bytes(1));
        increment(session.receiveNonce);
        Frame inner = read(clear);
        if (inner == null) {
            return null;
        }
        // All frames of one answer go in one secure frame, which the app parses frame by frame.
        byte[] sealed = chacha(Cipher.ENCRYPT_MODE, session.key, session.sendNonce, concat(handle(session, inner)));
        increment(session.sendNonce);
        return write(SECURE | 0x80, frame.sequence, (Object) sealed);
    }

    private synchronized List<byte[]> handle(Session session, Frame f) throws GeneralSecurityException {
        int r = f.command | 0x80;
        int q = f.sequence;
        List<byte[]> out = new ArrayList<>();
        switch (f.command) {
            case PING:
                pingCount++;
                out.add(write(r, q));
                break;
            case ECDH:
                out.add(write(r, q, (Object) ecdh(session, f.bytes(1))));
                break;
            case CHALLENGE:
                out.add(write(r, q, firmwareVersion, hardwareVersion));
                break;
            case OAUTH2_CHALLENGE: {
                byte[] nonce = f.bytes(2) == null ? new byte[0] : f.bytes(2);
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                sha.update(labelCode.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                out.add(write(r, q, (byte) f.number(1), sha.digest(nonce)));
                break;
            }
            case GET_CAPABILITIES:
                out.add(write(r, q, (Object) capabilities));
                break;
            case GET_FIRMWARE_VERSIONS:
                out.add(write(r, q, (long) firmwareVersion, bootloaderVersion, (int) hardwareVersion, imageType, manufacturerId));
                break;
            case RESET_EMBEDDED:
            case WIFI_INIT:
            case UNLOCK_NETWORK:
            case RELEASE_NETWORK:
            case ACCELEROMETER_CHECK:
                out.add(write(r, q, 0));
                break;
            case RESET_DURATION:
                out.add(write(r, q, 10));
                break;
            case UPDATE_FIRMWARE_INIT:
                firmwareExpected = (int) f.number(1);
                firmwareReceived = 0;
                firmwareImage.reset();
                out.add(write(r, q));
                break;
            case DATA:
                firmwareReceived += f.bytes(1) == null ? 0 : f.bytes(1).length;
                firmwareImage.writeBytes(f.bytes(1) == null ? new byte[0] : f.bytes(1));
                // A whole image runs from the next start: an image the cloud stand-in serves opens
                // with "FW" and its version (two bytes, big endian).
                byte[] image = firmwareImage.toByteArray();
                if (firmwareReceived == firmwareExpected && image.length > 4 && image[0] == 'F' && image[1] == 'W') {
                    firmwareVersion = (short) (((image[2] & 0xff) << 8) | (image[3] & 0xff));
                }
                out.add(write(r, q));
                break;
            case WIFI_SCAN:
                if (failingScans > 0) {
                    failingScans--;
                    out.add(writeStatus(r, q, scanError));
                    break;
                }
                for (Network n : networks) {
                    byte[] ssid = n.ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    out.add(write(r, q, ssid, n.bssid.getBytes(java.nio.charset.StandardCharsets.UTF_8), ssid.length,
                            n.channel, n.rssi, n.securityMode, n.keyType));
                }
                out.add(writeStatus(r, q, 0));
                break;
            case WIFI_PROBE: {
                String wanted = f.text(1);
                for (Network n : networks) {
                    if (n.ssid.equals(wanted)) {
                        out.add(write(r, q, n.bssid.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                                n.ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8), n.securityMode, n.rssi,
                                n.channel, n.keyType, 25));
                    }
                }
                out.add(writeStatus(r, q, 0));
                break;
            }
            case WIFI_JOIN: {
                Network n = network(f.text(1));
                int ack;
                if (n == null) {
                    ack = 3; // no such SSID
                } else if (n.securityMode != 0 && !n.password.equals(f.text(2))) {
                    ack = 8; // bad password
                } else {
                    ack = 0;
                    joined = n;
                    dhcp = false;
                    staticAddresses = null;
                    storeNetworkIe();
                }
                out.add(write(r, q, ack));
                break;
            }
            case CHECK_NETWORK:
                out.add(write(r, q, joined != null && (dhcp || staticAddresses != null) ? 0 : -26));
                break;
            case CHECK_NETWORK_PARAMS: {
                Network n = network(f.text(1));
                boolean ok = n != null && (n.securityMode == 0 || n.password.equals(f.text(2)));
                out.add(write(r, q, ok ? 0 : -20));
                break;
            }
            case DISCONNECT_NETWORK:
                joined = null;
                dhcp = false;
                staticAddresses = null;
                out.add(write(r, q, 0));
                break;
            case START_DHCP:
                dhcp = joined != null;
                out.add(write(r, q, joined != null ? 0 : -26));
                break;
            case SET_STATIC:
                staticAddresses = new String[] {f.text(1), f.text(2), f.text(3), f.text(4), f.text(5)};
                storeNetworkIe();
                out.add(write(r, q));
                break;
            case ETHERNET_PLUGGED:
                out.add(write(r, q, ethernetPlugged ? 1 : 0));
                break;
            case COUPLING_GET:
                if (modulesWaiting.isEmpty()) {
                    out.add(writeStatus(r, q, -1));
                } else {
                    out.add(write(r, q, modulesWaiting.get(0).getBytes(java.nio.charset.StandardCharsets.UTF_8), (byte) 0));
                }
                break;
            case COUPLING_ACCEPT: {
                String mac = f.text(1);
                if (modulesWaiting.remove(mac)) {
                    modulesCoupled.add(mac);
                }
                out.add(write(r, q));
                break;
            }
            case COUPLING_REJECT:
                modulesWaiting.remove(f.text(1));
                out.add(write(r, q));
                break;
            case LABEL_CODE_CHECK:
                out.add(write(r, q, labelCode.equals(f.text(2))));
                break;
            case GET_IE: { // rank first, then type
                byte[] data = ie((int) f.number(2), (int) f.number(1));
                out.add(write(r, q, (Object) (data == null ? new byte[0] : data)));
                break;
            }
            case SET_IE:
                ies.computeIfAbsent((int) f.number(1), k -> new LinkedHashMap<>())
                        .put((int) f.number(2), f.bytes(3) == null ? new byte[0] : f.bytes(3));
                out.add(write(r, q));
                break;
            case DEL_IE: {
                Map<Integer, byte[]> ranks = ies.get((int) f.number(1));
                if (ranks != null) {
                    ranks.remove((int) f.number(2));
                }
                out.add(write(r, q));
                break;
            }
            case E2E_NONCE:
                out.add(write(r, q, (Object) randomBytes(16)));
                break;
            case E2E_CHALLENGE:
                out.add(write(r, q, (char) 0));
                break;
            case E2E_KEY:
                out.add(write(r, q, (char) 0, randomBytes(32)));
                break;
            default:
                // close, echo, change MAC, coupling stop, Bluetooth close, ...: a plain acknowledgement
                out.add(write(r, q));
        }
        return out;
    }

    private Network network(String ssid) {
        for (Network n : networks) {
            if (n.ssid.equals(ssid)) {
                return n;
            }
        }
        return null;
    }

    private void storeNetworkIe() {
        if (joined == null) {
            return;
        }
        String[] a = staticAddresses == null ? new String[5] : staticAddresses;
        ies.computeIfAbsent(IE_NETWORK, k -> new LinkedHashMap<>()).put(0, items(joined.ssid, joined.password,
                (byte) joined.securityMode, (byte) joined.keyType, ipv4(a[0]), ipv4(a[1]), ipv4(a[2]), ipv4(a[3]), ipv4(a[4])));
    }

    private static byte[] ipv4(String dotted) {
        if (dotted == null) {
            return null;
        }
        String[] parts = dotted.split("\\.");
        if (parts.length != 4) {
            return null;
        }
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) Integer.parseInt(parts[i]);
        }
        return b;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    // ------------------------------------------------------------------ secure link

    private static byte[] ecdh(Session session, byte[] appPublicKey) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("X25519");
        KeyPair pair = generator.generateKeyPair();
        byte[] peer = new byte[32];
        for (int i = 0; i < 32 && appPublicKey != null && i < appPublicKey.length; i++) {
            peer[31 - i] = appPublicKey[i]; // little endian on the wire
        }
        peer[0] &= 0x7f;
        KeyFactory factory = KeyFactory.getInstance("X25519");
        KeyAgreement agreement = KeyAgreement.getInstance("X25519");
        agreement.init(pair.getPrivate());
        agreement.doPhase(factory.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, peer))), true);
        byte[] shared = MessageDigest.getInstance("SHA-512").digest(agreement.generateSecret());
        session.key = Arrays.copyOf(shared, 32);
        Arrays.fill(session.sendNonce, (byte) 0);
        Arrays.fill(session.receiveNonce, (byte) 0);
        BigInteger u = ((XECPublicKey) pair.getPublic()).getU();
        byte[] big = u.toByteArray();
        byte[] little = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) {
            little[i] = big[big.length - 1 - i];
        }
        return little;
    }

    private static byte[] chacha(int mode, byte[] key, byte[] nonce, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
        cipher.init(mode, new SecretKeySpec(key, "ChaCha20"), new IvParameterSpec(nonce.clone()));
        return cipher.doFinal(data == null ? new byte[0] : data);
    }

    /** The app's nonce step (NetcomNonce): big-endian count over bytes 4-11, all reset on overflow. */
    private static void increment(byte[] nonce) {
        for (int i = nonce.length - 1; i >= 4; i--) {
            if ((nonce[i] & 0xFF) < 0xFF) {
                nonce[i]++;
                return;
            }
            nonce[i] = 0;
        }
        Arrays.fill(nonce, (byte) 0);
    }

    private static byte[] concat(List<byte[]> frames) {
        int n = 0;
        for (byte[] b : frames) {
            n += b.length;
        }
        byte[] out = new byte[n];
        int i = 0;
        for (byte[] b : frames) {
            System.arraycopy(b, 0, out, i, b.length);
            i += b.length;
        }
        return out;
    }
}
