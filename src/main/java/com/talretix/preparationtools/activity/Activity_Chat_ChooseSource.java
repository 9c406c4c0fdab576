/*
 * Shows the user's resources in a paged pull-to-refresh list with a checkbox on each row, lets the
 * user filter them by keyword, and sends the checked resource ids to the chat user or group named
 * in the launching intent. Every load goes through getMyResource, which passes currentPage and the
 * keyword to PreparationModel together with the single myResourceMCacheRequest. That request's
 * callbacks rebuild mDatas and the parallel checkboxStates list, and MyAdapter and ok() read both
 * by row index. Pull-down and search reset currentPage to 1 so the callback replaces the list,
 * pull-up advances it so the callback appends, and a failed request steps it back. The send result
 * arrives in sendMessageSuccess or sendMessageSFail, and a successful send that returns a list
 * closes the screen with result code 102.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuWoDeZiYuanResult;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.asyinterface.SendMessageResutl;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.model.datamodel.PreparationModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SimpleTagImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Chat_ChooseSource extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, SendMessageResutl {
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;
	@BindView(R.id.lv_marketmsg)
	PullToRefreshListView lv_marketmsg;
	@BindView(R.id.btn_center)
	TextView btn_center;
	@BindView(R.id.btn_right)
	TextView btn_right;
	private Drawable mPlaceHolder1;
	private Drawable mPlaceHolder2;
	private Drawable mPlaceHolder3;
	private Drawable mPlaceHolder4;
	private Drawable mPlaceHolder5;
	private Drawable mPlaceHolder7;
	private Drawable placeHolder;
	DialogHelper dialogHelper;
	Picasso picasso;
	MyAdapter mAdapter;
	@BindView(R.id.query)
	EditText query;
	@BindView(R.id.empty)
	LinearLayout ll_empty;
	@BindView(R.id.ll_body)
	LinearLayout ll_body;
	/**
	 * Page number passed to the model, starting at 1; pull-up raises it, pull-down and search
	 * reset it to 1, and a failed load of a later page lowers it again.
	 */
	private int currentPage = 1;
	/**
	 * Counts successful loads that returned no items since the last reset; once it reaches 3,
	 * onPullUpToRefresh uses it to pick a toast.
	 */
	private int kidding = 0;
	List<MyResc> mDatas;
	PreparationModel model;
	/**
	 * Checked state for each list row, read and written by position in getView and ok(), so index
	 * i is taken to describe mDatas entry i.
	 */
	private List<State> checkboxStates;
	/**
	 * Search keyword; it stays null until the first search, and every later pull-down or pull-up
	 * load reuses it.
	 */
	String guanJianZi = null;
	/**
	 * Values for MyResourceMCacheRequest.type, which decide how an empty result is shown.
	 */
	private final static int GET_ALL = 0;
	private final static int SEARCH_ALL = 1;
	/**
	 * Resources parsed from the send response and returned to the caller as the result extra.
	 */
	private ArrayList<MyResc> myResrcess;
	/**
	 * 接收人id
	 */
	private String yongHuId;
	/**
	 * Compared with ChatActivity.CHATTYPE_SINGLE and CHATTYPE_GROUP in ok(); it is 0 when the
	 * intent has no type extra.
	 */
	int chatType;
	private AsyModel asyModel = new AsyModel();
	/**
	 * Sent along with a single-chat send only when the recipient is
	 * Constants.KECI_MESSAGE_TUANKU_ID.
	 */
	private String erpDaKeBiaoKeCiUuid;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_chat_choosesource);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		yongHuId = getIntent().getStringExtra("yongHuId");
		chatType = getIntent().getIntExtra("type", 0);
		erpDaKeBiaoKeCiUuid = getIntent().getStringExtra("erpDaKeBiaoKeCiUuid");
		btn_center.setText("我的资源");
		btn_right.setVisibility(View.GONE);
		// Every editor action returns true, so the IME event is always consumed; only the search
		// action starts a new keyword query from page 1 and marks the request as SEARCH_ALL.
		query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					kidding=0;
					currentPage = 1;
					guanJianZi = query.getText().toString();
					lv_marketmsg.setRefreshing();
					myResourceMCacheRequest.type = SEARCH_ALL;
					getMyResource();
				}
				return true;
			}
		});
		picasso = Picasso.get();
		lv_marketmsg.setMode(PullToRefreshBase.Mode.BOTH);
		lv_marketmsg.setOnRefreshListener(this);
		// The empty view becomes visible only when an unfiltered load finds no rows, and tapping
		// it opens Activity_SendResource.
		ll_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Chat_ChooseSource.this, Activity_SendResource.class));
			}
		});
		btn_right.setText("确定");
		mDatas = new ArrayList<MyResc>();
		checkboxStates = new ArrayList<State>();
		model = new PreparationModel(20);
		mAdapter = new MyAdapter();
		lv_marketmsg.setAdapter(mAdapter);
		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		dialogHelper.showProgress();
		myResourceMCacheRequest.type = GET_ALL;
		// The placeholders are loaded before the first request, so they are ready by the time rows
		// are bound.
		initDelfaulImage();
		getMyResource();

	}

	/**
	 * Loads one placeholder icon for each resource type the adapter tags. Above API 21 it uses
	 * Context.getDrawable, otherwise Resources.getDrawable.
	 */
	private void initDelfaulImage() {
		if ((Build.VERSION.SDK_INT) > 21) {
			mPlaceHolder1 = getDrawable(R.drawable.icon_jiaoan);
			mPlaceHolder2 = getDrawable(R.drawable.icon_shiping);
			mPlaceHolder3 = getDrawable(R.drawable.icon_shiti);
			mPlaceHolder4 = getDrawable(R.drawable.icon_shijuan);
			mPlaceHolder5 = getDrawable(R.drawable.icon_xuexidang);
			mPlaceHolder7 = getDrawable(R.drawable.icon_kejian);
		} else {
			mPlaceHolder1 = getResources().getDrawable(R.drawable.icon_jiaoan);
			mPlaceHolder2 = getResources().getDrawable(R.drawable.icon_shiping);
			mPlaceHolder3 = getResources().getDrawable(R.drawable.icon_shiti);
			mPlaceHolder4 = getResources().getDrawable(R.drawable.icon_shijuan);
			mPlaceHolder5 = getResources().getDrawable(R.drawable.icon_xuexidang);
			mPlaceHolder7 = getResources().getDrawable(R.drawable.icon_kejian);
		}
	}

	/**
	 * 获取我的资源
	 */
	public void getMyResource() {
		// Results come back asynchronously in myResourceMCacheRequest, which checks currentPage to
		// decide whether to replace the list or append to it.
		model.getMyResc(currentPage, guanJianZi, myResourceMCacheRequest);
	}

	@Override
	public void Control() {
	}

	@Override
	public void initUtils() {
	}

	@Override
	public void onClick(View v) {
	}

	@OnClick(R.id.rl_back)
	public void back() {
		finish();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting to page 1 makes onRequestSuccess clear both lists; the current keyword and
		// request type are kept.
		kidding=0;
		currentPage = 1;
		CLog.i(TAG, "onPullDownToRefresh");
		getMyResource();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		//添加本页无数据的提示
		if(kidding>=3){
			// Example: kidding 3 shows the first toast, 4 the second, and 5 the third, after which
			// it resets to 0, so the sequence restarts only after three more empty pages.
			if(kidding%3==0) {
				ToastUtil.showShortToast("没有了,不要再拉了");
			}else if(kidding%3==1){
				ToastUtil.showShortToast("真的没有了,不要再拉了");
			}else if(kidding%3==2){
				kidding=0;
				ToastUtil.showShortToast("都说没有了,再拉也出不来...");
			}
		}

		// The page is advanced even after empty pages; only onRequestFail steps it back.
		currentPage++;
		getMyResource();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyHolder holder;
			if (convertView == null) {
				holder = new MyHolder();
				convertView = View.inflate(Activity_Chat_ChooseSource.this, R.layout.item_chat_choosesource, null);
				holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
				holder.tv_foldername = (TextView) convertView.findViewById(R.id.tv_foldername);
				holder.tv_mnianji = (TextView) convertView.findViewById(R.id.tv_mnianji);
				holder.tv_msub = (TextView) convertView.findViewById(R.id.tv_msub);
				holder.im_mres = (SimpleTagImageView) convertView.findViewById(R.id.im_mres);
				holder.tv_mxueduan = (TextView) convertView.findViewById(R.id.tv_mxueduan);
				convertView.setTag(holder);
			} else {
				holder = (MyHolder) convertView.getTag();
			}
			// The listener is replaced before setChecked is called. On a recycled row, the state
			// written by setChecked then goes to this position's State and not to the row the view
			// showed before.
			holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

				if (isChecked) {
					checkboxStates.get(position).type = State.TYPE_CHECKED;
				} else {
					checkboxStates.get(position).type = State.TYPE_NOCHECKED;
				}

			});
			holder.checkbox.setChecked(checkboxStates.get(position).isCheckd());
			holder.tv_foldername.setText(mDatas.get(position).getZiYuanBiaoTi());
			holder.tv_mnianji.setText(Dictionary.NianJi(mDatas.get(position).getNianJi()));
			if (mDatas.get(position).getXueKe() != null) {
				String subjectFormat = Dictionary.subjectFormat(mDatas.get(position).getXueKe() + "");
				if (TextUtil.isEmpty(subjectFormat)) {
					holder.tv_msub.setVisibility(View.GONE);
				} else {
					holder.tv_msub.setVisibility(View.VISIBLE);
					holder.tv_msub.setText(subjectFormat);
				}
			}
			// Joins the Dictionary.XueDuan and Dictionary.NianJi labels, with "全部" removed from
			// the grade part, and hides the view when the result is empty.
			String xuedunnianji = "";
			if (mDatas != null && mDatas.size() > 0) {
				if (!TextUtil.isEmpty("" + Dictionary.XueDuan(mDatas.get(position).getXueDuan()))) {
					xuedunnianji = xuedunnianji + Dictionary.XueDuan(mDatas.get(position).getXueDuan());
				}
				if (!TextUtil.isEmpty(Dictionary.NianJi(mDatas.get(position).getNianJi()))) {
					xuedunnianji = xuedunnianji + Dictionary.NianJi(mDatas.get(position).getNianJi()).replaceAll("全部", "");
				}
				holder.tv_mxueduan.setText(xuedunnianji);
				if (TextUtil.isEmpty(xuedunnianji)) {
					holder.tv_mxueduan.setVisibility(View.GONE);
				} else {
					holder.tv_mxueduan.setVisibility(View.VISIBLE);
				}
			}

			// Type codes 1 to 5 and 7 each pick a placeholder and a tag; any other code falls back
			// to default_image with an empty tag.
			if (mDatas.get(position).getZiYuanLeiXing() == 1) {
				placeHolder = mPlaceHolder1;
				holder.im_mres.setTagText("教案");
			} else if (mDatas.get(position).getZiYuanLeiXing() == 2) {
				placeHolder = mPlaceHolder2;
				holder.im_mres.setTagText("视频");
			} else if (mDatas.get(position).getZiYuanLeiXing() == 3) {
				placeHolder = mPlaceHolder3;
				holder.im_mres.setTagText("试题");
			} else if (mDatas.get(position).getZiYuanLeiXing() == 4) {
				placeHolder = mPlaceHolder4;
				holder.im_mres.setTagText("试卷");
			} else if (mDatas.get(position).getZiYuanLeiXing() == 5) {
				placeHolder = mPlaceHolder5;
				holder.im_mres.setTagText("学习单");
			} else if (mDatas.get(position).getZiYuanLeiXing() == 7) {
				placeHolder = mPlaceHolder7;
				holder.im_mres.setTagText("课件");
			} else {
				placeHolder = getResources().getDrawable(R.drawable.default_image);
				holder.im_mres.setTagText("");
			}

			// The same drawable serves while loading and on error, so a row whose image fails to
			// load still shows its type icon.
			picasso.load(URLHelper.encodedURL(mDatas.get(position).getZiYuanTuPianUrl())).error(placeHolder)
					.placeholder(placeHolder).into(holder.im_mres);

			return convertView;
		}

	}

	static class MyHolder {
		CheckBox checkbox;
		TextView tv_foldername;
		TextView tv_mnianji;
		TextView tv_mxueduan;
		TextView tv_msub;
		SimpleTagImageView im_mres;
	}

	/**
	 * Checkbox state for one row; only TYPE_CHECKED counts as checked, and name holds a label
	 * built from the row index.
	 */
	static class State {
		String name;
		int type;
		public static final int TYPE_CHECKED = 1;
		public static final int TYPE_NOCHECKED = 0;

		public State(String msg, int type) {
			super();
			this.name = msg;
			this.type = type;
		}

		public boolean isCheckd() {
			if (TYPE_CHECKED == type) {
				return true;
			} else {
				return false;
			}
		}

	}

	@OnClick(R.id.btn_right)
	public void ok() {
		// MyResc 选中的资源的集合
		ArrayList<MyResc> myResrcessSelected = new ArrayList<MyResc>();
		for (int i = 0; i < checkboxStates.size(); i++) {
			State state = checkboxStates.get(i);
			if (state.isCheckd()) {
				myResrcessSelected.add(mDatas.get(i));
			}
		}
		String strMyResrcessIds = "";
		for (MyResc mr : myResrcessSelected) {
			strMyResrcessIds = strMyResrcessIds + mr.getWoDeZiYuanId() + ",";
		}
		// Drops the trailing comma: ids a and b first build "a,b," and end as "a,b".
		if (!TextUtil.isEmpty(strMyResrcessIds)) {
			strMyResrcessIds = strMyResrcessIds.substring(0, strMyResrcessIds.length() - 1);
		}
		// In single chat yongHuId is passed as the receiving user, and in group chat as the group
		// argument; any other chatType sends nothing.
		if (chatType == ChatActivity.CHATTYPE_SINGLE) {// 单聊
			if (yongHuId.equals(Constants.KECI_MESSAGE_TUANKU_ID)) {
				asyModel.appFaSongWoDeZiYuan(strMyResrcessIds, yongHuId, "", 0, 0, 0, this, erpDaKeBiaoKeCiUuid);
			} else {
				asyModel.appFaSongWoDeZiYuan(strMyResrcessIds, yongHuId, "", 0, 0, 0, this, "");
			}
		} else if (chatType == ChatActivity.CHATTYPE_GROUP) {// 群聊
			asyModel.appFaSongWoDeZiYuan(strMyResrcessIds, "", yongHuId, 0, 0, 0, this, "");
		}
	}

	@Override
	public void sendMessageSuccess(JSONObject jsonObject) {
		// Only code "1" counts as success; any other code shows a failure toast and leaves the
		// checkboxes as they are.
		String isSuccess = jsonObject.optString("code");
		if (isSuccess.equals("1")) {
			Toast.makeText(this, "发送成功",Toast.LENGTH_SHORT).show();
			// Selections are cleared once the send has succeeded.
			for (State state : checkboxStates) {
				state.type = State.TYPE_NOCHECKED;
			}
			mAdapter.notifyDataSetChanged();
			// A JSONException stops the parsing, and entries added before it stay in myResrcess.
			try {
				// 拿到json数组
				JSONArray jsonArray1 = new JSONArray(jsonObject.optString("list"));
				myResrcess = new ArrayList<MyResc>();
				for (int i = 0; i < jsonArray1.length(); i++) {
					MyResc myResrc = new MyResc();
					JSONObject jsonObject22 = (JSONObject) jsonArray1.get(i);

					// optString turns a JSON null into the text "null", so in that case these
					// three fields are set to 0 instead of being parsed.
					if (jsonObject22.optString("xueDuan").equalsIgnoreCase("null")) {
						myResrc.setXueDuan(0);
					} else {
						myResrc.setXueDuan(jsonObject22.optInt("xueDuan"));
					}
					if (jsonObject22.optString("nianJi").equalsIgnoreCase("null")) {
						myResrc.setNianJi(0);
					} else {
						myResrc.setNianJi(jsonObject22.optInt("nianJi"));
					}
					if (jsonObject22.optString("xueKe").equalsIgnoreCase("null")) {
						myResrc.setXueKe(0);
					} else {
						myResrc.setXueKe(jsonObject22.optInt("xueKe"));
					}
					myResrc.setJiaGe((float) jsonObject22.optDouble("jiaGe"));
					myResrc.setMiaoShu(jsonObject22.optString("miaoShu"));

					myResrc.setShiJuanDaTiZhuangTai(jsonObject22.optInt("shiJuanDaTiZhuangTai"));
					myResrc.setQunId(jsonObject22.optString("qunId"));
					myResrc.setZhangTai(jsonObject22.optInt("zhangTai"));
					myResrc.setFaSongLeiXing(jsonObject22.optInt("faSongLeiXing"));
					myResrc.setToken(jsonObject22.optString("token"));
					myResrc.setSize((float) jsonObject22.optDouble("size"));
					myResrc.setZiYuanTuPianUrl(jsonObject22.optString("ziYuanTuPianUrl"));
					myResrc.setTuoZhanMing(jsonObject22.optString("tuoZhanMing"));
					myResrc.setZiYuanLeiXing(jsonObject22.optInt("ziYuanLeiXing"));
					myResrc.setWoDeZiYuanId(jsonObject22.optString("woDeZiYuanId"));
					myResrc.setWoDeZiYuanIdNew(jsonObject22.optString("woDeZiYuanIdNew"));
					myResrc.setZiYuanBiaoTi(jsonObject22.optString("ziYuanBiaoTi"));
					myResrc.setJieShouYongHuId(jsonObject22.optString("jieShouYongHuId"));
					myResrcess.add(myResrc);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The screen closes only when the response listed at least one resource; otherwise it
			// stays open with the checkboxes cleared.
			if (myResrcess != null && myResrcess.size() > 0) { 
				Intent intent = new Intent();
				intent.putExtra("resuourceInfos", myResrcess);
				setResult(102, intent);
				finish();
			}
		} else {
			Toast.makeText(this, "发送消息失败",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void sendMessageSFail(JSONObject jsonObject) {
		// Called when the send request itself fails; the selection is left unchanged.
		Toast.makeText(this, "网络异常",Toast.LENGTH_SHORT).show();
	}

	 MyResourceMCacheRequest myResourceMCacheRequest =
	 new MyResourceMCacheRequest();
	
	 /**
	  * Handles every page load. initView and the search action set type before a request, and a
	  * pull-down never sets it back to GET_ALL, so after a search, refreshes keep the SEARCH_ALL
	  * handling.
	  */
	 private class MyResourceMCacheRequest extends MCacheRequest<BaseInfo>{
		 public int type;
		 @Override
		 public BaseInfo processOriginDataFromServer(JsonData resultData) {
			 // Parses the raw response with fastjson into HuoQuWoDeZiYuanResult, which
			 // onRequestSuccess casts back from BaseInfo.
			 return com.alibaba.fastjson.JSONObject.parseObject(resultData.toString(), HuoQuWoDeZiYuanResult.class);
		 }
		 @Override
		 public void onRequestFail(FailData failData) {
			 super.onRequestFail(failData);
			 // Undoes the pull-up increment so the next pull-up asks for the same page again; for
			 // example, a failed page 3 leaves currentPage at 2, while a failed page 1 stays at 1.
			 if (currentPage > 1) {
				 currentPage--;
			 }
			 ToastUtil.showShortToast("网络异常");
			 dialogHelper.dismissProgressDialog();
			 lv_marketmsg.onRefreshComplete();
		 }
		 @Override
		 public void onRequestSuccess(BaseInfo result) {
			 // The refresh indicator and the dialog are stopped before the code is checked, so
			 // both end when the server reports a failure too.
			 lv_marketmsg.onRefreshComplete();
			 dialogHelper.dismissProgressDialog();
			 if(result.getCode().equals("1")) {
				 // Page 1 means a refresh or a new search, so earlier rows and their check states
				 // are discarded.
				 if (currentPage == 1) {
					 mDatas.clear();
					 checkboxStates.clear();
				 }
				 mDatas.addAll(((HuoQuWoDeZiYuanResult)result).getList());
				 if (((HuoQuWoDeZiYuanResult)result).getList().isEmpty()) {
					 kidding++;
				 }
				 //判断是否是查询在那边显示
				 if (ListUtil.isEmpty(mDatas)) {
					 // With no rows at all, an unfiltered load shows the empty view and hides the
					 // body and confirm button, while a search keeps the body and button visible.
					 if (type == GET_ALL) {
						 ll_empty.setVisibility(View.VISIBLE);
						 btn_right.setVisibility(View.GONE);
						 ll_body.setVisibility(View.GONE);
					 } else {
						 ll_empty.setVisibility(View.GONE);
						 btn_right.setVisibility(View.VISIBLE);
						 ll_body.setVisibility(View.VISIBLE);
					 }
				 } else {
					 ll_empty.setVisibility(View.GONE);
					 btn_right.setVisibility(View.VISIBLE);
					 ll_body.setVisibility(View.VISIBLE);
				 }
				 // Appends one unchecked State for each entry now in mDatas and builds each label
				 // from the previous state count. For example, with 20 states already present,
				 // loop indices 0 and 1 get labels 20 and 21.
				 int size = checkboxStates.size();
				 for (int i = 0; i < mDatas.size(); i++) {
					 State m = new State(i + size + "号位", State.TYPE_NOCHECKED);
					 checkboxStates.add(m);
				 }
				 mAdapter.notifyDataSetChanged();
			 }else{//失败
				 ToastUtil.showShortToast(result.getMessage());
			 }
		 }
	 }
}
