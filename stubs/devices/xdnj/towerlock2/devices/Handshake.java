// Stand-in devices' side of the FA FB handshake (0x14-0x17) that the app's handlers start before a protected command:
// app 0x14 DES_k(random) -> device 0x14 DES_k(random ^ 0x5A) and 0x15 DES_k(x) -> app 0x15 DES_k(x ^ 0x5A)
// -> device 0x16 DES_k(c) -> app 0x16 DES_c(c) -> device 0x17 DES_c(s); the next command comes under s.
package xdnj.towerlock2.devices;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Handshake {
    private final SecureRandom random = new SecureRandom();
    private byte[] x, c, session;

    /** Frames to send for a handshake step (cmd 0x14-0x16); empty when a check fails. */
    public List<byte[]> step(int cmd, byte[] v, byte[] key) {
        List<byte[]> out = new ArrayList<>();
        if (cmd == 0x14) {
            out.add(Crypto.fafb(0x14, Crypto.desEnc(xor5a(Crypto.desDec(v, key)), key)));
            x = fresh();
            out.add(Crypto.fafb(0x15, Crypto.desEnc(x, key)));
        } else if (cmd == 0x15 && x != null && Arrays.equals(Crypto.desDec(v, key), xor5a(x))) {
            c = fresh();
            out.add(Crypto.fafb(0x16, Crypto.desEnc(c, key)));
        } else if (cmd == 0x16 && c != null && Arrays.equals(Crypto.desDec(v, c), c)) {
            session = fresh();
            out.add(Crypto.fafb(0x17, Crypto.desEnc(session, c)));
        }
        return out;
    }

    public static boolean isStep(int cmd) {
        return cmd >= 0x14 && cmd <= 0x16;
    }

    /** The session key for one command (null when no handshake ran); forgotten after. */
    public byte[] takeSession() {
        byte[] s = session;
        session = null;
        x = null;
        c = null;
        return s;
    }

    private byte[] fresh() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        return b;
    }

    private static byte[] xor5a(byte[] b) {
        byte[] out = new byte[b.length];
        for (int i = 0; i < b.length; i++) {
            out[i] = (byte) (b[i] ^ 0x5A);
        }
        return out;
    }
}
