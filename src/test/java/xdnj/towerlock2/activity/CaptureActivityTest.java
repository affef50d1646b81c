package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** The scanner: the camera (Robolectric's camera shadow) hands it a preview frame holding a QR code. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private static final int W = 320, H = 240;

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** An NV21 preview frame showing the QR code of text (luminance plane; chroma neutral). */
    static byte[] frame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, W, H);
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                nv21[y * W + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        for (int i = W * H; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    private CaptureActivity scan(Intent start, String code) throws Exception {
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, start).setup().get();
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(a);
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(W, H);
        camera.setParameters(p);
        shadowOf(camera).invokePreviewCallback(frame(code));
        return a;
    }

    @Test
    public void aScannedReportingPointCodeGoesBackSplit() throws Exception {
        CaptureActivity a = scan(new Intent().putExtra("TAG", "ADD_NEW_METER_BAOZHANGDIAN"), "4401061230000000000123");
        assertEquals(717, shadowOf(a).getResultCode());
        assertEquals("4401061230000000000123", shadowOf(a).getResultIntent().getStringExtra("code"));
        assertEquals("000000000012", shadowOf(a).getResultIntent().getStringExtra("subcode"));
    }

    /** A meter code scanned from the meter list opens the meter binding with the user's account. */
    @Test
    public void aScannedMeterCodeOpensMeterBinding() throws Exception {
        CaptureActivity a = scan(new Intent().putExtra("TAG", "METER"), "E100000000001");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddElectricMeterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("account"));
        assertEquals("1001", next.getStringExtra("companyid"));
        AddElectricMeterActivity add = Robolectric.buildActivity(AddElectricMeterActivity.class, next).setup().get();
        assertEquals("E100000000001", ((TextView) add.findViewById(R.id.tv_qr_code)).getText().toString());
    }
}
