// Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer (JieCaoVideoPlayer, as the modified fork the app calls;
// no served version has its listeners, and playback needs a decoder): a player frame holding a cover image, a
// start button and a progress bar. It decodes nothing: startVideo and the button only move it between playing
// and paused. Dragging the bar reaches the progress listener. A full-window copy can be opened over the
// activity; backPress closes it.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

public abstract class JCVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /** The player last started, which releaseAllVideos stops. */
    private static JCVideoPlayer current;
    /** The open full-window copy and the player it was opened from. */
    private static JCVideoPlayer fullscreen, fullscreenOrigin;

    public int currentState = CURRENT_STATE_NORMAL;
    protected String url;
    protected Object[] objects;
    public ImageView thumbImageView;
    protected ImageView startButton;
    protected SeekBar progressBar;
    protected int seekToInAdvance;
    protected OnDurationListener onDurationListener;
    protected SeekBar.OnSeekBarChangeListener onProgressListener;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> {
            if (currentState == CURRENT_STATE_PLAYING) {
                stopVideo();
            } else {
                startVideo();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new SeekBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setState(CURRENT_STATE_NORMAL);
    }

    /** screen is where it plays: 0 in its list or page, SCREEN_WINDOW_FULLSCREEN over the whole window. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.objects = objects;
        setState(CURRENT_STATE_NORMAL);
    }

    public void setOnProgressListener(SeekBar.OnSeekBarChangeListener listener) {
        onProgressListener = listener;
        progressBar.setOnSeekBarChangeListener(listener);
    }

    /** Told the length when a decoder learns it; none does here. */
    public void setOnDurationListener(OnDurationListener listener) {
        onDurationListener = listener;
    }

    /** Where the next start plays from, in ms. */
    public void seekToInAdvance(int positionMs) {
        seekToInAdvance = positionMs;
    }

    public void startVideo() {
        if (current != null && current != this) {
            current.setState(CURRENT_STATE_NORMAL);
        }
        current = this;
        setState(CURRENT_STATE_PLAYING);
    }

    /** Stops playing and keeps the position, so the next start goes on from there. */
    public void stopVideo() {
        setState(CURRENT_STATE_PAUSE);
    }

    public void release() {
        if (current == this) {
            current = null;
        }
        setState(CURRENT_STATE_NORMAL);
    }

    public void startWindowFullscreen() {
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        try {
            fullscreen = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fullscreenOrigin = this;
        fullscreen.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        fullscreen.setOnProgressListener(onProgressListener);
        fullscreen.onDurationListener = onDurationListener;
        fullscreen.seekToInAdvance = seekToInAdvance;
        content.addView(fullscreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_NORMAL);
            fullscreen.startVideo();
        }
    }

    protected void setState(int state) {
        currentState = state;
        thumbImageView.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Closes the full-window copy, handing its state back; false when none is open. */
    public static boolean backPress() {
        if (fullscreen == null) {
            return false;
        }
        JCVideoPlayer full = fullscreen;
        fullscreen = null;
        ((ViewGroup) full.getParent()).removeView(full);
        if (full.currentState == CURRENT_STATE_PLAYING) {
            fullscreenOrigin.startVideo();
        } else {
            fullscreenOrigin.setState(full.currentState);
        }
        if (current == full) {
            current = null;
        }
        fullscreenOrigin = null;
        return true;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    public interface OnDurationListener {
        void onDurationChanged(SeekBar seekBar, int progress, int secProgress);
    }
}
