/*
 * Central table of the app's HTTP endpoint strings, plus two small POST helpers that turn a reply
 * body into JSON for a callback. Most endpoints are a path suffix joined onto one of several
 * mutable root fields (URL, TALRETIX_URL, WEISHI_URL, BASE_URL, BaseUrl). The final fields are
 * fixed once, in declaration order, when the class is initialised. The helpers send through the
 * shared client in MyApplication.ahc: post hands any parsed JSON object to HttpCallBack, while
 * postList also needs a code of "1" and a list array before calling HttpCallBackList. In both
 * helpers, parse errors and transport failures end in onFail.
 */
package com.talretix.easemob.url;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.talretix.preparationtools.application.MyApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. Reading a non-constant field, or calling post or postList, initialises
 * the class and runs every field initialiser below in order, including the external-storage lookup
 * for filePath. Only getMsg and getMyBalance are compile-time constants, so javac inlines them
 * into callers and they can be read without that initialisation.
 */
public class APPFINAL {

	/**
	 * A full compile-time constant that uses none of the root fields, so changing a root never
	 * changes it, and callers hold an inlined copy.
	 */
	public static final String getMsg = "http://203.0.113.10:8880/market_gateway/getMsg";//获取推送消息
	/**
	 * Only a path with no scheme or host, so a root has to be prefixed before it can be requested;
	 * no field here builds on it.
	 */
	public static final String getMyBalance = "/market_gateway/getMyBalance";

	/**
	 * Root for URL_BASE and everything built from it. It is not final and can be reassigned at
	 * runtime, but fields already derived from it during class initialisation keep the old value;
	 * only code that concatenates URL itself after the change sees the new one.
	 */
	public static String URL="http://gateway.example/";
	/**
	 * Root for TALRETIX_URL_BASE and for the later paths that add versioned segments such as
	 * /schedule/v1 or /assess/v1. Reassigning it later leaves those derived finals unchanged.
	 */
	public static String TALRETIX_URL="http://market.example/api/";
	/**
	 * Root for the login and parent-side scan addresses that use the user2_1_0 and public2_1_0
	 * segments.
	 */
	public static String WEISHI_URL = "http://shop.example/app/";
	/**
	 * Root for the URL_ wallet and payment group and for huoQuQiDongYe. The suffixes woDeYuE and
	 * jiaoYiJiLu are joined onto both this root and BaseUrl, so each pair gives two different
	 * strings.
	 */
	public static String BASE_URL = "https://gateway.example/onehour_gateway/center/";
	public static String XCXURL="https://miniapp.example";

	//通卡环信群消息固定id
	public static String KECI_MESSAGE_TUANKU_ID = "10176858";

	/**
	 * Root for the largest group. Bare method names are appended directly and rely on the trailing
	 * slash here to separate them, e.g. BaseUrl + "huoQuToken" ends in /marketGateway/huoQuToken.
	 */
	public static String BaseUrl="http://market.example/marketGateway/";
	/**
	 * Same text as BaseUrl without the trailing slash, so anything appended to it needs its own
	 * leading slash.
	 */
	public static String SHAREURL="http://market.example/marketGateway";
	/**
	 * Declared final but not a compile-time constant, because TALRETIX_URL is not final. It is
	 * evaluated once, after TALRETIX_URL, and Java's ban on forward references in static
	 * initialisers means it must stay below that field.
	 */
	public static final String TALRETIX_URL_BASE = TALRETIX_URL + "/wdteacher/v1";
	/**
	 * Resolves to TALRETIX_URL_BASE + "/teacher", the same string as searchTeacherAlbum,
	 * searcheTeacherExperience and searcheTeacherCharacteristic. These requests differ only in how
	 * they are called, not in their address.
	 */
	public static final String searchTeacherPersonalCenter = TALRETIX_URL_BASE+"/teacher";//查询教师个人中心页面的查询接口
	/**
	 * Built on TALRETIX_URL directly rather than on TALRETIX_URL_BASE, so it does not carry the
	 * /wdteacher/v1 segment.
	 */
	public static final String publicUploadPic = TALRETIX_URL+"/public/v1/picture";//通用上传图片接口
	public static final String uploadTeacherAlbum = TALRETIX_URL_BASE+"/teacher/photos";//教师上传相册
	/**
	 * Deletes in this group add an /abrogate segment to the same resource path rather than using
	 * another root, e.g. /teacher/photos becomes /teacher/photos/abrogate.
	 */
	public static final String deleteTeacherAlbum = TALRETIX_URL_BASE+"/teacher/photos/abrogate";//教师删除相册
	public static final String modifyTeacherAvatar = TALRETIX_URL_BASE+"/teacher/avatar";//修改教师头像
	public static final String searchTeacherAlbum = TALRETIX_URL_BASE+"/teacher";//查询教师相册
	public static final String settingTeacherAlbum = TALRETIX_URL_BASE+"/teacher/backgroundPicture";//设置教师相册
	public static final String searcheTeacherExperience = TALRETIX_URL_BASE+"/teacher";//查询教师教学经历
	public static final String addTeacherExperience = TALRETIX_URL_BASE+"/teacher/experience";//新增教师教学经历
	public static final String deleteTeacherExperience = TALRETIX_URL_BASE+"/teacher/experience/abrogate";//删除教师教学经历
	public static final String searcheTeacherCharacteristic = TALRETIX_URL_BASE+"/teacher";//查询教师教学特色
	public static final String addTeacherCharacteristic = TALRETIX_URL_BASE+"/teacher/feature";//新增教师教学特色
	public static final String deleteTeacherCharacteristic = TALRETIX_URL_BASE+"/teacher/feature/abrogate";//删除教师教学特色
	/**
	 * One of three separate third-party login addresses in this class. The other two are
	 * diSanFangDengLu on BaseUrl and URL_THIRD_LOGIN on URL_BASE, and all three strings differ.
	 */
	public static final String thirdPartyLogin = TALRETIX_URL+"/user/v1/wduseraccount/thirdUser";//第三方登录
	/**
	 * addMoments and searchMoments resolve to the same /class/v2/timescene address; deleteMoments
	 * adds /abrogate.
	 */
	public static final String addMoments = TALRETIX_URL+"/class/v2/timescene";//发布动态(时光圈)
	public static final String deleteMoments = TALRETIX_URL+"/class/v2/timescene/abrogate";//删除时光圈
	public static final String searchMoments = TALRETIX_URL+"/class/v2/timescene";//查询时光列表(时光圈)



