/*
 * Groups four independent lists and a String status code into one answer object, and each nested
 * static class is a plain bean for one list's entries. It does not extend BaseInfo and keeps its
 * own code field. Every list and the code are null until set. Of the outer and nested classes,
 * only XueKeLeiXingListBean is Serializable.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page answer: banners, recommended channels, subject types and quality resources.
 * code "1" means success.
 */
public class HuoQuSouSuoZiYuanEntity {
	/**
	 * Held as a String, so test it with "1".equals(code), which is null-safe and yields false when
	 * the code was never set.
	 */
	private String code;
	/**
	 * Spelled bannerlist with a lowercase l, unlike pinDaoList and the other lists; the accessors
	 * follow the same spelling.
	 */
	private List<BannerlistBean> bannerlist;
	private List<PinDaoListBean> pinDaoList;
	private List<XueKeLeiXingListBean> xueKeLeiXingList;
	/**
	 * Named YouZhiZiYuanList though it is a single entry type; each element of this list is one
	 * resource, not a list.
	 */
	private List<YouZhiZiYuanList> youZhiZiYuanList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<BannerlistBean> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(List<BannerlistBean> bannerlist) {
		this.bannerlist = bannerlist;
	}

	public List<PinDaoListBean> getPinDaoList() {
		return pinDaoList;
	}

	public void setPinDaoList(List<PinDaoListBean> pinDaoList) {
		this.pinDaoList = pinDaoList;
	}

	public List<XueKeLeiXingListBean> getXueKeLeiXingList() {
		return xueKeLeiXingList;
	}

	public void setXueKeLeiXingList(List<XueKeLeiXingListBean> xueKeLeiXingList) {
		this.xueKeLeiXingList = xueKeLeiXingList;
	}

	public List<YouZhiZiYuanList> getYouZhiZiYuanList() {
		return youZhiZiYuanList;
	}

	public void setYouZhiZiYuanList(List<YouZhiZiYuanList> youZhiZiYuanList) {
		this.youZhiZiYuanList = youZhiZiYuanList;
	}

	/**
	 * A banner: title, picture and link. tiaoZhuanLeiXing 0 means no jump; it may be null.
	 */
	public static class BannerlistBean {
		private String biaoTi;
		private String pictureUrl;
		/**
		 * Boxed Integer, so it may be null; unboxing null throws NullPointerException, so test for
		 * null or use an equals check before comparing to a number.
		 */
		private Integer tiaoZhuanLeiXing;
		/**
		 * Upper-case field name; its accessors are getURL and setURL.
		 */
		private String URL;

		public String getBiaoTi() {
			return biaoTi;
		}

		public void setBiaoTi(String biaoTi) {
			this.biaoTi = biaoTi;
		}

		public String getPictureUrl() {
			return pictureUrl;
		}

		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}

		public Integer getTiaoZhuanLeiXing() {
			return tiaoZhuanLeiXing;
		}

		public void setTiaoZhuanLeiXing(Integer tiaoZhuanLeiXing) {
			this.tiaoZhuanLeiXing = tiaoZhuanLeiXing;
		}

		public String getURL() {
			return URL;
		}

		public void setURL(String URL) {
			this.URL = URL;
		}
	}

	/**
	 * A recommended channel.
	 */
	public static class PinDaoListBean {
		/**
		 * Same three fields as HuoQuPinDaoLieBiaoEntity.ListBean, but without the resource count.
		 */
		private String fengMianUrl;
		private String pinDaoId;
		private String pinDaoMingCheng;

		public String getFengMianUrl() {
			return fengMianUrl;
		}

		public void setFengMianUrl(String fengMianUrl) {
			this.fengMianUrl = fengMianUrl;
		}

		public String getPinDaoId() {
			return pinDaoId;
		}

		public void setPinDaoId(String pinDaoId) {
			this.pinDaoId = pinDaoId;
		}

		public String getPinDaoMingCheng() {
			return pinDaoMingCheng;
		}

		public void setPinDaoMingCheng(String pinDaoMingCheng) {
			this.pinDaoMingCheng = pinDaoMingCheng;
		}
	}

	/**
	 * A subject type: its display name and its numeric code. Passed between screens, so Serializable.
	 */
	public static class XueKeLeiXingListBean implements Serializable {
		private String xueKeLeiXingMingCheng;
		/**
		 * Boxed Integer: null when unset, and == between two Integer objects compares references,
		 * which fails above the cached range (for example two separately boxed 200 values), so
		 * compare with equals.
		 */
		private Integer xueKeLeiXingValue;

		public String getXueKeLeiXingMingCheng() {
			return xueKeLeiXingMingCheng;
		}

		public void setXueKeLeiXingMingCheng(String xueKeLeiXingMingCheng) {
			this.xueKeLeiXingMingCheng = xueKeLeiXingMingCheng;
		}

		public Integer getXueKeLeiXingValue() {
			return xueKeLeiXingValue;
		}

		public void setXueKeLeiXingValue(Integer xueKeLeiXingValue) {
			this.xueKeLeiXingValue = xueKeLeiXingValue;
		}
	}

	/**
	 * A quality market resource: id, title, picture, grade, subject and resource type
	 * (1 lesson plan, 2 video, 3 test paper ...).
	 */
	public static class YouZhiZiYuanList {
		private String shiChangZiYuanId;
		private String ziYuanBiaoTi;
		private String ziYuanTuPian;
		/**
		 * nianJi, xueKe and ziYuanLeiXing are boxed, so each may be null; unbox only after a null
		 * check.
		 */
		private Integer nianJi;
		private Integer xueKe;
		private Integer ziYuanLeiXing;

		public String getShiChangZiYuanId() {
			return shiChangZiYuanId;
		}

		public void setShiChangZiYuanId(String shiChangZiYuanId) {
			this.shiChangZiYuanId = shiChangZiYuanId;
		}

		public String getZiYuanBiaoTi() {
			return ziYuanBiaoTi;
		}

		public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
			this.ziYuanBiaoTi = ziYuanBiaoTi;
		}

		public String getZiYuanTuPian() {
			return ziYuanTuPian;
		}

		public void setZiYuanTuPian(String ziYuanTuPian) {
			this.ziYuanTuPian = ziYuanTuPian;
		}

		public Integer getNianJi() {
			return nianJi;
		}

		public void setNianJi(Integer nianJi) {
			this.nianJi = nianJi;
		}

		public Integer getXueKe() {
			return xueKe;
		}

		public void setXueKe(Integer xueKe) {
			this.xueKe = xueKe;
		}

		public Integer getZiYuanLeiXing() {
			return ziYuanLeiXing;
		}

		public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
			this.ziYuanLeiXing = ziYuanLeiXing;
		}
	}
}
