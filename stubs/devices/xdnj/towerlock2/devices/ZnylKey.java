// Stand-in for a ZNYL BLE key (type 32, 12-character name "ZNYL..."): 20-byte frames 54 5A | len | cmd | content
// padded with FF to 16; answers cmd | 0x80. Login: 0x09 gives a random (RC4 under 0102030405060708), 0x08 must carry
// RC4(random[6..14], 0102030405060708)[0..7]. Online open 0x0C (RC4 under the session random) opens the lock the key
// sits in: 0x8C result 07, then the key's record upload 0x84 (lock id at 4..8, result 07). 0x0B (set lock key) is
// answered by 0x84 with result 06. 0x05 (time) by 0x85.
package xdnj.towerlock2.devices;

import java.security.SecureRandom;
import java.util.Arrays;

import xdnj.towerlock2.bletooth.BleUUID;

public class ZnylKey extends BlePeer {
    private static final byte[] KEY = Crypto.hex("0102030405060708");
    /** 4-byte id of the lock the key is inserted in, hex. */
    public volatile String lockId = "1A2B3C4D";
    public volatile boolean loggedIn;
    public volatile int opened;
    private byte[] random;

    public ZnylKey(String name, String address) {
        super(name, address, BleUUID.ZNYL_SERVICE_UUID, BleUUID.ZNYL_WRITE_UUID, BleUUID.ZNYL_READ_UUID);
    }

    @Override
    protected void received(byte[] packet) {
        complete(packet);
    }

    @Override
    protected void request(byte[] frame) {
        int cmd = frame[3] & 0xFF;
        byte[] content = Arrays.copyOfRange(frame, 4, 20);
        switch (cmd) {
            case 0x09:
                random = new byte[16];
                new SecureRandom().nextBytes(random);
                answer(0x89, Crypto.rc4(random, KEY));
                break;
            case 0x08: {
                byte[] expect = Crypto.rc4(Arrays.copyOfRange(random, 6, 14), KEY);
                loggedIn = random != null && Arrays.equals(Arrays.copyOfRange(content, 9, 16), Arrays.copyOf(expect, 7));
                answer(0x88, new byte[]{content[0], (byte) (loggedIn ? 0x5A : 0x00), (byte) (loggedIn ? 0 : 1)});
                break;
            }
            case 0x0C: {
                byte[] clear = Crypto.rc4(content, Arrays.copyOfRange(random, 6, 14));
                boolean ok = loggedIn && Arrays.equals(Arrays.copyOfRange(clear, 5, 9), Crypto.hex(lockId));
                if (ok) {
                    opened++;
                }
                answer(0x8C, result(ok ? 0x07 : 0x01));
                answer(0x84, record(ok ? 0x07 : 0x01));
                break;
            }
            case 0x0B:
                answer(0x84, record(0x06));
                break;
            case 0x05:
                answer(0x85, Arrays.copyOf(content, 7));
                break;
            default:
                answer(cmd | 0x80, new byte[]{0, 0x5A});
                break;
        }
    }

    private byte[] result(int code) {
        byte[] b = new byte[16];
        b[15] = (byte) code;
        return b;
    }

    private byte[] record(int code) {
        byte[] b = result(code);
        System.arraycopy(Crypto.hex(lockId), 0, b, 4, 4);
        return b;
    }

    private void answer(int cmd, byte[] content) {
        byte[] frame = new byte[20];
        Arrays.fill(frame, (byte) 0xFF);
        frame[0] = 0x54;
        frame[1] = 0x5A;
        frame[2] = (byte) (content.length + 1);
        frame[3] = (byte) cmd;
        System.arraycopy(content, 0, frame, 4, content.length);
        notifyApp(frame);
    }
}
