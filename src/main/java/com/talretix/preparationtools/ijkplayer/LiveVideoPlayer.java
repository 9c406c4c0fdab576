/*
 * Extends the GSY standard video player with a live-stream layout, start-button states, fullscreen
 * and back handling, and pausing or resuming playback as the window loses or gains focus. A caller
 * sets it up with setRealUp, which stores the activity, builds a fresh OrientationUtils, wires the
 * buttons and playback callbacks, and registers a window focus listener. Attaching and detaching
 * re-add or drop that listener, and detaching also completes playback once it has started and
 * releases orientation listening. Entering fullscreen carries share, download and share-message
 * state to the fullscreen copy, and leaving it copies the share message onto the player passed
 * back. showWifi checks the network before playback starts.
 */
package com.talretix.preparationtools.ijkplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToolLinlUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * 直播视频播放器，支持全屏切换与焦点变化时的暂停/恢复。
 */
public class LiveVideoPlayer extends StandardGSYVideoPlayer {

    private String TAG = "RealPlayer";
    private Activity mActivity;
    private ImageView mIvShare;
    private ImageView mIvDown;
    private TextView mTvTips;
    /**
     * Copied onto the fullscreen player when it opens, and read back from it when leaving
     * fullscreen.
     */
    private int mSourcePosition;
    private boolean isShowShare;
    private boolean isShowDown;
    /**
     * Set true by the first onPrepared callback; it gates configuration handling and whether
     * detaching calls onCompletion.
     */
    private boolean isPlay;
    /**
     * Mirrors window focus: true while the window lacks focus, and onConfigurationChanged skips
     * rotation handling while it is true.
     */
    private boolean isPause;
    private boolean isShowTips;
    private boolean isHaveWatched;
    private OnFullClickListener mFullClickListener;
    private Context mContext;
    private int mType;
    /**
     * Passed to the fullscreen player and to the player passed back on exit, but only when both
     * this and erpClassId are non-empty.
     */
    private String shareMsg;
    private String erpClassId;
    /**
     * Public and replaceable: realInit releases and replaces it, and getOrientationUtils creates
     * one from mActivity when it is null.
     */
    public OrientationUtils mOrientationUtils;

    /**
     * Kept so the same listener instance can be removed on re-registration and detach, and
     * re-added on attach.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener mFocusListener;

    /**
     * The flag is stored even when mIvDown is null, and startWindowFullscreen passes it to the
     * fullscreen copy; hidden uses INVISIBLE, so the icon keeps its layout space.
     */
    public void setDownLoadVisible(boolean isShowDown) {
        this.isShowDown = isShowDown;
        if (mIvDown != null) {
            mIvDown.setVisibility(isShowDown ? VISIBLE : INVISIBLE);
        }
    }

    public void setShareVisible(boolean isShowShare) {
        this.isShowShare = isShowShare;
        if (mIvShare != null) {
            mIvShare.setVisibility(isShowShare ? VISIBLE : INVISIBLE);
        }
    }

    public void setOnFullClick(OnFullClickListener fullClick) {
        this.mFullClickListener = fullClick;

    }

    /**
     * The activity must be given here. realInit() builds a new OrientationUtils from it, replacing
     * any passed to a constructor. Each call replaces the previous focus listener.
     */
    public void setRealUp(String url, boolean cacheWithPlay, String title , Activity activity) {
        super.setUp(url, cacheWithPlay, title);
        // Assigned before realInit, because the new OrientationUtils and the back and fullscreen
        // handlers read mActivity.
        mActivity = activity;
        realInit();
        // The window focus listener API exists only from API 18, so older devices get no
        // focus-based pause and resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            registListener();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void registListener() {
        ViewTreeObserver observer = getViewTreeObserver();//获取视图树
        // Removing the previous listener keeps repeated setRealUp calls from stacking listeners
        // that would each pause or resume playback.
        if (mFocusListener != null) {
            observer.removeOnWindowFocusChangeListener(mFocusListener);
        }
        //注册一个window焦点改变的监听，这个监听器会在当前window的焦点改变时触发
        mFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {//监听界面焦点的改变
            @Override
            public void onWindowFocusChanged(boolean b) {
                //b为true标识当前界面为焦点
                LiveVideoPlayer.this.isPause = !b;
                if (b) {
                    getCurPlay().onVideoResume();

                } else {
                    getCurPlay().onVideoPause();
                }

            }
        };
        observer.addOnWindowFocusChangeListener(mFocusListener);
    }

    /**
     * Only this constructor sets mOrientationUtils; the others leave it null until realInit or
     * getOrientationUtils creates one.
     */
    public LiveVideoPlayer(Context context, AttributeSet attrs,
                           OrientationUtils orientationUtils) {
        super(context, attrs);
        mContext = context;
        this.mOrientationUtils = orientationUtils;

    }

    public LiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        mContext = context;
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LiveVideoPlayer(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    public void setShareMsg(String msg, String erpClassId) {
        this.shareMsg = msg;
        this.erpClassId = erpClassId;
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }


    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    }

    @Override
    protected void setTextAndProgress(int secProgress) {
        super.setTextAndProgress(secProgress);
    }

