/*
 * A custom view for one short-answer question that has two areas: an answer area where text, up to
 * three images and a voice clip are entered, and a correction area where a marker adds a comment,
 * images, a voice note and a score. Every user action is passed to a ShortAnswerTopicListener
 * together with this question's position, and the host feeds results back through setImages,
 * setImagesDaiPiGai, setVoicePath and the record-time setters. The shared field daTiZhuangTai
 * decides which area a pick, photo or voice press belongs to, and whether stored answers are drawn
 * as editable or read-only. setShiJuanDaTiZhuangTai rebuilds the read-only views from a
 * SubTopicListEntity, and reviewer and isYueDuMoshi then show or hide the scoring widgets. The
 * interface must be set before any button, delete mark or voice press is used, because most of
 * those paths call it without a null check.
 */
package com.talretix.preparationtools.combination_weiget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.StringLinUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.AdjustImageView;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.MyImageButton;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A LinearLayout-style question view built on BaseTopic. It is its own click listener, and onClick
 * dispatches every button and image click by view id.
 */
public class ShortAnswerTopic extends BaseTopic implements View.OnClickListener {


    private static final String TAG = ShortAnswerTopic.class.getSimpleName();
    /**
     * Set through shijuanType(boolean). isYueDuMoshi reads it: when true, the comment block is
     * always shown in reading mode; when false, it is shown only in mode 2.
     */
    boolean shijuanType;
    /**
     * Mode flag. In setImages, 0 shows the answer images as editable, while 1 or 2 shows them
     * read-only. In setShiJuanDaTiZhuangTai, 1 rebuilds the answered view and 2 also rebuilds the
     * marked result. Image, camera and voice actions overwrite it with 0 or 1 to record which area
     * they came from.
     */
    int daTiZhuangTai;
    private TextView tv_pingfen, tv_piyueren;
    private TextView tv_topic_titile, tv_record_sedond, tv_voice_del, tv_record_sedond_waite_correct, tv_voice_del_waite_correct, tv_yuejuan_dianping_title, tv_pigai_suode_fenshu, tv_yuejuan_dianping, tv_zuodaneirong;
    private BrowserView webViewRightAnswer, webViewRightAnswerExplain;
    private LinearLayout ll_annsuer_explain, ll_dianping;
    private LinearLayout ll_zhengQueDan, ll_to_answer;
    private LinearLayout ll_bottom_waite_correct, ll_waite_correct;
    private RelativeLayout rl_voice, rl_voice_waite_correct;
    private LinearLayout ll_bottom;
    private LinearLayout ll_yincang_dianping;
    private AdjustImageView iv_img1, iv_img2, iv_img3;
    private AdjustImageView iv_img1_waite_correct, iv_img2_waite_correct, iv_img3_waite_correct;
    private View view_del1, view_del2, view_del3;
    private View view_del1_waite_correct, view_del2_waite_correct, view_del3_waite_correct;
    private RelativeLayout rl_img1, rl_img2, rl_img3;
    private RelativeLayout rl_img1_waite_correct, rl_img2_waite_correct, rl_img3_waite_correct;
    private RelativeLayout rl_title;
    private EditText ed_daan, et_score, et_scorea, ed_yuejuan_dianping;
    private ImageButton btn_camera, btn_image;
    private ImageView iv_arrow, img_play_voice, img_play_voice_waite_correct;
    private MyImageButton btn_voice;
    private ImageButton btn_camera_waite_correct, btn_image_waite_correct, btn_voice_waite_correct;
    /**
     * Receives every event from this view. Most callers of it below skip the null check, so
     * setInterface must run before the user can touch the view.
     */
    private ShortAnswerTopicListener shortAnswerTopicListener;
    /**
     * Index of this question in the paper, set through setPosition. It is passed to each listener
     * call and also used for the default title number.
     */
    private int position;

    public ShortAnswerTopic(Context context) {
        this(context, null);

    }

