package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.energyconservation.AddEnergyActivity;
import xdnj.towerlock2.activity.energyconservation.Energy_Saving_DetailsActivity;

/** Manual code entry for a PPC (TAG EBERGY_MANAGEMENT): a bound one opens its channels, a new one its binding; a changed terminal's new number. */
@RunWith(RobolectricTestRunner.class)
public class InputNumberActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private InputNumberActivity enter(String code) {
        return enter("EBERGY_MANAGEMENT", code);
    }

    private InputNumberActivity enter(String tag, String code) {
        InputNumberActivity a = Robolectric.buildActivity(InputNumberActivity.class,
                new Intent().putExtra("TAG", tag)).setup().get();
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        Actal.click(a.findViewById(R.id.bt_ok));
        return a;
    }

    @Test
    public void aBoundPpcOpensItsChannelsAndANewOneItsBinding() throws Exception {
        InputNumberActivity a = enter("2810100001");
        Actal.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Energy_Saving_DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ecu-0001", details.getStringExtra("ECuuid"));
        InputNumberActivity b = enter("2910100002");
        Actal.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent bind = shadowOf(b).getNextStartedActivity();
        assertEquals(AddEnergyActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("29", bind.getStringExtra("devtitie"));
        assertEquals("1", bind.getStringExtra("Operator"));
        assertEquals("0", bind.getStringExtra("module"));
    }

    @Test
    public void aCodeOfAnotherDeviceKindIsRefused() {
        InputNumberActivity a = enter("1710100001");
        assertEquals("数据格式异常,请重新输入", Actal.toast());
        assertNull(server.get().last("energyconservation/validateECisBind"));
    }

    /** The new terminal of a terminal change (TAG CHAGE_METER_DETAILS) must be one the platform does not have yet. */
    @Test
    public void aNewTerminalMustBeFree() throws Exception {
        InputNumberActivity taken = enter("CHAGE_METER_DETAILS", "2600000002");
        Actal.await(() -> "Meter exists. Please reselect the device".equals(Actal.toast()));
        assertNull(shadowOf(taken).peekNextStartedActivity());
        InputNumberActivity free = enter("CHAGE_METER_DETAILS", "2600000077");
        Actal.await(() -> shadowOf(free).peekNextStartedActivity() != null);
        Intent change = shadowOf(free).getNextStartedActivity();
        assertEquals(MeterTerminalActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("2600000077CHAGE_METER_DETAILS", change.getStringExtra("result"));
    }

    /** A free terminal number typed for a meter being added (TAG METER_QR_CODE) is shown on the add-meter screen. */
    @Test
    public void aTypedTerminalNumberReachesTheMeterBeingAdded() throws Exception {
        AddElectricMeterActivity add = Robolectric.buildActivity(AddElectricMeterActivity.class,
                new Intent().putExtra("TAG", "METER")).setup().get();
        InputNumberActivity typed = enter("METER_QR_CODE", "2600000077");
        Actal.await(typed::isFinishing);
        assertEquals("2600000077", ((android.widget.TextView) add.findViewById(R.id.tv_qr_code)).getText().toString());
    }

    /** A terminal looked up by number (TAG METER_LIST) that another company has bound is refused. */
    @Test
    public void anotherCompanysTerminalIsRefused() throws Exception {
        com.google.gson.JsonObject theirs = new com.google.gson.JsonObject();
        theirs.addProperty("companyId", "1002");
        theirs.addProperty("terminalno", "2600000099");
        theirs.addProperty("terminaluuid", "T99");
        server.get().collection("readingTerminals").add(theirs);
        InputNumberActivity a = enter("METER_LIST", "2600000099");
        Actal.await(() -> a.getString(R.string.bound_other_companies).equals(Actal.toast()));
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
