/*
 * Shows a fixed operating-data screen by inflating its layout, with no data or listeners attached.
 */
package xdnj.towerlock2.fragment;

import android.view.View;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.UiUtils;

public class OperatingDataFragment extends  BaseFragment {

    @Override
    public View initView() {
        return View.inflate(UiUtils.getContext(), R.layout.fragment_operating_data, null);
    }
}
