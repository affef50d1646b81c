/*
 * Counts one second for each message whose what is 1 and writes the running total, formatted as
 * clock time, into the TextView carried in the message. TimeThread sends one such message per
 * second; the Handler runs on the Looper of the thread that created it, so the text updates happen
 * on that thread.
 */
package xdnj.towerlock2.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 自定义的计时器Handler
 */
public class TimeHandler extends Handler {
    private long i = 0;
    private TextView mTv;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //what为1，就刷新UI
        if (msg.what == 1) {
            // The target TextView comes from each message rather than from a constructor, and the
            // counter keeps going across messages because it is never reset.
            mTv = (TextView) msg.obj;
            i++;
            mTv.setText(changeTimerFormat(i));
        }
    }

    /**
     * 将秒转成时分秒
     */
    private String changeTimerFormat(long paramLong) {

        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, which formats as
        // the day count with the 天 suffix followed by "01:01:01"; with 59 seconds the day part is
        // omitted and the result is "00:00:59".
        long day = paramLong / (24 * 60 * 60);
        long hour = (paramLong % (24 * 60 * 60)) / 3600;
        long minute = (paramLong % 3600) / 60;
        long second = paramLong % 60;

        String dayStr = String.valueOf(day);
        if (day == 0) {
            dayStr = "";
        } else {
            dayStr = dayStr + "天";
        }
        String hourStr = String.valueOf(hour);
        if (hour == 0) {
            hourStr = "00:";
        } else if (hour < 10) {
            hourStr = "0" + hourStr + ":";
        } else {
            hourStr += ":";
        }
        String minuteStr = String.valueOf(minute);
        if (minute == 0) {
            minuteStr = "00:";
        } else if (minute < 10) {
            minuteStr = "0" + minuteStr + ":";
        } else {
            minuteStr += ":";
        }
        String secondStr = String.valueOf(second);
        if (second == 0) {
            secondStr = "00";
        } else if (second < 10) {
            secondStr = "0" + secondStr;
        }
        return dayStr + hourStr + minuteStr + secondStr;
    }

}
