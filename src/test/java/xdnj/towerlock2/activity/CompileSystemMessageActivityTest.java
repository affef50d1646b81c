package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.greendao.news.NewsDbHelper;

/** Editing the stored system messages: select all, then delete (or mark read). */
@RunWith(RobolectricTestRunner.class)
public class CompileSystemMessageActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
        List<News> news = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            news.add(new News(null, "13800000001", "N" + i, "Notice " + i, "", "", "", "1001", "1", "2026-12-0" + i, "", "1", "0", "0", false));
        }
        NewsDbHelper.getInstance().add(news);
    }

    @Test
    public void deletesAllSelectedMessages() throws Exception {
        CompileSystemMessageActivity a = Robolectric.buildActivity(CompileSystemMessageActivity.class).setup().get();
        a.findViewById(R.id.chieckBox_cancle2).performClick();
        assertEquals(a.getString(R.string.Please_select_the_message_to_edit), Actal.toast());
        a.findViewById(R.id.tx_right2).performClick();
        a.findViewById(R.id.chieckBox_cancle2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        assertEquals(0, NewsDbHelper.getInstance().selAllDesc().size());
    }
}
