/*
 * Inflates the activity_authorization_management layout as this fragment's view, using the context
 * from UiUtils and no parent.
 */
package xdnj.towerlock2.fragment;

import android.view.View;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.UiUtils;

public class AuthorizedManagementFragment extends BaseFragment {
    @Override
    public View initView() {
        return View.inflate(UiUtils.getContext(),R.layout.activity_authorization_management,null);

    }
}
