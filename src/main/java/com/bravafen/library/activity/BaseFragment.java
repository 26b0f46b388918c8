/*
 * Support-library Fragment base class that gives subclasses a lazily built progress HUD, Gson
 * parse and serialise helpers, activity launching, toasts and a local broadcast channel. In
 * onActivityCreated it registers a receiver with LocalBroadcastManager for the action "<package
 * name>.broadcast". When a matching intent arrives, the int under the "intent" extra is passed to
 * onReceiveBroadcast, which subclasses override. sendBroadcast emits on the same action through
 * BroadcastUtils, so every fragment built on this class that has a registered receiver gets codes
 * sent from any of them in the same process. onDestroy unregisters the receiver and sets it to
 * null.
 */
package com.bravafen.library.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravafen.library.kprogresshud.KProgressHUD;
import com.bravafen.library.utils.LogUtils;
import com.bravafen.library.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BaseFragment extends Fragment {

	private static final String BASE_TAG = "BaseFragment";
	
	private Intent mIntent = null;
	
	private KProgressHUD mHud;
	
	private BaseApplication app;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Unregistering first keeps the receiver from being registered twice if onActivityCreated
		// runs again for this fragment; a double registration would deliver each broadcast twice.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
		registerReceiver();
	}
	
	/**
	 * getView() returns null before onCreateView returns a view and after onDestroyView, so this
	 * helper only works while the view exists.
	 */
	protected final View findViewById(int id){
		return getView().findViewById(id);
	}
	
	protected void showProgress(){
		showProgress("加载中，请稍等...");
	}
	
	/**
	 * The HUD is built only on the first call, so a msg passed on a later call is ignored and the
	 * first label stays.
	 */
	protected void showProgress(String msg){
		if(mHud == null){
			mHud = KProgressHUD.create(getActivity());
			mHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			mHud.setLabel(msg);
			mHud.setCancellable(true);
			mHud.setAutoDismiss(false);
			mHud.setDimAmount(0.5f);
		}
		
		// show() is skipped while the HUD is already visible, so repeated calls do not show it
		// again.
		if(!mHud.isShowing())
		mHud.show();
	}
	
	protected void dismissProgress(){
		if(mHud != null && mHud.isShowing()){
			mHud.dismiss();
		}
	}
	
	private void scheduleDismiss(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissProgress();
			}
		}, 1000);
	}
	
	/**
	 * 私有的广播接收器
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PackageInfo packageInfo;
			try {
				// The package name is looked up on each broadcast so that the action compares
				// against the same string registerReceiver used.
				packageInfo = getActivity().getPackageManager().getPackageInfo(
						getActivity().getPackageName(), 0);
				if (intent.getAction().equals(
						packageInfo.packageName+BroadcastKeys.ACTION_SUFFIX)) {
					Bundle b = intent.getExtras();
					b.getInt(BroadcastKeys.INTENT_EXTRA_KEY);
					// getInt returns 0 when the extra is absent, and the boxed value is then never
					// null, so onReceiveBroadcast is called with 0 in that case.
					Integer number = b.getInt(BroadcastKeys.INTENT_EXTRA_KEY);
					if (number != null) {
						onReceiveBroadcast(number);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(BASE_TAG, e.getMessage());
			}
		}
	};
	
	/**
	 * Registers for exactly one action, the package name plus ".broadcast". Only intents sent
	 * through LocalBroadcastManager with that action, such as those from BroadcastUtils, reach the
	 * receiver. Any exception is logged, and the fragment then stays unregistered.
	 */
	protected void registerReceiver() {
		PackageInfo packageInfo;
		try {
			packageInfo = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
new IntentFilter(packageInfo.packageName + BroadcastKeys.ACTION_SUFFIX));
		} catch (Exception e) {
			Log.e(BASE_TAG, e.getMessage());
		}
	}
	
	/**
	 * 接受到广播后进行的操作
	 * @param number,广播的code
	 */
	protected void onReceiveBroadcast(int number) {}
	
	/**
	 * 发送广播，省去写getActivity的麻烦
	 * @param number,广播的code
	 */
	protected void sendBroadcast(int number){
		// Uses the same action and extra key that broadcastReceiver matches, so this fragment and
		// every other registered one receive the code.
		BroadcastUtils.sendBroadcast2(getActivity(), number);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The finally block sets the field to null, so a later call skips unregistering even if
		// unregistering threw.
		if (broadcastReceiver != null) {
			try {
LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
			} catch (Exception e) {
				Log.e(BASE_TAG, e.getMessage());
			} finally {
				broadcastReceiver = null;
			}
		}
	}
	
	/**
	 * 使用Gson框架解析Json字符串，简化重复代码。<br>
	 * 使用方法：xxx obj=parse(json, xxx.class);
	 * 
	 * @param json
	 * @param type
	 * @return
	 */
	protected static <T> T parse(String json, Class<T> type) {
		// Returns null when Gson throws JsonSyntaxException. Only that exception is caught, so
		// other Gson exceptions reach the caller.
		T t = null;
		try {
			Gson gson = new Gson();
			t = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			LogUtils.e(type.toString(), e.getMessage());
		}
		return t;
	}

	/**
	 * 使用Gson框架解析Json字符串，简化重复代码。解析失败时返回一个空List <br>
	 * 
	 * @param json
	 * @param type
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected static <T> List<T> parseList(String json, Type type) {
		// The empty list is kept only when parsing throws JsonSyntaxException. Gson returns null
		// for null or empty input, and that null replaces the list.
		List<T> tList = new ArrayList<T>();
		try {
			Gson gson = new Gson();
			tList = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Log.e("gosn", e.getMessage());
		}
		return tList;
	}

	/**
	 * 对象转成json字符串
	 * 
	 * @param type
	 * @return
	 */
	protected static String toJson(Object type) {
		Gson gson = new Gson();
		return gson.toJson(type);
	}

	public void startIntent(Class<?> cls) {
		this.startIntent(getActivity(), cls);
	}

	public void startIntent(Context packageContext, Class<?> cls) {
		this.startIntent(packageContext, cls, null);
	}

	/**
	 * Each call replaces mIntent. The extras are copied in only when bundle is non-null. The
	 * one-argument overload passes getActivity() as packageContext.
	 */
	public void startIntent(Context packageContext, Class<?> cls, Bundle bundle) {
		mIntent = new Intent(packageContext, cls);
		if (bundle != null) {
			mIntent.putExtras(bundle);
		}
		packageContext.startActivity(mIntent);
	}
	
	public void toastShow(String msg) {
		ToastUtils.showToast(getActivity(), msg);
	}

}
