/*
 * Shows a live hours:minutes:seconds countdown to a parsed start time across six single-digit
 * TextViews. setStartTime parses the string, and start posts countDownRunnable on the handler.
 * Each tick recomputes the remaining time, writes the digits through reload and reposts itself a
 * second later. Once the time is reached, end shows zeros and posts CountDownEndEvent. The stop
 * flag and the EventBus registration are shared state: a ForeshowRefreshEvent unregisters the view
 * and sets stop, and the next start re-registers it and clears the flag.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.event.ForeshowRefreshEvent;
import com.android.taoboke.event.CountDownEndEvent;
import com.android.taoboke.util.DateUtil;
import com.android.taoboke.util.Logger;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountDownView extends LinearLayout{
    private Context mContext;
    private Date startTime;
    private Handler mHandler;
    private boolean stop = false;
    private String activityId;
    private TextView hourTenTv;
    private TextView hourATv;
    private TextView mibuteTenTv;
    private TextView mibuteATv;
    private TextView secondTenTv;
    private TextView secondATv;

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // The Handler binds to the looper of the thread that constructs the view, so every tick
        // runs on that thread.
        mHandler = new Handler();
        EventBus.getDefault().register(this);
        LayoutInflater.from(mContext).inflate(R.layout.layout_count_down,this);
        hourTenTv= (TextView) findViewById(R.id.count_down_hour_ten);
        hourATv= (TextView) findViewById(R.id.count_down_hour_a);
        mibuteTenTv= (TextView) findViewById(R.id.count_down_minute_ten);
        mibuteATv= (TextView) findViewById(R.id.count_down_minute_a);
        secondTenTv= (TextView) findViewById(R.id.count_down_second_ten);
        secondATv= (TextView) findViewById(R.id.count_down_second_a);
    }

    /**
     * A null or empty string changes nothing. If parsing fails, startTime becomes null, so a
     * countdown that is already running shows zeros and posts the end event on its next tick.
     */
    public void setStartTime(String sTime) {
        if (!TextUtils.isEmpty(sTime)) {
            try {
                this.startTime = DateUtil.DATE_FORMAT.parse(sTime);
                start();
            } catch (Exception e) {
                this.startTime = null;
                Logger.debug(e);
            }
        }
    }

    private void start() {
        stop = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Removing any pending tick first keeps only one chain of ticks running when start is
        // called again.
        mHandler.removeCallbacks(countDownRunnable);
        mHandler.post(countDownRunnable);
    }

    /**
     * Shows 00:00:00 and hands a CountDownEndEvent to EventBus; reached when startTime is null or
     * no longer in the future.
     */
    private void end() {
        hourTenTv.setText("0");
        hourATv.setText("0");
        mibuteTenTv.setText("0");
        mibuteATv.setText("0");
        secondTenTv.setText("0");
        secondATv.setText("0");
        EventBus.getDefault().post(new CountDownEndEvent());
    }

    /**
     * Only sets the flag; the next tick returns without reposting, so the digits freeze at their
     * last values.
     */
    public void stop() {
        stop = true;
    }

    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (stop) return;
            if (startTime == null || !startTime.after(new Date())) {
                end();
                return;
            }
            Calendar c = Calendar.getInstance();
            // Zeroing the milliseconds of now keeps the difference a whole number of seconds when
            // startTime carries no milliseconds.
            c.set(Calendar.MILLISECOND,0);
            long now = c.getTimeInMillis();
            c.setTime(startTime);
            long s = c.getTimeInMillis();
            long result = s - now;
            if (result > 0) {
                // Example: 3,725,000 ms remaining gives h = 1, m = 62 - 60 = 2 and t = 3725 - 3600
                // - 120 = 5, which shows as 01:02:05.
                int h = (int) (result / 1000 / 60 / 60);
                int m = (int) (result / 1000 / 60) - (h * 60);
                int t = (int) (result / 1000) - (h * 60 * 60) - (m * 60);
                reload(0, h);
                reload(1, m);
                reload(2, t);
                mHandler.postDelayed(countDownRunnable, 1000);
            }else{
                end();
            }
        }
    };
    /**
     * Index 0, 1 and 2 select the hour, minute and second pair, and any other index sets nothing.
     * A value of 10 or more is split into its first and second characters, so 47 becomes "4" and
     * "7". Below 10 the tens cell gets "0", so 7 becomes "0" and "7".
     */
    private void reload(int index, int value) {
        String txtA, txtB;
        if (value > 9) {
            txtA = String.valueOf(value).substring(0, 1);
            txtB = String.valueOf(value).substring(1, 2);
        } else {
            txtA = "0";
            txtB = String.valueOf(value);
        }
        switch (index) {
            case 0:
                hourTenTv.setText(txtA);
                hourATv.setText(txtB);
                break;
            case 1:
                mibuteTenTv.setText(txtA);
                mibuteATv.setText(txtB);
                break;
            case 2:
                secondTenTv.setText(txtA);
                secondATv.setText(txtB);
                break;
        }
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Runs on the main thread when a ForeshowRefreshEvent arrives and halts this countdown; only a
     * later successful setStartTime starts it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAllCountDownEven(ForeshowRefreshEvent event) {
        EventBus.getDefault().unregister(this);
        stop();
    }
}
