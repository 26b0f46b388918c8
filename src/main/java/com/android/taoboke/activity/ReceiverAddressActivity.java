/*
 * Lets the user edit the delivery contact, phone and address, with each field prefilled from the
 * current user held by App. On confirm, the three trimmed inputs are checked in order, and the
 * first empty one produces a toast. When all three are filled, UserApi.updateAddress sends them.
 * Its success callback writes the server's address id and address text into the stored user bean,
 * the App user and shared preferences, then posts the new address on the EventBus.
 */
package com.android.taoboke.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.TextWrapper;
import com.android.taoboke.util.SpUtil;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置收货地址
 * ReceiverAddressActivity
 */
public class ReceiverAddressActivity extends BaseActivity {

    @Bind(R.id.contact_et)
    ClearEditText contactEt;
    @Bind(R.id.phone_et)
    ClearEditText phoneEt;
    @Bind(R.id.addr_et)
    ClearEditText addrEt;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receiver_address;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "收货地址", R.mipmap.ic_back);
        // Prefilling requires App to already hold a current user, and each of the three fields is
        // read from it separately.
        contactEt.setText(App.getInstance().getCurrentUser().address_contacts);
        phoneEt.setText(App.getInstance().getCurrentUser().address_tel);
        addrEt.setText(App.getInstance().getCurrentUser().address);
    }

    @OnClick(R.id.confirm_btn)
    public void onClick() {
        isConfirm();
    }

    private void isConfirm() {
        // Inputs are trimmed, so a field holding only spaces counts as empty and fails the checks
        // below. contact and phone are final because the success callback captures them.
        final String contact = contactEt.getText().toString().trim();
        final String phone = phoneEt.getText().toString().trim();
        String addr = addrEt.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.show(mContext, "请输入联系人");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入联系电话");
        } else if (TextUtils.isEmpty(addr)) {
            ToastUtils.show(mContext, "请输入详细地址");
        } else {
            UserApi.updateAddress(ReceiverAddressActivity.this, contact, phone, addr, new HudCallback<LzyResponse<Map<String, String>>>(ReceiverAddressActivity.this) {
                @Override
                public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response responseNative) {
                    // The address that is saved and broadcast is the one the server returns.
                    // Contact and phone come from the local inputs captured above.
                    String addressId = response.data.get("address_id");
                    String address = response.data.get("address");
                    // The bean is reloaded from preferences rather than taken from App, then
                    // updated and written to both App and preferences so the two match.
                    UserBean userBean = SpUtil.getInstance(mContext).getUserBean(SpUtil.USER_INFO);
                    userBean.address_id = addressId;
                    userBean.address_contacts = contact;
                    userBean.address_tel = phone;
                    userBean.address = address;
                    App.getInstance().setUser(userBean);
                    SpUtil.getInstance(mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(userBean));
                    // Subscribers to TextWrapper receive the new address text.
                    EventBus.getDefault().post(new TextWrapper(address));
                    toastShow("设置成功");
                }
            });
        }
    }
}
