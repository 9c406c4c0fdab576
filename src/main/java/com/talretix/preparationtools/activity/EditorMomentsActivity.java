/*
 * Lets a user write up to 100 characters and pick up to nine pictures, then publishes them as a
 * moment tied to a lesson. On creation it requests the lesson's attendee list to build
 * comma-joined student lesson ids and user ids. It also fills the picture grid from intent extras
 * plus a trailing add-picture placeholder. New pictures come from the album picker or the camera
 * and return through onActivityResult, which rebuilds the grid list. Publishing runs in a fixed
 * order: compress the pictures on a worker thread, hop back to the main thread through mHandler,
 * upload all files in one multipart post, then send the returned image string with the text and
 * lesson fields.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.EditorMomentsPicDetailAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.easemob.utils.CommonUtils;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ImageUtil;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.NianJiXueKeUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.gestureview.Ex1ImageViewSampleActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The toolbar is configured by the getters at the end: a back icon on the left and a publish text
 * on the right, whose click starts the publish chain.
 */
public class EditorMomentsActivity extends BaseToolBarActivity implements AddIntegralPresenter.AddIntefralNetWorkResult {

    /**
     * Created on the first tap of the placeholder tile and reused for later taps.
     */
    private DialogHelper mDialog;
    /**
     * Lesson id of an attendee whose type is not "3"; it is sent as keCiId only when no student
     * lesson ids were collected.
     */
    String TeacherKeCIId;

    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;
    @BindView(R.id.et_editor_data)
    EditText et_editor_data;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Paths of the latest batch of chosen pictures: first from the intent, then cleared and
     * refilled on each album or camera result, so it never holds the whole grid.
     */
    private ArrayList<String> imgFilePathList;
    /**
     * Target file for a camera capture, created under basePicPath.
     */
    private File cameraFile;
    /**
     * Content URI for cameraFile from FileProviderFor7, handed to the camera as
     * MediaStore.EXTRA_OUTPUT.
     */
    private Uri mOutPutFileUri;
    /**
     * Request code for the camera; the album picker uses the literal 41.
     */
    private static final int REQUEST_CAMERA_WITH_DATA = 3022;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    private EditorMomentsPicDetailAdapter mAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Grid data: picked pictures in order, followed by one placeholder whose photo id is
     * FIRST_PHONE_ID while fewer than nine pictures are held. The result handling removes the last
     * entry before appending, so it relies on the placeholder being last.
     */
    private ArrayList<PictureLocalAndNetBean> imgAllFileList = new ArrayList<>();
    /**
     * Photo id that marks the add-picture tile in imgAllFileList.
     */
    public static final String FIRST_PHONE_ID = "first_phone_id";
    /**
     * Comma-joined lesson ids and user ids of the students, filled by the attendee request and
     * empty until it succeeds.
     */
    private String keCiId = "";
    private String haiZiIds = "";
    private String erpDaKeCiId;
    /**
     * Concatenation with "" turns the directory into a path string; a null directory becomes the
     * text "null".
     */
    public String basePicPath;
    /**
     * Path of the last camera capture, later replaced by the path that ImageUtils.saveBitmap
     * returns.
     */
    private String imgPath;
    /**
     * Compressed files written by the uploadImage worker and read by upPicture on the main thread.
     */
    private ArrayList<File> imgFileList = new ArrayList<>();
    /**
     * Course type from the intent, 0 when the extra is absent, sent as courseType.
     */
    private int yeWuLeiXing;
    private String subjectText;
    private String gradeText;
    private String sectionText;


