/*
 * Wires a ShareProductDialog to its layout by looking up the picture, name, reward text, reward
 * container, submit and close views in source and storing each in the dialog's fields; unbind sets
 * them back to null. No click handlers are attached here, because the dialog sets its own
 * listeners on both buttons.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

/**
 * Description :多单品分享对话框
 */
public class ShareProductDialog$$ViewBinder<T extends ShareProductDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView throw, naming the quoted field, if a view id is absent or
        // of the wrong type.
        view = finder.findRequiredView(source, R.id.share_product_pic_iv, "field 'picIV'");
        target.picIV = finder.castView(view, R.id.share_product_pic_iv, "field 'picIV'");
        view = finder.findRequiredView(source, R.id.share_product_name_tv, "field 'nameTV'");
        target.nameTV = finder.castView(view, R.id.share_product_name_tv, "field 'nameTV'");
        view = finder.findRequiredView(source, R.id.share_product_reward_tv, "field 'rewardTV'");
        target.rewardTV = finder.castView(view, R.id.share_product_reward_tv, "field 'rewardTV'");
        view = finder.findRequiredView(source, R.id.share_product_reward_layout, "field 'rewardLayout'");
        target.rewardLayout = finder.castView(view, R.id.share_product_reward_layout, "field 'rewardLayout'");
        // The buttons are bound only as fields, so their click handling depends on
        // ShareProductDialog.initView running after binding.
        view = finder.findRequiredView(source, R.id.share_product_submit_btn, "field 'submitBtn'");
        target.submitBtn = finder.castView(view, R.id.share_product_submit_btn, "field 'submitBtn'");
        view = finder.findRequiredView(source, R.id.share_product_close_ib, "field 'closeBtn'");
        target.closeBtn = finder.castView(view, R.id.share_product_close_ib, "field 'closeBtn'");
    }

    @Override
    public void unbind(T target) {
        target.picIV = null;
        target.nameTV = null;
        target.rewardTV = null;
        target.rewardLayout = null;
        target.submitBtn = null;
        target.closeBtn = null;
    }
}
