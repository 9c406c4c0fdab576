/*
 * Hosts two resource tabs in a pager under a shared header that moves the current tab's fragment
 * into and out of edit mode. The radio group sets currentTab and the page. Header clicks act on
 * the fragment that currentTab selects, toggling header views and the fragment's editMode, checks
 * and adapter. Switching tabs resets the page being left if its edit bar is visible. Each touch
 * event, after normal dispatch, is also passed to the current tab's listener when one is set.
 */
package com.talretix.preparationtools.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

public class Activity_MyResource_Temp extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private ImageView editIcon;
	public ImageView backIcon;
	public TextView selectAllText, cancelText;
	private RadioGroup tabGroup;
	private ViewPagerWithoutScroll viewPager;
	private Activity_MyResource_Temp$MyFragmentAdapter pagerAdapter;
	/**
	 * 0 selects receivedFragment and 1 selects createdFragment, matching the adapter's page
	 * positions; every header action branches on it.
	 */
	private int currentTab = 0;
	Fragment_WoChuangJianDe createdFragment;
	Fragment_WoHuoQuDe receivedFragment;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_resource_temp);

	}

	@Override
	public void initViews() {

		viewPager = (ViewPagerWithoutScroll) findViewById(R.id.myResource_viewPagerWithoutScroll);
		editIcon = (ImageView) findViewById(R.id.get_resource_edit);
		selectAllText = (TextView) findViewById(R.id.get_resource_select_all);
		backIcon = (ImageView) findViewById(R.id.myResource_back);
		cancelText = (TextView) findViewById(R.id.myResource_cancel);

		tabGroup = (RadioGroup) findViewById(R.id.myResource_tabGroup);

		// The fragments must exist before the adapter is attached, because getItem returns these
		// fields directly.
		initFragments();

		pagerAdapter = new Activity_MyResource_Temp$MyFragmentAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCanScroll(false);
		viewPager.setCurrentItem(0);

	}

	/**
	 * Dereferences the views found in initViews, so it must run after it; the activity itself
	 * handles clicks in onClick.
	 */
	@Override
	public void initListeners() {

		editIcon.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		tabGroup.setOnCheckedChangeListener(this);

	}

	private void initFragments() {

		// After recreation the fragment manager already holds the pages; reuse those instances.
		java.util.List<?> restored = getSupportFragmentManager().getFragments();
		// The null check covers a manager holding no list. Fragments of other types are skipped,
		// and if two of one type exist the last one wins.
		if (restored != null) {
			for (Object f : restored) {
				if (f instanceof Fragment_WoHuoQuDe) {
					receivedFragment = (Fragment_WoHuoQuDe) f;
				} else if (f instanceof Fragment_WoChuangJianDe) {
					createdFragment = (Fragment_WoChuangJianDe) f;
				}
			}
		}
		// New instances are made only for pages that were not restored, so each field ends
		// non-null.
		if (receivedFragment == null) {
			receivedFragment = Fragment_WoHuoQuDe.newInstance(null, null);
		}
		if (createdFragment == null) {
			createdFragment = Fragment_WoChuangJianDe.newInstance(null, null);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.myResource_back:
			finish();
			break;
		// The header swaps back and edit for cancel and select-all, and the current fragment's
		// checks are cleared before its list redraws.
		case R.id.get_resource_edit:
			selectAllText.setVisibility(View.VISIBLE);
			backIcon.setVisibility(View.GONE);
			cancelText.setVisibility(View.VISIBLE);
			editIcon.setVisibility(View.GONE);
			if (currentTab == 0) {				
				receivedFragment.enterEditMode();
				receivedFragment.editMode=true;
				receivedFragment.adapter.clearChecked();
				receivedFragment.adapter.notifyDataSetChanged();
			} else {				
				createdFragment.enterEditMode();
				createdFragment.editMode=true;
				createdFragment.adapter.clearChecked();
				createdFragment.adapter.notifyDataSetChanged();
			}
			break;

		// Restores the header, clears all checks, then resets editMode and redraws the current
		// fragment's list.
		case R.id.myResource_cancel:
			backIcon.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			editIcon.setVisibility(View.VISIBLE);
			selectAllText.setVisibility(View.GONE);
			if (currentTab == 0) {
				receivedFragment.setAllChecked(false);
				receivedFragment.exitEditMode();
				receivedFragment.editMode=false;
				receivedFragment.adapter.notifyDataSetChanged();
			} else {
				createdFragment.setAllChecked(false);
				createdFragment.exitEditMode();
				createdFragment.editMode=false;
				createdFragment.adapter.notifyDataSetChanged();
			}
			break;

		case R.id.get_resource_select_all:

			if(currentTab == 0) {
				// The label decides the action: if it equals the select_all string everything is
				// checked, and any other text unchecks everything.
				if(selectAllText.getText().toString().equals(getResources().getString(R.string.select_all))) {
					receivedFragment.setAllChecked(true);
				} else {
					receivedFragment.setAllChecked(false);
				}
			} else {
				if(selectAllText.getText().toString().equals(getResources().getString(R.string.select_all))) {
					createdFragment.setAllChecked(true);
				} else {
					createdFragment.setAllChecked(false);
				}
			}			
			break;

		default:
			break;
		}

	}

	/**
	 * Runs when the received tab is chosen; if the created page's edit bar is visible, it leaves
	 * edit mode and restores the header, otherwise nothing changes.
	 */
	private void resetCreatedTab() {
		if (createdFragment.editBar.getVisibility() == View.VISIBLE) {
			backIcon.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			editIcon.setVisibility(View.VISIBLE);
			selectAllText.setVisibility(View.GONE);
			createdFragment.exitEditMode();
			createdFragment.setAllChecked(false);
			createdFragment.editMode=false;
			createdFragment.adapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Mirror of resetCreatedTab for the received page, run when the created tab is chosen.
	 */
	private void resetReceivedTab() {
		if (receivedFragment.editBar.getVisibility() == View.VISIBLE) {
			backIcon.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			editIcon.setVisibility(View.VISIBLE);
			selectAllText.setVisibility(View.GONE);
			receivedFragment.exitEditMode();
			receivedFragment.setAllChecked(false);
			receivedFragment.editMode=false;
			receivedFragment.adapter.notifyDataSetChanged();
		}
		
	}
	
	public void showEditIcon() {
		selectAllText.setVisibility(View.GONE);
		editIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// currentTab is set before the page changes, then the tab being left is reset. Example:
		// checking received sets 0, shows page 0 and exits edit mode on the created page if its
		// bar is visible.
		if (checkedId == R.id.myResource_tab_received) {
			currentTab = 0;
			viewPager.setCurrentItem(0);
			resetCreatedTab();
		} else if (checkedId == R.id.myResource_tab_created) {
			currentTab = 1;
			viewPager.setCurrentItem(1);
			resetReceivedTab();
		}

	}

	/**
	 * Set from outside; while null, touches are not forwarded for that tab.
	 */
	public Activity_MyResource_Temp$OnTouchListener touchListener;
	public Activity_MyResource_Temp$OnTouchListenerHuoQu fetchTouchListener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event goes through normal dispatch first, then to the current tab's listener; both
		// results are dropped and false is returned in every case.
		super.dispatchTouchEvent(ev);
		if (currentTab == 0) {		
			if (fetchTouchListener != null) {
				fetchTouchListener.handleFetchTouch(ev);
			}
		} else {
			if (touchListener != null) {
				touchListener.handleTouch(ev);
			}
		}
		
		return false;
	}
}
