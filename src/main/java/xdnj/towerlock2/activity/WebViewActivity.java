package xdnj.towerlock2.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.greendao.news.NewsDbHelper;

/**
 * Shows a system message's page. The caller passes the page address as "url" and the message's
 * news id as "read"; opening the page marks that message as read in the News table.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton left;
    private TextView center;
    private WebView webView;
    private String url;
    private String newsId;

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        newsId = getIntent().getStringExtra("read");
        if (newsId != null) {
            NewsDbHelper.getInstance().setIsRead(newsId);
        }
    }

    @Override
    public void initView() {
        left = (ImageButton) findViewById(R.id.left);
        center = (TextView) findViewById(R.id.center);
        webView = (WebView) findViewById(R.id.web_view);
        center.setText(getString(R.string.message_details));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
