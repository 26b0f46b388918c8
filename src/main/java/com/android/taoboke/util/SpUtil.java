/*
 * Keeps app settings in one private SharedPreferences file through a single shared instance. Its
 * typed get and put methods commit each write synchronously and return whether it succeeded.
 * Stored JSON can be read back as a UserBean or a list of strings. Two static helpers write and
 * read small private files with a ".dat" suffix.
 */
package com.android.taoboke.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.taoboke.bean.UserBean;
import com.google.gson.reflect.TypeToken;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.LogUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

/*
 * 使用sharedPreference 作为数据存取介质
 */
public class SpUtil {
	public static final String CID="cid";

	public static String HB_AUTH = "hb_auth";
	public static String REWARD_SELF = "reward_self";
	public static String BUY_STYLE = "buy_style";

	public static String PATTERN = "pattern";
	public static String PATTERN_PWD = "pattern_pwd";
	public static String TOKEN = "token";
    public static String PHONE = "phone";
    public static String USER_INFO="user_info";
	public static String LOGIN_TYPE = "loginType";
	public static String UNIT_DISPLAY = "unit_display";

	public static String IM_LIST = "imList";

    public static String RELOGIN_LOCK="relogin_lock";
    public static String FIRST_LOGIN="first_login";

	public static String SERVICE_NAME = "service_name";

	//最后一次剪切板的内容
	public static String LAST_CLIP_CONTENT = "last_clip_content";
	//是否开启直播提醒
	public static String LIVE_PUSH_SWITCH = "live_push_switch";



	private static final String SHARE_DATA_NAME = "SP_ShareData";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private static SpUtil instance;

	/**
	 * Preferences are opened through a package context for this app. If creating that context
	 * throws, the error is logged and the context passed in is used instead.
	 */
	private SpUtil(Context context) {
		try {
			context = context.createPackageContext(context.getPackageName(),
					Context.CONTEXT_IGNORE_SECURITY);
		} catch (Exception e) {
			LogUtils.e("SharedPreferencesUtil.java",
					"SharedPreferencesUtil() -- 配置初始化异常", e);
		}
		preferences = context.getSharedPreferences(SHARE_DATA_NAME,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * The first caller's context builds the instance. Later calls ignore their argument and return
	 * that same instance.
	 */
	public static SpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SpUtil(context);
		}
		return instance;
	}

	/**
	 * 会立即写入磁盘
	 */
	public boolean putString(String key, String value) {
		// putString takes a fresh editor, while the other put methods and remove reuse the editor
		// created in the constructor. commit writes to disk before it returns.
		editor = preferences.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public String getString(String key) {
		// Returns null when the key is absent.
		return preferences.getString(key, null);
	}

	public String getString(String key, String def) {
		return preferences.getString(key, def);
	}

	public boolean putBoolean(String key, boolean b) {
		editor.putBoolean(key, b);
		return editor.commit();
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false.
		return preferences.getBoolean(key, false);
	}

	public boolean putInt(String key, int value) {
		editor.putInt(key, value);
		return editor.commit();
	}

	public boolean putFloat(String key, float value) {
		editor.putFloat(key, value);
		return editor.commit();
	}

	public boolean putLong(String key, long value) {
		editor.putLong(key, value);
		return editor.commit();
	}


	public int getInt(String key, int value) {
		return preferences.getInt(key, value);
	}

	public float getFloat(String key, float value) {
		return preferences.getFloat(key, value);
	}

	public long getLong(String key, long value) {
		return preferences.getLong(key, value);
	}

	public void remove(String key){
		editor.remove(key);
        editor.commit();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean putStringSet(String key, Set<String> value) {
		editor.putStringSet(key, value);
		return editor.commit();
	}

	public boolean getBoolean(String key, boolean b) {
		return preferences.getBoolean(key, b);
	}

	public boolean contains(String key) {
		return preferences.contains(key);
	}

	public static final void saveFile(Context context, String filename, byte[] data) {
		FileOutputStream os = null;
		try {
			String file = filename + ".dat";
			// MODE_PRIVATE replaces any existing file of that name. A failure is only printed, so
			// the caller learns nothing of it.
			os = context.openFileOutput(file, context.MODE_PRIVATE);
			os.write(data);
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static final String readFile(Context context, String filename) {
		String res = null;
		char[] buff = new char[255];
		String filename1 = filename + ".dat";
		FileInputStream fis = null;
		InputStreamReader isr = null;
		try {
			fis = context.openFileInput(filename1);
			isr = new InputStreamReader(fis);
			isr.read(buff);
			res = new String(buff).trim().toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (isr != null) {
					isr.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				LogUtils.e("SharedPreferencesUtil.ReadString 执行失败");
			}
		}
		return res;
	}

	public UserBean getUserBean(String key){
		// Parses the JSON string stored under key; an absent key passes null to JsonUtils.
		return JsonUtils.fromJson(preferences.getString(key,null),UserBean.class);
	}



	public List<String> getStringList(String key) {
		// The anonymous TypeToken keeps the List<String> element type so the parser knows what to
		// build.
		return JsonUtils.fromJson(preferences.getString(key,null),new TypeToken<List<String>>(){}.getType());
	}
}
