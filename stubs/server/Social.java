// Backend stand-in (not part of the app): state of contacts, groups and notebook sharing (ContactApi, GroupApi, ShareApi).
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {
    /** A request that is no longer pending (isAgree 1 agreed, 2 refused) or an application to join a group (0). */
    static final class Notice {
        long id, from, to, teamId, time;
        int kind, status;
        String explain = "";
    }

    /** Settings of a team or group chat beyond Store.Team. */
    static final class Group {
        boolean team;
        String trade = "", size = "";
        final Set<Long> admins = new LinkedHashSet<>();
        int onlyLeader, memberSharing, examine, mute;
        String code;
        long codeExpires;
    }

    static final class Announcement {
        long id, groupId, author, time;
        int top;
        String content;
    }

    /** A notebook shared in a group: to everyone (type 1) or to the listed members (type 2). */
    static final class Share {
        long bookId, owner, groupId;
        int type;
        final Set<Long> users = new LinkedHashSet<>();
    }

    static final class Voice {
        long id, bookId, author, time;
        String page, url, x = "0", y = "0", seconds = "0";
    }

    /** user -> friend -> my remark for that friend ("" = none) */
    final Map<Long, Map<Long, String>> friends = new HashMap<>();
    /** pending friend request id -> {explain, remark the requester gave} */
    final Map<Long, String[]> requestText = new HashMap<>();
    /** creation time of pending requests and invitations */
    final Map<Long, Long> time = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Long, Group> groups = new HashMap<>();
    final Map<String, Long> teamOfCode = new HashMap<>();
    final List<Announcement> announcements = new ArrayList<>();
    /** userId|target -> {isTopping, isAlert} */
    final Map<String, int[]> settings = new HashMap<>();
    final List<Share> shares = new ArrayList<>();
    /** userId -> shared books added to the shelf: {bookId, groupId, friendId} */
    final Map<Long, List<long[]>> shelf = new HashMap<>();
    final Map<Long, Voice> voices = new LinkedHashMap<>();

    Map<Long, String> friendsOf(long user) {
        return friends.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    boolean friends(long a, long b) {
        return friendsOf(a).containsKey(b);
    }

    Group group(long id) {
        return groups.computeIfAbsent(id, k -> new Group());
    }
}
