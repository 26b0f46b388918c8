/*
 * Lets the user pick, in fixed steps, how many points to commit to a points-exchange item, then
 * confirm or cancel. Callers chain setIntegralTimes and setGoodsTotalIntegral before the dialog is
 * created, because onCreate shows the starting amount once; onCreate then fetches the available
 * points asynchronously. Plus moves the amount up only while it fits both the available points and
 * the goods total, and reduce never goes below one step. Submit reports true through the
 * DialogCloseListener only when the amount is covered, and the caller reads the amount back with
 * getActionIntegral.
 */
package com.android.taoboke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分兑换对话框
 */
public class ShopConfirmDialog extends Dialog {

    //控件
    @Bind(R.id.shopConfirmDialog_reduce_iv)
    LongPressImageView reduceIv;
    @Bind(R.id.shopConfirmDialog_plus_iv)
    LongPressImageView plusIv;
    @Bind(R.id.shopConfirmDialog_integral_tv)
    TextView integralTv;
    @Bind(R.id.shopConfirmDialog_submit)
    TextView submitTv;
    @Bind(R.id.shopConfirmDialog_cancel)
    TextView cancelTv;
    @Bind(R.id.shopConfirmDialog_tip_tv)
    TextView tipTv;

    //数据
    private DialogCloseListener listener;
    /**
     * Stays 0 until getData's response arrives, so until then submit refuses any positive amount
     * and plus never raises it.
     */
    private int availableIntegral = 0;          //积分总额
    private int actionIntegral = 0;             //参与积分
    /**
     * Step size, which setIntegralTimes also makes the starting and minimum amount; left at 0,
     * plus and reduce change nothing.
     */
    private int integralTimes = 0;              //每次增减的积分
    private int goodsTotalIntegral = 0;         //商品总价
    private Context context;                    //提示
    private Activity activity;

    public ShopConfirmDialog(Context context, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_shop_confirm);
        this.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //金额转换
        if (Utils.isCentsConversionEnabled()) {
            // The tip text is replaced only when cents conversion is enabled; otherwise the
            // layout's text stays.
            tipTv.setText("您将参与一元抽奖活动，请选择参与数量，全额将直接兑换该礼品。");
        }

        //页面上下文
        activity = App.getInstance().mCurrentActivity;

        //减积分按钮
        reduceIv.setOnLongPressListener(new LongPressImageView.OnLongPressListener() {
            @Override
            public void onLongPress(View v, boolean isCancel, boolean isNewCancel) {
                // The step runs only when isCancel and isNewCancel differ; when both are true or
                // both are false, the event is ignored.
                if ((!isCancel && isNewCancel) || (isCancel && !isNewCancel)) {
                    reduceActionIntegral();
                }
            }
        });

        //加积分按钮
        plusIv.setOnLongPressListener(new LongPressImageView.OnLongPressListener() {
            @Override
            public void onLongPress(View v, boolean isCancel, boolean isNewCancel) {
                // Same gate as the reduce button, applied to increasing.
                if ((!isCancel && isNewCancel) || (isCancel && !isNewCancel)) {
                    plusActionIntegral();
                }
            }
        });

        //设置参与积分
        integralTv.setText(Utils.formatPriceWithUnit(String.valueOf(this.actionIntegral)));

        //获取积分余额
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // HudCallback is built with the activity captured in initView, which is why initView
        // assigns it before calling getData.
        UserApi.getIntegral("integral", new HudCallback<LzyResponse<Map<String, String>>>(activity) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> request, Call call, Response response) {
                String available = request.data.get("available");
                try {
                    // A null or non-numeric value makes Integer.valueOf throw, and the catch
                    // leaves the balance at 0.
                    availableIntegral = Integer.valueOf(available);
                } catch (Exception e) {
                    availableIntegral = 0;
                }
            }
        });
    }

    /**
     * 设置每次增减的积分，同时作为初始参与积分
     *
     * @param integralTimes 每次增减的积分
     * @return this
     */
    public ShopConfirmDialog setIntegralTimes(int integralTimes) {
        this.integralTimes = integralTimes;
        // The amount is reset to one step, so a step of 10 starts the dialog at 10. Calling this
        // after onCreate changes the value but not the shown text.
        this.actionIntegral = this.integralTimes;
        return this;
    }

    /**
     * 设置商品总积分，用来控制参与积分的上限
     *
     * @param goodsTotalIntegral 商品总积分
     * @return this
     */
    public ShopConfirmDialog setGoodsTotalIntegral(int goodsTotalIntegral) {
        this.goodsTotalIntegral = goodsTotalIntegral;
        return this;
    }

    /**
     * 获取参与积分
     *
     * @return 参与积分
     */
    public int getActionIntegral() {
        return actionIntegral;
    }

    @OnClick({R.id.shopConfirmDialog_submit, R.id.shopConfirmDialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopConfirmDialog_submit: {
                if (listener != null) {
                    // With a null listener neither branch runs and the dialog stays open. Example:
                    // an amount of 30 against 25 available shows the shortage toast and keeps the
                    // dialog open, while 20 against 25 reports true and dismisses.
                    if (this.actionIntegral > this.availableIntegral) {
                        ToastUtils.showToast(this.context, "您的积分不足，无法参与。");
                    } else {
                        listener.onClick(this, true);
                        dismiss();
                    }
                }
            }
            break;

            case R.id.shopConfirmDialog_cancel: {
                // Cancel always dismisses, reporting false first if a listener is set.
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
            }
            break;
        }
    }

    /**
     * 增加积分
     */
    private void plusActionIntegral() {
        int newActionIntegral = actionIntegral + this.integralTimes;
        // Both limits apply. With a step of 10 from 20, 35 available and a goods total of 100, the
        // amount goes to 30, but the next press gives 40, which exceeds 35 and is dropped.
        if (newActionIntegral <= this.availableIntegral && newActionIntegral <= this.goodsTotalIntegral) {
            this.actionIntegral = newActionIntegral;
            integralTv.setText(Utils.formatPriceWithUnit(String.valueOf(this.actionIntegral)));
        }
    }

    /**
     * 减少积分
     */
    private void reduceActionIntegral() {
        // The strict comparison keeps the floor at one step: 30 goes to 20 and then 10, after
        // which 10 > 10 fails and the amount stays at 10.
        if (this.actionIntegral > this.integralTimes) {
            this.actionIntegral -= this.integralTimes;
            integralTv.setText(Utils.formatPriceWithUnit(String.valueOf(this.actionIntegral)));
        }
    }
}
