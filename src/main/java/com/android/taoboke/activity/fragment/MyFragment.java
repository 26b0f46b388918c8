/*
 * Shows the signed-in user's profile screen, with avatar, nickname, title, grade icon and a
 * message badge, and opens other screens when its entries are tapped. onActivityCreated registers
 * with EventBus, builds the badge and fills the views from App's current user. Event subscribers
 * then refresh the name, title, unread count or the whole profile, and onDestroyView unbinds the
 * views and unregisters. Changing the avatar runs as a chain of activity results: the action sheet
 * starts the camera (request 1) or the gallery (request 2), each leads to a crop (request 0), and
 * the crop output is uploaded and then shown. The Uri, File and path fields carry state between
 * these steps.
 */
package com.android.taoboke.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.activity.ActionCenterActivity;
import com.android.taoboke.activity.MemberCenterActivity;
import com.android.taoboke.activity.MyBuddyNewActivity;
import com.android.taoboke.activity.MyFriendsActivity;
import com.android.taoboke.activity.MyMsgActivity;
import com.android.taoboke.activity.SettingActivity;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.event.CountHolder;
import com.android.taoboke.event.ItemRecord;
import com.android.taoboke.event.UserInfoRefreshEvent;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.event.TitleWrapper;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.FileUtil;
import com.android.taoboke.util.GalleryUtils;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.BadgeView;
import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements ActionSheet.ActionSheetListener{


    /**
     * Directory on external storage where crop output files are written; it is computed once when
     * the class loads.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/Skyeye/Portrait/";
    /**
     * Pixel size of each side of the crop output. It is also the target size when the cropped file
     * is decoded for display after upload.
     */
    private static final int CROP = 200;

    /**
     * Set by startTakePhoto and read when the camera result (request 1) comes back, because the
     * camera writes to this location.
     */
    private Uri origUri;
    private Uri cropUri;
    /**
     * protraitFile, protraitPath and cropUri are all set together in getUploadTempFile, and
     * uploadPhoto reads them after the crop returns.
     */
    private File protraitFile;
    private Bitmap protraitBitmap;
    private String protraitPath;

    private String theLarge;

    @Bind(R.id.user_iv)
    ImageView userIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.rank_tv)
    TextView rankTv;
    @Bind(R.id.msg_iv)
    ImageView msgIv;   //小灰灰

    @Bind(R.id.user_grade_iv)
    ImageView gradeIV;
    @Bind(R.id.action_center_tv)
    TextView actionCenterTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_my, container, false);
        // Fills the @Bind fields; every other method that touches a view depends on this having
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so subscribers only run while the
        // bound views exist.
        EventBus.getDefault().register(this);
        // Must run after onCreateView, because the badge attaches to msgIv.
        initBadgeView();
        updateUserInfo(App.getInstance().getCurrentUser());
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(UserBean user){
        // With a null user the views keep their layout defaults.
        if(user!=null){
            // Utils.getLevelIcon gives either a drawable resource id or -1. For -1 the grade icon
            // is made INVISIBLE, so it keeps its space in the layout.
            int level = Utils.getLevelIcon(user.grade);
            //头像
            ImageLoader.getInstance().displayImage(user.icon, userIv, ImageOptions.avatarOptions());
            nameTv.setText(user.nickname);
            rankTv.setText(user.appellation);
            if(level!=-1){
                gradeIV.setImageResource(level);
                gradeIV.setVisibility(View.VISIBLE);
            }else{
                gradeIV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** 初始化小灰灰的位置 */
    private void initBadgeView() {
        // The badge is anchored to msgIv. Its starting text comes from initUserUnread, shown as is
        // (150 shows "150", without the 99+ cap that UpdateUserUnReadNum applies). A value of zero
        // or less hides it.
        msgBadgeView= new BadgeView(getActivity(), msgIv);
        msgBadgeView.setBadgePosition(2);
        msgBadgeView.setTextColor(getResources().getColor(R.color.colorPrimary));
        msgBadgeView.setBadgeBackgroundColor(Color.WHITE);
        msgBadgeView.setTextSize(8);
        msgBadgeView.setBadgeMargin(15, 18);
        if(initUserUnread>0){
            msgBadgeView.setText(""+initUserUnread);
            msgBadgeView.show();
        }else{
            msgBadgeView.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled first, then the subscription is dropped. Both happen on the main
        // thread, and the subscribers also run on the main thread, so no event lands between the
        // two calls.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(TitleWrapper wrapper){
        // Only the name text changes; the stored user is not touched.
        nameTv.setText(wrapper.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(UserInfoRefreshEvent imageUpdateEvent){
        // Only the title text is refreshed here, read from App's current user. That user must be
        // non-null, since it is dereferenced without a check.
        rankTv.setText(App.getInstance().getCurrentUser().appellation);
    }

    @OnClick({R.id.user_iv,R.id.rank_tv,R.id.user_grade_iv,R.id.msg_iv,R.id.member_center_tv,R.id.action_center_tv,
            R.id.friends_tv,R.id.little_friends_tv, R.id.share_tv,R.id.setting_tv})
    public void onClick(View view) {
        // There is no default case, so an id outside the listed ones does nothing.
        switch (view.getId()) {
            case R.id.user_iv:  //用户头像
                showActionSheet();
                break;
            case R.id.rank_tv:
                Utils.openAppellation();
                break;
            case R.id.user_grade_iv:
                Utils.openGradeLevel();
                break;
            case R.id.msg_iv: //消息
                startIntent(MyMsgActivity.class);
                break;
            case R.id.member_center_tv://会员中心
                startIntent(MemberCenterActivity.class);
                break;
            case R.id.action_center_tv: //活动中心
                startIntent(ActionCenterActivity.class);
                break;
            case R.id.friends_tv: //好友
                startIntent(MyFriendsActivity.class);
                break;
            case R.id.little_friends_tv: //小伙伴
                startIntent(MyBuddyNewActivity.class);
                break;
            case R.id.share_tv:  //分享
                Utils.shareApp();
                break;
            case R.id.setting_tv:  //设置
                startIntent(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its codes, is first passed to UMShareAPI so that sharing flows
        // started from this fragment receive their results.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK moves the avatar chain forward; a cancelled camera, gallery or crop
        // simply ends it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0: //裁剪后上传
                        uploadPhoto();
                        break;
                    case 1:
                        // The camera was given EXTRA_OUTPUT, so the photo is read from origUri
                        // rather than from data.
                        startActionCrop(origUri); //拍照后裁剪
                        break;
                    case 2:
                        // The gallery returns the chosen image's Uri in data.
                        startActionCrop(data.getData());//选图后裁剪
                        break;
                }
                break;
        }
    }

    /**显示头像选择菜单**/
    private void showActionSheet(){
        // ActionSheet takes its look from the activity theme, so the theme is set before the sheet
        // is built.
        getActivity().setTheme(R.style.ActionSheetStyleiOS7);
        // Button titles are at index 0 (camera) and 1 (gallery), and onOtherButtonClick relies on
        // that order.
        ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    /***
     * 从相册当中获取图片
     * */
    private void startImagePick(){
        // Before KitKat an ACTION_GET_CONTENT chooser is used; later versions pick from MediaStore
        // images. Both use request code 2, so onActivityResult handles them the same way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * 拍照获取图片
     */
    private void startTakePhoto() {
        // imagePath stays empty unless external storage is mounted, and the empty check below
        // turns that case into a toast and an early return.
        String storageState = Environment.getExternalStorageState();
        String imagePath = "";
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash/Camera/");
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash/Camera/";
        }

        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.show(getActivity(), "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // The name is "osc_" plus a 14-digit timestamp with one-second resolution, so two photos
        // taken within the same second would get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "osc_" + timeStamp + ".jpg";
        origUri = Uri.fromFile(new File(imagePath, imageFileName));
        theLarge = imagePath + imageFileName;
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to origUri, which is what request 1 later crops.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(openCameraIntent, 1);
    }

    /**
     * 初始化上传图片信息
     */
    private Uri getUploadTempFile(Uri uri) {
        // If storage is not mounted the user sees a toast and null is returned, and no crop path
        // is recorded.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastUtils.show(getActivity(), "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        //原图
        String origFileName = GalleryUtils.getPathFromUri(uri);
        // If getPathFromUri yields nothing, queryPathFromUri is tried with the activity; only the
        // extension of the result is used.
        if (StringUtils.isEmpty(origFileName)) {
            origFileName = GalleryUtils.queryPathFromUri(getActivity(), uri);
        }

        //剪切图
        String fileName = "osc_crop_" + timeStamp;
        //获取拓展名
        String fileType = FileUtil.getFileExtension(origFileName);
        // The crop file keeps the source extension. For a source ending in .png the name becomes
        // "osc_crop_" + timestamp + ".png"; with no extension ".jpg" is used.
        if (!StringUtils.isEmpty(fileType)) {
            fileName += "." + fileType;
        } else {
            fileName += ".jpg";
        }
        // These three fields become the crop destination and are what uploadPhoto checks and
        // sends.
        protraitPath = FILE_SAVEPATH + fileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    /**
     * 拍照后裁剪
     *
     * @param data 原始图片
     */
    private void startActionCrop(Uri data) {
        // getUploadTempFile is called here, so the crop destination is fixed before the crop
        // screen opens. The crop asks for a 1:1 CROP×CROP image, scaled up if needed, and returns
        // with request 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    /**
     * 上传新照片
     */
    private void uploadPhoto() {
        // protraitFile is only dereferenced when protraitPath is non-empty, and getUploadTempFile
        // always sets the two together. The decoded bitmap is kept for display once the upload
        // succeeds.
        if(!StringUtils.isEmpty(protraitPath)&&protraitFile.exists()){
            protraitBitmap = GalleryUtils.decodeSampledBitmap(
                    protraitPath, CROP, CROP);
        }else{
            ToastUtils.show(getActivity(), "图像不存在，上传失败");
            return;
        }
        List<File> fileList = new ArrayList<>();
        fileList.add(protraitFile);
        // The single crop file is sent under the "userIcon" key.
        UserApi.uploadIcon("userIcon", fileList,new HudCallback<LzyResponse<Map<String,Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                // If decoding failed, the avatar view is not updated and no ItemRecord is posted,
                // even though the upload succeeded. Otherwise the bitmap is shown at once and then
                // reloaded through ImageLoader from the file, and the path is posted so other
                // subscribers can pick up the new avatar.
                if (protraitBitmap != null) {
                    // 显示新头像
                    userIv.setImageBitmap(protraitBitmap);
                    //更新用户头像
                    ImageLoader.getInstance().displayImage("file://" + protraitPath, userIv, ImageOptions.avatarOptions());
                    ItemRecord temp=new ItemRecord();
                    temp.text=protraitPath;
                    EventBus.getDefault().post(temp);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors fall through to HudCallback's default handling.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the order of setOtherButtonTitles in showActionSheet.
        switch (index) {
            case 0://拍照
                startTakePhoto();
                break;
            case 1:
                startImagePick(); //从相册选择
                break;
        }
    }

    /**
     * Created in initBadgeView; the count subscriber assumes it already exists.
     */
    private BadgeView msgBadgeView;
    /**
     * Read only once, in initBadgeView, so it takes effect only if set before onActivityCreated.
     */
    public int initUserUnread = 0;

    /***更改消息数量***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserUnReadNum(CountHolder countHolder){
        // A null event is ignored. Counts from 1 to 99 show as the number, 100 or more show "99+",
        // and 0 or less clear and hide the badge.
        if(countHolder!=null){
            int nums=countHolder.getCount();
            if(nums>0){
                if(nums<100)//小于100显示具体数字
                    msgBadgeView.setText(""+nums);
                else//不小于100显示99+
                    msgBadgeView.setText("99+");
                msgBadgeView.show();
            }else{
                msgBadgeView.setText("");
                msgBadgeView.hide();
            }
        }
    }

    /***
     * 更新积分
     * @param integralUpdateEvent
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIntegral(IntegralUpdateEvent integralUpdateEvent){
        // The event's contents are not used; each event refetches the user from the server. On
        // success the user is saved as JSON under SpUtil.USER_INFO, set on App and redrawn, in
        // that order.
        UserApi.getUserInfo(this,new HudCallback<LzyResponse<UserBean>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> response, Call call, Response response2) {
                UserBean userBean = response.data;
                SpUtil.getInstance(MyFragment.this.getActivity()).putString(SpUtil.USER_INFO, JsonUtils.toJson(userBean));
                App.getInstance().setUser(userBean);
                MyFragment.this.updateUserInfo(userBean);
            }
        });
    }
}
