/*
 * Mutable, serializable holder for a single topic: id, text, image and thumbnail, type values and
 * image size. The width and height are stored as raw strings and read back as rounded whole
 * numbers in string form. The topic text is read with width:25% rewritten to width:100%.
 */
package cn.selritor.notepad.bean;

import android.text.TextUtils;

import cn.selritor.notepad.util.NumberUtil;

import java.io.Serializable;

public class TopicMessageBean implements Serializable {

    private String id;
    private String topic;

    private String topicImage;
    private String topicImageThumbnail;

    private int type;
    private String topicType;
    private String topicSubject;
    private String topicImageWidth;

    /**
     * Parses the text with NumberUtil.parseFloat and rounds with Math.round, so a parsed 300.6
     * gives "301". A null or empty field gives "0", and getTopicImageWidth below follows the same
     * rule.
     */
    public String getTopicImageHeight() {
        return "" + (!TextUtils.isEmpty(topicImageHeight) ? Math.round(NumberUtil.parseFloat(topicImageHeight)) : 0);
    }

    /**
     * Keeps the raw string; rounding happens only on read.
     */
    public void setTopicImageHeight(String topicImageHeight) {
        this.topicImageHeight = topicImageHeight;
    }

    public String getTopicSubject() {
        return topicSubject;
    }

    public void setTopicSubject(String topicSubject) {
        this.topicSubject = topicSubject;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    private String topicImageHeight;

    /**
     * Returned as stored and can be null, unlike the size and topic getters.
     */
    public String getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public String getTopicImageThumbnail() {
        return topicImageThumbnail;
    }

    public void setTopicImageThumbnail(String topicImageThumbnail) {
        this.topicImageThumbnail = topicImageThumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Builds a new string with every width:25% changed to width:100%, so the stored value is
     * untouched. A null or empty topic gives "".
     */
    public String getTopic() {
        return TextUtils.isEmpty(topic) ? "" : topic.replace("width:25%", "width:100%");
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }


    public String getTopicImageWidth() {
        return "" + (!TextUtils.isEmpty(topicImageWidth) ? Math.round(NumberUtil.parseFloat(topicImageWidth)) : 0);

    }

    public void setTopicImageWidth(String topicImageWidth) {
        this.topicImageWidth = topicImageWidth;
    }


}
