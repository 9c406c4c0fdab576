/*
 * Routes the text a scanner screen returns to the right screen or server request. Subclasses start
 * the scan with request code QR_RESULT, and onActivityResult sorts the "result" extra by its
 * shape. "detail" URLs are read by query parameter. '&'-separated payloads are matched on fixed
 * field positions. Other text is tried as JSON, then as a web address, then shown raw. Values from
 * the scan are parked in instance fields, and the request methods and response handlers read them
 * from there, so each handler sees the values set by the most recent scan.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MarketList;
import com.talretix.preparationtools.entity.MarketResDetailInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.QRCodeEntity;
import com.talretix.preparationtools.entity.VipSuccessInfo;
import com.talretix.preparationtools.fragment.BaseQrcodeFragment;
import com.talretix.preparationtools.mvp.presenters.VipQrcodePresenterImpl;
import com.talretix.preparationtools.mvp.view.IVipQrcodeView;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.CustomProgressDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for screens that launch a scanner. It routes each scanned text by its shape: URLs
 * containing "detail", '&'-separated talretix or tv payloads, JSON, plain URLs, and otherwise the raw
 * text screen.
 */
public abstract class BaseQrcodeActivity extends BaseActivity implements IVipQrcodeView {
	/**
	 * Holds the fragment's class name until onCreate replaces it with the concrete subclass name.
	 */
	protected String TAG = BaseQrcodeFragment.class.getSimpleName();
	 /**
	  * Replaced by a new handler on every flagged "detail" lookup. When the reply comes, it reads
	  * flagtwo, scanResultTwo and mStudentIdWd from this activity.
	  */
	 private ResourceDetailJsonHttpResponseHandler resourceDetaildHandler;
	   /**
	    * Built once in onCreate, so a recharge-card scan must arrive after onCreate has run.
	    */
	   JiHuoChongZhiKaHandler jiHuoChongZhiKaHandler;
	/**
	 * The progress dialog owned by showProgressDialog; null means no dialog is being kept.
	 */
	private CustomProgressDialog pd = null;

	// 会员二维码id
	protected String mErWeiMaId;
	/**
	 * Set by both the student-info branch and the parent branches before their GET requests read
	 * it.
	 */
	protected String parentId;
	/**
	 * The studentID query parameter of the last flagged "detail" scan, sent with the lookup.
	 */
	public String getStudentId;
	/**
	 * The flag query parameter of the last flagged "detail" scan. The response handler compares it
	 * with "0", so it is assigned before the post is sent.
	 */
	public String flagtwo;
	/**
	 * Raw text of the latest scan of any kind. The resource handler re-parses its query parameters
	 * when a reply arrives, so a newer scan taken before that reply changes what the handler
	 * reads.
	 */
	public String scanResultTwo;
	protected String studentId;
	/**
	 * onActivityResult handles only results carrying this request code; every other code is passed
	 * to super and then ignored.
	 */
	protected int QR_RESULT = 26;
    protected int XUE_DUAN_RESULT = 30;
    /**
     * Empty by default. parentAndStudentInfo sends it only when non-empty. Only the relationship
     * parent branch assigns it, and nothing here resets it.
     */
    protected String relationship = "";
	private MarketResDetailInfo marketResDetailInfo;
	MarketList resourceInfo;
	/**
	 * Created in onCreate; vipViaQrcode and vipViaQrcodeOld call it, and its results come back
	 * through the IVipQrcodeView callbacks below.
	 */
	protected VipQrcodePresenterImpl mPresent;
	/**
	 * Taken from field 4 of a recharge-card payload just before jiHuoChongZhiKa reads it.
	 */
	private String chongZhiKaId;
	public void clearMemery(){
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = this.getClass().getSimpleName();
		// Both objects must exist before any scan result arrives, because the VIP and
		// recharge-card branches use them without a null check.
		mPresent = new VipQrcodePresenterImpl(this);
		   jiHuoChongZhiKaHandler = new JiHuoChongZhiKaHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return  false;
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void showProgressDialog(String msg) {
		// The message is applied only when a new dialog is built. A second call while the dialog
		// is kept shows it again with its first message.
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(this);
			pd.setMessage(msg);
		}
		pd.setCanceledOnTouchOutside(true);
		pd.show();
	}

