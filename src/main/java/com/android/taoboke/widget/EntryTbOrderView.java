/*
 * Compound view holding an order-number input and a plus or minus button. The button reports
 * clicks, along with the view's mode, to an EntryTbOrderListener. The layout is inflated and
 * ButterKnife fills orderET and opeIB; the mode changes only the button icon.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class EntryTbOrderView extends LinearLayout{
    private Context mContext;
    @Bind(R.id.entryTbOrder_et)
    ClearEditText orderET;
    @Bind(R.id.entryTbOrder_ope_ib)
    ImageButton opeIB;
    private EntryTbOrderListener listener;
    private boolean isPlus = true;

    public EntryTbOrderView(Context context) {
        super(context);
        initView(context);
    }

    public EntryTbOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EntryTbOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EntryTbOrderView(Context context, boolean isPlus) {
        super(context);
        // isPlus must be set before initView, which reads it to choose the button icon.
        this.isPlus = isPlus;
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_entry_tb_order, this);
        // orderET and opeIB stay null until this line fills them, so the icon change must come
        // after it.
        ButterKnife.bind(this);
        if(!isPlus)opeIB.setImageResource(R.mipmap.icon_minus_red);
    }

    public void setListener(EntryTbOrderListener listener){
        this.listener = listener;
    }

    @OnClick(R.id.entryTbOrder_ope_ib)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.entryTbOrder_ope_ib:
                if(listener != null){
                    // Passes this view rather than the button, so a listener can tell which of
                    // several entries was clicked.
                    listener.onClick(this,isPlus);
                }
                break;
            default:
                break;
        }
    }

    public String getOrderNo() {
        // The text is trimmed, so an input of only spaces gives an empty string.
        return orderET.getText().toString().trim();
    }
    public void clearOrderNo() {
        orderET.setText("");
    }
}
