/*
 * Declares the Retrofit contract the app uses to reach its backend. String constants hold relative
 * URL paths, and each abstract method pairs one of them with an HTTP verb and parameter
 * annotations. Retrofit builds a proxy from this interface at runtime and turns every call into a
 * request against the base URL. Arguments travel as @Query, @Path, @Field, @Body or multipart
 * parts, and the parsed reply comes back as an RxJava Observable. Nothing here holds state; the
 * Retrofit instance supplies the base URL, the body converter and the RxJava call adapter these
 * return types need.
 */
package com.talretix.preparationtools.net.api;

import com.talretix.preparationtools.entity.AboutInfoBean;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.entity.BlockBean;
import com.talretix.preparationtools.entity.DifficultExamListBean;
import com.talretix.preparationtools.entity.ExerciseAnalysisBean;
import com.talretix.preparationtools.entity.ExerciseAnalysisPostBean;
import com.talretix.preparationtools.entity.ExerciseExamBean;
import com.talretix.preparationtools.entity.FindReviewProcessGoalsBean;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.MarketResDetailInfo;
import com.talretix.preparationtools.entity.MyBindXueDuanXueKeBean;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.MyZiYuanLaiYuaBean;
import com.talretix.preparationtools.entity.NewSKeciDetalisBean;
import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.PostAddTeacherCharacteristic;
import com.talretix.preparationtools.entity.PostModifyTeacherPersonalCenter;
import com.talretix.preparationtools.entity.PostPassTimeBean;
import com.talretix.preparationtools.entity.PostPhoneByTeacher;
import com.talretix.preparationtools.entity.PostQuRenTiaoKeBean;
import com.talretix.preparationtools.entity.PostTeacherAavatar;
import com.talretix.preparationtools.entity.PostTeacherExperience;
import com.talretix.preparationtools.entity.SchollPaperItemBean;
import com.talretix.preparationtools.entity.SectionListBean;
import com.talretix.preparationtools.entity.SensiBean;
import com.talretix.preparationtools.entity.ShangChuanZiYuanResult;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubjectListBean;
import com.talretix.preparationtools.entity.TeacherInformationEntity;
import com.talretix.preparationtools.entity.TeacherPaikeJiaoXueDianBean;
import com.talretix.preparationtools.entity.TeahcerStatus;
import com.talretix.preparationtools.entity.TecherPaiKeXinBean;
import com.talretix.preparationtools.entity.UpdateShiTiVideoBean;
import com.talretix.preparationtools.entity.UploadTokenBean;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.entity.VipSuccessInfo;
import com.talretix.preparationtools.mvp.model.bean.AddJiFenBean;
import com.talretix.preparationtools.mvp.model.bean.AnalyListBean;
import com.talretix.preparationtools.mvp.model.bean.AnswerSheetPaperBean;
import com.talretix.preparationtools.mvp.model.bean.CheckIsTeacherBean;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.ClassListBySchoolBean;
import com.talretix.preparationtools.mvp.model.bean.ClassSubjectBySchoolBean;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailBean;
import com.talretix.preparationtools.mvp.model.bean.FindDealJointExamPapeBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfoBean;
import com.talretix.preparationtools.mvp.model.bean.GetPhoneCodeImageBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBeanV2;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.model.bean.ImagePostBean;
import com.talretix.preparationtools.mvp.model.bean.LoginBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.PaerPrevBean;
import com.talretix.preparationtools.mvp.model.bean.PhoneCodeLoginResultBean;
import com.talretix.preparationtools.mvp.model.bean.PostHuoQuKeBiaoInfo;
import com.talretix.preparationtools.mvp.model.bean.PostLoginTalretixBean;
import com.talretix.preparationtools.mvp.model.bean.PostLoginTalretixCenterBean;
import com.talretix.preparationtools.mvp.model.bean.PostPhoneCodeLoginInfo;
import com.talretix.preparationtools.mvp.model.bean.PostThirdPartyLoginInfo;
import com.talretix.preparationtools.mvp.model.bean.ReportPostBean;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfoPostBean;
import com.talretix.preparationtools.mvp.model.bean.ReviewStatusBean;
import com.talretix.preparationtools.mvp.model.bean.SchoolInterestClassBean;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.mvp.model.bean.SubmitReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.TestAnalyInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * This path has no leading slash, so Retrofit appends it to the path of the base URL, which
     * Retrofit.Builder requires to end with '/'. For example, a base path of /api/ resolves this
     * constant to /api/integral/v2/integral/add.
     */
    String ADDJIFEN = "integral/v2/integral/add";//添加积分
    String CHANGEPASSWORD = "shouJiZhaoHuiMiMaChongZhiMiMa";//通过获取验证码修改密码
    /**
     * Bound to diSanFangDengLuNew, which sends ten string query parameters. Any of them that is
     * null is left out of the URL by Retrofit rather than sent as the text "null".
     */
    String DISANFANGDENGLU  = "diSanFangDengLuNew";//第三方登录
    /**
     * login posts two doubles as form fields, and Retrofit turns them into text with their default
     * string form. A latitude of 0 is therefore sent as weiDu=0.0, not as an empty value.
     */
    String DENGLU = "dengLu";//登录
    /**
     * Holds the same text as LOGINFREE. loginFree and dengLuFree both use it with one yongHuMing
     * query, so they build identical requests.
     */
    String DENGLUFREE = "dengLuFree";//免费登录
    /**
     * Unlike DISANFANGDENGLU, this path is reached by a POST whose PostThirdPartyLoginInfo body is
     * serialized by the configured converter. The reply is parsed as LoginBean rather than a list
     * of LaoShiInfo.
     */
    String DISANFANGDENGLUWD="user/v1/wduseraccount/v2/thirdUser";//第三方登录
    String EMAILPASSWWORD = "youXiangZhaoHuiMiMaChongZhiMiMa";//邮箱找回密码
    /**
     * emailCheckCode sends both the address and the code as query parameters on a GET.
     * emailPassWord then posts the same two values, plus the new password, as form fields to
     * EMAILPASSWWORD.
     */
    String EMAILCHECK = "wangJiMiMaYouXiangYanZhengYanZhengMa";//邮箱验证码验证
    String EXAMEXERCISE = "examExercise/v1/exercise/json/V3/{id}";//试题库--试题
    String EXPORTANALYSIS = "goalAnalysis/exportAnalysisNoPic";//导出预约考试报告
    /**
     * findAnalysisList sends twelve query parameters. pageNum and numPerPage are primitive ints,
     * so they are always present; page 1 with 20 rows yields pageNum=1&numPerPage=20. The String
     * filters drop out when null.
     */
    String FINDANALYSISLIST = "goalAnalysis/findAnalysisList";//预约考试报告
    String FINDCENTERCLASSSUBJECTBYSCHOOLWINDOWSV3 = "centerClass/v1/findCenterClassSubjectBySchoolWindowsV3";//获取考试科目
    /**
     * GETCLASSANALYSIS and GETEXERCISEANALYSIS accept the same ExerciseAnalysisPostBean body.
     * Their replies differ: a single TestAnalyInfoBean here, and a List of ExerciseAnalysisBean
     * for the exercise endpoint.
     */
    String GETCLASSANALYSIS = "goalAnalysis/getClassAnalysis";//班级分析
    String GETCLASSGROUPSTUEVALUATE = "classGroupScheduled/v1/center/getClassGroupStuEvaluate/{orgId}/{userName}";//获取班级，班级群下的学生评价情况列表
    String GETCLASSLISTBYSCHOOLID = "getClassListBySchoolId";//获取机构班级
    String GETDICTIONARY = "huoQuBeiKeZiDianBiaoZiYuanV2";//获取字典
    String GETEXERCISEANALYSIS = "goalAnalysis/getExerciseAnalysis";//试题分析
    /**
     * getGradeListWindows fills {orgId} from its argument. The V2 grade lookup passes the
     * organization as an organizationId query parameter on FINDSCHOOLINTERESTGRADEV2 instead.
     */
    String GETGRADELISTWINDOWS = "classGroupScheduled/v1/getGradeListWindows/{orgId}";//获取班级所有学段
    /**
     * getJointExamListDetailAPP declares reviewFlag as a boxed Integer. Passing null omits that
     * filter from the query, while passing 0 sends reviewFlag=0.
     */
    String GETJOINTEXAMLISTDETAILAPP = "jointExam/getJointExamListDetailAPP";//获取联考详情列表
    /**
     * getManualCheckPaperList pages with pageNo and pageSize. Other list calls here use pageNum
     * and numPerPage, so the names cannot be swapped between endpoints.
     */
    String GETMANUALCHECKPAPERLIST = "paperAnswer/v1/getManualCheckPaperList";//获取手动批卷的试卷列表
    String GETPAPERPREVIEWNEWBYID = "paper/getPaperPreviewNewById";//预览
    /**
     * getshouyeinfo parses the whole reply into HuoQuSouSuoZiYuanEntity without the
     * BaseResponseModel wrapper. Its xueDuan is an int, so it is always sent.
     */
    String GETSHOUYEINFO = "huoQuSouSuoZiYuanIndexApp";//获取首页信息
    /**
     * This constant and the two below share one reply type, List<HuoQuShiJuanShiTiParamBean>, but
     * each method sends a different set of query parameters. Choosing the constant therefore also
     * fixes which parameters the server receives.
     */
    String HUOQUSHIJUANQUZUODAPARAM = "huoQuShiJuanQuZuoDaParam1";//获取试卷区作答
    String HUOQUSHIJUANQUZUODAPARAM2 = "huoQuShiJuanQuZuoDaParam2";//获取试卷区作答  考试查看
    String HUOQUSHIJUANQUZUODAPARAMONLINEFORAPP = "huoQuShiJuanQuZuoDaParamOnlineForApp";//获取试卷区作答  考试查看
    String HUOQUYIZUYONGHUXINXIBYYONGHUMINGS = "huoQuYiZuYongHuXinXiByYongHuMings";//获取环信
    /**
     * jianChaBanBen mixes String and int query parameters. The three ints are always sent, while
     * version and quDaoId drop out when null.
     */
    String JIANCHABANBEN = "system/checkApplicationVersion";//校验app版本
    /**
     * GETREVIEWINFO holds the same path. jointExamReview reaches it by GET with four query flags,
     * whereas getReviewInfo POSTs a ReviewInfoPostBean body; both parse ReviewInfo.
     */
    String JOINTEXAMREVIEW = "jointExamReview/getReviewInfo";//作答交卷查看参数
    String LOGINFREE = "dengLuFree";//登录
    /**
     * loginTalretix posts a PostLoginTalretixBean body here. The path text is sent exactly as
     * written, including the capital V.
     */
    String LOGINKOCLA = "user/v1/wduseraccount/V2/login";//登录
    String MODIFYTEACHERPERSONALCENTER = "wdteacher/v1/teacher/xinxi";//老师个人信息修改
    String ONLINEMARKINGE = "class/v1/answerSheet/getAnswerSheetResultListApp";//在线阅卷
    String PHONEFORGETPASSWORD = "zhaoHuiMiMaHuoQuShouJiYanZhengMa";//忘记密码，获取手机验证码
    /**
     * This endpoint and YONGHUSAOMACHENGWEIPINDAOHUIYUAN take the same two query names, yongHuId
     * and erWeiMaId, and both parse VipSuccessInfo. Only the path tells the calls apart.
     */
    String YONGHUSAOMACHENGWEIHUIYUAN = "yongHuSaoMaChengWeiHuiYuan";//用户扫码成为会员
    String YONGHUSAOMACHENGWEIPINDAOHUIYUAN = "yongHuSaoMaChengWeiPinDaoHuiYuan";//用户扫码成为频道会员
    /**
     * getJointexamBlock and getJointExamReviewList (on GETJOINTEXAMREVIEWLIST) both return
     * List<BlockBean> for a paperId. The first identifies the user with userId, the second with
     * ruanKoId.
     */
    String GETJOINTEXAMBLOCK = "jointExam/findDiffBlockList";//老师端获取联考详情，区块获取
    /**
     * excel2pdf and exportAnalysis both post a PostTeacherExperience body, the same type
     * addTeacherExperience sends.
     */
    String EXCEL2PDF = "common/file/excel2pdf";//导出预约考试报告
    String APPREVIEWEXERCISELIST = "schoolExam/appReviewExerciseList";//点击班级群名称后的获取的题目和答案
    String APPREVIEWISSUEEXERCISELIST = "schoolExam/appReviewIssueExerciseList";//审核试卷
    String SCHOOLEXAMAPPLIST = "schoolExam/appReviewTaks";//校内考试评阅任务
    /**
     * savePaperAnswer is multipart. Each entry of its map becomes one form part named by the
     * entry's key, so the caller builds every field as a RequestBody.
     */
    String SAVEPAPERANSWER = "paperAnswer/v1/savePaperAnswer";//保存作答答案
    /**
     * searchteacherpersonalcenter fills {userName}. talretix_paike_jiaoshi on
     * TALRETIX_PAIKE_JIAOSHI parses the same TeacherInformationEntity reply type.
     */
    String SEARCHTEACHERPERSONALCENTER = "wdteacher/v1/teacher/{userName}";//老师获取个人信息
    String YONG_HU_CHANGEPASSWORD = "yongHuXiuGaiMiMa";//个人中心修改密码
    String GETEXERCISEBYID = "paper/getExerciseById";//根据id获取试题详情
    String CHECKTEACHER ="wdteacher/v1/teacher/check/{userName}";//检查是否是老师
    String ADDTEACHEREXPERIENCE = "wdteacher/v1/teacher/experience";//添加老师的教学经历
    String ADDTEACHERCHARACTERISTIC = "wdteacher/v1/teacher/feature";//添加老师的特点
    String AVATAR = "wdteacher/v1/teacher/avatar";//添加老师头像
    /**
     * getNewsFriend pages with the int query parameters dangQianYeMa and meiYeShuLiang, which are
     * always sent. yongHuMing is dropped when null.
     */
    String XINDEPENGYOULIEBIAOBYZHONGXINKUSERVER =  "xinDePengYouLieBiaoByZhongXinKuServer";//获取新的用户
    /**
     * The method on this path is huoquyizugroupinfo, in lower case, and it returns a raw
     * BaseResponseModel. The camel-case huoQuYiZuGroupInfo targets HUOQUYIZUQUNXINXI instead and
     * returns List<GroupInfo>.
     */
    String TIANJIANDANGECHENGYUAN = "qunTianJiaDanGeChengYuan";//邀请好友进群
    String SHIFOUYONGYOUQUNHEHAOYOU = "shiFouYongYouQunHeHaoYou";//校验和好友的群数量
    String HUOQUYIZUQUNXINXI = "huoQuYiZuQunXinXi";//根据id查询群信息
    String FINDREVIEWBLOCKINFO = "jointExam/findReviewBlockInfo";//联合测试模块
    /**
     * findReviewProcessGoals GETs this path with a single taskId query parameter and parses
     * FindReviewProcessGoalsBean.
     */
    String FINDREVIEWPROCESSGOALS = "jointExamReview/findReviewProcessGoals";//根据题目获取每道小题结构
    /**
     * FINDREVIEWEDGOALS and FINDREVIEWEDTASKIDS both take a ReviewInfoPostBean body and return a
     * List<String>. Only the path separates the two requests.
     */
    String FINDREVIEWEDGOALS  = "jointExamReview/findReviewedGoals";//获取已阅小问
    String FINDREVIEWEDTASKIDS = "jointExamReview/findReviewedTaskIds";//获取已阅的大题
    String FINDDEALJOINTEXAMPAPER = "jointExam/findDealJointExamPaper";//获取联考列表
    /**
     * submitReview sends a JSON SubmitReviewInfo body. CORRECTPAPER is a separate multipart
     * endpoint whose reply is parsed into PiGaiSuccessBean without the wrapper.
     */
    String SUBMITREVIEW = "jointExamReview/submitReview";//提交批卷
    /**
     * getShiJuanList sends eighteen query parameters. The two paging ints, dangQianYeMa and
     * meiYeShuLiang, are always sent; every String is omitted when null, so a caller clears a
     * filter by passing null.
     */
    String APPHUOQUWODEZIYUANLIEBIAOV2 = "appHuoQuWoDeZiYuanLieBiaoV2";//获取试卷列表
    String GETTAG = "huoQuQoDeBiaoQian";//获取标签
    String UPDATEEXERCISEVIDEORELATION = "exercise/v1/updateExerciseVideoRelation";//更新试题和视频之间的关联
    /**
     * getShangChuanZiyuan is a GET, so the resource path, size, title and hash values all travel
     * in the URL query string. Its int flags, such as yinCangBiaoZhi, are always sent.
     */
    String SHANGCHUANZIYUAN = "shangChuanZiYuanApp";//上传资源
    String GETSENSIWORDS = "environment/v1/app/getSensiWords";//获取敏感词
    String GETPINDAOLAIYUAN = "appHuoQuWoDeZiYuanLaiYuan";//获取频道来源
    /**
     * Both progress endpoints parse ReviewStatusBean. This one takes woDeZiYuanId, userName and
     * paperId, while JUDGEPREVANSWERREVIEWSTATIC takes only an id.
     */
    String JUDGECORRECTAPPLYSTATIC = "judgecorrectApplyStatic";//获取批改进度
    String JUDGEPREVANSWERREVIEWSTATIC = "judgePrevAnswerReviewStatic";//评阅中进度管理
    String GETREVIEWINFO = "jointExamReview/getReviewInfo";//获取在联阅卷详情
    /**
     * getReviewLineImgs posts an ImagePostBean. Its payload is typed List<List<String>>, so the
     * converter must find a JSON array of string arrays there.
     */
    String GETREVIEWLINEIMGS = "jointExamReview/getReviewLineImgs";//获取评阅图片
    String GETJOINTEXAMREVIEWLIST = "jointExam/getJointExamReviewList";//获取联合考试区块信息
    String CORRECTPAPER = "correct/paper/v1/correctPaper";//提交批卷
    String PHONECHECK = "wangJiMiMaShouJiYanZhengYanZhengMa";//手机验证码验证
    /**
     * getDifficultExamList sends dealFlag as an int, so it is always in the query. The three
     * String identifiers and difficultType drop out when null.
     */
    String GETDIFFICULTEXAMLIST = "jointExam/getDifficultExamList";//获取难点试题,诊断管理
    String MARKDIFFICULTJOINTEXAM = "jointExam/markDifficultJointExam";//标记难点解决
    String GUANYUWOMEN = "guanYuWoMen";//关于我们

    /**
     * getUpLoadToken sends a GET with no parameters and parses the payload into UploadTokenBean.
     */
    String QINIUUPTOKEN = "public/v1/uptoken/get/V2";//获取七牛token
    /**
     * UPLOADSFILE and UPLOADSFILEIIMAGES carry only multipart content. UPLOADNAMEFILE and
     * UPLOADNAMEPIC add a fileName query parameter next to the part.
     */
    String UPLOADSFILE = "public/v1/file";//上传附件
    String UPLOADNAMEFILE = "public/v1/uploadNameFile";//上传附件指定名称
    String UPLOADSFILEIIMAGES = "public/v1/picture";//上传附件
    String UPLOADNAMEPIC="public/v1/uploadNamePic";//上传图片指定名称
    String GET_TINGKE_MINGDAN = "schedule/v1/listener/{erpDaKeBiaoKeCiUuid}";//获取听课名单
    String GET_PAIKE_INFO = "wdteacher/v1/teacher/class";//获取老师排课信息
    String URL_PASS_TIME = "room/v1/schedule/passTime";//巡课点课
    /**
     * getOrgList builds this query from a map, one parameter per entry. Retrofit rejects a null
     * key or a null value in that map with IllegalArgumentException.
     */
    String PERIODSUBJECT = "wdteacher/v1/schoolTeacherMsg";//获取老师所在学校信息

    /**
     * searchAnalysisReport takes a subset of findAnalysisList's filters, with no subject, paperId
     * or ordering parameters, and parses the same AnalyListBean.
     */
    String SEARCHANALYSISREPORT = "goalAnalysis/searchAnalysisReport";//获取预约考试列表
    String GET_WANGYUEKE_QUANXIAN_INFO = "wdteacher/v1/teacher/bespoke";//获取网约课权限

    /**
     * GET_XUEKE and GET_SECTION share the {companyId} placeholder, bound by get_Subject_info and
     * get_Section_info respectively.
     */
    String GET_XUEKE = "wdteacher/v1/teacher/subject/{companyId}";//获取学科
    String GET_MARKET_RESOURCE ="huoQuShiChangZiYuanXiangQing";//获取市场的试卷详情
    String GET_SECTION = "wdteacher/v1/teacher/section/{companyId}";//获取学段
    String GET_CHECK_SCORE = "paperAnswer/v1/auditFinish/{resoureId}";//老师试券审核完成

    String URL_QUEREN_TIAOKE ="schedule/v1/teacher/queRenTiaoKe";//调课
    /**
     * url_third_login sends runkuUsername as a query parameter here and parses a raw
     * BaseResponseModel.
     */
    String URL_THIRD_LOGIN = "onehour_gateway/centerTalretix/huoQuYonhuId";//获取用户id
    String LOGINONE = " /onehour_gateway/centerTalretix/huoQuYonhuId";//获取用户id
    String TALRETIX_PAIKE_JIAOSHI = "wdteacher/v1/teacher/class/room/{orgId}";//获取排课教室
    /**
     * getUserXueDuanXueKe fills {userName} and parses a list of MyBindXueDuanXueKeBean.
     */
    String PERIODSUBJECTa = "xueke/v1/periodSubject/{userName}";
    String TALRETIX_CENTER_LONDING = "user/v1/wduseraccount/V2/secretLanding";
    /**
     * FINDSCHOOLINTERESTCLASSV2 and FINDSCHOOLINTERESTGRADEV2 take organizationId as a query
     * parameter rather than a path segment.
     */
    String FINDSCHOOLINTERESTCLASSV2="wdorganization/v1/findSchoolInterestClassV2";
    String FINDSCHOOLINTERESTGRADEV2="wdorganization/v1/findSchoolInterestGradeV2";
    String GET_KECI_DETIAL = "schedule/v1/schedule/detial/{erpDaKeBiaoKeCiUuid}";
    /**
     * getAnswerSheetPaperList sends fifteen query parameters. status, pageNum and numPerPage are
     * ints and are always sent, while the String filters drop out when null.
     */
    String GETANSWERSHEETPAPERLIST="class/v1/answerSheet/getAnswerSheetPaperList";
    String REPORT = "chatGourp/v1/submit/report";//点击提交举报
    /**
     * loginTalretixWd sends phone, pwd and from as form fields. A null field is omitted from the
     * encoded body.
     */
    String KOCLAWDLOGIN = "user2_1_0/login";//登录

    String GETPHONECODE = "code/v1/phoneCode/{phone}/{product}/imageCode/{imageCode}";//获取短信验证码
    String PHONECODELOGIN = "user/v1/wduseraccount/login/v2/phoneCode";//验证码登录
    /**
     * huoQuKeBiao POSTs a PostHuoQuKeBiaoInfo body here and parses the payload as
     * PhoneCodeLoginResultBean.
     */
    String HUOQUKEBIAO = "schedule/v1/schedules";//获取课表
    String SWEEPPAGEV2 = "public2_1_0/sweepPageV2";//扫码获取家长信息
    String TEACHERSTATUSBYPHONE = "teacher/getTeacherStatusByPhone";//根据手机号获取老师状态
    String GETMUTELIST = "chatGourp/v1/getGroupMuteList/{chatGroupId}/{userId}";//获取群禁言列表
    //添加积分
    @POST(ADDJIFEN)
    Observable<BaseResponseModel> addJiFen(@Body AddJiFenBean bean);
    //第三方登录
    @GET(DISANFANGDENGLU)
    Observable<BaseResponseModel<List<LaoShiInfo>>> diSanFangDengLuNew(@Query("yingSheId") String yingSheId,
                                                                     @Query("diSanFangLeiXing") String diSanFangLeiXing,
                                                                     @Query("leiXing") String leiXing,
                                                                     @Query("niCheng") String niCheng,
                                                                     @Query("xingBie") String xingBie,
                                                                     @Query("touXiang") String touXiang,
                                                                     @Query("jingDu") String jingDu,
                                                                     @Query("weiDu") String weiDu,
                                                                     @Query("unionId") String unionId,
                                                                     @Query("access_token") String access_token);
    //邮箱找回密码
    @FormUrlEncoded
    @POST(EMAILPASSWWORD)
    Observable<BaseResponseModel> emailPassWord(@Field("youXiang") String email,@Field("yanZhengMa") String checkCode, @Field("xinMiMa") String newPassWord);

    //邮箱验证码验证
    @GET(EMAILCHECK)
    Observable<BaseResponseModel> emailCheckCode(@Query("youXiang") String email, @Query("yanZhengMa") String checkCode);
    //登录
    @FormUrlEncoded
    @POST(DENGLU)
    Observable<BaseResponseModel<List<LaoShiInfo>>> login(@Field("yongHuMing") String yongHuMing, @Field("miMa") String miMa,@Field("weiDu") double weiDu,@Field("jingDu") double jingDu);
    //免费登录
    @GET(DENGLUFREE)
    Observable<BaseResponseModel<List<LaoShiInfo>>> loginFree(@Query("yongHuMing") String yongHuMing);

    /**
     * Uses the same verb, path and query name as loginFree, so both methods issue an identical
     * request and parse the same List<LaoShiInfo> reply.
     */
    @GET(DENGLUFREE)
    Observable<BaseResponseModel<List<LaoShiInfo>>> dengLuFree(@Query("yongHuMing") String yongHuMing);
    //第三方登录
    @POST(DISANFANGDENGLUWD)
    Observable<BaseResponseModel<LoginBean>> disanfangdengluwd(@Body PostThirdPartyLoginInfo postThirdPartyLoginInfo);
    //试题库--试题
    @GET(EXAMEXERCISE)
    Observable<BaseResponseModel<ExerciseExamBean>> examExercise(@Path("id")String examPaperId);
    //导出预约考试报告
    @POST(EXPORTANALYSIS)
    Observable<BaseResponseModel> exportAnalysis(@Body PostTeacherExperience bean);
    //预约考试报告
    @GET(FINDANALYSISLIST)
    Observable<BaseResponseModel<AnalyListBean>> findAnalysisList(@Query("orgId")String orgId,
                                                        @Query("grade")String grade,
                                                        @Query("subject")String subject,
                                                        @Query("startTime")String startTime,
                                                        @Query("endTime")String endTime,
                                                        @Query("paperId")String paperId,
                                                        @Query("keyWord")String keyWord,
                                                        @Query("pageNum") int pageNum,
                                                        @Query("numPerPage") int numPerPage,
                                                        @Query("answernumOrder")String answernumOrder,
                                                        @Query("absentOrder")String absentOrder,
                                                        @Query("userName")String userName);


    //获取考试科目
    @POST(FINDCENTERCLASSSUBJECTBYSCHOOLWINDOWSV3)
    Observable<BaseResponseModel<OnlineMarkingeXueKe>> findCenterClassSubjectBySchoolWindowsV3(@Body ClassSubjectBySchoolBean requestBody);
    //班级分析
    @POST(GETCLASSANALYSIS)
    Observable<BaseResponseModel<TestAnalyInfoBean>> getClassAnalysis(@Body ExerciseAnalysisPostBean bean);
    //获取试卷列表
    @GET(APPHUOQUWODEZIYUANLIEBIAOV2)
    Observable<BaseResponseModel<List<ShiJuanListBean>>> getShiJuanList(@Query("dangQianYeMa") int dangQianYeMa,
                                                                    @Query("meiYeShuLiang") int meiYeShuLiang,
                                                                    @Query("yongHuId") String yongHuId,
                                                                    @Query("leiXing") String leiXing,
                                                                    @Query("classType") String classType,
                                                                    @Query("classId") String classId,
                                                                    @Query("ziYuanLaiYuan") String ziYuanLaiYuan,
                                                                    @Query("guanJianZi") String guanJianZi,
                                                                    @Query("xueDuan") String xueDuan,
                                                                    @Query("xueKe") String xueKe,
                                                                    @Query("nianJi") String nianJi,
                                                                    @Query("biaoQianIds") String biaoQianIds,
                                                                    @Query("pinDaoId") String pinDaoId,
                                                                    @Query("otherPinDaoFalg") String otherPinDaoFalg,
                                                                    @Query("checkStatus") String checkStatus,
                                                                    @Query("orgId") String orgId,
                                                                    @Query("bookType")  String bookType,
                                                                      @Query("ziYuanBiaoTi") String ziYuanBiaoTi);

    //获取机构班级
    @GET(GETCLASSLISTBYSCHOOLID)
    Observable<BaseResponseModel<List<ClassListBySchoolBean>>> getClassListbysShoolid(@Query("schoolId")String schoolId,
                                                                                      @Query("type") int type,
                                                                                      @Query("userName") String userName);
    //获取班级所有学段
    @GET(GETGRADELISTWINDOWS)
    Observable<BaseResponseModel<List<GradeListBean>>> getGradeListWindows(@Path("orgId")String orgId);

    //获取班级所有学段
    @GET(FINDSCHOOLINTERESTGRADEV2)
    Observable<BaseResponseModel<List<GradeListBeanV2>>> getGradeListWindowsV2(@Query("organizationId")String organizationId);

    /**
     * All three arguments are query parameters, and a null one is left out of the URL rather than
     * sent as the text "null".
     */
    @GET(FINDSCHOOLINTERESTCLASSV2)
    Observable<BaseResponseModel<List<SchoolInterestClassBean>>> findSchoolInterestClassV2(@Query("organizationId") String organizationId, @Query("userName") String userName, @Query("gradeName") String gradeName);

    //获取作业列表
    @GET(GETANSWERSHEETPAPERLIST)
    Observable<BaseResponseModel<AnswerSheetPaperBean>> getAnswerSheetPaperList(@Query("classType") String classType,
                                                                                @Query("orgId") String orgId,
                                                                                @Query("classId") String classId,
                                                                                @Query("subjectName") String subjectName,
                                                                                @Query("startDate") String startDate,
                                                                                @Query("endDate") String endDate,
                                                                                @Query("status") int status,
                                                                                @Query("code") String code,
                                                                                @Query("pageNum") int pageNum,
                                                                                @Query("numPerPage") int numPerPage,
                                                                                @Query("keys") String keys,
                                                                                @Query("goalOrder") String goalOrder,
                                                                                @Query("ruankuUserId") String ruankuUserId,
                                                                                @Query("gradeName") String gradeName,
                                                                                @Query("userName") String userName);

    //预约考试报告
    @GET(SEARCHANALYSISREPORT)
    Observable<BaseResponseModel<AnalyListBean>> searchAnalysisReport(@Query("orgId")String orgId,
                                                                  @Query("grade")String grade,
                                                                  @Query("startTime")String startTime,
                                                                  @Query("endTime")String endTime,
                                                                  @Query("keyWord")String keyWord,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("numPerPage") int numPerPage,
                                                                  @Query("userName")String userName);
    //试题分析
    @POST(GETEXERCISEANALYSIS)
    Observable<BaseResponseModel<List<ExerciseAnalysisBean>>> getExerciseAnalysis(@Body ExerciseAnalysisPostBean bean);
    //获取首页信息
    @GET(GETSHOUYEINFO)
    Observable<HuoQuSouSuoZiYuanEntity> getshouyeinfo(@Query("xueDuan") int xueDuan);
    //获取试卷区作答
    @GET(HUOQUSHIJUANQUZUODAPARAM)
    Observable<BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>>> huoQuShiJuanQuZuoDaParam(@Query("paperId") String paperId,
                                                                                             @Query("exerciseId") String exerciseId,
                                                                                             @Query("status") int status,
                                                                                             @Query("id") String id,
                                                                                             @Query("piYueRenId") String piYueRenId,
                                                                                             @Query("orgId") String orgId,
                                                                                             @Query("classType") Integer classType,
                                                                                             @Query("time") long tiem,
                                                                                             @Query("gradeName") String gradeName,
                                                                                             @Query("classId") String classId,
                                                                                               @Query("viewModel") int viewModel,
                                                                                               @Query("mergeBlock") int mergeBlock);
    //获取试卷区作答 考试查看
    @GET(HUOQUSHIJUANQUZUODAPARAM2)
    Observable<BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>>> huoQuShiJuanQuZuoDaParam2(@Query("woDeZiYuanId") String woDeZiYuanId,
                                                                                               @Query("paperId") String paperId,
                                                                                               @Query("status") int status,
                                                                                               @Query("orgId") String orgId,
                                                                                               @Query("classType") int classType,
                                                                                               @Query("time") long tiem,
                                                                                               @Query("userName") String userName,
                                                                                               @Query("classId") String classId,
                                                                                           @Query("from") String from);
    //获取试卷区作答 在线批阅查看
    @GET(HUOQUSHIJUANQUZUODAPARAMONLINEFORAPP)
    Observable<BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>>> huoQuShiJuanQuZuoDaParamOnlineForApp(@Query("paperId") String paperId,
                                                                                               @Query("piYueRenId") String piYueRenId,
                                                                                               @Query("status") int status,
                                                                                               @Query("id") String id,
                                                                                               @Query("orgId") String orgId,
                                                                                               @Query("classType") int classType,
                                                                                               @Query("time") long tiem,
                                                                                          @Query("gradeName") String gradeName,
                                                                                          @Query("classId") String classId,
                                                                                                  @Query("viewModel") int viewModel);
    //获取群信息
    @GET(HUOQUYIZUQUNXINXI)
    Observable<BaseResponseModel<List<GroupInfo>>> huoQuYiZuGroupInfo(@Query("yongHuId") String yongHuId,
                                                                      @Query("qunIds") String qunIds);

    //邀请好友进群
    @GET(TIANJIANDANGECHENGYUAN)
    Observable<BaseResponseModel> huoquyizugroupinfo(@Query("qunId") String qunId, @Query("yongHuId") String yongHuId);

    //校验和好友的群数量
    @GET(SHIFOUYONGYOUQUNHEHAOYOU)
    Observable<BaseResponseModel> checkIsHaoyouGroup(@Query("yongHuId") String yongHuId);

    //获取群禁言列表
    @GET(GETMUTELIST)
    Observable<BaseResponseModel> getMuteList(@Path("chatGroupId") String chatGroupId, @Path("userId") String userId);

    //获取群成员环信用户名
    @GET(HUOQUYIZUYONGHUXINXIBYYONGHUMINGS)
    Observable<BaseResponseModel<List<UserInfo>>> huoQuYiZuHuanXinUserName(@Query("yongHuId") String yongHuId,
                                                                           @Query("yongHuMings") String yongHuMings);
    //应用商店检查版本
    @GET(JIANCHABANBEN)
    Observable<BaseResponseModel> jianChaBanBen(@Query("version") String version,
                                                @Query("leiXing") int leiXing,
                                                @Query("quDaoId") String quDaoId,
                                                @Query("appLeiXing") int appLeiXing,
                                                @Query("chanPin") int chanPin);
    //作答交卷查看
    @GET(JOINTEXAMREVIEW)
    Observable<BaseResponseModel<ReviewInfo>> jointExamReview(@Query("taskId") String taskId,
                                                       @Query("processFlag") int processFlag,
                                                       @Query("goalFlag") int goalFlag,
                                                       @Query("statusFlag") int statusFlag);
    //登录
    @POST(LOGINKOCLA)
    Observable<BaseResponseModel<LoginBean>> loginTalretix(@Body PostLoginTalretixBean postLoginTalretixBean);
    //修改老师个人信息
    @POST(MODIFYTEACHERPERSONALCENTER)
    Observable<BaseResponseModel> modifyTeacherPersonalCenter(@Body PostModifyTeacherPersonalCenter bean);
    //获取市场的试卷详情
    @GET(GET_MARKET_RESOURCE)
    Observable<BaseResponseModel<MarketResDetailInfo>> getMaketResourceInfo(@Query("shiChangZiYuanId") String shiChangZiYuanId,
                                                                            @Query("yongHuId") String yongHuId, @Query("shiYongRenId") String shiYongRenId);

    //考试查看列表
    @GET(ONLINEMARKINGE)
    Observable<BaseResponseModel<List<ShiJuanListBean>>> onlineMarkingeList(@Query("classType") String classType,
                                                                    @Query("orgId") String orgId,
                                                                    @Query("classId") String classId,
                                                                    @Query("subjectName") String subjectName,
                                                                    @Query("startDate") String startDate,
                                                                    @Query("endDate") String endDate,
                                                                    @Query("status") int status,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("numPerPage") int numPerPage,
                                                                    @Query("paperName") String paperName,
                                                                    @Query("ruankuUserId") String ruankuUserId,
                                                                    @Query("gradeName") String gradeName,
                                                                    @Query("userName") String userName,
                                                                    @Query("ids") String ids);
    //忘记密码，获取手机验证码
    @GET(PHONEFORGETPASSWORD)
    Observable<BaseResponseModel> getPhonePassWordCode(@Query("shouJiHaoMa") String shouJiHaoMa);
    //手机验证码重置密码
    @FormUrlEncoded
    @POST(CHANGEPASSWORD)
    Observable<BaseResponseModel> phonePassWord(@Field("shouJiHaoMa") String shouJiHaoMa, @Field("yanZhengMa") String checkCode, @Field("xinMiMa") String newPassWord);
    //用户扫码成为会员
    @GET(YONGHUSAOMACHENGWEIHUIYUAN)
    Observable<BaseResponseModel<VipSuccessInfo>> yongHuSaoMaChengWeiHuiYuan(@Query("yongHuId") String yongHuId, @Query("erWeiMaId") String erWeiMaId);
    //用户扫码成为频道会员
    @GET(YONGHUSAOMACHENGWEIPINDAOHUIYUAN)
    Observable<BaseResponseModel<VipSuccessInfo>> yongHuSaoMaChengWeiPinDaoHuiYuan(@Query("yongHuId") String yongHuId, @Query("erWeiMaId") String erWeiMaId);
    //获取字典
    @GET(GETDICTIONARY)
    Observable<BaseResponseModel<BaseDataResult>> getDictionary();
    //获取联考区块
    @GET(GETJOINTEXAMBLOCK)
    Observable<BaseResponseModel<List<BlockBean>>> getJointexamBlock(@Query("paperId") String paperId,@Query("userId") String userId);
    //获取联考详情列表
    @GET(GETJOINTEXAMLISTDETAILAPP)
    Observable<BaseResponseModel<List<ExamListDetailBean>>> getJointExamListDetailAPP(@Query("ruanKoId") String ruanKoId,@Query("startDate") String startDate,@Query("endDate") String endDate,@Query("reviewFlag") Integer reviewFlag);
    //校内考试评阅任务列表
    @GET(SCHOOLEXAMAPPLIST)
    Observable<BaseResponseModel<List<ExamListDetailBean>>> schoolExamAppList(@Query("userName") String userName,@Query("startDate") String startDate,@Query("endDate") String endDate,@Query("reviewFlag") Integer reviewFlag);
    //预览
    @GET(GETPAPERPREVIEWNEWBYID)
    Observable<BaseResponseModel<List<PaerPrevBean>>> getPaperPreviewNewById(@Query("id") String id,@Query("showKnowsFlag") int showKnowsFlag);
    //获取手动批卷的列表
    @GET(GETMANUALCHECKPAPERLIST)
    Observable<BaseResponseModel<AnswerSheetPaperBean>> getManualCheckPaperList(@Query("classId") String classId, @Query("classType") String classType,
                                                                                @Query("goalOrder") String goalOrder, @Query("keys") String keys,
                                                                                @Query("organizationId") String organizationId, @Query("pageNo") int pageNo,
                                                                                @Query("pageSize") int pageSize, @Query("paperName") String paperName,
                                                                                @Query("startDate") String startDate, @Query("stopDate") String stopDate,
                                                                                @Query("subject") String subject, @Query("userName") String userName,
                                                                                @Query("status") int status);
    //老师联合考试列表
    @GET(GETJOINTEXAMREVIEWLIST)
    Observable<BaseResponseModel<List<BlockBean>>> getJointExamReviewList(@Query("paperId") String paperId,@Query("ruanKoId") String ruanKoId);
    //提交批卷
    @POST(SUBMITREVIEW)
    Observable<BaseResponseModel> submitReview(@Body SubmitReviewInfo submitReviewInfo);
    //获取难点试题
    @GET(GETDIFFICULTEXAMLIST)
    Observable<BaseResponseModel<List<DifficultExamListBean>>> getDifficultExamList(@Query("paperId") String paperId,@Query("ruanKoId") String ruanKoId,@Query("blockId") String blockId,@Query("dealFlag") int dealFlag,@Query("difficultType") String difficultType);
    //标记难点解决
    @GET(MARKDIFFICULTJOINTEXAM)
    Observable<BaseResponseModel> markDifficultJointExam(@Query("taskId") String taskId,@Query("difficultType") String difficultType);
    //保存作答答案
    @Multipart
    @POST(SAVEPAPERANSWER)
    Observable<BaseResponseModel> savePaperAnswer(@PartMap Map<String, RequestBody> parameters);
    //获取老师个人信息
    @GET(SEARCHTEACHERPERSONALCENTER)
    Observable<BaseResponseModel<TeacherInformationEntity>> searchteacherpersonalcenter(@Path("userName")String userName);
    //点击班级群名称后的获取的题目和答案
    @GET(APPREVIEWEXERCISELIST)
    Observable<BaseResponseModel<List<SchollPaperItemBean>>> appReviewExerciseList(@Query("userName")String userName, @Query("paperId")String paperId,
                                                                                   @Query("exerciseId")String exerciseId,
                                                                                   @Query("paperAnswerId")String paperAnswerId);
    //个人中心修改密码
    @FormUrlEncoded
    @POST(YONG_HU_CHANGEPASSWORD)
    Observable<BaseResponseModel> changePassWord(@Field("yongHuId") String yongHuId, @Field("jiuMiMa") String jiuMiMa, @Field("xinMiMa") String xinMiMa);
    //上传资源
    @GET(SHANGCHUANZIYUAN)
    Observable<BaseResponseModel<List<ShangChuanZiYuanResult>>> getShangChuanZiyuan(@Query("ziYuanLuJing") String fileUrls, @Query("yongYouZheId") String id,
                                                                                 @Query("daXiao") String fileLength,@Query("leiXing") int type,
                                                                                 @Query("biaoTi") String title,
                                                                                 @Query("yinCangBiaoZhi") int isHide,
                                                                                 @Query("qiNiuHash") String hashStr,
                                                                                 @Query("qiNiuPersistentId")String persistentIdStr,
                                                                                 @Query("shiFouZipH5BiaoZhi") int shiFouZipH5BiaoZhi,
                                                                                 @Query("shiFouBaiDuDoc") int shiFouBaiDuDoc);
    //获取敏感词
    @GET(GETSENSIWORDS)
    Observable<BaseResponseModel<SensiBean>> getSensiWords();
    //获取频道来源
    @GET(GETPINDAOLAIYUAN)
    Observable<BaseResponseModel<List<MyZiYuanLaiYuaBean>>> getPinDaoLaiYuan(@Query("yongHuId") String yongHuId);
    //获取批改进度
    @GET(JUDGECORRECTAPPLYSTATIC)
    Observable<BaseResponseModel<ReviewStatusBean>> judgecorrectapplystatic(@Query("woDeZiYuanId") String woDeZiYuanId, @Query("userName") String userName, @Query("paperId") String paperId);
    //评阅中进度管理
    @GET(JUDGEPREVANSWERREVIEWSTATIC)
    Observable<BaseResponseModel<ReviewStatusBean>> judgePrevAnswerReviewStatic(@Query("id") String id);
    //获取已阅的大题
    @POST(FINDREVIEWEDTASKIDS)
    Observable<BaseResponseModel<List<String>>> findReviewedTaskIds(@Body ReviewInfoPostBean reviewInfoPostBean);
    //获取已阅小问
    @POST(FINDREVIEWEDGOALS)
    Observable<BaseResponseModel<List<String>>> findReviewedGoals(@Body ReviewInfoPostBean reviewInfoPostBean);
    //获取联考列表
    @GET(FINDDEALJOINTEXAMPAPER)
    Observable<BaseResponseModel<List<FindDealJointExamPapeBean>>> findDealJointExamPaper(@Query("userId") String userId);
    //获取进度管理数据
    @GET(FINDREVIEWPROCESSGOALS)
    Observable<BaseResponseModel<FindReviewProcessGoalsBean>> findReviewProcessGoals(@Query("taskId") String taskId);
    //获取评阅区块信息
    @GET(FINDREVIEWBLOCKINFO)
    Observable<BaseResponseModel<List<FindReviewBlockInfoBean>>> findReviewBlockInfo(@Query("reviewBlockId")String reviewBlockId);
    //在联阅卷查看
    @POST(GETREVIEWINFO)
    Observable<BaseResponseModel<ReviewInfo>> getReviewInfo(@Body ReviewInfoPostBean reviewInfoPostBean);
    //获取新的好友
    @GET(XINDEPENGYOULIEBIAOBYZHONGXINKUSERVER)
    Observable<BaseResponseModel<List<UserInfo>>> getNewsFriend(@Query("yongHuMing") String yongHuMing,
                                                                @Query("dangQianYeMa") int dangQianYeMa,
                                                                @Query("meiYeShuLiang") int meiYeShuLiang);


    /**
     * The Java parameters yongHuMing and yongHuId are sent under the query names userName and
     * paperId. The annotation values, not the Java names, decide what the server sees.
     */
    @GET(APPREVIEWISSUEEXERCISELIST)
    Observable<BaseResponseModel<List<SchollPaperItemBean>>> appReviewIssueExerciseList(@Query("userName")String yongHuMing,
                                                                                  @Query("paperId")String yongHuId);
    /**
     * The body is serialized by the converter configured on the Retrofit instance. A null bean
     * makes Retrofit throw IllegalArgumentException before any request is made.
     */
    @POST(ADDTEACHEREXPERIENCE)
    Observable<BaseResponseModel> addTeacherExperience(@Body PostTeacherExperience bean);
    /**
     * Posts a PostAddTeacherCharacteristic body and declares no payload type for the reply.
     */
    @POST(ADDTEACHERCHARACTERISTIC)
    Observable<BaseResponseModel> addTeacherCharacteristic(@Body PostAddTeacherCharacteristic bean);
    /**
     * Posts a PostTeacherAavatar body as JSON; it is not multipart, so any image data must already
     * be inside the bean.
     */
    @POST(AVATAR)
    Observable<BaseResponseModel> avatar(@Body PostTeacherAavatar bean);
    /**
     * The Java parameter is named yongHuId but goes out as the exerciseId query parameter.
     */
    @GET(GETEXERCISEBYID)
    Observable<BaseResponseModel<ShiJuanTiMuInfo>> getExerciseById(@Query("exerciseId")String yongHuId);
    /**
     * The reply's payload is parsed into CheckIsTeacherBean, and the username goes into the path,
     * not the query.
     */
    @GET(CHECKTEACHER)
    Observable<BaseResponseModel<CheckIsTeacherBean>> checkTeacher(@Path("userName")String yongHuId);
    /**
     * Declares no arguments, so every call sends the same bare GET.
     */
    @GET(QINIUUPTOKEN)
    Observable<BaseResponseModel<UploadTokenBean>> getUpLoadToken();

    @GET(GETCLASSGROUPSTUEVALUATE)
    Observable<BaseResponseModel<ClassGroupStuEvaluateBean>> getclassgroupstuevaluate(@Path("orgId") String orgId,
                                                                                      @Path("userName") String userName,
                                                                                      @Query("gradeName") String gradeName);
    @POST(UPLOADSFILE)
    @Multipart
    Observable<BaseResponseModel> uploadFile(@Part MultipartBody.Part file);
    /**
     * fileName goes into the URL query string while the file travels in the multipart body, so the
     * two are encoded independently.
     */
    @POST(UPLOADNAMEFILE)
    @Multipart
    Observable<BaseResponseModel> uploadNameFile(@Query("fileName")String name,@Part MultipartBody.Part file);
    /**
     * Each map entry becomes one part named by its key. Retrofit rejects a null key or a null
     * value in the map with IllegalArgumentException.
     */
    @POST(UPLOADSFILEIIMAGES)
    @Multipart
    Observable<BaseResponseModel> uploadFilesImages(@PartMap Map<String, RequestBody> reqs);
    /**
     * Posts the PostQuRenTiaoKeBean as a JSON body to URL_QUEREN_TIAOKE.
     */
    @POST(URL_QUEREN_TIAOKE)
    Observable<BaseResponseModel> queRenTiaoKe(@Body PostQuRenTiaoKeBean bean);
    /**
     * Takes the same PostTeacherExperience body type as exportAnalysis and addTeacherExperience.
     */
    @POST(EXCEL2PDF)
    Observable<BaseResponseModel> excel2pdf(@Body PostTeacherExperience bean);
    /**
     * Has the same shape as uploadNameFile, with a fileName query plus one unnamed part, but
     * targets UPLOADNAMEPIC.
     */
    @POST(UPLOADNAMEPIC)
    @Multipart
    Observable<BaseResponseModel> uploadnamepic(@Query("fileName")String name,@Part MultipartBody.Part file);
    /**
     * A null yongHuId drops the only query parameter, leaving a bare GET on GETTAG.
     */
    @GET(GETTAG)
    Observable<BaseResponseModel<List<MyTagsInfo>>> getTag(@Query("yongHuId") String yongHuId);
    /**
     * Posts an UpdateShiTiVideoBean body and declares no payload type for the reply.
     */
    @POST(UPDATEEXERCISEVIDEORELATION)
    Observable<BaseResponseModel> updateExerciseVideo(@Body UpdateShiTiVideoBean bean);

    /**
     * The request body type is PostHuoQuKeBiaoInfo, while the payload is parsed as
     * PhoneCodeLoginResultBean.
     */
    @POST(HUOQUKEBIAO)
     Observable<BaseResponseModel<PhoneCodeLoginResultBean>> huoQuKeBiao(@Body PostHuoQuKeBiaoInfo bean);

    /**
     * Posts a PostPassTimeBean to URL_PASS_TIME and declares no payload type for the reply.
     */
    @POST(URL_PASS_TIME)
    Observable<BaseResponseModel> passTime(@Body PostPassTimeBean bean);
    /**
     * The payload's element type is the nested KeciTingKeMingDanBean.DataBean. The uuid must not
     * be null, because it fills a path placeholder.
     */
    @GET(GET_TINGKE_MINGDAN)
    Observable<BaseResponseModel<List<KeciTingKeMingDanBean.DataBean>>> get_tingke_mingdan(@Path("erpDaKeBiaoKeCiUuid") String uuid);
    /**
     * Declares no arguments, so every call sends the same bare GET on GET_PAIKE_INFO.
     */
    @GET(GET_PAIKE_INFO)
    Observable<BaseResponseModel<TecherPaiKeXinBean>> get_paike_info();

    /**
     * Parses the same TeacherInformationEntity type that searchteacherpersonalcenter returns, for
     * the organization given as {orgId}.
     */
    @GET(TALRETIX_PAIKE_JIAOSHI)
    Observable<BaseResponseModel<TeacherInformationEntity>> talretix_paike_jiaoshi(@Path("orgId") String orgId);

    /**
     * 获取老师的机构列表
     */
    @GET(PERIODSUBJECT)
    Observable<BaseResponseModel<List<ShiJuanTeacherOrgList>>> getOrgList(@QueryMap() Map<String, String> pickerViewText);
    /**
     * Mirrors emailCheckCode with a phone number in place of the address. Both values go in the
     * query string of a GET.
     */
    @GET(PHONECHECK)
    Observable<BaseResponseModel> phoneCheckCode(@Query("shouJiHaoMa") String phoneNumber, @Query("yanZhengMa") String checkCode);

    /**
     * The payload is the nested type ParentAndStudentInfo.ParentsInfo. type is an int and is
     * always sent, while parentId drops out when null.
     */
    @GET(SWEEPPAGEV2)
    Observable<BaseResponseModel<ParentAndStudentInfo.ParentsInfo>> sweepPageV2(@Query("parentId") String parentsId,
                                                                                @Query("type") int type);
    /**
     * Posts an ImagePostBean and reads back the nested string lists.
     */
    @POST(GETREVIEWLINEIMGS)
    Observable<BaseResponseModel<List<List<String>>>> getReviewLineImgs(@Body ImagePostBean imagePostBean);

    /**
     * Posts a ReportPostBean to REPORT and declares no payload type for the reply.
     */
    @POST(REPORT)
    Observable<BaseResponseModel> report(@Body ReportPostBean reportPostBean);

    /**
     * The whole reply is parsed into PiGaiSuccessBean without the BaseResponseModel wrapper. The
     * multipart map follows the same null rules as savePaperAnswer.
     */
    @Multipart
    @POST(CORRECTPAPER)
    Observable<PiGaiSuccessBean> correctpaper(@PartMap Map<String, RequestBody> parameters);

    /**
     * Sends runkuUsername, spelled as written, as the only query parameter and parses a raw
     * BaseResponseModel.
     */
    @GET(URL_THIRD_LOGIN)
    Observable<BaseResponseModel> url_third_login(@Query("runkuUsername") String runkuUsername);

    /**
     * The fully qualified name is needed because the simple name LoginBean already refers to the
     * imported mvp.model.bean class. The reply is parsed into the entity LoginBean directly, with
     * no wrapper.
     */
    @GET(LOGINONE)
    Observable<com.talretix.preparationtools.entity.LoginBean> loginOneHour(@Query("runkuUsername") String runkuUsername);

    //验证码登录
    @POST(PHONECODELOGIN)
    Observable<BaseResponseModel<LoginBean>> phoneCodeLogin(@Body PostPhoneCodeLoginInfo postPhoneCodeLoginInfo);

    //根据手机号获取老师状态
    @POST(TEACHERSTATUSBYPHONE)
    Observable<BaseResponseModel<TeahcerStatus>> getTeacherstatusbyphone(@Body PostPhoneByTeacher bean);

    @FormUrlEncoded
    @POST(KOCLAWDLOGIN)
    Observable<BaseResponseModel> loginTalretixWd(@Field("phone") String phone,
                                               @Field("pwd") String pwd,
                                               @Field("from") String from);

    /**
     * Fills {userName} in PERIODSUBJECTa; a null name makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET(PERIODSUBJECTa)
    Observable<BaseResponseModel<List<MyBindXueDuanXueKeBean>>> getUserXueDuanXueKe(@Path("userName") String userName);

    /**
     * Posts a PostLoginTalretixCenterBean and reads the same LoginBean payload as loginTalretix
     * and phoneCodeLogin.
     */
    @POST(TALRETIX_CENTER_LONDING)
    Observable<BaseResponseModel<LoginBean>> talretix_center_londing(@Body PostLoginTalretixCenterBean loginTalretixBean);

    /**
     * All three values land in path segments, so each must be non-null and is URL-encoded before
     * substitution.
     */
    @GET(GETPHONECODE)
    Observable<BaseResponseModel<GetPhoneCodeImageBean>> getPhoneCode(@Path("phone") String phone, @Path("product") String product,
                                                                      @Path("imageCode") String imageCode);

    /**
     * Declares no arguments and parses the payload as TeacherPaikeJiaoXueDianBean.
     */
    @GET(GET_WANGYUEKE_QUANXIAN_INFO)
    Observable<BaseResponseModel<TeacherPaikeJiaoXueDianBean>> getWangYueKeQuanXian();

    @GET(GET_SECTION)
    Observable<BaseResponseModel<SectionListBean>> get_Section_info(@Path(value = "companyId") String companyId);

    /**
     * Uses the same {companyId} binding as get_Section_info on a different path and parses
     * SubjectListBean.
     */
    @GET(GET_XUEKE)
    Observable<BaseResponseModel<SubjectListBean>> get_Subject_info(@Path(value ="companyId" ) String companyId);

    /**
     * Sends a GET whose only input is the resource id in the path, and reads back a raw
     * BaseResponseModel.
     */
    @GET(GET_CHECK_SCORE)
    Observable<BaseResponseModel> get_check_score(@Path(value = "resoureId") String resoureId);
    /**
     * Shares its placeholder name with GET_TINGKE_MINGDAN, so the same uuid value can be passed to
     * both calls.
     */
    @GET(GET_KECI_DETIAL)
    Observable<BaseResponseModel<NewSKeciDetalisBean>> get_keci_detial(@Path(value = "erpDaKeBiaoKeCiUuid") String erpDaKeBiaoKeCiUuid);

    //关于我们
    @GET(GUANYUWOMEN)
    Observable<BaseResponseModel<List<AboutInfoBean>>> guanyuwomen();
}
