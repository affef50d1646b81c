/*
 * Single-method listener that receives the clicked View.
 */
package xdnj.towerlock2.itfc;

import android.view.View;

public  interface ICallBackListener {
    void onItemClick(View view);
}
