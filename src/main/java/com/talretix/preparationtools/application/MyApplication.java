/*
 * Sets up process-wide state when the app starts, then acts as a shared holder for session data.
 * onCreate runs its setup in a fixed order. MMKV storage comes first, because the consent check at
 * the end reads from it. Then come the chat helper, channel lookup, logging, image and request
 * caches, LaTeX, gesture debugging, the OkHttp client and the file folder. Analytics and the Mob
 * SDK start only once consent is stored. Afterwards callers use getInstance() to persist the
 * teacher profile as a serialized string in MMKV, read login and organization JSON lazily from
 * MMKV, cache the screen size, and forward contact, user-name and logout calls to the chat helper.
 */
package com.talretix.preparationtools.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.alexvasilkov.events.Events;
import com.alexvasilkov.gestures.internal.GestureDebug;
import com.alibaba.fastjson.JSONObject;
import com.getkeepsafe.relinker.ReLinker;
import com.hjq.toast.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.LoginBean;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.image.ImageReSizer;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.request.MRequestProxy;
import com.talretix.preparationtools.utils.Env;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.gestureview.FlickrApi;
import com.loopj.android.http.AsyncHttpClient;
import com.meituan.android.walle.WalleChannelReader;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import in.srain.cube.Cube;
import in.srain.cube.cache.CacheManagerFactory;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.impl.DefaultImageLoadHandler;
import in.srain.cube.request.RequestCacheManager;
import in.srain.cube.request.RequestManager;
import in.srain.cube.util.CLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.OkHttpClient;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

/**
 * @类的功能描述 在这里进行全局初始化
 */
public class MyApplication extends MultiDexApplication {

	/**
	 * Set in onCreate, so getInstance() returns null until onCreate has run.
	 */
	private static MyApplication instance;
	public static boolean isUpdata = true;

