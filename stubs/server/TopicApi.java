// Backend stand-in (not part of the app): paper cut and question search (no question bank here), wrong topics, wrong-topic papers and live details.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class TopicApi {
    /** The question bank: none is installed on this server. */
    private static final List<Extras.Topic> BANK = Collections.emptyList();

    private TopicApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        Extras x = s.extras;
        server.route("/admin/apply/searchTopicByDryOrId", r -> {
            r.user();
            String keyword = r.str("keyword"), value = r.str("value");
            if (!keyword.equals("questId") && !keyword.equals("questTitle")) {
                throw new BackendServer.Fail(ERROR, "参数错误：keyword");
            }
            List<Extras.Topic> pool = new ArrayList<>(BANK);
            // By id, any saved question is found (as addWrongTopic finds it): a sent question opens for the student.
            if (keyword.equals("questId") && find(x, value) != null) {
                pool.add(find(x, value));
            }
            for (Extras.Topic t : pool) {
                if (!value.isEmpty() && value.equals(keyword.equals("questId") ? t.questId : t.questTitle)) {
                    return ok(map("questId", t.questId, "questTitle", t.questTitle, "subject", t.subject, "type", "",
                            "questHint", List.of(), "questAnswer", "", "questRethink", "", "practiceList", List.of(),
                            "videoList", List.of()));
                }
            }
            return map("code", BackendServer.OK, "message", "未找到匹配的题目");
        });
        // The paper-cut service stand-in: with no layout model it offers the whole picture as one area.
        server.route("/educationservice/papercut", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("images")) {
                try {
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(e.getAsString())));
                    if (img != null) {
                        list.add(map("angle", 0, "width", img.getWidth(), "height", img.getHeight(), "list", List.of(map(
                                "id", "cut-" + s.newId(), "left", 0, "top", 0, "right", img.getWidth(), "bottom", img.getHeight()))));
                    }
                } catch (IOException | IllegalArgumentException ignored) {
                }
            }
            return map("list", list);
        });
        server.route("/admin/apply/saveSelfWrongTopic", r -> {
            Store.User u = r.user();
            String id = r.str("questId"), subject = r.str("subject");
            if (id.isEmpty() || subject.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "题目信息不完整");
            }
            add(x, u.id, id, r.str("questTitle"), subject);
            return ok("已加入错题本");
        });
        server.route("/admin/apply/sendFormulaOrPictureToTopic", r -> {
            Store.User u = r.user();
            String type = r.str("type"), data = r.str("data");
            if (data.isEmpty() || !type.equals("1") && !type.equals("2")) {
                throw new BackendServer.Fail(ERROR, "参数错误");
            }
            String title = type.equals("1") ? data.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    : "<img src=\"" + data.replace("\"", "%22") + "\" style=\"max-width:100%\">";
            add(x, u.id, "self-" + s.newId(), title, type.equals("1") ? "公式" : "截图");
            return ok("已保存");
        });
        server.route("/school-api/topic/addWrongTopic", r -> {
            Store.User student = s.userByPhone(r.str("phoneNum"));
            if (student == null) {
                throw new BackendServer.Fail(ERROR, "该学生不存在");
            }
            Extras.Topic found = find(x, r.str("questId"));
            if (found == null) {
                throw new BackendServer.Fail(ERROR, "题目不存在");
            }
            add(x, student.id, found.questId, found.questTitle, found.subject);
            return ok("已加入错题本");
        });
        server.route("/admin/apply/getSelfWrongTopicSubject", r -> ok(new ArrayList<>(subjects(x, r.user().id))));
        server.route("/admin/apply/getSelfWrongTopic", r -> {
            List<Object> list = new ArrayList<>();
            for (Extras.Topic t : x.topics(r.user().id)) {
                if (t.subject.equals(r.str("subject"))) {
                    list.add(map("questId", t.questId, "questTitle", t.questTitle));
                }
            }
            return ok(list);
        });
        // A wrong-topic paper gathers the user's wrong topics of one subject; its PDF is written when the paper is opened.
        server.route("/admin/apply/getUserWrongTopic", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (String subject : subjects(x, u.id)) {
                list.add(paper(s, u.id, subject, false));
            }
            return ok(list);
        });
        server.route("/admin/apply/getTopicListByVolumeId", r -> {
            Store.User u = r.user();
            String owner = x.volumes.get(r.str("volumeId"));
            if (owner == null || !owner.startsWith(u.id + "|")) {
                throw new BackendServer.Fail(ERROR, "试卷不存在");
            }
            Map<String, Object> m = paper(s, u.id, owner.substring(owner.indexOf('|') + 1), true);
            // The paper's PDF: its title and date, then its questions as plain text.
            List<String> lines = new ArrayList<>(List.of(m.get("volumeName") + " " + m.get("createDate"), ""));
            for (Object t : (List<?>) m.get("topicList")) {
                Map<?, ?> q = (Map<?, ?>) t;
                lines.add(q.get("topicSort") + ". " + String.valueOf(q.get("dry")).replaceAll("<[^>]*>", "")
                        .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
            m.put("pdfPath", UserApi.save(s, r, u, "paper.pdf", Pdf.text(lines)));
            return ok(m);
        });
        server.route("/admin/apply/getLiveDetails", r -> {
            r.user();
            Extras.Live l = x.lives.get(r.str("liveId"));
            if (l == null) {
                throw new BackendServer.Fail(ERROR, "直播不存在");
            }
            long now = System.currentTimeMillis();
            return ok(map("liveTitle", l.title, "liveIntroduct", l.intro, "liveLecturer", l.lecturer,
                    "liveLecturerIntroduct", l.lecturerIntro,
                    "liveStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l.start)),
                    "state", now < l.start ? 0 : now < l.end ? 1 : 2));
        });
    }

    private static void add(Extras x, long userId, String questId, String title, String subject) {
        List<Extras.Topic> list = x.topics(userId);
        list.removeIf(t -> t.questId.equals(questId));
        Extras.Topic t = new Extras.Topic();
        t.questId = questId;
        t.questTitle = title;
        t.subject = subject;
        t.created = System.currentTimeMillis();
        list.add(t);
    }

    /** A question by id: from the bank, else from a wrong topic someone saved. */
    private static Extras.Topic find(Extras x, String questId) {
        for (Extras.Topic t : BANK) {
            if (t.questId.equals(questId)) {
                return t;
            }
        }
        for (List<Extras.Topic> list : x.topics.values()) {
            for (Extras.Topic t : list) {
                if (t.questId.equals(questId)) {
                    return t;
                }
            }
        }
        return null;
    }

    private static Set<String> subjects(Extras x, long userId) {
        Set<String> set = new LinkedHashSet<>();
        for (Extras.Topic t : x.topics(userId)) {
            set.add(t.subject);
        }
        return set;
    }

    private static Map<String, Object> paper(Store s, long userId, String subject, boolean withTopics) {
        Extras x = s.extras;
        String key = userId + "|" + subject;
        String id = x.volumeOf.computeIfAbsent(key, k -> String.valueOf(s.newId()));
        x.volumes.put(id, key);
        List<Object> topics = new ArrayList<>();
        long last = 0;
        for (Extras.Topic t : x.topics(userId)) {
            if (t.subject.equals(subject)) {
                last = Math.max(last, t.created);
                topics.add(map("id", t.questId, "dry", t.questTitle, "topicSort", String.valueOf(topics.size() + 1)));
            }
        }
        Map<String, Object> m = map("id", id, "volumeName", subject + "错题集", "gradeName", "", "subjectName", subject,
                "createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(last)), "pdfPath", "");
        if (withTopics) {
            m.put("topicList", topics);
        }
        return m;
    }
}
