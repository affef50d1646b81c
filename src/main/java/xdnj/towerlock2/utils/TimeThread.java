/*
 * Drives the timer display by posting a message carrying the TextView to a TimeHandler once a
 * second until stop is called. The handler is created along with this object, so it is bound to
 * the constructing thread's Looper.
 */
package xdnj.towerlock2.utils;

import android.os.Message;
import android.widget.TextView;

/**
 * 开启线程计时操作
 */
public class TimeThread implements Runnable {
    private TextView mTv;
    private TimeHandler mHandler = new TimeHandler();
    //默认为true
    private volatile boolean isStart = true;

    //传入TextView用来显示时间
    public TimeThread(TextView mTv) {
        this.mTv = mTv;
    }

    @Override
    public void run() {
        while (isStart) {
            //每隔一秒发送一次消息给Handler
            try {
                Thread.sleep(1000L);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = mTv;
                mHandler.sendMessage(msg);
            } catch (InterruptedException e) {
                // An interrupt only prints a stack trace; the loop keeps running while isStart is
                // true.
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        // Volatile flag, so the loop sees the change and exits once the current one-second sleep
        // ends.
        isStart = false;
    }
}
