/*
 * Describes parsed tables as a list of tables, each made of cells. Each cell carries its word, a
 * list of x/y points and an optional attribute bean. List getters return a new empty list instead
 * of null, so loops over a missing list run zero times. CellInfo and Pos setters return this so
 * calls can be chained, as in new Pos().setX(3).setY(7).
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TableParseBean implements Serializable {
    private String sid;

    /**
     * The empty list given for a null field is new on each call, so adding to it stores nothing in
     * this bean.
     */
    public ArrayList<TableInfo> getPrism_tablesInfo() {
        return prism_tablesInfo == null ? new ArrayList<>() : prism_tablesInfo;
    }

    private ArrayList<TableInfo> prism_tablesInfo;

    public static class TableInfo implements Serializable {

        private int yCellSize;

        private int xCellSize;

        public ArrayList<CellInfo> getCellInfos() {
            return cellInfos == null ? new ArrayList<>() : cellInfos;
        }

        /**
         * Stores the passed list as is; a null list still reads back as empty through
         * getCellInfos.
         */
        public TableInfo(ArrayList<CellInfo> cellInfos) {
            this.cellInfos = cellInfos;
        }

        private ArrayList<CellInfo> cellInfos;

        private String tableId;
    }

    public static class CellInfo implements Serializable {
        private String id;

        private int xsc;
        private int ysc;
        private int xec;
        private int yec;

        public String getId() {
            return id;
        }

        public CellInfo setId(String id) {
            this.id = id;
            return this;
        }

        public String getWord() {
            return word;
        }

        /**
         * Each attribute getter below returns 0 when no attribute bean is set, so a cell without
         * attr reads 0 for all six values, the same as a stored 0.
         */
        public int getRegionIndex() {
            return attr == null ? 0 : attr.getRegionIndex();
        }

        public int getRateIndex() {
            return attr == null ? 0 : attr.getRateIndex();
        }

        public int getRateCurrentLevel() {
            return attr == null ? 0 : attr.getRateCurrentLevel();
        }

        public int getRateFirstNumber() {
            return attr == null ? 0 : attr.getRateFirstNumber();
        }

        public int getRateSecondNumber() {
            return attr == null ? 0 : attr.getRateSecondNumber();
        }

        public int getRateThirdNumber() {
            return attr == null ? 0 : attr.getRateThirdNumber();
        }

        private String word;

        /**
         * Returns the stored list itself when present, so changes made through it change this
         * cell.
         */
        public ArrayList<Pos> getPos() {
            return pos == null ? new ArrayList<>() : pos;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through getPos.
         */
        public CellInfo setPos(ArrayList<Pos> pos) {
            this.pos = pos;
            return this;
        }

        private String tableCellId;

        private PdfTableAttributeBean attr;
        private ArrayList<Pos> pos;

        /**
         * Unlike the int getters above, this returns null when no attribute bean is set.
         */
        public PdfTableAttributeBean getAttr() {
            return attr;
        }

        public CellInfo setAttr(PdfTableAttributeBean attr) {
            this.attr = attr;
            return this;
        }


    }

    /**
     * One x/y point of a cell; both coordinates stay 0 until set.
     */
    public static class Pos implements Serializable {

        public int getX() {
            return x;
        }

        public Pos setX(int x) {
            this.x = x;
            return this;
        }

        private int x;

        public int getY() {
            return y;
        }

        public Pos setY(int y) {
            this.y = y;
            return this;
        }

        private int y;

    }
}
