// Stand-in for com.liaoinstan.springview.container.DefaultHeader (SpringView library, not served on Maven Central).
package com.liaoinstan.springview.container;

import android.content.Context;

import xdnj.towerlock2.R;

/** Pull-to-refresh strip above SpringView's content. */
public class DefaultHeader extends BaseHeaderFooter {
    public DefaultHeader(Context context) {
        super(context, R.string.sv_pull_to_refresh, R.string.sv_release_to_refresh, R.string.sv_refreshing);
    }
}
