package com.talretix.preparationtools.model;

import com.talretix.easemob.url.APPFINAL;

/**
 * App-wide values: user roles, special chat accounts, and the download folder.
 */
public class Constants {
	/** Role (leiXing) of a parent. */
	public static final int ROLE_JIAZHANG = 1;
	/** Role (leiXing) of a teacher. */
	public static final int ROLE_LAOSHI = 2;

	/** Chat id of the lesson helper account; set from the teacher's data at login. */
	public static String XIAO_ER_ID;
	/** Chat id of the lesson message team. */
	public static String KECI_MESSAGE_TUANKU_ID = APPFINAL.KECI_MESSAGE_TUANKU_ID;
	/** Chat id of the current user, compared with a message's sender. */
	public static String userId;

	/** Source sent with feedback on a resource ("0": this app). */
	public static final String FANKUI_LAIYUAN = "0";

	/** Folder where resources are downloaded and unpacked. */
	public static final String filePath = APPFINAL.filePath;
}
