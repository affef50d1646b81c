// Stand-in for a CMIOT-L BLE lock cylinder (type 30, name "CMIOT-L..."), AES-128/ECB with zero padding:
// 0x02 hands out a conversation key (16 bytes + XOR, under the manage key 00112233...EEFF), 0x04 opens under that key
// when the 5-byte cylinder SN matches (answer byte 13 = 01), 0x01 device info with bolt and door state,
// 0x21 (time) and other plain commands answer 01.
package xdnj.towerlock2.devices;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;

public class CmccLock extends CmccPeer {
    public volatile byte[] manageKey = Crypto.hex("00112233445566778899AABBCCDDEEFF");
    /** 5-byte cylinder SN, hex. */
    public volatile String cylinderSn = "0102030405";
    public volatile int opened;
    /** Bolt (1 out, 0 in) and door contact (1 open, 0 shut). */
    public volatile int bolt = 1, door = 0;
    private byte[] conv;

    public CmccLock(String name, String address) {
        super(name, address);
    }

    @Override
    protected void request(byte[] frame) {
        int cmd = frame[0] & 0xFF;
        byte[] data = data(frame);
        switch (cmd) {
            case 0x02: {
                conv = new byte[16];
                new SecureRandom().nextBytes(conv);
                answer(cmd, Crypto.aes(Cipher.ENCRYPT_MODE, cat(conv, new byte[]{Crypto.xor(conv)}), manageKey));
                break;
            }
            case 0x04: {
                byte[] clear = Crypto.aes(Cipher.DECRYPT_MODE, data, conv);
                boolean ok = Arrays.equals(Arrays.copyOfRange(clear, 4, 9), Crypto.hex(cylinderSn));
                if (ok) {
                    opened++;
                    bolt = 0;
                    door = 1;
                }
                byte[] reply = Arrays.copyOf(clear, 15);
                reply[13] = (byte) (ok ? 1 : 0);
                answer(cmd, Crypto.aes(Cipher.ENCRYPT_MODE, reply, conv));
                break;
            }
            case 0x01:
                // SN, type, hardware and software version, state (bolt, door contact), SU type, initialised
                answer(cmd, cat(Crypto.hex(cylinderSn), new byte[]{0x1E, 1, 1, (byte) bolt, (byte) door, 1, 1}));
                break;
            default:
                answer(cmd, new byte[]{1});
                break;
        }
    }
}
