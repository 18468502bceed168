/*
 * Reply whose data is one voice note. This is not the nested WindowDetailBean.VoiceBean, which
 * groups voice lists.
 */
package cn.selritor.notepad.bean;

public class VoiceBean extends BaseBean {

    private WindowDetailBean.VoiceCorrectionBean data;

    public WindowDetailBean.VoiceCorrectionBean getData() { return data; }
}
