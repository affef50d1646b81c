package xdnj.towerlock2.bean;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private String type(String keys) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new CashierInputFilter(2)});
        for (char key : keys.toCharArray()) {
            editText.getText().append(String.valueOf(key));
        }
        return editText.getText().toString();
    }

    @Test
    public void oneDecimalPointLimitedDecimalsNoLeadingZero() {
        assertEquals("12.34", type("12.345"));
        assertEquals("1.23", type("1.2.3"));
        assertEquals("0.5", type(".5"));
        assertEquals("0", type("05"));
        assertEquals("10", type("1a0"));
    }
}
