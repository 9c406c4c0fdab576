/*
 * Bundles one question's data as mutable fields with getters and setters and no logic between
 * them. The fields mix int, long, double, String and a nested list of RemMultTopicEntity, and each
 * accessor just returns what was last set.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class XuanXiangInfo implements Serializable {
	/**
	 * Primitive int flag that is 0 until set.
	 */
	private int shiFouKeGuanTiAll;

	public int getShiFouKeGuanTiAll() {
		return shiFouKeGuanTiAll;
	}

	public void setShiFouKeGuanTiAll(int shiFouKeGuanTiAll) {
		this.shiFouKeGuanTiAll = shiFouKeGuanTiAll;
	}

	public String getExerciseId() {
		return exerciseId;
	}

	public void setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}

	/* 设置和获取shiFouYouZiTi */
	public String getShiFouYouZiTi() {
		return shiFouYouZiTi;
	}
	public void setShiFouYouZiTi(String shiFouYouZiTi) {
		this.shiFouYouZiTi = shiFouYouZiTi;
	}
	/* 设置和获取score */
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	/**
	 * answers and shiTiZuoDaNeiRong are separate Strings; neither is derived from the other or
	 * from score.
	 */
	String answers;
	/* 设置和获取answers */
	public String getAnswers() {
		return answers;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	/**
	 * type is an int while subType further down is a String, and the class keeps the two
	 * independent.
	 */
	int type;
	/* 设置和获取type */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/* 设置和获取shiTiZuoDaNeiRong */
	public String getShiTiZuoDaNeiRong() {
		return shiTiZuoDaNeiRong;
	}
	public void setShiTiZuoDaNeiRong(String shiTiZuoDaNeiRong) {
		this.shiTiZuoDaNeiRong = shiTiZuoDaNeiRong;
	}
	/* 设置和获取recoredSecond */
	public long getRecoredSecond() {
		return recoredSecond;
	}
	public void setRecoredSecond(long recoredSecond) {
		this.recoredSecond = recoredSecond;
	}
	String shiTiZuoDaNeiRong;
	long recoredSecond;
	/**
	 * Null until setSub is called, and getSub returns the stored list itself, so callers should
	 * test for null before iterating.
	 */
	List<RemMultTopicEntity> sub;//用于获取完型填空
	/* 设置和获取sub */
	public List<RemMultTopicEntity> getSub() {
		return sub;
	}
	public void setSub(List<RemMultTopicEntity> sub) {
		this.sub = sub;
	}
	private double score;

	private String shiFouYouZiTi;

	private String exerciseId;

	private String subType;

	

	/* 设置和获取subType */
	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
}
