/*
 * Models a book's table mapping in the form PdfPageBean.getRealCellInfo produces it. A result
 * holds a book id, a list of tables and a list of PdfPageGroupBean groups. Each table holds cell
 * regions and member entries, and each cell holds scaled positions, an attribute and a rating.
 * Setters on most nested types return this, so objects can be built in one chained expression.
 * TableMember stores its boolean group flag as an int under the key groups and its index under
 * indexs.
 */
package cn.selritor.notepad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PdfMapperResult implements Serializable {
    private String bookId;
    private List<PdfTable> table;
    private List<PdfPageGroupBean> group;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<PdfTable> getTable() {
        return table;
    }

    /**
     * Takes an ArrayList even though the field and getter are typed as List. It returns this, so
     * setTable and setGroup can be chained.
     */
    public PdfMapperResult setTable(ArrayList<PdfTable> table) {
        this.table = table;
        return this;
    }

    public List<PdfPageGroupBean> getGroup() {
        return group;
    }

    public PdfMapperResult setGroup(List<PdfPageGroupBean> group) {
        this.group = group;
        return this;
    }

    /**
     * Rating settings for a cell. The fields are boxed Integers, so a rate made with the no-arg
     * constructor holds null in every field.
     */
    public static class TableRate implements Serializable {
        private Integer index;
        private Integer level;
        private Integer totalLevel;
        private Integer firstNumber;
        private Integer secondNumber;
        private Integer thirdNumber;
        private Integer rateNumber;
        private String method;
        private String scoreType;
        private String score;

        public TableRate() {
        }


        /**
         * All numeric parameters are primitive ints, so a rate built here has every numeric field
         * non-null.
         */
        public TableRate(int index, int level, int totalLevel, int firstNumber, int secondNumber, int thirdNumber,
                         int rateNumber, String method, String scoreType, String score) {
            this.index = index;
            this.level = level;
            this.totalLevel = totalLevel;
            this.firstNumber = firstNumber;
            this.secondNumber = secondNumber;
            this.thirdNumber = thirdNumber;
            this.rateNumber = rateNumber;
            this.method = method;
            this.scoreType = scoreType;
            this.score = score;
        }

        public Integer getIndex() {
            return index;
        }

        /**
         * This getter and the other int getters unbox their field, so they require it to be
         * non-null. A no-arg TableRate has nulls here, while getIndex returns the Integer as is.
         */
        public int getLevel() {
            return level;
        }

        public int getTotalLevel() {
            return totalLevel;
        }

        public int getFirstNumber() {
            return firstNumber;
        }

        public int getSecondNumber() {
            return secondNumber;
        }

        public int getThirdNumber() {
            return thirdNumber;
        }

        public int getRateNumber() {
            return rateNumber;
        }

        public String getMethod() {
            return method;
        }

        public String getScoreType() {
            return scoreType;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * One table of the mapping: an id, a root value, its cell regions and its members. Every
     * setter returns this.
     */
    public static class PdfTable implements Serializable {
        private String id;
        private int root;
        private ArrayList<TableCell> region;
        private ArrayList<TableMember> member;

        public String getId() {
            return id;
        }

        public PdfTable setId(String id) {
            this.id = id;
            return this;
        }

        public int getRoot() {
            return root;
        }

        public PdfTable setRoot(int root) {
            this.root = root;
            return this;
        }

        public ArrayList<TableCell> getRegion() {
            return region;
        }

        public PdfTable setRegion(ArrayList<TableCell> region) {
            this.region = region;
            return this;
        }

        public ArrayList<TableMember> getMember() {
            return member;
        }

        public PdfTable setMember(ArrayList<TableMember> member) {
            this.member = member;
            return this;
        }
    }

    /**
     * Member entry of a table. The Java names index and group differ from the JSON keys indexs and
     * groups.
     */
    public static class TableMember implements Serializable {
        private String id;
        @SerializedName("indexs")
        private int index;
        private String name;
        /**
         * The flag is held as an int. isGroup treats any non-zero value as true, and setGroup
         * writes only 1 or 0. For example, a parsed value of 2 reads as true.
         */
        @SerializedName("groups")
        private int group;

        public String getId() {
            return id;
        }

        public TableMember setId(String id) {
            this.id = id;
            return this;
        }

        public int getIndex() {
            return index;
        }

        public TableMember setIndex(int index) {
            this.index = index;
            return this;
        }

        public String getName() {
            return name;
        }

        public TableMember setName(String name) {
            this.name = name;
            return this;
        }

        public boolean isGroup() {
            return group != 0;
        }

        public TableMember setGroup(boolean group) {
            this.group = group ? 1 : 0;
            return this;
        }
    }

    /**
     * A cell with its id, word, positions, attribute and rating. word and rate have setters but no
     * getters in this class.
     */
    public static class TableCell implements Serializable {
        private String id;
        private String word;
        private ArrayList<TableParseBean.Pos> pos;
        private TableAttr attr;
        private TableRate rate;

        public String getId() {
            return id;
        }

        public TableCell setId(String id) {
            this.id = id;
            return this;
        }

        public TableCell setWord(String word) {
            this.word = word;
            return this;
        }

        public ArrayList<TableParseBean.Pos> getPos() {
            return pos;
        }

        public TableCell setPos(ArrayList<TableParseBean.Pos> pos) {
            this.pos = pos;
            return this;
        }

        public TableAttr getAttr() {
            // A null attr yields a new empty TableAttr on each call without storing it, so setting
            // a name on the returned object does not change the cell.
            return attr == null ? new TableAttr() : attr;
        }

        public TableCell setAttr(TableAttr attr) {
            this.attr = attr;
            return this;
        }

        public void setRate(TableRate rate) {
            this.rate = rate;
        }
    }

    /**
     * Attribute of a cell, carrying only a name. setName returns this for chaining.
     */
    public static class TableAttr implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public TableAttr setName(String name) {
            this.name = name;
            return this;
        }
    }
}
