/*
 * Looks up each view of a HbDetailActivity by its resource id and stores it in the matching field,
 * then clears those fields again on unbind. bind and unbind cover the same nine fields, so a view
 * added to one must be added to the other.
 */
package com.android.taoboke.activity;

import android.view.View;

public class HbDetailActivity$$ViewBinder<T extends com.android.taoboke.activity.HbDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is cast to its field's
        // type before being assigned.
        View view;
        // The quoted description names the target field, so a failed lookup or cast can report
        // which field could not be bound.
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_sv, "field 'scrollView'");
        // The cast infers its type from the assigned field, here the pull-to-refresh scroll view
        // rather than a plain ScrollView.
        target.scrollView = finder.castView(view, com.android.taoboke.R.id.hb_detail_sv, "field 'scrollView'");
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_publisherImg_iv, "field 'publisherImgIV'");
        target.publisherImgIV = finder.castView(view, com.android.taoboke.R.id.hb_detail_publisherImg_iv, "field 'publisherImgIV'");
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_publisherName_tv, "field 'publisherNameTV'");
        target.publisherNameTV = finder.castView(view, com.android.taoboke.R.id.hb_detail_publisherName_tv, "field 'publisherNameTV'");
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_type_tv, "field 'hbTypeTV'");
        target.hbTypeTV = finder.castView(view, com.android.taoboke.R.id.hb_detail_type_tv, "field 'hbTypeTV'");
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_title_tv, "field 'titleTV'");
        target.titleTV = finder.castView(view, com.android.taoboke.R.id.hb_detail_title_tv, "field 'titleTV'");
        // This layout is the container whose visibility HbDetailActivity toggles depending on
        // whether the user took any money.
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_money_layout, "field 'takeMoneyLayout'");
        target.takeMoneyLayout = finder.castView(view, com.android.taoboke.R.id.hb_detail_money_layout, "field 'takeMoneyLayout'");
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_money_tv, "field 'takeMoneyTV'");
        target.takeMoneyTV = finder.castView(view, com.android.taoboke.R.id.hb_detail_money_tv, "field 'takeMoneyTV'");
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_statistics_tv, "field 'statisticsTV'");
        target.statisticsTV = finder.castView(view, com.android.taoboke.R.id.hb_detail_statistics_tv, "field 'statisticsTV'");
        // The list is bound like the other views; HbDetailActivity sets its adapter after binding.
        view = finder.findRequiredView(source, com.android.taoboke.R.id.hb_detail_lv, "field 'listView'");
        target.listView = finder.castView(view, com.android.taoboke.R.id.hb_detail_lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field stops the activity from holding its views after unbinding; later
        // use of these fields would then meet null.
        target.scrollView = null;
        target.publisherImgIV = null;
        target.publisherNameTV = null;
        target.hbTypeTV = null;
        target.titleTV = null;
        target.takeMoneyLayout = null;
        target.takeMoneyTV = null;
        target.statisticsTV = null;
        target.listView = null;
    }
}
