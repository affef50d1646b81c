package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quick.jsbridge.bean.QuickBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.MoreFunctions.MoreFunctionsListActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The "more" menu: the authorisation entry follows the role menu, and worker reporting opens the unpacked H5 page. */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionsListActivityTest {

    @Test
    public void workerReportingOpensTheAppsOwnH5Page() {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"roleList\":[{\"menuId\":\"131010\"}]}");
        MoreFunctionsListActivity a = Robolectric.buildActivity(MoreFunctionsListActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_sq_re).getVisibility());

        a.findViewById(R.id.rv_worker_reporter).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        QuickBean bean = (QuickBean) next.getSerializableExtra("bean");
        assertEquals("file:///" + a.getFilesDir() + "/assets/examples/Web_resources/Company/CompanyList.html", bean.pageUrl);
    }
}
