// Stand-in for an XDYS/SDTT BLE lock (type 28, name "XDYS-xx0...") or BLE key (type 29, name "XDYS-xx1..."):
// answers the FA FB commands of bletooth.sdlock / bletooth.sdklock: 1 state, 2 init key, 3 open, 5 new B key,
// 6 battery, 8 info, 9/12 time, 10 new key, 11 lock id, 31 read open record. A lock answers in 20-byte notifications,
// a key in one notification. It opens only for its own lock id under its own N key.
package xdnj.towerlock2.devices;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XdysLock extends FaFbPeer {
    public static final String DEFAULT_KEY = "XDYS1234";

    public volatile String nKey = DEFAULT_KEY;
    public volatile String bKey = DEFAULT_KEY;
    /** 16-byte lock id, hex. */
    public volatile String lockId = "0020170802000008FFFFFFFFFFFFFFF0";
    /** High nibble: bolt, low nibble: door contact. */
    public volatile int doorStatus = 0x10;
    public volatile int opened;
    /** Open records (each: lock id hex, time yyyyMMddHHmmss, state, remark). */
    public final List<String[]> records = new ArrayList<>();
    /** Lock ids (hex) of the pre-authorisations written to this key (cmd 30), in order. */
    public final List<String> auths = new ArrayList<>();
    private final boolean key;

    /** @param key true for a key (type 29), false for a lock (type 28) */
    public XdysLock(String name, String address, boolean key) {
        super(name, address);
        this.key = key;
    }

    @Override
    protected void request(byte[] frame) {
        int cmd = frame[2] & 0xFF;
        byte[] v = Crypto.value(frame);
        byte[] def = DEFAULT_KEY.getBytes();
        switch (cmd) {
            case 1:
                answer(cmd, Crypto.desEnc(cat(Crypto.hex(lockId), new byte[]{(byte) doorStatus, 1},
                        "20240101120000".getBytes()), def));
                break;
            case 2: {
                byte[] data = Crypto.desDec(v, def);
                nKey = new String(data, 0, 8, StandardCharsets.US_ASCII);
                answer(cmd, Crypto.desEnc(new byte[]{1}, def));
                break;
            }
            case 3: {
                byte[] data = Crypto.desDec(v, nKey.getBytes());
                boolean mine = Arrays.equals(Arrays.copyOfRange(data, 4, 20), Crypto.hex(lockId));
                if (mine) {
                    opened++;
                    doorStatus = 0x01;
                }
                answer(cmd, new byte[]{(byte) (mine ? 1 : 0)});
                break;
            }
            case 6:
                answer(cmd, new byte[]{80, 1, 0, 1, 0});
                break;
            case 8:
                answer(cmd, cat(Crypto.hex(lockId), new byte[]{1, 0, 1, 0, 2, 1}));
                break;
            case 11: {
                byte[] data = Crypto.desDec(v, bKey.getBytes());
                lockId = Crypto.hexString(Arrays.copyOf(data, 16));
                answer(cmd, Crypto.desEnc(new byte[]{1}, bKey.getBytes()));
                break;
            }
            case 31: {
                int index = ((v[0] & 0xFF) << 8 | (v[1] & 0xFF)) - 1;
                if (index < records.size()) {
                    String[] r = records.get(index);
                    answer(cmd, cat(new byte[]{v[0], v[1]}, Crypto.hex(r[0]), r[1].getBytes(),
                            new byte[]{Byte.parseByte(r[2]), Byte.parseByte(r[3])}));
                } else {
                    answer(cmd, cat(new byte[]{(byte) 0xFF, (byte) 0xFF}, new byte[32]));
                }
                break;
            }
            case 30:
                // pre-authorisation, sent in clear: auth id (2), lock id (16), N key (8), mode, 8 bytes
                auths.add(Crypto.hexString(Arrays.copyOfRange(v, 2, 18)));
                answer(cmd, new byte[]{1});
                break;
            case 10:
                nKey = new String(Crypto.desDec(v, bKey.getBytes()), 0, 8, StandardCharsets.US_ASCII);
                answer(cmd, Crypto.desEnc(new byte[]{1}, bKey.getBytes()));
                break;
            case 5: {
                // new B key under the current B key; the answer still under the old one
                byte[] old = bKey.getBytes();
                bKey = new String(Crypto.desDec(v, old), 0, 8, StandardCharsets.US_ASCII);
                answer(cmd, Crypto.desEnc(new byte[]{1}, old));
                break;
            }
            default:
                // 9 and 12 (time), 13 (rename), 7 (bind): accepted under the B key
                answer(cmd, Crypto.desEnc(new byte[]{1}, bKey.getBytes()));
                break;
        }
    }

    private void answer(int cmd, byte[] v) {
        byte[] frame = Crypto.fafb(cmd, v);
        if (key) {
            notifyApp(frame);
        } else {
            notifyChunks(frame);
        }
    }
}
