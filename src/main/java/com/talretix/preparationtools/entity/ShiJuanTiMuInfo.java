/*
 * Holds one question of an exam paper together with the student's answer, the grader's marking and
 * the scores, as a plain Serializable bean with a getter and setter per field. A compound question
 * carries its sub-questions in compoundProblemAnswerVoList, and the type field says which of the
 * listed question kinds the record is. Nothing is derived or checked: each setter stores its
 * argument as given and each getter returns the stored value, so callers fill and read the fields
 * directly. The isRight and isZuoDaGuo flags can each be written through two differently named
 * setters that write the same field.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 试题详情
 */
public class ShiJuanTiMuInfo implements Serializable {
	private String exerciseId;    //习题id
	/**
	 * Boxed, so it is null until set; unboxing the getter's result into an int throws
	 * NullPointerException in that case.
	 */
	private Integer isApproveOfOptional;//是否允许机器阅读
	private float mYmoKuaiDefen;//本场考试本模块该题得分
	/**
	 * Boxed Long like the marking voice time below: both stay null when never set, unlike the
	 * primitive fields, which start at zero or false.
	 */
	private Long shiTiZuoDaYuYinShiJian;// 试题作答语音时间；
	private Long shiTiPiYueYuYinShiJian;//试题批阅语音时间；
	private int zitiDefenNetCorrect;//0不显示红叉;1显示红叉;
	/**
	 * Defaults to 0, so an instance whose result was never set reads as correct.
	 */
	private int keGuanTiDuiCuo;//0:对 1:错
	private float ziTiDeFenNew_;//习题得分
	/**
	 * Default 0 matches none of the listed codes 1 to 9, which lets an unset type be told apart
	 * from a real one.
	 */
	private int type;//类型 1:复合题 2:子题 3:单选题 4:多选题 5:判断题 6:填空题 7:计算题 8:问答题 9:作文
	/**
	 * Primitive with default 0, so a record reads as not answered until the setter is called with
	 * 1.
	 */
	private int shiFouZuoDa;//学生是否做答 0否 1是
	private String explain;//习题解析
	private String answers;//习题答案
	private String shiTiZuoDaNeiRong;// 试题作答内容；
    private String shiTiZuoDaTuPian;// 试题作答图片；
    private String shiTiZuoDaYuYin;// 试题作答语音；
	
    private String shiTiPiYueNeiRong;// 试题批阅内容；
    private String shiTiPiYueTuPian;// 试题批阅图片；
    private String shiTiPiYueYuYin;// 试题批阅语音；
    
    /**
     * Kept as a double, while mYmoKuaiDefen and ziTiDeFenNew_ are floats; a value copied from here
     * into those setters needs an explicit (float) cast and may lose precision.
     */
    private double shiTiDeFen;// 试题得分；
    private boolean isRight;
    private boolean isZuoDaGuo;
    private int displayOrder;
    private String knowseriesnames;//习题知识点
    private String keywords;//习题关键字
    private String reviewerId;//阅卷人Id
    private String reviewer;//阅卷人姓名
    private String content;//内容
    private String contentHtml;
    private double score;//总得分
    /**
     * Sub-question entries of a compound question (type 1); the list is stored by reference, so
     * changes made through the getter's result are seen by this object.
     */
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    private String videoUrl;
    private String audioUrl;
    /**
     * Package-private like isChecked below, so classes in this package can read and write it
     * without the accessors.
     */
    DatiXiangqingInfo extra;
    boolean isChecked;//复合题里的子题是否批阅，默认未批阅
    /**
     * Starts false; within this class only setNoDaFen changes it.
     */
    private boolean isNoDaFen;//阅卷时，复合题里的子题是否批改过，默认未批阅

    private List<ShiTiVideoBean> videos;
    

    public String getContentHtml() {
        return contentHtml;
    }

    public Integer getIsApproveOfOptional() {
        return isApproveOfOptional;
    }

    public void setIsApproveOfOptional(Integer isApproveOfOptional) {
        this.isApproveOfOptional = isApproveOfOptional;
    }

    public float getmYmoKuaiDefen() {
        return mYmoKuaiDefen;
    }

    public void setmYmoKuaiDefen(float mYmoKuaiDefen) {
        this.mYmoKuaiDefen = mYmoKuaiDefen;
    }

    private String vagueAnswerReportUserName;//需要模糊显示的名称
    private boolean vagueAnswerFlag;
    public String getVagueAnswerReportUserName() {
        return vagueAnswerReportUserName;
    }

    public void setVagueAnswerReportUserName(String vagueAnswerReportUserName) {
        this.vagueAnswerReportUserName = vagueAnswerReportUserName;
    }

    public boolean isVagueAnswerFlag() {
        return vagueAnswerFlag;
    }

    public void setVagueAnswerFlag(boolean vagueAnswerFlag) {
        this.vagueAnswerFlag = vagueAnswerFlag;
    }

    /**
     * Writes the same field as setIsRight below; either setter can be used and the later call
     * wins.
     */
    public void setRight(boolean right) {
        isRight = right;
    }

    /**
     * Same field as setIsZuoDaGuo; the two setters are interchangeable.
     */
    public void setZuoDaGuo(boolean zuoDaGuo) {
        isZuoDaGuo = zuoDaGuo;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getZitiDefenNetCorrect() {
		return zitiDefenNetCorrect;
	}

	public void setZitiDefenNetCorrect(int zitiDefenNetCorrect) {
		this.zitiDefenNetCorrect = zitiDefenNetCorrect;
	}


	public boolean isNoDaFen() {
		return isNoDaFen;
	}

	public void setNoDaFen(boolean isNoDaFen) {
		this.isNoDaFen = isNoDaFen;
	}

	public String getAudioUrl() {
    	return audioUrl;
    }
    
    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setAudioUrl(String audioUrl) {
    	this.audioUrl = audioUrl;
    }
    
    public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getExerciseId() {
		return exerciseId;
	}
	public void setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}

