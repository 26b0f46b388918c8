/*
 * Shows a list of help articles about earning points. initView sets the title and attaches a
 * GetIntegralAdapter to the list. It then requests articles through ContentApi and hands the
 * returned list to the adapter. Tapping a row opens WebviewActivity with a URL that includes the
 * tapped article's id.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.adapter.GetIntegralAdapter;
import com.android.taoboke.bean.ArticleBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetIntegralActivity extends BaseActivity
{
	private ListView topLv;
	private GetIntegralAdapter topAdapter;

	@Override protected int getContentViewResId()
	{
		return R.layout.activity_get_integral;
	}

	@Override protected void initView(View view)
	{
		initLeftTv("", "如何获得积分", R.mipmap.ic_back);
		topLv = (ListView) findViewById(R.id.top_lv);
		topAdapter = new GetIntegralAdapter(this);
		topLv.setAdapter(topAdapter);
		topLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The item comes from the adapter through the parent view, so it only exists once
				// the response has filled the data source.
				ArticleBean bean = (ArticleBean) parent.getItemAtPosition(position);
				Intent intent = new Intent(mContext, WebviewActivity.class);
				intent.putExtra("url", "http://www.app.example/site/problem?id=" + bean.article_id);
				startActivity(intent);
			}
		});
		ContentApi.listArticles(this, 0, 2, null, new HudCallback<LzyResponse<List<ArticleBean>>>(this)
		{
			@Override public void onSuccess(LzyResponse<List<ArticleBean>> response, Call call, Response response2)
			{
				List<ArticleBean> data = response.data;
				topAdapter.setDataSource(data);
			}
		});
	}
}