	static {
		// Runs when the class is loaded, before any activity exists, so every SmartRefreshLayout
		// built later gets these header and footer factories.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
			//全局设置主题颜色
			layout.setPrimaryColorsId(R.color.white, android.R.color.black);
			return new ClassicsHeader(context).setTextSizeTitle(12).setTextSizeTime(10).setDrawableArrowSize(20);//指定为经典Header，默认是 贝塞尔雷达Header
		});
		//设置全局的Footer构建器
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
			//指定为经典Footer，默认是 BallPulseFooter
			return new ClassicsFooter(context).setDrawableSize(18).setTextSizeTitle(12);
		});
	}

	private static final HostnameVerifier DO_NOT_VERIFY = (hostname, session) -> true;

	//是否开启扫码答题的开关
	public static boolean isSaoMaDati = false;
	public static int CUSTOM_ROLE = Constants.ROLE_LAOSHI;

	//访客模式
	public static boolean isGuestMode = false;


	/**
	 * Parsed form of loginBeanStr; getLoginBean fills it from the string only while it is null.
	 */
	public LoginBean loginBean;
	public String loginBeanStr;
	public static Context applicationContext;

	public boolean ISFIRSTREGIST = false;
	public int caoZuoLeiXing = -1;

	// 在主程序入口上加密加签
	public static String seed = "YOUR_SEED";

	private Drawable avatarPlaceHolder;
	//网络请求框架
	public static AsyncHttpClient ahc;
	public static String UserId_Myfloder;

	// 当前用户nickname,为了苹果推送不是userid而是昵称
	public static String currentUserNick = "";
	/**
	 * Cached screen size in pixels; 0 means not known yet, and the getters then fall back to the
	 * values initScreen saved in MMKV.
	 */
	private static int screenW;
	private static int screenH;

	private DemoHelper mDemoHelper;

	public static String CHANNEL;
	public static boolean HuanXinLoginOk = false;

	/**
	 * The shared HTTP client is created as soon as the application object is built, but its
	 * timeout is set only later in onCreate.
	 */
	public MyApplication() {
		ahc = new AsyncHttpClient();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("asd", "onCreate: 王明3");

		if(Build.VERSION.SDK_INT > 21) {
			avatarPlaceHolder = getResources().getDrawable(R.drawable.icon_people);
		}else{
			avatarPlaceHolder = getResources().getDrawable(R.drawable.icon_people);
		}

		// 200000 ms is 200 seconds.
		ahc.setTimeout(200000);
		instance = this;
		applicationContext = this;

		// Must come after applicationContext is assigned, because the library loader passed to
		// MMKV uses it. Must also come before any MMKV.defaultMMKV() call, including the consent
		// check at the end of this method.
		solutionMMKVCrash();

		/**
		 * 初始化所有 SDK
		 */
		// 注册环信
		mDemoHelper = DemoHelper.getInstance();
		mDemoHelper.init(getApplicationContext());
		//获取渠道名称
		CHANNEL = WalleChannelReader.getChannel(applicationContext);

		Env.setIsProd(true);

		// Production mode is set just above, so the Cube log level is error-only.
		if (Env.isProd()) {
			CLog.setLogLevel(CLog.LEVEL_ERROR);
		} else {
			CLog.setLogLevel(CLog.LEVEL_VERBOSE);
		}

		// ---------------------------------------------
		// 初始化 Cube 和图片加载及其缓存，可以使用默认配置
		Cube.onCreate(this);
		initCubeImageLoader();


		// ---------------------------------------------
		// 初始化网络请求缓存
		initRequestCache();

		// ---------------------------------------------
		// 设置网络请求管理器的请求代理工厂，请求缓存有关(重新订正)
		RequestManager.getInstance().setRequestProxy(MRequestProxy.getInstance());
		// ---------------------------------------------
		// 默认的对象历史数据缓存管理，使用默认参数
		CacheManagerFactory.initDefaultCache(this, null, -1, -1);


		AjLatexMath.init(this.getApplicationContext());

		Events.register(FlickrApi.class);

		GestureDebug.setDebugFps(true);
		GestureDebug.setDebugAnimator(true);
		initOkGo();


		FileUtils.makeFolder(Constants.filePath);

		disableAPIDialog();


		// 更简单的初始化方式（相比init(Context)）：
		ToastUtils.init(this);

		// 用户已同意条款时才初始化第三方 SDK
		if(MMKV.defaultMMKV().decodeBool("CONSENT_CLAUSE",false)) {
			// Without stored consent the analytics and Mob SDK stay uninitialized; init() is
			// public and can be run once consent is saved.
			init();
		}
	}

	//Application的信任和广告初始化
	public void init(){

		initUmeng();

		MobSDK.init(this, "", "");
	}



	/**
	 * 反射破解弹框
	 */
	private void disableAPIDialog() {

		// Each step has its own try block, so a failure in one, such as a class missing on this
		// device, is printed and the next step still runs.
		try {
			Class clazz = Class.forName("com.example.support_p.ReflectionHelper");//这个class设置成类名随意
			Field field = Class.class.getDeclaredField("classLoader");//这里就是针对classloader动手
			field.setAccessible(true);
			field.set(clazz, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The remaining steps only matter on API 28 and later, where access to hidden framework
		// APIs began to trigger a warning.
		if (Build.VERSION.SDK_INT < 28) return;

		try {
			Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
			Constructor ctor = clazz.getDeclaredConstructor(String.class);
			ctor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Class<?> clazz = Class.forName("android.app.ActivityThread");
			Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
			currentActivityThread.setAccessible(true);
			// currentActivityThread is static, so it is invoked with a null receiver to get the
			// running ActivityThread.
			Object activityThread = currentActivityThread.invoke(null);
			Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			// Marking the warning as already shown keeps the framework from showing its hidden-API
			// warning dialog for this process.
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//统计SDK
	private void initUmeng(){

		//关闭日志输出
		UMConfigure.setLogEnabled(false);

		/**
		 * 初始化common库
		 * 参数1:上下文，不能为空
		 * 参数2:【友盟+】 AppKey
		 * 参数3:【友盟+】 Channel
		 * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
		 * 参数5:Push推送业务的secret, 填充Umeng Message Secret对应信息
		 */

		UMConfigure.init(this, null, CHANNEL,
				UMConfigure.DEVICE_TYPE_PHONE, null);
		// Report data is sent encrypted, and uncaught exceptions are collected by the analytics
		// SDK.
		UMConfigure.setEncryptEnabled(true);
		MobclickAgent.setCatchUncaughtExceptions(true);


	}




	/**
	 * 初始化okgo
	 */

	private void initOkGo() {
		// 使用系统默认的证书与主机名校验
		OkHttpUtils.initClient(new OkHttpClient.Builder()
				.addInterceptor(new LoggerInterceptor("okhttp"))
				.connectTimeout(1000000L, TimeUnit.MILLISECONDS)
				.readTimeout(100000L, TimeUnit.MILLISECONDS)
				.build());
	}



	/**
	 * 填充初始化MMKV的能力
	 */
	private void solutionMMKVCrash() {
		// 通过 ReLinker 加载 MMKV 的 so 库
		MMKV.initialize(this.getFilesDir().getAbsolutePath() + "/mmkv", so -> ReLinker.loadLibrary(applicationContext, so), MMKVLogLevel.LevelInfo);
	}

	/**
	 * @参数说明 初始化cube-sdk图片加载相关的堆缓存
	 */
	private void initCubeImageLoader() {
		// The memory cache size is 10240, no custom disk path is given, and the disk cache uses
		// the library's default size.
		ImageLoaderFactory.customizeCache(this,
				10240,
				null,
				ImageLoaderFactory.DEFAULT_FILE_CACHE_SIZE_IN_KB);
		ImageLoaderFactory.setDefaultImageLoadHandler(new DefaultImageLoadHandler(this));
		// Every loader that uses the defaults resizes images through the shared ImageReSizer
		// instance.
		ImageLoaderFactory.setDefaultImageReSizer(ImageReSizer.getInstance());
	}

	/**
	 * @参数说明 初始化网络请求缓存(磁盘缓存)
	 */
	private void initRequestCache() {
		// Request responses are cached in a folder named request-cache; both size arguments are 10
		// * 1024 = 10240.
		RequestCacheManager.init(this, "request-cache", 10 * 1024, 10 * 1024);
	}

	private void initDatabase() {


	}

	//用于全局作用
	public static MyApplication getInstance() {
		return instance;
	}


	//对于用户数据进行持久化储存
	public void setUser(LaoShiInfo user) {
		// A null user clears the stored profile; otherwise the serialized string replaces it. On
		// an IOException nothing is written, so the previous profile stays.
		if (user == null) {
			saveObject(null);
		} else {
			try {
				saveObject(serialize(user));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public LaoShiInfo getUser_2() {
		LaoShiInfo user = null;
		try {
			// getObject returns null when nothing is stored, and deSerialization passes that null
			// through; read or class errors are printed and also yield null.
			user = deSerialization(getObject());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * Same effect as setUser(null).
	 */
	public void clearUserInfo() {
		saveObject(null);
	}

	/**
	 * Shared by both conversions for timing; only deserialization logs the elapsed time.
	 */
	long startTime = 0;
	long endTime = 0;

	private String serialize(LaoShiInfo schoolInfo) throws IOException {
		startTime = System.currentTimeMillis();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
		objectOutputStream.writeObject(schoolInfo);
		// ISO-8859-1 maps each byte 0–255 to exactly one char, so the binary stream survives as a
		// String; URL encoding then makes it plain ASCII for storage. For example, byte 0xAC
		// becomes char U+00AC and then %C2%AC.
		String serStr = byteArrayOutputStream.toString("ISO-8859-1");
		serStr = java.net.URLEncoder.encode(serStr, "UTF-8");
		objectOutputStream.close();
		byteArrayOutputStream.close();
		endTime = System.currentTimeMillis();
		return serStr;
	}

	private LaoShiInfo deSerialization(String str) throws IOException, ClassNotFoundException {
		if (str == null) {
			return null;
		}
		startTime = System.currentTimeMillis();
		// Reverses serialize: URL-decode, then ISO-8859-1 back to the original bytes, e.g. %C2%AC
		// becomes U+00AC and then byte 0xAC.
		String redStr = java.net.URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
		ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
		LaoShiInfo user = (LaoShiInfo) objectInputStream.readObject();
		objectInputStream.close();
		byteArrayInputStream.close();
		endTime = System.currentTimeMillis();
		Log.d("serial", "反序列化耗时为:" + (endTime - startTime));
		return user;
	}

	private void saveObject(String str) {

		// setUser, clearUserInfo and getUser_2 all go through this single MMKV key, user.
		MMKV.defaultMMKV().encode("user", str);
	}

	private String getObject() {
		String share = MMKV.defaultMMKV().decodeString("user", null);
		return share == null ? null : share;
	}

	/**
	 * 获取内存中好友user list
	 */
	public Map<String, EaseUser> getContactList() {
		// Contact, user-name and logout calls are forwarded to the chat helper assigned in
		// onCreate, so they need onCreate to have run first.
		return mDemoHelper.getContactList();
	}

	/**
	 * 设置好友user list到内存中
	 */
	public void setContactList(Map<String, EaseUser> contactList) {
		mDemoHelper.setContactList(contactList);
	}

	/**
	 * 获取当前登陆用户名
	 */
	public String getUserName() {
		return mDemoHelper.getCurrentUsernName();
	}

	/**
	 * 设置用户名
	 *
	 * @param username
	 */
	public void setUserName(String username) {
		mDemoHelper.setCurrentUserName(username);
	}

	/**
	 * 退出登录
	 *
	 * @param callback          callback
	 */
	public void logout(final EMCallBack callback) {
		mDemoHelper.logout(false, callback);

	}

	/**
	 * Plain in-memory flag; it is not persisted and resets when the process restarts.
	 */
	private boolean logout = false;

	public void setLogout(boolean logout) {
		this.logout = logout;
	}

	public boolean isLogout() {
		return logout;
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	public void setToChatUsername(String toChatUsername) {
		this.toChatUsername = toChatUsername;
	}

	public String getShengChengShangWuDingDan() {
		return shengChengShangWuDingDan;
	}

	public void setShengChengShangWuDingDan(String shengChengShangWuDingDan) {
		this.shengChengShangWuDingDan = shengChengShangWuDingDan;
	}

	String toChatUsername;
	String shengChengShangWuDingDan;

	boolean showMessage;

	public Drawable getAvatarPlaceHolder() {
		return avatarPlaceHolder;
	}

	public void setAvatarPlaceHolder(Drawable avatarPlaceHolder) {
		this.avatarPlaceHolder = avatarPlaceHolder;
	}

	public boolean isWxLogin = false;

	public boolean isWxLogind() {
		return isWxLogin;
	}

	public void setIsWxLogin(boolean flag) {
		isWxLogin = flag;
	}

	/**
	 * Needs an Activity because the display metrics come from its window manager. The values go
	 * both to the static cache and to MMKV, so a later process can read them before any activity
	 * calls this again.
	 */
	public static void initScreen(Activity act) {
		DisplayMetrics dm2 = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm2);
		screenW = dm2.widthPixels;
		screenH = dm2.heightPixels;

		MMKV kv = MMKV.defaultMMKV();
		kv.encode("screenW", screenW);
		kv.encode("screenH", screenH);
	}

	public int getScreenW() {
		// Example: in a new process screenW starts at 0, so the value initScreen saved is loaded
		// from MMKV. If initScreen never ran, 0 is returned and re-read on each call.
		if (screenW == 0) {
			MMKV kv = MMKV.defaultMMKV();
			screenW = kv.decodeInt("screenW", 0);
		}
		return screenW;
	}

	public int getScreenH() {
		if (screenH == 0) {
			MMKV kv = MMKV.defaultMMKV();
			screenH = kv.decodeInt("screenH", 0);
		}
		return screenH;
	}

	public void setLoginBean(LoginBean loginBean) {
		this.loginBean = loginBean;
	}

	public LoginBean getLoginBean() {
		// Parses only when no bean is cached and a non-empty JSON string is available. After that
		// the parsed bean is kept even if the string changes, until setLoginBean replaces it.
		if (loginBean == null
				&& !TextUtil.isEmpty(getLoginBeanStr())) {
			loginBean = JSONObject.parseObject(getLoginBeanStr(), LoginBean.class);
		}
		return loginBean;
	}

	public ShiJuanTeacherOrgList getUserOrgBean() {
		// Parses the stored JSON on every call with no caching; returns null when nothing is
		// stored under userOrg.
		if (!TextUtil.isEmpty(getUserOrg())) {
			ShiJuanTeacherOrgList mShiJuanTeacherOrgList = JSONObject.parseObject(getUserOrg(), ShiJuanTeacherOrgList.class);
			if (mShiJuanTeacherOrgList != null) {
				return mShiJuanTeacherOrgList;
			}
		}
		return null;
	}

	private String getUserOrg() {
		MMKV kv = MMKV.defaultMMKV();
		return kv.decodeString("userOrg");
	}

	public String getLoginBeanStr() {
		// Loads from the MMKV key loginBeanStr only while the field is null; if the key is absent
		// the field stays null and the next call tries again.
		if (loginBeanStr == null) {
			MMKV kv = MMKV.defaultMMKV();
			loginBeanStr = kv.decodeString("loginBeanStr");
		}
		return loginBeanStr;
	}

	public void setLoginBeanStr(String loginBeanStr) {
		// Only updates memory: it neither writes MMKV nor clears loginBean, so getLoginBean keeps
		// returning a bean that was already parsed.
		this.loginBeanStr = loginBeanStr;
	}
}
