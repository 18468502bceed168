// Backend stand-in (not part of the app): the server's in-memory state. Callers hold the store's lock.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long DAY_MS = 24L * 3600 * 1000;
    /** Free tryout of a personal account, counted from its creation. */
    static final long TRYOUT_MS = 7 * DAY_MS;
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    static final int TEACHER = 1, STUDENT = 2, PERSONAL = 3;
    /** Sender of system notices in the IM. */
    static final long SYSTEM_USER = 666666;

    static final class User {
        long id, created;
        String phone, name, gender = "", avatar = "", passwordMd5;
        int type = PERSONAL;
        /** 0 = personal space, else a team id. */
        long activeTeam;
        /** Paid VIP level: nothing here sells one, so it stays 0. */
        int vipLevel;
    }

    static final class Team {
        long id, owner, created;
        String name, icon = "";
        /** A group chat's IM scope (0 = personal space, else a team id); -1 for a team. */
        long chatScope = -1;
        final Map<Long, Member> members = new LinkedHashMap<>();
    }

    static final class Member {
        long userId, joined;
        String nick;
    }

    /** A pending invitation of a user into a team. */
    static final class Invitation {
        long id, teamId, from, to;
    }

    /** A pending friend request; scope is the team it was made in (0 = personal space). */
    static final class FriendRequest {
        long id, from, to, scope;
    }

    static final class Code {
        String code;
        long expires;
        int wrongTries;
    }

    static final class ImMessage {
        long seq, sentTime;
        String uid, sender, target, objectName, content, pushContent;
        int type;
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000001;
    private long seq;
    final Map<Long, User> users = new HashMap<>();
    final Map<String, Long> userByPhone = new HashMap<>();
    /** phone|type -> code */
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    /** session id -> user id */
    final Map<String, Long> sessions = new HashMap<>();
    final Map<Long, Team> teams = new LinkedHashMap<>();
    final List<Invitation> invitations = new ArrayList<>();
    final List<FriendRequest> friendRequests = new ArrayList<>();
    /** userId|teamId -> {unread tasks, unread dynamics}, raised by the schedule and dynamic endpoints. */
    final Map<String, int[]> unread = new HashMap<>();
    /** IM token -> IM user id; userId|teamId -> its current IM token. */
    final Map<String, String> imUserOfToken = new HashMap<>();
    final Map<String, String> imTokenOf = new HashMap<>();
    final Map<String, List<ImMessage>> inboxes = new HashMap<>();
    final Social social = new Social();
    final Extras extras = new Extras();
    final NoteApi.Notes notes = new NoteApi.Notes();

    Store() {
        // The system notice sender and the robots that write to users (wrong-question book, formula, self-help).
        long[] ids = {SYSTEM_USER, 888888, 999999, 999999999};
        String[] names = {"系统通知", "错题本", "公式机器人", "自助错题"};
        for (int i = 0; i < ids.length; i++) {
            User system = new User();
            system.id = ids[i];
            system.name = names[i];
            system.created = System.currentTimeMillis();
            users.put(system.id, system);
        }
    }

    long newId() {
        return nextId++;
    }

    String randomToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String issueCode(String phone, String type) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(phone + "|" + type, c);
        lastCode.put(phone, c.code);
        return c.code;
    }

    /** Checks and consumes a code; answers null when it is good, else the reason. */
    String useCode(String phone, String type, String code) {
        Code c = codes.get(phone + "|" + type);
        if (c == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(phone + "|" + type);
            return "验证码已过期，请重新获取";
        }
        if (!c.code.equals(code)) {
            if (++c.wrongTries >= 5) {
                codes.remove(phone + "|" + type);
                return "验证码错误次数过多，请重新获取";
            }
            return "验证码错误";
        }
        codes.remove(phone + "|" + type);
        return null;
    }

    User register(String phone) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        // A new account has no name yet: the app then asks the user to fill in the profile.
        u.name = "";
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        userByPhone.put(phone, u.id);
        return u;
    }

    User userByPhone(String phone) {
        Long id = userByPhone.get(phone);
        return id == null ? null : users.get(id);
    }

    /** A user id, or an IM id of the form userId_teamId. */
    User user(String id) {
        try {
            return users.get(Long.parseLong(id.split("_")[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    Team team(long id) {
        return teams.get(id);
    }

    boolean isMember(long teamId, long userId) {
        Team t = teams.get(teamId);
        return t != null && t.members.containsKey(userId);
    }

    static String imId(long userId, long teamId) {
        return teamId == 0 ? String.valueOf(userId) : userId + "_" + teamId;
    }

    /** The user's IM token in a team (0 = personal space), issued on first use; rotate issues a new one. */
    String imToken(long userId, long teamId, boolean rotate) {
        String key = userId + "|" + teamId;
        String token = imTokenOf.get(key);
        if (token != null && !rotate) {
            return token;
        }
        if (token != null) {
            imUserOfToken.remove(token);
        }
        token = randomToken();
        imTokenOf.put(key, token);
        imUserOfToken.put(token, imId(userId, teamId));
        return token;
    }

    int[] unread(long userId, long teamId) {
        return unread.getOrDefault(userId + "|" + teamId, new int[2]);
    }

    /** IM ids of a group conversation's members (a team's group chat has the team id). */
    List<String> groupImIds(String groupId) {
        List<String> ids = new ArrayList<>();
        try {
            Team t = teams.get(Long.parseLong(groupId));
            if (t != null) {
                for (long m : t.members.keySet()) {
                    ids.add(imId(m, t.chatScope < 0 ? t.id : t.chatScope));
                }
            }
        } catch (NumberFormatException ignored) {
        }
        return ids;
    }

    ImMessage deliver(String toImId, String sender, String target, int type, String objectName, String content,
                      String pushContent, String uid, long sentTime) {
        ImMessage m = new ImMessage();
        m.seq = ++seq;
        m.uid = uid;
        m.sender = sender;
        m.target = target;
        m.type = type;
        m.objectName = objectName;
        m.content = content;
        m.pushContent = pushContent;
        m.sentTime = sentTime;
        inboxes.computeIfAbsent(toImId, k -> new ArrayList<>()).add(m);
        return m;
    }
}
