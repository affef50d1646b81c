// Stand-in for the Quick hybrid framework's com.quick.jsbridge.view.QuickFragment (library not served): a fragment
// showing the QuickBean's page in a WebView with the JS bridge (see JSBridge).
package com.quick.jsbridge.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.bridge.JSBridge;

public class QuickFragment extends Fragment implements IQuickFragment {
    private WebView webView;

    public static QuickFragment newInstance(QuickBean bean) {
        QuickFragment fragment = new QuickFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        QuickBean bean = getArguments() == null ? null : (QuickBean) getArguments().getSerializable("bean");
        JSBridge.bind(this, webView, bean);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }

    @Override
    public PageControl getPageControl() {
        return new PageControl(getActivity());
    }
}
