/*
 * Represents one medicine entry as eleven String fields plus an int exam value, all set at once by
 * the twelve-argument constructor and changeable later through setters. Nine static methods return
 * fixed bracketed labels named after the text sections; they keep no state and need no instance.
 * toString prints every field, exam included, on one line.
 */
package com.quadara.chimed_core.model;

public class CMMedicine {
    private String id;
    private String chName;
    private String engName;
    private String source;
    private String chengFenYaoLi;
    private String yaoXing;
    private String gongNeng;
    private String linChuang;
    private String yongFa;
    private String zhuYi;
    private String beiKao;
    /**
     * The only non-String field, and none of the static label methods refers to it.
     */
    private int exam;

    /**
     * Arguments are positional and follow the field declaration order; since all but the last are
     * Strings, swapping two text arguments still compiles. Nothing is checked, so null values are
     * stored as given.
     */
    public CMMedicine(String id, String chName, String engName, String source, String chengFenYaoLi, String yaoXing, String gongNeng, String linChuang, String yongFa, String zhuYi, String beiKao, int exam) {
        this.id = id;
        this.chName = chName;
        this.engName = engName;
        this.source = source;
        this.chengFenYaoLi = chengFenYaoLi;
        this.yaoXing = yaoXing;
        this.gongNeng = gongNeng;
        this.linChuang = linChuang;
        this.yongFa = yongFa;
        this.zhuYi = zhuYi;
        this.beiKao = beiKao;
        this.exam = exam;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChengFenYaoLi() {
        return chengFenYaoLi;
    }

    public void setChengFenYaoLi(String chengFenYaoLi) {
        this.chengFenYaoLi = chengFenYaoLi;
    }

    public String getYaoXing() {
        return yaoXing;
    }

    public void setYaoXing(String yaoXing) {
        this.yaoXing = yaoXing;
    }

    public String getGongNeng() {
        return gongNeng;
    }

    public void setGongNeng(String gongNeng) {
        this.gongNeng = gongNeng;
    }

    public String getLinChuang() {
        return linChuang;
    }

    public void setLinChuang(String linChuang) {
        this.linChuang = linChuang;
    }

    public String getYongFa() {
        return yongFa;
    }

    public void setYongFa(String yongFa) {
        this.yongFa = yongFa;
    }

    public String getZhuYi() {
        return zhuYi;
    }

    public void setZhuYi(String zhuYi) {
        this.zhuYi = zhuYi;
    }

    public String getBeiKao() {
        return beiKao;
    }

    public void setBeiKao(String beiKao) {
        this.beiKao = beiKao;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null field prints as chName='null'; exam is also quoted
        // though it is an int, so an exam of 1 prints as exam='1'.
        return "CMMedicine{" +
                "id='" + id + '\'' +
                ", chName='" + chName + '\'' +
                ", engName='" + engName + '\'' +
                ", source='" + source + '\'' +
                ", chengFenYaoLi='" + chengFenYaoLi + '\'' +
                ", yaoXing='" + yaoXing + '\'' +
                ", gongNeng='" + gongNeng + '\'' +
                ", linChuang='" + linChuang + '\'' +
                ", yongFa='" + yongFa + '\'' +
                ", zhuYi='" + zhuYi + '\'' +
                ", beiKao='" + beiKao + '\'' +
                ", exam='" + exam + '\'' +
                '}';
    }

    public int getExam() {
        return exam;
    }

    public void setExam(int exam) {
        this.exam = exam;
    }

    /**
     * Each label method returns the same constant literal on every call, independent of any
     * instance, so it can be used before a CMMedicine exists.
     */
    public static String getBeiKaoPrefix() {
        return "【备考】";
    }

    public static String getChengFenYaoLiPrefix() {
        return "【成分药理】";
    }

    public static String getGongNengPrefix() {
        return "【功能】";
    }

    public static String getLinChuangPrefix() {
        return "【临床应用】";
    }

    /**
     * No field is called name; the entry's names are held in chName and engName.
     */
    public static String getNamePrefix() {
        return "【名称】";
    }

    public static String getSourcePrefix() {
        return "【来源】";
    }

    public static String getYaoXingPrefix() {
        return "【药性】";
    }

    public static String getYongFaPrefix() {
        return "【用法用量】";
    }

    /**
     * Spelled Zhuyi with a lowercase y, unlike the getZhuYi accessor, so callers must match this
     * exact name.
     */
    public static String getZhuyiPrefix() {
        return "【注意事项】";
    }
}
