/*
 * Stores one formula entry: id, first-letter key, name and medicine content come from the
 * constructor, while the detail text starts null and is supplied later through setContentDetail.
 * The fields are protected, so subclasses and classes in this package can read them without the
 * accessors.
 */
package com.quadara.chimed_core.model;

/**
 * 方剂管理中每一条方剂的基类
 */
public class CMFormula {
    protected String id;
    protected String nameFirstAlphabet;
    protected String name;
    protected String contentMedicine;
    protected String contentDetail;

    public CMFormula(String id, String nameFirstAlphabet, String name, String contentMedicine) {
        this.id = id;
        this.nameFirstAlphabet = nameFirstAlphabet;
        this.name = name;
        this.contentMedicine = contentMedicine;
        // Explicitly null; getContentDetail returns null until the setter runs, so readers must
        // handle that case.
        this.contentDetail = null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameFirstAlphabet() {
        return nameFirstAlphabet;
    }

    public void setNameFirstAlphabet(String nameFirstAlphabet) {
        this.nameFirstAlphabet = nameFirstAlphabet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentMedicine() {
        return contentMedicine;
    }

    public void setContentMedicine(String contentMedicine) {
        this.contentMedicine = contentMedicine;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

}
