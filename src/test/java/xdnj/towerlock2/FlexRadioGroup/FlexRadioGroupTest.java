package xdnj.towerlock2.FlexRadioGroup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexRadioGroupTest {

    @Test
    public void oneRadioButtonCheckedCheckBoxesIndependent() {
        Context context = RuntimeEnvironment.getApplication();
        FlexRadioGroup group = new FlexRadioGroup(context);
        RadioButton lock1 = new RadioButton(context);
        RadioButton lock2 = new RadioButton(context);
        CheckBox door1 = new CheckBox(context);
        CheckBox door2 = new CheckBox(context);
        group.addView(lock1);
        group.addView(lock2);
        group.addView(door1);
        group.addView(door2);

        lock1.performClick();
        lock2.performClick();
        assertFalse(lock1.isChecked());
        assertTrue(lock2.isChecked());
        door1.performClick();
        door2.performClick();
        assertTrue(door1.isChecked() && door2.isChecked() && lock2.isChecked());
    }
}
