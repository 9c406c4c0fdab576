/*
 * Keeps at most one MediaPlayer at a time; setAudio releases the old one and builds a new one. The
 * mPrepared flag guards every control and query, so start, pause and seekTo do nothing and the
 * getters return 0 or false until the prepared callback has fired. An error clears the flag again,
 * leaving the controls idle until the next setAudio. release frees the player and also resets the
 * flag, so the owner calls it when done.
 */
package com.talretix.preparationtools.view;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio source (file path or URL) for AudioPlayerView: setAudio prepares it in the
 * background and reports onPrepared, onError or, at the end of playback, onCompleted to the
 * OnAudioControllerListener.
 */
public class AudioController {

    public interface OnAudioControllerListener {
        void onPrepared();

        void onError();

        void onCompleted();
    }

    private MediaPlayer mPlayer;
    /**
     * Set only by the prepared callback and cleared by the error callback and release; MediaPlayer
     * rejects start, seek and duration queries in several unprepared states, which this flag keeps
     * the code from reaching.
     */
    private boolean mPrepared;
    private OnAudioControllerListener mListener;

    void setOnAudioControllerListener(OnAudioControllerListener listener) {
        mListener = listener;
    }

    /** Drops the current source and starts preparing the new one; playback waits for start(). */
    void setAudio(String path) {
        // Freeing first releases the old player's native resources and clears a stale prepared
        // flag that would otherwise let start() reach the new, unprepared player.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mListener != null) {
                mListener.onPrepared();
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            if (mListener != null) {
                mListener.onError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener as well.
            return true;
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onCompleted();
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
        }
    }

    void pause() {
        // Skipped when already paused or finished, so a second pause is harmless.
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    void seekTo(int millis) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(millis);
        }
    }

    boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    int getCurrentPosition() {
        // While nothing is prepared the view reads 0 here and shows 00:00.
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    int getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
