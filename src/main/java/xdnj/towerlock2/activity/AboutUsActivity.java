package xdnj.towerlock2.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_version)
    TextView txVersion;
    @BindView(R.id.tx_company)
    TextView txCompany;
    @BindView(R.id.tx_description)
    TextView txDescription;
    @BindView(R.id.tx_app_name)
    TextView txAppName;
    @BindView(R.id.login)
    ImageView login;

    @Override
    public int getLayout() {
       return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        left.setOnClickListener(this);
        //显示中间的名称
        center.setText(R.string.about_us);
        // The version text is the string resource followed directly by getVersion(), so when the
        // package lookup fails only the prefix appears.
        txVersion.setText(getString(R.string.version_code) + getVersion());
        txAppName.setText(getString(R.string.app_name));
        LogUtils.e(SharePrefrenceUtils.getInstance().getCopyright());
        txCompany.setText(SharePrefrenceUtils.getInstance().getCompany());
        txDescription.setText(SharePrefrenceUtils.getInstance().getCopyright());
        String company = SharePrefrenceUtils.getInstance().getCompany();
        String base64 = SharePrefrenceUtils.getInstance().getLogo();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Both dimensions use the same converted 600 value, so the logo is sized to a square
            // target.
            RequestOptions options = new RequestOptions()
                    .override(UiUtils.px2dp(600), UiUtils.px2dp(600));

            // The preference value goes to Glide unchanged, and a NullPointerException raised
            // while building this request is swallowed so the rest of the screen still shows.
            Glide.with(this).load(base64).apply(options).into(login);
        } catch (NullPointerException e) {
        }



    }
    /**
     * Reads versionName for this package with flags 0. On any exception it prints the stack trace
     * and returns the empty string it started with.
     */
    public String getVersion() {
        String versionName = "";
        try {
            //获取软件版本名，对应AndroidManifest.xml下android:versionName
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's view hierarchy, which the handlers above
        // rely on.
        ButterKnife.bind(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                this.finish();
                break;
            default:
                break;
        }
    }
}
