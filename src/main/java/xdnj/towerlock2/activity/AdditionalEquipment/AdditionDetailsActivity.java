/*
 * Shows one generated device's details. initView sets the title and copies five string extras from
 * the launching intent into the bound text views, and the back button closes the screen. The list
 * screen sends the values already formatted, so nothing here parses or fetches data, and initData
 * is left empty.
 */
package xdnj.towerlock2.activity.AdditionalEquipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;

/**
 * 新生成设备详情页面
 */

public class AdditionDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.tv_addid)
    TextView tvAddid;
    @BindView(R.id.tv_add_area)
    TextView tvAddArea;
    @BindView(R.id.tv_add_createtime)
    TextView tvAddCreatetime;
    @BindView(R.id.tv_add_type)
    TextView tvAddType;
    @BindView(R.id.tv_add_createpeople)
    TextView tvAddCreatepeople;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binder; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_addition_details;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.Device_Details));

        Intent intent = getIntent();

        // These keys must match the ones the list screen puts into its intent; a missing key
        // yields null.
        String createtime = intent.getStringExtra("createtime");
        String baseName = intent.getStringExtra("baseName");

        String createrpeople = intent.getStringExtra("createrpeople");
        String type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");

        tvAddid.setText(id);
        tvAddCreatepeople.setText(createrpeople);
        tvAddType.setText(type);
        tvAddCreatetime.setText(createtime);
        tvAddArea.setText(baseName);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Only the back button is wired; onClick finishes the activity for R.id.left and ignores
        // other ids.
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                this.finish();

                break;
            default:
                break;
        }
    }
}
