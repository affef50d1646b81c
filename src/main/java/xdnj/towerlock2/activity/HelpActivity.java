package xdnj.towerlock2.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import xdnj.towerlock2.R;

/**
 * 帮助页：用网页显示传入的url
 */
public class HelpActivity extends UnuserEventBusBaseActivity implements View.OnClickListener {
    private ImageButton left;
    private TextView center;
    private WebView webView;
    private String url;

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        left = (ImageButton) findViewById(R.id.left);
        center = (TextView) findViewById(R.id.center);
        webView = (WebView) findViewById(R.id.wv_help);
        left.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.help));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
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