	public String getShiFouYouZiTi() {
		return shiFouYouZiTi;
	}
	public void setShiFouYouZiTi(String shiFouYouZiTi) {
		this.shiFouYouZiTi = shiFouYouZiTi;
	}
	/**
	 * Declared after its accessors; holds the text "1" or "0", so compare with equals rather than
	 * as a number, and null means it was never set.
	 */
	private String shiFouYouZiTi; // 1:有子题； 0：无子题
	
	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getAnswers() {
		return answers;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}
	
	public String getKnowseriesnames() {
		return knowseriesnames;
	}

	public void setKnowseriesnames(String knowseriesnames) {
		this.knowseriesnames = knowseriesnames;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	
	 public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	/**
	 * Display text for the numeric type code; the two are set separately and nothing here keeps
	 * them in agreement.
	 */
	private String typeName;//类型名称
	
	public void setExtra(DatiXiangqingInfo extra) {
		this.extra = extra;
	}
	public DatiXiangqingInfo getExtra() {		
		return extra;
	}
	
	public String getShiTiZuoDaNeiRong() {
		return shiTiZuoDaNeiRong;
	}
	public void setShiTiZuoDaNeiRong(String shiTiZuoDaNeiRong) {
		this.shiTiZuoDaNeiRong = shiTiZuoDaNeiRong;
	}
	public String getShiTiZuoDaTuPian() {
		return shiTiZuoDaTuPian;
	}
	public void setShiTiZuoDaTuPian(String shiTiZuoDaTuPian) {
		this.shiTiZuoDaTuPian = shiTiZuoDaTuPian;
	}
	public String getShiTiZuoDaYuYin() {
		return shiTiZuoDaYuYin;
	}
	public void setShiTiZuoDaYuYin(String shiTiZuoDaYuYin) {
		this.shiTiZuoDaYuYin = shiTiZuoDaYuYin;
	}
	
	
    public String getShiTiPiYueTuPian() {
        return shiTiPiYueTuPian;
    }

    public void setShiTiPiYueTuPian(String shiTiPiYueTuPian) {
        this.shiTiPiYueTuPian = shiTiPiYueTuPian;
    }

    public String getShiTiPiYueYuYin() {
        return shiTiPiYueYuYin;
    }

    public void setShiTiPiYueYuYin(String shiTiPiYueYuYin) {
        this.shiTiPiYueYuYin = shiTiPiYueYuYin;
    }

    public String getShiTiPiYueNeiRong() {
        return shiTiPiYueNeiRong;
    }

    public void setShiTiPiYueNeiRong(String shiTiPiYueNeiRong) {
        this.shiTiPiYueNeiRong = shiTiPiYueNeiRong;
    }

    public double getShiTiDeFen() {
        return shiTiDeFen;
    }

    public void setShiTiDeFen(double shiTiDeFen) {
        this.shiTiDeFen = shiTiDeFen;
    }
    
    public boolean isRight() {
        return isRight;
    }

    public void setIsRight(boolean b) {
        this.isRight = b;

    }

    public boolean isZuoDaGuo() {
        return isZuoDaGuo;
    }

    public void setIsZuoDaGuo(boolean b) {
        this.isZuoDaGuo = b;

    }

    public Long getShiTiZuoDaYuYinShiJian() {
        return shiTiZuoDaYuYinShiJian;
    }

    public void setShiTiZuoDaYuYinShiJian(Long tiZuoDaYuYinShiJian) {
        this.shiTiZuoDaYuYinShiJian = tiZuoDaYuYinShiJian;
    }

    
    public Long getShiTiPiYueYuYinShiJian() {
        return shiTiPiYueYuYinShiJian;
    }

    public void setShiTiPiYueYuYinShiJian(Long tiPiYueYuYinShiJian) {
        this.shiTiPiYueYuYinShiJian = tiPiYueYuYinShiJian;
    }
    
    
    

	public List<SubTopicListEntity> getCompoundProblemAnswerVoList() {
		return compoundProblemAnswerVoList;
	}

	public void setCompoundProblemAnswerVoList(List<SubTopicListEntity> compoundProblemAnswerVoList) {
		this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
	}
	
	/** 必答题是否做过 0；未做 ；1 已做；[int类型；] */
    public int getShiFouZuoDa() {
        return shiFouZuoDa;
    }

    public void setShiFouZuoDa(int shiFouZuoDa) {
        this.shiFouZuoDa = shiFouZuoDa;
    }

    public int getKeGuanTiDuiCuo() {
    	return keGuanTiDuiCuo;
    }
    
    public void setKeGuanTiDuiCuo(int keGuanTiDuiCuo) {
    	this.keGuanTiDuiCuo = keGuanTiDuiCuo;
    }
    
    /**
     * Sub-question score kept separately from shiTiDeFen and score; the three are independent
     * fields and setting one does not change the others.
     */
    public float getZiTiDeFenNew_() {
		return ziTiDeFenNew_;
	}
	
	public void setZiTiDeFenNew_(float ziTiDeFenNew_) {
		this.ziTiDeFenNew_ = ziTiDeFenNew_;
	}

	public void setContentHtml(String contentHtml) {
		this.contentHtml = contentHtml;
	}

    /**
     * Same reference behaviour as compoundProblemAnswerVoList: the list itself is returned, not a
     * copy.
     */
    public List<ShiTiVideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<ShiTiVideoBean> videos) {
        this.videos = videos;
    }
}
