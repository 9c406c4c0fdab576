// Stand-in for com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer (GSYVideoPlayer, not served; it plays through
// native ijkplayer): a start button, a fullscreen button and a back button over a black frame. Nothing is
// decoded: starting reports the video prepared and playing at once; pause, resume and completion move the
// state. No frame, position or end of the video ever comes.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import moe.codeest.enviews.ENPlayView;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState;
    protected View mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected String mUrl;
    protected boolean mCache;
    protected String mTitle;
    protected int mShrinkImageRes;
    protected int mEnlargeImageRes;
    protected StandardVideoAllCallBack mVideoAllCallBack;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mStartButton = new ENPlayView(context);
        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            }
        });
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        // cacheWithPlay is only stored and copied to the full-window copy; no stream is fetched
        // here, so nothing is cached, while the library caches the stream as it plays when this is
        // true.
        mCache = cacheWithPlay;
        mTitle = title;
        setState(CURRENT_STATE_NORMAL);
    }

    public void setShrinkImageRes(int resId) {
        mShrinkImageRes = resId;
        showFullscreenImage();
    }

    public void setEnlargeImageRes(int resId) {
        mEnlargeImageRes = resId;
        showFullscreenImage();
    }

    private void showFullscreenImage() {
        int resId = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (resId != 0) {
            mFullscreenButton.setImageResource(resId);
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Ends playback and goes back to the state before starting. */
    public void onCompletion() {
        setState(CURRENT_STATE_NORMAL);
    }

    protected void setState(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    /** Shows the state on the start button. */
    protected abstract void updateStartImage();

    /** Would show the position while it plays; no position comes here. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
    }

    /** Would show the buffered share; nothing buffers here. */
    protected void setTextAndProgress(int secProgress) {
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        GSYVideoPlayer source = (GSYVideoPlayer) from, target = (GSYVideoPlayer) to;
        target.mUrl = source.mUrl;
        target.mCache = source.mCache;
        target.mTitle = source.mTitle;
        target.mShrinkImageRes = source.mShrinkImageRes;
        target.mEnlargeImageRes = source.mEnlargeImageRes;
        target.mVideoAllCallBack = source.mVideoAllCallBack;
        target.showFullscreenImage();
        target.setState(source.mCurrentState);
    }

    @Override
    protected void notifyQuitFullscreen() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }
}
