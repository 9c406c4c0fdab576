/*
 * Data holder for one channel's detail, built on BaseInfo, with nested types for sub-channels,
 * price options and categories. The entity keeps independent lists: sub-channels, price options,
 * categories and three separate lists of LeiMuChildListEntity. Each category carries its own
 * resource list and page counter. Every setter stores the reference it is given and every getter
 * returns it unchanged, with no copying, null checks or validation, so a list set here is the same
 * object that later callers read and modify.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 *	
 *	频道详情
 */
public class PinDaoXingQingEntity extends BaseInfo {
	private String gouMaiQiXian;
	/**
	 * Primitive int, so it reads 0 until set, unlike pinDaoHuiYuanFlag, which is a String and
	 * starts null.
	 */
	private int ifZhiShiDangQianHuiYuanFlag;
	private String pinDaoHuiYuanFlag;
	/**
	 * Primitive long, so an unset value reads 0 rather than null.
	 */
	private long guoQiShiJian;
	private String yongHuId;
	private List<ZiPinDaolist> ziPinDaolist;
	private String lastFlag;
	private String pinDaoMiaoShu;
	private String pinDaoFengMianUrl;
	private String url;
	/**
	 * One of three separate LeiMuChildListEntity lists on this entity, together with list and
	 * shiChangZiYuanList. Nothing here links or syncs them, so each must be filled on its own.
	 */
	private List<LeiMuChildListEntity> pinDaoZiYuanList;
	private String pinDaoMing;
    /**
     * isLeiMu and isGengDuo are int flags, not booleans, and both read 0 until set.
     */
    private int isLeiMu;
	private int isGengDuo;
    /**
     * Category list. Each LeiMuListBean holds its own shiChangZiYuanList and currentPage, separate
     * from the entity-level fields of the same name.
     */
    private List<LeiMuListBean> leiMuList;
    private List<LeiMuChildListEntity> list;
    
   /**
    * Price options for the channel. Each entry carries its own isSelect flag, so selection state
    * lives in the list items rather than on the entity.
    */
   private List<channePriceBean> channelPriceList;
   
   /**
    * One price option; unlike ZiPinDaolist, it does not implement Serializable. Its price is a
    * primitive double, so an unset price reads 0.0, and isSelect starts false.
    */
   public static class channePriceBean{
	   
	   /**
	    * 频道价格ID
	    */
	   private String id;
	   
	   /**
	    *  频道价格名称
	    */
	   private String channelPriceName;
	   
	   
	   
	   /**
	    * 频道价格
	    */
	   private double channelPrice;
	   
	   
	   /**
	    * 是否选中
	    */
	   private boolean isSelect;

	public double getChannelPrice() {
		return channelPrice;
	}

	public void setChannelPrice(double channelPrice) {
		this.channelPrice = channelPrice;
	}

	public String getChannelPriceName() {
		return channelPriceName;
	}

	public void setChannelPriceName(String channelPriceName) {
		this.channelPriceName = channelPriceName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Nothing in this class keeps only one option selected; each item's flag is set independently
	 * through setSelect.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
	   
	   
	   
   }

	public List<channePriceBean> getChannelPriceList() {
		return channelPriceList;
	}

	/**
	 * Stores the caller's list reference, so adding or removing options through that list
	 * afterwards changes what getChannelPriceList returns.
	 */
	public void setChannelPriceList(List<channePriceBean> channelPriceList) {
		this.channelPriceList = channelPriceList;
	}

	public String getGouMaiQiXian() {
		return gouMaiQiXian;
	}

	public void setGouMaiQiXian(String gouMaiQiXian) {
		this.gouMaiQiXian = gouMaiQiXian;
	}

	public int getIfZhiShiDangQianHuiYuanFlag() {
		return ifZhiShiDangQianHuiYuanFlag;
	}

	public void setIfZhiShiDangQianHuiYuanFlag(int ifZhiShiDangQianHuiYuanFlag) {
		this.ifZhiShiDangQianHuiYuanFlag = ifZhiShiDangQianHuiYuanFlag;
	}

	public String getPinDaoHuiYuanFlag() {
		return pinDaoHuiYuanFlag;
	}

	public void setPinDaoHuiYuanFlag(String pinDaoHuiYuanFlag) {
		this.pinDaoHuiYuanFlag = pinDaoHuiYuanFlag;
	}

