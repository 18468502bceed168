/*
 * Holds one attribute row of a PDF table for a multi-type list adapter: a name with an optional
 * tip and checked flag, a region index, and a set of rate fields (position, type, level, id, three
 * numbers plus an area number, method, mark and the entered value). Three constructors cover a
 * plain label, a rate entry and a checkable option. Every other field is filled later through
 * setters, most of which return this so calls can be chained. clone gives a shallow field copy, so
 * a row can be edited without touching the one it came from.
 */
package cn.selritor.notepad.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PdfTableAttributeBean implements MultiItemEntity, Serializable, Cloneable {

    private int type;
    private String name;
    private String tip;
    private boolean checked;
    /**
     * Set only through setRegionIndex; no constructor takes it, and toString leaves it out.
     */
    private int regionIndex;

    private int rateIndex;
    private int rateType;
    private int rateCurrentLevel;
    private int rateTotalLevel;
    private int rateId;
    private int rateFirstNumber;
    private int rateSecondNumber;
    private int rateThirdNumber;
    private int rateAreaNumber;
    private String rateMethod;
    private String rateMark;
    /**
     * Stays null until setRateValue is called, since no constructor sets it.
     */
    private String rateValue;//填入的值

    /**
     * Only the name is set; every int field starts at 0, checked at false and every other String
     * at null.
     */
    public PdfTableAttributeBean(String name) {
        this.name = name;
    }

    /**
     * Rate constructor: tip stays null and checked false, while the three numbers, area number,
     * method, mark and value are left to the chained setters.
     */
    public PdfTableAttributeBean(String name, int rateIndex, int rateType, int rateCurrentLevel, int rateTotalLevel, int rateId) {
        this.name = name;
        this.rateIndex = rateIndex;
        this.rateType = rateType;
        this.rateCurrentLevel = rateCurrentLevel;
        this.rateTotalLevel = rateTotalLevel;
        this.rateId = rateId;
    }

    /**
     * Constructor for a labelled, checkable row; every rate field keeps its default of 0 or null.
     */
    public PdfTableAttributeBean(String name, String tip, boolean checked) {
        this.name = name;
        this.tip = tip;
        this.checked = checked;
    }

    public void setRegionIndex(int regionIndex) {
        this.regionIndex = regionIndex;
    }

    public int getRegionIndex() {
        return regionIndex;
    }

    /**
     * Returns the constant 1 for every instance, so the adapter gives all these rows the same view
     * type whatever the type field holds.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this, like the rate setters, so new
     * PdfTableAttributeBean("x").setType(2).setRateId(5) builds a row in one expression; setTip,
     * setChecked and setRegionIndex return void and cannot be chained.
     */
    public PdfTableAttributeBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getRateType() {
        return rateType;
    }

    public PdfTableAttributeBean setRateType(int rateType) {
        this.rateType = rateType;
        return this;
    }

    public int getRateIndex() {
        return rateIndex;
    }

    public PdfTableAttributeBean setRateIndex(int rateIndex) {
        this.rateIndex = rateIndex;
        return this;
    }

    public int getRateCurrentLevel() {
        return rateCurrentLevel;
    }

    public PdfTableAttributeBean setRateCurrentLevel(int rateCurrentLevel) {
        this.rateCurrentLevel = rateCurrentLevel;
        return this;
    }

    public int getRateTotalLevel() {
        return rateTotalLevel;
    }

    public PdfTableAttributeBean setRateTotalLevel(int rateTotalLevel) {
        this.rateTotalLevel = rateTotalLevel;
        return this;
    }

    public int getRateId() {
        return rateId;
    }

    public PdfTableAttributeBean setRateId(int rateId) {
        this.rateId = rateId;
        return this;
    }

    public String getName() {
        return name;
    }

    public PdfTableAttributeBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getRateFirstNumber() {
        return rateFirstNumber;
    }

    public PdfTableAttributeBean setRateFirstNumber(int rateFirstNumber) {
        this.rateFirstNumber = rateFirstNumber;
        return this;
    }

    public int getRateSecondNumber() {
        return rateSecondNumber;
    }

    public PdfTableAttributeBean setRateSecondNumber(int rateSecondNumber) {
        this.rateSecondNumber = rateSecondNumber;
        return this;
    }

    public int getRateThirdNumber() {
        return rateThirdNumber;
    }

    public PdfTableAttributeBean setRateThirdNumber(int rateThirdNumber) {
        this.rateThirdNumber = rateThirdNumber;
        return this;
    }

    public int getRateAreaNumber() {
        return rateAreaNumber;
    }

    public PdfTableAttributeBean setRateAreaNumber(int rateAreaNumber) {
        this.rateAreaNumber = rateAreaNumber;
        return this;
    }

    public String getRateMethod() {
        return rateMethod;
    }

    public PdfTableAttributeBean setRateMethod(String rateMethod) {
        this.rateMethod = rateMethod;
        return this;
    }

    public String getRateMark() {
        return rateMark;
    }

    public PdfTableAttributeBean setRateMark(String rateMark) {
        this.rateMark = rateMark;
        return this;
    }

    public String getRateValue() {
        return rateValue;
    }

    public PdfTableAttributeBean setRateValue(String rateValue) {
        this.rateValue = rateValue;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Object.clone copies each field value, so both copies share the same String instances; since
     * Strings are immutable, changing a field on one copy never shows in the other.
     */
    @Override
    public PdfTableAttributeBean clone() {
        try {
            return (PdfTableAttributeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable and super.clone therefore
            // does not throw here.
            throw new AssertionError();
        }
    }

    /**
     * Null Strings print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "PdfTableAttributeBean{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", tip='" + tip + '\'' +
                ", checked=" + checked +
                ", rateIndex=" + rateIndex +
                ", rateType=" + rateType +
                ", rateCurrentLevel=" + rateCurrentLevel +
                ", rateTotalLevel=" + rateTotalLevel +
                ", rateId=" + rateId +
                ", rateFirstNumber=" + rateFirstNumber +
                ", rateSecondNumber=" + rateSecondNumber +
                ", rateThirdNumber=" + rateThirdNumber +
                ", rateAreaNumber=" + rateAreaNumber +
                ", rateMethod='" + rateMethod + '\'' +
                ", rateMark='" + rateMark + '\'' +
                ", rateValue='" + rateValue + '\'' +
                '}';
    }
}
