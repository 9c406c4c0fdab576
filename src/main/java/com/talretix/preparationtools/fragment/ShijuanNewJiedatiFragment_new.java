/*
 * Shows one multi-part question of a paper: the stem HTML goes into a WebView and the
 * sub-questions into a RecyclerView driven by ShiJuanJieDaTiAdapterNew. getMultList holds one
 * RemMultTopicEntity per sub-question, taken from the question's saved extra when that has
 * entries, otherwise built from the sub-question list. The adapter calls back through
 * ShortAnswerTopicListener with a position, and the handlers write typed text, pictures, voice,
 * marking text or scores into the entry at that position, then hand the whole list and
 * timuPosition to the host activity. Pictures and voice are uploaded through UploadFileMoel first,
 * and the returned address is stored on success. Instances must come from newInstance, because
 * onCreate reads all its inputs from the arguments Bundle.
 */
package com.talretix.preparationtools.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.VoiceRecorder;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.adapter.ShiJuanJieDaTiAdapterNew;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.OnShijuanDatiFragmentInteractionListener;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.mvp.model.UploadFileMoel;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//解答题（问答题）：每道小题可写文字、传图片、录语音；批阅状态下按小题打分
public class ShijuanNewJiedatiFragment_new extends BaseFragment implements ShortAnswerTopicListener, OnShiJuanDaTiListener {
    /**
     * The two request codes tell the camera result from the gallery result in onActivityResult, so
     * they must stay different.
     */
    private static final int TAKE_CEMARE_WITH_DATA = 3022;//点击相机返回的值
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//点击图库返回的值

    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;
    @BindView(R.id.lv_short_anser)
    RecyclerView lv_short_anser;
    @BindView(R.id.webView)
    BrowserView webViewa;
    @BindView(R.id.tv_isgong_tigan)
    TextView tv_isgong_tigan;
    @BindView(R.id.rl_isgong_tigan)
    RelativeLayout rl_isgong_tigan;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    private ShiJuanTiMuInfo mShiJuanTiMuInfo;
    private int timuPosition;
    private int zhiYuanLeiXing;
    private boolean isChangeMode;
    private int shiJuanDaTiZhuangTai;//0答题 1批阅 2查看
    private ArrayList<String> hidList;
    private boolean shiJuanType;
    private int correctModel;
    private int displayOrder;
    /**
     * Indexed by the position the adapter passes to each callback; every handler calls
     * get(position) without a range check, so the adapter's positions must fall within this list.
     */
    private List<RemMultTopicEntity> getMultList;
    private ShiJuanJieDaTiAdapterNew mAdapter;
    private OnShijuanDatiFragmentInteractionListener mListener;
    /**
     * One recorder per fragment, used for a single recording at a time between ACTION_DOWN and
     * ACTION_UP or ACTION_CANCEL.
     */
    private VoiceRecorder voiceRecorder = new VoiceRecorder();
    private UploadFileMoel uploadFileMoel = new UploadFileMoel();
    private MediaPlayer mediaPlayer;
    /**
     * picPosition and cameraFile carry the target sub-question and the photo file across the trip
     * to the camera or gallery, because onActivityResult receives no position; onSaveInstanceState
     * keeps them in case the fragment is rebuilt meanwhile.
     */
    private int picPosition;
    private File cameraFile;
    /**
     * false means the stem WebView is shown; onViewClicked flips it.
     */
    private boolean isGoneTiGan = false;

