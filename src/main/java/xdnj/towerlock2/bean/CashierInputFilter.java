package xdnj.towerlock2.bean;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input of an amount: digits and one decimal point, at most pointerLength digits after the point,
 * no leading zero before another digit ("05"), and a point typed first becomes "0.".
 */
public class CashierInputFilter implements InputFilter {
    private static final String POINTER = ".";
    private final int pointerLength;

    public CashierInputFilter(int pointerLength) {
        this.pointerLength = pointerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.subSequence(start, end).toString();
        if (sourceText.isEmpty()) {
            return null;
        }
        if (!sourceText.matches("[0-9.]+")) {
            return "";
        }
        String result = dest.subSequence(0, dstart) + sourceText + dest.subSequence(dend, dest.length());
        int pointIndex = result.indexOf(POINTER);
        if (pointIndex != result.lastIndexOf(POINTER)) {
            return "";
        }
        if (pointIndex == 0) {
            return dstart == 0 && result.length() - 1 <= pointerLength ? "0" + sourceText : "";
        }
        if (pointIndex > 0 && result.length() - pointIndex - 1 > pointerLength) {
            return "";
        }
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            return "";
        }
        return null;
    }
}