    /**
     * Calls onCompletion, ending playback, only when both flags are true; with either flag false
     * it does nothing.
     */
    private void initTipsText(boolean isShowTips, boolean isHaveWatched) {
        if (isShowTips && isHaveWatched) {
            onCompletion();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_live_layout;
    }

    @Override
    protected void updateStartImage() {
        // The start button may be an ENPlayView, animated with duration 500, or a plain ImageView
        // whose drawable is swapped; any other type is left unchanged.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            // On an ENPlayView, playing shows the pause state, and error and every other state
            // show the play state.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                //视频播放时，点击显示为暂停
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.btn_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                // Only the ImageView branch gives the error state its own drawable.
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.btn_play);
            }
        }
    }

    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        initTipsText(isShowTips, isHaveWatched);

    }

    private void realInit() {
        //关闭全屏切换动画
        mShowFullAnimation = false;

        // The old instance stops orientation listening before it is replaced, so repeated
        // setRealUp calls do not leave it listening.
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        mOrientationUtils = new OrientationUtils(mActivity, this);

        //设置全屏按键功能
        getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates through OrientationUtils first, then opens the fullscreen window with
                // true for both the action-bar and status-bar arguments.
                getOrientationUtils().resolveByClick();//伪全屏
                startWindowFullscreen(mActivity, true, true);//真全屏
            }
        });
        //设置返回按键功能
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no activity the back button does nothing; otherwise playback is completed
                // before the activity finishes.
                if (mActivity != null) {
                    onCompletion();
                    mActivity.finish();
                }
            }
        });


        //设置播放过程中的回调
        setStandardVideoAllCallBack(new VideoListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                getOrientationUtils().setEnable(true);
                // This flag later lets onConfigurationChanged pass rotation through and makes
                // onDetachedFromWindow complete playback.
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //退出全屏主动返回竖屏
                getOrientationUtils().backToProtVideo();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
            }

        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before it is added, so attaching after setRealUp already registered the listener
        // does not register it twice.
        if (mFocusListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.removeOnWindowFocusChangeListener(mFocusListener);
            observer.addOnWindowFocusChangeListener(mFocusListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFocusListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
        }
        // Completion goes to getCurPlay, so a fullscreen copy that is showing is the one stopped;
        // the OrientationUtils object itself is kept, only its listening is released.
        if (isPlay) {
            getCurPlay().onCompletion();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    /**
     * Creates the OrientationUtils lazily from mActivity when neither a constructor nor realInit
     * has set one, then returns the cached instance on later calls.
     */
    public OrientationUtils getOrientationUtils() {
        if (mOrientationUtils != null) {
            return mOrientationUtils;
        }
        mOrientationUtils = new OrientationUtils(mActivity, this);
        return mOrientationUtils;
    }

    /**
     * Pause, resume and completion use this, so they act on the fullscreen window when it exists
     * and on this inline player otherwise.
     */
    public GSYVideoPlayer getCurPlay() {
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full != null) {
            return full;
        }
        return this;
    }


    /**
     * config切换处理
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        // Rotation changes are passed on only after playback has started and while the window has
        // focus, always with this player's own activity and OrientationUtils instead of the
        // arguments.
        if (isPlay && !isPause) {
            super.onConfigurationChanged(mActivity, newConfig, getOrientationUtils());
        }
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        LiveVideoPlayer realPlayer = (LiveVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // The fullscreen copy is then given this player's position, share and download visibility,
        // the completion check and, when set, the share message.
        realPlayer.mSourcePosition = mSourcePosition;

        realPlayer.setShareVisible(isShowShare);
        realPlayer.setDownLoadVisible(isShowDown);
        realPlayer.initTipsText(isShowTips, isHaveWatched);
        if (!TextUtils.isEmpty(shareMsg) && !TextUtils.isEmpty(erpClassId)) {
            realPlayer.setShareMsg(shareMsg, erpClassId);
        }
        return realPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);


        // On leaving fullscreen the position flows back from the fullscreen player into this one,
        // while the share message goes the other way, from this player to it.
        if (gsyVideoPlayer != null) {
            LiveVideoPlayer sampleVideo = (LiveVideoPlayer) gsyVideoPlayer;
            mSourcePosition = sampleVideo.mSourcePosition;
            if (!TextUtils.isEmpty(shareMsg) && !TextUtils.isEmpty(erpClassId)) {
                sampleVideo.setShareMsg(shareMsg, erpClassId);
            }
        }
    }

    /**
     * Returns true only when the non-Wi-Fi dialog is shown and playback waits for confirmation; it
     * returns false both when offline, after a toast, and on Wi-Fi, where playback starts at once.
     */
    public boolean showWifi() {
        if (!NetworkUtils.isAvailable(mContext)) {
            ToolLinlUtils.showToast(mContext, getResources().getString(R.string.no_net));
            return false;
        }
        if (!NetworkUtils.isWifiConnected(mContext)) {
            showWiFiView();
            return true;
        } else {
            startPlayLogic();
            return false;
        }
    }

    private void showWiFiView() {

        // Cancel only dismisses the dialog; confirm dismisses it and then starts playback over the
        // current connection.
        final Dialog exitDialog = DialogHelper.createNewDialogForContentViewMid(mContext, R.layout.view_no_wifi_live_dialog);

        exitDialog.show();
        exitDialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });


        exitDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                startPlayLogic();


            }
        });
    }


    /**
     * Listener type stored by setOnFullClick.
     */
    public interface OnFullClickListener {
        void skipToLiveFull();
    }

}
