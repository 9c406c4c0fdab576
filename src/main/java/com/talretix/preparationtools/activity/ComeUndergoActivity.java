/*
 * Lists the teacher's teaching experience entries in a swipe-menu list, with swipe actions to
 * delete or edit each entry and a button to add more. onResume calls startComeUndergo, which loads
 * the entries for the teacher id stored in MMKV into list and hands them to UndergoAdapter.
 * Deleting asks for confirmation, calls deleTedian to remove the entry on the server, then drops
 * the row locally. Editing and adding both open Activity_EditPassE, and only editing passes the
 * entry and an isModify flag.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ListItemAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.TeachingExperience;
import com.talretix.preparationtools.entity.Undergo;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.swipemenulistview.SwipeMenu;
import com.talretix.preparationtools.swipemenulistview.SwipeMenuCreator;
import com.talretix.preparationtools.swipemenulistview.SwipeMenuItem;
import com.talretix.preparationtools.swipemenulistview.SwipeMenuListView;
import com.talretix.preparationtools.utils.BitmapLinUtils;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComeUndergoActivity extends BaseToolBarActivity implements View.OnClickListener {

	@BindView(R.id.lv_guoWang)
	SwipeMenuListView lv_guoWang;
	@BindView(R.id.tv_continueAdd)
	TextView tv_continueAdd;
	private UndergoAdapter adapter;
	private android.app.AlertDialog dialog;
	/**
	 * Created in initData and filled only by the callback in startComeUndergo; the swipe actions
	 * read it by position.
	 */
	private List<Undergo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_come_undergo);
		ButterKnife.bind(this);

		initView();
		initData();
		initCorl();
	}

	/**
	 * Each row gets two swipe buttons in insertion order, delete at index 0 and edit at index 1,
	 * which is the index the click listener switches on.
	 */
	private void initCorl() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// Width is 60 dp converted to pixels for this device.
				deleteItem.setWidth(BitmapLinUtils.dip2px(ComeUndergoActivity.this, 60));// 设置item宽度
				deleteItem.setTitle("删除");
				deleteItem.setTitleColor(getResources().getColor(R.color.white));
				deleteItem.setTitleSize(17);
				deleteItem.setBackground(getResources().getDrawable(
						R.color.red_fd5251));
				menu.addMenuItem(deleteItem);

				SwipeMenuItem editItem = new SwipeMenuItem(
						getApplicationContext());
				editItem.setWidth(BitmapLinUtils.dip2px(ComeUndergoActivity.this, 60));// 设置item宽度
				editItem.setTitle("编辑");
				editItem.setTitleColor(getResources().getColor(R.color.white));
				editItem.setTitleSize(17);
				editItem.setBackground(getResources().getDrawable(R.color.blue));
				menu.addMenuItem(editItem);
			}
		};
		lv_guoWang.setMenuCreator(creator);
		lv_guoWang.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				switch (index) {
				case 0:// 删除
					DialogHelper.showComfirm(ComeUndergoActivity.this, "提示",
							"您确定要删除吗？", "取消", "确定",
							new DialogHelper.OnClickListener() {

								@Override
								public void onClick(View view) {
									// Any button other than btn_1 runs the delete, using the row
									// position passed when the swipe menu was clicked.
									if (view.getId() != R.id.btn_1) {
										deleTedian(
												list.get(position).getId(), position);
									}

								}
							});
					break;
				case 1:// 编辑
					Intent i = new Intent(ComeUndergoActivity.this,
							Activity_EditPassE.class);
					// The entry goes under the key TeachingExperience; the cast throws
					// ClassCastException at run time if the element does not implement
					// Serializable.
					i.putExtra("TeachingExperience",
							(Serializable) list.get(position));
					i.putExtra("isModify", true);
					startActivity(i);
					break;
				}
				return false;
			}
		});
	}

	private void initData() {
		list = new ArrayList<>();

	}

	protected void initView() {
		// initView runs before initData, so the adapter starts without data and first receives
		// list in the load callback.
		tv_continueAdd.setOnClickListener(this);
		adapter = new UndergoAdapter(this);

		lv_guoWang.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume, including the first, so entries added or edited in
		// Activity_EditPassE appear after returning.
		startComeUndergo();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_continueAdd) {
			startActivity(new Intent(this, Activity_EditPassE.class));
		}
	}

	private void startComeUndergo() {
		HashMap<String, Object> parm = new HashMap<>();
		// The id value is the teacher id stored under talretix_teacher_id in the default MMKV
		// instance, followed by /experience.
		parm.put("id", MMKV.defaultMMKV().decodeString("talretix_teacher_id") + "/experience");
		OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.searcheTeacherExperience, 0, parm, new ReqCallBack<String>() {
					@Override
					public void onReqSuccess(String result) {
						TeachingExperience parseObject = JSON.parseObject(result, TeachingExperience.class);
						// Code 1 marks success; other codes show the server message and leave the
						// list unchanged.
						if (parseObject.getCode()==1) {
							// An empty or missing result empties the list and adapter and
							// changes the button label.
							if (parseObject.getData()==null||parseObject.getData().getTeachingExperienceList().isEmpty()) {
								list.clear();
								adapter.setList(list);
								tv_continueAdd.setText("添加");
							}else {
								list.clear();
								// The same list object is cleared and refilled, then passed to the
								// adapter again, and the button text switches to the
								// continue-adding label.
								list.addAll(parseObject.getData().getTeachingExperienceList());
								adapter.setList(list);
								tv_continueAdd.setText("继续添加");
							}
						} else {
							showToast(parseObject.getMsg());
						}
					}

					@Override
					public void onReqFailed(String errorMsg) {
						showToast("查询教育经历失败");
					}
				});
	}
	/**
	 * 删除我的教育经历
	 */
	private void deleTedian(String teacherExperienceId,int mPosition) {
		HashMap<String, Object> parm = new HashMap<String, Object>();
		parm.put("id", teacherExperienceId);
		// Sends the entry id with request type 1; the local row is removed only when the server
		// answers with code 1.
		OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.deleteTeacherExperience, 1, parm, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				BaseDataEntity baseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
				if (baseDataEntity.getCode()==1) {
					showToast("删除成功");
					// Removes the row at the index captured from the swipe click, then asks the
					// adapter to redraw.
					list.remove(mPosition);
					adapter.notifyDataSetChanged();
				} else {
					ComeUndergoActivity.this.showToast(baseDataEntity.getMsg());
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				showToast("删除教育经历失败");
			}
		});
	}

	@Override
	protected int getLeftIcon() {
		return R.drawable.icon_back_2;
	}
	@Override
	protected int getTitleText() {
		return R.string.teaching_experience;
	}

	@Override
	protected int getRightIcon() {
		return 0;
	}

	@Override
	protected int getRightText() {
		return 0;
	}

	/**
	 * Fills each row from the adapter's myList, inflating view_undergo_item only when no recycled
	 * view is passed in and caching its text views in a HolderView tag.
	 */
	class UndergoAdapter extends ListItemAdapter<Undergo> {

		public UndergoAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			HolderView holder;
			if (view == null) {
				view = View.inflate(context, R.layout.view_undergo_item, null);
				holder = new HolderView();
				holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
				holder.tv_content = (TextView) view
						.findViewById(R.id.tv_content);
				view.setTag(holder);
			} else {
				holder = (HolderView) view.getTag();
			}

			// The date text joins start and end with a hyphen; for example, start 2015 and end
			// 2018 give 2015-2018.
			holder.tv_date.setText(myList.get(position).getStartTime()+"-"+myList.get(position).getEndTime());
			holder.tv_content.setText(myList.get(position).getExperience());

			return view;
		}
	}

	/**
	 * Holds a row's two text views so recycled rows skip findViewById.
	 */
	class HolderView {
		TextView tv_content;
		TextView tv_date;
	}
}
