/*
 * Groups page indexes into a mapping group with a keyword, type, display color and numeric tag.
 * setColor and setTag(List) both scan the groups already in a list, so a new group gets an unused
 * color and a tag one above the highest. The member list is final and fixed by the constructor,
 * while id, name and color are filled in afterwards.
 */
package cn.selritor.notepad.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.selritor.notepad.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PdfPageGroupBean implements Serializable {
    private String id, name, keyword, type, color;
    private final ArrayList<Integer> member;
    private int tag;

    public PdfPageGroupBean(ArrayList<Integer> member, String keyword, String type) {
        this.member = member;
        this.keyword = keyword;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Integer> getMember() {
        return member;
    }

    /**
     * 获取映射的颜色
     */
    public String getColor() {
        return color;
    }

    /**
     * 设置映射关系颜色
     */
    public void setColor(Context context, List<PdfPageGroupBean> list) {
        // Colors are checked in array order against each listed group's current color, using
        // TextUtils.equals. For example, with colors A, B, C and groups using A and C, this picks
        // B. If this bean is already in list, its own old color counts as taken.
        String[] colors = context.getResources().getStringArray(R.array.operateColor);
        String color_ = "#668cff";
        //取colors 数组中第一个未被使用的颜色
        //全部已被使用则用默认颜色
        for (String color : colors) {
            boolean has = false;
            for (PdfPageGroupBean bean : list) {
                if (TextUtils.equals(bean.getColor(), color)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                color_ = color;
                break;
            }
        }
        this.color = color_;
    }

    public void setTag(List<PdfPageGroupBean> data) {
        // An empty list gives a tag of 1, and tags 1, 4, 2 give 5. Gaps left by removed groups are
        // not reused.
        int index = 0;
        for (PdfPageGroupBean groupBean : data) {
            index = Math.max(index, groupBean.getTag());
        }
        this.tag = index + 1;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "PdfPageGroupBean{" +
                "name='" + name + '\'' +
                ", member=" + member +
                ", keyword='" + keyword + '\'' +
                ", type=" + type +
                ", tag=" + tag +
                ", color='" + color + '\'' +
                '}';
    }
}
