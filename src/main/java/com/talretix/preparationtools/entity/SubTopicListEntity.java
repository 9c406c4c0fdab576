/*
 * Represents one sub-question, or choice entry, inside a compound question, carrying its answer,
 * explanation, score, the student's response media and the grader's marking media and text.
 * Position fields such as exercisePosition, ziTiCount, displayOrder and checkPosition place the
 * entry within its parent, and checkList holds marking records. Almost every accessor reads or
 * writes its own field; getPiYueID is the exception and reads the user name from the application
 * object. The score can be set through two overloads that write the same Float field.
 */
package com.talretix.preparationtools.entity;

import com.talretix.preparationtools.application.MyApplication;

import java.io.Serializable;
import java.util.List;

/*
 * 试卷复合题类型的子题
 */
public class SubTopicListEntity extends BaseInfo implements Serializable {
	
	private int IsHeadAndAfer;//分割需要的信息
	private String exerciseId;//作答保存需要的题目id
	private int exercisePosition;  //如果是复合题，保存子题在父级（复合题）的位置
	/**
	 * Defaults to 0 until set, which is also the value for a parent with no objective
	 * sub-questions.
	 */
	private int ziTiCount;//如果是客观题复合题，保存父级（复合题）含有多少道客观题
	private String answer;//本小题的答案
	private String explain;//本小题的解析
	private double score;
	private String tag;
	private String reviewerId;//阅卷人Id
    private String reviewer;//阅卷人姓名
    private String vagueAnswerReportUserName;//需要模糊显示的名称
    private String subTypeName;
    private String contentHtml;

