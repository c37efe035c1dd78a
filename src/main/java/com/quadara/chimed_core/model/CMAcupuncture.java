/*
 * Holds one acupuncture point record as plain mutable properties: two int fields and a long run of
 * String fields, each with a getter and setter that only read or assign, with no validation or
 * derived values. No constructor is declared, so instances come from the implicit no-argument one
 * with every String null and both ints 0, and are filled afterwards through the setters in any
 * order.
 */
package com.quadara.chimed_core.model;

/**
 * Because only the implicit constructor exists, building a record means calling setters; a field
 * never set keeps its default, and its getter returns null or 0.
 */
public class CMAcupuncture {
    /**
     * Int key kept apart from the String acupoint_id; nothing in this class ties the two together
     * or checks either.
     */
    private int acu_id;
    private String acu_meridian;
    private String acupoint_id;
    private String cn_name;
    private String pinyin;
    private String alt_name;
    private String alias;
    private String name_hl;
    /**
     * An int, not a boolean, so any integer is stored as is; an unset record reads 0.
     */
    private int is_exam;
    private String specific;
    private String position;
    private String indication;
    private String operation;
    /**
     * Held as a String unlike is_exam, and its accessors getIsTaught/setIsTaught use camelCase
     * while the others keep underscores, which matters to any code that finds properties by
     * accessor name.
     */
    private String isTaught;
    /**
     * From here to shisangui each field is free text in one String, with no structure imposed by
     * this class.
     */
    private String beishu_and_mu;
    private String bahui_and_bamai;
    private String shiliuxi;
    private String wushu;
    private String yuan_and_luo;
    private String xiahe;
    private String jiaohui;
    private String shisangui;
    private String special;
    private String notice;
    private String note;
    private String meaning;
    private String keyword;
    private String story;
    /**
     * Accessor names keep the field's underscores, so JavaBeans introspection sees a property
     * named acu_id; renaming getAcu_id or setAcu_id renames that property for any code that maps
     * by it.
     */
    public int getAcu_id() {
        return acu_id;
    }

    public void setAcu_id(int acu_id) {
        this.acu_id = acu_id;
    }

    public String getAcu_meridian() {
        return acu_meridian;
    }

    public void setAcu_meridian(String acu_meridian) {
        this.acu_meridian = acu_meridian;
    }

    public String getAcupoint_id() {
        return acupoint_id;
    }

    public void setAcupoint_id(String acupoint_id) {
        this.acupoint_id = acupoint_id;
    }
    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAlt_name() {
        return alt_name;
    }

    public void setAlt_name(String alt_name) {
        this.alt_name = alt_name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName_hl() {
        return name_hl;
    }

    public void setName_hl(String name_hl) {
        this.name_hl = name_hl;
    }

    public int getIs_exam() {
        return is_exam;
    }

    public void setIs_exam(int is_exam) {
        this.is_exam = is_exam;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getIsTaught() {
        return isTaught;
    }

    public void setIsTaught(String isTaught) {
        this.isTaught = isTaught;
    }

    public String getBeishu_and_mu() {
        return beishu_and_mu;
    }

    public void setBeishu_and_mu(String beishu_and_mu) {
        this.beishu_and_mu = beishu_and_mu;
    }

    public String getBahui_and_bamai() {
        return bahui_and_bamai;
    }

    public void setBahui_and_bamai(String bahui_and_bamai) {
        this.bahui_and_bamai = bahui_and_bamai;
    }

    public String getShiliuxi() {
        return shiliuxi;
    }

    public void setShiliuxi(String shiliuxi) {
        this.shiliuxi = shiliuxi;
    }

    public String getWushu() {
        return wushu;
    }

    public void setWushu(String wushu) {
        this.wushu = wushu;
    }

    public String getYuan_and_luo() {
        return yuan_and_luo;
    }

    public void setYuan_and_luo(String yuan_and_luo) {
        this.yuan_and_luo = yuan_and_luo;
    }

    public String getXiahe() {
        return xiahe;
    }

    public void setXiahe(String xiahe) {
        this.xiahe = xiahe;
    }

    public String getJiaohui() {
        return jiaohui;
    }

    public void setJiaohui(String jiaohui) {
        this.jiaohui = jiaohui;
    }

    public String getShisangui() {
        return shisangui;
    }

    public void setShisangui(String shisangui) {
        this.shisangui = shisangui;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStory() {
        return story;
    }

    /**
     * Like every setter here it assigns the reference directly, so passing null clears the field.
     */
    public void setStory(String story) {
        this.story = story;
    }
}
