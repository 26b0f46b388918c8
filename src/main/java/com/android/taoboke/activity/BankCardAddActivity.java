/*
 * Screen for adding a bank card. initView sets the title and wires two clicks: the choose row
 * opens a bank-list dialog, and the confirm button validates and submits the form. The dialog
 * calls onBankClick, which stores the chosen bank and shows its name; confirm needs that stored
 * bank before anything else passes. A successful request returns result code 1 to the caller and
 * closes the screen.
 */
package com.android.taoboke.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.BankInfoDialogFragment;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.BankInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增银行信息界面
 *
 */
public class BankCardAddActivity extends BaseActivity implements BankInfoDialogFragment.BankInfoListener {

    @Bind(R.id.bankCardAdd_choose_layout)
    LinearLayout chooseBankLayout;
    @Bind(R.id.bankCardAdd_bankName_tv)
    TextView bankNameTv;
    @Bind(R.id.bankCardAdd_account_et)
    ClearEditText accountEt;
    @Bind(R.id.bankCardAdd_userName_et)
    ClearEditText accountNameEt;
    @Bind(R.id.bankCardAdd_confirm_btn)
    StateButton confirmBtn;

    /**
     * Created on the first open and reused after that, so later opens show the same fragment
     * instance again.
     */
    private BankInfoDialogFragment bankDialog;
    /**
     * Null until the dialog reports a choice. confirm rejects the form while it is null and sends
     * its bank code once it is set.
     */
    private BankInfoBean bankInfoBean;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "新增银行卡", R.mipmap.ic_back);
        chooseBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBankDialog();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void openBankDialog() {
        if (bankDialog == null) {
            bankDialog = new BankInfoDialogFragment();
        }
        // The listener is set again on every open, so a reused fragment still reports back to this
        // activity.
        bankDialog.setBankInfoListener(this);
        bankDialog.show(getFragmentManager(), BankInfoDialogFragment.TAG);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. Bank chosen, card number
     * not empty, digits only, holder name not empty, holder name only CJK characters from U+4E00
     * to U+9FA5.
     */
    private void confirm() {
        String account = accountEt.getText().toString().trim();
        String accountName = accountNameEt.getText().toString().trim();

        if (bankInfoBean == null) {
            toastShow("请选择开户行");
        } else if (TextUtils.isEmpty(account)) {
            toastShow("请输入银行卡号");
        } else if (!account.trim().matches("^[0-9]+$")) {
            toastShow("银行卡号必须为数字");
        } else if (TextUtils.isEmpty(accountName)) {
            toastShow("请输入持卡人姓名");
        } else if (!accountName.trim().matches("^[\\u4E00-\\u9FA5]+$")) {
            toastShow("姓名必须为中文");
        } else {
            // The fixed 3 is passed as the first argument to addThirdAccount together with the
            // card number, holder name and the bank code of the selected bank.
            UserApi.addThirdAccount(this, 3, account, accountName, bankInfoBean.getBank_code(), new HudCallback<LzyResponse<Object>>(this) {

                @Override
                public void onSuccess(LzyResponse<Object> objectLzyResponse, Call call, Response response) {
                    // Result code 1 tells the screen that started this one that a card was added.
                    setResult(1);
                    finish();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    toastShow("添加失败");
                }
            });
        }
    }

    @Override
    public void onBankClick(BankInfoBean bankInfoBean) {
        this.bankInfoBean = bankInfoBean;
        bankNameTv.setText(bankInfoBean.getBank_name());
    }
}
