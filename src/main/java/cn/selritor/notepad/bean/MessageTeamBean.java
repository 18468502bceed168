package cn.selritor.notepad.bean;

import java.util.Map;

/**
 * Recent-contact map (target id -> group/user info) saved to file as JSON.
 */
public class MessageTeamBean {
    private Map<String, MessageGroupInfoBean.DataBean> mapBean;

    public Map<String, MessageGroupInfoBean.DataBean> getMapBean() {
        return mapBean;
    }

    public void setMapBean(Map<String, MessageGroupInfoBean.DataBean> mapBean) {
        this.mapBean = mapBean;
    }
}
