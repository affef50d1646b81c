package xdnj.towerlock2.bletooth;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.devices.CmccKey;
import xdnj.towerlock2.devices.CmccLock;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.devices.ZnylKey;
import xdnj.towerlock2.utils.MyDateUtils;

/** Unlocking each kind of lock the unlock and test screens drive, in the order TestLockActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class BleLocksTest extends BleBench {
    private final BleOperate op = new BleOperate();

    @Test
    public void lock28AdjustsOpensAndReportsTheDoor() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        connect(lock, 28);
        op.adjust(28, "XDYS1234");
        assertEquals("true", await("9").getString("status"));
        op.unLock(28, lock.lockId, "XDYS1234");
        assertEquals("true", await("3").getString("status"));
        op.readLockStatus();
        JSONObject state = await("1");
        assertEquals(0, state.getInt("DoorTstatus"));
        assertEquals(1, state.getInt("DoorCstatus"));
        assertEquals(1, lock.opened);
    }

    @Test
    public void key29OpensAndIsRefusedUnderAnotherKey() throws Exception {
        XdysLock key = new XdysLock("XDYS-A11000002", "00:11:22:33:44:29", true);
        connect(key, 29);
        op.unLock(29, key.lockId, "XDYS1234");
        assertEquals("true", await("3").getString("status"));
        op.unLock(29, key.lockId, "WRONGKEY");
        assertEquals("false", await("3").getString("status"));
        assertEquals(1, key.opened);
    }

    @Test
    public void cmiotLock30OpensAndReportsBoltAndDoor() throws Exception {
        CmccLock lock = new CmccLock("CMIOT-L0A1B2C3D", "00:11:22:33:44:30");
        connect(lock, 30);
        op.cmccAdjustTime(MyDateUtils.ms2s(System.currentTimeMillis()), BleOperate.DEFUALT_MANAGE_KEY);
        assertEquals("true", await("33").getString("status"));
        op.cmccUnlock("", "0000", lock.cylinderSn, MyDateUtils.ms2s(System.currentTimeMillis()), BleOperate.DEFUALT_MANAGE_KEY);
        await("2");
        assertEquals("true", await("4").getString("status"));
        op.readLockStatus();
        JSONObject state = await("1");
        assertEquals("0", state.getString("lockBoltStatus"));
        assertEquals("1", state.getString("doorContactStatus"));
        assertEquals(1, lock.opened);
    }

    @Test
    public void cmiotKey31OpensTheAuthorisedCylinder() throws Exception {
        CmccKey key = new CmccKey("CMIOT-K0A1B2C3D", "00:11:22:33:44:31");
        connect(key, 31);
        CmccBleOperate cmcc = new CmccBleOperate();
        cmcc.readconverScreteKey();
        String convertKey = await("2").getString("convertKey");
        long now = System.currentTimeMillis() / 1000;
        cmcc.setKeyAuth("11223344", Long.toHexString(now - 60), Long.toHexString(now + 600), key.cylinderSn,
                "112233445566778899AABBCCDDEEFF00", convertKey);
        assertEquals("true", await("16").getString("status"));
        assertEquals("true", await("4").getString("status"));
        assertEquals(1, key.opened);
    }

    @Test
    public void znylKey32LogsInAndOpens() throws Exception {
        ZnylKey key = new ZnylKey("ZNYL12345678", "00:11:22:33:44:32");
        connect(key, 32);
        op.znylGetRandom();
        String random = await("9").getString("random").substring(12, 28);
        op.znylLogin(random);
        assertEquals("true", await("8").getString("status"));
        op.znylOnlineUnlock(key.lockId, Utils.bytesToHexString("XDYS".getBytes()), random);
        assertEquals("07", await("132").getString("result"));
        assertEquals(key.lockId, await("4").getString("lockId"));
        assertEquals(1, key.opened);
    }
}
