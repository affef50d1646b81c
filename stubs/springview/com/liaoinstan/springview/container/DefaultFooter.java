// Stand-in for com.liaoinstan.springview.container.DefaultFooter (SpringView library, not served on Maven Central).
package com.liaoinstan.springview.container;

import android.content.Context;

import xdnj.towerlock2.R;

/** Pull-to-load-more strip below SpringView's content. */
public class DefaultFooter extends BaseHeaderFooter {
    public DefaultFooter(Context context) {
        super(context, R.string.sv_pull_to_load, R.string.sv_release_to_load, R.string.sv_loading);
    }
}
