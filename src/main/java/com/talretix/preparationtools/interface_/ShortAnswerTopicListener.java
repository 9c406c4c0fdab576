/*
 * Actions from one short-answer question's views. Every method except toPlayVoice takes the
 * question's position, and correctionScrore matches ExaminationShortAnswerListener's signature.
 */
package com.talretix.preparationtools.interface_;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Actions on a short-answer question: answer and comment text, score, pictures and voice.
 */
public interface ShortAnswerTopicListener {
    void answerText(String answerText, int position);

    void choicePicFromPhone(int position);

    void takePhoto(int position);

    void delZuoDaYuYin(int position);

    void correctionText(String correctionText, int position);

    void correctionScrore(Float score, int position, int type);

    void toPlayVoice(String voicePath);

    void delPiYueYuYin(int position);

    void shenYuShangChuangTuPian(List<String> imgs, int position);

    /**
     * Returns a boolean as View.OnTouchListener does, so the implementation decides whether the
     * touch is consumed.
     */
    boolean onTouch(View view, MotionEvent event, int position);
}
