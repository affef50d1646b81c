package xdnj.towerlock2.bletooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.devices.FaFbBox;
import xdnj.towerlock2.devices.XdysLock;

/** Installers' device jobs: lock init and lock-id write, records from a key, meter terminal, DTU and SAC boxes. */
@RunWith(RobolectricTestRunner.class)
public class BleInstallTest extends BleBench {
    private final BleOperate op = new BleOperate();

    @Test
    public void initKeyThenWriteLockId() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000003", "00:11:22:33:45:28", false);
        connect(lock, 28);
        op.initBleLockKey("NEWKEY01");
        assertEquals("true", await("2").getString("status"));
        op.enterLockId("12345678");
        assertEquals("true", await("11").getString("status"));
        assertEquals("NEWKEY01", lock.nKey);
        assertEquals("12345678FFFFFFFFFFFFFFFFFFFFFFFF", lock.lockId);
    }

    @Test
    public void readsOpenRecordsFromAKeyUntilTheEnd() throws Exception {
        XdysLock key = new XdysLock("XDYS-A11000004", "00:11:22:33:45:29", true);
        key.records.add(new String[]{key.lockId, "20240102030405", "1", "0"});
        connect(key, 29);
        op.readOpenLog("1");
        JSONObject record = await("31");
        assertEquals("0001", record.getString("logId"));
        assertEquals(key.lockId, record.getString("lockId"));
        assertEquals("20240102030405", record.getString("time"));
        assertEquals(1, record.getInt("osState"));
        op.readOpenLog("2");
        assertEquals("FFFF", await("31").getString("logId"));
    }

    @Test
    public void meterTerminalReportsItsSignalAfterTheHandshake() throws Exception {
        FaFbBox meter = FaFbBox.meter("EMDTU-0000001234", "00:11:22:33:45:33").answer(0x1F, content -> "0815".getBytes());
        connect(meter, 33);
        op.eleTest("0000001234");
        assertEquals("0815", await("31").getString("sign"));
    }

    @Test
    public void dtuInitUnderRootKeyThenTestThroughHandshake() throws Exception {
        FaFbBox dtu = FaFbBox.dtu("DTU-A000000042", "00:11:22:33:45:34");
        connect(dtu, 34);
        op.eleInit(dtu.name, "XDYS1234", "0600", "1200");
        JSONObject init = await("29");
        assertEquals("true", init.getString("status"));
        assertEquals(Utils.bytesToHexString("XDYS1234".getBytes()), init.getString("key"));
        op.eleTest("A000000042");
        assertEquals("0023", await("31").getString("sign"));
        int[] cmds = dtu.requests().stream().mapToInt(f -> f[2] & 0xFF).toArray();
        assertArrayEquals(new int[]{0x1D, 0x14, 0x15, 0x16, 0x1F}, cmds);
    }

    @Test
    public void sacInitWritesItsSettings() throws Exception {
        FaFbBox sac = FaFbBox.sac("SAC-0012345678", "00:11:22:33:45:37");
        connect(sac, 37);
        op.sacInit(sac.name, 5, 1, 30, 25);
        assertEquals("true", await("29").getString("status"));
        // settings go out as 2-byte numbers: 5 s, 1 s, (30 + 100) * 10, (25 + 100) * 10
        assertEquals("XDYS1234" + "0005" + "0001" + "0514" + "04E2",
                new String(sac.lastContent, 0, 8) + Utils.bytesToHexString(sac.lastContent).substring(16, 32));
    }
}
