/*
 * Runs the four evaluation queries asynchronously through OkhttpRequestManager and reports to the
 * callback given at construction. Three queries put their values into the URL path, separated by
 * "/" and ending with the current user name from MyApplication. They send no parameter map and use
 * mode 0. The student query sends a map with mode 2. Every reply parses into OrgListStuBean, and
 * each method reads a different list from its data. A code of 1 with a non-empty list is a
 * success. Anything else goes to getFail with a fixed text, the server's msg, or the transport's
 * error text.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.OrgListStuBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;

import java.util.HashMap;

public class AddZoneOrTargetPresenterImpl implements AddZoneOrTargetPresenter {
    private AddZoneOrTargetPresenter.AddZoneOrTargetPresenterCallBak mAddZoneOrTargetPresenterCallBak;
    private Context mContext;

    public AddZoneOrTargetPresenterImpl(AddZoneOrTargetPresenter.AddZoneOrTargetPresenterCallBak addZoneOrTargetPresenterCallBak, Context context) {
        this.mAddZoneOrTargetPresenterCallBak = addZoneOrTargetPresenterCallBak;
        this.mContext = context;
    }

    @Override
    public void getOrgListStuEvaluate() {
        // The URL is the base path plus "/" and the user name. For example, a base of B and a user
        // u gives B/u.
        OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.TALRETIX_GET_GETORGLISTSTUEVALUATE + "/" + MyApplication.getInstance().getUserName(), 0, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                OrgListStuBean mOrgListStuBean = JSON.parseObject(result.toString(), OrgListStuBean.class);
                if (mOrgListStuBean.code == 1) {
                    // Only orgList is read from this reply. The other lists in the same bean are
                    // ignored.
                    if (!mOrgListStuBean.data.orgList.isEmpty()) {
                        mAddZoneOrTargetPresenterCallBak.getOrgListStuEvaluateSuuccess(mOrgListStuBean.data.orgList);
                    } else {
                        mAddZoneOrTargetPresenterCallBak.getFail("用户没有所在的教学点");
                    }
                } else {
                    // This bean carries its server text in msg, not in the message field that the
                    // zone presenter reads.
                    mAddZoneOrTargetPresenterCallBak.getFail(mOrgListStuBean.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mAddZoneOrTargetPresenterCallBak.getFail(errorMsg);

            }
        });
    }

    @Override
    public void getClassGroupStuEvaluate(String mOrganizaid) {
        // The path holds the organization id and then the user name. For example, an organization
        // 7 and a user u give base/7/u.
        OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.TALRETIX_GET_GETCLASSGROUPSTUEVALUATE + "/" + mOrganizaid + "/" + MyApplication.getInstance().getUserName(), 0, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                OrgListStuBean mClassGroupStuBean = JSON.parseObject(result.toString(), OrgListStuBean.class);
                if (mClassGroupStuBean.code == 1) {
                    if (!mClassGroupStuBean.data.classGroupList.isEmpty()) {
                        mAddZoneOrTargetPresenterCallBak.getClassGroupStuEvaluateSuuccess(mClassGroupStuBean.data.classGroupList);
                    } else {
                        mAddZoneOrTargetPresenterCallBak.getFail("用户没有所在的班级");
                    }
                } else {
                    mAddZoneOrTargetPresenterCallBak.getFail(mClassGroupStuBean.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mAddZoneOrTargetPresenterCallBak.getFail(errorMsg);
            }
        });
    }

    @Override
    public void getStudentStuEvaluate(int manageType, String classGroupUuidErpOrKeChiId) {
        HashMap<String, Object> mParms = new HashMap<>();
        // A manageType of 0 sends the id as classGroupUuidErp, and 1 sends it as
        // erpDaKeBiaoKeCiUuid. Any other value leaves the map empty, so the request goes out with
        // no parameters.
        if (manageType == 0) {//用户组班级
            mParms.put("classGroupUuidErp", classGroupUuidErpOrKeChiId);
        } else if (manageType == 1) {//排课
            mParms.put("erpDaKeBiaoKeCiUuid", classGroupUuidErpOrKeChiId);
        }
        OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.TALRETIX_GET_GETSTUDENTSTUEVALUATE, 2, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                OrgListStuBean mClassGroupStuBean = JSON.parseObject(result.toString(), OrgListStuBean.class);
                if (mClassGroupStuBean.code == 1) {
                    // Only studentList is read here, whichever key was used to make the request.
                    if (!mClassGroupStuBean.data.studentList.isEmpty()) {
                        mAddZoneOrTargetPresenterCallBak.getStudentStuEvaluateSuuccess(mClassGroupStuBean.data.studentList);
                    } else{
                        mAddZoneOrTargetPresenterCallBak.getFail("无学生");
                    }
                } else {
                    mAddZoneOrTargetPresenterCallBak.getFail(mClassGroupStuBean.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mAddZoneOrTargetPresenterCallBak.getFail(errorMsg);
            }
        });
    }

    @Override
    public void getScheduledStuEvaluate(String classGroupUuidErpOrKeChiId) {
        // The id and the user name are added as path segments, in the same way as the class group
        // query.
        OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.TALRETIX_GET_GETSCHEDULEDSTUEVALUATE + "/" + classGroupUuidErpOrKeChiId + "/" + MyApplication.getInstance().getUserName(), 0, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                OrgListStuBean mClassGroupStuBean = JSON.parseObject(result.toString(), OrgListStuBean.class);
                if (mClassGroupStuBean.code == 1) {
                    // An empty scheduledList is reported through getFail, like the other empty
                    // lists, not as an empty success.
                    if (!mClassGroupStuBean.data.scheduledList.isEmpty()) {
                        mAddZoneOrTargetPresenterCallBak.getScheduledStuEvaluateSuucess(mClassGroupStuBean.data.scheduledList);
                    } else {
                        mAddZoneOrTargetPresenterCallBak.getFail("没有课次");
                    }
                } else {
                    mAddZoneOrTargetPresenterCallBak.getFail(mClassGroupStuBean.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mAddZoneOrTargetPresenterCallBak.getFail(errorMsg);
            }
        });
    }
}