	/**
	 * The app/v1.9 group puts a version segment between BaseUrl and the method name, unlike the
	 * bare BaseUrl + name pattern used below.
	 */
	public static final String appHuoQuPaiHangBangXiangQing = BaseUrl + "app/v1.9/appHuoQuPaiHangBangXiangQing";//获取排行榜详情
	public static final String appHuoQuXueXiDanZiYuanXiangQing = BaseUrl + "app/v1.9/appHuoQuXueXiDanZiYuanXiangQing";//获取学习详情
	public static final String appHuoQuShiTiZiYuanXiangQing = BaseUrl + "app/v1.9/appHuoQuShiTiZiYuanXiangQing";//获取试题详情
	public static final String appHuoQuJiaoAnZiYuanXiangQing = BaseUrl + "app/v1.9/appHuoQuJiaoAnZiYuanXiangQing";//获取教案详情
	public static final String appHuoQuKeJianZiYuanXiangQing = BaseUrl + "app/v1.9/appHuoQuKeJianZiYuanXiangQing";//获取课件详情
	public static final String appHuoQuShiJuanZiYuanXiangQing = BaseUrl + "app/v1.9/appHuoQuShiJuanZiYuanXiangQing";//获取试卷详情
	public static final String appHuoQuShiPinZiYuanXiangQing = BaseUrl + "app/v1.9/appHuoQuShiPinZiYuanXiangQing";//获取视频详情
	public static final String appHuoQuShiChangXueXiDanMuLuFuJianXiangQing = BaseUrl + "app/v1.9/appHuoQuShiChangXueXiDanMuLuFuJianXiangQing";//获取市场学习单目录附件详情
	public static final String getMarketResources = BaseUrl+"huoQuShiChangZiYuanLieBiao";//获取市场资源列表
	public static final String MarketResourcesDetail = BaseUrl+"huoQuShiChangZiYuanXiangQing";//获取市场资源详情
	/**
	 * The suffix joined on is saoMaHuoQuZiYuanXiangQingV2, not the field's own name, so a search
	 * by field name will not find the server path.
	 */
	public static final String saoMaHuoQuZiYuanXiangQing = BaseUrl+"saoMaHuoQuZiYuanXiangQingV2";//扫码获取资源详情
	/**
	 * Produces the same string as laoShiWo further down.
	 */
	public static final String getMyInfo = BaseUrl+"laoShiWo";//获取老师我的
	public static final String getMyPublish = BaseUrl+"huoQuWoFaBuDeZiYuan";//获取我发布的资源列表
	public static final String huoQuPengYouQunShiFouYouXingDongTai = BaseUrl+"huoQuPengYouQunShiFouYouXingDongTai";//获取朋友圈是否有新动态
	public static final String addFeedBack = BaseUrl+"yiJianFanKui";//意见反馈
	public static final String appHuoQuPinDaoGuoLvTiaoJian = BaseUrl+"appHuoQuPinDaoGuoLvTiaoJian";//获取加入频道的条件
	public static final String huoQuGeRenDongTai = BaseUrl+"huoQuGeRenDongTai";//获取个人动态列表
	public static final String huoQuYongHuXiangQing = BaseUrl+"huoQuYongHuXiangQing";//获取好友详情
	public static final String souSuoYongHu = BaseUrl+"souSuoYongHu";//搜索好友

	public static final String shenQingJiaWeiHaoYouByZhongXinKuServer = BaseUrl+"shenQingJiaWeiHaoYouByZhongXinKuServer";//申请添加好友
	public static final String xinDePengYouLieBiaoByZhongXinKuServer = BaseUrl+"xinDePengYouLieBiaoByZhongXinKuServer";//新的朋友列表
	public static final String jieShouChengWeiHaoYouByZhongXinKuServer = BaseUrl+"jieShouChengWeiHaoYouByZhongXinKuServer";//接受成为好友
	public static final String shanChuHaoYouShenQingByZhongXinKuServer = BaseUrl+"shanChuHaoYouShenQingByZhongXinKuServer";//删除好友申请
	public static final String jieShouWeiHaoYou = BaseUrl+"jieShouWeiHaoYou";//接受为好友
	public static final String shanChuHaoYou = BaseUrl+"shanChuHaoYou";//删除好友

	public static final String shanChuHaoYouByZhongXinKuServer = BaseUrl+"shanChuHaoYouByZhongXinKuServer";//删除好友 由对方中心库主动删除

	/**
	 * Produces the same string as getMyGroups further down.
	 */
	public static final String huoQuQunLieBiao = BaseUrl+"huoQuQunLieBiao";//获取群列表
	public static final String chuangJianQun = BaseUrl+"chuangJianQun";//创建群

