/*
 * Mutable, serializable holder for a corrected topic: the topic and its images, the corrector's
 * name and photo, an int correction result, and a list of voice entries. Image widths and heights
 * are kept as raw strings and read back as rounded whole numbers in string form. The topic getter
 * rewrites width:25% to width:100% on the way out. Each voice entry keeps its id, coordinates,
 * voice value and duration as unparsed strings.
 */
package cn.selritor.notepad.bean;

import android.text.TextUtils;

import cn.selritor.notepad.util.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class TopicCorrectingMessageBean implements Serializable {

    private String id;
    private String topic;

    private String topicImage;
    private String topicImageThumbnail;


    private String answerImage;
    private String name;
    private int type;
    private String topicType;
    private String topicSubject;
    private String topicImageWidth;

    /**
     * Parses the stored text with NumberUtil.parseFloat and rounds with Math.round, so a parsed
     * 7.5 gives "8" and 7.4 gives "7". A null or empty field gives "0". The other three size
     * getters here use the same rule.
     */
    public String getTopicImageHeight() {
        return "" + (!TextUtils.isEmpty(topicImageHeight) ? Math.round(NumberUtil.parseFloat(topicImageHeight)) : 0);
    }

    /**
     * Stores the text as given; no parsing happens until a getter reads it.
     */
    public void setTopicImageHeight(String topicImageHeight) {
        this.topicImageHeight = topicImageHeight;
    }


    /**
     * Returned as stored, so it can be null when the reply had no photo.
     */
    public String getCorrectPhoto() {
        return correctPhoto;
    }

    public void setCorrectPhoto(String correctPhoto) {
        this.correctPhoto = correctPhoto;
    }

    public String getCorrectName() {
        return correctName;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    private String correctName;
    private String correctPhoto;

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
     * Returns the stored list itself, which may be null, so callers that iterate must check first.
     * Changes made through the returned list also change this bean.
     */
    public List<VoiceCorrectionBean> getVoiceList() {
        return voiceList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setVoiceList(List<VoiceCorrectionBean> voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * Raw size strings, reached only through the rounding getters above.
     */
    private String answerImageWidth;
    private String answerImageHeight;
    private List<VoiceCorrectionBean> voiceList;

    /**
     * Plain getters such as this one return null for an unset field, unlike the size and topic
     * getters.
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


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns a new string with every width:25% replaced by width:100%, leaving the stored topic
     * unchanged. A null or empty topic gives "".
     */
    public String getTopic() {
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

    /**
     * Stays 0 until set; this class gives no meaning to particular values.
     */
    public int getCorrectResult() {
        return correctResult;
    }

    public void setCorrectResult(int correctResult) {
        this.correctResult = correctResult;
    }

    private int correctResult;

    /**
     * One voice entry with an id, x and y coordinates, a voice value and a duration, all kept as
     * strings and returned unparsed.
     */
    public static class VoiceCorrectionBean implements Serializable {
        private String voiceId;
        private String coordinateX;
        private String coordinateY;
        private String voice;
        private String voiceTime;


        public String getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

        /**
         * Coordinates are stored as text, so callers must parse them, and null means the value was
         * never set.
         */
        public String getCoordinateX() {
            return coordinateX;
        }

        public void setCoordinateX(String coordinateX) {
            this.coordinateX = coordinateX;
        }

        public String getCoordinateY() {
            return coordinateY;
        }

        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        /**
         * Duration text as received; no unit or format is enforced here.
         */
        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }
    }

}
