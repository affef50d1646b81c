// Stand-in base for the devices that speak the FA FB frame over BLE (XDYS/SDTT locks and keys, meter terminals,
// DTU, EMCU, SPC, SAC and well-lid boxes): it joins the written packets into whole frames (FA FB cmd L V C, complete
// at L + 5 bytes) and hands each frame to the device.
package xdnj.towerlock2.devices;

import java.util.Arrays;
import java.util.UUID;

import xdnj.towerlock2.bletooth.BleUUID;

public abstract class FaFbPeer extends BlePeer {
    private byte[] buffer = new byte[0];
    /** Frames dropped because their checksum did not match, as the firmware drops them. */
    public volatile int rejected;

    protected FaFbPeer(String name, String address) {
        this(name, address, BleUUID.SERVICE_UUID, BleUUID.WRITE_CHARACTER, BleUUID.NOTIFY_CHARACTER);
    }

    protected FaFbPeer(String name, String address, UUID service, UUID write, UUID notify) {
        super(name, address, service, write, notify);
    }

    @Override
    protected void received(byte[] packet) {
        buffer = cat(buffer, packet);
        while (buffer.length >= 5) {
            int need = (((buffer[3] & 0xFF) << 8) | (buffer[4] & 0xFF)) + 5;
            if (buffer.length < need) {
                return;
            }
            byte[] frame = Arrays.copyOf(buffer, need);
            buffer = Arrays.copyOfRange(buffer, need, buffer.length);
            if (checksumOk(frame)) {
                complete(frame);
            } else {
                rejected++;
            }
        }
    }

    protected static boolean checksumOk(byte[] frame) {
        byte[] again = Crypto.fafb(frame[2], Crypto.value(frame));
        return again[again.length - 2] == frame[frame.length - 2] && again[again.length - 1] == frame[frame.length - 1];
    }
}
