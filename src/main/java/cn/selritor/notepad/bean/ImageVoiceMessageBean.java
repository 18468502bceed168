/*
 * Pairs an image, given by remote URL, local path and thumbnail URL, with a voice clip, given by
 * URL, local path and voiceTime, for one message. Every getter except getRemoteUrl turns null into
 * "", so callers can test those fields with isEmpty. getRemoteUrl may return null.
 */
package cn.selritor.notepad.bean;

public class ImageVoiceMessageBean {
    private String remoteUrl;
    private String imgLocalPath;//原图地址
    private String thumbnailImage;//缩略图远程地址
    private String voiceUrl;
    private String voiceLocalPath;//语音本地的地址
    private String voiceTime;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getImgLocalPath() {

        return imgLocalPath == null ? "" : imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getThumbnailImage() {
        return thumbnailImage == null ? "" : thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getVoiceUrl() {
        return voiceUrl == null ? "" : voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath == null ? "" : voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    /**
     * voiceTime is kept as a string, so any arithmetic on it needs parsing first.
     */
    public String getVoiceTime() {
        return voiceTime == null ? "" : voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }
}