    /**
     * initNetParms only starts an asynchronous request, so the order with initData does not matter
     * to it. initCrol must come after initData because it attaches a listener to mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_moments_activity);
        ButterKnife.bind(this);
        initNetParms();
        initData();
        initCrol();

    }

    /**
     * 初始化数据
     */
    private void initData() {
         gradeText = getIntent().getStringExtra("gradeText");
         sectionText = getIntent().getStringExtra("sectionText");
         subjectText = getIntent().getStringExtra("subjectText");
        // Directory where camera captures are stored.
        basePicPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
        erpDaKeCiId = getIntent().getStringExtra("erpDaKeCiId");
        yeWuLeiXing = getIntent().getIntExtra("yeWuLeiXing",0);
        Log.e(TAG, "课程类型: "+yeWuLeiXing );
        imgFilePathList = getIntent().getStringArrayListExtra("imgFilePathList");
        // Each incoming path becomes a picture entry with an empty photo id.
        if (imgFilePathList != null && imgFilePathList.size() > 0) {
            for (int i = 0; i < imgFilePathList.size(); i++) {
                imgAllFileList.add(new PictureLocalAndNetBean(imgFilePathList.get(i), "", true));
            }
        }
        // The placeholder is added only while there is room: 3 incoming paths give 4 grid entries,
        // while 9 paths leave no add tile.
        if (imgFilePathList == null || imgFilePathList.size() < 9) {
            PictureLocalAndNetBean pictureLocalAndNetBean = new PictureLocalAndNetBean("", FIRST_PHONE_ID, false, false, false);
            imgAllFileList.add(pictureLocalAndNetBean);
        }
        mAdapter = new EditorMomentsPicDetailAdapter(this, imgAllFileList);
        // Four columns, so at most ten entries fill three rows.
        layoutManager = new GridLayoutManager(this, 4);
        recycler_view_pic.setLayoutManager(layoutManager);
        recycler_view_pic.setHasFixedSize(true);
        recycler_view_pic.setAdapter(mAdapter);
    }

    /**
     * Attendees whose type is "3", collected by the attendee request.
     */
    List<KeciTingKeMingDanBean.DataBean> mStudentList = new ArrayList<>();

