/*
 * Shows a modal prompt with a title and either a message or, in input mode, a text field, and
 * reports whether the user confirmed. Constructor arguments are only stored; the views exist after
 * onCreate binds the layout, and initView then copies the stored values into them once. Submit and
 * cancel clicks pass through onClick, which calls the DialogCloseListener with true or false and
 * then dismisses the dialog.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

public class CommonConfirmDialog extends Dialog {

    private static final String DEFAULT_TITLE = "温馨提示";
    @Bind(R.id.confirmDialog_title)
    TextView titleTv;
    @Bind(R.id.confirmDialog_content)
    TextView contentTv;
    @Bind(R.id.confirmDialog_submit)
    TextView submitTv;
    @Bind(R.id.confirmDialog_cancel)
    TextView cancelTv;
    @Bind(R.id.confirmDialog_tt)
    ClearEditText editText;

    private Context context;
    private String title;
    private String content;
    private DialogCloseListener listener;
    /**
     * Zero shows the message; 1 hides it and shows the input field, whose hint is built from the
     * title.
     */
    private int type = 0;


    public CommonConfirmDialog(Context context, String title, String content, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public CommonConfirmDialog(Context context, String content, DialogCloseListener listener) {
        this(context, DEFAULT_TITLE, content, listener);
    }

    /**
     * Input-mode constructor: no content is stored, so the message view keeps its layout text, and
     * it is hidden when type is 1.
     */
    public CommonConfirmDialog(Context context, String title, int type, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.type = type;
        this.context = context;
        this.title = title;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_confirm);
        // Binding must follow setContentView, and initView must follow binding, or the fields are
        // still null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        if (!StringUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        if (type == 1) {
            contentTv.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            editText.setHint("请输入" + title);
        }
    }

    /**
     * Takes effect only if called before the dialog is first shown, since initView reads title
     * once in onCreate.
     */
    public void setDefaultTitle() {
        this.title = DEFAULT_TITLE;
    }

    /**
     * submitTv is bound in onCreate, so this and setNegativeName need the dialog created first.
     */
    public void setPositiveName(String content) {
        submitTv.setText(content);
    }

    public void setNegativeName(String content) {
        cancelTv.setText(content);
    }

    public String getInputValue() {
        return editText.getText().toString();
    }

    public void setEditHint(String hint) {
        if (type == 1) {
            editText.setHint(hint);
        }
    }

    @OnClick({R.id.confirmDialog_submit, R.id.confirmDialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmDialog_submit:
                // In input mode an empty entry keeps the dialog open and toasts the current hint
                // instead, e.g. title "name" gives the default hint "请输入name" as the message.
                if (editText.getVisibility() == View.VISIBLE && StringUtils.isEmpty(getInputValue())) {
                    ToastUtils.show(context, editText.getHint());
                    return;
                }
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.confirmDialog_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }
}
