// Stand-in for a CMIOT-K BLE key (type 31, name "CMIOT-K..."), RC4: answers are [01 = ok] + payload under the key of
// the request (conversation key for 0x06/0x10/0x12, factory key for 0x14, the cylinder's own key lockKey for 0x04 and
// 0x15, otherwise the manage key 00112233...EEFF). 0x02 conversation key, 0x03/0x0B give a factory key, 0x0F the
// inserted cylinder, 0x06 the next open record. 0x07 installs the inserted cylinder (user id, lock SN, lock id, manage
// key, org id): only one of that SN not yet initialised takes the lock id and org id and gives its own key; otherwise
// 00. 0x04 (on-site unlock: user id, lock id, time) opens when the lock id is the inserted cylinder's, else 00.
// After 0x10 (open authorisation) the key, put into the cylinder, reports 0x04 the same way. 0x12 keeps the area
// authorisation given (user id, org id, start, end), 0x11 clears them, 0x13 keeps the key's time, 0x15 (the
// cylinder's SN) returns the cylinder to uninitialised.
package xdnj.towerlock2.devices;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CmccKey extends CmccPeer {
    public static final String MANAGE_KEY = "00112233445566778899AABBCCDDEEFF";
    public volatile String lockSn = "0A0B0C0D0E";
    public volatile String cylinderSn = "0102030405";
    public volatile String factoryKey = "0F0E0D0C0B0A09080706050403020100";
    public volatile int initStatus = 0;
    /**
     * The inserted cylinder's own key, given when it is installed (0x07); 0x04 and 0x15 come under it. The default's
     * refusal (00) still reads as a refusal (not 01) under each B key the data hands out, 1122…FF00 and XDYS1234.
     */
    public volatile String lockKey = "B0B1B2B3B4B5B6B7B8B9BABBBCBDBEBF";
    /** The org id (4 bytes hex) the install wrote into the cylinder. */
    public volatile String orgId;
    public volatile int opened;
    /** Area authorisations written (0x12), each its user id, org id, start and end in hex; 0x11 clears them. */
    public final List<String> areaAuths = new ArrayList<>();
    /** The key's time (epoch s) that 0x13 set. */
    public volatile long time;
    /** Open records: lock SN (5 bytes hex), user id (4 bytes hex), org id (4 bytes hex), time (epoch s), result. */
    public final List<String[]> records = new ArrayList<>();
    private byte[] conv;
    private int nextRecord;

    public CmccKey(String name, String address) {
        super(name, address);
    }

    @Override
    protected void request(byte[] frame) {
        int cmd = frame[0] & 0xFF;
        byte[] key;
        switch (cmd) {
            case 0x06:
            case 0x10:
            case 0x12:
                key = conv;
                break;
            case 0x14:
                key = Crypto.hex(factoryKey);
                break;
            case 0x04:
            case 0x15:
                key = Crypto.hex(lockKey);
                break;
            default:
                key = Crypto.hex(MANAGE_KEY);
                break;
        }
        byte[] data = data(frame);
        byte[] clear = data.length == 0 || key == null ? data : Crypto.rc4(data, key);
        byte[] payload = new byte[0];
        boolean ok = true;
        switch (cmd) {
            case 0x02:
                conv = new byte[16];
                new SecureRandom().nextBytes(conv);
                payload = conv;
                break;
            case 0x03:
            case 0x0B:
                payload = Crypto.hex(factoryKey);
                break;
            case 0x07:
                ok = initStatus == 0 && Arrays.equals(Arrays.copyOfRange(clear, 4, 9), Crypto.hex(lockSn));
                if (ok) {
                    cylinderSn = Crypto.hexString(Arrays.copyOfRange(clear, 9, 14));
                    orgId = Crypto.hexString(Arrays.copyOfRange(clear, 30, 34));
                    initStatus = 1;
                    payload = Crypto.hex(lockKey);
                }
                break;
            case 0x0F:
                payload = cat(Crypto.hex(lockSn), Crypto.hex(cylinderSn), new byte[]{(byte) initStatus});
                break;
            case 0x06:
                if (nextRecord < records.size()) {
                    String[] r = records.get(nextRecord++);
                    long t = Long.parseLong(r[3]);
                    payload = cat(Crypto.hex(r[0]), Crypto.hex(lockSn), Crypto.hex(r[1]), Crypto.hex(r[2]),
                            new byte[]{(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, 1, Byte.parseByte(r[4])});
                } else {
                    ok = false;
                }
                break;
            case 0x04:
                ok = opens(clear);
                break;
            case 0x12:
                areaAuths.add(Crypto.hexString(clear));
                break;
            case 0x11:
                areaAuths.clear();
                break;
            case 0x13:
                time = Long.parseLong(Crypto.hexString(clear), 16);
                break;
            case 0x15:
                ok = Arrays.equals(clear, Crypto.hex(lockSn));
                if (ok) {
                    initStatus = 0;
                }
                break;
            case 0x10: {
                boolean mine = opens(clear);
                later(() -> reply(0x04, key, mine, new byte[0]));
                break;
            }
            default:
                break;
        }
        reply(cmd, key, ok, payload);
    }

    /** Whether the lock id after the user id is the inserted cylinder's; it opens (counted) if so. */
    private boolean opens(byte[] clear) {
        boolean mine = clear.length >= 9 && Arrays.equals(Arrays.copyOfRange(clear, 4, 9), Crypto.hex(cylinderSn));
        if (mine) {
            opened++;
        }
        return mine;
    }

    private void reply(int cmd, byte[] key, boolean ok, byte[] payload) {
        byte[] clear = cat(new byte[]{(byte) (ok ? 1 : 0)}, payload);
        answer(cmd, key == null ? clear : Crypto.rc4(clear, key));
    }
}
