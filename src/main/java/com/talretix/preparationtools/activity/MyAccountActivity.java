/*
 * Shows a teacher's profile, lets the user edit it, and saves it back to the server, including
 * changing the avatar. On creation it binds the views, registers with EventCenter, loads the
 * profile for the user name stored in MMKV, and copies it into the text views and the xw,
 * tempDegree and tempSubject fields. Tapping a row opens an editor screen; values that come back
 * through onActivityResult or through EventCenter events are written into those views and fields.
 * The save button or the toolbar's right text reads everything back into a
 * PostModifyTeacherPersonalCenter and submits it. To change the avatar, the user picks from a
 * dialog, grants a permission, and uses the camera or the album; the image is compressed, uploaded
 * with the async HTTP client, and its returned reference is sent to the avatar endpoint.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.easemob.utils.CommonUtils;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.PostModifyTeacherPersonalCenter;
import com.talretix.preparationtools.entity.PostTeacherAavatar;
import com.talretix.preparationtools.entity.TeacherInformationEntity;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PeriodAndSubjectEvent;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.event.UpdateNiCheng;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.mvp.model.UploadFileMoel;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.BitmapUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ImageUtil;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class MyAccountActivity extends BaseToolBarActivity implements View.OnClickListener {


    @BindView(R.id.avatar)
    RoundedImageView iv_avatar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_biye_yuanxiao)
    TextView tv_biye_yuanxiao;

    @BindView(R.id.rl_biye_yuanxiao)
    RelativeLayout rl_biye_yuanxiao;

    @BindView(R.id.tv_professional)
    TextView tv_professional;

    @BindView(R.id.rl_professional)
    RelativeLayout rl_professional;

    @BindView(R.id.tv_xueli)
    TextView tv_xueli;

    @BindView(R.id.rl_degree)
    RelativeLayout rl_degree;

    @BindView(R.id.tv_jiaoling)
    TextView tv_jiaoling;

    @BindView(R.id.rl_jiaolin)
    RelativeLayout rl_jiaolin;

    @BindView(R.id.tv_left_jiaolin_two)
    TextView tv_left_jiaolin_two;

    @BindView(R.id.rl_teaching_experience)
    RelativeLayout rl_teaching_experience;

    @BindView(R.id.rl_teaching_characteristics)
    RelativeLayout rl_teaching_characteristics;

    @BindView(R.id.rl_teaching_discipline)
    RelativeLayout rl_teaching_discipline;

    @BindView(R.id.btn_save)
    TextView btn_save;

    @BindView(R.id.tv_teaching_discipline)
    TextView tv_teaching_discipline;

    private LaoShiInfo userInfo;

    /**
     * Created on the first avatar click and reused afterwards, so its click listener is attached
     * only once.
     */
    private DialogHelper mDialog;
    /**
     * Request codes for startActivityForResult; each value selects one branch in onActivityResult,
     * so the values must stay distinct.
     */
    private static final int REQUEST_PHOTO_PICKED_WITH_DATA = 3021;
    private static final int REQUEST_CAMERA_WITH_DATA = 3022;
    private static final int REQUEST_UNIVERSITY = 3023;
    private static final int REQUEST_PROFESSIONAL = 3024;
    private static final int REQUEST_XUELI = 3025;
    private static final int REQUSET_EDUCATION_AGE = 3026;
    /**
     * Set in init and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance never clears a newer one.
     */
    public static MyAccountActivity instance;
    /**
     * App-specific external pictures directory as a string; camera shots are written into it.
     */
    public String basePicPath;
    /**
     * Content or file URI handed to the camera as EXTRA_OUTPUT; the camera writes the photo there.
     */
    Uri mOutPutFileUri;
    /**
     * Path of the pending camera photo, set before the camera starts, because the camera result
     * carries no path; after compression it is replaced by the compressed file's path.
     */
    String imgPath;
    UploadFileMoel uploadFileMoel;
    File cameraFile;
    RxPermissions rxPermissions;
    /**
     * Profile loaded from the server; it stays null until the load succeeds, and saving and avatar
     * updates do nothing while it is null.
     */
    TeacherInformationEntity informationEntity;
    PreparationModel2 model = new PreparationModel2(1);
    /**
     * Numeric education code from Dictionary; it is set from the server or the degree picker,
     * passed to Activity_Degree, and turned back into a label when saving.
     */
    private Integer xw;
    /**
     * Teaching age last returned by the editor, without the 年 suffix shown in tv_jiaoling.
     */
    private String tempEducationAge;
    /**
     * Subject and school-section strings, sent on save and passed to ActivityPeriod;
     * showTeacherInfo overwrites them with the server values, which may be null.
     */
    private String tempSubject = "";
    private String tempDegree = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must come before init and initCrol, because both read the bound views.
        ButterKnife.bind(this);
        init();
        initCrol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching a destroyed activity.
        EventCenter.getInstance().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    private void init() {
        basePicPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
        if (!TextUtil.isEmpty(tv_left_jiaolin_two.getText().toString())) {
            String s = tv_left_jiaolin_two.getText().toString();
        }
        // Reformats the label through Util.textAlignment, using its current text and the arguments
        // 1 and 3.
        Util.textAlignment(tv_left_jiaolin_two, tv_left_jiaolin_two.getText().toString(), 1, 3);
        instance = this;
        EventCenter.getInstance().register(this);
        getNewUserData();
    }

    private void getNewUserData() {
        // The user name saved under this MMKV key identifies whose profile is loaded.
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        // On success the entity is stored and the views are refreshed; on failure only a toast is
        // shown, and informationEntity stays null.
        RetrofitManager.talretixService().searchteacherpersonalcenter(userName).compose(RxUtil.<BaseResponseModel<TeacherInformationEntity>>rxSchedulerHelper())
                .subscribe(new BaseObserver<TeacherInformationEntity>() {
                    @Override
                    public void success(BaseResponseModel<TeacherInformationEntity> response) {
                        informationEntity = response.data;
                        showTeacherInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast("查询失败");
                    }
                });
    }

    /**
     * Only non-empty server values overwrite the views, so the layout's default text stays for
     * missing fields.
     */
    private void showTeacherInfo() {
        if (informationEntity == null) {
            return;
        }
        if (!TextUtil.isEmpty(informationEntity.getTeacherName())) {
            tv_name.setText(informationEntity.getTeacherName());
        }
        if (!TextUtil.isEmpty(informationEntity.getGraduateSchool())) {
            tv_biye_yuanxiao.setText(informationEntity.getGraduateSchool());
        }

        if (!TextUtil.isEmpty(informationEntity.getMajor())) {
            tv_professional.setText(informationEntity.getMajor());
        }
        if (informationEntity.getEducation() != null) {
            tv_xueli.setText(informationEntity.getEducation());
            // Keeps the code matching the label, because saving sends Dictionary.getXueLi(xw)
            // rather than the displayed text.
            xw = Dictionary.getXueLiValue(informationEntity.getEducation());
        }

        if (informationEntity.getTeachingYear() != null) {
            // The value is turned into a string, parsed as a float and truncated: a teaching year
            // of 3.5 shows as "3年", and 4.0 shows as "4年".
            tv_jiaoling.setText(Float.valueOf(Float.parseFloat(informationEntity.getTeachingYear() + "")).intValue() + "年");
        }
        // Unlike the fields above, these two are assigned even when empty or null.
        tempSubject = informationEntity.getSubjectStr();
        tempDegree = informationEntity.getSectionStr();

        // Builds "section subject" with one space between them, for example "高中 数学"; with only a
        // subject the text is "数学", and with neither it is empty. onEvent later splits on that
        // same space.
        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(tempDegree)) {
            sb.append(tempDegree);
            if (!TextUtil.isEmpty(tempSubject)) {
                sb.append(" " + tempSubject);
            }
            tv_teaching_discipline.setText(sb.toString());
        } else {
            if (!TextUtil.isEmpty(tempSubject)) {
                sb.append(tempSubject);
            }
            tv_teaching_discipline.setText(sb.toString());
        }
        if (!TextUtil.isEmpty(informationEntity.getAvatar())) {
            // Picasso resizes the image to 100×100 and shows the default person icon while loading
            // or when loading fails.
            Picasso.get().load(ImageUtil.getAvatar(informationEntity.getAvatar()))
                    .placeholder(R.drawable.icon_people)
                    .error(R.drawable.icon_people)
                    .resize(100, 100)
                    .into(iv_avatar);
        }
    }

    private void initCrol() {
        rl_biye_yuanxiao.setOnClickListener(this);
        rl_professional.setOnClickListener(this);
        rl_degree.setOnClickListener(this);
        rl_jiaolin.setOnClickListener(this);
        rl_teaching_experience.setOnClickListener(this);
        rl_teaching_characteristics.setOnClickListener(this);
        rl_teaching_discipline.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void onRightButtonTextClick(View v) {
        UpPersonData();
    }

    /**
     * Saving needs a loaded profile with a non-empty id and a non-empty name, and otherwise
     * returns without a message. Empty optional fields are left unset on the request rather than
     * sent as empty strings.
     */
    private void UpPersonData() {
        if (informationEntity == null) {
            return;
        }
        PostModifyTeacherPersonalCenter personalCenter = new PostModifyTeacherPersonalCenter();
        if (!TextUtil.isEmpty(informationEntity.getId())) {
            personalCenter.setId(informationEntity.getId());
        } else {
            return;
        }
        if (!TextUtil.isEmpty(tv_name.getText().toString())) {
            personalCenter.setName(tv_name.getText().toString());
        } else {
            return;
        }

        if (xw != null) {
            personalCenter.setEducation(Dictionary.getXueLi(xw));
        }

        if (!TextUtil.isEmpty(tv_biye_yuanxiao.getText().toString())) {
            personalCenter.setGraduateSchool(tv_biye_yuanxiao.getText().toString());
        }

        if (!TextUtil.isEmpty(tv_professional.getText().toString())) {
            personalCenter.setMajor(tv_professional.getText().toString());
        }
        if (!TextUtil.isEmpty(tv_jiaoling.getText().toString())) {
            // Drops the last character, the 年 suffix: "12年" becomes "12". Every non-empty text
            // this class puts in tv_jiaoling ends with 年, and the emptiness check keeps substring
            // from running on "".
            personalCenter.setTeachingYear(tv_jiaoling.getText().toString().substring(0, tv_jiaoling.getText().toString().length() - 1));
        }

        if (!TextUtil.isEmpty(tempDegree)) {
            personalCenter.setSectionStr(tempDegree);
        }
        if (!TextUtil.isEmpty(tempSubject)) {
            personalCenter.setSubjectStr(tempSubject);
        }
        // A success shows a fixed toast; a failure shows the server's message.
        RetrofitManager.talretixService().modifyTeacherPersonalCenter(personalCenter).compose(RxUtil.<BaseResponseModel>rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel model) {
                ToastUtil.showShortToast("保存成功");
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showShortToast(msg);
            }
        });
    }

    @Override
    protected int getTitleText() {
        return R.string.personalcenter;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves every view and field unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PHOTO_PICKED_WITH_DATA:
                // The picked content URI is resolved to a file path. A downsampled bitmap is used
                // for the preview, and ImageUtils.saveBitmap produces the compressed copy that is
                // uploaded. If compression fails, the preview is still shown but nothing is
                // uploaded.
                String path = BitmapUtil.getRealFilePath(this, data.getData());
                if (!TextUtil.isEmpty(path)) {
                    Bitmap bitmap = getBitmapFromFile(path);
                    if (bitmap != null) {
                        String realPath = "";
                        try {
                            realPath = ImageUtils.saveBitmap(MyAccountActivity.this, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MyAccountActivity.this, "compress fail", Toast.LENGTH_SHORT).show();
                        }
                        if (!TextUtil.isEmpty(realPath)) {
                            upPicture(realPath);
                        }
                        iv_avatar.setImageBitmap(bitmap);
                    }
                }
                break;
            case REQUEST_CAMERA_WITH_DATA:
                // The photo was written to imgPath through EXTRA_OUTPUT, so the result intent is
                // not read here. Upload and preview happen only when both compression and decoding
                // succeed.
                if (!TextUtil.isEmpty(imgPath)) {
                    SysooLin.i("imgPath = " + imgPath);
                    try {
                        String realPath = ImageUtils.saveBitmap(MyAccountActivity.this, imgPath);
                        if (!TextUtil.isEmpty(realPath)) {
                            imgPath = realPath;
                            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                            if (bitmap != null) {
                                upPicture(imgPath);
                                iv_avatar.setImageBitmap(bitmap);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyAccountActivity.this, "compress fail", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case REQUEST_UNIVERSITY:
                // The editor returns its text as "editorData"; an empty or missing value clears
                // the field.
                String value = data.getStringExtra("editorData");
                if (!TextUtil.isEmpty(value)) {
                    tv_biye_yuanxiao.setText(value);
                } else {
                    tv_biye_yuanxiao.setText("");
                }
                break;
            case REQUEST_PROFESSIONAL:
                String profession = data.getStringExtra("editorData");
                if (!TextUtil.isEmpty(profession)) {
                    tv_professional.setText(profession);
                } else {
                    tv_professional.setText("");
                }
                break;
            case REQUEST_XUELI:
                // The degree picker returns a label, and xw is derived from it so that save sends
                // the matching code.
                String degree = data.getStringExtra("degree");
                xw = Dictionary.getXueLiValue(degree);
                tv_xueli.setText(degree);
                break;
            case REQUSET_EDUCATION_AGE:
                String teachingAge = data.getStringExtra("editorData");
                if (!TextUtil.isEmpty(teachingAge)) {
                    // Kept without the suffix so that the next editor launch can be pre-filled
                    // with a number.
                    tempEducationAge = teachingAge;
                    tv_jiaoling.setText(teachingAge + "年");
                } else {
                    tv_jiaoling.setText("");
                }

                break;
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds; the second decodes with a
     * power-of-two inSampleSize chosen so the longest side comes near 256. Returns null when the
     * file cannot be read.
     */
    private Bitmap getBitmapFromFile(String pathString) {
        Bitmap bitmap = null;
        File file = new File(pathString);
        final int REQUIRED_SIZE = 256;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(file);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();
            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Example: for 1024×768, t = 256/1024 = 0.25, and log(0.25)/log(0.5) = 2, so scale = 4
            // and the result is 256×192. For 3000×2000 the ratio rounds 3.55 to 4, giving scale
            // 16. Images of 256 px or less keep scale 1.
            if (width_tmp > REQUIRED_SIZE || height_tmp > REQUIRED_SIZE) {
                double t = (double) Math.max(height_tmp, width_tmp);
                t = (double) REQUIRED_SIZE / t;
                scale = (int) Math.pow(
                        2.0,
                        (int) Math.round(Math
                                .log(t) / Math.log(0.5d)));
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_biye_yuanxiao:
                intent = new Intent(MyAccountActivity.this, EditorPersonalCenterActivity.class);
                // "beforePageData" pre-fills the editor and "editorTitle" sets its heading; the
                // result comes back under REQUEST_UNIVERSITY.
                intent.putExtra("beforePageData", tv_biye_yuanxiao.getText().toString());
                intent.putExtra("editorTitle", "毕业院校");
                startActivityForResult(intent, REQUEST_UNIVERSITY);
                break;
            case R.id.rl_professional:
                intent = new Intent(MyAccountActivity.this, EditorPersonalCenterActivity.class);
                intent.putExtra("beforePageData", tv_professional.getText().toString());
                intent.putExtra("editorTitle", "所学专业");
                startActivityForResult(intent, REQUEST_PROFESSIONAL);
                break;
            case R.id.rl_degree:
                intent = new Intent(MyAccountActivity.this, Activity_Degree.class);
                // xw may still be null here when the server sent no education.
                intent.putExtra("intent_rl_degree", xw);
                startActivityForResult(intent, REQUEST_XUELI);
                break;
            case R.id.rl_jiaolin:
                intent = new Intent(MyAccountActivity.this, EducationAgeActivity.class);
                // Pre-fill prefers the age edited in this session, then the server value; both are
                // truncated to a whole number, so "4.0" becomes "4".
                if (!TextUtil.isEmpty(tempEducationAge)) {
                    intent.putExtra("beforePageData", Float.valueOf(Float.parseFloat(tempEducationAge)).intValue() + "");
                } else {
                    if (TextUtil.isEmpty(tempEducationAge) && informationEntity != null && informationEntity.getTeachingYear() != null) {
                        intent.putExtra("beforePageData", Float.valueOf(Float.parseFloat(informationEntity.getTeachingYear() + "")).intValue() + "");
                    }
                }
                startActivityForResult(intent, REQUSET_EDUCATION_AGE);
                break;
            case R.id.rl_teaching_experience:
                // Started without a result, so edits made there do not reach this screen's views.
                intent = new Intent(MyAccountActivity.this, ComeUndergoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_teaching_characteristics:
                intent = new Intent(MyAccountActivity.this, Activity_teaching_characteristic.class);
                startActivity(intent);
                break;
            case R.id.rl_teaching_discipline:
                // Also started without a result; the chosen section and subject arrive instead
                // through the PeriodAndSubjectEvent handler below.
                intent = new Intent(MyAccountActivity.this, ActivityPeriod.class);
                intent.putExtra("tempSubject", tempSubject);
                intent.putExtra("tempDegree", tempDegree);
                startActivity(intent);
                break;
            case R.id.btn_save:
                ViewFreezUtil.freez(btn_save);
                UpPersonData();
                break;
        }
    }

    /**
     * Called through EventCenter. The text must be "section subject" separated by a space, because
     * index 1 of the split is read. For example, "初中 语文" sets tempDegree to 初中 and tempSubject to
     * 语文.
     */
    public void onEvent(PeriodAndSubjectEvent event) {
        if (!TextUtil.isEmpty(event.getPeriodAndSubject())) {
            tv_teaching_discipline.setText(event.getPeriodAndSubject());
            tempSubject = tv_teaching_discipline.getText().toString().split(" ")[1];
            tempDegree = tv_teaching_discipline.getText().toString().split(" ")[0];
        }
    }

    /**
     * An empty nickname is ignored, so the current name stays.
     */
    public void onEvent(UpdateNiCheng response) {
        if (!TextUtil.isEmpty(response.getNicheng())) {
            tv_name.setText(response.getNicheng());
        }
    }

    /**
     * 个人资料
     *
     * @param v
     */
    public void onUpdateProfileClick(View v) {
        // Opens Activity_PersonData_New through the base class's skipIntent with request code
        // 1002.
        skipIntent(Activity_PersonData_New.class, null, 1002);
    }

    /**
     * 修改头像
     *
     * @param view
     */

    public void onUpdateAvatarClick(View view) {
        // The keyboard is closed before the picture dialog appears.
        KeyBoardUtils.closeKeybord(this);
        if (mDialog == null) {
            mDialog = new DialogHelper(this);
            mDialog.setOnClickListener(onClickListener);
        }

        mDialog.takePicture();
    }

    /**
     * Handles the dialog's two choices; each one asks for its permissions before launching, and
     * does nothing if they are denied.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_take_pic:
                    // RxPermissions is created on first use and reused for later requests.
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(MyAccountActivity.this);
                    }
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    if (CommonUtils.isExitsSdcard()) {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // The timestamped file name gives each shot its own file.
                                        // imgPath is stored because onActivityResult has no other
                                        // way to find the photo.
                                        cameraFile = new File(new File(basePicPath), System.currentTimeMillis() + ".jpg");
                                        imgPath = cameraFile.getPath();
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            mOutPutFileUri = FileProvider.getUriForFile(MyAccountActivity.this, getPackageName() + ".fileprovider", cameraFile);
                                        } else {
                                            mOutPutFileUri = Uri.fromFile(cameraFile);
                                        }
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                                        startActivityForResult(cameraIntent, REQUEST_CAMERA_WITH_DATA);
                                    } else {
                                        ToastUtil.showShortToast(getResources().getString(R.string.sd_card_does_not_exist));
                                    }

                                }
                            });
                    break;
                case R.id.tv_select_pic_from_album:
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(MyAccountActivity.this);
                    }
                    // With several permissions, RxPermissions emits true only when all of them are
                    // granted.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(MyAccountActivity.this, MultiImageSelectorActivity.class);
                                    // 是否显示调用相机拍照
                                    intent.putExtra("show_camera", false);
                                    // 最大图片选择数量
                                    intent.putExtra("max_select_count", 1);
                                    // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                                    intent.putExtra("select_count_mode", 0);
                                    startActivityForResult(intent, REQUEST_PHOTO_PICKED_WITH_DATA);
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Sends one file as the multipart field "images[0]" to APPFINAL.publicUploadPic through the
     * shared MyApplication.ahc client. If the file is missing, the exception is only printed and
     * the request is still posted.
     */
    private void upPicture(String path) {
        File file = new File(path);
        List<File> listFile = new ArrayList<>();
        listFile.add(file);
        RequestParams params = new RequestParams();
        for (int i = 0; i < listFile.size(); i++) {
            try {
                params.put("images[" + i + "]", listFile.get(i));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        SysooLin.i("批量上传照片:" + APPFINAL.publicUploadPic + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.publicUploadPic, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e(TAG, response.toString());
                BaseDataEntity model = JSON.parseObject(response.toString(), BaseDataEntity.class);
                // Code 1 marks success, and the response's "data" string is passed on to
                // updateAvatar. Any other code shows the server's message.
                if (model.getCode() == 1) {
                    Log.e(TAG, response.toString());
                    if (!TextUtil.isEmpty(response.optString("data"))) {
                        updateAvatar(response.optString("data"));
                    }
                } else {
                    Log.e(TAG, response.toString());
                    showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable
                    throwable, JSONObject errorResponse) {

                // Any transport or HTTP failure shows one generic network-error toast.
                Toast.makeText(MyAccountActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs the loaded profile for the teacher id, and returns silently without it. On success, a
     * PrepatationEvent with userInfoChanged set is posted so that other EventCenter subscribers
     * can refresh.
     */
    private void updateAvatar(final String originalPic) {

        if (informationEntity == null) {
            return;
        }
        PostTeacherAavatar teacherAavatar = new PostTeacherAavatar(informationEntity.getId(), originalPic);
        RetrofitManager.talretixService().avatar(teacherAavatar).compose(RxUtil.<BaseResponseModel>rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel model) {
                PrepatationEvent event = new PrepatationEvent();
                event.userInfoChanged = true;
                EventCenter.getInstance().post(event);
                Toast.makeText(MyAccountActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(MyAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
