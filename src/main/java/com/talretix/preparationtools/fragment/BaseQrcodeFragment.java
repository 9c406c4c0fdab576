/*
 * Routes the text of a scanned QR code to the matching screen or server call. onActivityResult
 * takes the scan for request code QR_RESULT and first handles URL-style codes containing "detail"
 * by their query parameters. Other text is split on '&' and dispatched on fixed positional fields,
 * and anything left over is tried as JSON, then as a web address, then shown raw. Membership scans
 * go through VipQrcodePresenterImpl, which calls back the IVipQrcodeView methods; parent and
 * student lookups use OkHttpUtils GETs; card activation and resource lookups post through
 * MyApplication.ahc with inner handlers. Fields such as mErWeiMaId, parentId, chongZhiKaId,
 * flagtwo and scanResultTwo are filled while parsing and read later by those requests, so they
 * must be set before each request starts.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.activity.ActivateSuccessActivity;
import com.talretix.preparationtools.activity.ActivityParentsAndChildrenDetail;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.Activity_ScanCode;
import com.talretix.preparationtools.activity.BaseActivity;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.activity.VipFailedActivity;
import com.talretix.preparationtools.activity.VipSucceedActivity;
import com.talretix.preparationtools.activity._QRCodeResultActivity;
import com.talretix.preparationtools.activity._QRLogin_Activity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.QRCodeEntity;
import com.talretix.preparationtools.entity.VipSuccessInfo;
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
 * 公共处理二维码
 *
 */

public class BaseQrcodeFragment extends Fragment implements IVipQrcodeView {


    /**
     * Starts as this class's simple name; onCreate replaces it with the runtime class name, so a
     * subclass logs under its own name.
     */
    protected String TAG = BaseQrcodeFragment.class.getSimpleName();

    /**
     * Created in onCreate, so vipViaQrcode and vipViaQrcodeOld work only after onCreate has run.
     */
    protected VipQrcodePresenterImpl mPresent;
    /**
     * Filled from field 4 of a membership code just before vipViaQrcode or vipViaQrcodeOld sends
     * it to the presenter.
     */
    protected String mErWeiMaId;
    /**
     * Filled from field 3 by the huoQuStudent and huoQuParent branches and sent as the parentId
     * parameter by getStudentInfo and parentAndStudentInfo.
     */
    protected String parentId;
    /**
     * Filled from field 4 by the huoQuStudent branch and read only by getStudentInfo.
     */
    protected String studentId;
    /**
     * Created lazily by showProgressDialog and set back to null by dismissProgressDialog.
     */
    private CustomProgressDialog pd = null;
    /**
     * Filled from field 4 of a one_backend chongZhiKa code and posted by jiHuoChongZhiKa.
     */
    protected String chongZhiKaId;
    /**
     * Built once in onCreate and reused for every activation post this fragment sends.
     */
    JiHuoChongZhiKaHandler jiHuoChongZhiKaHandler;

