package xdnj.towerlock2.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {


    /**
     * 功能:判断手机号码是规则(只检查长度)
     *
     * @param mobiles 手机号码
     * @return true 表示为合法的手机号码，false 为不是
     */
    public static boolean isPhone(String mobiles) {
        // Checks length only: 6 to 13 characters inclusive. A null argument throws.
        int number = mobiles.length();
        return number >= 6 && number <= 13;

    }


    /**
     * 根据蓝牙锁名称来判断是否是蓝牙锁
     */
    public static boolean checkIsBle(String keyName) {
        boolean isBleLock = false;
        if (keyName != null) {
            // Any name containing "ZNYL" is accepted before the pattern checks.
            if (keyName.contains("ZNYL"))
                return true;

            // Four letters, a hyphen, then 12 letters or digits, 17 characters in all.
            Pattern p = Pattern.compile("^[A-Za-z]{4}-[a-zA-Z0-9]{12}$");
            Matcher m = p.matcher(keyName);

            Pattern p_cmcc = Pattern.compile("^CMIOT-(K|L)-[a-zA-Z0-9]{2}-[a-zA-Z0-9]{8}$");
            Matcher m_cmcc = p_cmcc.matcher(keyName);
            isBleLock = m.matches() || m_cmcc.matches();
        }
        return isBleLock;
    }

    public static boolean checkXdBleKey(String keyName) {

        // For "XXXX-…" names, index 7 is the third character after the hyphen. For CMIOT names it
        // is always '-', so they give false.
        if (keyName != null)
            if (RegexUtils.checkIsBle(keyName))
                if (keyName.length() > 7 && keyName.charAt(7) == '1')
                    return true;

        return false;
    }

    /**
     * Same CMIOT K/L shape that checkIsBle also accepts.
     */
    public static boolean checkIsCmccBleKey(String keyName) {
        boolean isBleLock = false;
        if (keyName != null) {
            Pattern p_cmcc = Pattern.compile("^CMIOT-(K)-[a-zA-Z0-9]{2}-[a-zA-Z0-9]{8}$");
            Matcher m_cmcc = p_cmcc.matcher(keyName);

            Pattern p_cmcc1 = Pattern.compile("^CMIOT-(L)-[a-zA-Z0-9]{2}-[a-zA-Z0-9]{8}$");
            Matcher m_cmcc1 = p_cmcc1.matcher(keyName);
            isBleLock = m_cmcc.matches() || m_cmcc1.matches();
        }

        return isBleLock;
    }

    /**
     * 根据蓝牙锁名称来判断是否是蓝牙锁
     */
    public static boolean checkIsBleLock(String keyName) {
        boolean isBleLock = false;
        if (keyName != null)
            if (checkIsBle(keyName))
                if (keyName.length() > 7 && keyName.charAt(7) == '1')
                    isBleLock = true;

        return isBleLock;
    }

    /**
     * 根据蓝牙锁名称来判断是否是蓝牙锁XD
     */
    public static boolean checkIsBleLockXD(String keyName) {
        boolean isBleLock = false;
        if (keyName != null)
            if (checkIsBle(keyName))
                if (keyName.charAt(7) == '0')
                    isBleLock = true;

        return isBleLock;
    }

    /**
     * 根据蓝牙锁名称来判断是否是蓝牙锁
     */
    public static boolean checkIsXdBleLock(String keyName) {
        // True for exactly the names checkIsBle accepts.
        boolean isBleLock = false;
        if (keyName != null)
            if (checkIsBle(keyName))
                isBleLock = true;
        return isBleLock;
    }

    /**
     * 判断是否是app的钥匙
     */
    public static boolean bleIsOfMine(String keyName) {
        boolean isOfMine = false;
        if (keyName != null) {
            String userKeyName = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
            // equals is called on the stored value, so it must not be null.
            if (userKeyName.equals(keyName))
                isOfMine = true;
        }
        return isOfMine;
    }

    public static boolean checkIsZnylKey(String keyName) {
        boolean isZnKey = false;
        if (keyName != null) {
            // ZNYL names are accepted except those containing "ZNYL-990".
            if (keyName.contains("ZNYL") && !keyName.contains("ZNYL-990")) {
                isZnKey = true;
            }
        }
        return isZnKey;
    }

    public static String wifiMac2DeviceName(String wifiMac) {
        // A 12-character MAC without separators gives a 17-character name, e.g. "001122AABBCC"
        // becomes "XDWF-001122AABBCC".
        if (wifiMac != null && wifiMac.length() == 12)
            return "XDWF-" + wifiMac;

        return "";
    }

    public static String deviceName2WifiMac(String deviceName) {
        // Inverse of wifiMac2DeviceName, gated by the 17-character length.
        if (deviceName != null && deviceName.length() == 17)
            return deviceName.replace("XDWF-", "");

        return "";
    }

    public static boolean isWifiDevice(String deviceName) {
        boolean isWifi = false;
        if (deviceName != null) {
            Pattern p_cmcc = Pattern.compile("^XDWF-[a-zA-Z0-9]{12}$");
            Matcher m_cmcc = p_cmcc.matcher(deviceName);
            isWifi = m_cmcc.matches();
        }

        return isWifi;
    }

    /**
     * 判断字符串是否是数字
     *
     * @param str 传入字符串
     * @return true 是数字字符串，false不是数字字符串
     */
    public static boolean isNumeric(String str) {
        // An empty string gives true. A null argument throws.
        int i = str.length();
        boolean isNum = true;
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }

    /**
     * 判断字符串是否是电动车蓝牙锁
     */
    public static boolean isEleBleName(String eleBleName) {
        boolean result = false;
        if (eleBleName != null) {
            // "EMDTU-" or "DTU-" followed by exactly 10 letters or digits.
            Pattern p_cmcc = Pattern.compile("^EMDTU-[a-zA-Z0-9]{10}$");
            Pattern p_cmcc1 = Pattern.compile("^DTU-[a-zA-Z0-9]{10}$");
            Matcher m_cmcc = p_cmcc.matcher(eleBleName);
            Matcher m_cmcc1 = p_cmcc1.matcher(eleBleName);

            result = m_cmcc.matches() || m_cmcc1.matches();

        }
        return result;
    }

    public static String cmccBleKeyName2KeySn(String keyName) {
        if (keyName != null)
            return keyName.substring(8, 19).replace("-", "");
        return "";
    }

    public static boolean isHex(String keyName) {
        boolean ishex = false;
        if (keyName != null) {
            // The + requires at least one character, so "" gives false.
            String regex = "^[A-Fa-f0-9]+$";
            ishex = keyName.matches(regex);
        }
        return ishex;
    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        // \d* also accepts "", "+" and "-". A null argument throws.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 锁二维码规则
     *
     * @param code 传入的二维码字符串
     * @return 正则匹配返回boolean
     */
    public static boolean isLockBarCode(String code) {
        boolean match = false;
        if (code != null) {
            // Spaces become commas so that space-separated codes can match the comma forms.
            if (code.contains(" "))
                code = code.replace(" ", ",");

            Pattern p = Pattern.compile("[0-9]{16}|[0-9]{14},XinDongNengjian|[0-9]{16},DongLianXinXi|[0-9]{16}, |[0-9a-f]{10},XinDongNengjian|[0-9a-f]{14},XinDongNengjian,[0-9]{4}");
            Pattern p1 = Pattern.compile("^[0-9]{14}$");
            Matcher m = p.matcher(code);
            Matcher m1 = p1.matcher(code);

            // find() accepts a match anywhere inside the code. The 14-digit form must be the whole
            // code.
            if (m.find()) {
                match = true;
            } else if (m1.matches()) {
                match = true;
            }
        }

        return match;
    }

    public static boolean isNumber(String string) {
        boolean match = false;
        if(string!=null){
            // The * lets "" match.
            String regex = "^[0-9]*$";
            match = string.matches(regex);
        }
        return match;
    }

    public static boolean isIP(String IpString){
        boolean b = false;
        if(IpString != null && !"".equals(IpString)){
            String regex = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(IpString);
            b = m.matches();
        }
        return b;
    }
}