	public static final String chuangJianQunByYongHuMing = BaseUrl+"chuangJianQunByYongHuMing";//通过用户名创建群
	public static final String huoQuYiZuYongHuXinXiByYongHuMings = BaseUrl+"huoQuYiZuYongHuXinXiByYongHuMings";//获取一组用户信息
	public static final String huoQuYiZuQunXinXi = BaseUrl+"huoQuYiZuQunXinXi";//获取一组群id获取一组群的信息
	public static final String shouJiLianXiRenLieBiao = BaseUrl+"shouJiLianXiRenLieBiao";//获取手机联系人列表

	/**
	 * Maps to the V3 path even though the field name carries no version.
	 */
	public static final String huoQuQunChengYuanLieBiao = BaseUrl+"huoQuQunChengYuanLieBiaoV3";//获取群成员列表
	public static final String xiuGaiQunXinXi = BaseUrl+"xiuGaiQunXinXi";//修改群信息
	public static final String qunTianJiaDuoGeChengYuanByYongHuMing = BaseUrl+"qunTianJiaDuoGeChengYuanByYongHuMing";//群添加多个成员
	public static final String jieSanQun = BaseUrl+"jieSanQun";//解散群
	public static final String tuiChuQunByYongHuMing = BaseUrl+"tuiChuQunByYongHuMing";//退出群

	public static final String souShuoQun = BaseUrl+"souShuoQun";//搜索群

	public static final String ziYuanFanKui = BaseUrl+"ziYuanFanKui";//资源反馈



    public static final String huoQuToken = BaseUrl+"huoQuToken";
	public static final String faSongWoDeZiYuan = BaseUrl+"faSongWoDeZiYuan";//发送我的资源
	public static final String fenXiangShiChangZiYuan = BaseUrl+"fenXiangShiChangZiYuan";//分享市场资源
	public static final String jiaZhangWo=BaseUrl+"jiaZhangWo";//获取家长详情
	public static final String laoShiWo=BaseUrl+"laoShiWo";//获取老师详情(我的)
	public static final String jiaZhangZiLiao=BaseUrl+"jiaZhangZiLiao";//跟家长添加好友(查看家长详情)
	public static final String baoCunJiaZhangZiLiao=BaseUrl+"baoCunJiaZhangZiLiao";//保存家长资料
	public static final String baoCunLaoShiZiLiao=BaseUrl+"baoCunLaoShiZiLiao";//保存老师资料
	public static final String shangChuanYongHuTouXiang = BaseUrl+"shangChuanYongHuTouXiang";//上传头像
	public static final String huoQuSheng=BaseUrl+"huoQuSheng";//获取省
	public static final String tongGuoProviceIDHuoQuShi=BaseUrl+"tongGuoProviceIDHuoQuShi";//获取市（通过省id获取市）
	public static final String tongGuoCityIDHuoQuQu=BaseUrl+"tongGuoCityIDHuoQuQu";//获取区（通过市id获取区）

	public static final String zhangHuXingxi = BaseUrl+"zhangHuXingxi";//账户信息初始化

	public static final String jiaoYiJiLu = BaseUrl+"jiaoYiJiLu";//获取交易记录
	public static final String chongZhi = BaseUrl+"chongZhi";//充值
	public static final String faSongYouJian = BaseUrl+"faSongYouJian";//发送邮件
	public static final String woDeYuE = BaseUrl+"woDeYuE";//获取我的余额
	public static final String tiXian = BaseUrl+"tiXian";//提现
	public static final String deleteMyResc = BaseUrl+"shanChuZiYuan";//删除我的资源
	public static final String SHANCHUDINGDAN_URL=BaseUrl+"shanChuDingDan";//删除订单
	public static final String huoQuXueXiDanXiangQingChuLiH5App=BaseUrl+"huoQuXueXiDanXiangQingChuLiH5App";//获取学习单详情图文详情
	public static final String addTag = BaseUrl + "tianJiaBiaoQian";//添加个人标签
	public static final String putTagsForResource = BaseUrl + "ziYuanFangRuBiaoQian";//将资源放入资源池
	/**
	 * Duplicates huoQuQunLieBiao above. The two are evaluated separately but give equal strings,
	 * so editing one leaves the other unchanged.
	 */
	public static final String getMyGroups = BaseUrl + "huoQuQunLieBiao";//获取群列表
	public static final String getParise = BaseUrl + "huoQuShiChangZiYuanZanLieBiao";//获取赞列表
	public static final String resourceCommentList = BaseUrl + "huoQuShiChangZiYuanPingLunLieBiao";//获取评论列表
    public static final String getFriendRing = BaseUrl + "huoQuPengYouQuanLieBiao";//获取朋友圈列表
	public static final String upResource = BaseUrl + "zanShiChangZiYuan";//点赞
	public static final String pingLunZiYuan = BaseUrl + "pingLunZiYuan";//评论
	public static final String huoQuShiChangZiYuan = BaseUrl + "huoQuShiChangZiYuan";//获取市场资源一部分
    public static final String getMyTag = BaseUrl + "huoQuQoDeBiaoQian";//获取我的标签
	/**
	 * Equal to SHANCHUWODEBIAOQIAN_URL further down.
	 */
	public static final String delMyTag = BaseUrl + "shanChuWoDeBiaoQian";//删除我的标签
	/**
	 * Equal to huoQuWoDeShiJuanZiYuanXiangQing further down.
	 */
	public static final String getMyPaper = BaseUrl + "huoQuWoDeShiJuanZiYuanXiangQing";//获取我的试卷详情
	public static final String getShiti = BaseUrl + "huoQuWoDeShiTiZiYuanXiangQingHTML";//获取试题内容
	/**
	 * Equal to huoQuWoDeZiYuanXueXiDanHtmlXiangQing further down.
	 */
	public static final String getXueXiDan = BaseUrl + "huoQuWoDeZiYuanXueXiDanHtmlXiangQing";//获取学习单
	public static final String getMyVideo = BaseUrl + "huoQuWoDeShiPingZiYuanXiangQing";//获视频频详情
	public static final String huoQuWoDeShiPingZiYuanXiangQingTwo = BaseUrl + "huoQuWoDeShiPingZiYuanXiangQingTwo";//获视频频详情

