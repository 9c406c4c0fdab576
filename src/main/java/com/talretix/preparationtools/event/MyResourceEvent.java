package com.talretix.preparationtools.event;

/**
 * Event about a resource operation. It can also tell a listener to block ViewPager swiping.
 */
public class MyResourceEvent {

	/**
	 * This is a boxed Integer, so it stays null until setZiYuanLeiXing is called. The getter
	 * unboxes it, or returns 0 while it is null.
	 */
	Integer ziYuanLeiXing;
	boolean isOperaSuccess;
	int ziYuanLaiYuan;
	boolean isForbitViewPager;//禁止viewpager
	public boolean isForbitViewPager() {
		return isForbitViewPager;
	}

	public void setForbitViewPager(boolean isForbitViewPager) {
		this.isForbitViewPager = isForbitViewPager;
	}

	public int getZiYuanLeiXing() {
		return ziYuanLeiXing == null ? 0 : ziYuanLeiXing;
	}

	public void setZiYuanLeiXing(int ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
	}

	public boolean isOperaSuccess() {
		return isOperaSuccess;
	}

	public void setOperaSuccess(boolean isOperaSuccess) {
		this.isOperaSuccess = isOperaSuccess;
	}

	public int getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(int ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}



}
