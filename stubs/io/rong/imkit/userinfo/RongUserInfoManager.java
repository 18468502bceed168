// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

/** Cache of user and group-member info; on a miss the app's provider is asked once per id. */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private UserDataProvider.UserInfoProvider userProvider;
    private UserDataProvider.GroupUserInfoProvider groupProvider;
    private boolean cacheUser = true;
    private boolean cacheGroup = true;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean cache) {
        userProvider = provider;
        cacheUser = cache;
        asked.clear();
    }

    public synchronized void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean cache) {
        groupProvider = provider;
        cacheGroup = cache;
        asked.clear();
    }

    public UserInfo getUserInfo(String userId) {
        UserDataProvider.UserInfoProvider p;
        synchronized (this) {
            UserInfo u = users.get(userId);
            if (u != null || userId == null || userProvider == null || !asked.add("u|" + userId)) return u;
            p = userProvider;
        }
        UserInfo u = p.getUserInfo(userId);
        if (u != null && cacheUser) refreshUserInfoCache(u);
        return u;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        UserDataProvider.GroupUserInfoProvider p;
        String key = groupId + "|" + userId;
        synchronized (this) {
            GroupUserInfo g = groupUsers.get(key);
            if (g != null || groupProvider == null || !asked.add("g|" + key)) return g;
            p = groupProvider;
        }
        GroupUserInfo g = p.getGroupUserInfo(groupId, userId);
        if (g != null && cacheGroup) refreshGroupUserInfoCache(g);
        return g;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null) return;
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        for (Runnable r : observers) r.run();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        if (info == null) return;
        synchronized (this) {
            groupUsers.put(info.getGroupId() + "|" + info.getUserId(), info);
        }
        for (Runnable r : observers) r.run();
    }

    /** Runs after each cache refresh, on the refreshing thread. */
    public void addObserver(Runnable r) {
        observers.add(r);
    }

    public void removeObserver(Runnable r) {
        observers.remove(r);
    }
}
