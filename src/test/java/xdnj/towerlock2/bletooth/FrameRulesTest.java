package xdnj.towerlock2.bletooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.bletooth.sdklock.MsgHandler;

/** The rules the FA FB and CMCC frames rest on. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    @Test
    public void faFbFrameCarriesLengthAndInvertedSumChecksum() {
        byte[] frame = new MsgHandler().sendMsgEntry(0x03, new byte[]{0x01, 0x02}, null);
        // L = 2 + 2; C = 0x03 + 0x00 + 0x04 + 0x01 + 0x02 = 0x000A, each byte ^ 0xFF
        assertEquals("FAFB030004" + "0102" + "FFF5", Utils.bytesToHexString(frame));
    }

    @Test
    public void desRoundTripPadsWithZerosToEightBytes() throws Exception {
        byte[] key = "XDYS1234".getBytes();
        byte[] cipher = MsgDes.desCrypto(new byte[]{1}, key);
        assertEquals(8, cipher.length);
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0, 0, 0}, MsgDes.decrypt(cipher, key));
        byte[] block = "20240101".getBytes();
        assertArrayEquals(block, MsgDes.decrypt(MsgDes.desCrypto(block, "SDtt1234"), "SDtt1234".getBytes()));
    }
}
