/*
 * Models the rows of a rate table for a multi-type list adapter. PdfTableRateList wraps a
 * copy-on-write list of PdfTableRateBean, and each bean can carry its own child list, so entries
 * form a tree that is linked both by nesting and by id and parentId. Each bean reports its own
 * type field as its view type, while the wrapper always reports 1. Both getData methods return a
 * fresh empty list when nothing is stored, so callers can iterate without null checks.
 */
package cn.selritor.notepad.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PdfTableRateList implements MultiItemEntity, Serializable {

    /**
     * CopyOnWriteArrayList copies its array on each write, so a loop over it never throws
     * ConcurrentModificationException, even if the list changes during the loop.
     */
    private CopyOnWriteArrayList<PdfTableRateBean> data;

    /**
     * When data is null, a new empty list is returned but not stored, so items added to it are
     * lost; call setData first to keep additions.
     */
    public CopyOnWriteArrayList<PdfTableRateBean> getData() {
        if (data == null) {
            return new CopyOnWriteArrayList<>();
        }
        return data;
    }

    public void setData(CopyOnWriteArrayList<PdfTableRateBean> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public static class PdfTableRateBean implements MultiItemEntity, Serializable {

        private String name;
        private String tip;
        private int index;
        /**
         * id names this entry and parentId the entry it sits under; both stay 0 until the chained
         * setters run.
         */
        private int parentId, id;
        private int currentLevel, totalLevel;
        private int firstNumber, secondNumber, thirdNumber, areaNumber;
        private String method, mark, value;
        private boolean checked;

        private int type;
        private int regionIndex;

        /**
         * Fixes index, type, the levels and checked; id, parentId, regionIndex, the numbers,
         * method, mark, value and children are set later, mostly through setters that return this.
         */
        public PdfTableRateBean(int index, int type, String name, String tip, int currentLevel, int totalLevel, boolean checked) {
            this.index = index;
            this.type = type;
            this.name = name;
            this.tip = tip;
            this.currentLevel = currentLevel;
            this.totalLevel = totalLevel;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        /**
         * No setter exists for index, currentLevel or totalLevel, so they keep their constructor
         * values for the life of the object.
         */
        public int getIndex() {
            return index;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public int getTotalLevel() {
            return totalLevel;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public PdfTableRateBean setId(int id) {
            this.id = id;
            return this;
        }

        public int getId() {
            return id;
        }

        public PdfTableRateBean setParentId(int parentId) {
            this.parentId = parentId;
            return this;
        }

        public int getParentId() {
            return parentId;
        }

        public PdfTableRateBean setRegionIndex(int regionIndex) {
            this.regionIndex = regionIndex;
            return this;
        }

        public int getRegionIndex() {
            return regionIndex;
        }

        /**
         * Same fallback as the outer getData: a null child list yields a new ArrayList that is not
         * stored.
         */
        public List<PdfTableRateBean> getData() {
            if (data == null) {
                return new ArrayList<>();
            }
            return data;
        }

        public void setData(List<PdfTableRateBean> data) {
            this.data = data;
        }

        /**
         * Child entries of this bean, declared after its accessors; null until setData is called.
         */
        private List<PdfTableRateBean> data;

        public int getFirstNumber() {
            return firstNumber;
        }

        public PdfTableRateBean setFirstNumber(int firstNumber) {
            this.firstNumber = firstNumber;
            return this;
        }

        public int getSecondNumber() {
            return secondNumber;
        }

        public PdfTableRateBean setSecondNumber(int secondNumber) {
            this.secondNumber = secondNumber;
            return this;
        }

        public int getThirdNumber() {
            return thirdNumber;
        }

        public PdfTableRateBean setThirdNumber(int thirdNumber) {
            this.thirdNumber = thirdNumber;
            return this;
        }

        public int getAreaNumber() {
            return areaNumber;
        }

        public PdfTableRateBean setAreaNumber(int areaNumber) {
            this.areaNumber = areaNumber;
            return this;
        }

        public String getMethod() {
            return method;
        }

        public PdfTableRateBean setMethod(String method) {
            this.method = method;
            return this;
        }

        public String getMark() {
            return mark;
        }

        public PdfTableRateBean setMark(String mark) {
            this.mark = mark;
            return this;
        }

        public String getValue() {
            return value;
        }

        public PdfTableRateBean setValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * Returns the type passed to the constructor, so one list can mix beans of several view
         * types.
         */
        @Override
        public int getItemType() {
            return type;
        }

        /**
         * Prints ids, flags, levels and numbers, but not method, mark, value or the child list.
         */
        @Override
        public String toString() {
            return "PdfTableRateBean{" +
                    "id=" + id +
                    ", parentId=" + parentId +
                    ", regionIndex=" + regionIndex +
                    ", name='" + name + '\'' +
                    ", tip='" + tip + '\'' +
                    ", checked=" + checked +
                    ", type=" + type +
                    ", index=" + index +
                    ", currentLevel=" + currentLevel +
                    ", totalLevel=" + totalLevel +
                    ", firstNumber=" + firstNumber +
                    ", secondNumber=" + secondNumber +
                    ", thirdNumber=" + thirdNumber +
                    ", areaNumber=" + areaNumber +
                    '}';
        }
    }
}
