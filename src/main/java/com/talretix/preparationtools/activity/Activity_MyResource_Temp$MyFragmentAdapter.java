/*
 * Serves the owning activity's two fragments as pager pages, with receivedFragment at 0 and
 * createdFragment at 1. Both fields must be set before the pager asks for items.
 */
package com.talretix.preparationtools.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class Activity_MyResource_Temp$MyFragmentAdapter extends FragmentPagerAdapter {

	final Activity_MyResource_Temp activity;

	public Activity_MyResource_Temp$MyFragmentAdapter(Activity_MyResource_Temp activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return activity.receivedFragment;
		}
		if (position == 1) {
			return activity.createdFragment;
		}
		// A count of 2 keeps any other position from being requested.
		return null;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
