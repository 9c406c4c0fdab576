/*
 * Holds the detail of one item: type, xuanxiang options, images, voice, jieda, scores, reviewer,
 * exercise id and an optional list of RemMultTopicEntity entries. Apart from toString, which
 * renders a readable summary, every member is a plain accessor. Several fields are
 * package-private, so code in the same package can read or write them directly without the
 * accessors.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 每个提的详细内容
 */
public class DatiXiangqingInfo implements Serializable{

    private String reviewer;//批阅人姓名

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

    private  String reviewerId;//批阅人Id
    /**
     * 是否做答
     */
    private int mShiFouZuoDa;

    private boolean isZiDongPiYue;

    /**
     * Paired with setShiFouZuoDa at the bottom of the class. The value is an int, so any number
     * passes through unchanged.
     */
    public int getShiFouZuoDa() {
        return mShiFouZuoDa;
    }

    int type;

    List<MulChooseEntity> xuanxiang;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MulChooseEntity> getXuanxiang() {
        return xuanxiang;
    }

    public void setXuanxiang(List<MulChooseEntity> xuanxiang) {
        this.xuanxiang = xuanxiang;
    }

    List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    String voice;

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    String jieda;
    public String getJieda() {
        return jieda;
    }

    public void setJieda(String jieda) {
        this.jieda = jieda;
    }

    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A primitive double, so it reads 0.0 until set. piGaiScore, by contrast, starts as null.
     */
    double score;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    String exerciseId;

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    private String shiFouYouZiTi;//是否有子题

    public String getShiFouYouZiTi() {
        return shiFouYouZiTi;
    }

    public void setShiFouYouZiTi(String shiFouYouZiTi) {
        this.shiFouYouZiTi = shiFouYouZiTi;
    }


    /**
     * A boxed Float, so it stays null until set and getPiGaiScore may return null. Unboxing that
     * null into a float throws NullPointerException.
     */
    Float piGaiScore;

    public Float getPiGaiScore() {
        return piGaiScore;
    }

    public void setPiGaiScore(Float piGaiScore) {
        this.piGaiScore = piGaiScore;
    }

    /**
     * A primitive long, so it reads 0 when never set.
     */
    long recordSecond;

    public long getRecordSecond() {
        return recordSecond;
    }

    public void setRecordSecond(long recordSecond) {
        this.recordSecond = recordSecond;
    }
    double shiTiDeFne;
    public double getShiTiDeFne() {
        return shiTiDeFne;
    }

    public void setShiTiDeFne(double shiTiDeFne) {
        this.shiTiDeFne = shiTiDeFne;
    }
    /**
     * Private and reached only through getMultList and setMultList; it stays null until set.
     */
    private List<RemMultTopicEntity> multList;

    public List<RemMultTopicEntity> getMultList() {
        return multList;
    }

    public void setMultList(List<RemMultTopicEntity> multList) {
        this.multList = multList;
    }

    @Override
    public String toString() {
        // The xuanxiang and imgs sections appear only when those lists are non-null. Each element
        // is followed by a comma, so two images a and b give imgs=[a,b,],. For each option,
        // getXuanxian() and getDaanStr() are joined with no separator between them.
        StringBuilder buffer = new StringBuilder();
        buffer.append("type = ");
        buffer.append(type);
        buffer.append(",");
        if (xuanxiang != null) {
            buffer.append("xuanxiang=[");
            for (MulChooseEntity xuanxian : xuanxiang) {
                buffer.append(xuanxian.getXuanxian());
                buffer.append(xuanxian.getDaanStr());
                buffer.append(",");
            }
            buffer.append("]");
            buffer.append(",");
        }
        if (imgs != null) {
            buffer.append("imgs=[");
            for (String img : imgs) {
                buffer.append(img);
                buffer.append(",");
            }
            buffer.append("]");
            buffer.append(",");
        }
        // score and piGaiScore are appended with nothing between them; for example, 2.0 and null
        // give score = 2.0piGaiScore = null.
        buffer.append("jieda = ").append(jieda).append(",")
                .append("voice = ").append(voice).append(",")
                .append("score = ").append(score)
                .append("piGaiScore = ").append(piGaiScore);
        return buffer.toString();
    }

    public void setShiFouZuoDa(int shiFouZuoDa) {
        this.mShiFouZuoDa = shiFouZuoDa;
    }
}
