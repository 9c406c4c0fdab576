/*
 * Plain holder for one part of a paper, its total score and its questions in display order.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * A block (part) of a test paper with its questions.
 */
public class PaerPrevBean {
	private String paperBlocksName;
	/**
	 * Kept as text, so summing or comparing scores needs parsing first.
	 */
	private String totalScore;
	/**
	 * Holds null until set.
	 */
	private List<ListBeanA> list;

	public String getPaperBlocksName() {
		return paperBlocksName;
	}

	public void setPaperBlocksName(String paperBlocksName) {
		this.paperBlocksName = paperBlocksName;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public List<ListBeanA> getList() {
		return list;
	}

	public void setList(List<ListBeanA> list) {
		this.list = list;
	}

	/**
	 * A question of the block; displayOrder counts from 0.
	 */
	public static class ListBeanA {
		private String exerciseId;
		/**
		 * Because displayOrder counts from 0, the shown question number is displayOrder + 1: value
		 * 0 is question 1 and value 4 is question 5.
		 */
		private int displayOrder;

		public String getExerciseId() {
			return exerciseId;
		}

		public void setExerciseId(String exerciseId) {
			this.exerciseId = exerciseId;
		}

		public int getDisplayOrder() {
			return displayOrder;
		}

		public void setDisplayOrder(int displayOrder) {
			this.displayOrder = displayOrder;
		}
	}
}