	public static final String getMydocument = BaseUrl + "huoQuWoDeJiaoAnZiYuanXiangQing";//获取我的教案
	public static final String huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App = BaseUrl + "huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App";//获取我的教案
	/**
	 * Appends sendMyResource, not a huoQu-style name.
	 */
	public static final String huoQuGroupResource = BaseUrl + "sendMyResource";//发送群资源
    public static final String huoQuWoDeJiaoAnZiYuanXiangQingTwo = BaseUrl + "huoQuWoDeJiaoAnZiYuanXiangQingTwo";//获取我的教案
	/**
	 * A local directory, not a URL: the external storage root's absolute path plus /bksq. It is
	 * computed once during class initialisation, so it reflects the storage path at that moment,
	 * and the Environment call runs whenever the class is first initialised.
	 */
	public static final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/bksq";//文件下载地址
    public static final String tianJiaYingHangKaNew = BaseUrl + "tianJiaYingHangKaNew";//添加银行卡
	public static final String huoQuYongHuYingHangKa = BaseUrl + "huoQuYongHuYingHangKa";//获取银行卡
	public static final String shanChuYingHangKa = BaseUrl + "shanChuYingHangKa";//删除银行卡
	public static final String mySet = BaseUrl + "tongZhiSheZhi";//消息设置
    public static final String GetEmailVerifyCode = BaseUrl + "youXiangZhuCeHuoQuYanZhengMa";//获取邮箱验证码
	public static final String EmailRegist  = BaseUrl + "youXiangZhuCe";//邮箱注册
	public static final String GetVerifyCode  = BaseUrl + "shouJiZhuCeHuoQuYanZhengMa";//获取手机验证码
	public static final String Regist  = BaseUrl + "shouJiZhuCe";//手机注册
	public static final String phoneForgetPassWord  = BaseUrl + "zhaoHuiMiMaHuoQuShouJiYanZhengMa";//获取手机找回密码验证码
	public static final String emailForgetPassWord  = BaseUrl + "zhaoHuiMiMaHuoQuYouXiangYanZhengMa";//获取邮箱找回密码验证码
	public static final String phoneCheck  = BaseUrl + "wangJiMiMaShouJiYanZhengYanZhengMa";//手机验证码验证
	public static final String changePassWord  = BaseUrl + "shouJiZhaoHuiMiMaChongZhiMiMa";//修改密码
	public static final String huiFuPingLun  = BaseUrl + "huiFuPingLun";//回复
	public static final String getMySet  = BaseUrl + "huoQuTongZhiSheZhi";//获取消息设置
	public static final String getMyResc  = BaseUrl + "huoQuWoDeZiYuan";//获取我的资源
	/**
	 * Points at the V2 path although the field name has no version.
	 */
	public static final String appHuoQuWoDeZiYuanLieBiao  = BaseUrl + "appHuoQuWoDeZiYuanLieBiaoV2";//获取我的资源列表;
	public static final String getMyGoodFriends  = BaseUrl + "huoQuHaoYouLieBiao";//获取好友列表
	public static final String huoQuHaoYouLieBiaoBeiKe  = BaseUrl + "huoQuHaoYouLieBiaoBeiKe";//获取备课中的好友列表
	public static final String laoShiZiLiao = BaseUrl+"laoShiZiLiao";//老师资料接口
	public static final String huoQuWoDeZiYuanXueXiDanHtmlXiangQing = BaseUrl+"huoQuWoDeZiYuanXueXiDanHtmlXiangQing";//获取学习单详情
	public static final String yanZhengToken = BaseUrl+"yanZhengToken";//验证token
	public static final String huoQuFaSongDeZiYuan = BaseUrl+"huoQuFaSongDeZiYuan";//获取发送的资源
	/**
	 * Appends diSanFangDengLuNew, not the field name.
	 */
	public static final String diSanFangDengLu= BaseUrl+"diSanFangDengLuNew";//第三方登录
	public static final String chongXinBangDingShouJiHuoQuYanZhengMa= BaseUrl+"chongXinBangDingShouJiHuoQuYanZhengMa";//第三方登录重新绑定手机号获取验证码
	public static final String chongXinBangDingShouJi= BaseUrl+"chongXinBangDingShouJi";//重新绑定手机号
	public static final String chongXinBangDingYouXiangHuoQuYanZhengMa= BaseUrl+"chongXinBangDingYouXiangHuoQuYanZhengMa";//第三方登录重新绑定邮箱获取验证码
	public static final String chongXinBangDingYouXiang= BaseUrl+"chongXinBangDingYouXiang";//重新绑定邮箱
	public static final String yiYueDuFaSongDeZiYuan= BaseUrl+"yiYueDuFaSongDeZiYuan";//一阅读发送资源地方
	public static final String shiFouGouMaiZiYuan= BaseUrl+"shiFouGouMaiZiYuan";//阅读中心判断是否购买资源
	public static final String woDeZiYuanWeiDuJiLu= BaseUrl+"woDeZiYuanWeiDuJiLu";//资源阅读中心未读记录
	public static final String woDeZiYuanYiDuJiLu= BaseUrl+"woDeZiYuanYiDuJiLu";//资源阅读中心已读
	public static final String shengChengShangWuDingDan= BaseUrl+"shengChengShangWuDingDan";//生成商务订单
	public static final String shangWuDingDanShiFouChengGong= BaseUrl+"shangWuDingDanShiFouChengGong";//商务订单是否成功
	public static final String huoQuWoDeShiJuanZiYuanXiangQing= BaseUrl+"huoQuWoDeShiJuanZiYuanXiangQing";//获取试卷纯文本详情
	public static final String huoQuWoDeZiYuanShiJuanHtmlXiangQing= BaseUrl+"huoQuWoDeZiYuanShiJuanHtmlXiangQing";//获取试卷文本加图片详情
	public static final String shiFouYongYouQunHeHaoYou= BaseUrl+"shiFouYongYouQunHeHaoYou";//我的账户是否有群或者好有
	public static final String ziYuanXiaJia= BaseUrl+"ziYuanXiaJia";//资源下架
	public static final String souSuoQun= BaseUrl+"souSuoQun";//搜索群
	public static final String huoQuWoChuangJianDeHeWoJiaRuDeQunV2= BaseUrl+"huoQuWoChuangJianDeHeWoJiaRuDeQunV2";//获取我创建的群和我加入的群

