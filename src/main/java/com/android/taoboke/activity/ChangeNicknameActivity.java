/*
 * Edits the signed-in user's nickname. initView pre-fills the input from App's current user. The
 * right title action checks that the trimmed text is not empty, then sends the update. After the
 * server accepts it, the new name is written into the app's in-memory user and into the stored
 * user JSON, and a TitleWrapper event carries the name to subscribers before the screen closes.
 */
package com.android.taoboke.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.event.TitleWrapper;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SpUtil;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.KeyboardUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangeNicknameActivity extends BaseActivity
{
	@Bind(R.id.nickname_et) ClearEditText nicknameEt;

	@Override protected int getContentViewResId()
	{
		return R.layout.activity_change_nickname;
	}

	@Override protected void initView(View view)
	{
		initLeftTv("", "修改昵称", R.mipmap.ic_back);
		initRight("下一步", 0);
		nicknameEt.setText(App.getInstance().getCurrentUser().nickname);
	}

	@Override protected void onRightClickAction()
	{
		super.onRightClickAction();
		// The text is trimmed first, so input made only of spaces counts as empty and is never
		// sent.
		final String nickname = nicknameEt.getText().toString().trim();
		if (TextUtils.isEmpty(nickname))
		{
			ToastUtils.show(mContext, "请输入昵称");
		}
		else
		{
			KeyboardUtils.hideSoftInput(this);
			UserApi.updateNickname(this, nickname, new HudCallback<LzyResponse<Map<String, String>>>(this)
			{
				@Override public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response response2)
				{
					// Loads the stored user rather than the in-memory one, then writes the updated
					// copy both to App and back to storage. This keeps the two in step before
					// TitleWrapper is posted.
					UserBean userBean = SpUtil.getInstance(mContext).getUserBean(SpUtil.USER_INFO);
					userBean.nickname = nickname;
					App.getInstance().setUser(userBean);
					SpUtil.getInstance(mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(userBean));
					ToastUtils.show(mContext, "操作成功");
					EventBus.getDefault().post(new TitleWrapper(nickname));
					finish();
				}
			});
		}
	}
}