    /**
     * onActivityResult acts only on results whose request code equals this value, so the scanner
     * has to be started with it.
     */
    protected int QR_RESULT = 26;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns whatever the base Fragment gives, so this class adds no layout; subclasses
        // supply their own view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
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
        // getClass() gives the concrete subclass, so TAG matches the fragment that is actually
        // showing.
        TAG = getClass().getSimpleName();
        // The presenter gets this fragment as its view and reports results through the onVipCode*
        // and onGetData* callbacks below.
        mPresent = new VipQrcodePresenterImpl(this);
        // The handler holds this fragment through a SoftReference, set up here before any scan can
        // trigger an activation.
        jiHuoChongZhiKaHandler = new JiHuoChongZhiKaHandler(this);


    }

    /**
     * Returning false reports the key as not consumed; subclasses override this to handle keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onBackPressed() {


    }

    public void clearMemery() {

    }

    /**
     * The message is applied only when the dialog is first created. For example, calling with "A"
     * and then with "B" before any dismiss keeps showing "A".
     */
    public void showProgressDialog(String msg) {
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(getActivity());
            pd.setMessage(msg);
        }
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    /**
     * Clearing pd after dismiss makes the next showProgressDialog build a new dialog with the new
     * message.
     */
    public void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Empty unless the huoQuParentWitnRelationship branch fills it; parentAndStudentInfo adds the
     * relationship parameter only when it is non-empty.
     */
    protected String relationship = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored.
        if (data != null) {
            if (requestCode == QR_RESULT) {

                // Assumes the result Intent has extras whenever data is non-null.
                String scanResult = data.getExtras().getString("result");
                // Kept in a field because ResourceDetailJsonHttpResponseHandler rebuilds its
                // Intent from the same query parameters after the server answers.
                scanResultTwo = scanResult;
                SysooLin.i("scanResult" + scanResult);

                // URL-style codes containing "detail" are handled in this block and end at the
                // return below; all other text goes on to the '&' parsing.
                if (!TextUtil.isEmpty(scanResult) && (scanResult.contains("detail"))) {
                    mStudentIdWd = Uri.parse(scanResult).getQueryParameter("studentIdWd");
                    // First case: a logged-in user whose id equals the userId parameter, with no
                    // flag parameter, opens their own copy in MyResourceDetails_New.
                    if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getYongHuId() != null && MyApplication.getInstance().getUser_2().getYongHuId().equals(Uri.parse(scanResult).getQueryParameter("userId"))
                            && TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("flag"))) {
                        // resType must be numeric because Integer.parseInt reads it. For example,
                        // resType=2 sets type 2 on the MyResc and passes "2" as the type extra.
                        if (!TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("resType"))) {

                            MyResc myResces = new MyResc();
                            myResces.setWoDeZiYuanId(Uri.parse(scanResult).getQueryParameter("id"));
                            myResces.setZiYuanLeiXing(Integer.parseInt(Uri.parse(scanResult).getQueryParameter("resType")));

                            startActivity(new Intent(getActivity(), MyResourceDetails_New.class).putExtra("type", Uri.parse(scanResult).getQueryParameter("resType")).putExtra("yongHuId", Uri.parse(scanResult).getQueryParameter("userId")).putExtra("myResces", myResces).putExtra("studentID", mStudentIdWd).putExtra("saoma", true));
                        } else {
                            // Without resType, the MyResc type is set to 4 and the type extra
                            // comes from the Dictionary lookup of the literal.
                            MyResc myResces = new MyResc();
                            myResces.setWoDeZiYuanId(Uri.parse(scanResult).getQueryParameter("id"));
                            myResces.setZiYuanLeiXing(4);


                            startActivity(new Intent(getActivity(), MyResourceDetails_New.class).putExtra("type", Dictionary.getZiyuanLeixingValue("试卷") + "").putExtra("yongHuId", Uri.parse(scanResult).getQueryParameter("userId")).putExtra("myResces", myResces).putExtra("studentID", mStudentIdWd).putExtra("saoma", true));
                        }
                    } else if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getYongHuId() != null && !TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("flag"))

                            ) {
                        // Second case: a logged-in user and a non-empty flag, whatever the userId.
                        // The server is asked for the resource, and the handler picks the screen.
                        if (!TextUtil.isEmpty(scanResult) && (scanResult.contains("detail"))) {
                            // A new handler is made for each scan and kept in the field until its
                            // answer arrives.
                            resourceDetaildHandler = new ResourceDetailJsonHttpResponseHandler(this);
                            RequestParams params = new RequestParams();
                            if (MyApplication.getInstance().getUser_2() != null) {
                                params.put("saoMaYongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                            }
                            // Stored in a field because the handler compares it with "0" when the
                            // response comes back.
                            flagtwo = Uri.parse(scanResult).getQueryParameter("flag");
                            getStudentId = Uri.parse(scanResult).getQueryParameter("studentID");
                            params.put("id", Uri.parse(scanResult).getQueryParameter("id"));
                            params.put("publicType", Uri.parse(scanResult).getQueryParameter("publicType"));
                            params.put("userId", Uri.parse(scanResult).getQueryParameter("userId"));
                            params.put("flag", flagtwo);
                            params.put("studentID", getStudentId);

                            params.put("studentIdWd", mStudentIdWd);
                            String url = APPFINAL.saoMaHuoQuZiYuanXiangQing;

                            mStudentIdWd = Uri.parse(scanResult).getQueryParameter("studentIdWd");

                            SysooLin.i(url + "?" + params.toString());
                            // The post runs asynchronously, and its result arrives in
                            // ResourceDetailJsonHttpResponseHandler.onSuccess.
                            MyApplication.ahc.post(url, params, resourceDetaildHandler);
                        }
                    } else {
                        // Third case: no logged-in user or user id, or another user's code without
                        // a flag. The public detail screen opens, and each query parameter is
                        // forwarded under the keys that screen defines.
                        Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New_Two.class);
                        if (!TextUtil.isEmpty(Uri.parse(scanResult).getQueryParameter("resType"))) {
                            intent.putExtra("ziYuanLeiXing", Integer.parseInt(Uri.parse(scanResult).getQueryParameter("resType")));
                        }
                        intent.putExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, true);
                        intent.putExtra(Activity_ResourceDetail_New_Two.NEWSCANCODERULE, true);
                        intent.putExtra(Activity_ResourceDetail_New_Two.ID_NEWSCANCODE, Uri.parse(scanResult).getQueryParameter("id"));
                        intent.putExtra(Activity_ResourceDetail_New_Two.PUBLICTYPE_NEWSCANCODE, Uri.parse(scanResult).getQueryParameter("publicType"));
                        intent.putExtra(Activity_ResourceDetail_New_Two.USRID_NEWSCANCODE, Uri.parse(scanResult).getQueryParameter("userId"));
                        intent.putExtra(Activity_ResourceDetail_New_Two.WINDOWS_FLAG, Uri.parse(scanResult).getQueryParameter("flag"));
                        intent.putExtra(Activity_ResourceDetail_New_Two.STUDENTID, Uri.parse(scanResult).getQueryParameter("studentID"));
                        intent.putExtra("studentIdWd", mStudentIdWd);
                        startActivity(intent);
                    }
                    // Stops here so the URL text is never split on '&' below.
                    return;
                }

                // Plain codes are '&'-separated positional fields, e.g. "talretix&3&huoQuStudent&1&2"
                // gives ["talretix","3","huoQuStudent","1","2"], so parentId is "1" and studentId is
                // "2". Trimming keeps stray spaces around separators from failing the equals
                // checks.
                String[] split = scanResult.split("&");

                // Trims every field in place, so the comparisons below match even with spaces
                // around separators.
                for (int i = 0; i < split.length; i++) {
                    split[i] = split[i].trim();
                }

                // split is never null. Length above 1 means at least one '&'. Text without '&',
                // or a web address, goes to the JSON/URL handling in the else branch. Each branch
                // reads fixed positions, so a matching code must carry every index that branch reads.
                if (split != null && split.length > 1 && !RegularUtil.isURL(scanResult)) {
                    // Channel membership layout is talretix&beike&x&pinDaoHuiYuan&id, and field 2
                    // is not checked. For example, "talretix&beike&x&pinDaoHuiYuan&77" sets
                    // mErWeiMaId to "77".
                    if (split[0].equals("talretix") && split[1].equals("beike") && split[3].equals("pinDaoHuiYuan")) {//扫码成为频道会员

                        mErWeiMaId = split[4];
                        vipViaQrcode();


                    } else if (split[0].equals("talretix") && split[1].equals("beike") && split[3].equals("huiYuan")) {//扫码成为会员
                        // Same layout with huiYuan in field 3, which sends the id through the
                        // presenter's older call.
                        mErWeiMaId = split[4];
                        vipViaQrcodeOld();


                    } else if (split[0].equals("talretix") && split[1].equals("3") && split[2].equals("huoQuStudent")) {
                        //家长扫码
                        //扫描二维码后获取学生信息
                        //扫到这个
                        //scanResult=talretix&3&huoQuStudent&1&2
                        parentId = split[3];
                        studentId = split[4];
                        // Runs only after both ids above are set, because getStudentInfo reads
                        // them from the fields.
                        getStudentInfo();
                    } else if (split[0].equals("talretix") && split[1].equals("3") && split[2].equals("huoQuParent")) {
                        // 时间格式
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Field 4 must equal the current day, formatted yyyy-MM-dd from the device
                        // clock, so the code works only on the day it was made. On any other day
                        // the toast is shown and no request is sent.
                        if(!TextUtil.isEmpty(split[4])&&split[4].equals(sdf.format(new Date()))) {
                            parentId = split[3];
                            parentAndStudentInfo();
                        }else{
                            Toast.makeText(getContext(), "二维码已失效", Toast.LENGTH_SHORT).show();
                        }

                    } else if (split[0].equals("talretix") && split[1].equals("3") && split[2].equals("huoQuParentWitnRelationship")) {
                        // 时间格式
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Same rule with one extra field: 3 is the parent id, 4 is the
                        // relationship and 5 is the date.
                        if(!TextUtil.isEmpty(split[5])&&split[5].equals(sdf.format(new Date()))){
                            parentId = split[3];
                            relationship = split[4];
                            parentAndStudentInfo();
                        }else{
                            Toast.makeText(getContext(), "二维码已失效", Toast.LENGTH_SHORT).show();
                        }

                    } else if (split[0].equals("talretix") && split[1].equals("one_backend") && split[3].equals("chongZhiKa")) {
                        // An empty card id skips activation silently.
                        if (!TextUtils.isEmpty(split[4])) {
                            chongZhiKaId = split[4];
                            jiHuoChongZhiKa();
                        }

                    }else if (split[0].equals("tv")){
                        // TV login layout is tv&1&expire&role&time&uuid. For example,
                        // "tv&1&0&2&t&u" gives expire false, because only "0" means false, and
                        // role 2. Field 3 must be an integer.
                        if(split[1].equals("1")){
                            if(CheckLogin.checkLogin(getActivity()))return;
                            // Always true inside this branch, because the enclosing check already
                            // required field 1 to be "1".
                            boolean qrcode_login = split[1].equals("1");
                            boolean expire = !split[2].equals("0");
                            QRCodeEntity entity = new QRCodeEntity();
                            entity.setExpire(expire);
                            entity.setQrcode_login(qrcode_login);
                            entity.setRole(Integer.parseInt(split[3]));
                            entity.setTime(split[4]);
                            entity.setUuid(split[5]);

                            // The entity is passed as JSON text, the same form the JSON branch
                            // below passes to _QRLogin_Activity.
                            startActivity(new Intent(getActivity(), _QRLogin_Activity.class).putExtra("result", JSON.toJSONString(entity)));
                        }else{
                            // A tv code that is not a login code is shown as raw text.
                            startActivity(new Intent(getActivity(), _QRCodeResultActivity.class).putExtra("result", scanResult.toString()));
                        }
                    } else if (scanResult.contains("kocla&beike&0&dati&")) {
                        // The contains check runs on the untrimmed text. Fields 7, 8 and 9 are
                        // then the resource id, the answer state (parsed as an integer) and the
                        // owning user id.
                        String myResourceId = split[7];
                        int ziyuanLeixingValue = Dictionary.getZiyuanLeixingValue("试卷");
                        String shiJuanDaTiZhuangTai = split[8];
                        String shiYongRenId = split[9];
                        // A logged-out user is not the owner. Only the owner opens their own copy;
                        // anyone else gets the public detail page.
                        if (MyApplication.getInstance().getUser_2() != null && shiYongRenId.equals(MyApplication.getInstance().getUser_2().getYongHuId())) {
                            MyResc myResces = new MyResc();
                            myResces.setWoDeZiYuanId(myResourceId);
                            myResces.setShiJuanDaTiZhuangTai(Integer.valueOf(shiJuanDaTiZhuangTai));
                            startActivity(new Intent(getActivity(), MyResourceDetails_New.class).putExtra("type", ziyuanLeixingValue + "").putExtra("yongHuId", shiYongRenId).putExtra("myResces", myResces).putExtra("saoma", "saoma"));
                        } else {
                            // The same value as myResourceId, sent as the public resource id.
                            String ziYuanId = split[7];
                            startActivity(new Intent(getActivity(), Activity_ResourceDetail_New_Two.class).putExtra("rid", ziYuanId).putExtra("shiYongRenId", shiYongRenId).putExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, true));
                        }
                    } else {
                        // Fallback: if the first two fields both parse as integers, field 2 is
                        // treated as a resource id. For example, "12&34&abc" opens rid "abc".
                        boolean flag = false;
                        try {
                            Integer.parseInt(split[0]);
                            Integer.parseInt(split[1]);
                            flag = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (flag) {
                            if(split.length>=3){
                                startActivity(new Intent(getActivity(), Activity_ResourceDetail_New_Two.class).putExtra("rid", split[2]));
                            }else{
                                // With only two numeric fields, the fixed rid literal is passed.
                                startActivity(new Intent(getActivity(), Activity_ResourceDetail_New_Two.class).putExtra("rid", "123456eef"));
                            }
                        } else {
                            // Text that matches no layout is shown as it is.
                            startActivity(new Intent(getActivity(), _QRCodeResultActivity.class).putExtra("result", scanResult));
                        }
                    }
                } else {


                    //处理json格式的字符串
                    String content = scanResult.trim();
                    // fastjson throws on text it cannot parse into QRCodeEntity, which sends
                    // non-JSON content to the catch below.
                    try {
                        QRCodeEntity entity = JSON.parseObject(content, QRCodeEntity.class);
                        // Login codes need a logged-in user and pass the original JSON text on
                        // unchanged.
                        if (entity.isQrcode_login()) {
                            if(CheckLogin.checkLogin(getActivity()))return;
                            startActivity(new Intent(getActivity(), _QRLogin_Activity.class).putExtra("result", content));
                        } else {
                            startActivity(new Intent(getActivity(), _QRCodeResultActivity.class).putExtra("result", content));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 处理解析为URL的内容
                        if (RegularUtil.isURL(content)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            String url = content;
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            url = url.trim();
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            // startActivity throws when no app can handle the VIEW Intent, and the
                            // catch then shows the raw scan.
                            try {
                                startActivity(intent);
                            } catch (Exception ae) {

                                startActivity(new Intent(getActivity(), _QRCodeResultActivity.class).putExtra("result", scanResult));
                            }
                        } else {
                            startActivity(new Intent(getActivity(), _QRCodeResultActivity.class).putExtra("result", content));
                        }

                    }
                }
            }
        }
    }

    /**
     * Requires a logged-in user; otherwise the scan is dropped.
     */
    private void jiHuoChongZhiKa() {
        // Returns before posting when the login check returns true. Otherwise it sends the user
        // name and chongZhiKaId, and the answer goes to the shared jiHuoChongZhiKaHandler.
        if(CheckLogin.checkLogin(getActivity()))return;
        String url = APPFINAL.URL_JIHUO_CHONGZHIKA;
        RequestParams params = new RequestParams();
        params.put("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
        params.put("chongZhiKaId", chongZhiKaId);
        MyApplication.ahc.post(url, params, jiHuoChongZhiKaHandler);
    }

    /**
     * Turns the activation response into a screen or a toast. Code "1" opens
     * ActivateSuccessActivity with orderMoney and keYongJinE taken from the response.
     */
    private class JiHuoChongZhiKaHandler extends JsonHttpResponseHandler {
        SoftReference<BaseQrcodeFragment> main;

        public JiHuoChongZhiKaHandler(BaseQrcodeFragment main) {
            this.main = new SoftReference<BaseQrcodeFragment>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // optString returns an empty string for a missing key, so a response without code
            // falls to the toast branch.
            String code = response.optString("code");
            String message = response.optString("message");
            if ("1".equals(code)) {
                startActivity(new Intent(getActivity(), ActivateSuccessActivity.class).putExtra("orderMoney", response.optString("orderMoney")).putExtra("keYongJinE", response.optString("keYongJinE")));
            } else {

                // Any code other than "1" shows the server's message, which may be empty.
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Transport or HTTP failures show a fixed toast and open no screen.
            Toast.makeText(getContext(), "激活失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void vipViaQrcode() {
        if(CheckLogin.checkLogin(getActivity()))return;
        mPresent.vipViaQrcode(MyApplication.getInstance().getUser_2().getYongHuId(), mErWeiMaId);

    }

    @Override
    public void vipViaQrcodeOld() {
        if(CheckLogin.checkLogin(getActivity()))return;
        mPresent.vipViaQrcodeOld(MyApplication.getInstance().getUser_2().getYongHuId(), mErWeiMaId);
    }

    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showProgress("", true);

    }

    @Override
    public void onVipCodeError(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        getActivity().startActivity(new Intent(getActivity(), VipFailedActivity.class).putExtra("Message", message));
    }

    @Override
    public void onVipCodeSuccess(VipSuccessInfo vipSuccessInfo) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        getActivity().startActivity(new Intent(getActivity(), VipSucceedActivity.class)
                .putExtra("VipName", vipSuccessInfo.getPinDaoMingCheng())
                .putExtra("VipTime", vipSuccessInfo.getHuiYuanQiXian())
                .putExtra("VipViaQrcode", true)
        );
    }

    @Override
    public void onVipCodeFailure(Throwable throwable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).changeProgressText("网络异常", 1000);
        }
    }

    @Override
    public void onVipCodeErrorOld(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        getActivity().startActivity(new Intent(getActivity(), VipFailedActivity.class).putExtra("Message", message));
    }

    @Override
    public void onVipCodeSuccessOld(VipSuccessInfo vipSuccessInfo) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        getActivity().startActivity(new Intent(getActivity(), VipSucceedActivity.class)
                .putExtra("VipName", vipSuccessInfo.getHuiYuanMingCheng())
                .putExtra("VipTime", vipSuccessInfo.getHuiYuanQiXian())
                .putExtra("VipViaQrcode", true));
    }

    @Override
    public void onVipCodeFailureOld(Throwable throwable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).changeProgressText("网络异常", 1000);
        }
    }

    /**
     * Sends a GET to URL_STUDENTS_INFO with the user name, parentId and studentId. It needs those
     * fields set first and stops early when the login check returns true.
     */
    private void getStudentInfo() {
        if(CheckLogin.checkLogin(getActivity()))return;
        GetBuilder builder = OkHttpUtils.get();
        builder.addParams("ruankuUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        builder.addParams("parentId", parentId);
        builder.addParams("studentId", studentId);
        builder.url(APPFINAL.URL_STUDENTS_INFO);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                CLog.i(TAG, "onFailed");
                // Network errors show a toast and leave any progress view as it is.
                Toast.makeText(getActivity(), "扫码失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {

                CLog.i(TAG, response);

                // The whole body is parsed as ParentAndStudentInfo, and code 0 means success.
                ParentAndStudentInfo parentAndStudentInfo = JSON.parseObject(response, ParentAndStudentInfo.class);

                if (parentAndStudentInfo.getCode() == 0) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).dismissProgress();
                    }
                    getActivity().startActivity(new Intent(getActivity(), ActivityParentsAndChildrenDetail.class).putExtra("parentAndStudentInfo", parentAndStudentInfo));
                } else {
                    CLog.i(TAG, "onError");
                    // A non-zero code shows the server's msg field.
                    Toast.makeText(getActivity(), parentAndStudentInfo.getMsg(), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void parentAndStudentInfo() {
        if(CheckLogin.checkLogin(getActivity()))return;
        GetBuilder builder = OkHttpUtils.get();
        builder.addParams("ruankuUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        builder.addParams("parentId", parentId);
        if(!TextUtil.isEmpty(relationship)){
            builder.addParams("relationship",relationship);
        }

        builder.addParams("type", "3");
        builder.url(APPFINAL.URL_PARENTS_STUDENTS_INFO);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getActivity(), "扫码失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                CLog.i(TAG, response);
                ParentAndStudentInfo parentAndStudentInfo = JSON.parseObject(response, ParentAndStudentInfo.class);
                if (parentAndStudentInfo.getCode() == 0) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).dismissProgress();
                    }
                    // relationship is also forwarded to the detail screen, where it is empty for
                    // huoQuParent codes.
                    getActivity().startActivity(new Intent(getActivity(), ActivityParentsAndChildrenDetail.class).putExtra("parentAndStudentInfo", parentAndStudentInfo).putExtra("relationship",relationship));
                }else{
                    Toast.makeText(getActivity(), parentAndStudentInfo.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onGetDataError(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).changeProgressText("获取失败", 1000);
        }
    }

    @Override
    public void onGetDataSuccess(ParentAndStudentInfo.ParentsInfo parentAndStudentInfo) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        getActivity().startActivity(new Intent(getActivity(), ActivityParentsAndChildrenDetail.class).putExtra("parentAndStudentInfo", parentAndStudentInfo));
    }

    @Override
    public void onGetDataFailure(Throwable throwable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).changeProgressText("网络异常", 1000);
        }
    }

    /**
     * Flag parameter from the second "detail" case; the resource handler compares it with "0".
     */
    public String flagtwo;
    /**
     * studentID query parameter from the same case, sent as a request parameter.
     */
    public String getStudentId;
    /**
     * studentIdWd query parameter, forwarded to MyResourceDetails_New from several paths.
     */
    private String mStudentIdWd;
    /**
     * Replaced on each flag-carrying scan before that scan's post.
     */
    private ResourceDetailJsonHttpResponseHandler resourceDetaildHandler;
    /**
     * Raw text of the latest scan; the resource handler reads its query parameters, so it must
     * still hold the scan that started the request.
     */
    public String scanResultTwo;

    /**
     * Picks a screen from the saoMaHuoQuZiYuanXiangQing response. Code "1" opens either the user's
     * own copy or the public detail, "-3" either shows a toast or opens the owner's profile, and
     * any other code shows the server message.
     */
    private class ResourceDetailJsonHttpResponseHandler extends JsonHttpResponseHandler {
        BaseQrcodeFragment main;
        public ResourceDetailJsonHttpResponseHandler(BaseQrcodeFragment intentActivity) {
            this.main = intentActivity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (main == null) {
                return;
            }
            try {
                SysooLin.i(response.toString());
                // The first case needs code "1", a non-empty woDeZiYuanId and flagtwo "0". flagtwo
                // is non-null here because the only post using this handler runs after it is set
                // from a non-empty flag.
                if (response.getString("code").equals("1") && response.has("woDeZiYuanId")&&flagtwo.equals("0")&&!TextUtil.isEmpty(response.getString("woDeZiYuanId"))) {
                    // Even on a match, a logged-out user is sent to LoginActivity instead.
                    if (MyApplication.getInstance().getUser_2() == null) {
                        startActivity(new Intent(main.getContext(),LoginActivity.class));
                        return;
                    }
                    Intent intent = new Intent(main.getContext(), MyResourceDetails_New.class);
                    MyResc myResces = new MyResc();
                    myResces.setWoDeZiYuanId(response.getString("woDeZiYuanId"));
                    intent.putExtra("myResces", myResces);
                    // The own-copy screen is always opened with type "4" and the shiJuanType flag
                    // set.
                    intent.putExtra("type", "4");
                    intent.putExtra("flag", flagtwo);
                    intent.putExtra("studentID", mStudentIdWd);
                    intent.putExtra("shiJuanType", true);
                    startActivity(intent);

                } else if (response.getString("code").equals("1")) {
                    // Any other code-"1" answer rebuilds the public detail Intent from
                    // scanResultTwo's query parameters, the same way the scan-time branch does.
                    Intent intent = new Intent(main.getContext(), Activity_ResourceDetail_New_Two.class);
                    if (!TextUtil.isEmpty(Uri.parse(scanResultTwo).getQueryParameter("resType"))) {
                        intent.putExtra("ziYuanLeiXing", Integer.parseInt(Uri.parse(scanResultTwo).getQueryParameter("resType")));
                    }
                    intent.putExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, true);
                    intent.putExtra(Activity_ResourceDetail_New_Two.NEWSCANCODERULE, true);
                    intent.putExtra(Activity_ResourceDetail_New_Two.ID_NEWSCANCODE, Uri.parse(scanResultTwo).getQueryParameter("id"));
                    intent.putExtra(Activity_ResourceDetail_New_Two.PUBLICTYPE_NEWSCANCODE, Uri.parse(scanResultTwo).getQueryParameter("publicType"));
                    intent.putExtra(Activity_ResourceDetail_New_Two.USRID_NEWSCANCODE, Uri.parse(scanResultTwo).getQueryParameter("userId"));
                    intent.putExtra(Activity_ResourceDetail_New_Two.WINDOWS_FLAG, Uri.parse(scanResultTwo).getQueryParameter("flag"));
                    intent.putExtra(Activity_ResourceDetail_New_Two.STUDENTID, Uri.parse(scanResultTwo).getQueryParameter("studentID"));
                    startActivity(intent);
                } else if (response.getString("code").equals("-3")) {
                    /**
                     * -3 资源已下架
                     * shiYongRenId   shiYongRenNiCheng    shiYongRenTouXiang  beiZhuMing  是否是好友 isHaoYou
                     */
                    if (response.optString("message").equals("资源已下架")) {
                        ToastUtil.showShortToast("该资源已下架");
                    } else {
                        startActivity(new Intent(main.getContext(), Activity_ScanCode.class)
                                .putExtra("yongHuId", response.optString("shiYongRenId"))
                                .putExtra("niCheng", response.optString("shiYongRenNiCheng"))
                                .putExtra("beiZhuMing", response.optString("beiZhuMing"))
                                .putExtra("shiYongRenTouXiang", response.optString("shiYongRenTouXiang"))
                                .putExtra("isHaoYou", response.optInt("isHaoYou"))
                                .putExtra("message", response.optString("message")));
                    }

                } else {
                    // getString throws JSONException when a key is missing, and that lands in the
                    // catch, which only logs.
                    ToastUtil.showShortToast(response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }
}
