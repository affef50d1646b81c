package xdnj.towerlock2.recyclerview.view;

import android.content.Context;

/**
 * The lists' row divider: the support library's divider (the theme's list divider drawn between
 * rows), for LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0) lists.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