    /**
     * 网络请求
     */
    private void initNetParms() {
        // Read here as well because onCreate calls this before initData; the id is appended to the
        // URL as a path segment.
        erpDaKeCiId = getIntent().getStringExtra("erpDaKeCiId");
        HashMap<String, String> params = new HashMap<String, String>();
        // The result arrives asynchronously, so keCiId and haiZiIds stay empty if publishing
        // starts before it returns or if the request fails.
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.GET_TINGKE_MINGDAN + "/" + erpDaKeCiId, 0, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                KeciTingKeMingDanBean studentListWS = JSON.parseObject(result, KeciTingKeMingDanBean.class);
                // Only code 1 counts as success; any other code leaves the id fields untouched.
                if (studentListWS.getCode() == 1) {


                    List<KeciTingKeMingDanBean.DataBean> dataBeans = studentListWS.getData();
                    if (dataBeans.size() > 0) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // Type "3" entries are students. Every other entry overwrites
                            // TeacherKeCIId, so with several of them the last one wins.
                            if (dataBeans.get(i).getType().equals("3")) {
                                mStudentList.add(dataBeans.get(i));
                            } else {
                                TeacherKeCIId = dataBeans.get(i).getTssId();
                            }
                        }

                        // Joins the ids with commas and no trailing comma: students with tssIds 11
                        // and 12 and userIds 5 and 6 give keCiId "11,12" and haiZiIds "5,6".
                        for (int i = 0; i < mStudentList.size(); i++) {
                            if (i == mStudentList.size() - 1) {
                                keCiId += mStudentList.get(i).getTssId();
                                haiZiIds += mStudentList.get(i).getUserId();
                            } else {
                                keCiId += (mStudentList.get(i).getTssId() + ",");
                                haiZiIds += (mStudentList.get(i).getUserId() + ",");
                            }


                        }

                    }

                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * 监听各种
     */
    private void initCrol() {
        // Caps the text at 100 characters and shows the remaining count in tv_number.
        et_editor_data.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text reference so afterTextChanged can measure its length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = et_editor_data.getSelectionStart();
                editEnd = et_editor_data.getSelectionEnd();
                // Over 100 characters, the character before the cursor up to the selection end is
                // deleted, and the text and cursor are reset. The warning toast appears only when
                // the length is exactly 101.
                if (temp.length() > 100) {
                    if (temp.length() == 101) {
                        showToast("你输入的字数已经超过了限制！");

                    }
                    int seleEnd = editStart - 1;

                    // Example: typing at the end of a 100-character text gives length 101 with the
                    // cursor at 101, so range 100–101 is removed and the cursor returns to 100.
                    s.delete(editStart - 1, editEnd);


                    et_editor_data.setText(s);

                    et_editor_data.setSelection(seleEnd);


                }
                // Remaining count is 100 minus the length; 37 characters show 63.
                tv_number.setText(100 - temp.length() + "");
            }
        });

        mAdapter.setOnItemClickListener(new EditorMomentsPicDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The placeholder tile opens the picture-source dialog; any other tile opens the
                // full-screen viewer.
                if (!TextUtil.isEmpty(imgAllFileList.get(position).getPhotoId()) && imgAllFileList.get(position).getPhotoId().equals(FIRST_PHONE_ID)) {
                    if (mDialog == null) {
                        mDialog = new DialogHelper(EditorMomentsActivity.this);
                        mDialog.setOnClickListener(onClickListener);
                    }
                    mDialog.takePicture();
                } else {
                    // Every entry's URL is joined with a trailing comma, the placeholder's
                    // included, and the tapped position is passed as the start image.
                    StringBuffer buffer = new StringBuffer();
                    for (PictureLocalAndNetBean imgFilePath : imgAllFileList) {
                        buffer.append(imgFilePath.getPhoto_url());
                        buffer.append(",");
                    }
                    Intent intent = new Intent(EditorMomentsActivity.this, Ex1ImageViewSampleActivity.class);
                    intent.putExtra("ImageAddress", buffer.toString());
                    intent.putExtra("currentImage", position);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Handles the two choices of the picture-source dialog.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 从相册选择
                case R.id.tv_select_pic_from_album:
                    Intent intent = new Intent(EditorMomentsActivity.this, PhotoWallActivity.class);
                    intent.putExtra("btnType", 1);
                    intent.putExtra("ifHide", 1);
                    // Tells the picker how many pictures are already held, with the placeholder
                    // excluded: 3 pictures plus the placeholder send 3.
                    if (imgAllFileList.size() == 0) {
                        intent.putExtra("imgFilePathListSize", 0);
                    } else {
                        intent.putExtra("imgFilePathListSize", imgAllFileList.size() - 1);
                    }
                    // Upper limit for the picker, matching the nine-picture cap in
                    // onActivityResult.
                    intent.putExtra("totalNum", 9);
                    startActivityForResult(intent, 41);
                    break;

                // 拍照
                case R.id.tv_take_pic:
                    // Capture needs external storage; without it a toast is shown and the camera
                    // is not launched.
                    if (!CommonUtils.isExitsSdcard()) {
                        ToastUtil.showShortToast(getResources().getString(R.string.sd_card_does_not_exist));
                        return;
                    }
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String pathString = basePicPath;
                    File paths = new File(pathString);
                    // A timestamp-based name keeps successive captures from overwriting each
                    // other.
                    String fileName = System.currentTimeMillis() + ".jpg";

                    cameraFile = new File(paths, fileName);
                    // Saved for onActivityResult, which locates the capture by this path because
                    // the camera writes to the given URI.
                    imgPath = cameraFile.getPath();
                    mOutPutFileUri = FileProviderFor7.getFileUri(EditorMomentsActivity.this, cameraFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA_WITH_DATA);
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * 返回键判断
     */
    @Override
    public void onBackPressed() {
        // Only non-empty text triggers the confirmation; pictures alone do not. btn_1 keeps the
        // screen open and any other button finishes it.
        if (!TextUtil.isEmpty(et_editor_data.getText().toString())) {
            DialogHelper.showComfirm(EditorMomentsActivity.this, "提示", "您尚未发布，是否返回上一页？", "取消", "确定", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_1: {
                            break;
                        }
                        default: {
                            finish();
                            break;
                        }
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 发布
     *
     * @param images
     */
    private void publishMoments(String images) {
        // Called from upPicture's success path with the server's image string; builds the form map
        // and posts it.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userName", MyApplication.getInstance().getUser_2().getYongHuMing());
        // Student lesson ids take priority. When the attendee list gave none, the non-student
        // lesson id is sent instead, which is still null if that request has not returned.
        if (!TextUtil.isEmpty(keCiId)) {
            map.put("keCiId", keCiId);//课次ID 排除了老师自己
        } else {
            map.put("keCiId", TeacherKeCIId);//老师的课次ID
        }
        if (!TextUtil.isEmpty(haiZiIds)) {
            map.put("haiZiIds", haiZiIds);//学生ID
        }
        map.put("erpDaKeCiId", erpDaKeCiId);
        map.put("type", 1);
        // An empty image string stops publishing and closes the progress dialog, so a moment is
        // never sent without uploaded pictures.
        if (TextUtil.isEmpty(images)) {
            showToast("没有选择图片");
            dismissProgress();
            return;
        } else {
            map.put("images", images);
        }
        if (!TextUtil.isEmpty(et_editor_data.getText().toString())) {
            map.put("content", et_editor_data.getText().toString());
        }

        map.put("type", 1);
          // Re-reads the three labels from the intent, replacing the values set in initData with
          // the same extras.
          gradeText = getIntent().getStringExtra("gradeText");
          sectionText = getIntent().getStringExtra("sectionText");
          subjectText = getIntent().getStringExtra("subjectText");
        if (!TextUtil.isEmpty(sectionText)){
            map.put("section", sectionText);
        }
        if (!TextUtil.isEmpty(subjectText)){
            map.put("subject", subjectText);
        }
        // Grade is sent only when NianJiXueKeUtil.nianJi gives a non-empty value for it, but the
        // raw gradeText is what goes into the map.
        if (!TextUtil.isEmpty(NianJiXueKeUtil.nianJi(gradeText))){
            map.put("grade", gradeText);
        }

        Log.e(TAG, "publishMoments: "+yeWuLeiXing );
        map.put("courseType", yeWuLeiXing);//课程类型
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.addMoments, 1,
                map, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        dismissProgress();
                        BaseDataEntity baseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
                        // Only code 1 shows the success toast and closes the screen; other codes
                        // just leave the progress dialog closed.
                        if (baseDataEntity.getCode() == 1) {
                            showToast("发布成功");
                            finish();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        // Transport failures close the progress dialog and show a generic
                        // server-error toast.
                        dismissProgress();
                        showToast("服务器错误");
                    }
                });
    }

    /**
     * 图片上传
     */
    private void uploadImage() {
        // Compression runs off the main thread, reading the adapter list from this worker.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A fresh list on each run keeps repeated publish taps from reusing files of an
                // earlier attempt.
                imgFileList = new ArrayList<File>();
                File filefinal = null;
                for (int i = 0; i < imgAllFileList.size(); i++) {
                    // The file name is the text after the last slash of the picture path.
                    String filename = imgAllFileList.get(i).getPhoto_url().substring
                            (imgAllFileList.get(i).getPhoto_url().lastIndexOf("/") + 1);
                    filefinal = ImageUtil.compressImage2(imgAllFileList.get(i).getPhoto_url(), ImageUtil.basePath, filename);
                    // Pictures that fail to compress are dropped, so fewer files than pictures may
                    // be uploaded.
                    if (filefinal != null) {
                        imgFileList.add(filefinal);
                    }
                }
                // Message what = 1 moves the upload back to the main thread, where mHandler calls
                // upPicture.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    upPicture();
                    break;
            }
        }
    };

    /**
     * 上传图片
     */
    private void upPicture() {
        // Each file goes under an indexed key such as images[0] and images[1]. A file that cannot
        // be opened is skipped and its index left unused.
        RequestParams params = new RequestParams();
        for (int i = 0; i < imgFileList.size(); i++) {
            try {
                params.put("images[" + i + "]", imgFileList.get(i));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        SysooLin.i("批量上传照片:" + APPFINAL.publicUploadPic + "?" + params.toString());
        // On a successful response, the data field is passed unchanged to publishMoments as the
        // images value.
        MyApplication.ahc.post(APPFINAL.publicUploadPic, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e(TAG, response.toString());
                BaseDataEntity baseDataEntity = JSON.parseObject(response.toString(), BaseDataEntity.class);
                if (baseDataEntity.getCode() == 1) {
                    Log.e(TAG, response.toString());
                    // An empty data field ends the chain by closing the progress dialog without
                    // publishing.
                    if (!TextUtil.isEmpty(response.optString("data"))) {
                        publishMoments(response.optString("data"));
                    } else {
                        dismissProgress();
                    }
                } else {
                    // A non-1 code closes the progress dialog and shows the server's message.
                    Log.e(TAG, response.toString());
                    dismissProgress();
                    showToast(baseDataEntity.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // Network or parse failures close the progress dialog and show a network-error
                // toast.
                dismissProgress();
                Toast.makeText(EditorMomentsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * No action is taken for either presenter result.
     */
    @Override
    public void AddIntefralSuccess(String result) {

    }

    @Override
    public void AddIntefralSuccessFail(String errorMsg) {

    }

    /**
     * Publish button: shows the progress dialog, then starts compression and upload.
     */
    @Override
    protected void onRightButtonTextClick(View v) {
        super.onRightButtonTextClick(v);
        // The progress dialog opened here is closed in the publishMoments paths or when the upload fails.
        showProgress("发布中...", false);
        uploadImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, leaves the grid
        // unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 41:
                ArrayList<String> imgList = data.getStringArrayListExtra("paths");
                // imgFilePathList ends up holding only this batch.
                if (imgFilePathList == null) {
                    imgFilePathList = new ArrayList<String>();
                } else {
                    imgFilePathList.clear();
                }
                if (imgList != null && imgList.size() != 0) {
                    imgFilePathList.addAll(imgList);
                }
                if (imgAllFileList != null) {
                    // The new total excludes the placeholder: 4 pictures plus the placeholder (5
                    // entries) and 6 new paths give 10, which is rejected with a toast.
                    int size = imgAllFileList.size() - 1 + imgFilePathList.size();
                    if (size > 9) {
                        showToast("不能超过9张");
                        return;
                    }
                    // Drops the trailing placeholder before appending, then adds it back unless
                    // the grid now holds exactly nine pictures.
                    imgAllFileList.remove(imgAllFileList.size() - 1);
                    for (int i = 0; i < imgList.size(); i++) {
                        imgAllFileList.add(new PictureLocalAndNetBean(imgList.get(i), "", true));
                    }
                    if (imgAllFileList.size() != 9) {
                        PictureLocalAndNetBean pictureLocalAndNetBean = new PictureLocalAndNetBean("", FIRST_PHONE_ID, false, false, false);
                        imgAllFileList.add(pictureLocalAndNetBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CAMERA_WITH_DATA:
                if (!TextUtil.isEmpty(imgPath)) {
                    SysooLin.i("imgPath = " + imgPath);
                    try {
                        // saveBitmap's returned path is used from here on; an empty result leaves
                        // the grid untouched.
                        String str = ImageUtils.saveBitmap(this, imgPath);
                        if (!TextUtil.isEmpty(str)) {
                            imgPath = str;
                            if (imgFilePathList == null) {
                                imgFilePathList = new ArrayList<String>();
                            } else {
                                imgFilePathList.clear();
                            }
                            imgFilePathList.add(imgPath);
                            if (imgAllFileList != null) {
                                // Count after adding one picture, with the placeholder excluded.
                                int size = imgAllFileList.size() - 1 + 1;
                                if (size > 9) {
                                    showToast("不能超过9张");
                                    return;
                                }
                                // Same placeholder handling as the album branch: remove the last
                                // entry, append, and re-add the add tile unless there are nine
                                // entries.
                                imgAllFileList.remove(imgAllFileList.size() - 1);
                                imgAllFileList.add(new PictureLocalAndNetBean(imgPath, "", true));
                                if (imgAllFileList.size() != 9) {
                                    PictureLocalAndNetBean pictureLocalAndNetBean = new PictureLocalAndNetBean("", FIRST_PHONE_ID, false, false, false);
                                    imgAllFileList.add(pictureLocalAndNetBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "compress fail", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Toolbar settings read by BaseToolBarActivity: the back icon, the title and the publish text,
     * with 0 returned for the left text and the right icon.
     */
    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getTitleText() {
        return R.string.editor_moments;
    }

    @Override
    protected int getRightText() {
        return R.string.publish;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }


}
