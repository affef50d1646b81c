package xdnj.towerlock2.activity.googlemap;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Picks a point (WGS-84, as Google maps use it): the fields start at the phone's last known
 * position and can be edited; OK answers with result code 0 (the callers' POISTION_RESULT_CODE) and
 * the point as strings under "selectedLat" and "selectedLng".
 */
public class GoogleMapSelectPoitActivity extends BaseActivity implements View.OnClickListener {
    protected EditText etSelectLat;
    protected EditText etSelectLng;
    protected TextView center;

    @Override
    public int getLayout() {
        return R.layout.activity_map_select_point;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        center = (TextView) findViewById(R.id.center);
        etSelectLat = (EditText) findViewById(R.id.et_select_lat);
        etSelectLng = (EditText) findViewById(R.id.et_select_lng);
        center.setText(getString(R.string.select_position));
        showMyPosition();
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.bt_my_position).setOnClickListener(this);
        findViewById(R.id.bt_select_ok).setOnClickListener(this);
    }

    /**
     * The newest fix of the GPS or network provider, or null when the phone has none.
     */
    protected Location lastLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /**
     * Map coordinates of a WGS-84 fix as {lat, lng}; Google maps use WGS-84 as is.
     */
    protected double[] toMapPoint(double lat, double lng) {
        return new double[]{lat, lng};
    }

    protected void showMyPosition() {
        Location l = lastLocation();
        if (l == null) {
            ToastUtils.show(this, getString(R.string.failed_lat_long));
            return;
        }
        double[] p = toMapPoint(l.getLatitude(), l.getLongitude());
        etSelectLat.setText(String.format(Locale.US, "%.6f", p[0]));
        etSelectLng.setText(String.format(Locale.US, "%.6f", p[1]));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_my_position:
                showMyPosition();
                break;
            case R.id.bt_select_ok:
                String lat = etSelectLat.getText().toString().trim();
                String lng = etSelectLng.getText().toString().trim();
                try {
                    Double.parseDouble(lat);
                    Double.parseDouble(lng);
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, getString(R.string.failed_lat_long));
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("selectedLat", lat);
                intent.putExtra("selectedLng", lng);
                setResult(0, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
