package com.talretix.preparationtools.interface_;

/**
 * Voice playback state of a sub question.
 */
public interface SubTopicIsPlayingListener {
    void subIsPlaying(boolean isPlay);

    void subIsPlayComplete();
}