	public static final String shouJiTongYiDengLuHuoQuXiao= BaseUrl+"shouJiTongYiDengLuHuoQuXiao";//扫码登录取消登录
	public static final String shouJiSaoMiaoErWeiMa= BaseUrl+"shouJiSaoMiaoErWeiMa";//手机扫码二维码
	public static final String yongHuShiFouBangDingShouJi= BaseUrl+"yongHuShiFouBangDingShouJi";//验证用户是否绑定手机号
	public static final String tianJiaYinHangKaShouJiHaoMaYanZhengMa= BaseUrl+"tianJiaYinHangKaShouJiHaoMaYanZhengMa";//获取添加银行卡 手机验证码

	/**
	 * The upper-case _URL fields follow the same BaseUrl + method-name rule as the camel-case
	 * ones; only the naming differs.
	 */
	public static final String GENGXINWODEZIYUAN_URL = BaseUrl+"gengXinWoDeZiYuan";
	public static final String HUOQUQUANBUDINGDAN_URL = BaseUrl+"huoQuQuanBuDingDan";
	public static final String SAOMAOHUOQUSHICHANGZIYUANXIANGQING_URL = BaseUrl+"saoMaoHuoQuShiChangZiYuanXiangQing";
	public static final String HUOQUYONGHUBINDXINGXIBYDIANHUA_URL = BaseUrl+"huoQuYongHuBindXingXiByDianHua";
	public static final String HUOQUYONGHUBINDXINGXIBYID_URL = BaseUrl+"huoQuYongHuBindXingXiById";
	public static final String BINDSANFANGBYID_URL = BaseUrl+"bindSanFangById";
	public static final String JIECHUZHANGHAOBIND_URL = BaseUrl+"jieChuZhangHaoBind";
	public static final String SHANCHUWODEBIAOQIAN_URL = BaseUrl + "shanChuWoDeBiaoQian";
    /**
     * Points at the NewV2 path.
     */
    public static final String huoQuShiJuanQuZuoDaNew = BaseUrl + "huoQuShiJuanQuZuoDaNewV2";
    public static final String huoQuShiJuanQuZuoDaOnlineForApp = BaseUrl + "huoQuShiJuanQuZuoDaOnlineForApp";


	public static final String huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing = BaseUrl + "huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing";


	/*
	* 公共频道
	* */
	public static final String huoQuGouMaiPinDaoHeWeiGouMaiPinDaoListApp = BaseUrl+"huoQuGouMaiPinDaoHeWeiGouMaiPinDaoListApp";
	public static final String appWoDeZhangHuPinDaoHuiYuanXiangQing = BaseUrl + "appWoDeZhangHuPinDaoHuiYuanXiangQing";
	public static final String yongHuGouMaiChengWeiPinDaoHuiYuan = BaseUrl +"yongHuGouMaiChengWeiPinDaoHuiYuan";
	/**
	 * Points at the V2 path.
	 */
	public static final String huoQuBeiKeZiDianBiaoZiYuan = BaseUrl + "huoQuBeiKeZiDianBiaoZiYuanV2";
	public static final String appHuoQuPinDaoLieBiao= BaseUrl +"appHuoQuPinDaoLieBiao";

    /* 获取家长和教师个人信息*/
    public static final String huoQuJiaZhangAndJiaoShiGeRenZiLiao = BaseUrl+"huoQuJiaZhangAndJiaoShiGeRenZiLiao";
    public static final String xiuGaiJueSe = BaseUrl+"xiuGaiJueSe";
    public static final String huoQuJiaZhangAndJiaoShiXiangQing = BaseUrl+"huoQuJiaZhangAndJiaoShiXiangQing";
    public static final String shiFouWeiHaoYouByZhongXinKuServer = BaseUrl+"shiFouWeiHaoYouByZhongXinKuServer";
    public static final String huoQuWoDeXiangQing = BaseUrl+"huoQuWoDeXiangQing";
    public static final String souSuoByKeywords = BaseUrl+"souSuoByKeywords";
    public static final String baoCunGeRenZiLiao = BaseUrl+"baoCunGeRenZiLiao";
    public static final String appPinDaoHuiYuanXiangQing = BaseUrl+"appPinDaoHuiYuanXiangQing";

