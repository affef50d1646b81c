package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.BuildConfig;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.AlarmInformationActivity;
import xdnj.towerlock2.activity.WebViewActivity;
import xdnj.towerlock2.greendao.news.NewsDbHelper;

/** The message screen (MessageFragment, which no screen hosts, in a plain activity): system and alarm tabs. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    private FragmentActivity a;

    @Before
    public void setUp() {
        Actal.signIn();
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
    }

    @Test
    public void aSystemMessageOpensItsPageAndIsThenRead() throws Exception {
        Actal.await(() -> a.findViewById(R.id.recycler_system_message) != null
                && ((ListView) a.findViewById(R.id.recycler_system_message)).getCount() == 2);
        ListView list = a.findViewById(R.id.recycler_system_message);
        int row = "Maintenance window".equals(((TextView) Actal.row(list, 0).findViewById(R.id.alarm_title2)).getText().toString()) ? 0 : 1;
        Actal.row(list, row).findViewById(R.id.system_look_details).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("url");
        assertEquals(true, url.endsWith("/news/501.html") && url.startsWith(BuildConfig.BASE_URL.substring(0, 7)));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("1", NewsDbHelper.getInstance().selBynewsId("501").getIsRead());
    }

    @Test
    public void anAlarmOpensItsDetails() throws Exception {
        a.findViewById(R.id.alarm_messages).performClick();
        Actal.await(() -> a.findViewById(R.id.message_alarm_list) != null
                && ((ListView) a.findViewById(R.id.message_alarm_list)).getAdapter() != null);
        ListView list = a.findViewById(R.id.message_alarm_list);
        assertEquals("Tower North", ((TextView) Actal.row(list, 0).findViewById(R.id.jF_name)).getText().toString());
        Actal.row(list, 0).findViewById(R.id.rl_particulars).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AlarmInformationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("B9001", open.getStringExtra("baseNo"));
    }
}
