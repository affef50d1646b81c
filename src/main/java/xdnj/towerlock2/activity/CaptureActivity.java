package xdnj.towerlock2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.LogUtils;

/**
 * The QR/barcode scanner. It shows the camera preview above the manual-entry field of
 * InputNumberActivity and decodes each preview frame (NV21) with zxing. A decoded code answers the
 * screens that started it for a result (ADD_NEW_METER_BAOZHANGDIAN: result 717 with "code" and
 * "subcode"; DTU/EMCU/SPC: result 2 with "id"; SCAN_CAMARE_ID: result 24 with bundle "CAMAREID");
 * for every other TAG it is put in the field and runs the same check as the OK button.
 */
public class CaptureActivity extends InputNumberActivity implements Camera.PreviewCallback {
    private static final int REQUEST_CAMERA = 1;
    private Camera camera;
    private SurfaceView previewView;
    private boolean decoded;
    private boolean hasSurface;

    @Override
    public int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        super.initView();
        center.setText(getString(R.string.scan_code));
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                hasSurface = true;
                if (camera != null) {
                    try {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                    } catch (Exception e) {
                        LogUtils.e("camera: " + e);
                        closeCamera();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                hasSurface = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            decoded = false;
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewCallback(this);
            if (hasSurface) {
                camera.setPreviewDisplay(previewView.getHolder());
                camera.startPreview();
            }
        } catch (Exception e) {
            // No camera (or it is busy): the manual field stays usable.
            LogUtils.e("camera: " + e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        String code = decode(data, size.width, size.height);
        if (code != null) {
            decoded = true;
            closeCamera();
            handleDecode(code);
        }
    }

    /**
     * The text of the code in an NV21 frame (its first width*height bytes are the luminance), or
     * null when the frame holds none.
     */
    static String decode(byte[] nv21, int width, int height) {
        MultiFormatReader reader = new MultiFormatReader();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void handleDecode(String code) {
        Intent intent = new Intent();
        switch (from) {
            case "ADD_NEW_METER_BAOZHANGDIAN":
                // A 22-character code carries the 12-character meter number at 9..20.
                intent.putExtra("code", code.length() == 22 ? code : "");
                intent.putExtra("subcode", code.length() == 22 ? code.substring(9, 21) : code);
                setResult(717, intent);
                finish();
                break;
            case "DEVICE_DTU_BIND":
            case "EMCU_ADD":
            case "SPC_ADD":
                intent.putExtra("id", code);
                setResult(2, intent);
                finish();
                break;
            case "SCAN_CAMARE_ID":
                Bundle bundle = new Bundle();
                bundle.putSerializable("CAMAREID", code);
                intent.putExtra("CAMAREID", bundle);
                setResult(24, intent);
                finish();
                break;
            default:
                etCode.setText(code);
                onViewClicked(btOk);
                break;
        }
    }
}
