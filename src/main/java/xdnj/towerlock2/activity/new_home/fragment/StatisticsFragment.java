/*
 * Fragment that shows a title bar and, inside its frgContent frame, a QuickFragment that loads a
 * local HTML statistics page. initView inflates the layout. The five view fields are
 * package-private so the generated StatisticsFragment$$ViewBinder in this package can assign them.
 * initEvent builds the page URL from the activity's files directory and adds the web fragment
 * through the activity's fragment manager.
 */
package xdnj.towerlock2.activity.new_home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.view.QuickFragment;

import xdnj.towerlock2.R;
import xdnj.towerlock2.fragment.BaseFragment;

public class StatisticsFragment extends BaseFragment {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;

    @BindView(R.id.frgContent)
    FrameLayout frgContent;

    @Override
    public View initView() {
        // Inflates with a null parent, so no container layout params are applied to the root.
        View inflate = View.inflate(activity, R.layout.fragment_statistics, null);

        return inflate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // The page is read from the app's internal files directory, not from the APK assets. The
        // HTML file must already exist under that path when this runs.
        QuickBean quickBean = new QuickBean("file:///" + getActivity().getFilesDir() + "/assets/examples/Web_resources/Statistics/Personalstatistics.html");
        QuickFragment quickFragment = QuickFragment.newInstance(quickBean);
        // Uses the activity's platform fragment manager, so frgContent must be in the activity's
        // view tree when the commit runs. Each call adds another QuickFragment instance.
        getActivity().getFragmentManager().beginTransaction().add(R.id.frgContent, quickFragment).commit();
    }

    @Override
    public void initData() {
        super.initData();
    }


}
