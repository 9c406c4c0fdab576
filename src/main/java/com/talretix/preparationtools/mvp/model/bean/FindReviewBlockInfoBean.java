/*
 * Describes one block of a paper under review: its name, its number, its type name, the block
 * score and the per-exercise score, all set and read through plain accessors.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class FindReviewBlockInfoBean {
    /**blockName (String, optional): 大题名称 ,
     tihao (String, optional): 大题题号 ,
     blockScore (Double, optional): 大题分数 ,
     exerciseScore (Double, optional): 小题分数 ,
     typeName (String, optional): 题型名称*/
    private String blockName;
    /**
     * The scores are boxed Double, so an absent score stays null. Unboxing one into a double
     * without a check throws NullPointerException.
     */
    private Double blockScore;
    private Double exerciseScore;
    /**
     * tihao is a String, so block numbers compare as text; "10" sorts before "9".
     */
    private String tihao;
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTihao() {
        return tihao;
    }

    public void setTihao(String tihao) {
        this.tihao = tihao;
    }

    public Double getBlockScore() {
        return blockScore;
    }

    public void setBlockScore(Double blockScore) {
        this.blockScore = blockScore;
    }

    public Double getExerciseScore() {
        return exerciseScore;
    }

    public void setExerciseScore(Double exerciseScore) {
        this.exerciseScore = exerciseScore;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}
