/*
 * Screen for topping up phone credit: it fetches the rechargeable goods into a grid, lets the user
 * type a number or pick one from the contacts app, and on a grid tap asks for confirmation before
 * calling IntegralApi.exchangeFee. The picker returns a contact URI, which getPhoneContacts
 * resolves into a name and first phone number to fill the field. When
 * Utils.isCentsConversionEnabled() is true the title changes and the points figure is left out of
 * the confirmation text. A successful exchange shows a notice and closes the screen with
 * RESULT_OK.
 */
package com.android.taoboke.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.adapter.PrepaidAdapter;
import com.android.taoboke.api.IntegralApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.PrepaidBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.AppConstants;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.bravafen.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PrepaidActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.prepaid_gv)
    GridView prepaidGv;

    private PrepaidAdapter prepaidAdapter;
    private List<PrepaidBean> list = new ArrayList<>();
    /**
     * Holds Utils.isLoggedIn(), read once in initView; when false, grid taps only show
     * AppConstants.promptFirst.
     */
    private boolean isBindPhone = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_prepaid;
    }

    @Override
    protected void initView(View view) {
        if (Utils.isCentsConversionEnabled()) {
            initLeftTv("", "充话费", R.mipmap.ic_back);
        } else {
            initLeftTv("", "蝶圜积分充话费", R.mipmap.ic_back);
        }


        prepaidAdapter = new PrepaidAdapter(this);
        prepaidGv.setAdapter(prepaidAdapter);
        prepaidGv.setOnItemClickListener(this);

        IntegralApi.listPrepaidGoods(this, new HudCallback<LzyResponse<Map<String, List<PrepaidBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<PrepaidBean>>> response, Call call, okhttp3.Response response1) {
                // Items under the goods_list key are appended to list, and that same list is
                // handed to the adapter.
                List<PrepaidBean> goodsList = response.data.get("goods_list");

                list.addAll(goodsList);
                prepaidAdapter.setDataSource(list);
            }
        });

        isBindPhone = Utils.isLoggedIn();
    }

    @OnClick(R.id.contact_iv)
    public void onClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // Element 1 holds the number and is null when the contact has none; TextUtils.isEmpty
            // covers null, so the field is then left as it was.
            String[] contacts = getPhoneContacts(uri);
            if (!TextUtils.isEmpty(contacts[1]))
                phoneEt.setText(contacts[1]);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 receives the display name and index 1 the number; both stay null if the first
        // query returns no cursor.
        String[] contact = new String[2];

        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();

        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);

            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // A second query over phone data, filtered by the contact's _ID, is needed because the
            // contacts row carries no number column; only the first matching number is kept.
            Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst())
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                phone.close();
            }
            cursor.close();
        } else {
            ToastUtils.show(mContext, "get Contacts is fail");
        }
        return contact;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isBindPhone) {
            PrepaidBean item = (PrepaidBean) parent.getItemAtPosition(position);

            String phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toastShow("请输入手机号码");
            } else {
                // The points value is turned into a double and truncated to int for display, so
                // 500.0 shows as 500 and 99.9 as 99; the phone appears masked by Utils.maskMiddle.
                String msg = "您即将使用" + ((Double) Double.valueOf(item.integral)).intValue() + "积分对" + Utils.maskMiddle(phone) + "进行充值" + item.goods_name + "话费";
                if (Utils.isCentsConversionEnabled())
                    msg = "您即将对" + Utils.maskMiddle(phone) + "进行充值" + item.goods_name + "话费";
                new CommonConfirmDialog(this, msg, new DialogCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean ok) {
                        if (ok) exchangeFee(item);
                    }
                }).show();
            }
        } else {
            toastShow(AppConstants.promptFirst);
        }
    }

    private void exchangeFee(final PrepaidBean item) {
        String goodsId = item.goods_id;
        String phone = phoneEt.getText().toString().trim();

        // Dashes and spaces, common in contact numbers, are stripped before sending; for example
        // "12-34 56" becomes "123456".
        phone = phone.replace("-", "");
        phone = phone.replace(" ", "");

        // The chosen item is marked selected in the adapter before the request, whatever its
        // outcome.
        prepaidAdapter.setSelected(item);

        IntegralApi.exchangeFee(this, phone, goodsId, new HudCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, okhttp3.Response response1) {
                new CommonConfirmDialog(PrepaidActivity.this, "您的充值请求已经提交", new DialogCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean ok) {
                        // Closing the notice by either button sets RESULT_OK and finishes, since
                        // ok is not checked here.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).show();
            }
        });
    }
}
