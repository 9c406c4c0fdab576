// Stand-in for com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (GSYVideoPlayer, not served; it plays
// through native ijkplayer): the player's frame and its move into a full-window copy laid over the activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    private static final int FULLSCREEN_ID = View.generateViewId();

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mShowFullAnimation = true;
    /** On a full-window copy, the player it was opened from. */
    private GSYBaseVideoPlayer mSourcePlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the player's views; called by every constructor. */
    protected abstract void init(Context context);

    /** Copies what the full-window copy needs to go on where this player is. */
    protected abstract void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to);

    /** Tells the listener the full window was left. */
    protected abstract void notifyQuitFullscreen();

    protected static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private static ViewGroup contentOf(Context context) {
        return activityOf(context).findViewById(android.R.id.content);
    }

    /** Lays a copy of this player (made through its (Context, Boolean) constructor) over the whole window. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(FULLSCREEN_ID);
        full.mSourcePlayer = this;
        cloneParams(this, full);
        contentOf(context).addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return full;
    }

    /** The full-window copy while it is shown, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        View full = contentOf(getContext()).findViewById(FULLSCREEN_ID);
        return (GSYVideoPlayer) full;
    }

    /** Closes the full-window copy, handing its state back; false when none is shown. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = contentOf(context);
        View full = content.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        GSYBaseVideoPlayer source = ((GSYBaseVideoPlayer) full).mSourcePlayer;
        source.resolveNormalVideoShow(full, content, (GSYVideoPlayer) full);
        source.notifyQuitFullscreen();
        return true;
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
    }

    /** Landscape opens the full window, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (getFullWindowPlayer() != null) {
            backFromWindowFull(activity);
        }
    }
}
