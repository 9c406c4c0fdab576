/*
 * Shows and edits a teacher's profile: name, sex, birthday, address, signature, self-description
 * and photo count. initView loads the profile from the server using the user name stored in MMKV,
 * keeps it in informationEntity and copies its non-empty fields into the views. Row taps open a
 * date picker or child screens whose results come back through onActivityResult and overwrite the
 * matching TextView. A save (rl_edit) reads the views back into a PostModifyTeacherPersonalCenter,
 * posts it, broadcasts the new name through EventCenter and closes the screen. A save does nothing
 * until informationEntity has been loaded.
 */
package com.talretix.preparationtools.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PostModifyTeacherPersonalCenter;
import com.talretix.preparationtools.entity.TeacherInformationEntity;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.UpdateAlbumEvent;
import com.talretix.preparationtools.event.UpdateNiCheng;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * The screen listens to the sex RadioGroup itself; row clicks arrive through onClick, which
 * Control wires to this object.
 */
public class Activity_PersonData_New extends com.talretix.preparationtools.activity.BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * RERUEST_ALBUM has no case there.
     */
    private static final int RERUEST_PROVINCE = 201;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private static final int RERUEST_INTRODUCE_MYSELF = 3025;
    private static final int RERUEST_TEDIAN = 3026;
    private static final int RERUEST_JINGLI = 3027;
    private static final int RERUEST_ALBUM = 3028;
    private static final int REQUEST_ADDRESS = 6;
    DatePickerDialog datePicker;
    String nicheng;
    String sex;
    String phone;
    String email;
    String bithday;
    String name;
    Integer sexint;
    String address;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.tv_juzhudi)
    TextView tv_juzhudi;
    @BindView(R.id.tv_cheshengriqi)
    TextView tv_cheshengriqi;
    @BindView(R.id.tv_tedian_title)
    TextView tv_tedian_title;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.tv_yonghuming)
    TextView tv_yonghuming;
    @BindView(R.id.tv_description_me)
    TextView tv_description_me;
    @BindView(R.id.tv_tedian)
    TextView tv_tedian;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.rl_xingbie)
    RelativeLayout rl_xingbie;
    @BindView(R.id.rl_yonghuming)
    RelativeLayout rl_yonghuming;
    @BindView(R.id.rl_signature_of_personality)
    RelativeLayout rl_signature_of_personality;
    @BindView(R.id.rl_juzhudi)
    RelativeLayout rl_juzhudi;
    @BindView(R.id.rl_jiaoxuetedian)
    RelativeLayout rl_jiaoxuetedian;
    @BindView(R.id.rl_chushengriqi)
    RelativeLayout rl_chushengriqi;
    @BindView(R.id.btn_backpersondata)
    ImageButton btn_backpersondata;
    @BindView(R.id.textView3)
    TextView textView3;

    @BindView(R.id.rl_description_me)
    RelativeLayout rl_description_me;
    PreparationModel2 model = new PreparationModel2(1);
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.tv_signature_of_personality)
    TextView tv_signature_of_personality;
    /**
     * Last photo count copied from the server profile by showTeacherInfo.
     */
    private Integer tempPhotoSize;
    //获取当前系统时间
    private Calendar calendar;
    /**
     * Profile from the last successful query; null until the first response arrives, and both the
     * date picker and UpPersonData check it.
     */
    TeacherInformationEntity informationEntity;


    /**
     * Hides the keyboard before finishing so it does not stay up over the previous screen.
     */
    @OnClick(R.id.btn_backpersondata)
    public void back() {
        closekey();
        finish();
    }

    /**
     * Handles taps on the edit button, the address row and the birthday row; the other rows go
     * through onClick.
     */
    public void onEdit(View v) {
        switch (v.getId()) {
            case R.id.rl_edit:
                toggleEditModel();
                break;
            case R.id.rl_juzhudi:
                // The current address is passed along so the province screen can start from it;
                // the choice returns under REQUEST_ADDRESS.
                Intent intent = new Intent(this, Activity_Province.class);
                intent.putExtra("address", tv_juzhudi.getText().toString());
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.rl_chushengriqi:
                // The picker opens on the stored birthday when it contains a dash, otherwise on
                // today's date.
                int year;
                int monthOfYear;
                int dayOfMonth;
                if (informationEntity != null) {
                    if (TextUtil.isEmpty(informationEntity.getBirthday()) || !informationEntity.getBirthday().contains("-")) {
                        Time t = new Time();
                        t.setToNow(); // 取得系统时间。
                        year = t.year;
                        monthOfYear = t.month;  //从0开始
                        dayOfMonth = t.monthDay;
                    } else {
                        // Example: if the formatted value is "1985-07-14", the parts give year
                        // 1985, month 7 - 1 = 6 and day 14.
                        String replace = DateTimeFormatUtil.getDefault(informationEntity.getBirthday(), "yyyy-MM-dd");
                        String[] split = replace.split("-");
                        year = Integer.parseInt(split[0]);
                        monthOfYear = Integer.parseInt(split[1]) - 1;  //从0开始
                        dayOfMonth = Integer.parseInt(split[2]);
                    }

                } else {
                    Time t = new Time();
                    t.setToNow(); // 取得系统时间。
                    year = t.year;
                    monthOfYear = t.month;    //从0开始
                    dayOfMonth = t.monthDay;
                }
                Date currentTime = new Date();
                MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this, onDateSetListener1, year, monthOfYear, dayOfMonth);
                // Capping at the current instant keeps future days out of the picker; onDateSet
                // also rejects them.
                datePickerDialog.getDatePicker().setMaxDate(currentTime.getTime());
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any ID other than rb_man, including -1 when the group is cleared, counts as woman and
        // stores 0.
        switch (checkedId) {
            case R.id.rb_man:
                sexint = 1;
                showManIcon(rb_man, true);
                showWoManIcon(rb_woman, false);
                break;
            default:
                showWoManIcon(rb_woman, true);
                showManIcon(rb_man, false);
                sexint = 0;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_jiaoxuetedian:
                // The photo screen's result is not read in onActivityResult; the count refreshes
                // only when onEvent receives an UpdateAlbumEvent.
                Intent intent=new Intent(this,MyPhotoActivity.class);
                startActivityForResult(intent, RERUEST_ALBUM);
                break;

            case R.id.rl_description_me:
                Intent intent_mine = new Intent(this, EditorPersonalDataActivity.class);
                intent_mine.putExtra("editorTitle", "自我描述");
                intent_mine.putExtra("beforePageData", tv_description_me.getText().toString());
                startActivityForResult(intent_mine, RERUEST_JINGLI);
                break;
            case R.id.rl_signature_of_personality:
                Intent intent_signature = new Intent(this, SignatureOfPersonalityActivity.class);
                intent_signature.putExtra("editorTitle", "个性签名");
                intent_signature.putExtra("beforePageData", tv_signature_of_personality.getText().toString());
                startActivityForResult(intent_signature, RERUEST_INTRODUCE_MYSELF);
                break;
        }
    }

    private void toggleEditModel() {
        // Trimming first means the name check and the saved name both ignore leading and trailing
        // spaces.
        et_username.setText(et_username.getText().toString().trim());
        closekey();
        UpPersonData();
    }

    //日期选择
    DatePickerDialog.OnDateSetListener onDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // calendarPass keeps the current time of day, so today's date is not after now and
            // passes; only later days return silently.
            Calendar calendarPass = Calendar.getInstance();
            calendarPass.set(year, monthOfYear, dayOfMonth);
            if (calendarPass.after(Calendar.getInstance())) return;
            // Month and day are zero-padded by hand; monthOfYear < 9 means the shown month is one
            // digit. Example: (1990, 2, 5) gives "1990-03-05" and (1990, 10, 25) gives
            // "1990-11-25".
            if (monthOfYear < 9 && dayOfMonth < 10) {
                tv_cheshengriqi.setText(year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + (dayOfMonth));
            } else if (monthOfYear < 9 && dayOfMonth >= 10) {
                tv_cheshengriqi.setText(year + "-" + "0" + (monthOfYear + 1) + "-" + (dayOfMonth));
            } else if (monthOfYear >= 9 && dayOfMonth < 10) {
                tv_cheshengriqi.setText(year + "-" + (monthOfYear + 1) + "-" + "0" + (dayOfMonth));
            } else {
                tv_cheshengriqi.setText(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
            }
        }
    };

    @Override
    public void initUtils() {

    }


    /**
     * Re-queries the whole profile, which refreshes every field, photo count included.
     */
    public void onEvent(UpdateAlbumEvent event) {
        if (event!=null&&event.isUpdate()) {
            getNewUserData();
        }
    }

    @Override
    public void initView() {
        // The three labels are aligned the same way so the rows line up.
        Util.textAlignment(textView3, textView3.getText().toString(), 1, 3);
        Util.textAlignment(textView4, textView4.getText().toString(), 1, 3);
        Util.textAlignment(tv_tedian_title, tv_tedian_title.getText().toString(), 1, 3);
        // Registration must be paired with the unregister in onDestroy or EventCenter keeps a
        // reference to the finished screen.
        EventCenter.getInstance().register(this);
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);


        calendar = Calendar.getInstance();
        // The query is asynchronous, so fields fill in only after the response; Control runs first
        // in practice.
        getNewUserData();
        Control();
    }

    private DialogHelper dialogHelper;

    @Override
    public void Control() {
        // Listeners are attached after the layout is bound; rl_xingbie and rl_yonghuming have no
        // case in onClick.
        rg_sex.setOnCheckedChangeListener(this);
        rl_xingbie.setOnClickListener(this);
        rl_yonghuming.setOnClickListener(this);
        rl_signature_of_personality.setOnClickListener(this);
        rl_jiaoxuetedian.setOnClickListener(this);
        rl_description_me.setOnClickListener(this);

    }


    @Override
    public void setContentView() {
        // ButterKnife.bind must follow setContentView because the binding looks views up in the
        // window's decor view.
        setContentView(R.layout.activity_persondata);
        ButterKnife.bind(this);
    }

    private void getNewUserData() {
        // The stored user name is the only key sent to the profile query.
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        RetrofitManager.talretixService().searchteacherpersonalcenter(userName).compose(RxUtil.rxSchedulerHelper()).subscribe(
                new BaseObserver<TeacherInformationEntity>() {
                    @Override
                    public void success(BaseResponseModel<TeacherInformationEntity> model) {
                        // showTeacherInfo runs on the result of rxSchedulerHelper, so views are
                        // updated from the callback.
                        informationEntity = model.data;
                        showTeacherInfo();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On failure informationEntity keeps its previous value, so a save still
                        // needs an earlier successful load.
                        showToast("查询失败");
                    }
                });

    }

    private boolean isshowdate;

    /**
     * Tracks whether a picker is showing through isshowdate and keeps the soft keyboard hidden
     * while it is open.
     */
    class MyDatePickerDialog extends DatePickerDialog {


        public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
            super(context, listener, year, month, day);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // isshowdate is set before the dialog is built and cleared in onStop when it leaves
            // the screen.
            isshowdate = true;
            super.onCreate(savedInstanceState);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        @Override
        protected void onStop() {
            isshowdate = false;
            super.onStop();
        }
    }

    private void showTeacherInfo() {
        // Only non-empty server values overwrite a view; empty ones leave the layout's current
        // text in place.
        if (informationEntity == null) return;

        if (!TextUtil.isEmpty(informationEntity.getTeacherName())) {
            tv_yonghuming.setText(informationEntity.getTeacherName());
            et_username.setText(informationEntity.getTeacherName());
            et_username.setSelection(informationEntity.getTeacherName().length());
        }
        if (informationEntity.getSex() != null) {
            // sexint is seeded from the server so a save without touching the radio group still
            // sends a sex value.
            sexint = informationEntity.getSex();
            // 0 selects woman; any other non-null value selects man.
            if (informationEntity.getSex() == 0) {
                rb_woman.setChecked(true);
                showManIcon(rb_man, false);
                showWoManIcon(rb_woman, true);
            } else {
                rb_man.setChecked(true);
                showManIcon(rb_man, true);
                showWoManIcon(rb_woman, false);
            }
        }
        if (!TextUtil.isEmpty(informationEntity.getSignature())) {
            tv_signature_of_personality.setText(informationEntity.getSignature());
        }
        if (informationEntity.getPhotoSize() != null) {
            // The count is shown with the unit 张, e.g. 12 becomes "12张".
            tempPhotoSize = informationEntity.getPhotoSize();
            tv_tedian.setText(informationEntity.getPhotoSize() + "张");
        }
        if (!TextUtil.isEmpty(informationEntity.getIntroduction())) {
            tv_description_me.setText(informationEntity.getIntroduction());
        }
        if (!TextUtil.isEmpty(informationEntity.getBirthday())) {
            tv_cheshengriqi.setText(informationEntity.getBirthday());
        }
        if (!TextUtil.isEmpty(informationEntity.getAddress())) {
            tv_juzhudi.setText(informationEntity.getAddress());
        }

    }

    //设置标签是否显示图标
    public void showManIcon(RadioButton mrb, boolean showIcon) {
        //选中的图标
        Drawable selected = getResources().getDrawable(R.drawable.icon_selected_man);
        //未选中的图标
        Drawable unselected = getResources().getDrawable(R.drawable.icon_unselected_man);

        // Both drawables are loaded on every call even though only one is used; rb_woman is
        // handled the same way below.
        if (showIcon) {
            // 这一步必须要做,否则不会显示.
            selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
            mrb.setCompoundDrawables(selected, null, null, null);
        } else {
            // 这一步必须要做,否则不会显示.
            unselected.setBounds(0, 0, unselected.getMinimumWidth(), unselected.getMinimumHeight());
            mrb.setCompoundDrawables(unselected, null, null, null);
        }
    }

    //设置标签是否显示图标
    public void showWoManIcon(RadioButton mrb, boolean showIcon) {
        //选中的图标
        Drawable selected = getResources().getDrawable(R.drawable.icon_selected_woman);
        //未选中的图标
        Drawable unselected = getResources().getDrawable(R.drawable.icon_unselected_woman);

        if (showIcon) {
            // 这一步必须要做,否则不会显示.
            selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
            mrb.setCompoundDrawables(selected, null, null, null);
        } else {
            // 这一步必须要做,否则不会显示.
            unselected.setBounds(0, 0, unselected.getMinimumWidth(), unselected.getMinimumHeight());
            mrb.setCompoundDrawables(unselected, null, null, null);
        }
    }

    private void UpPersonData() {
        // Each guard returns without a message, so a missing profile, id or name makes the save do
        // nothing.
        if (informationEntity == null) return;

        PostModifyTeacherPersonalCenter modifyTeacherPersonalCenter = new PostModifyTeacherPersonalCenter();

        if (TextUtil.isEmpty(informationEntity.getId())) return;
        modifyTeacherPersonalCenter.setId(informationEntity.getId());

        // The name must be non-empty after toggleEditModel trimmed it.
        if (TextUtil.isEmpty(et_username.getText().toString())) return;
        modifyTeacherPersonalCenter.setName(et_username.getText().toString());

        // sexint becomes "0" or "1" as a string in the request.
        if (sexint != null) {
            modifyTeacherPersonalCenter.setSex(String.valueOf(sexint));
        }
        // Optional fields are set only when their TextView is non-empty, so a field cleared in a
        // child editor is left out of the request instead of being sent empty.
        if (!TextUtil.isEmpty(tv_cheshengriqi.getText().toString())) {
            modifyTeacherPersonalCenter.setBirthday(tv_cheshengriqi.getText().toString());
        }

        if (!TextUtil.isEmpty(tv_juzhudi.getText().toString())) {
            modifyTeacherPersonalCenter.setAddress(tv_juzhudi.getText().toString());
        }

        if (!TextUtil.isEmpty(tv_signature_of_personality.getText().toString())) {
            modifyTeacherPersonalCenter.setSignature(tv_signature_of_personality.getText().toString());
        }

        if (!TextUtil.isEmpty(tv_description_me.getText().toString())) {
            modifyTeacherPersonalCenter.setIntroduction(tv_description_me.getText().toString());
        }

        // Posts the request asynchronously; the screen stays open until the response arrives.
        RetrofitManager.talretixService().modifyTeacherPersonalCenter(modifyTeacherPersonalCenter).compose(RxUtil.rxSchedulerHelper()).subscribe
                (new BaseObserver() {
                    @Override
                    public void success(BaseResponseModel model) {
                        ToastUtil.showShortToast("保存成功");
                        // The new name is broadcast so other screens registered with EventCenter
                        // can update their copy.
                        UpdateNiCheng updateNiCheng = new UpdateNiCheng();
                        updateNiCheng.setNicheng(et_username.getText().toString());
                        EventCenter.getInstance().post(updateNiCheng);
                        // The screen closes only on success; on failure the edits stay on screen
                        // with the server's message.
                        finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave every field unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {

            case REQUEST_ADDRESS:
                // data must be non-null here, as every case below reads from it.
                String address = data.getStringExtra("address");
                tv_juzhudi.setText(address);
                break;
            case RERUEST_INTRODUCE_MYSELF:
                String editorData_signature = data.getStringExtra("editorData");
                // An empty or missing editor result clears the field rather than keeping the old
                // text.
                if (!TextUtil.isEmpty(editorData_signature)) {
                    tv_signature_of_personality.setText(editorData_signature);
                } else {
                    tv_signature_of_personality.setText("");
                }
                break;
            // Editor results for the photo-count text land here under RERUEST_TEDIAN.
            case RERUEST_TEDIAN:
                String editorData = data.getStringExtra("editorData");
                if (!TextUtil.isEmpty(editorData)) {
                    tv_tedian.setText(editorData);

                } else {
                    tv_tedian.setText("");
                }
                break;
            case RERUEST_JINGLI:
                String editorData_jingli = data.getStringExtra("editorData");
                if (!TextUtil.isEmpty(editorData_jingli)) {
                    tv_description_me.setText(editorData_jingli);
                } else {
                    tv_description_me.setText("");
                }
                break;
            case RERUEST_PROVINCE:

                break;
        }
    }

    @Override
    public void closekey() {
        InputMethodManager imm;

        // peekDecorView returns null before the window is built, and then there is no keyboard to
        // hide.
        View v = getWindow().peekDecorView();

        if (null != v) {
            // 隐藏输入法键盘
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardUtils.closeKeybord(this);
        // Pairs with the register in initView so events stop reaching this screen after it is
        // destroyed.
        EventCenter.getInstance().unregister(this);
    }

}
