/*
 * Builds its three children in code and delegates playback to an AudioController, refreshing the
 * icon and time before forwarding each controller callback to the screen's listener. While audio
 * plays, mProgressUpdater reposts itself every 500 ms to move the seek bar and time text, and
 * stops rescheduling once playback has stopped. start, pause, setAudio and release each cancel
 * pending runs first, so only one update chain exists. The seek bar's max is the duration in
 * milliseconds, so its progress values and the seekTo argument are both milliseconds.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Audio bar of the question screens: a play/pause button, a seek bar and "elapsed/total" time.
 * setAudio loads a source (the listener hears onPrepared when it can play); start, pause,
 * isPlaying and release control it from the screen.
 */
public class AudioPlayerView extends LinearLayout {

    private final AudioController mController = new AudioController();
    private final ImageView mPlayButton;
    private final SeekBar mSeekBar;
    private final TextView mTime;
    private AudioController.OnAudioControllerListener mListener;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (mController.isPlaying()) {
                // The check follows the refresh, so the run after playback stops still paints the
                // final position before the chain ends.
                postDelayed(this, 500);
            }
        }
    };

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        // 40 dp in pixels: at density 3 the button is 120 px square.
        int size = (int) (40 * density);
        addView(mPlayButton, new LayoutParams(size, size));

        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showProgress's own setProgress calls also land here with fromUser false, so only
                // drags by the user seek the player and nothing loops back.
                if (fromUser) {
                    mController.seekTo(progress);
                    showProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 gives the seek bar all the width the button and time text
        // leave.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTime = new TextView(context);
        mTime.setTextSize(12);
        addView(mTime);

        mController.setOnAudioControllerListener(new AudioController.OnAudioControllerListener() {
            @Override
            public void onPrepared() {
                // The duration is known only after preparation, so this is where the bar's max and
                // the total time first get real values.
                showProgress();
                if (mListener != null) {
                    mListener.onPrepared();
                }
            }

            @Override
            public void onError() {
                showState();
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onCompleted() {
                showState();
                showProgress();
                if (mListener != null) {
                    mListener.onCompleted();
                }
            }
        });
        // Before any source the controller reports 0, so the bar is empty and the text reads
        // 00:00/00:00.
        showProgress();
    }

    public void setOnAudioControllerListener(AudioController.OnAudioControllerListener listener) {
        mListener = listener;
    }

    public void setAudio(String path) {
        removeCallbacks(mProgressUpdater);
        mController.setAudio(path);
        // The new player is not playing yet, so the icon falls back to play and the progress to
        // zero.
        showState();
        showProgress();
    }

    public void start() {
        mController.start();
        showState();
        // Removing before posting keeps repeated start calls from running two update chains at
        // once.
        removeCallbacks(mProgressUpdater);
        // If start was ignored because preparation is unfinished, this run sees nothing playing
        // and stops; updates resume only after a later start.
        post(mProgressUpdater);
    }

    public void pause() {
        mController.pause();
        showState();
        removeCallbacks(mProgressUpdater);
    }

    public boolean isPlaying() {
        return mController.isPlaying();
    }

    public void release() {
        removeCallbacks(mProgressUpdater);
        mController.release();
        showState();
    }

    private void showState() {
        mPlayButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void showProgress() {
        int duration = mController.getDuration();
        int position = mController.getCurrentPosition();
        // Math.max keeps a negative duration, such as the -1 MediaPlayer reports when none is
        // available, from becoming the bar's max.
        mSeekBar.setMax(Math.max(duration, 0));
        mSeekBar.setProgress(position);
        mTime.setText(format(position) + "/" + format(duration));
    }

    private static String format(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        // 75,500 ms gives 75 s and "01:15"; minutes are not capped, so an hour shows "60:00". The
        // fixed locale keeps the digits the same whatever the device language.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