    /**
     * Inflates the layout into this view, then looks up the child views, wires their listeners and
     * creates the image lists. initCtrol needs the references that initView sets, so this order
     * matters.
     */
    public ShortAnswerTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.shortanswer_topic, this, true);
        initView();
        initCtrol();
        initDate();
    }

    /**
     * Same setup, but the layout is inflated into the given parent, and attachToRoot decides
     * whether it is attached there.
     */
    public ShortAnswerTopic(Context context, ViewGroup view, boolean attachToRoot) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.shortanswer_topic, view, attachToRoot);
        initView();
        initCtrol();
        initDate();
    }

    /**
     * Current answer image URLs. setImages replaces the whole reference, so getImgList returns
     * whatever list was passed in last, not a copy.
     */
    public List<String> mImgs;
    /**
     * Current correction image URLs. setImagesDaiPiGai replaces this reference in the same way.
     */
    public List<String> mImgs_waite_correct;

    /**
     * Runs last in the constructors, so both lists stay null while initView and initCtrol run.
     * Neither method touches them.
     */
    private void initDate() {
        mImgs = new ArrayList<String>();
        mImgs_waite_correct = new ArrayList<String>();
    }

    /**
     * Caches the child views of the answer area and the correction area. The score fields and the
     * two text boxes also get their input filters here.
     */
    private void initView() {
        tv_topic_titile = (TextView) findViewById(R.id.tv_topic_titile);
        ed_daan = (EditText) findViewById(R.id.ed_daan);
        btn_camera = (ImageButton) findViewById(R.id.btn_camera);
        btn_image = (ImageButton) findViewById(R.id.btn_image);
        btn_voice = (MyImageButton) findViewById(R.id.btn_voice);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_waite_correct = (LinearLayout) findViewById(R.id.ll_bottom_waite_correct);
        iv_img1 = (AdjustImageView) findViewById(R.id.iv_img1);
        view_del1 = findViewById(R.id.view_del1);
        rl_img1 = (RelativeLayout) findViewById(R.id.rl_img1);
        iv_img2 = (AdjustImageView) findViewById(R.id.iv_img2);
        view_del2 = findViewById(R.id.view_del2);
        rl_img2 = (RelativeLayout) findViewById(R.id.rl_img2);
        iv_img3 = (AdjustImageView) findViewById(R.id.iv_img3);
        view_del3 = findViewById(R.id.view_del3);
        rl_img3 = (RelativeLayout) findViewById(R.id.rl_img3);
        //作答的原内容
        ll_to_answer = (LinearLayout) findViewById(R.id.ll_to_answer);
        rl_voice = (RelativeLayout) findViewById(R.id.rl_voice);
        img_play_voice = (ImageView) findViewById(R.id.img_play_voice);
        tv_record_sedond = (TextView) findViewById(R.id.tv_record_sedond);
        tv_voice_del = (TextView) findViewById(R.id.tv_voice_del);
        tv_zuodaneirong = (TextView) findViewById(R.id.tv_zuodaneirong);
        //待批改
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ll_waite_correct = (LinearLayout) findViewById(R.id.ll_waite_correct);
        ll_dianping = (LinearLayout) findViewById(R.id.ll_dianping);
        ll_zhengQueDan = (LinearLayout) findViewById(R.id.ll_zhengQueDan);
        ll_annsuer_explain = (LinearLayout) findViewById(R.id.ll_annsuer_explain);
        btn_camera_waite_correct = (ImageButton) findViewById(R.id.btn_camera_waite_correct);
        btn_image_waite_correct = (ImageButton) findViewById(R.id.btn_image_waite_correct);
        btn_voice_waite_correct = (ImageButton) findViewById(R.id.btn_voice_waite_correct);
        ed_yuejuan_dianping = (EditText) findViewById(R.id.ed_yuejuan_dianping);
        et_score = (EditText) findViewById(R.id.et_score);
        // Both score fields use the same decimal filter from FilterUtil with argument 1, so entry
        // is limited before the watchers below parse it.
        et_score.setFilters(new InputFilter[]{FilterUtil.createDecimalDigitsFilter(1)});
        et_scorea = (EditText) findViewById(R.id.et_scorea);
        et_scorea.setFilters(new InputFilter[]{FilterUtil.createDecimalDigitsFilter(1)});
        img_play_voice_waite_correct = (ImageView) findViewById(R.id.img_play_voice_waite_correct);
        tv_voice_del_waite_correct = (TextView) findViewById(R.id.tv_voice_del_waite_correct);
        rl_voice_waite_correct = (RelativeLayout) findViewById(R.id.rl_voice_waite_correct);
        rl_img1_waite_correct = (RelativeLayout) findViewById(R.id.rl_img1_waite_correct);
        rl_img2_waite_correct = (RelativeLayout) findViewById(R.id.rl_img2_waite_correct);
        rl_img3_waite_correct = (RelativeLayout) findViewById(R.id.rl_img3_waite_correct);
        tv_yuejuan_dianping = (TextView) findViewById(R.id.tv_yuejuan_dianping);
        tv_record_sedond_waite_correct = (TextView) findViewById(R.id.tv_record_sedond_waite_correct);
        view_del1_waite_correct = findViewById(R.id.view_del1_waite_correct);
        view_del2_waite_correct = findViewById(R.id.view_del2_waite_correct);
        view_del3_waite_correct = findViewById(R.id.view_del3_waite_correct);
        ll_imgs_waite_correct = (LinearLayout) findViewById(R.id.ll_imgs_waite_correct);
        iv_img1_waite_correct = (AdjustImageView) findViewById(R.id.iv_img1_waite_correct);
        iv_img2_waite_correct = (AdjustImageView) findViewById(R.id.iv_img2_waite_correct);
        iv_img3_waite_correct = (AdjustImageView) findViewById(R.id.iv_img3_waite_correct);
        tv_yuejuan_dianping_title = (TextView) findViewById(R.id.tv_yuejuan_dianping_title);
        tv_pigai_suode_fenshu = (TextView) findViewById(R.id.tv_pigai_suode_fenshu);
        tv_pingfen = (TextView) findViewById(R.id.tv_pingfen);
        tv_piyueren = (TextView) findViewById(R.id.tv_piyueren);
        webViewRightAnswer = (BrowserView) findViewById(R.id.webViewRightAnswer);
        webViewRightAnswerExplain = (BrowserView) findViewById(R.id.webViewRightAnswerExplain);


        // setFilters replaces any filters from the layout, so each of these two text boxes ends up
        // with only the emoji filter.
        ed_daan.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        ed_yuejuan_dianping.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});

        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        ll_yincang_dianping = (LinearLayout) findViewById(R.id.ll_yincang_dianping);
    }

    /**
     * Wires listeners. The plain buttons, delete marks and images go to onClick. Both voice
     * buttons get their own PressToSpeakListen instance. Each text box and score field gets a
     * watcher that reports to the listener.
     */
    private void initCtrol() {
        btn_image.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        view_del1.setOnClickListener(this);
        view_del2.setOnClickListener(this);
        view_del3.setOnClickListener(this);
        // A touch listener rather than a click listener, so the host sees down, move and up events
        // for press-to-record.
        btn_voice.setOnTouchListener(new PressToSpeakListen());
        img_play_voice.setOnClickListener(this);
        tv_voice_del.setOnClickListener(this);
        tv_voice_del_waite_correct.setOnClickListener(this);
        iv_img1.setOnClickListener(this);
        iv_img2.setOnClickListener(this);
        iv_img3.setOnClickListener(this);
        iv_arrow.setOnClickListener(this);
        iv_img1_waite_correct.setOnClickListener(this);
        iv_img2_waite_correct.setOnClickListener(this);
        iv_img3_waite_correct.setOnClickListener(this);

        // Sends the answer text to the listener on every change, including changes made by setText
        // in setZuodaText and resetDaiPiGaiUi.
        ed_daan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty text is passed on as "", unlike the correction comment below, which is
                // passed on as null.
                String trim = s.toString();
                if (trim.length() <= 0) {
                    trim = "";
                }
                if (shortAnswerTopicListener != null) {
                    shortAnswerTopicListener.answerText(trim, position);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_image_waite_correct.setOnClickListener(this);
        btn_camera_waite_correct.setOnClickListener(this);
        view_del1_waite_correct.setOnClickListener(this);
        view_del2_waite_correct.setOnClickListener(this);
        view_del3_waite_correct.setOnClickListener(this);
        btn_voice_waite_correct.setOnTouchListener(new PressToSpeakListen());
        img_play_voice_waite_correct.setOnClickListener(this);
        // Sends the marker's comment on every change through correctionText.
        ed_yuejuan_dianping.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty comment is reported as null, so the listener can tell "no comment"
                // apart from text.
                String trim = s.toString();
                if (trim.length() <= 0) {
                    trim = null;
                }
                if (shortAnswerTopicListener != null) {
                    shortAnswerTopicListener.correctionText(trim, position);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both score fields write the same hasFocus flag, so it reflects whichever of the two
        // gained or lost focus last.
        et_score.setOnFocusChangeListener((v, hasFocus) -> this.hasFocus = hasFocus);
        // Parses the typed score into piGaiScore, caps it at the question total and reports it
        // only while a score field has focus.
        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field falls back to the score last given to setCorrectionScroe, so
                // clearing the box reports the earlier score, or null if there was none.
                if (TextUtil.isEmpty(s.toString())) {
                    piGaiScore = correctionScroe;
                } else {
                    // Float.parseFloat would accept ".5", but a leading dot is rejected here. A
                    // toast is shown, the score becomes null and the listener is not told.
                    if (s.toString().startsWith(".")) {
                        ToastUtil.showShortToast(getContext().getResources().getString(R.string.format_error));
                        piGaiScore = null;
                        return;
                    }
                    // Inputs that pass the filter but are not numbers, such as a lone "-", would
                    // throw NumberFormatException here.
                    piGaiScore = Float.parseFloat(s.toString());
                    // Example: with a total of 10, typing "12" gives 12 > 10. The text is reset to
                    // "10.0", which runs this watcher again with 10.0 and reports it; then this
                    // pass also reports 10.0, so the listener hears it twice.
                    if (piGaiScore > zitiZongfen) {
                        piGaiScore = zitiZongfen;
                        et_score.setText(zitiZongfen + "");
                        ToastUtil.showShortToast(getContext().getResources().getString(R.string.no_more_than_totalsocre));
                    }
                }
                // Reporting only with focus keeps programmatic setText calls, such as
                // setCorrectionScroe filling a field that has no focus, from being sent back as
                // the user's own edits.
                if (shortAnswerTopicListener != null) {
                    if (hasFocus) {
                        shortAnswerTopicListener.correctionScrore(piGaiScore, position, 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_scorea.setOnFocusChangeListener((v, hasFocus) -> this.hasFocus = hasFocus);
        // Same rules as the et_score watcher, for the score field shown in the reviewer layout. It
        // also reports with type 1.
        et_scorea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtil.isEmpty(s.toString())) {
                    piGaiScore = correctionScroe;
                } else {
                    if (s.toString().startsWith(".")) {
                        ToastUtil.showShortToast(getContext().getResources().getString(R.string.format_error));
                        piGaiScore = null;
                        return;
                    }
                    piGaiScore = Float.parseFloat(s.toString());
                    if (piGaiScore > zitiZongfen) {
                        piGaiScore = zitiZongfen;
                        et_scorea.setText(zitiZongfen + "");
                        ToastUtil.showShortToast(getContext().getResources().getString(R.string.no_more_than_totalsocre));
                    }
                }
                if (shortAnswerTopicListener != null) {
                    if (hasFocus) {
                        shortAnswerTopicListener.correctionScrore(piGaiScore, position, 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Score given from outside through setCorrectionScroe. An emptied score field falls back to
     * this value.
     */
    private Float correctionScroe;
    /**
     * Last score parsed from a score field. It is null after a leading-dot error, and capped at
     * zitiZongfen otherwise.
     */
    private Float piGaiScore;
    /**
     * Focus state shared by et_score and et_scorea. It controls whether their watchers notify the
     * listener.
     */
    private boolean hasFocus;

    @Override
    public void onClick(View v) {
        // Image clicks open a viewer, delete marks remove an image, and pick, camera and voice
        // buttons forward to the listener. The arrow folds the comment section.
        switch (v.getId()) {
            // Answer images open in the viewer's merged mode (type 0), starting at the clicked
            // index. Both branches do the same thing, whatever daTiZhuangTai is.
            case R.id.iv_img1:
                if (daTiZhuangTai != 0) {
                    ShowPictrue(mImgs, 0, false, 0);
                } else {
                    ShowPictrue(mImgs, 0, false, 0);
                }
                break;
            case R.id.iv_img2:
                if (daTiZhuangTai != 0) {
                    ShowPictrue(mImgs, 1, false, 0);
                } else {
                    ShowPictrue(mImgs, 1, false, 0);
                }
                break;
            case R.id.iv_img3:
                if (daTiZhuangTai != 0) {
                    ShowPictrue(mImgs, 2, false, 0);
                } else {
                    ShowPictrue(mImgs, 2, false, 0);
                }
                break;
            // Correction images open as a list (type 1), starting at the clicked slot.
            case R.id.iv_img1_waite_correct:
                ShowPictrue(mImgs_waite_correct, 0, false, 1);
                break;
            case R.id.iv_img2_waite_correct:
                ShowPictrue(mImgs_waite_correct, 1, false, 1);
                break;
            case R.id.iv_img3_waite_correct:
                ShowPictrue(mImgs_waite_correct, 2, false, 1);
                break;
            // The delete marks are numbered 1 to 3. toRemovePictrue maps them to list indexes 0 to
            // 2.
            case R.id.view_del1:
                toRemovePictrue(1);

                break;
            case R.id.view_del2:
                toRemovePictrue(2);
                break;
            case R.id.view_del3:
                toRemovePictrue(3);
                break;
            case R.id.view_del1_waite_correct:
                toRemovePictrueDaiPiGai(1);
                break;
            case R.id.view_del2_waite_correct:
                toRemovePictrueDaiPiGai(2);
                break;
            case R.id.view_del3_waite_correct:
                toRemovePictrueDaiPiGai(3);
                break;
            case R.id.btn_image:

                // Marks the answer area as the target before asking the host for a gallery image.
                // The camera and voice paths set the flag in the same way.
                daTiZhuangTai = 0;
                if (shortAnswerTopicListener != null) {
                    shortAnswerTopicListener.choicePicFromPhone(position);
                }
                break;
            // Setting 1 marks the correction area as the target. getDaTiZhuangTai lets the host
            // read it back when the image arrives.
            case R.id.btn_image_waite_correct:
                daTiZhuangTai = 1;
                shortAnswerTopicListener.choicePicFromPhone(position);
                break;
            case R.id.btn_camera:
                daTiZhuangTai = 0;
                shortAnswerTopicListener.takePhoto(position);
                break;
            case R.id.btn_camera_waite_correct:
                daTiZhuangTai = 1;
                shortAnswerTopicListener.takePhoto(position);
                break;
            // Clears the stored path and hides the clip before telling the host, so a later play
            // click finds no path and does nothing.
            case R.id.tv_voice_del:
                voicePath = null;
                setRecordViewGone();
                shortAnswerTopicListener.delZuoDaYuYin(position);
                break;
            case R.id.tv_voice_del_waite_correct:
                voicePath__waite_correct = null;
                setRecordViewGoneDaiPiGai();
                shortAnswerTopicListener.delPiYueYuYin(position);
                break;
            // Without a recorded or loaded path, the click is ignored. Otherwise the host plays
            // the file.
            case R.id.img_play_voice:
                if (TextUtil.isEmpty(voicePath)) {
                    return;
                }
                shortAnswerTopicListener.toPlayVoice(voicePath);
                break;
            case R.id.img_play_voice_waite_correct:
                if (TextUtil.isEmpty(voicePath__waite_correct)) {
                    return;
                }
                Log.e(TAG, "onClick: " + voicePath__waite_correct);
                shortAnswerTopicListener.toPlayVoice(voicePath__waite_correct);
                break;
            // Toggles the folded comment section and swaps the arrow icon to match its new state.
            case R.id.iv_arrow:
                if (ll_yincang_dianping.getVisibility() == View.GONE) {
                    ll_yincang_dianping.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.news_arrows_down);
                } else {
                    ll_yincang_dianping.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.news_arrows_up);
                }
                break;
        }
    }

    /**
     * Starts Activity_ImageReview. With type 1 the list goes as is, with the clicked index.
     * Otherwise several URLs are folded into one merged-image request, opened at index 0. Every
     * call in this class passes showLocalImage false, so the list always travels as the "ImageUrl"
     * extra.
     */
    private void ShowPictrue(List<String> imageUrl, int currentPosition, boolean showLocalImage, int type) {
        Intent intent = new Intent(getContext(), Activity_ImageReview.class);
        intent.putExtra("showLocalImage", showLocalImage);
        ArrayList<String> imgs = new ArrayList<>();
        // Type 1 keeps the images separate, so the viewer can open at the clicked one.
        if (type == 1) {
            intent.putExtra("CurrentPosition", currentPosition);
            imgs.addAll(imageUrl);
        } else {
            // Example: ["a","b","c"] is joined to "a,b,c". Uri.encode keeps the commas as they
            // are, so the request still sees three URLs. With one image, or none, the list is
            // passed on unchanged.
            if (imageUrl.size() > 1) {
                String img_urls = "";
                for (int i = 0; i < imageUrl.size(); i++) {
                    if (i == imageUrl.size() - 1) {
                        img_urls = img_urls + imageUrl.get(i);
                    } else {
                        img_urls = img_urls + imageUrl.get(i) + ",";
                    }
                }
                // several answer images are merged vertically into one image by the server
                imgs.add("https://s.host.example/api/img/merge?out_type=redirect&des=阅卷图像合并&img_direction=vertical&img_urls=" + Uri.encode(img_urls, ","));
            } else {
                imgs.addAll(imageUrl);
            }
            // The merged request, or the single image, is always the first and only entry, so the
            // viewer starts at 0 whatever was clicked.
            intent.putExtra("CurrentPosition", 0);
        }
        // The extra's key tells the viewer whether the strings are local paths or remote URLs.
        if (showLocalImage) {
            intent.putStringArrayListExtra("localImgeArray", imgs);
        } else {
            intent.putExtra("ImageUrl", imgs);
        }
        getContext().startActivity(intent);
    }

    /**
     * Must be called before any user input. Most paths in onClick, the delete paths and
     * PressToSpeakListen use the listener without checking for null.
     */
    public void setInterface(ShortAnswerTopicListener shortAnswerTopicListener) {
        this.shortAnswerTopicListener = shortAnswerTopicListener;

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    private float zitiZongfen;

    /**
     * Stores the total score that the score watchers cap against, then sets or hides the title.
     */
    @Override
    public void setTopicTitle(String title, float totalScore, boolean isGoneTiHao, boolean isXuanzheng) {
        // The cap in the score watchers. It stays 0 until this runs, so any positive score typed
        // before then is cut to 0.0.
        zitiZongfen = totalScore;
        if (isXuanzheng) {
            tv_topic_titile.setVisibility(View.GONE);
        } else {
            // A given title gets the total appended in brackets. The total is first formatted
            // through StringLinUtils.subZeroAndDot.
            if (!TextUtil.isEmpty(title)) {
                tv_topic_titile.setText(title + " (" + StringLinUtils.subZeroAndDot(String.valueOf(totalScore)) + "分)");
            } else {
                // Without a title, the number comes from position. Java adds position + 1 before
                // joining strings, so position 0 gives "1、简答题 (…分)". setPosition must therefore
                // run first.
                tv_topic_titile.setText(position + 1 + "、简答题" + " (" + StringLinUtils.subZeroAndDot(String.valueOf(totalScore)) + "分)");
            }
        }
    }

    //设置作答的原内容
    public void setZuodaText(String neiRong, int type) {
        // Type 0 fills the answer box and type 1 fills the comment box; any other type does
        // nothing. Either setText fires that box's watcher, so the listener is notified.
        if (type == 0) {
            ed_daan.setText(neiRong);
        } else if (type == 1) {
            ed_yuejuan_dianping.setText(neiRong);
        }

    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up here.
     */
    public List<String> getImgList() {
        return mImgs;
    }

    public List<String> getImgListDaiPiGai() {
        return mImgs_waite_correct;
    }

    //删除图片
    private void toRemovePictrue(int position) {
        // The parameter shadows the position field: the 1-to-3 slot selects an index, and
        // this.position still names the question for the listener. Removing from a list with fewer
        // items than the slot throws IndexOutOfBoundsException.
        if (position == 1) {
            mImgs.remove(0);
        } else if (position == 2) {
            mImgs.remove(1);
        } else if (position == 3) {
            mImgs.remove(2);
        }
        // The host gets the shortened list first, then the slots are redrawn from it.
        shortAnswerTopicListener.shenYuShangChuangTuPian(mImgs, this.position);
        setImages(mImgs);
    }

    //删除待批改图片
    private void toRemovePictrueDaiPiGai(int position) {
        // Same slot-to-index mapping for the correction images, followed by a redraw through
        // setImagesDaiPiGai.
        if (position == 1) {
            mImgs_waite_correct.remove(0);
        } else if (position == 2) {
            mImgs_waite_correct.remove(1);
        } else if (position == 3) {
            mImgs_waite_correct.remove(2);
        }
        shortAnswerTopicListener.shenYuShangChuangTuPian(mImgs_waite_correct, this.position);
        setImagesDaiPiGai(mImgs_waite_correct);
    }

    /**
     * Stores the list and fills up to three answer slots through Picasso, with the memory cache
     * skipped on both read and write. Slots beyond the list size are hidden.
     */
    public void setImages(List<String> data) {
        mImgs = data;
        // In mode 0, an empty list hides all three slots. A list longer than three shows only its
        // first three URLs.
        if (daTiZhuangTai == 0) {
            if (data.size() == 1) {
                showOnePicForAnser();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
            } else if (data.size() == 2) {
                showTwoPicForAnswer();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
                Picasso.get().load(URLHelper.encodedURL(data.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img2);
            } else if (data.size() == 3) {
                showThreePicForAnswer();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
                Picasso.get().load(URLHelper.encodedURL(data.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img2);
                Picasso.get().load(URLHelper.encodedURL(data.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img3);
            } else if (data.size() == 0) {
                rl_img1.setVisibility(View.GONE);
                rl_img2.setVisibility(View.GONE);
                rl_img3.setVisibility(View.GONE);
            } else {
                showThreePicForAnswer();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
                Picasso.get().load(URLHelper.encodedURL(data.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img2);
                Picasso.get().load(URLHelper.encodedURL(data.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img3);
            }
        } else if (daTiZhuangTai == 1 || daTiZhuangTai == 2) {
            // mImgs was just set to data, so this really tests the incoming list. A null or empty
            // list changes nothing on screen.
            if (mImgs == null || mImgs.size() <= 0) {
                return;
            }
            if (data.size() == 1) {
                showOnePicForAnser();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).placeholder(R.drawable.default_image).error(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
            } else if (data.size() == 2) {
                showTwoPicForAnswer();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).placeholder(R.drawable.default_image).error(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
                Picasso.get().load(URLHelper.encodedURL(data.get(1))).placeholder(R.drawable.default_image).error(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img2);
            } else if (data.size() == 3) {
                showThreePicForAnswer();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).placeholder(R.drawable.default_image).error(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
                Picasso.get().load(URLHelper.encodedURL(data.get(1))).placeholder(R.drawable.default_image).error(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img2);
                Picasso.get().load(URLHelper.encodedURL(data.get(2))).placeholder(R.drawable.default_image).error(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img3);
            } else {
                showThreePicForAnswer();
                Picasso.get().load(URLHelper.encodedURL(data.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img1);
                Picasso.get().load(URLHelper.encodedURL(data.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img2);
                Picasso.get().load(URLHelper.encodedURL(data.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_img3);
            }
        }
    }

    private void showThreePicForAnswer() {
        rl_img1.setVisibility(View.VISIBLE);
        rl_img2.setVisibility(View.VISIBLE);
        rl_img3.setVisibility(View.VISIBLE);
    }

    private void showTwoPicForAnswer() {
        rl_img1.setVisibility(View.VISIBLE);
        rl_img2.setVisibility(View.VISIBLE);
        rl_img3.setVisibility(View.GONE);
    }

    private void showOnePicForAnser() {
        rl_img1.setVisibility(View.VISIBLE);
        rl_img2.setVisibility(View.GONE);
        rl_img3.setVisibility(View.GONE);
    }

    private LinearLayout ll_imgs_waite_correct;

    /**
     * Fills the correction slots. Unlike setImages, Picasso's default memory cache is used, and
     * any size other than 1 to 3, including 0, hides all three slots.
     */
    public void setImagesDaiPiGai(List<String> data) {
        mImgs_waite_correct = data;
        if (data.size() == 1) {
            showOnePicForAnserPiGai();
            Picasso.get().load(URLHelper.encodedURL(data.get(0))).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_img1_waite_correct);
        } else if (data.size() == 2) {
            showTwoPicForAnswerPiGai();
            Picasso.get().load(URLHelper.encodedURL(data.get(0))).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_img1_waite_correct);
            Picasso.get().load(URLHelper.encodedURL(data.get(1))).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_img2_waite_correct);
        } else if (data.size() == 3) {
            showThreePicForAnswerPiGai();
            Picasso.get().load(URLHelper.encodedURL(data.get(0))).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_img1_waite_correct);
            Picasso.get().load(URLHelper.encodedURL(data.get(1))).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_img2_waite_correct);
            Picasso.get().load(URLHelper.encodedURL(data.get(2))).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_img3_waite_correct);
        } else {
            showAllGoneiGai();
        }
    }

    private void showThreePicForAnswerPiGai() {
        rl_img1_waite_correct.setVisibility(View.VISIBLE);
        rl_img2_waite_correct.setVisibility(View.VISIBLE);
        rl_img3_waite_correct.setVisibility(View.VISIBLE);
    }

    private boolean isRl_voice_waite_correct;

    private void showTwoPicForAnswerPiGai() {
        rl_img1_waite_correct.setVisibility(View.VISIBLE);
        rl_img2_waite_correct.setVisibility(View.VISIBLE);
        rl_img3_waite_correct.setVisibility(View.GONE);
    }

    private void showOnePicForAnserPiGai() {
        rl_img1_waite_correct.setVisibility(View.VISIBLE);
        rl_img2_waite_correct.setVisibility(View.GONE);
        rl_img3_waite_correct.setVisibility(View.GONE);
    }

    private void showAllGoneiGai() {
        rl_img1_waite_correct.setVisibility(View.GONE);
        rl_img2_waite_correct.setVisibility(View.GONE);
        rl_img3_waite_correct.setVisibility(View.GONE);
    }

    /**
     * Shows the clip length as whole seconds with an "s" suffix, for example 7 becomes "7s".
     */
    public void setRecordTime(long i) {
        tv_record_sedond.setText(i + "s");
    }

    public void setRecordTimeDaiPigai(long i) {
        tv_record_sedond_waite_correct.setText(i + "s");
    }

    public void setRecordViewViesibile() {
        rl_voice.setVisibility(View.VISIBLE);
    }

    public void setRecordViewGone() {
        rl_voice.setVisibility(View.GONE);
    }

    /**
     * Also records in isRl_voice_waite_correct that the correction clip is showing. The matching
     * Gone method clears it.
     */
    public void setRecordViewViesibileDaiPiGai() {
        rl_voice_waite_correct.setVisibility(View.VISIBLE);
        isRl_voice_waite_correct = true;
    }

    public void setRecordViewGoneDaiPiGai() {
        rl_voice_waite_correct.setVisibility(View.GONE);
        isRl_voice_waite_correct = false;
    }

    /**
     * Path of the answer clip that play hands to the host. Only the delete click clears it.
     */
    private String voicePath;
    private String voicePath__waite_correct;

    /**
     * Empty paths are ignored, so a previously set path is kept rather than cleared.
     */
    public void setVoicePath(String voicePath) {
        if (TextUtil.isEmpty(voicePath)) {
            return;
        }
        this.voicePath = voicePath;
    }

    /**
     * Same rule for the correction clip: an empty path leaves the old one in place.
     */
    public void setVoicePathDaiPiGai(String voicePath) {
        if (TextUtil.isEmpty(voicePath)) {
            return;
        }
        this.voicePath__waite_correct = voicePath;
    }

    public void shijuanType(boolean shijuanType) {
        this.shijuanType = shijuanType;
    }

    /**
     * Locks et_scorea while a "full score for all" or "zero for all" option is on. A tap then
     * shows a toast instead of opening the keyboard.
     */
    public void setManFenAndZeroStatus(boolean fullscore, boolean zeroscore) {
        // With neither flag set, the field can be edited again and the toast listener is removed.
        if (!fullscore && !zeroscore) {
            et_scorea.setFocusableInTouchMode(true);
            et_scorea.setOnClickListener(null);
        } else {
            et_scorea.setFocusableInTouchMode(false);
            et_scorea.setOnClickListener(v -> {
                // If both flags are set, the full-score message wins, because it is checked first.
                if (fullscore) {
                    ToastUtil.show("请取消全部满分");
                } else if (zeroscore) {
                    ToastUtil.show("请取消全部零分");
                }
            });
        }
    }

    /**
     * Lets the host find out which area, answer (0) or correction (1), the last pick, photo or
     * voice press came from.
     */
    public int getDaTiZhuangTai() {
        return daTiZhuangTai;
    }

    public void setDaTiZhuangTai(int daTiZhuangTai) {
        this.daTiZhuangTai = daTiZhuangTai;
    }

    /**
     * Hands the explanation web view to the caller to load. loadAnser fills only the right-answer
     * web view.
     */
    public BrowserView LoadWebViewRightAnswerExplain() {
        return webViewRightAnswerExplain;
    }

    /**
     * Saved by setShiJuanDaTiZhuangTai. resetDaiPiGaiUi uses it to decide whether the explanation
     * block is shown.
     */
    private boolean isSize;
    /**
     * Saved by setShiJuanDaTiZhuangTai. When it equals 1, resetDaiPiGaiUi hides the answer-content
     * label tv_zuodaneirong.
     */
    private int correctModel1;

    /**
     * The two fields are stored before the rebuild because resetDaiPiGaiUi reads them. Mode 1
     * rebuilds the submitted answer, mode 2 adds the marked result, and other modes only store the
     * fields.
     */
    public void setShiJuanDaTiZhuangTai(SubTopicListEntity ziTiInfo, boolean isGoneTiHao, boolean isSize, int correctModel1) {
        this.isSize = isSize;
        this.correctModel1 = correctModel1;
        if (daTiZhuangTai == 1) {
            resetDaiPiGaiUi(ziTiInfo, isGoneTiHao);
        } else if (daTiZhuangTai == 2) {
            resetDaiPiGaiUi(ziTiInfo, isGoneTiHao);
            resetPiGaiUi(ziTiInfo);
        }
    }

    /**
     * Turns the correction area into a read-only result: input hidden and disabled, score shown as
     * text, and stored images, voice and comment from the entity shown without delete controls.
     */
    private void resetPiGaiUi(SubTopicListEntity ziTiInfo) {
        // The editors are disabled as well as hidden, so focus cannot reach them and trigger score
        // or comment reports.
        ed_yuejuan_dianping.setEnabled(false);
        et_score.setEnabled(false);
        et_score.setVisibility(View.GONE);
        tv_yuejuan_dianping_title.setText("【老师点评】");
        tv_pigai_suode_fenshu.setVisibility(View.VISIBLE);
        tv_pigai_suode_fenshu.setText("得分" + ziTiInfo.getZiTiDeFen());
        ll_bottom_waite_correct.setVisibility(View.GONE);
        ed_yuejuan_dianping.setVisibility(View.GONE);
        // Stored correction images come as one comma-separated string, for example "u1,u2" becomes
        // two slots.
        if (!TextUtil.isEmpty(ziTiInfo.getZiTiPiYueTuPian())) {
            // Arrays.asList returns a fixed-size list, and it becomes mImgs_waite_correct. The
            // delete marks are hidden right after, so nothing in this view removes from it.
            setImagesDaiPiGai(Arrays.asList(ziTiInfo.getZiTiPiYueTuPian().split(",")));
            view_del1_waite_correct.setVisibility(View.GONE);
            view_del2_waite_correct.setVisibility(View.GONE);
            view_del3_waite_correct.setVisibility(View.GONE);
        } else {
            rl_img1_waite_correct.setVisibility(View.GONE);
            rl_img2_waite_correct.setVisibility(View.GONE);
            rl_img3_waite_correct.setVisibility(View.GONE);
            view_del1_waite_correct.setVisibility(View.GONE);
            view_del2_waite_correct.setVisibility(View.GONE);
            view_del3_waite_correct.setVisibility(View.GONE);
        }

        // The clip length is written only when the entity has one; otherwise the duration text
        // stays as it was.
        if (!TextUtil.isEmpty(ziTiInfo.getZiTiPiYueYuYin())) {
            setRecordViewViesibileDaiPiGai();
            if (!TextUtil.isEmpty(ziTiInfo.getZiTiPiYueYuYinShiJian())) {
                tv_record_sedond_waite_correct.setText(ziTiInfo.getZiTiPiYueYuYinShiJian() + "s");
            }
            tv_voice_del_waite_correct.setVisibility(View.GONE);
            setVoicePathDaiPiGai(ziTiInfo.getZiTiPiYueYuYin());
        } else {
            setRecordViewGoneDaiPiGai();
            tv_voice_del_waite_correct.setVisibility(View.GONE);
        }

        // The teacher's comment is shown as plain text only when the entity has one.
        if (TextUtil.isEmpty(ziTiInfo.getZiTiPiYueNeiRong())) {
            tv_yuejuan_dianping.setVisibility(View.GONE);
        } else {
            tv_yuejuan_dianping.setVisibility(View.VISIBLE);
            tv_yuejuan_dianping.setText(ziTiInfo.getZiTiPiYueNeiRong());
        }

    }

    /**
     * Shows the submitted answer read-only: text, images and voice from the entity, plus the right
     * answer and explanation when available. queshengStatus records whether any of text, images or
     * voice was present.
     */
    private void resetDaiPiGaiUi(SubTopicListEntity ziTiInfo, boolean isGoneTiHao) {
        // Stays false only when text, images and voice are all empty. That case is handled at the
        // end.
        boolean queshengStatus = false;
        ed_daan.setEnabled(false);
        ll_bottom.setVisibility(View.GONE);
        // Whether or not text exists, tv_zuodaneirong is hidden when correctModel1 is 1 and shown
        // otherwise. The image and voice branches repeat the same rule.
        if (TextUtil.isEmpty(ziTiInfo.getZiTiZuoDaNeiRong())) {
            ed_daan.setVisibility(View.GONE);
            if (correctModel1 == 1) {
                tv_zuodaneirong.setVisibility(View.GONE);
            } else {
                tv_zuodaneirong.setVisibility(View.VISIBLE);
            }
        } else {
            queshengStatus = true;
            ed_daan.setVisibility(View.VISIBLE);
            ed_daan.setText(ziTiInfo.getZiTiZuoDaNeiRong());
            if (correctModel1 == 1) {
                tv_zuodaneirong.setVisibility(View.GONE);
            } else {
                tv_zuodaneirong.setVisibility(View.VISIBLE);
            }
        }

        // Without a right answer, the answer and explanation blocks are hidden and nothing is
        // loaded into the web view.
        if (TextUtil.isEmpty(ziTiInfo.getAnswer())) {
            ll_zhengQueDan.setVisibility(View.GONE);
            webViewRightAnswer.setVisibility(View.GONE);
            ll_annsuer_explain.setVisibility(View.GONE);
            webViewRightAnswerExplain.setVisibility(View.GONE);
        } else {
            // isGoneTiGan hides both blocks when true. When it is false, isSize decides the
            // explanation block on its own.
            if (!isGoneTiGan) {
                ll_zhengQueDan.setVisibility(View.VISIBLE);
                webViewRightAnswer.setVisibility(View.VISIBLE);

                if (isSize) {//判断是否有答案解析
                    ll_annsuer_explain.setVisibility(View.VISIBLE);
                    webViewRightAnswerExplain.setVisibility(View.VISIBLE);
                } else {
                    ll_annsuer_explain.setVisibility(View.GONE);
                    webViewRightAnswerExplain.setVisibility(View.GONE);
                }
            } else {
                ll_zhengQueDan.setVisibility(View.GONE);
                webViewRightAnswer.setVisibility(View.GONE);
                ll_annsuer_explain.setVisibility(View.GONE);
                webViewRightAnswerExplain.setVisibility(View.GONE);
            }

            // The answer is loaded even when the block is hidden, so it is ready if the view is
            // shown later.
            loadAnser(ziTiInfo);
        }

        // Images are drawn through setImages, which uses the read-only branch because the mode is
        // 1 or 2 here. The delete marks are then hidden.
        if (!TextUtil.isEmpty(ziTiInfo.getZiTiZuoDaTuPian())) {
            queshengStatus = true;
            if (correctModel1 == 1) {
                tv_zuodaneirong.setVisibility(View.GONE);
            } else {
                tv_zuodaneirong.setVisibility(View.VISIBLE);
            }
            setImages(Arrays.asList(ziTiInfo.getZiTiZuoDaTuPian().split(",")));
            view_del1.setVisibility(View.GONE);
            view_del2.setVisibility(View.GONE);
            view_del3.setVisibility(View.GONE);
        } else {
            rl_img1.setVisibility(View.GONE);
            rl_img2.setVisibility(View.GONE);
            rl_img3.setVisibility(View.GONE);
            view_del1.setVisibility(View.GONE);
            view_del2.setVisibility(View.GONE);
            view_del3.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(ziTiInfo.getZiTiZuoDaYuYin())) {
            queshengStatus = true;
            if (correctModel1 == 1) {
                tv_zuodaneirong.setVisibility(View.GONE);
            } else {
                tv_zuodaneirong.setVisibility(View.VISIBLE);
            }

            setRecordViewViesibile();
            // INVISIBLE rather than GONE keeps the delete label's space, so the clip row keeps its
            // layout.
            tv_voice_del.setVisibility(View.INVISIBLE);
            // The duration is written without an empty check, so a missing value shows as "nulls".
            tv_record_sedond.setText(ziTiInfo.getZiTiZuoDaYuYinShiJian() + "s");
            setVoicePath(ziTiInfo.getZiTiZuoDaYuYin());
        } else {
            setRecordViewGone();
            tv_voice_del.setVisibility(View.GONE);
        }
        // Example: an entity with no text, no images and no voice leaves the flag false, so the
        // box gets the placeholder text. Like any setText on ed_daan, this also goes to the
        // listener through answerText.
        if (!queshengStatus) {
            ed_daan.setText("未作答");
        }
    }

    protected boolean isGoneTiHao = false;

    /**
     * true hides the right-answer and explanation sections and false shows both. The web views
     * inside keep their own visibility.
     */
    public void isHindRightAnswer(boolean b) {
        if (b) {
            ll_zhengQueDan.setVisibility(View.GONE);
            ll_annsuer_explain.setVisibility(View.GONE);
        } else {
            ll_zhengQueDan.setVisibility(View.VISIBLE);
            ll_annsuer_explain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true hides the whole answer area, including text, images and voice.
     */
    public void isHindDoAnswer(boolean b) {
        if (b) {
            ll_to_answer.setVisibility(View.GONE);
        } else {
            ll_to_answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows the correction area. The comment block is then shown when shijuanType is true
     * in reading mode, or when daTiZhuangTai is 2; otherwise it is hidden.
     */
    public void isYueDuMoshi(boolean b) {
        ll_waite_correct.setVisibility(View.VISIBLE);
        if (b) {
            if (!shijuanType) {//主观卷
                if (daTiZhuangTai == 2) {
                    ll_dianping.setVisibility(View.VISIBLE);
                } else {
                    ll_dianping.setVisibility(View.GONE);
                }
            } else {//客观卷
                ll_dianping.setVisibility(View.VISIBLE);
            }
        } else {//可作答的试卷
            if (daTiZhuangTai == 2) {//如果是阅卷
                ll_dianping.setVisibility(View.VISIBLE);
            } else {
                ll_dianping.setVisibility(View.GONE);
            }
        }
    }

    public void setDaiPiGaiModeSwitch(boolean b) {
    }

    //是否进入待批改阅卷模式
    public void setChangeMode(boolean b, SubTopicListEntity ziTiInfo) {
        // false returns to answering: the answer area is shown and the correction and comment
        // blocks are hidden. true hides the answer area, shows the correction area and the
        // right-answer block, and loads the answer from the entity.
        if (!b) {
            ll_to_answer.setVisibility(View.VISIBLE);
            ll_waite_correct.setVisibility(View.GONE);
            ll_dianping.setVisibility(View.GONE);
        } else {
            ll_dianping.setVisibility(View.GONE);
            ll_waite_correct.setVisibility(View.VISIBLE);
            ll_zhengQueDan.setVisibility(View.VISIBLE);
            ll_to_answer.setVisibility(View.GONE);
            loadAnser(ziTiInfo);
        }
    }

    /**
     * Wraps the answer HTML with ShijuanDatiActivity.getExamWebHeader and loads it as UTF-8 HTML
     * with no base URL.
     */
    private void loadAnser(SubTopicListEntity ziTiInfo) {
        String topicAnswer = ShijuanDatiActivity.getExamWebHeader(ziTiInfo.getAnswer());
        webViewRightAnswer.loadDataWithBaseURL(null, topicAnswer, "text/html", "UTF-8", null);
    }

    /**
     * Stores the score that empty fields fall back to and writes it into et_scorea (type 1) or
     * et_score (any other type). For example 5.0f is shown as "5.0", and null clears the field.
     */
    public void setCorrectionScroe(Float correctionScroe1, int type) {
        if (correctionScroe1 != null) {
            this.correctionScroe = correctionScroe1;
            if (type == 1) {
                et_scorea.setText(String.valueOf(correctionScroe1));

            } else {
                et_score.setText(String.valueOf(correctionScroe1));
            }
        } else {
            this.correctionScroe = null;
            if (type == 1) {
                et_scorea.setText("");

            } else {
                et_score.setText("");
            }
        }
    }

    /**
     * Set while a voice button is held down, from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     * dispatchTouchEvent reads it.
     */
    boolean isStopScrll = false;

    //判断滑动冲突的方式一 dispatchTouchEvent

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a voice button is held, each move event asks the parent not to intercept. A
        // scrolling container therefore does not take over the press-to-record gesture. Every path
        // still passes the event to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (isStopScrll) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    return super.dispatchTouchEvent(event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only zxkao == 1 shows the per-question score status and the reviewer line. Any other value
     * hides them and shows the fold arrow and et_score instead.
     */
    public void reviewer(String piyueren, String shiJuanYueJuanRenJiaoShiId, String teacherId, int zxkao) {
        ll_waite_correct.setVisibility(View.VISIBLE);
        if (zxkao == 1) {
            ll_dianping.setVisibility(View.GONE);
            tv_pingfen.setVisibility(View.VISIBLE);
            // A score already given shows as "已批：<score>分" in a fixed color. Without one, "待评分" is
            // shown in another color.
            if (correctionScroe != null) {//如果有得分的情况
                tv_pingfen.setText("已批：" + correctionScroe + "分");
                tv_pingfen.setTextColor(Color.parseColor("#39c66e"));
                // The condition holds exactly when the marker id is non-empty and differs from
                // teacherId. In that case the score field is hidden and the other reviewer's name
                // is shown. Otherwise this teacher may type a score.
                if (!TextUtil.isEmpty(shiJuanYueJuanRenJiaoShiId) && (TextUtil.isEmpty(shiJuanYueJuanRenJiaoShiId) || !shiJuanYueJuanRenJiaoShiId.equals(teacherId))) {
                    et_scorea.setVisibility(View.INVISIBLE);
                    tv_piyueren.setVisibility(View.VISIBLE);
                    tv_piyueren.setText("批阅人：" + piyueren);
                } else {
                    et_scorea.setVisibility(View.VISIBLE);
                    tv_piyueren.setVisibility(View.INVISIBLE);
                }

            } else {
                // Same split as above, but the reviewer line names who still has to mark.
                tv_pingfen.setText("待评分");
                tv_pingfen.setTextColor(Color.parseColor("#6D6D6D"));
                if (!TextUtil.isEmpty(shiJuanYueJuanRenJiaoShiId) && (TextUtil.isEmpty(shiJuanYueJuanRenJiaoShiId) || !shiJuanYueJuanRenJiaoShiId.equals(teacherId))) {
                    et_scorea.setVisibility(View.INVISIBLE);
                    tv_piyueren.setVisibility(View.VISIBLE);
                    tv_piyueren.setText("待" + piyueren + "批阅");
                } else {
                    et_scorea.setVisibility(View.VISIBLE);
                    tv_piyueren.setVisibility(View.INVISIBLE);
                    tv_piyueren.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            // Outside this mode, the status and reviewer lines and et_scorea take no space, and
            // et_score becomes the score input.
            tv_piyueren.setVisibility(View.GONE);
            et_scorea.setVisibility(View.GONE);
            tv_pingfen.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.VISIBLE);
            et_score.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the title and false hides it.
     */
    public void isGoneTiHao(boolean b) {
        if (b) {
            tv_topic_titile.setVisibility(View.VISIBLE);
        } else {
            tv_topic_titile.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the area (0 answer, 1 waite_correct) before each touch is handled. It sets isStopScrll
     * on down and clears it on up or cancel, then lets the listener decide whether the event is consumed.
     * The listener must already be set, as it is called without a null check.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        /**
         * The id check runs before the action switch, so the host's onTouch can already read the
         * area through getDaTiZhuangTai.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.btn_voice) {
                daTiZhuangTai = 0;
            } else if (v.getId() == R.id.btn_voice_waite_correct) {
                daTiZhuangTai = 1;
            }
            // ACTION_MOVE and other actions leave isStopScrll as it is, so it stays set for the
            // whole press.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isStopScrll = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isStopScrll = false;
                    break;
            }
            SysooLin.i("--------->>onTouch event.getY = " + event.getY());
            // The return value comes from the host: true consumes the event, so the button's own
            // click handling does not run.
            return shortAnswerTopicListener.onTouch(v, event, position);
        }
    }

}
