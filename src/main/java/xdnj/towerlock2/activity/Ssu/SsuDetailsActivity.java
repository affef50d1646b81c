/*
 * Shows the fields of one list row, passed in by SsuListActivity, as read-only text. The caller
 * puts id, areaName, baseNum, baseName and Creatertime into the Intent as string extras. initView
 * copies each one into its TextView, and the left header button closes the screen. No data is
 * fetched here, so the screen shows exactly what the launching Intent carried.
 */
package xdnj.towerlock2.activity.Ssu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;

public class SsuDetailsActivity extends BaseActivity implements View.OnClickListener{



    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;

    @BindView(R.id.tv_ssu_ssuid)
    TextView tvSsuSsuid;
    @BindView(R.id.tv_ssu_areaname)
    TextView tvSsuAreaname;
    @BindView(R.id.tv_ssu_basenum)
    TextView tvSsuBasenum;
    @BindView(R.id.tv_ssu_basename)
    TextView tvSsuBasename;
    @BindView(R.id.tv_ssu_createtime)
    TextView tvSsuCreatetime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ssu_details;
    }

    @Override
    public void initView() {
        center.setText("温控详情");
         Intent intent =getIntent();

        // The key spelling Creatertime must match the one SsuListActivity uses. A missing extra
        // comes back as null, and TextView.setText(null) shows an empty field.
        String  Creatertime = intent.getStringExtra("Creatertime");
        String areaName = intent.getStringExtra("areaName");
        String baseNum =intent.getStringExtra("baseNum");
        String baseName = intent.getStringExtra("baseName");
        String id = intent.getStringExtra("id");

        tvSsuSsuid.setText(id);
        tvSsuCreatetime.setText(Creatertime);
        tvSsuBasename.setText(baseName);
        tvSsuBasenum.setText(baseNum);
        tvSsuAreaname.setText(areaName);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Only the left button gets this listener, so onClick needs to handle no other id.
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.left:
               finish();
               break;
       }


    }
}
