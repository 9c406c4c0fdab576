package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * Answers of a paper handed in by a student. Sent as one JSON string (shiJuanZuoDaJsonStr), so
 * the public field names are the JSON keys.
 */
public class PostSavePaperAnswerBean {
    public String kaiShiZuoDaShiJian;//开始作答时间
    public int shiFouKeGuanTiAll;//是否全是客观题 1 是 0 否
    public String woDeZiYuanId;//原始的文件id
    public String studentId;//学生id
    public String zuoDaYongHuName;//做答学生的名字
    public int totalScore;//总分
    public List<ShiTiBean> shiTiList;

    public void setShiTiList(List<ShiTiBean> shiTiList) {
        this.shiTiList = shiTiList;
    }

    /**
     * One exercise of the paper with its answered sub questions.
     */
    public static class ShiTiBean {
        public String exerciseId;//一级id
        public double score;
        public int type;
        public String shiFouYouZiTi;
        public List<Sub> sub;

        public void setSub(List<Sub> sub) {
            this.sub = sub;
        }

        /**
         * Answer of one sub question: text, pictures (one joined string) and voice.
         */
        public static class Sub {
            public int xiaoTiBianHao;//小题编号
            public float ziTiFenZhi;//子题分值
            public int ziTiLeiXing;//子题类型
            public String shiTiZuoDaTuPian;//作答图片
            public String ziTiZuoDaNeiRong;//作答内容
            public String ziTiDaAnNeiRong;//答案内容
            public String shiTiZuoDaYuYin;//作答语音
            public long ziTiZuoDaYuYinShiJian;//作答语音时长
        }
    }
}