    /*
    * 测评报告
    * */
    public static final String fenXiangCePingBaoGao = BaseUrl+"fenXiangCePingBaoGao";
    public static final String shiJuanCePingBaoGaoHtml = BaseUrl+"shiJuanCePingBaoGaoHtml";
    public static final String huoQuZiYuanCePingBaoGao = BaseUrl+"huoQuZiYuanCePingBaoGao";

    /*
    * 修改资源查看状态
    * */
    public static final String xiuGaiZiYuanChaKanZhuangTai =  BaseUrl+"xiuGaiZiYuanChaKanZhuangTai";
    //获取学习单目录附件详情
    public static final String huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App = BaseUrl+"huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App";

    public static final String appFaSongWoDeZiYuan = BaseUrl+"appFaSongWoDeZiYuan";

    public static final String xiuGaiHaoYouBeiZhuMing = BaseUrl+"xiuGaiHaoYouBeiZhuMing";

    public static final String getBankList = BaseUrl+"getBankList"; //获取绑定银行卡列表
    public static final String getCard = BaseUrl+"getCard"; //识别银行卡
    public static final String deleteBank = BaseUrl+"deleteBank"; //删除银行卡
    public static final String addBank = BaseUrl+"addBank";// 添加银行卡
    public static final String withDraw = BaseUrl+"withDraw"; //微信 支付宝提现
    public static final String shenQingErpZhuanRuMsg = BaseUrl+"shenQingErpZhuanRuMsg"; //ERP转入(100)短信验证
    public static final String shenQingErpZhuanChuMsg = BaseUrl+"shenQingErpZhuanChuMsg"; //ERP转出(200)短信验证

    public static final String huoQuQianBaoZhuanZhangYongHuLieBiao = BaseUrl+"huoQuQianBaoZhuanZhangYongHuLieBiao"; //获取零钱包转账用户列表

    public static final String huoQuShiJuanFaSongRen=BaseUrl+"huoQuShiJuanFaSongRen";//获取试卷发送人

	/****************  package start ***********/
	public static final String URL_HUOQUERPXUESHENGXINXILIEBIAO= BASE_URL +"huoQuErpXueShengXinXiLieBiao";
	//获取零钱包账户信息
	public static final String URL_WODEYUE= BASE_URL +"woDeYuE";
	public static final String URL_YANZHENGSHOUJIZHAOHUIZHIFUMIMAYANZHENGMA= BASE_URL +"yanZhengShouJiZhaoHuiZhiFuMiMaYanZhengMa";
	public static final String URL_shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa= BASE_URL +"shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa";
	public static final String URL_shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa= BASE_URL +"shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa";
	public static final String URL_APPZHUANZHANG=BASE_URL+"appZhuanZhang";//转账
	public static final String URL_SHENQINGERPZHUANCHU=BASE_URL+"shenQingErpZhuanChu";//ERP转出
	public static final String URL_SHEZHIZHIFUMIMA=BASE_URL+"sheZhiZhiFuMiMa";//设置支付密码
	public static final String URL_XIUGAIZHIFUMIMA=BASE_URL+"xiuGaiZhiFuMiMa";//修改支付密码
	public static final String URL_HEDUIZHIFUMIMA=BASE_URL+"heDuiZhiFuMiMa";//核对支付密码
	public static final String URL_SHOUJIZHAOHUIZHIFUMIMATWO=BASE_URL+"shouJiZhaoHuiZhiFuMiMa";//修改支付密码
	/**
	 * Same jiaoYiJiLu suffix as the jiaoYiJiLu field, but on BASE_URL, so the two strings differ.
	 */
	public static final String URL_JIAOYIJILU=BASE_URL+"jiaoYiJiLu";//获取交易记录
	/**
	 * The URL_ fields in this block all share BASE_URL and take its value at class initialisation.
	 */
	public static final String URL_ZHUANRUERP=BASE_URL+"zhuanRuErp";//ERP转入
	public static final String URL_HUOQUYINHANGMINGTUBIAOLIST=BASE_URL+"huoQuYinHanMingTuBiaoList";//获取银行列表
	public static final String URL_ZHIFUSAOYISAOERP=BASE_URL+"zhiFuSaoYiSaoErp";//扫一扫支付
	/****************  package end *************/

	/**
	 * 中心库接口
	 */
	public static final String URL_BASE = URL + "/onehour_gateway/";
	// 第三方登录
	public static final String URL_THIRD_LOGIN = URL_BASE+"centerTalretix/huoQuYonhuId";

	/**
	 * URL_BASE, the prefix here, is URL plus /onehour_gateway/, so this ends in
	 * /onehour_gateway/dengLu and reflects URL's value at class initialisation.
	 */
	public static final String URL_LOGIN=URL_BASE+"dengLu";
	//扫码激活充值卡
	public static final String URL_JIHUO_CHONGZHIKA=URL_BASE+"yongHuSaoMaJiHuoTalretixChongZhiKa";
	//启动页接口
	public static final String huoQuQiDongYe=BASE_URL+"huoQuQiDongGuangGao";
	//登陆接口
	public static final String TALRETIX_URL_DENGLU=WEISHI_URL+"/user2_1_0/login";

