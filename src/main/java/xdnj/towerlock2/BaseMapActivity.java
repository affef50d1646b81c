package xdnj.towerlock2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * A base's place: its name and the point in extras "LAT"/"LNG" (AMap coordinates, strings).
 * Navigation hands the point to the phone's map app. When started for a result, OK answers with the
 * (editable) point under "selectedLat"/"selectedLng".
 */
public class BaseMapActivity extends BaseActivity implements View.OnClickListener {
    private EditText etLat;
    private EditText etLng;

    @Override
    public int getLayout() {
        return R.layout.activity_base_map;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.center)).setText(getString(R.string.base_position));
        etLat = (EditText) findViewById(R.id.et_select_lat);
        etLng = (EditText) findViewById(R.id.et_select_lng);
        String baseName = getIntent().getStringExtra("baseName");
        ((TextView) findViewById(R.id.tx_map_base_name)).setText(baseName == null ? "" : baseName);
        etLat.setText(getIntent().getStringExtra("LAT"));
        etLng.setText(getIntent().getStringExtra("LNG"));
        findViewById(R.id.bt_select_ok).setVisibility(getCallingActivity() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.bt_navigation).setOnClickListener(this);
        findViewById(R.id.bt_select_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String lat = etLat.getText().toString().trim();
        String lng = etLng.getText().toString().trim();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_navigation:
                Intent nav = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng));
                if (nav.resolveActivity(getPackageManager()) != null) {
                    startActivity(nav);
                } else {
                    ToastUtils.show(this, getString(R.string.no_map_app));
                }
                break;
            case R.id.bt_select_ok:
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
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
