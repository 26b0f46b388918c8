/*
 * Application base class that, in onCreate, stores itself as a static instance, configures the
 * image loader, ContextHolder and logging, and then calls the subclass hook init(). Subclasses
 * supply init, onDestory and isDebugModel. exitApplication runs the onDestory hook, asks
 * AppManager to finish all activities, and then kills the process.
 */
package com.bravafen.library.activity;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.bravafen.library.utils.ContextHolder;
import com.bravafen.library.utils.LogUtils;

import java.util.Stack;

/**
 * 
 * 类描述：程序的application基类，主要负责一些功能模块的初始化，
 * 可以通过getInstance()获取application实例。
 * 
 */
public abstract class BaseApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null until the platform has created the application.
	 */
	private static BaseApplication mApplication;

	private Stack<Activity> mActivities = new Stack<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned before the setup steps, so getInstance already works inside them and inside the
		// subclass init().
		mApplication = this;

		// 初始化自定义的图片加载
		initImageLoader();
		ContextHolder.getInstance().init(this);
		// An exception while building the logger is caught and ignored, so startup continues
		// without logging set up.
		try {
			LogUtils.builder(this).setTag("Taoboke").setLogEnabled(true)
					.build();
		} catch (Exception e) {
		}
		// Runs last, so subclass setup can rely on the image loader, ContextHolder and logging
		// being initialised.
		init();
	}

	public static BaseApplication getInstance() {
		return mApplication;
	}

	/**
	 * 初始化imageLoader
	 */
	private void initImageLoader() {
		 ImageLoaderConfiguration.Builder config = new
		 ImageLoaderConfiguration.Builder(getApplicationContext());
		 config.threadPriority(3);
		 config.denyCacheImageMultipleSizesInMemory();
		 config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		 // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		 config.diskCacheSize(50 * 1024 * 1024);
		 // LIFO makes the most recently queued image request load first.
		 config.tasksProcessingOrder(QueueProcessingType.LIFO);
		 config.writeDebugLogs();
		 ImageLoader.getInstance().init(config.build());
	}

	/**
	 * 程序退出
	 * 
	 */

	public void exitApplication() {
		// The subclass cleanup hook runs before activities are finished and the process is killed.
		onDestory();
		com.bravafen.library.utils.AppManager.getInstance().finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	protected abstract void init();

	protected abstract void onDestory();

	protected abstract boolean isDebugModel();
}
