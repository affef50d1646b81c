/*
 * A LinearLayout that inflates table_row_item_layout into itself and exposes its image and text
 * through setImage and setText. The second constructor also resizes the image to the given width
 * and height, given in dp and converted to pixels by DpToPxUtils.
 */
package xdnj.towerlock2.activity.new_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.DpToPxUtils;

public class TableRowItem extends LinearLayout {
    Context context;

    private ImageView imageView;
    private TextView textView;

    private int w;
    private int h;

    public TableRowItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TableRowItem(Context context, int w , int h) {
        super(context);
        this.context = context;
        initView();
        // initView must run first so that imageView is set. The cast also requires iv's parent in
        // the inflated layout to be a LinearLayout.
        LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DpToPxUtils.dpToPx(context,w);
        params.height = DpToPxUtils.dpToPx(context,h);
        imageView.setLayoutParams(params);
    }

    private void initView() {
        // With this as the root, the layout's content is attached as children of this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.table_row_item_layout, this);
        imageView = (ImageView) findViewById(R.id.iv);
        textView = (TextView) findViewById(R.id.tv);

    }

    public void setImage(int id){
        imageView.setImageResource(id);
    }

    public void setText(String text){
        textView.setText(text);
    }
}
