/*
 * Describes one block of an exam paper: its name, order, full and earned scores, and the questions
 * it contains, each as a ShiJuanTiMuInfo. Choice options and questions sit in two separate lists
 * of the same type, and every accessor simply stores or returns its field.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷
 */
public class ShiJuanTiMuListDetail implements Serializable {
	private double paperBlocksScore;// 本模块总分值
	/**
	 * Stored as text; numeric ordering of blocks is carried separately by blocksDisplayOrder.
	 */
	private String index;//paperBlocksIndex
	private String paperBlocksName;// 本模块名称
	private List<ShiJuanTiMuInfo> xuanXiang;// 本模块选项(选择题选项)
	/**
	 * Both lists are held by reference and are null until set.
	 */
	private List<ShiJuanTiMuInfo> list;// 本模块题目列表
    private double moKuaiDeFen;// 本模块得分；
    /**
     * Boxed Double, so unlike the primitive paperBlocksScore and moKuaiDeFen it can be null when
     * no total was given.
     */
    private Double totalScore;// 目前用于阅卷界面的总分展示
    private boolean mergeAnswerBlock;//客观题卡合并相同模块，true显示模块名称，false不显示模块分值
    private int blocksDisplayOrder;//模块顺序

	public boolean isMergeAnswerBlock() {
		return mergeAnswerBlock;
	}


	public void setMergeAnswerBlock(boolean mergeAnswerBlock) {
		this.mergeAnswerBlock = mergeAnswerBlock;
	}


	public int getBlocksDisplayOrder() {
		return blocksDisplayOrder;
	}


	public void setBlocksDisplayOrder(int blocksDisplayOrder) {
		this.blocksDisplayOrder = blocksDisplayOrder;
	}


	public String getIndex() {
		return index;
	}


	public void setIndex(String index) {
		this.index = index;
	}


	public String getPaperBlocksName() {
		return paperBlocksName;
	}


	public void setPaperBlocksName(String paperBlocksName) {
		this.paperBlocksName = paperBlocksName;
	}


	public List<ShiJuanTiMuInfo> getXuanXiang() {
		return xuanXiang;
	}


	public void setXuanXiang(List<ShiJuanTiMuInfo> xuanXiang) {
		this.xuanXiang = xuanXiang;
	}


	public List<ShiJuanTiMuInfo> getList() {
		return list;
	}


	public void setList(List<ShiJuanTiMuInfo> list) {
		this.list = list;
	}


	public double getPaperBlocksScore() {
		return paperBlocksScore;
	}


	public void setPaperBlocksScore(double paperBlocksScore) {
		this.paperBlocksScore = paperBlocksScore;
	}


	public Double getTotalScore() {
		return totalScore;
	}


	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}
	
	public double getMoKuaiDeFen() {
        return moKuaiDeFen;
    }


    public void setMoKuaiDeFen(double moKuaiDeFen) {
        this.moKuaiDeFen = moKuaiDeFen;
    }

}