	public long getGuoQiShiJian() {
		return guoQiShiJian;
	}

	public void setGuoQiShiJian(long guoQiShiJian) {
		this.guoQiShiJian = guoQiShiJian;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public List<ZiPinDaolist> getZiPinDaolist() {
		return ziPinDaolist;
	}

	public void setZiPinDaolist(List<ZiPinDaolist> ziPinDaolist) {
		this.ziPinDaolist = ziPinDaolist;
	}

	public String getLastFlag() {
		return lastFlag;
	}

	public void setLastFlag(String lastFlag) {
		this.lastFlag = lastFlag;
	}

	public String getPinDaoMiaoShu() {
		return pinDaoMiaoShu;
	}

	public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
		this.pinDaoMiaoShu = pinDaoMiaoShu;
	}

	public String getPinDaoFengMianUrl() {
		return pinDaoFengMianUrl;
	}

	public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
		this.pinDaoFengMianUrl = pinDaoFengMianUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<LeiMuChildListEntity> getPinDaoZiYuanList() {
		return pinDaoZiYuanList;
	}

	public void setPinDaoZiYuanList(List<LeiMuChildListEntity> pinDaoZiYuanList) {
		this.pinDaoZiYuanList = pinDaoZiYuanList;
	}

	public String getPinDaoMing() {
		return pinDaoMing;
	}

	public void setPinDaoMing(String pinDaoMing) {
		this.pinDaoMing = pinDaoMing;
	}
    
	public List<LeiMuListBean> getLeiMuList() {
		return leiMuList;
	}

	public void setLeiMuList(List<LeiMuListBean> leiMuList) {
		this.leiMuList = leiMuList;
	}

	public List<LeiMuChildListEntity> getList() {
		return list;
	}

	public void setList(List<LeiMuChildListEntity> list) {
		this.list = list;
	}

	public int getIsLeiMu() {
		return isLeiMu;
	}

	public void setIsLeiMu(int isLeiMu) {
		this.isLeiMu = isLeiMu;
	}

	
	
	/**
	 * Entity-level resource list, distinct from the shiChangZiYuanList inside each LeiMuListBean;
	 * setting one does not touch the other.
	 */
	private List<LeiMuChildListEntity> shiChangZiYuanList;

	public List<LeiMuChildListEntity> getShiChangZiYuanList() {
		return shiChangZiYuanList;	
	}
	public void setShiChangZiYuanList(List<LeiMuChildListEntity> shiChangZiYuanList) {
		this.shiChangZiYuanList = shiChangZiYuanList;
	}

	public int getIsGengDuo() {
		return isGengDuo;
	}

	public void setIsGengDuo(int isGengDuo) {
		this.isGengDuo = isGengDuo;
	}

	/**
	 * Sub-channel entry that implements Serializable. Every field, including the price fields and
	 * ziYuanShu, is a String, so callers must parse amounts and counts before doing arithmetic.
	 */
	public static class ZiPinDaolist implements Serializable{
		private String zhuangTai ;
		private String pinDaoMingCheng ;
		private String yiGeYueJiaGe;
		private String pinDaoMiaoShu ;                   
		private String sanGeYueJiaGe;                 
		private String yiNianJiaGe ;                
		private String shanChuBiaoZhi ;            
		private String pinDaoId;                    
		private String banNianJiaGe;                
		private String ziYuanShu ;            
		private String pinDaoFengMianUrl ;    
		private String lastFlag;                    
		private String url ;
						
						/**
						 * Explicit no-argument constructor that leaves every field null.
						 */
						public  ZiPinDaolist(){}
		
