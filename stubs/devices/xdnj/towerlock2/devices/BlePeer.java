// Stand-in for a BLE device (lock, key, meter terminal, DTU/EMCU/SPC/SAC box) as the phone sees it over the air:
// it advertises a name, serves one GATT service with a write characteristic and a notify characteristic, takes the
// packets the app writes and answers by notification. Runs under Robolectric's Bluetooth shadows.
package xdnj.towerlock2.devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public abstract class BlePeer {
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    private final UUID serviceUuid, writeUuid, notifyUuid;
    /** Every packet the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    /** Whole requests as the device took them (after reassembly), in order. */
    public final List<byte[]> requests = new ArrayList<>();
    private final java.util.ArrayDeque<byte[]> pending = new java.util.ArrayDeque<>();
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ble-peer");
        t.setDaemon(true);
        return t;
    });
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyChar;

    protected BlePeer(String name, String address, UUID service, UUID write, UUID notify) {
        this.name = name;
        this.address = address;
        this.serviceUuid = service;
        this.writeUuid = write;
        this.notifyUuid = notify;
        adapterShadow().setEnabled(true);
        BluetoothDevice device = adapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
    }

    public static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private static ShadowBluetoothAdapter adapterShadow() {
        return Shadow.extract(adapter());
    }

    /**
     * Sends one advertisement (name, rssi -50, a scan record) to every LE scan the app is running, whether started
     * with a LeScanCallback or through the BluetoothLeScanner.
     */
    public void advertise() {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        byte[] record = new byte[31];
        byte[] n = name.getBytes();
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, Math.min(n.length, 29));
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(adapterShadow().getLeScanCallbacks())) {
            cb.onLeScan(device, -50, record);
        }
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner != null) {
            ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
            for (ScanCallback cb : new ArrayList<>(shadow.getScanCallbacks())) {
                cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = new BluetoothGattCharacteristic(notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        if (!notifyUuid.equals(writeUuid)) {
            service.addCharacteristic(notifyChar);
        }
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyChar);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                synchronized (written) {
                    byte[] packet = c.getValue().clone();
                    written.add(packet);
                    pending.add(packet);
                }
                app.onCharacteristicWrite(g, c, status);
                // the app may have written its next packet from inside the callback: take them in order
                while (true) {
                    byte[] next;
                    synchronized (written) {
                        next = pending.poll();
                    }
                    if (next == null) {
                        break;
                    }
                    received(next);
                }
            }
        });
        // the link comes up a moment later, as over the air
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(address));
    }

    /** Takes one written packet; calls {@link #request} (on the device's own thread) when a whole request is in. */
    protected abstract void received(byte[] packet);

    /** Answers one whole request. */
    protected abstract void request(byte[] frame);

    protected final void complete(byte[] frame) {
        synchronized (requests) {
            requests.add(frame);
        }
        radio.execute(() -> {
            pause();
            request(frame);
        });
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
    }

    /** Sends bytes to the app as one notification. */
    protected final void notifyApp(byte[] value) {
        notifyChar.setValue(value);
        app.onCharacteristicChanged(gatt, notifyChar);
    }

    /** Sends bytes to the app as notifications of at most 20 bytes. */
    protected final void notifyChunks(byte[] value) {
        for (int i = 0; i < value.length; i += 20) {
            notifyApp(Arrays.copyOfRange(value, i, Math.min(value.length, i + 20)));
        }
    }

    /** Sends something on the device's own thread, e.g. an event the device raises by itself. */
    public void later(Runnable r) {
        radio.execute(r);
    }

    public List<byte[]> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