	/**
	 * 家长端接口
	 */
	// 二维码扫描新版本
	public static final String URL_PARENTS_STUDENTS_INFO = WEISHI_URL+"/public2_1_0/sweepPageV2";
	/**
	 * Shares the public2_1_0 segment with the other WEISHI_URL addresses.
	 */
	public static final String URL_XUANZE_XUESHENG_QUEDING_KAOQIN = WEISHI_URL+"/public2_1_0/sweep2";
	// 获取孩子每次考勤信息
	public static final String URL_STUDENTS_INFO = WEISHI_URL+"/public2_1_0/studentSweep2";
	/** 确认调课 */
	public static final String URL_QUEREN_TIAOKE = TALRETIX_URL + "/schedule/v1/teacher/queRenTiaoKe";
	/**拿到被占用的时间*/
	public static final String URL_OCCUPIED_TIME = TALRETIX_URL + "/room/v1/schedule/occupiedTime";
	/**拿到被封禁的时间*/
	public static final String URL_PASS_TIME = TALRETIX_URL + "/room/v1/schedule/passTime";
	/**id获取课表 */
	public static final String HUO_QU_KE_BIAO = TALRETIX_URL + "/schedule/v1/schedules";
	/**课次拿到资源id 查看课次资源*/
	public static final String CHA_KAN_KE_CI_ZIYUAN = BaseUrl + "/chaKanKeBiaoZiYuanV2";
	/**删除课次资源*/
	public static final String DELETE_KECI_RESOURCE = BaseUrl + "/shanChuKeBiaoZiYuan";
	/**获取老师ERP 年级*/
	public static final String GET_ERP_NIANJI = TALRETIX_URL + "/xueke/v1/grade/";
	/**获取个人课程信息*/
	public static final String GET_KECHENG_INFO = TALRETIX_URL + "/bespokeCourse/v1/marketCourse";
	/**获取老师 是否可约课权限信息*/
	public static final String GET_WANGYUEKE_QUANXIAN_INFO = TALRETIX_URL + "/wdteacher/v1/teacher/bespoke";


	/**
	 * Ends with a slash, as do TALRETIX_PAIKE_JIAOSHI, GET_ERP_NIANJI, PAIKE_SYNC_ERP,
	 * MY_INTEGRAL_INFO, GET_TEACHER_INFO and GET_PHONE_CODE. Anything concatenated onto them
	 * becomes the next path segment; for example, appending an id gives /teacher/check/ followed
	 * by that id.
	 */
	public static final String TALRETIX_TEACHER_CHECK = TALRETIX_URL + "/wdteacher/v1/teacher/check/";
	public static final String TALRETIX_PAIKE_JIAOSHI = TALRETIX_URL + "/wdteacher/v1/teacher/class/room/";//排课 教师登录
	public static final String BEIKE_GET_PINGDAO_LIST  = BaseUrl + "/appHuoQuWoDeZiYuanLaiYuan";//获取来源频道

	/**
	 * 教师自己排课
	 */
	/**老师排课*/
	public static final String POST_THECHER_PAIKE_TIJIAO = TALRETIX_URL + "/bespokeCourse/v1/teacher/schedule";
	/**排课同步到erp*/
	public static final String PAIKE_SYNC_ERP = TALRETIX_URL + "/bespokeCourse/v1/class/";
	/**根据页面拿到广告栏信息*/
	public static final String GET_ADVERTISINT = TALRETIX_URL + "/advertising/v1/getAllAdvertisingV2";
	/**查找教室*/
	public static final String QUERY_CLASS_ROOM = TALRETIX_URL + "/room/v1/schedule/searchClass";
	/**拿到已占用的日期的上课时间*/
	public static final String QUERY_OCCUPIED_TIME = TALRETIX_URL + "/room/v1/schedule/occupiedTime";

	//确认签到
	public static final String QUEREN_CHUQIN = TALRETIX_URL + "/schedule/v1/teacher/attendance/schedule";

	//课表取消添加请假
	public static final String QUEREN_QINGJIA = TALRETIX_URL + "/schedule/v1/teacher/leave/schedule";

	//课表添加旷课
	public static final String QUREN_KUANGKE = TALRETIX_URL + "/schedule/v1/teacher/absenteeism/schedule";

	//教师获取听课名单
	public static final String GET_TINGKE_MINGDAN = TALRETIX_URL + "/schedule/v1/listener";

	//教师删除课表
	public static final String DELET_TEACHER_KECI = TALRETIX_URL + "/schedule/v1/classSchedule";

	//获取课堂评论
	public static final String GET_KETANG_PINGLUN = TALRETIX_URL + "/classnote/v1//note/find/schedule";

	//新增课堂笔记
	public static final String POST_ADD_KETANG_PINGLUN = TALRETIX_URL + "/classnote/v1/note/add";
	//修改课堂笔记
	public static final String POST_UPDATE_KETANG_PINGLUN = TALRETIX_URL + "/classnote/v1/note/update";
	//删除点评
	public static final String POST_DELETE_KETANG_PINGLUN = TALRETIX_URL + "/classnote/v1/note/delete";

	//点评和发布
	public static final String GET_ADD_CAOGAO_FABU_NOTE = TALRETIX_URL + "/classnote/v1/note/publish";

