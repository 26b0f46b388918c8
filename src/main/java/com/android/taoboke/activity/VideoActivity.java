/*
 * Plays the video at the "videoUrl" intent extra with the system media controls, a back icon and
 * an icon that toggles landscape. Playback starts in onStart. onPause records the position and
 * stops the player, and onResume sets the URL again and seeks back to that position. When a
 * configuration change arrives, the VideoView is resized for the new orientation and the toggle
 * icon is swapped. isFull records the last orientation applied, so changeFull can request the
 * other one. Playback errors are only logged, and the loading bar hides once the media is
 * prepared.
 */
package com.android.taoboke.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.util.Logger;

/*app播放视频
 */
public class VideoActivity extends BaseActivity {

    @Bind(R.id.videoView)
    VideoView videoView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.videoView_back_iv)
    ImageView backIv;
    @Bind(R.id.videoView_fix_iv)
    ImageView fixIv;

    private String url;
    /**
     * Position in milliseconds saved by onPause; -1 means there is no pending reload.
     */
    private int intPositionWhenPause;
    private MediaController mediaController;
    /**
     * True after a landscape configuration change; changeFull reads it to request the opposite
     * orientation.
     */
    private boolean isFull = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setisTranslucentStatus(false);
        super.onCreate(savedInstanceState);
        hiddenTitleView();
    }

    @Override
    protected void initView(View savedInstanceState) {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fixIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFull();
            }
        });

        // Uri.parse further down needs this extra to be present.
        url = getIntent().getStringExtra("videoUrl");
        mediaController = new MediaController(this);
        // The controller is attached before show(0); a timeout of 0 keeps the controls visible
        // until hide() is called instead of timing out.
        videoView.setMediaController(mediaController);
        //设置播放时默认的屏幕
        mediaController.show(0);
        // Nothing happens when playback completes; the activity stays open.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        //播放错误监听
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            /** 实现MediaPlayer OnErrorListener接口的onError(MediaPlayer mp, int what, int
             * extra)方法 当发生错误时，记录错误日志
             */
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // what names the error class and extra gives the detail, so each is switched on
                // separately and both get logged.
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        //媒体服务器死机
                        Logger.error("XYH", "媒体服务器死机");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        //未知错误
                        Logger.error("XYH", "发生未知错误");
                        break;
                    default:
                        Logger.error("XYH", "onError+" + what);
                        break;
                }
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        //超时
                        Logger.error("XYH", "操作超时");
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        //比特流编码标准或文件不符合相关规范
                        Logger.error("XYH", "比特流编码标准或文件不符合相关规范");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        //比特流编码标准或文件符合相关规范,但媒体框架不支持该功能
                        Logger.error("XYH", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO:
                        //文件或网络相关的IO操作错误
                        Logger.error("XYH", "文件或网络相关的IO操作错误");
                        break;
                    default:
                        Logger.error("XYH", "onError+" + extra);
                        break;
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not go on to call the completion listener.
                return true;
            }
        });

        // Preparation is asynchronous after setVideoURI; the bar hides on the first prepare and is
        // not shown again for later reloads.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            //MediaPlayer的异步初始化方法
            @Override
            public void onPrepared(MediaPlayer mp) {
                //初始化之后隐藏加载动画
                progressBar.setVisibility(View.GONE);
            }
        });
        // Returning false leaves touches to VideoView's own handling, which toggles the media
        // controller.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This only loads the source; the start() call in onStart is held by VideoView until
        // preparation finishes.
        Uri uri = Uri.parse(url);
        videoView.setVideoURI(uri);
    }

    /**
     * Only requests the orientation; isFull, the layout and the icon change later in
     * onConfigurationChanged.
     */
    private void changeFull() {
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * @param flag 1 为全屏模式 2 为居中模式 其他为屏幕尺寸减去边距后居中
     */
    private void setVideoViewLayoutParams(int flag) {
        // Full mode fills the parent on all four sides; center mode stretches the width between
        // the parent's left and right edges, wraps the height and centers it.
        if (1 == flag) {
            //设置videoView全屏的代码
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoView.setLayoutParams(layoutParams);

        } else if (2 == flag) {
            //设置videoView居中时的代码
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
        } else {
            //设置videoView为屏幕尺寸减去边距并居中的代码
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Subtracts 50 pixels from each dimension, so a 1080×1920 display gives a view 1030
            // wide and 1870 high.
            int hight = dm.heightPixels - 50;
            int width = dm.widthPixels - 50;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (width, hight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback starts here. onResume runs after onStart and reopens the video at the saved position.
        videoView.start();
        //开始播放的时候也将一直获得焦点
        videoView.setFocusable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before stopPlayback, which releases the player, after which the position could no
        // longer be read.
        intPositionWhenPause = videoView.getCurrentPosition();
        videoView.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field starts at 0, so the first resume reopens at 0. Resetting it to -1 makes the
        // reopen happen once per pause.
        if (intPositionWhenPause >= 0) {
            // The player was released in onPause, so the URI is set again first; VideoView holds
            // the seek and start until the new player is prepared. For example, a pause at 42000
            // ms resumes at 42000.
            videoView.setVideoURI(Uri.parse(url));
            videoView.seekTo(intPositionWhenPause);
            videoView.start();
            intPositionWhenPause = -1;
        }
    }

    // 监听手机点击"返回键"的退出事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the activity directly and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /* 当屏幕发生变化时，判断当屏幕变化后是如何显示的，来重新对videoview进行布局设置，使视频全屏显示 */
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            // Landscape means full mode, and isFull is set so the next toggle requests portrait.
            setVideoViewLayoutParams(1);
            isFull = true;
            fixIv.setImageResource(R.mipmap.ic_narrow); //缩小
        } else { //竖屏
            // Any non-landscape orientation is treated as portrait and uses center mode.
            setVideoViewLayoutParams(2);
            isFull = false;
            fixIv.setImageResource(R.mipmap.ic_enlarge); //放大
        }
    }


}
