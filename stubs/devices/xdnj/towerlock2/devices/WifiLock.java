// Stand-in for a WiFi lock on the phone's hotspot, on loopback. UDP on 127.0.0.1:15627 (answers go to the sender's
// address, port 15628): 0x32 search ("HelloMyLock" 01) -> mac + init state; 0x33 login DES_"SDtt1234"(mac)
// -> 8 random bytes (the app's login key is them ^ 55/AA); 0x31 notify DES_loginKey("HHHHHH" mac port) -> 01, then
// the lock connects by TCP to 127.0.0.1:port, where the app's SocketModule server listens. Over TCP it runs the
// 0x14-0x17 handshake under its N key and answers 0x03 (open) with DES_s(01) when the keychain inside
// (DES_nKey) names its lock id, else DES_s(00); 0x02 (init, under "SDtt1234": new N key + hotspot) with
// DES_"SDtt1234"(01); 0x0B (new lock id, under "SDtt1234") with DES_"SDtt1234"(01, padded to the 16 bytes the app
// reads); 0x01 (state) with DES_"SDtt1234"(lock id, bolt/door, initialised, time yyyyMMddHHmmss); others with DES(01).
package xdnj.towerlock2.devices;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Arrays;

public class WifiLock implements AutoCloseable {
    public static final int UDP_PORT = 15627;
    public static final int APP_UDP_PORT = 15628;
    public volatile String mac = "A0B1C2D3E4F5";
    public volatile String nKey = XdysLock.DEFAULT_KEY;
    public volatile String lockId = "0020170802000008FFFFFFFFFFFFFFF0";
    /** High nibble: bolt, low nibble: door contact. */
    public volatile int doorStatus = 0x10;
    public volatile int opened;
    public volatile boolean linked;
    private final DatagramSocket udp;
    private final Handshake handshake = new Handshake();
    private byte[] loginKey;
    private Socket tcp;
    private static java.nio.channels.FileLock portsLock;

    public WifiLock() throws IOException {
        takeTurn();
        udp = new DatagramSocket(UDP_PORT, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serveUdp, "wifi-lock-udp");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Waits for this JVM's turn on the app's fixed WiFi ports (test JVMs forked side by side take turns; held until
     * exit). A test whose screen opens those ports without a WiFi lock takes its turn here.
     */
    public static synchronized void takeTurn() throws IOException {
        if (portsLock == null) {
            portsLock = java.nio.channels.FileChannel.open(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"),
                    "towerlock2-wifilock.lock"), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock();
        }
    }

    private void serveUdp() {
        byte[] buf = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] frame = Arrays.copyOf(p.getData(), p.getLength());
                byte[] answer = udpAnswer(frame[2] & 0xFF, Crypto.value(frame));
                if (answer != null) {
                    udp.send(new DatagramPacket(answer, answer.length, p.getAddress(), APP_UDP_PORT));
                }
                if ((frame[2] & 0xFF) == 0x31) {
                    connect(Crypto.desDec(Crypto.value(frame), loginKey));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private byte[] udpAnswer(int cmd, byte[] v) {
        switch (cmd) {
            case 0x32:
                return new String(v, 0, 11).equals("HelloMyLock") ? Crypto.fafb(0x32, BlePeer.cat(Crypto.hex(mac), new byte[]{1})) : null;
            case 0x33: {
                if (!Arrays.equals(Arrays.copyOf(Crypto.desDec(v, "SDtt1234".getBytes()), 6), Crypto.hex(mac))) {
                    return null;
                }
                byte[] random = new byte[8];
                new SecureRandom().nextBytes(random);
                loginKey = new byte[8];
                for (int i = 0; i < 8; i++) {
                    loginKey[i] = (byte) (random[i] ^ (i % 2 == 0 ? 0x55 : 0xAA));
                }
                return Crypto.fafb(0x33, random);
            }
            case 0x31:
                return Crypto.fafb(0x31, Crypto.desEnc(new byte[]{1}, loginKey));
            default:
                return null;
        }
    }

    private void connect(byte[] notice) throws IOException {
        if (!new String(notice, 0, 6).equals("HHHHHH")) {
            return;
        }
        int port = ((notice[12] & 0xFF) << 24) | ((notice[13] & 0xFF) << 16) | ((notice[14] & 0xFF) << 8) | (notice[15] & 0xFF);
        tcp = new Socket(InetAddress.getLoopbackAddress(), port);
        linked = true;
        Thread t = new Thread(this::serveTcp, "wifi-lock-tcp");
        t.setDaemon(true);
        t.start();
    }

    private void serveTcp() {
        try {
            DataInputStream in = new DataInputStream(tcp.getInputStream());
            OutputStream out = tcp.getOutputStream();
            while (true) {
                byte[] head = new byte[5];
                in.readFully(head);
                byte[] rest = new byte[((head[3] & 0xFF) << 8 | (head[4] & 0xFF))];
                in.readFully(rest);
                int cmd = head[2] & 0xFF;
                byte[] v = Arrays.copyOf(rest, rest.length - 2);
                Thread.sleep(20); // the answer comes a moment later, as over the air
                if (Handshake.isStep(cmd)) {
                    for (byte[] f : handshake.step(cmd, v, nKey.getBytes())) {
                        out.write(f);
                    }
                    continue;
                }
                if (cmd == 0x02) {
                    nKey = new String(Crypto.desDec(v, "SDtt1234".getBytes()), 0, 8, "US-ASCII");
                    out.write(Crypto.fafb(cmd, Crypto.desEnc(new byte[]{1}, "SDtt1234".getBytes())));
                    continue;
                }
                if (cmd == 0x01 || cmd == 0x0B) {
                    byte[] factory = "SDtt1234".getBytes();
                    byte[] answer = Arrays.copyOf(new byte[]{1}, 16);
                    if (cmd == 0x0B) {
                        lockId = Crypto.hexString(Arrays.copyOf(Crypto.desDec(v, factory), 16));
                    } else {
                        answer = BlePeer.cat(Crypto.hex(lockId), new byte[]{(byte) doorStatus, 1},
                                new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()).getBytes());
                    }
                    out.write(Crypto.fafb(cmd, Crypto.desEnc(answer, factory)));
                    continue;
                }
                byte[] s = handshake.takeSession();
                byte[] key = s != null ? s : nKey.getBytes();
                byte status = 1;
                if (cmd == 0x03) {
                    byte[] content = Crypto.desDec(v, key);
                    byte[] keychain = Crypto.desDec(Arrays.copyOf(content, 64), nKey.getBytes());
                    status = (byte) (Arrays.equals(Arrays.copyOfRange(keychain, 4, 20), Crypto.hex(lockId)) ? 1 : 0);
                    opened += status;
                    if (status == 1) {
                        doorStatus = 0x01;
                    }
                }
                out.write(Crypto.fafb(cmd, Crypto.desEnc(new byte[]{status}, key)));
            }
        } catch (IOException | InterruptedException e) {
            linked = false;
        }
    }

    @Override
    public void close() throws IOException {
        udp.close();
        if (tcp != null) {
            tcp.close();
        }
    }
}
