/*
 * Returns true when the caller should stop. A null activity returns true with no other effect.
 * With no logged-in user, the method turns on guest mode and opens LoginActivity. It returns false
 * only when a user is present.
 */
package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.content.Intent;

import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.application.MyApplication;

public class CheckLogin {

	public static boolean checkLogin(Activity mContext) {
		if (mContext == null) {
			return true;
		}
		if (MyApplication.getInstance().getUser_2() == null) {
			MyApplication.isGuestMode = true;
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			return true;
		}
		return false;
	}
}
