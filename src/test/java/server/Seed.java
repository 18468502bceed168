package server;

import cn.selritor.notepad.TestBackend;

/**
 * Test set-up on the backend stand-in as its administrators would do it: named accounts, an
 * organisation's team with its members. Nothing here touches VIP or payment.
 */
public final class Seed {
    private Seed() {
    }

    private static Store store() {
        return TestBackend.SERVER.store;
    }

    /** A registered account with its name filled in; type 1 teacher, 2 student, 3 personal. */
    public static long user(String phone, String name, int type) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.userByPhone(phone) != null ? s.userByPhone(phone) : s.register(phone);
            u.name = name;
            u.type = type;
            return u.id;
        }
    }

    public static void friends(String a, String b) {
        Store s = store();
        synchronized (s) {
            long x = s.userByPhone(a).id, y = s.userByPhone(b).id;
            s.social.friendsOf(x).put(y, "");
            s.social.friendsOf(y).put(x, "");
        }
    }

    /** A friend request from the first phone to the second, waiting for an answer. */
    public static void request(String from, String to) {
        Store s = store();
        synchronized (s) {
            Store.FriendRequest f = new Store.FriendRequest();
            f.id = s.newId();
            f.from = s.userByPhone(from).id;
            f.to = s.userByPhone(to).id;
            s.friendRequests.add(f);
        }
    }

    /** A team owned by the first phone, the others joined; it becomes each one's active team. */
    public static long team(String name, String... phones) {
        return make(name, true, phones);
    }

    /** A group chat in the personal space, owned by the first phone. */
    public static long group(String name, String... phones) {
        return make(name, false, phones);
    }

    private static long make(String name, boolean team, String... phones) {
        Store s = store();
        synchronized (s) {
            Store.Team t = new Store.Team();
            t.id = s.newId();
            t.owner = s.userByPhone(phones[0]).id;
            t.created = System.currentTimeMillis();
            t.name = name;
            t.chatScope = team ? -1 : 0;
            s.teams.put(t.id, t);
            s.social.group(t.id).team = team;
            for (String phone : phones) {
                Store.User u = s.userByPhone(phone);
                GroupApi.join(s, t, u);
                u.activeTeam = team ? t.id : u.activeTeam;
            }
            return t.id;
        }
    }

    /** A pending invitation from the team's owner to this phone, as the owner's invite leaves it. */
    public static void invite(long team, String phone) {
        Store s = store();
        synchronized (s) {
            Store.Invitation i = new Store.Invitation();
            i.id = s.newId();
            i.teamId = team;
            i.from = s.team(team).owner;
            i.to = s.userByPhone(phone).id;
            s.invitations.add(i);
        }
    }

    public static boolean isMember(long team, String phone) {
        Store s = store();
        synchronized (s) {
            return s.isMember(team, s.userByPhone(phone).id);
        }
    }

    /** How many teams and group chats this account owns. */
    public static long owned(String phone) {
        Store s = store();
        synchronized (s) {
            long id = s.userByPhone(phone).id;
            return s.teams.values().stream().filter(t -> t.owner == id).count();
        }
    }

    /** The team's name, or null once it is gone. */
    public static String teamName(long team) {
        Store s = store();
        synchronized (s) {
            return s.team(team) == null ? null : s.team(team).name;
        }
    }

    public static int announcements(long team) {
        Store s = store();
        synchronized (s) {
            return (int) s.social.announcements.stream().filter(a -> a.groupId == team).count();
        }
    }
}