    public String getVagueAnswerReportUserName() {
        return vagueAnswerReportUserName;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public void setVagueAnswerReportUserName(String vagueAnswerReportUserName) {
        this.vagueAnswerReportUserName = vagueAnswerReportUserName;
    }

    public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public int getIsHeadAndAfer() {
		return IsHeadAndAfer;
	}
	
	public void setIsHeadAndAfer(int IsHeadAndAfer) {
		this.IsHeadAndAfer=IsHeadAndAfer;
	}
	
	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}
	
	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}
	
	public int getZiTiCount() {
		return ziTiCount;
	}
	public void setZiTiCount(int ziTiCount) {
		this.ziTiCount = ziTiCount;
	}
	
	public int getExercisePosition() {
		return exercisePosition;
	}
	public void setExercisePosition(int exercisePosition) {
		this.exercisePosition = exercisePosition;
	}
	
	public String getExerciseId() {
		return exerciseId;
	}
	public void setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}
	
	public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }
	public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

	/**
	 * Boxed overload: accepts null, which clears the score, and is the one chosen for a Float
	 * argument or a null literal.
	 */
	public void setZiTiDeFen(Float ziTiDeFen) {
		this.ziTiDeFen=ziTiDeFen;
	}
    public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * Default false; set per entry, so a multi-choice question can mark several entries at once.
	 */
	private boolean isSelect;//是否被选中（多选题才会用到）
    public String getPiYueName() {
		return piYueName;
	}

	public void setPiYueName(String piYueName) {
		this.piYueName = piYueName;
	}

	/**
	 * Not backed by a field: each call asks MyApplication.getInstance() for getUserName(), so the
	 * result follows the application object, not anything set on this entity, and piYueName is
	 * unrelated to it.
	 */
	public String getPiYueID() {
		return MyApplication.getInstance().getUserName();
	}

	private String piYueName;
	public int getDisplayOrder() {
		return displayOrder;
	}



	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
	private int displayOrder;


	public float getSubScore() {
		return subScore;
	}

	public void setSubScore(float subScore) {
		this.subScore = subScore;
	}

	/**
	 * A float kept apart from the double score field and the Float ziTiDeFen; nothing here links
	 * the three.
	 */
	private float subScore;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}
	private int totalnum;
	
	
	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}
	/**
	 * Default 0 falls outside the listed codes 1 to 3.
	 */
	private int subType;//1:阅读题2:完形填空3:七选五

	
	/**
	 * Boxed so it can hold null for no score; getZiTiDeFen returns that null, and unboxing it to
	 * float throws NullPointerException.
	 */
	private Float ziTiDeFen;// 学生子题得分
    private String ziTiZuoDaTuPian;// 子题作答图片；
    private String ziTiZuoDaNeiRong;// 子题作答内容；
    private String ziTiZuoDaYuYin;// 子题作答语音；
    private String ziTiZuoDaYuYinShiJian;// 子题作答语音时间；
    private String ziTiPiYueTuPian;// 子题批阅图片；
    private String ziTiPiYueNeiRong;// 子题批阅内容；
    private String ziTiPiYueYuYin;// 子题批阅语音；
    private String ziTiPiYueYuYinShiJian;// 子题批阅语音时间；
	
    public Float getZiTiDeFen() {
		return ziTiDeFen;
	}
    /**
     * Primitive overload: a float literal such as 2.5f picks this one and is boxed into the field;
     * unlike the Float overload it can never clear the score.
     */
    public void setZiTiDeFen(float ziTiDeFen) {
		this.ziTiDeFen=ziTiDeFen;
	}
    public String getZiTiZuoDaTuPian() {
		return ziTiZuoDaTuPian;
	}

    public void setZiTiZuoDaTuPian(String imgpath) {
        this.ziTiZuoDaTuPian = imgpath;

    }
    public String getZiTiZuoDaNeiRong() {
    	return ziTiZuoDaNeiRong;
	}
    public void setZiTiZuoDaNeiRong(String neirong) {
    	this.ziTiZuoDaNeiRong = neirong;
    	
    }
    
    public String getZiTiZuoDaYuYin() {
    	return ziTiZuoDaYuYin;
	}

    public void setZiTiZuoDaYuYin(String path) {
    	this.ziTiZuoDaYuYin = path;
    	
    }
    public String getZiTiZuoDaYuYinShiJian() {
    	return ziTiZuoDaYuYinShiJian;
	}

    public void setZiTiZuoDaYuYinShiJian(String shishi) {
    	this.ziTiZuoDaYuYinShiJian = shishi;
    	
    }
    
    public String getZiTiPiYueNeiRong() {
        return ziTiPiYueNeiRong;
    }

    public void setZiTiPiYueNeiRong(String param) {
        this.ziTiPiYueNeiRong = param;
    }
    public String getZiTiPiYueYuYin() {
		return ziTiPiYueYuYin;
	}

    public void setZiTiPiYueYuYin(String path) {
        this.ziTiPiYueYuYin = path;

    }
    
    public String getZiTiPiYueYuYinShiJian() {
        return ziTiPiYueYuYinShiJian;
    }

    public void setZiTiPiYueYuYinShiJian(String tiPiYueYuYinShiJian) {
        this.ziTiPiYueYuYinShiJian = tiPiYueYuYinShiJian;
    }
	
    public String getZiTiPiYueTuPian() {
		return ziTiPiYueTuPian;
	}
    public void setZiTiPiYueTuPian(String imgpath) {
        this.ziTiPiYueTuPian = imgpath;

    }
    public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * Single flag for this entry; checkList and checkPosition keep separate marking records and
	 * are not updated by setChecked.
	 */
	private boolean isChecked;//复合题里的子题是否批阅，默认未批阅; true批阅;false未批阅
	
	public int getCheckPosition() {
		return checkPosition;
	}

	public void setCheckPosition(int checkPosition) {
		this.checkPosition = checkPosition;
	}
	private int checkPosition;//复合题里的子题阅卷人批阅数量位置
	
	/**
	 * Returns the stored list itself, so edits through it change this entity; null until
	 * setCheckList is called.
	 */
	public List<RecordIsCheck> getCheckList() {
		return checkList;
	}
	public void setCheckList(List<RecordIsCheck> checkList) {
		this.checkList = checkList;
	}

	public String getContentHtml() {
		return contentHtml;
	}

	public void setContentHtml(String contentHtml) {
		this.contentHtml = contentHtml;
	}
	//true批阅;false未批阅
	private List<RecordIsCheck> checkList;//复合题里的子题阅卷人是否已经批阅过

}
