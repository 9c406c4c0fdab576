/*
 * Shows one record that the caller passes as a serialized bean: its title, time, content text and
 * a four-column grid of its attachment images. The "type" extra sets the screen title and decides
 * what the right-hand toolbar text does: type 0 opens a dialog with edit, publish and delete, and
 * any other value opens a delete-only dialog. Publish and delete send requests keyed by the bean's
 * id and finish the screen when the server returns code 1. A successful publish also calls the
 * integral presenter, whose result callbacks are empty.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ClassAssessmentPicDetailTwoAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.KeTangPinLunListBean;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassAttendanceDetailActivity extends BaseToolBarActivity implements AddIntegralPresenter.AddIntefralNetWorkResult {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ClassAssessmentPicDetailTwoAdapter mAdapter;
    private GridLayoutManager layoutManager;
    private ArrayList<PictureLocalAndNetBean> imgAllFileList = new ArrayList<>();

    /**
     * Defaults to 0 when the extra is absent; the list screen always passes 1.
     */
    private int type; // type: 0草稿箱，1发布的，
    private DialogHelper mDialog;
    /**
     * When this is null, initData returns early and leaves the text views, the grid and mAdapter
     * unset.
     */
    private KeTangPinLunListBean.DataBean classAttendanceBean1;
    private String erpDaKeBiaoKeCiUuid;

    private String gradeText;
    private String subjectText;
    private String sectionText;

    /**
     * Holds each student's id followed by a comma, trailing comma included; ids 3 and 8 give
     * "3,8,".
     */
    private String haiZiIds = "";
    /**
     * Holds the attachment file names joined by commas with no trailing comma; ".../a.jpg" and
     * ".../b.png" give "a.jpg,b.png".
     */
    private String imagesStr = "";

    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classattendancedetailactivity);
        ButterKnife.bind(this);

        initData();

    }

    //type: 0草稿箱，1发布的，
    private void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            setTitleText("未发布的评价");
        } else {
            setTitleText("我发布的评价");
        }
        // The extra has to be a serialized DataBean, otherwise this cast throws.
        classAttendanceBean1 = (KeTangPinLunListBean.DataBean) getIntent().getSerializableExtra("classAttendanceBean");
        erpDaKeBiaoKeCiUuid = getIntent().getStringExtra("erpDaKeBiaoKeCiUuid");

        gradeText = getIntent().getStringExtra("gradeText");
        sectionText = getIntent().getStringExtra("sectionText");
        subjectText = getIntent().getStringExtra("subjectText");

        if (classAttendanceBean1 == null) return;

        //有学生时标题前加上第一个学生的姓名，都为空时显示默认标题
        if (!TextUtil.isEmpty(classAttendanceBean1.getBiaoTi())) {
            tv_title.setText(classAttendanceBean1.getBiaoTi());
        }
        // Title rules: with students and a title it shows the first student's name, a space and
        // the title; with students but no title it shows only the name; with no students it shows
        // the title or a fixed default text.
        if (classAttendanceBean1.getStudentList() != null && classAttendanceBean1.getStudentList().size() > 0) {
            if (!TextUtil.isEmpty(classAttendanceBean1.getBiaoTi())) {
                tv_title.setText(classAttendanceBean1.getStudentList().get(0).getHaiZiXingMing() + " " + classAttendanceBean1.getBiaoTi());
            } else {
                tv_title.setText(classAttendanceBean1.getStudentList().get(0).getHaiZiXingMing());
            }
        } else {
            if (!TextUtil.isEmpty(classAttendanceBean1.getBiaoTi())) {
                tv_title.setText(classAttendanceBean1.getBiaoTi());
            } else {
                tv_title.setText("上课内容及表现");
            }
        }
        if (!TextUtil.isEmpty(classAttendanceBean1.getGengXinShiJian())) {
            // Formatting is done by DateTimeFormatUtil.dateToStringTwo; an empty value leaves the
            // view's layout text in place.
            tv_time.setText(DateTimeFormatUtil.dateToStringTwo(classAttendanceBean1.getGengXinShiJian()));
        }
        if (!TextUtil.isEmpty(classAttendanceBean1.getNeiRong())) {
            tv_content.setText(classAttendanceBean1.getNeiRong());
        }

        if (classAttendanceBean1.getFuJianList() != null) {
            List<KeTangPinLunListBean.DataBean.FuJianListBean> fuJianList = classAttendanceBean1.getFuJianList();
            for (int i = 0; i < fuJianList.size(); i++) {
                // Each attachment becomes a grid item built from its url, its id and the flag
                // true.
                imgAllFileList.add(new PictureLocalAndNetBean(fuJianList.get(i).getUrl(), fuJianList.get(i).getId(), true));
                // Only the last entry goes in without a comma; lastIndexOf returns -1 for a url
                // with no "/", so the whole url is used.
                if (i == fuJianList.size() - 1) {
                    imagesStr += fuJianList.get(i).getUrl().substring(fuJianList.get(i).getUrl().lastIndexOf("/") + 1);
                } else {
                    imagesStr += fuJianList.get(i).getUrl().substring(fuJianList.get(i).getUrl().lastIndexOf("/") + 1) + ",";
                }
                Log.e(TAG, "initData: " + imagesStr);
            }
        }

        if (classAttendanceBean1.getStudentList() != null && classAttendanceBean1.getStudentList().size() > 0) {
            for (KeTangPinLunListBean.DataBean.StudentListBean mStudentListBean : classAttendanceBean1.getStudentList()) {
                haiZiIds += mStudentListBean.getHaiZiId() + ",";
            }
        }

        mAdapter = new ClassAssessmentPicDetailTwoAdapter(this, imgAllFileList);
        // Four columns per row; setHasFixedSize tells RecyclerView that changes to the content do
        // not change the grid's own size.
        layoutManager = new GridLayoutManager(this, 4);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(mAdapter);

    }

    @Override
    protected void onRightButtonTextClick(View view) {
        super.onRightButtonTextClick(view);
        // The dialog helper is created on first use and then reused, so the click listener is set
        // only once.
        if (type == 0) {
            if (mDialog == null) {
                mDialog = new DialogHelper(this);
                mDialog.setOnClickListener(onClickListener);
            }
            mDialog.editAttendance();
        } else {
            // Only tv_delete is handled; any other view id in this dialog does nothing.
            DialogHelper.deleteAttendance(this, new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_delete:
                            deleteAssessment();
                            break;
                    }
                }
            });
        }
    }


    /**
     * Serves the type 0 dialog; edit, publish and delete are told apart by the clicked view's id.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_edit:
                    Intent intent = new Intent(ClassAttendanceDetailActivity.this, AddClassAttendanceActivity.class);
                    intent.putExtra("classAttendanceBean", classAttendanceBean1);
                    intent.putExtra("type", 1);
                    intent.putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
                    intent.putExtra("gradeText", gradeText);
                    intent.putExtra("sectionText", sectionText);
                    intent.putExtra("subjectText", subjectText);
                    startActivity(intent);
                    // Finishing removes this screen, so when the add screen closes the user
                    // returns to the screen below it.
                    finish();
                    break;
                case R.id.tv_publish:
                    publishAssessment();
                    break;
                case R.id.tv_delete:
                    deleteAssessment();
                    break;
            }
        }
    };

    //发布课堂评价
    private void publishAssessment() {
        // With an empty id nothing happens and the user sees no message.
        if (!TextUtil.isEmpty(classAttendanceBean1.getId())) {
            showProgress("发布中", false);
            // Adding the char '/' to a String appends that character, so the URL is the base, a
            // slash and the id.
            OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.GET_ADD_CAOGAO_FABU_NOTE + '/' + classAttendanceBean1.getId(), 0, new HashMap<>(), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    dismissProgress();
                    JSONObject mJsonObject = JSONObject.parseObject(result);
                    String code = mJsonObject.getString("code");
                    String msg = mJsonObject.getString("msg");
                    // Here the code is read as a string and compared with "1", while
                    // deleteAssessment compares a numeric code.
                    if (code.equals("1")) {
                        // finish() only asks for the activity to close, so the toast and the
                        // presenter call below still run.
                        finish();
                        showToast("发布成功");
                        //发布完成后，积分加15分
                        if (mAddIntefralPresenterImlp == null) {
                            // This activity serves as both the context and the result listener for
                            // the presenter.
                            mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(ClassAttendanceDetailActivity.this, ClassAttendanceDetailActivity.this);
                        }
                        // Whatever the outcome, AddIntefralSuccess or AddIntefralSuccessFail
                        // receive it, and both are empty.
                        mAddIntefralPresenterImlp.addIntefralNetWork("15", null, null);
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgress();
                    showToast("服务器错误");
                }
            });
        }
    }

    /**
     * 删除课堂评价
     */
    private void deleteAssessment() {
        HashMap<String, Object> params = new HashMap<>();
        // The record id is sent as "classNoteId" with request type 1, unlike the path-based
        // publish request.
        params.put("classNoteId", classAttendanceBean1.getId());
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.POST_DELETE_KETANG_PINGLUN, 1, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                BaseDataEntity mBaseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
                dismissProgress();
                // Code 1 closes the screen after a success toast; any other code shows the
                // server's message and keeps the screen open.
                if (mBaseDataEntity.getCode() == 1) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast(mBaseDataEntity.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgress();
                showToast("服务器错误");
            }
        });
    }

    /**
     * The integral result is not shown to the user.
     */
    @Override
    public void AddIntefralSuccess(String resultString) {
    }

    @Override
    public void AddIntefralSuccessFail(String errorMsg) {
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        // This text is the button whose click is handled by onRightButtonTextClick, which opens
        // the dialog that matches type.
        return R.string.more;
    }

    @Override
    protected int getTitleText() {
        // initData then calls setTitleText with a title chosen from type.
        return R.string.published_classroom_assessment;
    }

}
