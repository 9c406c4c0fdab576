/*
 * A full-screen filter popup that pairs a left list of class categories with a middle list of
 * class names loaded from the server. The left entries are administrative classes, teaching
 * classes and, unless isOnlineMarkinge is 1, an unassigned entry. Tapping a left entry goes
 * through updateByXueDuan: the unassigned entry reports nulls and closes the popup, while the
 * other entries call getNetDataClassInfoV2 to fetch, list, highlight and report one class through
 * SelectInfoCallBack. requestSeq is shared by every request so a late response from an older
 * request is dropped. When status is 4, no request is made and the middle list holds only "全部".
 * The middle-list click handler calls the listener without a null check, so
 * setmSelectCallBackLisenner must be called before rows can be tapped.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyNewsLeftShaiXuanAdapter;
import com.talretix.preparationtools.adapter.MyNewsMiddleShaiXuanAdapter;
import com.talretix.preparationtools.mvp.model.MyCorrectResourceModel;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.SchoolInterestClassBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class Select_ClassListBySchool_FilterPop {
    private String nianji;

    MyNewsLeftShaiXuanAdapter leftShaiXuanAdapter;
    MyNewsMiddleShaiXuanAdapter middleShaiXuanAdapter;

    public SupportPopupWindow popupWindow;
    private View view;
    public Context mContext;
    /**
     * Left index of the latest load: 0 reads classGroupList and any other value reads
     * schoolInterestClassBeandataList. It is passed back in callbacks.
     */
    private int Type;
    /**
     * Each response compares its captured number with this value, so raising it cancels every
     * request still pending.
     */
    private int requestSeq;//当前请求序号
    private View drownView;

    private SelectInfoCallBack mSelectCallBackLisenner;   //选择回调接口

    private ListView lv_left;
    private ListView lv_middle;
    LinearLayout ll_shaixuan;    //筛选标志

    /**
     * Left rows by index: 0 administrative, 1 teaching, 2 unassigned (present only when
     * isOnlineMarkinge is not 1).
     */
    List<String> classList = new ArrayList<>();
    /**
     * The same list instance backs the middle adapter, so it is cleared and refilled rather than
     * replaced, followed by a notify.
     */
    List<String> classInfoList = new ArrayList<>();//总班级数据
    private Animation myAnimation;

    /**
     * Set through setType; the value 4 suppresses all loading and shows a single "全部" row instead.
     */
    public int status = 0;

    /**
     * Last successful teaching-class response; its indices line up with classInfoList rows, and it
     * is set to null on failure.
     */
    private List<SchoolInterestClassBean> schoolInterestClassBeandataList;//教学班


    public interface SelectInfoCallBack {
        void selectDataV2(ClassGroupStuEvaluateBean.ClassGroupListBean classGroupListBean, SchoolInterestClassBean schoolInterestClassBean, int Type);
    }

    private String schoolId;
    private String userName;

    /**
     * Last successful administrative-class response, indexed like classInfoList rows; set to null
     * on failure.
     */
    private List<ClassGroupStuEvaluateBean.ClassGroupListBean> classGroupList;//行政班级

    private int isOnlineMarkinge;//是否是线上教研 1是线上教研

    /**
     * Builds the window, lists and listeners at once; nothing is shown or loaded until a selection
     * or setNianJi is called.
     */
    public Select_ClassListBySchool_FilterPop(final Context context, View drownView, String schoolId, String userName,int isOnlineMarkinge) {
        this.mContext = context;
        this.drownView = drownView;
        this.schoolId = schoolId;
        this.userName = userName;
        this.isOnlineMarkinge = isOnlineMarkinge;
        init();
    }

    private void initPopupWown() {

        view = LayoutInflater.from(mContext).inflate(R.layout.subject_grade_filter_layout_, null, false);

        // The window fills the screen, and the mask view inside it closes the window when tapped.
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        //遮罩
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener((v) ->{popupWindow.dismiss();}
        );

        popupWindow.setFocusable(true);//使popupwindow获得焦点
        // A background drawable is set together with outside-touchable so that touches outside the
        // content can dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);

        findViews(view);

    }

    private void findViews(View view) {
        lv_left = view.findViewById(R.id.lv_left);
        lv_middle = view.findViewById(R.id.lv_middle);
        lv_middle.setVisibility(View.VISIBLE);

        ll_shaixuan = this.view.findViewById(R.id.ll_shaixuan);
        ll_shaixuan.setVisibility(View.VISIBLE);
    }

    /**
     * The views must exist before initAdapter attaches adapters to lv_left and lv_middle, so the
     * popup is built first.
     */
    private void init() {
        initPopupWown();
        initData();
        initAdapter();
        initCrol();
    }


    private void initData() {
        classList.add("行政班级");
        classList.add("教学班级");
        if (isOnlineMarkinge != 1){
            classList.add("未分班");
        }

    }

    private void initAdapter() {
        leftShaiXuanAdapter = new MyNewsLeftShaiXuanAdapter(mContext, classList);
        middleShaiXuanAdapter = new MyNewsMiddleShaiXuanAdapter(mContext, classInfoList);
        lv_left.setAdapter(leftShaiXuanAdapter);
        lv_middle.setAdapter(middleShaiXuanAdapter);

    }

    private void initCrol() {

        lv_left.setOnItemClickListener((adapterView, view, i, l) -> {
            updateByXueDuan(i, null);
        });

        lv_middle.setOnItemClickListener((adapterView, view, i, l) -> {
            // When status is 4 the first row is "全部" and the tap is ignored.
            if (!classInfoList.get(0).equals("全部")) {
                if (Type == 0) {
                    if (classGroupList != null && classGroupList.size() > 0) {
                        // Row i indexes the stored response directly. After an empty or failed
                        // load the guard skips the callback, but the placeholder row is still
                        // highlighted below.
                        mSelectCallBackLisenner.selectDataV2(classGroupList.get(i), null, Type);
                    }
                } else {
                    if (schoolInterestClassBeandataList != null && schoolInterestClassBeandataList.size() > 0) {
                        mSelectCallBackLisenner.selectDataV2(null, schoolInterestClassBeandataList.get(i), Type);
                    }
                }
                middleShaiXuanAdapter.updateTvColor(i);
            }

        });
    }


    /**
     * The left row is highlighted first, then index 2 is handled locally and any other index
     * starts a load. classGroupId, when given, picks which loaded class is preselected.
     */
    public void updateByXueDuan(int i, String classGroupId) {
        if (leftShaiXuanAdapter != null) {
            leftShaiXuanAdapter.updateTvColor(i);
        }
        if (i == 2) {//未分班
            // Bumping the number here stops an earlier class request from refilling the list after
            // unassigned is chosen.
            requestSeq++;
            if (mSelectCallBackLisenner != null) {
                mSelectCallBackLisenner.selectDataV2(null, null, 2);
            }
            if (classInfoList != null && classInfoList.size() > 0) {
                classInfoList.clear();
                middleShaiXuanAdapter.notifyDataSetChanged();
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else {
            getNetDataClassInfoV2(i, classGroupId);
        }

    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Example: with requestSeq at 3, this call captures seq 4. A reply that still arrives for the
     * call that captured 3 then sees 3 != 4 and returns without touching the lists.
     */
    public void getNetDataClassInfoV2(int i, String classGroupId) {
        Type = i;
        final int seq = ++requestSeq;
        MyCorrectResourceModel model = new MyCorrectResourceModel();
        // The middle list is emptied before the request, so it stays blank (or shows only "全部")
        // until the response arrives.
        classInfoList.clear();
        if (status == 4) {
            classInfoList.add("全部");
        }
        middleShaiXuanAdapter.notifyDataSetChanged();
        if (i == 0) {//行政班级
            if (status != 4) {
                // nianji comes from setNianJi and is sent unchanged, even if it is still null.
                model.getClassGroupStuEvaluate(schoolId, userName, nianji).subscribe(new BaseObserver<ClassGroupStuEvaluateBean>() {
                    @Override
                    public void success(BaseResponseModel<ClassGroupStuEvaluateBean> model) {
                        if (seq != requestSeq) {
                            return;
                        }
                        classGroupList = model.data.getClassGroupList();
                        if (classGroupList != null && classGroupList.size() > 0) {
                            // Example: ids [a, b, c] with classGroupId b highlights row 1 and
                            // reports b. With no match or an empty id, row 0 and the first class
                            // are used.
                            int jiaoyanIndex = 0;
                            boolean isHave = false;
                            ClassGroupStuEvaluateBean.ClassGroupListBean classGroupListBean = classGroupList.get(0);
                            for (int k = 0; k < classGroupList.size(); k++) {
                                // isHave keeps the first match if ids repeat; every class name is
                                // still appended.
                                if (!isHave && !TextUtil.isEmpty(classGroupId) && classGroupList.get(k).getClassGroupId().equals(classGroupId)) {
                                    jiaoyanIndex = k;
                                    isHave = true;
                                    classGroupListBean = classGroupList.get(k);
                                }
                                classInfoList.add(classGroupList.get(k).getClassGroupName());

                            }

                            middleShaiXuanAdapter.updateTvColor(jiaoyanIndex);
                            if (mSelectCallBackLisenner != null) {
                                mSelectCallBackLisenner.selectDataV2(classGroupListBean, null, Type);
                            }

                        } else {
                            emptyClassUi();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Clearing the stored list stops middle-row taps from reading data left
                        // over from an earlier load.
                        classGroupList = null;
                        emptyClassUi();
                    }
                });
            } else {
                // With status 4 nothing is fetched, and the listener is told that no class is
                // chosen.
                if (mSelectCallBackLisenner != null) {
                    mSelectCallBackLisenner.selectDataV2(null, null, Type);
                }
            }
        } else {//教学班级
            if (status != 4) {
                model.findSchoolInterestClassV2(schoolId, userName, nianji).subscribe(new BaseObserver<List<SchoolInterestClassBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<SchoolInterestClassBean>> model) {
                        if (seq != requestSeq) {
                            return;
                        }
                        schoolInterestClassBeandataList = model.data;
                        if (schoolInterestClassBeandataList != null && schoolInterestClassBeandataList.size() > 0) {
                            int jiaoyanIndex = 0;
                            boolean isHave = false;
                            SchoolInterestClassBean schoolInterestClassBean = schoolInterestClassBeandataList.get(0);
                            for (int k = 0; k < schoolInterestClassBeandataList.size(); k++) {
                                classInfoList.add(schoolInterestClassBeandataList.get(k).getClassName());
                                // Matching uses getClassId, whereas the administrative branch
                                // matches on getClassGroupId.
                                if (!isHave && !TextUtil.isEmpty(classGroupId) && schoolInterestClassBeandataList.get(k).getClassId().equals(classGroupId)) {
                                    jiaoyanIndex = k;
                                    isHave = true;
                                    schoolInterestClassBean = schoolInterestClassBeandataList.get(k);
                                }
                            }

                            if (mSelectCallBackLisenner != null) {
                                mSelectCallBackLisenner.selectDataV2(null, schoolInterestClassBean, Type);
                            }
                            middleShaiXuanAdapter.updateTvColor(jiaoyanIndex);
                        } else {
                            emptyClassUi();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (seq != requestSeq) {
                            return;
                        }
                        schoolInterestClassBeandataList = null;
                        emptyClassUi();
                    }
                });
            } else {
                if (mSelectCallBackLisenner != null) {
                    mSelectCallBackLisenner.selectDataV2(null, null, Type);
                }
            }

        }
    }

    /**
     * 刷新adapter加载空的班级ui
     */
    private void emptyClassUi() {
        classInfoList.add("暂无班级");
        if (mSelectCallBackLisenner != null) {
            mSelectCallBackLisenner.selectDataV2(null, null, Type);
        }
        middleShaiXuanAdapter.updateTvColor(0);
    }


    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;

    }

    /**
     * nianji must be stored before the load, because getNetDataClassInfoV2 reads it for both
     * request kinds.
     */
    public void setNianJi(String nianji, String classGroupId,int i) {
        this.nianji = nianji;
        updateByXueDuan(i, classGroupId);
    }

    /**
     * Resets both highlights and the middle rows to their state for the new status, but starts no
     * load and leaves Type unchanged.
     */
    public void setType(int status) {
        this.status = status;
        leftShaiXuanAdapter.updateTvColor(0);
        classInfoList.clear();
        if (this.status == 4) {
            classInfoList.add("全部");
        }
        middleShaiXuanAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或者隐藏筛选框
     *
     */
    public void showOrDisPop(int i) {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (drownView != null) {
                // 弹出位置在按钮下面
                popupWindow.showAsDropDown(drownView);
                popupWindow.update();
                if (myAnimation == null) {
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }
                lv_left.startAnimation(myAnimation);
            }
        }
    }

    /**
     * 显示或者隐藏筛选框,选中未分班时清空班级列表
     */
    public void showOrDisPopNoNet(int i) {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (drownView != null) {
                // 弹出位置在按钮下面

                popupWindow.showAsDropDown(drownView);

                popupWindow.update();
                if (myAnimation == null) {
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }
                if (i == 2 && classInfoList.size() > 0) {
                    classInfoList.clear();
                    if (middleShaiXuanAdapter != null) {
                        middleShaiXuanAdapter.notifyDataSetChanged();
                    }
                }
                lv_left.startAnimation(myAnimation);
            }
        }
    }

}
