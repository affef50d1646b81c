// Stand-in base for the China Mobile (CMIOT) devices: each BLE packet is one index byte followed by up to 19 bytes
// of the frame [cmd][L (2)][data][XOR of data]; a frame is whole at L + 4 bytes. Answers go out the same way.
package xdnj.towerlock2.devices;

import java.util.Arrays;

import xdnj.towerlock2.bletooth.BleUUID;

public abstract class CmccPeer extends BlePeer {
    private byte[] buffer = new byte[0];

    protected CmccPeer(String name, String address) {
        super(name, address, BleUUID.CMCC_SERVICE_UUID, BleUUID.CMCC_WRITE_CHARACTER, BleUUID.CMCC_NOTIFY_CHARACTER);
    }

    @Override
    protected void received(byte[] packet) {
        if (packet[0] == 0) {
            buffer = new byte[0];
        }
        buffer = cat(buffer, Arrays.copyOfRange(packet, 1, packet.length));
        if (buffer.length >= 3 && buffer.length >= (((buffer[1] & 0xFF) << 8) | (buffer[2] & 0xFF)) + 4) {
            byte[] frame = buffer;
            buffer = new byte[0];
            complete(frame);
        }
    }

    /** The data part of a frame. */
    protected static byte[] data(byte[] frame) {
        int l = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
        return Arrays.copyOfRange(frame, 3, 3 + l);
    }

    protected void answer(int cmd, byte[] data) {
        byte[] frame = cat(new byte[]{(byte) cmd, (byte) (data.length >> 8), (byte) data.length}, data,
                new byte[]{Crypto.xor(data)});
        for (int i = 0, index = 0; i < frame.length; i += 19, index++) {
            notifyApp(cat(new byte[]{(byte) index}, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 19))));
        }
    }
}