	@Override
	public void dismissProgressDialog() {
		if (pd != null) {
			pd.dismiss();
			// Clearing the field makes the next showProgressDialog build a new dialog with the new
			// message.
			pd = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// A scan that returns no data intent, such as a cancelled one, ends here.
		if(data == null){
			return;
		}
		if(requestCode == QR_RESULT){
			String scanResult = data.getExtras().getString("result");
			// Copied into a field so the asynchronous resource handler can read it after this
			// method has returned.
			scanResultTwo = scanResult;
			if(!TextUtil.isEmpty(scanResult)&&scanResult.contains("detail")){
				// Own-resource case: a logged-in user whose id equals the code's userId, with no
				// flag parameter, opens the resource in the owner view. For example, a detail URL
				// with id=9, userId=U1 and resType=2, scanned by user U1, opens
				// MyResourceDetails_New with type "2".
				if(MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getYongHuId()!=null && MyApplication.getInstance().getUser_2().getYongHuId().equals(Uri.parse(scanResult).getQueryParameter("userId")) && TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("flag"))){
					if(!TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("resType"))){
						MyResc myResces = new MyResc();
						myResces.setWoDeZiYuanId(Uri.parse(scanResult).getQueryParameter("id"));
						// resType must be a decimal integer here; Integer.parseInt throws
						// NumberFormatException for anything else.
						myResces.setZiYuanLeiXing(Integer.parseInt(Uri.parse(scanResult).getQueryParameter("resType")));
						startActivity(new Intent(this,MyResourceDetails_New.class).putExtra("type", Uri.parse(scanResult).getQueryParameter("resType")).putExtra("yongHuId",Uri.parse(scanResult).getQueryParameter("userId"))
								.putExtra("myResces",myResces));
					}else {
						// Without resType, the resource is recorded as type 4, and the "type"
						// extra comes from the dictionary lookup.
						MyResc myResces = new MyResc();
						myResces.setWoDeZiYuanId(Uri.parse(scanResult).getQueryParameter("id"));
						myResces.setZiYuanLeiXing(4);
						startActivity(new Intent(this,MyResourceDetails_New.class).putExtra("type", Dictionary.getZiyuanLeixingValue("试卷")+"").putExtra("yongHuId",Uri.parse(scanResult).getQueryParameter("userId"))
								.putExtra("myResces",myResces));
					}

				}else if(MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getYongHuId()!=null && !TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("flag"))){

					if (!TextUtil.isEmpty(scanResult) && scanResult.contains("detail")) {

						// A new handler is built per request, bound to this activity.
						resourceDetaildHandler = new ResourceDetailJsonHttpResponseHandler(this);
						RequestParams params = new RequestParams();
						if (MyApplication.getInstance().getUser_2() != null) {
							// The scanning user's id travels as saoMaYongHuId, separate from the
							// code's own userId.
							params.put("saoMaYongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
							Log.e(TAG, "onActivityResult: " + MyApplication.getInstance().getUser_2().getYongHuId());
						}
						// Stored in fields before the post, because the response handler reads
						// flagtwo and mStudentIdWd when the reply arrives.
						flagtwo = Uri.parse(scanResult).getQueryParameter("flag");
						getStudentId = Uri.parse(scanResult).getQueryParameter("studentID");
						params.put("id", Uri.parse(scanResult).getQueryParameter("id"));
						params.put("publicType", Uri.parse(scanResult).getQueryParameter("publicType"));
						params.put("userId", Uri.parse(scanResult).getQueryParameter("userId"));
						params.put("flag", flagtwo);
						params.put("studentID", getStudentId);
						String url = APPFINAL.saoMaHuoQuZiYuanXiangQing;
						// studentIdWd is a separate parameter from studentID. Only the handler's
						// own-resource branch forwards it, as the "studentID" extra.
						mStudentIdWd = Uri.parse(scanResult).getQueryParameter("studentIdWd");
						SysooLin.i(url + "?" + params.toString());
						MyApplication.ahc.post(url, params, resourceDetaildHandler);
					}
				}else{
					// Reached when no logged-in user id is available, or when another user's code
					// has no flag. The code's query parameters are forwarded as-is to the
					// read-only detail screen.
					Intent intent= new Intent(this,Activity_ResourceDetail_New_Two.class);
					if (!TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("resType"))){
						intent.putExtra("ziYuanLeiXing", Integer.parseInt(Uri.parse(scanResult).getQueryParameter("resType")));
					}
					intent.putExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, true);
				    intent.putExtra(Activity_ResourceDetail_New_Two.NEWSCANCODERULE, true);
					intent.putExtra(Activity_ResourceDetail_New_Two.ID_NEWSCANCODE,Uri.parse(scanResult).getQueryParameter("id"));
					intent.putExtra(Activity_ResourceDetail_New_Two.PUBLICTYPE_NEWSCANCODE,Uri.parse(scanResult).getQueryParameter("publicType"));
					intent.putExtra(Activity_ResourceDetail_New_Two.USRID_NEWSCANCODE,Uri.parse(scanResult).getQueryParameter("userId"));
					intent.putExtra(Activity_ResourceDetail_New_Two.WINDOWS_FLAG,Uri.parse(scanResult).getQueryParameter("flag"));
					intent.putExtra(Activity_ResourceDetail_New_Two.STUDENTID,Uri.parse(scanResult).getQueryParameter("studentID"));
					startActivity(intent);
					Log.e(TAG, "onActivityResult: 6" );
				}

