/*
 * Shows a four-group expandable list (price, subject, stage, grade), with each group's options
 * drawn by the adapter as a grid, and hands the chosen values back to the caller. The current
 * choices come from the launching Intent. listDataHeader, listDataSelected and listDataChild share
 * positions 0–3, or header-label keys, and the adapter reads them directly, so edits followed by
 * notifyDataSetChanged redraw the screen. A grid tap updates one group's choice and may adjust the
 * others. Confirm returns all four strings with RESULT_OK; back finishes without setting a result.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ExpandableListAdapter;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.view.AnimatedExpandableListView;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 高级筛选界面
 *
 */
public class Filter_Activity extends BaseActivity implements
		ExpandableListAdapter.OnGridViewItemClick {

	/**
	 * Maps each header label to its option list; the grade entry is replaced whenever a stage is
	 * picked.
	 */
	private HashMap<String, List<String>> listDataChild;
	private ExpandableListAdapter adapter;
	private AnimatedExpandableListView mExpandablelistView;
	private RelativeLayout rl_back_filter, rl_comfi;
	private List<String> listDataHeader;
	/**
	 * Current choice per group, indexed like listDataHeader (0 price, 1 subject, 2 stage, 3
	 * grade); an empty string means no choice.
	 */
	private List<String> listDataSelected;
	/**
	 * Group last expanded by a header tap; reset to 0 on collapse, so group 0 is the one checked
	 * first after that.
	 */
	private int expandedPosition;
	private String subject, stages, grade, price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_activity);
		mExpandablelistView = (AnimatedExpandableListView) findViewById(R.id.epListview);
		rl_back_filter = (RelativeLayout) findViewById(R.id.rl_back_filter);
		rl_comfi = (RelativeLayout) findViewById(R.id.rl_comfi);
		rl_back_filter.setOnClickListener(this);
		rl_comfi.setOnClickListener(this);
		mExpandablelistView.setGroupIndicator(null);
		// Must run before the adapter is built, because the adapter receives the three collections
		// this fills.
		initData();
		adapter = new ExpandableListAdapter(Filter_Activity.this,
				listDataHeader, listDataSelected, listDataChild);
		mExpandablelistView.setAdapter(adapter);
		mExpandablelistView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						// Collapses the previously opened group first, so header taps keep at most
						// one group open.
						if (mExpandablelistView
								.isGroupExpanded(expandedPosition)) {
							mExpandablelistView
									.collapseGroupWithAnimation(expandedPosition);
						}

						if (mExpandablelistView.isGroupExpanded(groupPosition)) {
							mExpandablelistView
									.collapseGroupWithAnimation(groupPosition);
							expandedPosition = 0;
						} else {
							mExpandablelistView
									.expandGroupWithAnimation(groupPosition);
							expandedPosition = groupPosition;
						}
						// Returning true consumes the click, so the list's default expand/collapse
						// does not run on top of the animated one.
						return true;
					}
				});
	}

	@Override
	public void initView() {

	}

	@Override
	public void initUtils() {

	}

	@Override
	public void Control() {

	}

	@Override
	public void setContentView() {

	}

	private void initData() {

		// Price arrives as a string; the other three arrive as int codes (0 when absent) that
		// Dictionary turns into display names.
		price = getIntent().getStringExtra("price");
		subject = Dictionary
				.getXueKeName(getIntent().getIntExtra("subject", 0));
		stages = Dictionary.getXueDuanName(getIntent().getIntExtra("stages", 0));
		grade = Dictionary.getNianjiName(getIntent().getIntExtra("grade", 0));

		CLog.i(TAG, "price = " + price + ",sub = " + subject + ",sta = "
				+ stages + ",gra = " + grade);

		// Nulls from a missing extra or an unmapped code become "", so the adapter and the equals
		// check in onGridItemClick always get a non-null string.
		if (price == null) {
			price = "";
		}
		if (subject == null) {
			subject = "";
		}
		if (stages == null) {
			stages = "";
		}
		if (grade == null) {
			grade = "";
		}
		listDataSelected = new ArrayList<String>();
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		listDataSelected.add(price);
		listDataSelected.add(subject);
		listDataSelected.add(stages);
		listDataSelected.add(grade);

		listDataHeader.add("价格");
		listDataHeader.add("学科");
		listDataHeader.add("学段");
		listDataHeader.add("年级");

		// Adding child data
		List<String> price = new ArrayList<String>();
		price.add("少于50");
		price.add("50~100");
		price.add("100~200");
		price.add("200~300");
		price.add("300~400");
		price.add("400~500");
		price.add("500~600");
		price.add("600~700");
		price.add("大于700");
		List<String> xueke = Arrays.asList(Dictionary.XUE_KE);
		List<String> xueduan = Arrays.asList(Dictionary.XUE_DUAN);
		List<String> nianji = Arrays.asList(Dictionary.NIAN_JI);

		// Options are keyed by header label, so replacing the list under a label changes what that
		// group's grid shows.
		listDataChild.put(listDataHeader.get(0), price);
		listDataChild.put(listDataHeader.get(1), xueke);
		listDataChild.put(listDataHeader.get(2), xueduan);
		listDataChild.put(listDataHeader.get(3), nianji);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_filter:
			finish();
			break;
		case R.id.rl_comfi:
			Intent data = new Intent();
			// Returns display strings, not the int codes that were received for subject, stage and
			// grade.
			data.putExtra("price", listDataSelected.get(0));
			data.putExtra("subject", listDataSelected.get(1));
			data.putExtra("stages", listDataSelected.get(2));
			data.putExtra("grade", listDataSelected.get(3));

			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		}
	}

	@Override
	public void onGridItemClick(int groupPosition, int childPosition,
			String value) {
		// The tapped group is collapsed even when the choice does not change.
		mExpandablelistView.collapseGroupWithAnimation(groupPosition);
		if (value.equals(listDataSelected.get(groupPosition))) {
			return;
		}

		// Snapshots of stage and grade are taken after the new value is stored.
		listDataSelected.set(groupPosition, value);
		String sta = listDataSelected.get(2);
		String gra = listDataSelected.get(3);

		// A grade choice overwrites the stage with whatever Dictionary.isXueDuanInNianji returns
		// for that grade.
		if (groupPosition == 3) {
			listDataSelected.set(2, Dictionary.isXueDuanInNianji(value));
		}
		// A stage choice clears the grade (index 3 becomes "") and swaps the grade options for
		// Dictionary.getNianjiByXueDuan(value), so the grade group must be picked again.
		if (groupPosition == 2) {
			listDataSelected.set(3, "");
			List<String> childList = Dictionary.getNianjiByXueDuan(value);
			listDataChild.put(listDataHeader.get(3), childList);
		}
		// Redraws headers and grids from the edited lists.
		adapter.notifyDataSetChanged();
	}
}
