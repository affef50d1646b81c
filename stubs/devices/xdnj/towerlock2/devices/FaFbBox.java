// Stand-in for the FA FB boxes: meter terminal (EMDT, type 33), DTU ("DTU-", 34), well-lid monitor ("MCM-", 35),
// SAC box ("SAC-", 37), SPC box ("SPC-", 38) and EMCU collector ("EMCU", 39). It runs the 0x14-0x17 handshake
// with its secret key (app 0x14 random -> box 0x14 DES(random ^ 0x5A) and 0x15 DES(x) -> app 0x15 DES(x ^ 0x5A)
// -> box 0x16 DES(c) -> app 0x16 DES_c(c) -> box 0x17 DES_c(s)), then answers the queued command under s.
// Commands sent without a handshake come under its root key (init) or in clear (SPC); the answer is
// [00 = ok] + payload, under the same key. The payload is the request's content unless set with answer().
package xdnj.towerlock2.devices;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class FaFbBox extends FaFbPeer {
    private final Handshake handshake = new Handshake();
    private final Map<Integer, Function<byte[], byte[]>> answers = new ConcurrentHashMap<>();
    /** Key of the handshake (the box's secret key). */
    public volatile byte[] secretKey = XdysLock.DEFAULT_KEY.getBytes();
    /** Key of commands sent without handshake (init); null: such commands come in clear. */
    public volatile byte[] rootKey;
    /** Content of the last command the box carried out, in clear. */
    public volatile byte[] lastContent;

    public FaFbBox(String name, String address, String rootKey) {
        super(name, address);
        this.rootKey = rootKey == null ? null : rootKey.getBytes();
    }

    /** Meter terminal, name "EMDTU-" + 10: root key "EMdt" + last 4 of the name; test (0x1F) reports signal "0023". */
    public static FaFbBox meter(String name, String address) {
        return new FaFbBox(name, address, "EMdt" + name.substring(name.length() - 4)).answer(0x1F, c -> "0023".getBytes());
    }

    /** DTU, name "DTU-" + 10: as the meter terminal. */
    public static FaFbBox dtu(String name, String address) {
        return meter(name, address);
    }

    /** Well-lid monitor, name "MCM-...": root key "McMt" + last 4 of the name. */
    public static FaFbBox wellLid(String name, String address) {
        return new FaFbBox(name, address, "McMt" + name.substring(name.length() - 4)).answer(0x1F, c -> "0023".getBytes());
    }

    /** EMCU collector, name "EMCU...": root key "EMcu" + last 4 of the name. */
    public static FaFbBox emcu(String name, String address) {
        return new FaFbBox(name, address, "EMcu" + name.substring(name.length() - 4));
    }

    /** SPC box, name "SPC-...": its commands come in clear. */
    public static FaFbBox spc(String name, String address) {
        return new FaFbBox(name, address, null);
    }

    /** SAC box, name "SAC-...": root key "SACt" + the 4 characters before the last 2. */
    public static FaFbBox sac(String name, String address) {
        return new FaFbBox(name, address, "SACt" + name.substring(name.length() - 6, name.length() - 2));
    }

    /** Sets the payload the box answers to a command (after the 00 status byte). */
    public FaFbBox answer(int cmd, Function<byte[], byte[]> payload) {
        answers.put(cmd, payload);
        return this;
    }

    @Override
    protected void request(byte[] frame) {
        int cmd = frame[2] & 0xFF;
        byte[] v = Crypto.value(frame);
        if (Handshake.isStep(cmd)) {
            for (byte[] f : handshake.step(cmd, v, secretKey)) {
                notifyChunks(f);
            }
            return;
        }
        byte[] session = handshake.takeSession();
        byte[] key = session != null ? session : rootKey;
        byte[] content = key == null ? v : Crypto.desDec(v, key);
        lastContent = content;
        if (cmd == 0x1D && session == null && key != null && content.length >= 8) {
            secretKey = Arrays.copyOf(content, 8);
        }
        Function<byte[], byte[]> payload = answers.get(cmd);
        byte[] data = cat(new byte[1], payload == null ? content : payload.apply(content));
        notifyChunks(Crypto.fafb(cmd, key == null ? data : Crypto.desEnc(data, key)));
    }
}