    /**
     * Assigns the fields directly and also puts the same values in the arguments; onCreate then
     * reassigns every field from the arguments, so the Bundle copy is the one that counts.
     */
    public static ShijuanNewJiedatiFragment_new newInstance(ShiJuanTiMuInfo shiJuanTiMuInfo, int timuPosition, int zhiYuanLeiXing, boolean isChangeMode, int shiJuanDaTiZhuangTai, ArrayList<String> hidList, boolean shiJuanType, int correctModel, int displayOrder) {
        ShijuanNewJiedatiFragment_new fragment = new ShijuanNewJiedatiFragment_new();
        fragment.mShiJuanTiMuInfo = shiJuanTiMuInfo;
        fragment.timuPosition = timuPosition;
        fragment.zhiYuanLeiXing = zhiYuanLeiXing;
        fragment.isChangeMode = isChangeMode;
        fragment.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
        fragment.hidList = hidList;
        fragment.shiJuanType = shiJuanType;
        fragment.correctModel = correctModel;
        fragment.displayOrder = displayOrder;
        //也放进arguments，页面被系统重建时在onCreate里取回
        Bundle args = new Bundle();
        args.putSerializable("shiJuanTiMuInfo", shiJuanTiMuInfo);
        args.putInt("timuPosition", timuPosition);
        args.putInt("zhiYuanLeiXing", zhiYuanLeiXing);
        args.putBoolean("isChangeMode", isChangeMode);
        args.putInt("shiJuanDaTiZhuangTai", shiJuanDaTiZhuangTai);
        args.putStringArrayList("hidList", hidList);
        args.putBoolean("shiJuanType", shiJuanType);
        args.putInt("correctModel", correctModel);
        args.putInt("displayOrder", displayOrder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the nine inputs back from the arguments; the two photo values are read only when
     * restoring, so on a fresh start cameraFile is null and picPosition is 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was not made by newInstance, and the next line would then throw
        // NullPointerException.
        Bundle args = getArguments();
        mShiJuanTiMuInfo = (ShiJuanTiMuInfo) args.getSerializable("shiJuanTiMuInfo");
        timuPosition = args.getInt("timuPosition");
        zhiYuanLeiXing = args.getInt("zhiYuanLeiXing");
        isChangeMode = args.getBoolean("isChangeMode");
        shiJuanDaTiZhuangTai = args.getInt("shiJuanDaTiZhuangTai");
        hidList = args.getStringArrayList("hidList");
        shiJuanType = args.getBoolean("shiJuanType");
        correctModel = args.getInt("correctModel");
        displayOrder = args.getInt("displayOrder");
        //相机打开时页面被重建：照片文件和小题位置从保存的状态取回
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
            picPosition = savedInstanceState.getInt("picPosition");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, and cameraFile may still be null here if no photo was started.
        outState.putSerializable("cameraFile", cameraFile);
        outState.putInt("picPosition", picPosition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, mListener stays null and the answer and
        // score updates are kept locally without reaching the host.
        if (context instanceof OnShijuanDatiFragmentInteractionListener) {
            mListener = (OnShijuanDatiFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shijuan_new_jiedati, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be non-null: the loop below and subList.size() in the adapter call would throw
        // otherwise.
        List<SubTopicListEntity> subList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        // 已作答过的回显答案，没作答的按小题建好作答项，顺序与小题一一对应
        if (mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null
                && mShiJuanTiMuInfo.getExtra().getMultList().size() > 0) {
            getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
        } else {
            getMultList = new ArrayList<>();
            // For example, three sub-questions give three entries in the same order, each with its
            // type, its displayOrder as subPosition, its subScore as full score, its answer key
            // and the parent question's exerciseId.
            for (SubTopicListEntity sub : subList) {
                RemMultTopicEntity entity = new RemMultTopicEntity();
                entity.setSubType(sub.getSubType());
                entity.setSubPosition(sub.getDisplayOrder());
                entity.setScroe(sub.getSubScore());
                entity.setZiTiDaAnNeiRong(sub.getAnswer());
                entity.setExerciseId(mShiJuanTiMuInfo.getExerciseId());
                getMultList.add(entity);
            }
        }
        // With empty HTML the WebView is left unloaded rather than given an empty page.
        if (!TextUtil.isEmpty(mShiJuanTiMuInfo.getContentHtml())) {
            webViewa.loadDataWithBaseURL(null, ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getContentHtml()), "text/html", "UTF-8", null);
        }
        // The row that hides the stem shows only in state 1, marking.
        rl_isgong_tigan.setVisibility(shiJuanDaTiZhuangTai == 1 ? View.VISIBLE : View.GONE);
        // The subList.size() == 1 argument tells the adapter whether the question has a single
        // sub-question.
        mAdapter = new ShiJuanJieDaTiAdapterNew(getActivity(), subList, getMultList, shiJuanDaTiZhuangTai, isChangeMode, hidList,
                mShiJuanTiMuInfo.getReviewer(), mShiJuanTiMuInfo.getReviewerId(), null, correctModel, subList.size() == 1, shiJuanType, mShiJuanTiMuInfo.getExplain());
        mAdapter.setShortAnswerTopicListener(this);
        lv_short_anser.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_short_anser.setAdapter(mAdapter);
    }

    @OnClick(R.id.rl_isgong_tigan)
    public void onViewClicked() {
        // For example, the first tap sets isGoneTiGan to true, hides the WebView, shows the up
        // arrow and tells the adapter; a second tap restores all three.
        isGoneTiGan = !isGoneTiGan;
        webViewa.setVisibility(isGoneTiGan ? View.GONE : View.VISIBLE);
        ivArrow.setImageResource(isGoneTiGan ? R.drawable.news_arrows_up_ : R.drawable.news_arrows_down_);
        mAdapter.setGoTiGan(isGoneTiGan);
    }

    //作答项有变化，交给答题界面保存
    private void notifyAnswers() {
        // Sends the whole list with timuPosition, so the host knows which question of the paper
        // the answers belong to.
        if (mListener != null) {
            mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, timuPosition);
        }
    }

    @Override
    public void answerText(String answerText, int position) {
        getMultList.get(position).setZiTiZuoDaNeiRong(answerText);
        notifyAnswers();
    }

    @Override
    public void choicePicFromPhone(int position) {
        // Saved before leaving because the gallery result arrives in onActivityResult without the
        // position.
        picPosition = position;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    @Override
    public void takePhoto(int position) {
        picPosition = position;
        // The name includes the current milliseconds, so each photo gets its own file in the app's
        // external pictures folder; the camera writes to the Uri that FileProviderFor7 builds for
        // it.
        cameraFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderFor7.getFileUri(getActivity(), cameraFile));
        startActivityForResult(intent, TAKE_CEMARE_WITH_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so nothing is uploaded and no entry changes.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        if (requestCode == TAKE_CEMARE_WITH_DATA) {
            uploadPicture(cameraFile, picPosition);
        } else if (requestCode == PHOTO_PICKED_WITH_DATA && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            if (path != null) {
                uploadPicture(new File(path), picPosition);
            }
        }
    }

    /**
     * Returns the path of a file: Uri directly; for other Uris it queries the MediaStore DATA
     * column and returns the first row's value, or null when the cursor is null or empty, in which
     * case the caller skips the upload.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    //图片传到服务器，返回的地址记到这道小题的作答图片里
    private void uploadPicture(final File file, final int position) {
        // The local path is added before the upload starts and removed again in onFail, so a
        // failed picture leaves no local path behind.
        getMultList.get(position).getmImgs().add(file.getAbsolutePath());
        uploadFileMoel.uploadImages(file.getName(), file, "images").subscribe(new BaseObserver<String>() {
            @Override
            public void success(BaseResponseModel<String> model) {
                // URLs are appended as responses arrive, so with two uploads running at once their
                // order follows completion, not selection.
                getMultList.get(position).getmImgsUrl().add(model.data);
                mAdapter.notifyDataSetChanged();
                notifyAnswers();
            }

            @Override
            public void onFail(String message) {
                getMultList.get(position).getmImgs().remove(file.getAbsolutePath());
                ToastUtil.showShortToast(message);
            }
        });
    }

    //按住录音，松开后上传录音
    @Override
    public boolean onTouch(View view, MotionEvent event, final int position) {
        // Returning true on ACTION_DOWN consumes the gesture, which Android requires for the same
        // view to receive the later ACTION_UP or ACTION_CANCEL.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordingContainer.setVisibility(View.VISIBLE);
                recordingHint.setText(R.string.move_up_to_cancel);
                voiceRecorder.startRecording(getActivity());
                return true;
            case MotionEvent.ACTION_UP:
                recordingContainer.setVisibility(View.INVISIBLE);
                // The length in seconds is stored only together with the uploaded URL in success;
                // on failure only a toast is shown.
                final int seconds = voiceRecorder.stopRecoding();
                final String path = voiceRecorder.getVoiceFilePath();
                getMultList.get(position).setVoicePath(path);
                File file = new File(path);
                uploadFileMoel.uploadImages(file.getName(), file, "voice").subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(BaseResponseModel<String> model) {
                        getMultList.get(position).setVoicePathUrl(model.data);
                        getMultList.get(position).setRecord_sedond(seconds);
                        mAdapter.notifyDataSetChanged();
                        notifyAnswers();
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showShortToast(message);
                    }
                });
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture stops the recorder but stores and uploads nothing.
                recordingContainer.setVisibility(View.INVISIBLE);
                voiceRecorder.stopRecoding();
                return true;
            default:
                // Other actions, such as ACTION_MOVE, are not consumed.
                return false;
        }
    }

    @Override
    public void delZuoDaYuYin(int position) {
        // Clears local path, URL and length together, so the entry holds no voice answer.
        getMultList.get(position).setVoicePath(null);
        getMultList.get(position).setVoicePathUrl(null);
        getMultList.get(position).setRecord_sedond(0);
        notifyAnswers();
    }

    @Override
    public void shenYuShangChuangTuPian(List<String> imgs, int position) {
        // Replaces the URL list with the list the adapter passes; mImgs is left as it is.
        getMultList.get(position).setmImgsUrl(imgs);
        notifyAnswers();
    }

    @Override
    public void correctionText(String correctionText, int position) {
        getMultList.get(position).setZiTiPiYueNeiRong(correctionText);
        notifyAnswers();
    }

    @Override
    public void correctionScrore(Float score, int position, int type) {
        // The type argument is not used; the score goes through setDefen, which also refreshes the
        // list.
        setDefen(score, position);
    }

    @Override
    public void delPiYueYuYin(int position) {
        // Clears only the URL of the marking voice; the answer voice fields stay.
        getMultList.get(position).setVoicePath_waite_correct_url(null);
        notifyAnswers();
    }

    @Override
    public void toPlayVoice(String voicePath) {
        // Releasing the previous player first means only one clip plays at a time; prepare() runs
        // synchronously, and any error is printed and otherwise ignored.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打分板选了小题：列表滚到这道小题
    public void setSelectPosition(int position) {
        // position is the adapter index of the sub-question, the same index used in getMultList.
        lv_short_anser.scrollToPosition(position);
    }

    /**
     * Gives each sub-question its own full score: with full scores 4 and 6 the entries get 4 and
     * 6, and the host is told once per sub-question before the list is refreshed once.
     */
    public void setSelectAllFullCredit() {
        for (int i = 0; i < getMultList.size(); i++) {
            setScore(getMultList.get(i).getScroe(), i);
        }
        mAdapter.setManFenAndZeroStatus(false, true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets every sub-question's score to 0 and marks the all-zero state in the adapter.
     */
    public void setSelectAllZero() {
        for (int i = 0; i < getMultList.size(); i++) {
            setScore(0f, i);
        }
        mAdapter.setManFenAndZeroStatus(true, false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single-score entry point: stores the score and refreshes the whole list once.
     */
    public void setDefen(Float defen, int position) {
        setScore(defen, position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does not refresh the adapter, so the bulk setters can loop over it and refresh once at the
     * end; it tells the scoring board and notifies the answers each time.
     */
    private void setScore(Float defen, int position) {
        getMultList.get(position).setZiTiDeFen(defen);
        if (mListener != null) {
            mListener.onShuaXinDeFenBanDefen(position, defen);
        }
        notifyAnswers();
    }

    @Override
    public ShiJuanTiMuInfo getSubTopicListEntityList() {
        return mShiJuanTiMuInfo;
    }

    @Override
    public String getShiTiAudioPath() {
        // Returns null when no question was set, rather than throwing.
        return mShiJuanTiMuInfo == null ? null : mShiJuanTiMuInfo.getAudioUrl();
    }

    @Override
    public boolean onBackFragment() {
        // Frees the player when the user leaves, so a clip does not keep playing; the method
        // returns false in every case.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return false;
    }
}
