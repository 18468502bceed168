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
        server.route("/im/connect", r -> map("code", 200, "userId", imUser(s, r)));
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

    private static String imUser(Store s, BackendServer.Req r) {
        String id = s.imUserOfToken.get(r.str("token"));
        if (id == null) {
            throw new BackendServer.Fail(31004, "token incorrect");
        }
        return id;
    }
}
