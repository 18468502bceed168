/*
 * Eagerly created singleton for in-memory state of the running process. It holds the last pen's
 * MAC and name, and two maps keyed by id: contacts and recent-conversation info. Adapters such as
 * LastContactAdapter read the recent map while binding rows. The getters hand out the live maps,
 * so a change made through any of them is seen everywhere, and nothing here writes to storage.
 */
package cn.selritor.notepad.application;

import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory data of the running app: the last connected pen (for auto-reconnect), the contact map
 * and the recent conversation info map, both keyed by target id.
 */
public class TemporaryEntity {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final TemporaryEntity instance = new TemporaryEntity();

    /**
     * An empty string, not null, means no pen has been stored.
     */
    private String lastMac = "";
    private String lastPenName = "";
    private final Map<String, ContactBean.DataBean> mapContact = new HashMap<>();
    private final Map<String, MessageGroupInfoBean.DataBean> mapRecentContact = new HashMap<>();

    private TemporaryEntity() {
    }

    public static TemporaryEntity getInstance() {
        return instance;
    }

    public String getLastMac() {
        return lastMac;
    }

    public void setLastMac(String lastMac) {
        this.lastMac = lastMac;
    }

    public String getLastPenName() {
        return lastPenName;
    }

    public void setLastPenName(String lastPenName) {
        this.lastPenName = lastPenName;
    }

    /**
     * Returns the map itself, so callers edit the shared contents.
     */
    public Map<String, ContactBean.DataBean> getMapContact() {
        return mapContact;
    }

    /**
     * Returns null for an unknown id.
     */
    public ContactBean.DataBean getMapContact(String id) {
        return mapContact.get(id);
    }

    public void addMapContact(String id, ContactBean.DataBean bean) {
        mapContact.put(id, bean);
    }

    public void clearMapContact() {
        mapContact.clear();
    }

    public Map<String, MessageGroupInfoBean.DataBean> getMapRecentContact() {
        return mapRecentContact;
    }

    /**
     * Returns null for an unknown id, which LastContactAdapter turns into an empty name and a
     * default portrait.
     */
    public MessageGroupInfoBean.DataBean getMapRecentContact(String id) {
        return mapRecentContact.get(id);
    }

    /** Replaces the content with the given map (e.g. restored from file); null just clears it. */
    public void setMapRecentContact(Map<String, MessageGroupInfoBean.DataBean> map) {
        // Clearing then copying keeps the same map object, so anyone holding getMapRecentContact()
        // sees the new content.
        mapRecentContact.clear();
        if (map != null) mapRecentContact.putAll(map);
    }

    public void addMapRecentContact(String id, MessageGroupInfoBean.DataBean bean) {
        mapRecentContact.put(id, bean);
    }

    public void clearMapRecentContact() {
        mapRecentContact.clear();
    }
}