				// Returning here keeps "detail" URLs out of the '&' parsing below, even when their
				// query string contains '&'.
				return;
			}
			// Splits on every '&' and trims each field. For example, "a & b&c" becomes
			// ["a","b","c"]. Empty fields stay, so "a&&b" yields three fields.
			String[] result = scanResult.split("&");
			for(int i = 0;i<result.length;i++){
				result[i]=result[i].trim();
			}
			// split always returns at least one element, so the null test never fails. Length
			// above 1 means the text has at least one '&'. Text without '&', or a web address,
			// falls to the JSON and URL handling below.
			if(result!=null && result.length>1 && !RegularUtil.isURL(scanResult)){
		      // The talretix branches read fields by fixed position, up to result[4] (result[5] for
		      // the relationship code). Their payloads must carry that many fields. Branch order
		      // matters: dati and ceping codes also start with talretix&beike, and they reach their
		      // own branches only because result[3] matches neither member value.
		      if (result[0].equals("talretix")&&result[1].equals("beike")&&result[3].equals("pinDaoHuiYuan")) {// 新的会员二维码
				   // New-format membership code: field 4 is the code id passed to the presenter.
				   mErWeiMaId = result[4];
				vipViaQrcode();
			 }else if (result[0].equals("talretix")&&result[1].equals("beike")&&result[3].equals("huiYuan")) {// 老的会员二维码
				 mErWeiMaId = result[4];
				 vipViaQrcodeOld();
			}else if (result[0].equals("talretix")&&result[1].equals("3")&&result[2].equals("huoQuStudent")) {// 获取学生信息二维码
			     // Student-info payload: field 3 is the parent id and field 4 the student id, both
			     // read by getStudentInfo.
			     parentId = result[3];
			     studentId = result[4];
			     getStudentInfo();
		     }else if (result[0].equals("talretix")&&result[1].equals("3")&&result[2].equals("huoQuParent")) {
				Log.d("parentId",result[3]);
				//解析成String类型的时间
				SimpleDateFormat formater=new SimpleDateFormat("yyyy-MM-dd");
				// Field 4 must equal today's date as formatted yyyy-MM-dd from the device clock
				// and default time zone. A payload carrying any other day, or a different date
				// format, gets the toast instead of a request.
				if(!TextUtil.isEmpty(result[4]) && result[4].equals(formater.format(new Date()))) {
					parentId = result[3];
					parentAndStudentInfo();
				}else {
					showToast("二维码已失效");
				}
		     }else if(result[0].equals("talretix")&&result[1].equals("3")&&result[2].equals("huoQuParentWitnRelationship")){
				Log.d("parentId",result[3]);
				//解析成String类型的时间
				SimpleDateFormat formater=new SimpleDateFormat("yyyy-MM-dd");
				// Same date rule with the date in field 5, after the relationship value in field
				// 4, so this payload needs six fields.
				if(!TextUtil.isEmpty(result[5]) && result[5].equals(formater.format(new Date()))) {
					parentId = result[3];
					relationship = result[4];
					parentAndStudentInfo();
				}else {
					showToast("二维码已失效");
				}
			 }else if((result[0].equals("talretix")&&result[1].equals("one_backend")&&(result[3].equals("chongZhiKa")))){
				 // An empty card id in field 4 ends the scan silently, with no request and no
				 // toast.
				 if(!TextUtils.isEmpty(result[4])){
					 chongZhiKaId = result[4];
					 jiHuoChongZhiKa();
				 }
				} else if (result[0].equals("tv")) {
				// TV payload with field 1 equal to "1" is a login request. The method returns
				// early when CheckLogin.checkLogin reports true.
				if(result[1].equals("1")){
					if (CheckLogin.checkLogin(this)) {
						return;
					}
					// qrcode_login is always true here. Field 2 "0" means not expired and any
					// other value means expired. Field 3 must parse as an integer role, field 4 is
					// the time and field 5 the uuid. The entity is serialized with fastjson so
					// _QRLogin_Activity receives the same "result" JSON shape as in the JSON
					// branch below.
					boolean qrcode_login = result[1].equals("1");
					boolean expire = !(result[2].equals("0"));
					QRCodeEntity qrCodeEntity = new QRCodeEntity();
					qrCodeEntity.setExpire(expire);
					qrCodeEntity.setQrcode_login(qrcode_login);
					qrCodeEntity.setRole(Integer.parseInt(result[3]));
					qrCodeEntity.setTime(result[4]);
					qrCodeEntity.setUuid(result[5]);
					startActivity(new Intent(this, _QRLogin_Activity.class).putExtra("result", JSON.toJSONString(qrCodeEntity)));
				}else{
					// Other TV codes are handed over unparsed to the raw result screen.
					Intent intent = new Intent(this, _QRCodeResultActivity.class);
					intent.putExtra("result", scanResult.toString());
					startActivity(intent);
				}
			}else if(scanResult.contains("kocla&beike&0&dati&")){//扫码应用二维码
				int type=1;
				saoMaShiJuanTiaoZhuang(result, type);
			}else if(scanResult.contains("talretix&beike&0&ceping&")){//扫码应用测评二维码
				int type=2;
				saoMaShiJuanTiaoZhuang(result, type);
			}else{
				// Fallback for numeric codes: when fields 0 and 1 both parse as integers, field 2
				// is taken as a resource id. For example, "12&34&abc" opens rid "abc", while
				// "12&34" opens the fixed rid below.
				boolean flg = true;
				try {
					Integer.parseInt(result[0]);
					Integer.parseInt(result[1]);
				} catch (Exception e) {
					e.printStackTrace();
					flg = false;
				}
				if(flg){
					if(result.length>=3){
						Intent intent = new Intent(this, Activity_ResourceDetail_New_Two.class);
						intent.putExtra("rid", result[2]);
						startActivity(intent);
					}else{
						Intent intent = new Intent(this, Activity_ResourceDetail_New_Two.class);
						intent.putExtra("rid", "123456eef");
						startActivity(intent);
					}

				}else{
					Intent intent = new Intent(this, _QRCodeResultActivity.class);
					intent.putExtra("result", scanResult);
					startActivity(intent);
				}
			}
			}else{
				// Reached for text without '&', or for text that is a web address. JSON is tried
				// first.
				final String text = scanResult.trim();
				QRCodeEntity qrCodeEntity = null;
				try {
					qrCodeEntity = JSON.parseObject(text,QRCodeEntity.class);
					// Any exception here, whether the text is not JSON or the parse yields null,
					// lands in the catch, which then treats the text as an address or raw text.
					if (qrCodeEntity.isQrcode_login()) {
						if (CheckLogin.checkLogin(this)) {
							return;
						}
						startActivity(new Intent(this, _QRLogin_Activity.class).putExtra("result", text));
					}else{
						Intent intent = new Intent(this, _QRCodeResultActivity.class);
						intent.putExtra("result", text);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (RegularUtil.isURL(text)) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(((text.startsWith("http://") || text.startsWith("https://")) ? text : "http://" + text).trim());
						intent.setData(content_url);
						try {
							startActivity(intent);
						} catch (Exception e1) {
							Intent intent1 = new Intent(this, _QRCodeResultActivity.class);
							intent1.putExtra("result", scanResult);
							startActivity(intent1);
						}
					} else {
						startActivity(new Intent(this, _QRCodeResultActivity.class).putExtra("result", text));
					}
				}
			}
		}
	}
  /**
   * Requires a logged-in user; otherwise the scan is dropped.
   */
  private void jiHuoChongZhiKa() {
		  if (CheckLogin.checkLogin(this)) {
			  return;
		  }
		  RequestParams params = new RequestParams();
		  // Reached only when the login check passes, so getUser_2() is expected to be non-null
		  // here.
		  params.put("yongHuMing",MyApplication.getInstance().getUser_2().getYongHuMing() );
		  params.put("chongZhiKaId", chongZhiKaId);
		  MyApplication.ahc.post(APPFINAL.URL_JIHUO_CHONGZHIKA, params, jiHuoChongZhiKaHandler);
  }

	private void getStudentInfo() {
		if (CheckLogin.checkLogin(this)) {
			return;
		}
		// GET with the scanning user's name and the parent and student ids from the last scan. A
		// reply with code 0 opens the parent-child detail screen; any other code shows the
		// server's msg.
		GetBuilder getBuilder = OkHttpUtils.get();
		getBuilder.addParams("ruankuUserName",MyApplication.getInstance().getUser_2().getYongHuMing());
		getBuilder.addParams("parentId",parentId);
		getBuilder.addParams("studentId",studentId);
		getBuilder.url(APPFINAL.URL_STUDENTS_INFO);
		getBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				CLog.i(TAG,"onError");
				Toast.makeText(BaseQrcodeActivity.this,"扫码失败",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onResponse(String response, int id) {
				CLog.i(TAG,response);
				// The reply must be JSON that parses into ParentAndStudentInfo, and getCode() is
				// read from it straight away.
				ParentAndStudentInfo parentAndStudentInfo = JSON.parseObject(response, ParentAndStudentInfo.class);
				if(parentAndStudentInfo.getCode() == 0 ){
					if(BaseQrcodeActivity.this instanceof BaseActivity){
						dismissProgress();
					}
					startActivity(new Intent(BaseQrcodeActivity.this,ActivityParentsAndChildrenDetail.class).putExtra("parentAndStudentInfo",parentAndStudentInfo));
				}else {
					CLog.i(TAG,"onError");
					Toast.makeText(BaseQrcodeActivity.this,parentAndStudentInfo.getMsg(),Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Payload positions: result[2] is the question id (a dati code's prefix fixes it to "0"),
	 * result[7] the user's resource id, result[8] an integer answer state, and result[9] an
	 * optional owner id. result[7] and result[8] must exist.
	 */
	private void saoMaShiJuanTiaoZhuang(String[] result, int type) {
		// Fields 7 and 8 are read outside the try, so the payload needs at least nine fields.
		// Field 8 must also parse as an integer at Integer.valueOf.
		String myResId = result[7];
		String shiJuanDaTiZhuangTai = result[8];
		String yongHuId=null;
		//二维码中可能不包含yongHuId，所以需要try catch
		try{
			// When field 9 is absent, the index exception is caught and yongHuId stays null. The
			// owner test below then fails, and the generic detail screen opens.
			yongHuId=result[9];
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The scanning user owns the paper: open it in the owner view with the recorded answer
		// state.
		if(MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getYongHuId()!=null && MyApplication.getInstance().getUser_2().getYongHuId().equals(yongHuId)){
			MyResc myResces = new MyResc();
			myResces.setWoDeZiYuanId(myResId);
			myResces.setShiJuanDaTiZhuangTai(Integer.valueOf(shiJuanDaTiZhuangTai));
			startActivity(new Intent(this,MyResourceDetails_New.class).putExtra("type", Dictionary.getZiyuanLeixingValue("试卷")+"").putExtra("yongHuId",yongHuId)
					.putExtra("myResces",myResces));
		}else{
			String tiMuId =  result[2];
			String resId = null;
			// dati codes (type 1) and ceping codes (type 2) open result[7]; result[2] is the
			// prefix's fixed "0".
			if(type==1){
				resId = result[7];
			}else if (type==2) {
				resId = result[7];
			}else {
				resId = tiMuId;
			}
			// shiYongRenId carries the owner id from field 9, which may be null.
			startActivity(new Intent(this,Activity_ResourceDetail_New_Two.class).putExtra("rid", resId).putExtra("shiYongRenId",yongHuId).putExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, true));
		}
	}

	@Override
	public void vipViaQrcode() {
		if (CheckLogin.checkLogin(this)) {
			return;
		}
		// New-format code: the user id and code id go to the presenter, which answers through
		// onVipCodeSuccess, onVipCodeError or onVipCodeFailure.
		mPresent.vipViaQrcode(MyApplication.getInstance().getUser_2().getYongHuId(), mErWeiMaId);
	}
	@Override
	public void vipViaQrcodeOld() {
		if (CheckLogin.checkLogin(this)) {
			return;
		}
		// Old-format code: same inputs, answered through the methods ending in Old.
		mPresent.vipViaQrcodeOld(MyApplication.getInstance().getUser_2().getYongHuId(), mErWeiMaId);
	}
	@Override
	public void showLoading() {
		showProgress("", true);
	}
	/***
	 * 返回失败
	 */
	@Override
	public void onVipCodeError(String message) {
		if (this instanceof BaseActivity) {
			dismissProgress();
		}
		// Shows the server's message on the failure screen after closing the progress view.
		startActivity(new Intent(this, VipFailedActivity.class).putExtra("Message", message));
	}
	/***
	 * 返回成功
	 */
	@Override
	public void onVipCodeSuccess(VipSuccessInfo vipSuccessInfo) {
		if (this instanceof BaseActivity) {
			dismissProgress();
		}
		// The only difference between the two success callbacks is the name field: the new format
		// uses getPinDaoMingCheng and the old one getHuiYuanMingCheng.
		startActivity(new Intent(this, VipSucceedActivity.class)
				.putExtra("VipName", vipSuccessInfo.getPinDaoMingCheng())
				.putExtra("VipTime", vipSuccessInfo.getHuiYuanQiXian())
				.putExtra("VipViaQrcode", true));
	}
	/***
	 * 网络异常
	 */
	@Override
	public void onVipCodeFailure(Throwable error) {
		if (this instanceof BaseActivity) {
			// Leaves the progress view in place and changes its text, passing 1000 as the duration
			// argument, instead of dismissing it.
			changeProgressText("网络异常", 1000);
		}
	}
	/***
	 * 返回失败
	 */
	@Override
	public void onVipCodeErrorOld(String message) {
		if (this instanceof BaseActivity) {
			dismissProgress();
		}
		startActivity(new Intent(this, VipFailedActivity.class).putExtra("Message", message));
	}
	/***
	 * 返回成功
	 */
	@Override
	public void onVipCodeSuccessOld(VipSuccessInfo vipSuccessInfo) {
		if (this instanceof BaseActivity) {
			dismissProgress();
		}
		startActivity(new Intent(this, VipSucceedActivity.class)
				.putExtra("VipName", vipSuccessInfo.getHuiYuanMingCheng())
				.putExtra("VipTime", vipSuccessInfo.getHuiYuanQiXian())
				.putExtra("VipViaQrcode", true));
	}
	/***
	 * 网络异常
	 */
	@Override
	public void onVipCodeFailureOld(Throwable error) {
		if (this instanceof BaseActivity) {
			changeProgressText("网络异常", 1000);
		}
	}

	@Override
	public void parentAndStudentInfo() {
		if (CheckLogin.checkLogin(this)) {
			return;
		}
		GetBuilder getBuilder = OkHttpUtils.get();
		// The request type is fixed at "3". relationship is added only when non-empty and is also
		// forwarded to the detail screen, unlike in getStudentInfo.
		getBuilder.addParams("ruankuUserName",MyApplication.getInstance().getUser_2().getYongHuMing());
		getBuilder.addParams("parentId",parentId);
		if (!TextUtil.isEmpty(relationship)){
			getBuilder.addParams("relationship",relationship);
		}
		getBuilder.addParams("type","3");
		getBuilder.url(APPFINAL.URL_PARENTS_STUDENTS_INFO);
		getBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(BaseQrcodeActivity.this,"扫码失败",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(String response, int id) {
				CLog.i(TAG,response);
				// The reply must parse into ParentAndStudentInfo; code 0 means success.
				ParentAndStudentInfo parentAndStudentInfo = JSON.parseObject(response, ParentAndStudentInfo.class);
				if(parentAndStudentInfo.getCode() == 0 ){
					if(BaseQrcodeActivity.this instanceof BaseActivity){
						dismissProgress();
					}
					startActivity(new Intent(BaseQrcodeActivity.this,ActivityParentsAndChildrenDetail.class).putExtra("parentAndStudentInfo",parentAndStudentInfo)
					.putExtra("relationship",relationship));
				}else {
					CLog.i(TAG,"onError");
					Toast.makeText(BaseQrcodeActivity.this,parentAndStudentInfo.getMsg(),Toast.LENGTH_LONG).show();
				}
			}

		});
	}

	@Override
	public void onGetDataError(String message) {
		if (this instanceof BaseActivity) {
			// Changes the progress text instead of dismissing it, matching the other
			// network-failure callbacks.
			changeProgressText("获取失败",1000);
		}
	}

	@Override
	public void onGetDataSuccess(ParentAndStudentInfo.ParentsInfo parentsInfo) {
		if (this instanceof BaseActivity) {
			dismissProgress();
		}
		// Puts ParentsInfo under the same "parentAndStudentInfo" key that the direct GET paths use
		// for a whole ParentAndStudentInfo.
		startActivity(new Intent(this,ActivityParentsAndChildrenDetail.class).putExtra("parentAndStudentInfo",parentsInfo));
	}

	@Override
	public void onGetDataFailure(Throwable error) {
		if (this instanceof BaseActivity) {
			changeProgressText("网络异常",1000);
		}
	}

	private class ResourceDetailJsonHttpResponseHandler extends JsonHttpResponseHandler {
		/**
		 * Keeps a strong reference to the activity for the lifetime of the request.
		 */
		BaseQrcodeActivity main;

		public ResourceDetailJsonHttpResponseHandler(BaseQrcodeActivity main) {
			super();
			this.main = main;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main == null) {
				return;
			}
			try {
				SysooLin.i(response.toString());
				// Replies are routed in this order. Code "1" with a non-empty woDeZiYuanId and
				// flag "0" opens the owner view. Any other code "1" rebuilds the read-only detail
				// screen from scanResultTwo. Code "-3" shows the delisting toast or the user card
				// screen. Any other code toasts the server message. getString throws JSONException
				// for a missing "code", which the catch swallows, so nothing is shown.
				if (response.getString("code").equals("1") && response.has("woDeZiYuanId") && flagtwo.equals("0") && !TextUtil.isEmpty(response.getString("woDeZiYuanId"))) {

					// Without a logged-in user, the login screen opens instead of the resource.
					if(MyApplication.getInstance().getUser_2() == null){
						 startActivity(new Intent(main,LoginActivity.class));
						 return;
						 }
							Intent intent = new Intent(main, MyResourceDetails_New.class);
							MyResc myResc = new MyResc();
							myResc.setWoDeZiYuanId(response.getString("woDeZiYuanId"));
							intent.putExtra("myResces",myResc);
							// Type "4" is fixed for this path, the same value the unflagged
							// own-resource branch uses when resType is missing.
							intent.putExtra("type","4");
							intent.putExtra("flag",flagtwo);
                            intent.putExtra("studentID",mStudentIdWd);
                            startActivity(intent);

				} else if(response.getString("code").equals("1")){
					Intent intent = new Intent(main, Activity_ResourceDetail_New_Two.class);
					if (!TextUtil.isEmpty(Uri.parse(scanResultTwo).getQueryParameter("resType"))){
						intent.putExtra("ziYuanLeiXing", Integer.parseInt(Uri.parse(scanResultTwo).getQueryParameter("resType")));
					}
					intent.putExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, true);
					intent.putExtra(Activity_ResourceDetail_New_Two.NEWSCANCODERULE, true);
					intent.putExtra(Activity_ResourceDetail_New_Two.ID_NEWSCANCODE,Uri.parse(scanResultTwo).getQueryParameter("id"));
					intent.putExtra(Activity_ResourceDetail_New_Two.PUBLICTYPE_NEWSCANCODE,Uri.parse(scanResultTwo).getQueryParameter("publicType"));
					intent.putExtra(Activity_ResourceDetail_New_Two.USRID_NEWSCANCODE,Uri.parse(scanResultTwo).getQueryParameter("userId"));
					intent.putExtra(Activity_ResourceDetail_New_Two.WINDOWS_FLAG,Uri.parse(scanResultTwo).getQueryParameter("flag"));
					intent.putExtra(Activity_ResourceDetail_New_Two.STUDENTID,Uri.parse(scanResultTwo).getQueryParameter("studentID"));
					startActivity(intent);
				}else if (response.getString("code").equals("-3")){
					// Only this exact message shows the toast. Any other "-3" reply opens
					// Activity_ScanCode. optString falls back to "" and optInt to 0 for absent
					// fields.
					if (response.optString("message").equals("资源已下架")){
						main.showToast("该资源已下架");
					}else {
						startActivity(new Intent(main, Activity_ScanCode.class)
								.putExtra("yongHuId",response.optString("shiYongRenId"))
								.putExtra("niCheng",response.optString("shiYongRenNiCheng"))
								.putExtra("beiZhuMing",response.optString("beiZhuMing"))
								.putExtra("shiYongRenTouXiang",response.optString("shiYongRenTouXiang"))
								.putExtra("isHaoYou",response.optInt("isHaoYou"))
								.putExtra("message",response.optString("message"))
						);
					}
				} else{
					ToastUtil.showShortToast(response.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			// A failed request only reaches super here, so no toast or screen follows.
			super.onFailure(statusCode, headers, throwable, errorResponse);

		}
	}
	/**
	 * Set from the studentIdWd query parameter in onActivityResult and read only by the resource
	 * handler.
	 */
	private String mStudentIdWd;
	private class JiHuoChongZhiKaHandler extends JsonHttpResponseHandler{

		SoftReference<BaseQrcodeActivity> main;

		public JiHuoChongZhiKaHandler(BaseQrcodeActivity main) {
			super();
			this.main = new SoftReference<BaseQrcodeActivity>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// optString yields "" for a missing field, so a reply without "code" goes to the toast
			// branch.
			String code = response.optString("code");
			String message = response.optString("message");
			if ("1".equals(code)){
				startActivity(new Intent(BaseQrcodeActivity.this,ActivateSuccessActivity.class)
				.putExtra("orderMoney",response.optString("orderMoney"))
				.putExtra("keYongJinE",response.optString("keYongJinE")));
			}else {
				showToast(message);
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// Any transport or server failure of the activation shows the failure toast.
			showToast("激活失败");
		}
	}
}
