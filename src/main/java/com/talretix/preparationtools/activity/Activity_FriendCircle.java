/*
 * Shows a paged list of resources shared by the user's friends, loaded from the server into a
 * pull-to-refresh list. initView runs initParams, wires the views, shows a progress dialog and
 * requests page 1. CircleJsonHttpResponseHandler then replaces or extends friendCicleListInfos and
 * refreshes MyAdapter. If the merged list is empty, a second request fetches the friend list, and
 * reSetUi uses the isNoShareResource and isNoGoodFriend flags to pick an empty-state panel.
 * Pulling down reloads page 1 and pulling up asks for the next page, with the shared isloading
 * flag blocking overlapping list requests.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.FriendCircleInfo;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.event.InviteFabuEvent;
import com.talretix.preparationtools.event.ResourceDetailEvent;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//功能：朋友圈
public class Activity_FriendCircle extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private RelativeLayout rl_back_friendcircle;
	private PullToRefreshListView lv_friendcircle;
	private Button btn_fabu;
	
	private Button btn_add_friend;
	private RelativeLayout rl_settingfriend;
	private TextView tv_empty;
	
	private LinearLayout ll_shownoresource_title;
	private RelativeLayout rl_shownoresource_center;
	private ImageView iv_friendcircle;
	private RelativeLayout rl_send_resource;
	private RelativeLayout rl_add_notify_friend;
	private TextView tv_tv_sendresource;
	private TextView tv_tv_addfriend;
	
	/**
	 * Backing list for MyAdapter. It is cleared only when a successful response arrives for page
	 * 1; every other successful page is appended, so rows accumulate across pull-ups.
	 */
	private List<MarketResours> friendCicleListInfos;
	/**
	 * Page last requested. A pull-up increments it before the request, and a failed request moves
	 * it back by one, never below 1.
	 */
	private int pageNum = 1;

	private MyAdapter adapter;
	
	/**
	 * Placeholders are loaded once in initParams and picked by resource type in getView. Type 6
	 * has no field, so it gets the default image like any other unlisted type.
	 */
	private Drawable mPlaceHolder1;
	private Drawable mPlaceHolder2;
	private Drawable mPlaceHolder3;
	private Drawable mPlaceHolder4;
	private Drawable mPlaceHolder5;
	private Drawable mPlaceHolder7;
	/**
	 * Scratch field that getView reassigns for each row just before handing it to Glide.
	 */
	private Drawable placeHolder;
	
	/**
	 * Replaced on each successful parse; only its list is copied into friendCicleListInfos.
	 */
	FriendCircleInfo friendCircleInfo;
	DialogHelper dialogHelper;
	
	//记录是否还有好友
	private boolean isNoGoodFriend=false;
	//记录是否有分享资源
	private boolean isNoShareResource=false;
	
	/**
	 * Both handlers are created once in initView and reused for every request. They reach the
	 * activity only through a SoftReference.
	 */
	ContactsJsonHttpResponseHandler ContactsHandler;
	CircleJsonHttpResponseHandler circleHandler;
	String userid;
	
	/**
	 * Handles clicks from the views registered in initView and Control.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_settingfriend://设置
			Intent intentSettingFriend = new Intent(Activity_FriendCircle.this,Activity_FindSeting.class);
			startActivity(intentSettingFriend);
			break;
		case R.id.rl_back_friendcircle:
			finish();
			break;
		case R.id.btn_add_friend:
			startActivity(new Intent(this,AddFriendActivity.class));
			break;
		case R.id.btn_fabu:
			Intent intentfabu = new Intent(this,Activity_SendResource.class);
			startActivity(intentfabu);
			break;
		case R.id.rl_send_resource:
			startActivity(new Intent(this,Activity_SendResource.class));
			break;
		case R.id.rl_add_notify_friend:
			// The label text selects the target. While it still reads the add_friend string, the
			// add-friend screen opens. After reSetUi changes it to 提醒好友, the invite screen opens
			// instead.
			if (tv_tv_addfriend.getText().equals(getResources().getString(R.string.add_friend))) {
				startActivity(new Intent(this,AddFriendActivity.class));
			}else {
				startActivity(new Intent(this,Activity_InviteFabu.class));
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void initUtils() {
		
	}

	/**
	 * initParams must run first: it creates the list the adapter reads and registers with
	 * EventBus. Both handlers must exist before getData, which passes circleHandler to the HTTP
	 * client.
	 */
	@Override
	public void initView() {
		initParams();
		rl_back_friendcircle=(RelativeLayout)findViewById(R.id.rl_back_friendcircle);
		lv_friendcircle=(PullToRefreshListView)findViewById(R.id.lv_friendcircle);
		rl_settingfriend = (RelativeLayout)findViewById(R.id.rl_settingfriend);
		tv_empty = (TextView)findViewById(R.id.tv_empty);
		btn_add_friend = (Button)findViewById(R.id.btn_add_friend);
		btn_fabu = (Button)findViewById(R.id.btn_fabu);
		ll_shownoresource_title = (LinearLayout) findViewById(R.id.ll_shownoresource_title);
		tv_tv_sendresource = (TextView)findViewById(R.id.tv_tv_sendresource);
		tv_tv_addfriend = (TextView)findViewById(R.id.tv_tv_addfriend);
		rl_shownoresource_center = (RelativeLayout)findViewById(R.id.rl_shownoresource_center);
		iv_friendcircle = (ImageView)findViewById(R.id.iv_friendcircle);
		rl_send_resource = (RelativeLayout)findViewById(R.id.rl_send_resource);
		rl_add_notify_friend = (RelativeLayout)findViewById(R.id.rl_add_notify_friend);
		
		rl_send_resource.setOnClickListener(this);
		rl_add_notify_friend.setOnClickListener(this);
		
		// BOTH enables pulling in either direction, which calls onPullDownToRefresh and
		// onPullUpToRefresh.
		lv_friendcircle.setMode(PullToRefreshBase.Mode.BOTH);
		btn_add_friend.setOnClickListener(this);
		btn_fabu.setOnClickListener(this);
		
		adapter = new MyAdapter();
		lv_friendcircle.setAdapter(adapter);
		
		// The dialog shown here is dismissed by CircleJsonHttpResponseHandler on both success and
		// failure.
		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		dialogHelper.showProgress();
		circleHandler = new CircleJsonHttpResponseHandler(this);
		ContactsHandler = new ContactsJsonHttpResponseHandler(this);
		// First load is page 1 with 10 items per page.
		getData(pageNum,10);
	}

	/**
	 * Unregistering balances the register call in initParams, so the onEvent methods stop
	 * receiving events after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		circleHandler = null;
	}

	private void initParams() {
		friendCicleListInfos = new ArrayList<MarketResours>();
		friendCircleInfo = new FriendCircleInfo();
		EventBus.getDefault().register(this);
		// Context.getDrawable exists from API 21. Because the test is >21, API 21 itself takes the
		// Resources path, which also works there.
		if (Build.VERSION.SDK_INT>21) {
			mPlaceHolder1 = getDrawable(R.drawable.icon_jiaoan);
			mPlaceHolder2 = getDrawable(R.drawable.icon_shiping);
			mPlaceHolder3 = getDrawable(R.drawable.icon_shiti);
			mPlaceHolder4 = getDrawable(R.drawable.icon_shijuan);
			mPlaceHolder5 = getDrawable(R.drawable.icon_xuexidang);
			mPlaceHolder7 = getDrawable(R.drawable.icon_kejian);
		}else{
			mPlaceHolder1 = getResources().getDrawable(R.drawable.icon_jiaoan);
			mPlaceHolder2 = getResources().getDrawable(R.drawable.icon_shiping);
			mPlaceHolder3 = getResources().getDrawable(R.drawable.icon_shiti);
			mPlaceHolder4 = getResources().getDrawable(R.drawable.icon_shijuan);
			mPlaceHolder5 = getResources().getDrawable(R.drawable.icon_xuexidang);
			mPlaceHolder7 = getResources().getDrawable(R.drawable.icon_kejian);
		}
	}


	/**
	 * Set by getData and cleared only in the CircleJsonHttpResponseHandler callbacks; the
	 * friend-list request does not touch it.
	 */
	boolean isloading = false;
	/**
	 * Data index of the row last tapped, with header views already subtracted. ResourceDetailEvent
	 * writes its counts into that row.
	 */
	private int selectPosition;
	/**
	 * Closes this screen when the invite flow reports success.
	 */
	public void onEvent(InviteFabuEvent event){
		if(event.succeed){
			finish();
		}
	}
	
	/**
	 * Copies the comment and like counts from the detail screen into the row opened last. The
	 * adapter is refreshed through runOnUiThread because EventBus delivers onEvent on the thread
	 * that posted the event.
	 */
	public void onEvent(ResourceDetailEvent event){
		friendCicleListInfos.get(selectPosition).setPingLunShu(event.pinglun);
		friendCicleListInfos.get(selectPosition).setZanShu(event.zan);
		runOnUiThread(new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	//获取朋友圈数据
	private void getData(int pageNum,int meiYeShuLiang) {
		// Returns while a list request is pending, so the call from initView is guarded the same
		// way as the pull callbacks.
		if (isloading) {
			return;
		}
		isloading = true;
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		// Example: a pull-up from page 1 sends dangQianYeMa=2 and meiYeShuLiang=10.
		params.put("dangQianYeMa", pageNum);
		params.put("meiYeShuLiang", meiYeShuLiang);
		
		SysooLin.i(APPFINAL.getFriendRing + "?" + params.toString());
		MyApplication.ahc.post(APPFINAL.getFriendRing, params, circleHandler);

	}
	
	//获取好友列表,判断用户是否有好友
	private void getContactList(){
		// The reply only sets isNoGoodFriend and then triggers reSetUi. It is requested only when
		// the resource list comes back empty.
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		CLog.i(TAG, "getmygoodfriends = "+APPFINAL.huoQuHaoYouLieBiaoBeiKe + "?" +params.toString());
		MyApplication.ahc.post(APPFINAL.huoQuHaoYouLieBiaoBeiKe, params, ContactsHandler);
	
	}
	
	/**
	 * Picks the empty-state layout from the two flags; the & on booleans gives the same result as
	 * &&. With no resources and no friends, the panels keep their layout defaults. With no
	 * resources but some friends, the image, label, text and icon switch to the invite variant,
	 * and the changed label is what sends rl_add_notify_friend to the invite screen. If
	 * isNoShareResource is false, nothing changes.
	 */
	private void reSetUi() {
		if(isNoShareResource&isNoGoodFriend){//用户即没有分享的资源，又没有好友。。
			
			lv_friendcircle.setVisibility(View.GONE);
			
			ll_shownoresource_title.setVisibility(View.VISIBLE);
			
			rl_shownoresource_center.setVisibility(View.VISIBLE);
		}else if (isNoShareResource&!isNoGoodFriend) {//用户没有分享的资源，但是有好友
			lv_friendcircle.setVisibility(View.GONE);
			
			ll_shownoresource_title.setVisibility(View.VISIBLE);
			
			rl_shownoresource_center.setVisibility(View.VISIBLE);
			iv_friendcircle.setImageResource(R.drawable.icon_invate_send);
			tv_tv_addfriend.setText("提醒好友");
			tv_empty.setText(getResources().getString(R.string.friend_you_no_send_resource));
			Drawable myField = getResources().getDrawable(R.drawable.icon_yaoqingfabu);
			// setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
			// icon would have zero size.
			myField.setBounds(0,0, myField.getMinimumWidth(), myField.getMinimumHeight());
			tv_tv_addfriend.setCompoundDrawables(myField,null,null,null);
		}
	}
	
	/**
	 * Holds the activity through a SoftReference and skips all work once get() returns null.
	 */
	private static class ContactsJsonHttpResponseHandler extends JsonHttpResponseHandler{
		SoftReference<Activity_FriendCircle> main;

		public ContactsJsonHttpResponseHandler(Activity_FriendCircle act) {
			main = new SoftReference<Activity_FriendCircle>(act);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			if(main.get()!=null){
				// An empty friend list marks the user as having no friends. reSetUi runs whether
				// or not the list was empty.
				GoodFriendsListInfo goodFriendsListInfo = JSON.parseObject(response.toString(),GoodFriendsListInfo.class);
				if (goodFriendsListInfo.getList().size()==0) {
					main.get().isNoGoodFriend=true;
				}
				main.get().reSetUi();
			}
			
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}
		
	}
	//获取好友分享的资源列表
	private static final class CircleJsonHttpResponseHandler extends JsonHttpResponseHandler {
		/**
		 * Handles every friend-circle page response. Each callback first clears isloading and then
		 * closes the progress dialog or the refresh indicator.
		 */
		SoftReference<Activity_FriendCircle> main;

		public CircleJsonHttpResponseHandler(Activity_FriendCircle act) {
			main = new SoftReference<Activity_FriendCircle>(act);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get()!=null) {
				main.get().isloading = false;
				main.get().dialogHelper.dismissProgressDialog();
				CLog.i("Activity_FriendCircle", response.toString());
				try {
					// A code of "1" means success. A page-1 reply replaces the list, so a
					// pull-down shows fresh data, while later pages append. Example: page 2
					// returning no items still leaves the earlier rows, so the size check passes
					// and the empty state is not shown.
					if (response.getString("code").equals("1")) {
						if(main.get().pageNum == 1){
							main.get().friendCicleListInfos.clear();
						}
						main.get().friendCircleInfo  = JSON.parseObject(response.toString(), FriendCircleInfo.class);
						List<MarketResours> list = main.get().friendCircleInfo.getList();
						if(!ListUtil.isEmpty(list)){
							main.get().friendCicleListInfos.addAll(list);
						}
						if(main.get().friendCicleListInfos.size()>0){
							main.get().lv_friendcircle.setVisibility(View.VISIBLE);
							main.get().tv_empty.setVisibility(View.GONE);
						}else {
							// The empty state is decided only after the friend list arrives, since
							// reSetUi needs both flags.
							main.get().getContactList();
							main.get().isNoShareResource=true;
						}
						
						main.get().adapter.notifyDataSetChanged();
						main.get().lv_friendcircle.onRefreshComplete();
					}else {
						// Rolls back the page so the next pull-up retries it. Example: a failed
						// request for page 3 leaves pageNum at 2, and the next pull-up asks for 3
						// again.
						if (main.get().pageNum > 1) {
							main.get().pageNum--;
						}
						ToastUtil.showShortToast("加载失败");
						main.get().lv_friendcircle.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					main.get().lv_friendcircle.onRefreshComplete();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get()!=null) {
				main.get().isloading = false;
				if (main.get().pageNum > 1) {
					main.get().pageNum--;
				}
				main.get().lv_friendcircle.onRefreshComplete();
				main.get().dialogHelper.dismissProgressDialog();
				ToastUtil.showShortToast("加载失败");
			}
		}
	}

	@Override
	public void Control() {
		rl_back_friendcircle.setOnClickListener(this);
		rl_settingfriend.setOnClickListener(this);
		lv_friendcircle.setOnItemClickListener(this);	
		lv_friendcircle.setOnRefreshListener(this);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_friendcircle);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (isloading) {
			return;
		}
		pageNum=1;
		getData(pageNum,10);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (isloading) {
			return;
		}
		// Pre-increment, so the request uses the new page number. Both failure paths undo it.
		getData(++pageNum,10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The inner ListView counts header views in position. Example: with one header, tapping
		// position 1 opens data index 0.
		selectPosition = position-lv_friendcircle.getRefreshableView().getHeaderViewsCount();
		Intent intent = new Intent(this,Activity_ResourceDetail_New_Two.class);
		intent.putExtra("rid",friendCicleListInfos.get(selectPosition).getShiChangZiYuanId());
		intent.putExtra("ziYuanLeiXing",friendCicleListInfos.get(selectPosition).getZiYuanLeiXing());
		startActivity(intent);
	}
	
	/**
	 * Inner, non-static class so it can read the activity's list, placeholders and resources.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return friendCicleListInfos==null?0:friendCicleListInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return friendCicleListInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// 1.判断缓存对象是否为空
			if (convertView == null) {
				// 为空-去到每个具体的子条目的布局文件，拿到里面的所有的控件
				convertView = View.inflate(Activity_FriendCircle.this, R.layout.item_friendcircle_new, null);
				holder = new ViewHolder();
				holder.tv_yonghuming = (TextView) convertView.findViewById(R.id.tv_yonghuming);
				holder.tv_ziyuantitle = (TextView) convertView.findViewById(R.id.tv_ziyuantitle);
				holder.tv_miaoshu = (TextView) convertView.findViewById(R.id.tv_miaoshu);
				holder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_xiazai = (TextView) convertView.findViewById(R.id.tv_xiazai);
				holder.tv_nianji_xueke_leixing = (TextView) convertView.findViewById(R.id.tv_nianji_xueke_leixing);
				holder.tv_fenxiang_laiyuan = (TextView) convertView.findViewById(R.id.tv_fenxiang_laiyuan);
				holder.rb_pengYouQuan = (RatingBar) convertView.findViewById(R.id.rb_pengYouQuan);
				holder.civ_icon_circle = (RoundedImageView) convertView.findViewById(R.id.civ_icon_circle);
				holder.iv_iamgeresource = (ImageView) convertView.findViewById(R.id.iv_iamgeresource);
				holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
				// 2.保存到缓存对象中
				convertView.setTag(holder);
			}else {
				// 3.不为空-拿到缓存对象
				holder = (ViewHolder) convertView.getTag();
			}
			// Uses getBeiZhuMing when it is non-empty and otherwise falls back to getNiCheng.
			if(!TextUtil.isEmpty(friendCicleListInfos.get(position).getBeiZhuMing())){
				holder.tv_yonghuming.setText(""+friendCicleListInfos.get(position).getBeiZhuMing());
			}else {
				holder.tv_yonghuming.setText(""+friendCicleListInfos.get(position).getNiCheng());
			}
			
			// Html.fromHtml renders markup in the title and description. A null value sets empty
			// text so a recycled row drops its old content.
			if (friendCicleListInfos.get(position).getZiYuanBiaoTi() !=null ) {
				holder.tv_ziyuantitle.setText(Html.fromHtml(friendCicleListInfos.get(position).getZiYuanBiaoTi()));
			}else {
				holder.tv_ziyuantitle.setText("");
			}
			if (friendCicleListInfos.get(position).getZiYuanMiaoShu() !=null ) {
				holder.tv_miaoshu.setText(Html.fromHtml(friendCicleListInfos.get(position).getZiYuanMiaoShu()));
			}else {
				holder.tv_miaoshu.setText("");
			}
			if (friendCicleListInfos.get(position).getChuangJianBiaoZhi().equals("0")) {
				holder.tv_fenxiang_laiyuan.setText("发布资源");
			}else if (friendCicleListInfos.get(position).getChuangJianBiaoZhi().equals("1")) {
				holder.tv_fenxiang_laiyuan.setText("分享资源");
			}
			
			// A zero price shows the free string, and any other price is prefixed with ￥, so 5.0
			// shows as "￥5.0". A null price clears the field.
			if (friendCicleListInfos.get(position).getJiaGe() != null) {
				if (friendCicleListInfos.get(position).getJiaGe() == 0f) {
					holder.tv_jiage.setText(getResources().getString(R.string.free));
				}else {
					holder.tv_jiage.setText("￥"+friendCicleListInfos.get(position).getJiaGe());
				}
			}else {
				holder.tv_jiage.setText("");
			}
			// Joins the three Dictionary lookups with single spaces, using "" for empty lookups.
			// If all three are empty, the text is just two spaces.
			String str = (TextUtil.isEmpty(Dictionary.NianJi(friendCicleListInfos.get(position).getNianJi()))?"":Dictionary.NianJi(friendCicleListInfos.get(position).getNianJi()))+" "+(TextUtil.isEmpty(Dictionary.getXueKeName(friendCicleListInfos.get(position).getXueKe()))?"":Dictionary.getXueKeName(friendCicleListInfos.get(position).getXueKe()))+" "+(TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(friendCicleListInfos.get(position).getZiYuanLeiXing()))?"":Dictionary.getZiyuanLeixingName(friendCicleListInfos.get(position).getZiYuanLeiXing()));
			holder.tv_nianji_xueke_leixing.setText(str);
			holder.tv_pinglun.setText(""+ friendCicleListInfos.get(position).getPingLunShu());
			holder.tv_zan.setText(""+ friendCicleListInfos.get(position).getZanShu());
			holder.tv_xiazai.setText(""+ friendCicleListInfos.get(position).getXiaZaiShu());
			holder.tv_time.setText(""+DateTimeFormatUtil.getDefault(friendCicleListInfos.get(position).getChuangJianShiJian()));
			holder.rb_pengYouQuan.setRating(DecimalFormatUtil.formatPingfen(friendCicleListInfos.get(position).getPingJunPingFen()));
			Glide.with(Activity_FriendCircle.this).load(URLHelper.encodedURL(friendCicleListInfos.get(position).getTouXiang())).into(holder.civ_icon_circle);
			
			// The type-based drawable is used both while the cover image loads and when loading
			// fails.
			if(friendCicleListInfos.get(position).getZiYuanLeiXing()==1){//教案
				placeHolder = mPlaceHolder1;
			}else if(friendCicleListInfos.get(position).getZiYuanLeiXing()==2){
				placeHolder = mPlaceHolder2;
			}else if(friendCicleListInfos.get(position).getZiYuanLeiXing()==3){//试题
				placeHolder = mPlaceHolder3;
			}else if(friendCicleListInfos.get(position).getZiYuanLeiXing()==4){//试卷
				placeHolder = mPlaceHolder4;
			}else if(friendCicleListInfos.get(position).getZiYuanLeiXing()==5){//学习档
				placeHolder = mPlaceHolder5;
			}else if(friendCicleListInfos.get(position).getZiYuanLeiXing()==7){//课件
				placeHolder = mPlaceHolder7;
			}else{
				// Unlisted types load default_image fresh on each bind instead of using a cached
				// field.
				placeHolder = getResources().getDrawable(R.drawable.default_image);
			}
			Glide.with(Activity_FriendCircle.this).load(URLHelper.encodedURL(friendCicleListInfos.get(position).getZiYuanTuPian()))
			.placeholder(placeHolder).error(placeHolder)
			.into(holder.iv_iamgeresource);
			
			// The listener is set again on every bind, so a recycled avatar opens the friend
			// detail for the row currently shown.
			holder.civ_icon_circle.setOnClickListener(v->{
				startActivity(new Intent(Activity_FriendCircle.this,Activity_AddFriendDetail.class).putExtra("haoyouId", friendCicleListInfos.get(position).getYongHuId()));
			});
			return convertView;
		}
		
	}
	/**
	 * Caches the child views found once per inflated row, so getView avoids repeating
	 * findViewById.
	 */
	private static class ViewHolder {
		private TextView tv_yonghuming;
		private TextView tv_ziyuantitle;
		private TextView tv_miaoshu;
		private TextView tv_pinglun;
		private TextView tv_zan;
		private TextView tv_time;
		private TextView tv_xiazai;
		private RoundedImageView civ_icon_circle;
		private RatingBar rb_pengYouQuan;
		private ImageView iv_iamgeresource;
		private TextView tv_nianji_xueke_leixing;
		private TextView tv_fenxiang_laiyuan;
		private TextView tv_jiage;
	}
	
}
