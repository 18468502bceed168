/*
 * Mutable, serializable holder for a topic and its answer image, with names, type values, a sender
 * id and image sizes. Image widths and heights are stored as raw strings and read back as rounded
 * whole numbers in string form. The topic getter also rewrites the width:25% style text to
 * width:100% on the way out.
 */
package cn.selritor.notepad.bean;

import android.text.TextUtils;

import cn.selritor.notepad.util.NumberUtil;

import java.io.Serializable;

public class TopicAnswerMessageBean implements Serializable {

    private String id;
    private String topic;

    private String topicImage;
    private String topicImageThumbnail;


    private String answerImage;
    private String name;
    private String topicType;
    private String topicSubject;
    private String topicImageWidth;

    public String getTopicImageHeight() {
        // Parses the stored text with NumberUtil.parseFloat and rounds with Math.round, so a
        // parsed 12.5 gives "13" and 12.4 gives "12". A null or empty field gives "0". The other
        // three size getters follow the same rule.
        return "" + (!TextUtils.isEmpty(topicImageHeight) ? Math.round(NumberUtil.parseFloat(topicImageHeight)) : 0);
    }

    /**
     * Stores the raw text unchanged; rounding happens only when read.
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

    public String getAnswerImageHeight() {
        return "" + (!TextUtils.isEmpty(answerImageHeight) ? Math.round(NumberUtil.parseFloat(answerImageHeight)) : 0);
    }

    public void setAnswerImageHeight(String answerImageHeight) {
        this.answerImageHeight = answerImageHeight;
    }

    public String getAnswerImageWidth() {
        return "" + (!TextUtils.isEmpty(answerImageWidth) ? Math.round(NumberUtil.parseFloat(answerImageWidth)) : 0);
    }

    public void setAnswerImageWidth(String answerImageWidth) {
        this.answerImageWidth = answerImageWidth;
    }

    /**
     * Raw size strings as received, read back only through the rounding getters.
     */
    private String answerImageWidth;
    private String answerImageHeight;
    private int type;

    /**
     * Unlike the size and topic getters, plain getters such as this one return null for an unset
     * field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicImageThumbnail() {
        return topicImageThumbnail;
    }

    public void setTopicImageThumbnail(String topicImageThumbnail) {
        this.topicImageThumbnail = topicImageThumbnail;
    }


    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    private String sendUserId;

    /**
     * type stays 0 until set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopic() {
        // String.replace builds a new string with every width:25% turned into width:100%, so the
        // stored topic is left as set. A null or empty topic gives "".
        return TextUtils.isEmpty(topic) ? "" : topic.replace("width:25%", "width:100%");
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }


    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getTopicImageWidth() {
        return "" + (!TextUtils.isEmpty(topicImageWidth) ? Math.round(NumberUtil.parseFloat(topicImageWidth)) : 0);

    }

    public void setTopicImageWidth(String topicImageWidth) {
        this.topicImageWidth = topicImageWidth;
    }

    private String topicImageHeight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
