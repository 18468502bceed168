package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A photographed page cut into questions: the page size in pixels, the angle (degrees) it was turned
 * by, and one area per question.
 */
public class AssistSearchQuestionBean implements Serializable {
    private int angle;
    private int width;
    private int height;
    private List<AreaBean> list;

    public int getAngle() { return angle; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public List<AreaBean> getList() { return list; }

    /** A question's id and its bounding box in page pixels. */
    public static class AreaBean implements Serializable {
        private String id;
        private float left;
        private float top;
        private float right;
        private float bottom;

        public String getId() { return id; }
        public float getLeft() { return left; }
        public float getTop() { return top; }
        public float getRight() { return right; }
        public float getBottom() { return bottom; }
    }
}