	//更新个人资源阅读状态
	public static final String UPDATE_MY_RESOURCE_INFO = TALRETIX_URL + "/bkResources/v1/resource/woDeZiYuan/update";
    /**  中心库注册地址 */
    public static final String TALRETIX_CENTER_REGISTER = TALRETIX_URL + "/user/v1/wduseraccount/register";//中心库注册地址
	/**  新增积分 */
	public static final String  ADD_INTEGRAL = TALRETIX_URL + "/integral/v2/integral/add";
	/**  积分详情 */
	public static final String  MY_INTEGRAL_INFO = TALRETIX_URL + "/integral/v2/integral/details/";
	/**获取老师信息*/
    public static final String GET_TEACHER_INFO = TALRETIX_URL + "/wdteacher/v1/teacher/";
	/**获取验证码 */
    public static final String GET_PHONE_CODE = TALRETIX_URL + "/code/v1/phoneCode/";
	/**验证码登录 */
	public static final String PHONE_CODE_LOGIN = TALRETIX_URL + "/user/v1/wduseraccount/login/phoneCode";
	//用户协议
	public static final String USEDEAL = BaseUrl + "css/app/useDeal/beiKe.html";
	//隐私条款
	public static final String YINSITIAOKUAN = BaseUrl + "css/app/beiKe.html";
	/**
	 * Already carries a query string ending in an open phone= parameter, so the number is joined
	 * straight onto the end. Nothing here encodes it, so characters outside the URL-safe set must
	 * be encoded before they are joined.
	 */
	public static final String getPhoneCodeCaptcha = TALRETIX_URL + "user/v1/wduseraccount/getPhoneCodeCaptcha?formSystem=beiApp&phone=";//获取手机验证码图片

	//学生评价：教学点、班级、学生、课次
	public static final String TALRETIX_GET_GETORGLISTSTUEVALUATE = TALRETIX_URL + "/classGroupScheduled/v1/center/getOrgListStuEvaluate";
	public static final String TALRETIX_GET_GETCLASSGROUPSTUEVALUATE = TALRETIX_URL + "/classGroupScheduled/v1/center/getClassGroupStuEvaluate";
	public static final String TALRETIX_GET_GETSTUDENTSTUEVALUATE = TALRETIX_URL + "/classGroupScheduled/v1/center/getStudentStuEvaluate";
	public static final String TALRETIX_GET_GETSCHEDULEDSTUEVALUATE = TALRETIX_URL + "/classGroupScheduled/v1/center/getScheduledStuEvaluate";
	//学生评价：领域、要点、水平、解读与示例，提交评价
	public static final String TALRETIX_GET_FINDDOMAINLISTBYWDCLASS = TALRETIX_URL + "/assess/v1/findDomainListByWdClass";
	public static final String TALRETIX_GET_FINDPOINTLISTBYDOMAINID = TALRETIX_URL + "/assess/v1/findPointListByDomainId";
	public static final String TALRETIX_GET_FINDHORIZATIONLISTBYPOINTID = TALRETIX_URL + "/assess/v1/findHorizationListByPointId";
	public static final String TALRETIX_GET_FINDUNSCRAMBLEANDEXAMPLEVOBYHORIZATIONID = TALRETIX_URL + "/assess/v1/findUnscrambleAndExampleVoByHorizationId";
	/**
	 * The GET and POST in these field names are not enforced by the strings; post and postList
	 * below send any URL as a POST.
	 */
	public static final String TALRETIX_POST_ADDASSESSDETAIL = TALRETIX_URL + "/assess/v1/addAssessDetail";

    /*******************  排课网络请求 ************************/
    public interface HttpCallBack{
        /**
         * Receives the whole top-level object from post, whatever its code field says.
         */
        void onOk(JSONObject jsonObject);
        /**
         * Gets the status from a transport failure, or the success status itself when a 2xx reply
         * body is not a JSON object.
         */
        void onFail(int code);
    }

    public interface HttpCallBackList{
        /**
         * Receives only the array parsed from the list field, after postList has checked that code
         * is "1".
         */
        void onOk(JSONArray jsonArray);
        void onFail(int code);
    }

    /**
     * Sends params as a POST through the shared client in MyApplication.ahc and returns at once;
     * the result arrives later through httpCallBack, which is called on every outcome and so must
     * be non-null. Unlike postList, no code field is checked, so a reply such as {"code":"0"}
     * still reaches onOk.
     */
    public static void post(String url, RequestParams params,final HttpCallBack httpCallBack){
        MyApplication.ahc.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                JSONObject jsonObject = null;
                try {
                    // new String(bytes) decodes with the platform default charset, which is UTF-8
                    // on Android. A body that is valid JSON but not an object, such as [1,2], also
                    // throws JSONException here.
                    jsonObject = new JSONObject(new String(bytes));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The code passed is the success status, e.g. 200, so the caller cannot tell a
                    // parse error from an HTTP failure by the code alone.
                    httpCallBack.onFail(i);
                    // Returning here stops onOk from also being called with a null object.
                    return;
                }
                httpCallBack.onOk(jsonObject);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Only the status reaches the callback; headers, body and the Throwable are
                // dropped, so the cause of the failure is not available to it.
                httpCallBack.onFail(i);
            }
        });
    }

    /**
     * Like post, but for list replies. The context is used only to show a toast when the server
     * reports a code other than "1".
     */
    public static void postList(final Context context, String url, RequestParams params, final HttpCallBackList httpCallBackList){
        MyApplication.ahc.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(new String(bytes));
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpCallBackList.onFail(i);
                    return;
                }

                // optString turns a numeric code into text, so both "code":"1" and "code":1 pass.
                // A missing or different code falls to the else branch.
                if(TextUtils.equals(jsonObject.optString("code"),"1")){
                    JSONArray jsonArray = null;
                    try {
                        // optString returns the list array as JSON text, which is parsed again
                        // into a new JSONArray. A missing list, or a list that is not an array,
                        // throws here and ends in onFail with the success status.
                        jsonArray = new JSONArray(jsonObject.optString("list"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpCallBackList.onFail(i);
                        return;
                    }
                    httpCallBackList.onOk(jsonArray);
                }else {
                    // In this branch neither onOk nor onFail is called. The only outcome is a
                    // short toast with the server's message, shown with the context given to
                    // postList.
                    Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // As in post, only the status code reaches the callback.
                httpCallBackList.onFail(i);
            }
        });
    }
}
