/*
 * Represents one rendered PDF page and its state while tables are mapped. The state includes its
 * index, a bitmap, UI flags, a link to a parent page and the parsed table cells. A parentIndex of
 * -1 marks an unlinked page; the (index, bitmap) constructor sets -1, but the no-arg constructor
 * leaves it at 0. getRealCellInfo turns the page's CellInfo list into PdfMapperResult.TableCell
 * objects with coordinates divided by a ratio, copying attribute names and type-1 rating data.
 * Most setters return this, so flags can be chained on one page.
 */
package cn.selritor.notepad.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PdfPageBean implements Serializable {
    /**
     * Three table operating modes numbered 1 to 3. They are only declared here and are not read in
     * this class.
     */
    public static final int TABLE_OPERATE_NONE = 1;//普通绘制状态
    public static final int TABLE_OPERATE_ATTRIBUTE_RELATED = 2;//关联属性
    public static final int TABLE_OPERATE_GROUP_RELATED = 3;//组关联状态
    private String id, id2, color, groupName;
    /**
     * transient keeps the bitmap out of Java serialization, so a deserialized page has a null
     * bitmap until setBitmap is called.
     */
    private transient Bitmap bitmap;
    private boolean checked, highLight, matcher, group, enable, ignoreStatus;
    private int index, parentIndex;
    private ArrayList<TableParseBean.CellInfo> cellInfo;

    public PdfPageBean() {
    }

    public PdfPageBean(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
        // -1 is the unlinked marker that isParsed and isRelatedAttribute test for.
        this.parentIndex = -1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId2() {
        return id2;
    }

    public PdfPageBean setId2(String id2) {
        this.id2 = id2;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getIndex() {
        return index;
    }

    public PdfPageBean setIndex(int index) {
        this.index = index;
        return this;
    }

    public boolean isParsed() {
        // Any value other than -1 counts as parsed, including the 0 left by the no-arg
        // constructor.
        return parentIndex != -1;
    }

    public boolean isRelatedAttribute(List<PdfPageBean> data, int parentIndex) {
        // Only checks that this page's own parentIndex is not -1. It then looks up data.get with
        // the argument, not the field, so the argument must be a valid index into data. When this
        // page is unlinked, data is never touched.
        return this.parentIndex != -1 && hasAttribute(data.get(parentIndex));
    }

    public boolean hasAttribute(PdfPageBean pageBean) {
        // Checks the given page, not this one. An empty cell list returns false at once.
        if (pageBean.getCellInfo().isEmpty()) return false;
        boolean state = false;
        for (TableParseBean.CellInfo cellInfo : pageBean.getCellInfo()) {
            // != binds tighter than |, so this ORs in whether each cell has an attribute. The
            // non-short-circuit | keeps scanning after a match, and the result is true if any cell
            // has one.
            state = state | cellInfo.getAttr() != null;
        }
        return state;
    }

    public boolean isRelatedGroup() {
        return group;
    }

    public PdfPageBean setRelatedGroup(boolean group) {
        this.group = group;
        return this;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public PdfPageBean setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
        return this;
    }

    public boolean isIgnoreStatus() {
        // Page index 0 always reports ignored, whatever ignoreStatus holds.
        return index == 0 || ignoreStatus;
    }

    public PdfPageBean setIgnoreStatus(boolean ignoreStatus) {
        this.ignoreStatus = ignoreStatus;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public PdfPageBean setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isMatcher() {
        return matcher;
    }

    public PdfPageBean setMatcher(boolean matcher) {
        this.matcher = matcher;
        return this;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public PdfPageBean setHighLight(boolean highLight) {
        this.highLight = highLight;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public PdfPageBean setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public String getColor() {
        // Falls back to #668cff when color is null or empty, the same default
        // PdfPageGroupBean.setColor uses.
        return TextUtils.isEmpty(color) ? "#668cff" : color;
    }

    public PdfPageBean setColor(String color) {
        this.color = color;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public PdfPageBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * 获取cellInfo,坐标按比例缩小
     */
    public ArrayList<PdfMapperResult.TableCell> getRealCellInfo(int ratio) {
        // New TableCell objects are built instead of changing cellInfo, so the page keeps its
        // full-scale coordinates. For example, with ratio 2 a point at (400, 300) becomes (200,
        // 150).
        if (cellInfo == null) return new ArrayList<>();
        ArrayList<PdfMapperResult.TableCell> list = new ArrayList<>();
        for (TableParseBean.CellInfo cellInfo : getCellInfo()) {
            PdfMapperResult.TableCell cell = new PdfMapperResult.TableCell();
            cell.setId(cellInfo.getId());
            cell.setWord(cellInfo.getWord());
            ArrayList<TableParseBean.Pos> posList = new ArrayList<>();
            for (int i = 0; i < cellInfo.getPos().size(); i++) {
                TableParseBean.Pos pos = cellInfo.getPos().get(i);
                posList.add(new TableParseBean.Pos()
                        .setX(pos.getX() / ratio)
                        .setY(pos.getY() / ratio));
            }
            cell.setPos(posList);
            // Every cell gets a non-null TableAttr: either a copy of the attribute name, or an
            // empty TableAttr whose name is null when the cell has none.
            cell.setAttr(cellInfo.getAttr() != null ?
                    new PdfMapperResult.TableAttr().setName(cellInfo.getAttr().getName()) : new PdfMapperResult.TableAttr());
            // Only an attribute of type 1 carries rating data; any other cell gets a no-arg
            // TableRate with all fields null. rateAreaNumber fills rateNumber, rateMark fills
            // scoreType and rateValue fills score.
            cell.setRate(cellInfo.getAttr() != null && cellInfo.getAttr().getType() == 1
                    ? new PdfMapperResult.TableRate(
                    cellInfo.getAttr().getRateIndex(),
                    cellInfo.getAttr().getRateCurrentLevel(),
                    cellInfo.getAttr().getRateTotalLevel(),
                    cellInfo.getAttr().getRateFirstNumber(),
                    cellInfo.getAttr().getRateSecondNumber(),
                    cellInfo.getAttr().getRateThirdNumber(),
                    cellInfo.getAttr().getRateAreaNumber(),
                    cellInfo.getAttr().getRateMethod(),
                    cellInfo.getAttr().getRateMark(),
                    cellInfo.getAttr().getRateValue())
                    : new PdfMapperResult.TableRate());
            list.add(cell);
        }
        return list;
    }

    public ArrayList<TableParseBean.CellInfo> getCellInfo() {
        // Null reads as a new, unstored empty list, so adding to the result does not change the
        // page; use setCellInfo to attach cells.
        return cellInfo == null ? new ArrayList<>() : cellInfo;
    }

    public PdfPageBean setCellInfo(ArrayList<TableParseBean.CellInfo> cellInfo) {
        this.cellInfo = cellInfo;
        return this;
    }
}
