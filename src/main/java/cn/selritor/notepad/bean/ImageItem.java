/*
 * Describes one picked image by name, path, size, dimensions, type, creation time and original
 * flag; equality uses only the path, ignoring case, and createTime.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;          //图片的名字
    public String path;          //图片的路径
    public long size;            //图片的大小
    public int width;            //图片的宽度
    public int height;           //图片的高度
    public String mimeType;      //图片的类型
    public long createTime;      //图片的创建时间
    public boolean original;    //是不是原图

    @Override
    public boolean equals(Object o) {
        try {
            ImageItem item = (ImageItem) o;
            // A null argument passes the cast and returns false here; an object of another type
            // throws, the exception is printed, and the method falls back to identity equality.
            if (item == null) return false;
            return (this.path == null ? item.path == null : this.path.equalsIgnoreCase(item.path)) && this.createTime == item.createTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Folding each char to upper and then lower case matches equalsIgnoreCase, so
                // equal items hash alike; path "A" with createTime 0 gives 31 * 97 = 3007.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        return 31 * h + (int) (createTime ^ (createTime >>> 32));
    }
}
