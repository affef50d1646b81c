package xdnj.towerlock2.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import standin.ServerRule;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.greendao.news.NewsDbHelper;
import xdnj.towerlock2.greendao.work.WorkRecord;
import xdnj.towerlock2.greendao.work.WorkRecordDbHelper;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DbHelpersTest {

    @Before
    public void freshSingletons() {
        ServerRule.resetAppSingletons();
        SharePrefrenceUtils.getInstance().saveLoginInfo("u1", "t");
    }

    @Test
    public void helpersStoreAndQueryPerAccountThroughTheDaos() {
        Auth auth = new Auth();
        auth.setInfoid(7);
        auth.setAuthid("A1");
        auth.setStatus("1");
        auth.setOpennum("2");
        auth.setLockid("12345678");
        AuthdbHelper.getInstance().add(new ArrayList<>(Arrays.asList(auth)));
        AuthdbHelper.getInstance().updataOpenNum("A1");
        assertEquals(1, AuthdbHelper.getInstance().getOpenNum("A1"));
        assertEquals(1, AuthdbHelper.getInstance().selZNYLAllDesc().size());
        assertEquals(7, AuthdbHelper.getInstance().getNewId());

        News a = news("5", "0");
        News b = news("9", "1");
        NewsDbHelper.getInstance().add(new ArrayList<>(Arrays.asList(a, b, news("5", "0"))));
        NewsDbHelper.getInstance().setIsRead("5");
        assertEquals("9", NewsDbHelper.getInstance().selAllDescAndTop().get(0).getNewsId());
        assertEquals("1", NewsDbHelper.getInstance().selBynewsId("5").getIsRead());
        assertEquals(2, NewsDbHelper.getInstance().selAll().size());

        WorkRecord record = new WorkRecord();
        record.setBaseNo("B1");
        record.setDeviceType("2");
        WorkRecordDbHelper.getInstance().add(record);
        assertEquals("u1", WorkRecordDbHelper.getInstance().selWorkRecordByBaseNo("B1").getAccount());

        SharePrefrenceUtils.getInstance().saveLoginInfo("u2", "t");
        assertTrue(AuthdbHelper.getInstance().selAllDesc().isEmpty());
        assertTrue(NewsDbHelper.getInstance().selAll().isEmpty());
        assertNull(WorkRecordDbHelper.getInstance().selWorkRecordByBaseNo("B1"));
    }

    @Test
    public void aUsedMechanicalLockAuthorizationIsRetired() {
        Auth manual = new Auth();
        manual.setInfoid(3);
        manual.setAuthid("M1");
        manual.setStatus("2");
        manual.setBaseNo("B1");
        manual.setLockid("L1");
        AuthdbHelper.getInstance().add(new ArrayList<>(Arrays.asList(manual)));
        AuthdbHelper.getInstance().delManualAuthByAuthid(AuthdbHelper.getInstance().getManualAuthId("B1", "L1"));
        assertNull(AuthdbHelper.getInstance().getManualAuthId("B1", "L1"));
    }

    private static News news(String id, String top) {
        News n = new News();
        n.setNewsId(id);
        n.setIsTop(top);
        n.setStutas("1");
        n.setIsRead("0");
        return n;
    }
}