						public String getZhuangTai() {
							return zhuangTai;
						}
						public void setZhuangTai(String zhuangTai) {
							this.zhuangTai = zhuangTai;
						}
						public String getPinDaoMingCheng() {
							return pinDaoMingCheng;
						}
						public void setPinDaoMingCheng(String pinDaoMingCheng) {
							this.pinDaoMingCheng = pinDaoMingCheng;
						}
						public String getYiGeYueJiaGe() {
							return yiGeYueJiaGe;
						}
						public void setYiGeYueJiaGe(String yiGeYueJiaGe) {
							this.yiGeYueJiaGe = yiGeYueJiaGe;
						}
						public String getPinDaoMiaoShu() {
							return pinDaoMiaoShu;
						}
						public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
							this.pinDaoMiaoShu = pinDaoMiaoShu;
						}
						public String getSanGeYueJiaGe() {
							return sanGeYueJiaGe;
						}
						public void setSanGeYueJiaGe(String sanGeYueJiaGe) {
							this.sanGeYueJiaGe = sanGeYueJiaGe;
						}
						public String getYiNianJiaGe() {
							return yiNianJiaGe;
						}
						public void setYiNianJiaGe(String yiNianJiaGe) {
							this.yiNianJiaGe = yiNianJiaGe;
						}
						public String getShanChuBiaoZhi() {
							return shanChuBiaoZhi;
						}
						public void setShanChuBiaoZhi(String shanChuBiaoZhi) {
							this.shanChuBiaoZhi = shanChuBiaoZhi;
						}
						public String getPinDaoId() {
							return pinDaoId;
						}
						public void setPinDaoId(String pinDaoId) {
							this.pinDaoId = pinDaoId;
						}
						public String getBanNianJiaGe() {
							return banNianJiaGe;
						}
						public void setBanNianJiaGe(String banNianJiaGe) {
							this.banNianJiaGe = banNianJiaGe;
						}
						public String getZiYuanShu() {
							return ziYuanShu;
						}
						public void setZiYuanShu(String ziYuanShu) {
							this.ziYuanShu = ziYuanShu;
						}
						public String getPinDaoFengMianUrl() {
							return pinDaoFengMianUrl;
						}
						public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
							this.pinDaoFengMianUrl = pinDaoFengMianUrl;
						}
						public String getLastFlag() {
							return lastFlag;
						}
						public void setLastFlag(String lastFlag) {
							this.lastFlag = lastFlag;
						}
						public String getUrl() {
							return url;
						}
						public void setUrl(String url) {
							this.url = url;
						}
	}	
	
	

   
	/**
	 * Category entry that also tracks paging for its own resources. Unlike ZiPinDaolist, it does
	 * not implement Serializable.
	 */
	public static class LeiMuListBean{
		private  String leiMuId ; 
		/**
		 * Starts at 1, so a new category is on its first page before any call to setCurrentPage.
		 */
		private  int currentPage =1;
		public String getLeiMuMingCheng() {
			return leiMuMingCheng;
		}
		public void setLeiMuMingCheng(String leiMuMingCheng) {
			this.leiMuMingCheng = leiMuMingCheng;
		}
		public int getPaiXu() {
			return paiXu;
		}
		public void setPaiXu(int paiXu) {
			this.paiXu = paiXu;
		}
		public int getZiYuanShu() {
			return ziYuanShu;
		}
		public void setZiYuanShu(int ziYuanShu) {
			this.ziYuanShu = ziYuanShu;
		}
		private String leiMuMingCheng;                
		/**
		 * Per-category int flag and counts that read 0 until set, in contrast to ZiPinDaolist,
		 * where ziYuanShu is a String.
		 */
		private int isGengDuo ;                  
		private int paiXu;                    
		private int ziYuanShu;                     
		/**
		 * Per-category resource list; the setter stores the reference it is given, without
		 * copying.
		 */
		private List<LeiMuChildListEntity> shiChangZiYuanList;
		public String getLeiMuId() {
			return leiMuId;
		}
		public void setLeiMuId(String leiMuId) {
			this.leiMuId = leiMuId;
		}
		public int getIsGengDuo() {
			return isGengDuo;
		}
		public void setIsGengDuo(int isGengDuo) {
			this.isGengDuo = isGengDuo;
		}
		public List<LeiMuChildListEntity> getShiChangZiYuanList() {
			return shiChangZiYuanList;
		}
		public void setShiChangZiYuanList(
				List<LeiMuChildListEntity> shiChangZiYuanList) {
			this.shiChangZiYuanList = shiChangZiYuanList;
		}
		public int getCurrentPage() {
			return currentPage;
		}
		/**
		 * Accepts any int with no range check, so 0 or negative values are stored as given. For
		 * example, setCurrentPage(getCurrentPage() + 1) moves a new category from page 1 to page
		 * 2.
		 */
		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		};
		
		
		
		
	}
   
}
