/*
 * Static helpers shared by the app's screens. They parse and format strings and prices, mask
 * names, route link-type codes to activities and open product pages after a remote URL lookup.
 * Others handle the clipboard, permission and login checks, sharing, and checks on a background
 * service. Many take their activity from App.getInstance().mCurrentActivity instead of a
 * parameter, so they need a current activity. Stored settings and login state are read through
 * SpUtil. Network work goes through ProductApi and ContentApi, and HudCallback subclasses run the
 * step that follows the response.
 */
package com.android.taoboke.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.activity.ActionCenterActivity;
import com.android.taoboke.activity.BaseActivity;
import com.android.taoboke.activity.ProductDetailActivity;
import com.android.taoboke.activity.ProductRankActivity;
import com.android.taoboke.activity.ServiceActivity;
import com.android.taoboke.activity.SpecialActivity;
import com.android.taoboke.activity.VideoActivity;
import com.android.taoboke.activity.WebviewActivity;
import com.android.taoboke.activity.fragment.search.ProductSearchResultActivity;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.DataDictBean;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.IndexNavigationBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.SpecailActivityBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.enums.LinkType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class Utils {
    /**
     * 字符串是否为空
     *
     * @param str 要判断的字符串
     * @return 空时返回true, 非空返回false
     */
    public static boolean isBlank(String str) {
        // Blank means null, only whitespace, or the text "null" in any letter case after trimming,
        // so " NULL " counts as blank.
        return (str == null || "".equals(str.trim()) || "null".equals(str.trim().toLowerCase()));
    }

    /**
     * 将字符串转为double
     *
     * @param str 要转换的数值字符串
     * @return 转换结果, 转换异常返回0
     */
    public static double parseDoubleSafe(String str) {
        double result = 0;
        if (!isBlank(str)) {
            try {
                // Any parse failure, such as "abc", leaves the result at 0, the same value as a
                // real zero.
                result = Double.valueOf(str);
            } catch (Exception e) {
                // 不处理
            }
        }
        return result;
    }

    /**
     * 将字符串转为int
     *
     * @param str 要转换的数值字符串
     * @return 转换结果, 转换异常返回0
     */
    public static int parseIntSafe(String str) {
        int result = 0;
        if (!isBlank(str)) {
            try {
                // Only whole numbers in int range parse; "1.5" or "3000000000" fail and give 0.
                result = Integer.valueOf(str);
            } catch (Exception e) {
                // 不处理
            }
        }
        return result;
    }

    /**
     * null转"-"
     *
     * @param str 要转换的字符串
     * @return 转换后的字符串
     */
    public static String nullToDash(String str) {
        // Only null and "null" in any case become "-"; an empty string is returned unchanged.
        return (str == null || "null".equals(str.toLowerCase()) ? "-" : str);
    }

    /**
     * 获取值, value为空字符串时返回defaultValue, value为null时返回null
     *
     * @param value        目标值
     * @param defaultValue 默认值
     * @return 目标值或者默认值
     */
    public static String valueOrDefault(Object value, String defaultValue) {
        if (value instanceof String) {
            return StringUtils.isEmpty((String) value) ? defaultValue : (String) value;
        }
        // Non-string values are turned into text with String.valueOf, and null stays null.
        return value != null ? String.valueOf(value) : (String) value;
    }

    /**
     * 该方法是中间*
     */
    public static String maskMiddle(String nickname) {
        String str = "";
        if (!StringUtils.isEmpty(nickname)) {
            if (nickname.length() == 1) {
                return nickname;
            } else {
                int len = nickname.length();
                int mid = len / 2;
                // Keeps the first pre characters, masks the next len / 2 (rounded down) and keeps
                // the rest. For "abcde": mid is 2 and pre is ceil(3 / 2.0) = 2, so indexes 2 and 3
                // become "*", giving "ab**e". "ab" gives "a*", and null or empty input returns "".
                int pre = (int) Math.ceil((len - mid) / 2.0);
                str = nickname.substring(0, pre);
                for (int i = pre; i < len; i++) {
                    if (i >= mid + pre) {
                        str = str + nickname.charAt(i);
                    } else {
                        str = str + "*";
                    }
                }
            }
        }
        return str;
    }

    public static void playVideo(Context context, String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            // The intent is built with the passed context but started from the app's current
            // activity.
            App.getInstance().mCurrentActivity.startActivity(intent);
        }
    }

    public static float fitTextSize(TextView tv, int maxWidth, String text) {
        // Available width is maxWidth minus both paddings and a further 10 px margin.
        int textWidth = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight() - 10;
        float trySize = tv.getTextSize();
        if (textWidth > 0) {
            TextPaint textPaint = new TextPaint(tv.getPaint());
            // Shrinks the size one pixel at a time until the text fits. For example, 40 px text
            // measuring 300 against 270 available steps down until it measures at most 270. The
            // final size is applied in px; if no width is available, the size is returned
            // unchanged and not applied.
            while (textPaint.measureText(text) > textWidth) {
                trySize -= 1;
                textPaint.setTextSize(trySize);
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
        return trySize;
    }

    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives the text "null" from String.valueOf. Any exception, such as a
            // missing meta-data bundle, leaves "".
            value = String.valueOf(appInfo.metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // The package name comes from the share library's ContextUtil, not from the passed
            // context.
            versionName = context.getPackageManager().getPackageInfo(ContextUtil.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static void saveSetting(Context context, String unitDisplayState){
        // Stores the value that isCentsConversionEnabled reads.
        SpUtil.getInstance(context).putString(SpUtil.UNIT_DISPLAY,unitDisplayState);
    }

    public static boolean isCentsConversionEnabled(){
        boolean isEnabled = false;
        String unitDisplayState = SpUtil.getInstance(App.getInstance().mCurrentActivity).getString(SpUtil.UNIT_DISPLAY);
        // A missing setting counts as enabled, so prices are converted unless a value other than
        // "1" was stored. The setting is read through the current activity.
        if(TextUtils.isEmpty(unitDisplayState)||"1".equals(unitDisplayState)){
            isEnabled = true;
        }
        return isEnabled;
    }

    public static String formatPriceWithUnit(String priceStr){
        if(isCentsConversionEnabled()){
            try {
                if(!TextUtils.isEmpty(priceStr)){
                    // Treats the input as cents, so "1234" becomes "12.34元". Empty or unparseable
                    // text is returned unchanged, and so is every input when conversion is off.
                    double finalPrice = Double.valueOf(Double.valueOf(priceStr) / 100);
                    priceStr = String.format("%.2f元",finalPrice);
                }
            } catch (Exception e) {
            }
        }
        return priceStr;
    }

    public static String formatPrice(String priceStr){
        if(isCentsConversionEnabled()){
            try {
                if(!TextUtils.isEmpty(priceStr)){
                    // Same cents conversion without the unit: "1234" gives "12.34".
                    double finalPrice = Double.valueOf(Double.valueOf(priceStr) / 100);
                    priceStr = String.format("%.2f",finalPrice);
                }
            } catch (Exception e) {
            }
        }
        return priceStr;
    }

    public static boolean isLoggedIn(){
        // Shows the prompt toast when the user is not logged in.
        return checkLogin(true);
    }

    public static boolean checkLogin(boolean showToast) {

        boolean isLoggedIn = true;
        Activity activity = App.getInstance().mCurrentActivity;
        String phone = SpUtil.getInstance(activity).getString(SpUtil.PHONE);
        // Login is judged only by whether a stored phone number is non-empty.
        if (TextUtils.isEmpty(phone)) {
            isLoggedIn = false;
            if(showToast){
                ToastUtils.show(activity, AppConstants.promptFirst);
            }
        }
        return isLoggedIn;
    }

    public static boolean checkStoragePermission(){
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return checkPermissions(1, permissions);
    }


    public static boolean checkPhonePermission() {
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE};
        return checkPermissions(3, permissions);
    }

    private static boolean checkPermissions(int requestCode,String[] permissions){
        boolean isGranted = true;
        Activity activity = App.getInstance().mCurrentActivity;
        for(String permission:permissions){
            // At the first permission not granted, the whole list is requested with the given code
            // and false is returned. The answer arrives later in the activity's permission-result
            // callback, so false here means the request was made, not that it was denied.
            if(ContextCompat.checkSelfPermission(activity,permission)!= PackageManager.PERMISSION_GRANTED){
                isGranted = false;
                ActivityCompat.requestPermissions(activity,permissions,requestCode);
                break;
            }
        }
        return isGranted;
    }



    public static void openSpecialActivity(Context context,SpecailActivityBean specailActivityBean) {
        if (specailActivityBean != null) {
            String linkType = "";
            String linkContent = "";
            String bannerLinkType = specailActivityBean.getBanner_link_type();
            // Codes "1" and "2" pass on the banner's own type and content. Codes "3" and "4" open
            // the special-activity type with the blbl id. Any other code leaves both strings
            // empty, and openLink then sends them to SpecialActivity.
            switch (bannerLinkType) {
                case "1":

                case "2":
                    linkType = specailActivityBean.getBanner_link_type();
                    linkContent = specailActivityBean.getBanner_link_content();
                    break;
                case "3":

                case "4":
                    linkType = LinkType.SPECIAL_ACTIVITY.getType();
                    linkContent = specailActivityBean.getBlbl_id();
                    break;
            }
            openLink(context, specailActivityBean.getName(), linkType, linkContent);
        }
    }

    public static void openNavigation(Context context,IndexNavigationBean indexNavigationBean){
        if (indexNavigationBean != null) {
            String linkType="";
            String linkTypeTmp = indexNavigationBean.getLink_type();
            // Remaps navigation codes to openLink's codes: "3" becomes "1" (web page) and "4"
            // becomes "2" (in-app page). Unknown codes pass through unchanged.
            switch (linkTypeTmp) {
                case "1":
                    linkType = LinkType.NAVIGATION.getType();
                    break;
                case "2":
                    linkType= LinkType.SPECIAL_ACTIVITY.getType();
                    break;
                case "3":
                    linkType = "1";
                    break;
                case "4":
                    linkType = "2";
                    break;
                default:
                    linkType=indexNavigationBean.getLink_type();
                    break;
            }
            openLink(context, indexNavigationBean.getName(),linkType, indexNavigationBean.getLink_content());
        }
    }

    /**
     * 打开链接页面
     */
    public static void openLink(Context context, String title, String linkType, String linkContent) {
        if (context != null) {
            try {
                // Type "1" opens linkContent as a URL in WebviewActivity. Type "2" opens the page
                // named by linkContent and ignores unknown names, and type "5" opens the rank page
                // only for "PHB". Every other type, empty included, goes to SpecialActivity with
                // the raw type and content.
                if ("1".equals(linkType)) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", linkContent);
                    context.startActivity(intent);
                } else if ("2".equals(linkType)) {
                    if ("USER_ACTIVITY".equals(linkContent)) {
                        context.startActivity(new Intent(context, ActionCenterActivity.class));
                    } else if ("SERVICE".equals(linkContent)) {
                        context.startActivity(new Intent(context, ServiceActivity.class));
                    }
                }else if("5".equals(linkType)){
                    if("PHB".equals(linkContent)){
                        Intent intent = new Intent(context, ProductRankActivity.class);
                        intent.putExtra("title",title);
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, SpecialActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("linkType", linkType);
                    intent.putExtra("linkContent", linkContent);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // A failure to start an activity is logged instead of thrown.
                Logger.debug(e);
            }
        }
    }

    public static void openSearch(Context context ,String type, String kw){
        // Both the type and the keyword are required; otherwise only a toast is shown.
        if(StringUtils.isEmpty(type)||StringUtils.isEmpty(kw)){
            ToastUtils.show(context,"搜索内容不能为空");
        }else {
            Intent intent = new Intent(context, ProductSearchResultActivity.class);
            intent.putExtra("type",type);
            intent.putExtra("kw",kw);
            context.startActivity(intent);
        }
    }

    public static void openAppellation(){
        Activity activity = App.getInstance().mCurrentActivity;
        // Needs a logged-in user and a current activity; the user's uid is appended to the page
        // address.
        if(App.getInstance().getCurrentUser()!=null&&activity!=null){

            Intent intent = new Intent(activity,WebviewActivity.class);
            intent.putExtra("url","http://www.shop.example/shop/appellation?uid="+App.getInstance().getCurrentUser().uid);
            activity.startActivity(intent);
        }
    }

    public static void openGradeLevel(){
        Activity activity = App.getInstance().mCurrentActivity;
        // Same guard and uid parameter as openAppellation, for the grade page.
        if(App.getInstance().getCurrentUser()!=null&&activity!=null){

            Intent intent = new Intent(activity,WebviewActivity.class);
            intent.putExtra("url","http://www.shop.example/shop/gradeLevel?uid="+App.getInstance().getCurrentUser().uid);
            activity.startActivity(intent);
        }
    }

    public static ImageView createBannerImage(Context context, String url) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide is asked to load only into a live context; the view is returned either way and
        // stays blank otherwise. With disk caching off, each banner is fetched again.
        if(isContextAlive(context)){
            Glide.with(context).load(url).placeholder(R.mipmap.banner_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        }
        return iv;
    }
    /**
     * 获取剪贴板内容
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // coerceToText turns non-text clips, such as URIs, into text. With no clip or no
                // items the result is null.
                CharSequence text = clipData.getItemAt(0).coerceToText(context);
                return text.toString();
            }
        }
        return null;
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 清除剪贴板的文本
     */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing works by replacing the clip with an empty plain-text one.
        ClipData clipData = ClipData.newPlainText(null, "");
        clipboardManager.setPrimaryClip(clipData);
    }

    public static void openProductDetail(Context context ,String type ,ProductBean productBean){
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productBean",productBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openGoodsDetail(Context context, GoodsBean goodsBean) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("goodsBean",goodsBean);
        // Goods details always use type "3", while product details pass their type through.
        intent.putExtra("type", "3");
        context.startActivity(intent);
    }

    public static void openTaobaoProduct(Context context, String goodsId,String goodsLink,String specailId){
        // At least one of the id and the link must be present. The remote call returns the URL to
        // open, and an empty or non-http result is treated as an expired product.
        if(goodsId != null || goodsLink!=null){
        ProductApi.loadCoverUrl(context,goodsId,goodsLink,specailId,new HudCallback<LzyResponse<String>>(context){
            @Override
            public void onSuccess(LzyResponse<String> response, Call call, Response response2) {
                String url = String.valueOf(response.data);
                if(StringUtils.isEmpty(url)||!url.startsWith("http")){
                    ToastUtils.show(context, "商品已过期，请尝试刷新列表");
                }else {
                    // With buy style "2" and the external shopping app installed, the URL opens in
                    // that app. In every other case TradeLauncher opens it in-app, by product id
                    // when there is one and by link otherwise.
                    if("2".equals(SpUtil.getInstance(context).getString(SpUtil.BUY_STYLE))){
                        PackageManager packageManager = context.getPackageManager();
                        Intent intent2 = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                        if(intent2!=null){
                            openInTaobao(context,url);
                        }else {
                            if(goodsId!=null){
                                new TradeLauncher().openProductWebView(context, url, goodsId);
                            }else {
                                new TradeLauncher().openCustomWebView(context, url, goodsLink);
                            }
                        }
                    }else {
                        if(goodsId!=null){
                            new TradeLauncher().openProductWebView(context, url, goodsId);
                        }else {
                            new TradeLauncher().openCustomWebView(context, url, goodsLink);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        }
    }

    public static void openInTaobao(Context context ,String taobaoUrl){
        if (!StringUtils.isEmpty(taobaoUrl)) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
            if (intent != null) {
                // HTTP links open in the external app's browser activity. Other text is copied to
                // the clipboard and saved as LAST_CLIP_CONTENT, and then the app is launched
                // normally.
                if (taobaoUrl.trim().startsWith("http")) {
                    intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                    intent.setData(Uri.parse(taobaoUrl));
                } else {
                    copyToClipboard(context, taobaoUrl);
                    SpUtil.getInstance(context).putString(SpUtil.LAST_CLIP_CONTENT, taobaoUrl);
                }
                context.startActivity(intent);
            }else {
                ToastUtils.show(context, "请安装淘宝APP");
            }
        }
    }

    public static int getLevelIcon(String level){
        int icon = -1;
        if(!StringUtils.isEmpty(level)) {
            // Levels "0" to "3" map to icons 1 to 4; any other value, null included, returns -1.
            switch (level) {
                case "0":
                    icon = R.mipmap.icon_level_1;
                    break;
                case "1":
                    icon = R.mipmap.icon_level_2;
                    break;
                case "2":
                    icon = R.mipmap.icon_level_3;
                    break;
                case "3":
                    icon = R.mipmap.icon_level_4;
                    break;
            }
        }
        return icon;
    }

    public static boolean containsTaobaoLink(String linkStr) {
        boolean isContains = false;
        if(!StringUtils.isEmpty(linkStr)){
            // Pattern.matches must match the whole string, so the [\S\s]* around each token
            // accepts any text, line breaks included. Matching inputs include two "€" or two "￥"
            // anywhere, e.g. "xx￥AbC￥yy", or item-page URLs on the two shop domains that carry an
            // id= parameter.
            if(linkStr.contains("喵口令")
                    ||Pattern.matches("[\\S\\s]*€[\\S\\s]*€[\\S\\s]*",linkStr)
                    ||Pattern.matches("[\\S\\s]*￥[\\S\\s]*￥[\\S\\s]*",linkStr)
                    ||Pattern.matches("[\\S\\s]*item[\\S\\s]*taobao.com/item.htm[\\S\\s]*id=[\\S\\s]*",linkStr)
                    ||Pattern.matches("[\\S\\s]*detail[\\S\\s]*tmall.com/item.htm[\\S\\s]*id=[\\S\\s]*",linkStr)){
                isContains = true;
            }
        }
        return isContains;
    }

    /**
     * 分享应用
     */
    public static void shareApp(){
        Activity activity = App.getInstance().mCurrentActivity;
        // Sharing needs BaseActivity.shareMedia, so other activities do nothing.
        if(activity instanceof BaseActivity){
            ContentApi.listDataDicts(activity, "APP_SHARE", null,
                    new HudCallback<LzyResponse<Map<String, List<DataDictBean>>>>(activity){
                @Override
                public void onSuccess(LzyResponse<Map<String, List<DataDictBean>>> response, Call call, Response response2) {
                    List<DataDictBean> data = response.data.get("list");
                    if(!CollectionUtils.isEmpty(data)){
                        String title = null;
                        String url = null;
                        String content = null;
                        // Collects the TITLE, URL and CONTENT entries; a later entry with the same
                        // key overwrites an earlier one.
                        for(DataDictBean dataDictBean:data){
                            if("TITLE".equals(dataDictBean.getDict_key())){
                                title = dataDictBean.getDict_value();
                            }else if("URL".equals(dataDictBean.getDict_key())){
                                url = dataDictBean.getDict_value();
                            }else if("CONTENT".equals(dataDictBean.getDict_key())){
                                content = dataDictBean.getDict_value();
                            }
                        }
                        // Title and URL are required, and content defaults to "". The current
                        // user's uid is appended to the URL, the app icon is the thumbnail, and
                        // three share targets are offered.
                        if(title!=null&&url!=null){
                            UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),R.mipmap.ic_launcher));
                            UMWeb web = new UMWeb(url+ App.getInstance().getCurrentUser().uid);
                            web.setTitle(title);
                            web.setThumb(image);
                            web.setDescription(content==null?"":content);
                            ((BaseActivity)activity).shareMedia(web,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ);
                        }
                    }
                }
            });

        }
    }

    /**
     * 启动socketService服务
     */
    public static void startSocketService(Context context, int flag, String token) {
        if (context != null) {
            try {
                Intent mIntent = new Intent();
                mIntent.setAction(AppConstants.socketServiceAction);
                // Setting the package makes the action intent explicit, which newer Android
                // versions require for starting services.
                mIntent.setPackage("com.android.taoboke");
                // Flag 1 stops the running service first, so a fresh instance starts with the new
                // token. With other flags, the flag and token are delivered to the running service
                // or a new one.
                if (flag == 1) {
                    context.stopService(mIntent);
                }
                mIntent.putExtra("flag", flag);
                mIntent.putExtra("token", token);
                context.startService(mIntent);
            } catch (Exception e) {
                Logger.debug("启动WS服务发生异常：", e);
            }
        }
    }

    /**
     * socketService服务是否正在运行
     */
    public static boolean isSocketServiceRunning(Context context) {
        return isServiceRunning(context, "com.android.taoboke:socketService");
    }

    /**
     * 判断指定进程名或类名的服务是否已在运行
     */
    public static boolean isServiceRunning(Context context, String serviceSimpleName) {
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Integer.MAX_VALUE asks for every running service. A match on either the process
                // name or the component class name counts: isSocketServiceRunning passes a process
                // name, and isContextAlive passes a class name.
                List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
                if (!CollectionUtils.isEmpty(runningServices)) {
                    for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                        if (serviceSimpleName.equals(runningServiceInfo.process) || (runningServiceInfo.service != null
                                && serviceSimpleName.equals(runningServiceInfo.service.getClassName()))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置文本局部字号
     *
     * @param textSize 字号, 单位dip
     */
    public static SpannableString highlightText(String text, int textSize, int startIndex, int endIndex) {
        SpannableString spannableString;
        if (!StringUtils.isEmpty(text)) {
            spannableString = new SpannableString(text);
            if (textSize > 0 && startIndex >= 0 && endIndex > startIndex && endIndex <= text.length()) {
                // The true flag makes textSize a dip value. The span is set only when the size is
                // positive and start..end lies within the text; otherwise the text is returned
                // plain. Null or empty text gives an empty SpannableString.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
                // Span to set text size
                spannableString.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        View decorView = activity.getWindow().getDecorView();
        // These layout flags let content extend behind the status and navigation bars while
        // keeping the insets stable.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static boolean isContextAlive(Context context){
        boolean isLive = false;
        // Activities count as alive until they are finishing, and services while the
        // running-service list shows their class. The Application always counts as alive, and any
        // other context, such as a wrapper, counts as not alive.
        if(context==null){
            isLive = false;
        }else if(context instanceof Activity){
            isLive = !((Activity)context).isFinishing();
        }else if(context instanceof Service){
            isLive = isServiceRunning(context,context.getClass().getName());
        }else if(context instanceof Application){
            isLive = true;
        }
        return isLive;
    }
}
