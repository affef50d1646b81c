package xdnj.towerlock2.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xdnj.towerlock2.R;

/**
 * The "load more" row under an XListView: a hint, or a spinner while loading. Its bottom margin
 * grows while the list is pulled up past its end.
 */
public class XListViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private View contentView;
    private ProgressBar progressBar;
    private TextView hintView;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coreui_xlistview_footer, null);
        addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = footer.findViewById(R.id.xlistview_footer_content);
        progressBar = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
    }

    /**
     * STATE_NORMAL shows "load more", STATE_READY "release to load more", STATE_LOADING the spinner.
     */
    public void setState(int state) {
        if (state == STATE_LOADING) {
            hintView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(state == STATE_READY ? R.string.coreui_xlistview_footer_ready : R.string.coreui_xlistview_footer_normal);
        }
    }

    public void setBottomMargin(int height) {
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    /**
     * Collapses the row to nothing.
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
}
