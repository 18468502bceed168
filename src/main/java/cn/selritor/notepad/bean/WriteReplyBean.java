package cn.selritor.notepad.bean;

/** Reply of a file upload: the URLs of the uploaded image and voice. */
public class WriteReplyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String imgUrl;
        private String voiceUrl;

        public String getImgUrl() { return imgUrl; }
        public String getVoiceUrl() { return voiceUrl; }
    }
}
