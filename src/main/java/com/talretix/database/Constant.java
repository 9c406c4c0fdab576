package com.talretix.database;

/**
 * Request parameter names shared by the wallet screens, and MMKV keys.
 */
public class Constant {
	/** Parameter name of the user id. */
	public static final String ruankoId = "ruanKoId";
	/** Parameter name of the user name. */
	public static final String yongHuMing = "yongHuMing";
	/** Parameter name of the calling system, and its value for this app. */
	public static final String xiTongLaiYuan = "xiTongLaiYuan";
	public static final String xiTongLaiYuanValue = "2";

	/** MMKV key of the local path of the splash picture. */
	public static final String QIDONGYE = "qiDongYe";
	/** MMKV key of the version number of the splash picture. */
	public static final String QIDONGYEBANBENHAO = "qiDongYeBanBenHao";
	/** MMKV key of the time the phone check code was last sent. */
	public static final String COUNT_DOWN_TIME_TEST_PHONE = "countDownTimeTestPhone";
}
