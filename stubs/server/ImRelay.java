// Backend stand-in (not part of the app): the IM relay that the RongCloud stand-in connects to (see IM-RELAY.md).
package server;

import static server.BackendServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ImRelay {
    static final int PRIVATE = 1, GROUP = 3, SYSTEM = 6;

    private ImRelay() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.route("/im/connect", r -> {
            String me = imUser(s, r);
            robots(s, me);
            return map("code", 200, "userId", me);
        });
        server.route("/im/send", r -> {
            String sender = imUser(s, r);
            int type = (int) r.num("conversationType");
            String target = r.str("targetId");
            if (target.isEmpty() || r.str("objectName").isEmpty()) {
                throw new BackendServer.Fail(400, "targetId and objectName required");
            }
            String uid = UUID.randomUUID().toString();
            long now = System.currentTimeMillis();
            if (type == GROUP) {
                List<String> members = s.groupImIds(target);
                if (!members.contains(sender)) {
                    throw new BackendServer.Fail(22406, "not in group");
                }
                if (GroupApi.muted(s, target, sender)) {
                    throw new BackendServer.Fail(22408, "forbidden in group");
                }
                for (String m : members) {
                    if (!m.equals(sender)) {
                        s.deliver(m, sender, target, type, r.str("objectName"), r.str("content"), r.str("pushContent"), uid, now);
                    }
                }
            } else if (type == PRIVATE || type == SYSTEM) {
                s.deliver(target, sender, sender, type, r.str("objectName"), r.str("content"), r.str("pushContent"), uid, now);
            } else {
                throw new BackendServer.Fail(400, "conversationType not supported");
            }
            return map("code", 200, "messageUId", uid, "sentTime", now);
        });
        server.route("/im/upload", r -> {
            Store.User u = s.user(imUser(s, r));
            UserApi.Part p = UserApi.parts(r).get("file");
            if (u == null || p == null || p.data.length == 0) {
                throw new BackendServer.Fail(400, "file required");
            }
            return map("code", 200, "url", UserApi.save(s, r, u, p.fileName, p.data));
        });
        server.route("/im/poll", r -> {
            String me = imUser(s, r);
            long after = r.str("after").isEmpty() ? 0 : r.num("after");
            List<Object> list = new ArrayList<>();
            for (Store.ImMessage m : s.inboxes.getOrDefault(me, new ArrayList<>())) {
                if (m.seq > after) {
                    list.add(map("seq", m.seq, "messageUId", m.uid, "senderUserId", m.sender, "targetId", m.target,
                            "conversationType", m.type, "objectName", m.objectName, "content", m.content,
                            "pushContent", m.pushContent, "sentTime", m.sentTime));
                }
            }
            return map("code", 200, "messages", list);
        });
    }

    /** The formula and self-help robots open their conversations with each account (in each IM scope) once. */
    private static void robots(Store s, String me) {
        Store.User u = s.user(me);
        String[][] robots = {{"999999", "用笔写下公式，我把它变成公式文字或公式图片，并存入你的错题本。"},
                {"999999999", "你拍照搜题保存的题目，点“查看”按学科查看，现有 " + s.extras.topics(u.id).size() + " 题。"}};
        for (String[] robot : robots) {
            if (s.inboxes.getOrDefault(me, List.of()).stream().noneMatch(m -> m.sender.equals(robot[0]))) {
                s.deliver(me, robot[0], robot[0], PRIVATE, "RC:TxtMsg", BackendServer.GSON.toJson(map("content", "你好" + u.name + "，" + robot[1])),
                        "", UUID.randomUUID().toString(), System.currentTimeMillis());
            }
        }
    }

    private static String imUser(Store s, BackendServer.Req r) {
        String id = s.imUserOfToken.get(r.str("token"));
        if (id == null) {
            throw new BackendServer.Fail(31004, "token incorrect");
        }
        return id;
    }
}
