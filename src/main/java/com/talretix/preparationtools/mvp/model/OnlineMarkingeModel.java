/*
 * Builds the requests behind online marking: org, class and grade lookups, paper and answer-sheet
 * lists, manual-check lists, analysis reports, analysis export and Excel-to-PDF conversion, spread
 * over the talretix and beike services. Each method returns the service Observable with
 * RxUtil.rxSchedulerHelper applied and keeps no state between calls. Most methods forward their
 * arguments in order. The exceptions normalise input first: they read the signed-in teacher from
 * MMKV for certain paper states, map labels to codes through Dictionary, or pack arguments into
 * request beans whose field names differ from the parameter names.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.entity.PostTeacherExperience;
import com.talretix.preparationtools.mvp.model.bean.ClassSubjectBySchoolBean;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OnlineMarkingeModel {

    public Observable getXiaoQuList(String userRuankuId){
        // This is the same one-entry map request as MyCorrectResourceModel.getXiaoQuList.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("userRuankuId",userRuankuId);
        return RetrofitManager.talretixService().getOrgList(postParam)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getShijuanList(String orgId, String renGong, String professionalId,
                                     String subjectId, String grade, String tongJiType,
                                     int shiJuanZhuangTai, int pageIndex, int pageNo,
                                     String paperName, String classIds, String nianJi,
                                     String userAddress, String btUserName) {
        // All fourteen arguments go to onlineMarkingeList in the same order, with no checks, so
        // nulls and sentinel statuses reach the service exactly as passed.
        return RetrofitManager.talretixService().onlineMarkingeList(orgId,renGong,professionalId,
                subjectId,grade,tongJiType,shiJuanZhuangTai,pageIndex,pageNo,paperName,classIds,nianJi,
                userAddress,btUserName)
                .compose(RxUtil.rxSchedulerHelper());

    }

    public Observable getClassListBySchool(String xiaoQuId, int type, String schoolLevelId){
        // This is the same beike class lookup as MyCorrectResourceModel.getClassListBySchool.
        return RetrofitManager.beikeService().getClassListbysShoolid(xiaoQuId,type,schoolLevelId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable findCenterClassSubjectBySchoolWindowsV3(String moduleType, String orgId, String syllabusVersionCode, String studentClassId){
        // The bean fields do not match the parameter names: moduleType fills manageType,
        // syllabusVersionCode fills userName, and studentClassId fills classId. The service reads
        // the bean fields, not the Java parameter names, so keep this mapping when changing either
        // side.
        ClassSubjectBySchoolBean classSubjectBySchoolBean = new ClassSubjectBySchoolBean();
        classSubjectBySchoolBean.setManageType(moduleType);
        classSubjectBySchoolBean.setOrgId(orgId);
        classSubjectBySchoolBean.setUserName(syllabusVersionCode);
        classSubjectBySchoolBean.setClassId(studentClassId);
        return RetrofitManager.talretixService().findCenterClassSubjectBySchoolWindowsV3(classSubjectBySchoolBean)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getGradeListWindows(String orgId, String userName){
        return RetrofitManager.talretixService().getGradeListWindows(orgId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getGradeListWindowsV2(String orgId, String userName){
        // This differs from getGradeListWindows only in the endpoint called.
        return RetrofitManager.talretixService().getGradeListWindowsV2(orgId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getAnswerSheetPaperList(String orgId, String type, String professionalId, String subjectId, String grade, String paperName, int shiJuanZhuangTai, int yuJuanShiFouPiGai, int shiJuanQueShengZhuangTai, String tongJiType) {
        // The role id and name stay null unless the paper status is 4 or 5. In that case they come
        // from the default MMKV store, falling back to "" when nothing has been saved. For
        // example, status 4 with an empty store sends "" for both, while status 2 sends null.
        String userRoleId = null;
        String userRoleName = null;
        if(shiJuanZhuangTai == 4 || shiJuanZhuangTai == 5){
            userRoleId = MMKV.defaultMMKV().getString("talretix_teacher_id","");
            userRoleName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name","");
        }
        // A value that TextUtil.isEmpty reports as empty is sent as "" instead.
        if(TextUtil.isEmpty(professionalId)){
            professionalId = "";
        }
        if(TextUtil.isEmpty(tongJiType)){
            tongJiType = "";
        }

        // Three other slots get a fixed "". The role id sits just before tongJiType, and the role
        // name comes last.
        return RetrofitManager.talretixService().getAnswerSheetPaperList(orgId,type,professionalId,subjectId,grade,paperName,
                shiJuanZhuangTai,"",yuJuanShiFouPiGai,shiJuanQueShengZhuangTai,"","",userRoleId,tongJiType,userRoleName)
                .compose(RxUtil.rxSchedulerHelper());

    }


    public Observable getShijuanListRenGong(int pageNO, int pageSize, String orgId, String userRuanKuId, String renGong, String subject,
                                            String phaseCode, String gradeCode, String xueDuan, String xueKe,
                                            String nianJi, String tuiJian, String zuoDaZuoDaZhuangTai,
                                            String shiFouPiYue, int shiJuanZhuangTai, String nanDu, String classIds, String searchCondition) {

        // xueDuanStr is filled from the xueKe label via getXueKeValue; an empty or unknown label
        // leaves it null.
        String xueDuanStr = null;
        if(!TextUtil.isEmpty(xueKe)){
            Integer xueKeInt = Dictionary.getXueKeValue(xueKe);
            if(xueKeInt != null){
                xueDuanStr = String.valueOf(xueKeInt);
            }else{
                xueDuanStr = null;
            }
        }

        String nianJiStr = null;
        // nianJi follows the same rule: a known label becomes its number in text, and anything
        // else becomes null.
        if(!TextUtil.isEmpty(nianJi)){
            Integer nianJiInt = Dictionary.getNianJiValue(nianJi);
            if(nianJiInt != null){
                nianJiStr = String.valueOf(nianJiInt);
            }else{
                nianJiStr = null;
            }
        }

        // renGong must be non-null; "2" drops the difficulty filter.
        if(renGong.equals("2")){
            nanDu = null;
        }

        String shiJuanZhuangTaiStr;
        // -2 is the no-status sentinel and becomes null; other values go out as text, so 1 becomes
        // "1".
        if(shiJuanZhuangTai == -2){
            shiJuanZhuangTaiStr = null;
        }else{
            shiJuanZhuangTaiStr = String.valueOf(shiJuanZhuangTai);
        }

        // Compared with MyCorrectResourceModel.getShijuanList, the slot after gradeCode always
        // gets null, and the next slot receives the code mapped from xueKe.
        return RetrofitManager.beikeService().getShiJuanList(pageNO,pageSize,orgId,userRuanKuId,renGong,subject,phaseCode,gradeCode,null,xueDuanStr,
                nianJiStr,tuiJian,zuoDaZuoDaZhuangTai,shiFouPiYue,shiJuanZhuangTaiStr,nanDu,classIds,searchCondition)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getManualCheckPaperList(String classGroupId, String keMu, String userRuanKuId, String classIds, String paperName, int pageIndex, int bkAppteacheWeb,
                                              String orgId, String userAddress, String userQuestionPermissions, String btUserName, String grade, int isQualityInspectionImproveModel) {
        // Thirteen arguments are forwarded in order, with no checks.
        return RetrofitManager.talretixService().getManualCheckPaperList(classGroupId,keMu,userRuanKuId,classIds,paperName,pageIndex,bkAppteacheWeb,orgId,
                userAddress,userQuestionPermissions,btUserName,grade,isQualityInspectionImproveModel)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable findAnalysisList(String type, String grade, String subjectId, String professionalId, String keyValue,
                                       String classIds, String mutilSearch, int isAppClientSearch, int pageIndex,
                                       String bkAppteacheWeb, String appUserName, String userName) {
        // bkAppteacheWeb is a String here, but an int in getManualCheckPaperList.
        return RetrofitManager.talretixService().findAnalysisList(type,grade,subjectId,professionalId,keyValue,classIds,
                mutilSearch,isAppClientSearch,pageIndex,bkAppteacheWeb,appUserName,userName)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getClassGroupStuEvaluate(String classId, String groupId, String year){
        return RetrofitManager.talretixService().getclassgroupstuevaluate(classId,groupId,year)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable searchAnalysisReport(String analysisId, String grade, String subjectId,
                                           String plate, String classIds, int pageIndex, int isOldAndroid,
                                           String userName) {
        return RetrofitManager.talretixService().searchAnalysisReport(analysisId,grade,subjectId,plate,classIds,pageIndex,isOldAndroid,userName)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable exportAnalysis(String orgId, String grade, String subjectId, String professionalId, String examId, String classIds, String userName, boolean onlyShowAnswerSheet) {
        // The bean's field names do not match the values stored in them: professionalId goes into
        // startTime, examId into endTime, and classIds into paperId. Keep this mapping when
        // editing, because the service reads these fields.
        PostTeacherExperience earlyWarningBean = new PostTeacherExperience();
        earlyWarningBean.setOrgId(orgId);
        earlyWarningBean.setGrade(grade);
        earlyWarningBean.setSubject(subjectId);
        earlyWarningBean.setStartTime(professionalId);
        earlyWarningBean.setEndTime(examId);
        earlyWarningBean.setPaperId(classIds);
        earlyWarningBean.setUserName(userName);
        // from is set to 2 on every export request.
        earlyWarningBean.setFrom(2);
        // onlyShowAnswerSheet maps to isReviewed: true gives 1, false gives 0.
        if(onlyShowAnswerSheet){
            earlyWarningBean.setIsReviewed(1);
        }else {
            earlyWarningBean.setIsReviewed(0);
        }
        return RetrofitManager.talretixService().exportAnalysis(earlyWarningBean)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable excel2pdf(String url) {
        // Only excelUrl is set on this bean; no other field is assigned.
        PostTeacherExperience earlyWarningBean = new PostTeacherExperience();
        earlyWarningBean.setExcelUrl(url);
        return RetrofitManager.talretixService().excel2pdf(earlyWarningBean)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
