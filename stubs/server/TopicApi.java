// Backend stand-in (not part of the app): paper cut and question search (a photo's cut area matched against the question bank's pictures), wrong topics, wrong-topic papers, lives and their live messages.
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
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class TopicApi {
    /** A file this server serves, named in a question's HTML. */
    private static final Pattern FILE = Pattern.compile("/files/([^\"'\\s>]+)");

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
            List<Extras.Topic> pool = new ArrayList<>(x.bank);
            // By id, any saved question is found (as addWrongTopic finds it): a sent question opens for the student.
            if (keyword.equals("questId") && find(x, value) != null) {
                pool.add(find(x, value));
            }
            // A cut area of a photo is found by its picture: the bank question whose picture it resembles.
            Extras.Topic match = keyword.equals("questTitle") ? match(s, x.cuts.get(value)) : null;
            for (Extras.Topic t : pool) {
                if (t == match || !value.isEmpty() && value.equals(keyword.equals("questId") ? t.questId : t.questTitle)) {
                    // Practice: the bank's other questions of the subject.
                    List<Object> practice = new ArrayList<>();
                    for (Extras.Topic p : x.bank) {
                        if (p != t && p.subject.equals(t.subject)) {
                            practice.add(map("questId", p.questId, "questTitle", p.questTitle));
                        }
                    }
                    return ok(map("questId", t.questId, "questTitle", t.questTitle, "subject", t.subject, "type", "",
                            "questHint", List.of(), "questAnswer", t.answer, "questRethink", "", "practiceList", practice,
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
                        String id = "cut-" + s.newId();
                        x.cuts.put(id, img);
                        list.add(map("angle", 0, "width", img.getWidth(), "height", img.getHeight(), "list", List.of(map(
                                "id", id, "left", 0, "top", 0, "right", img.getWidth(), "bottom", img.getHeight()))));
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
            errorBook(s, u, subject);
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
            errorBook(s, u, type.equals("1") ? "公式" : "截图");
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
            errorBook(s, student, found.subject);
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
            // The paper's PDF: its title and date, then its questions as plain text, each with its picture.
            List<Object> lines = new ArrayList<>(List.of(m.get("volumeName") + " " + m.get("createDate"), ""));
            for (Object t : (List<?>) m.get("topicList")) {
                Map<?, ?> q = (Map<?, ?>) t;
                lines.add(q.get("topicSort") + ". " + String.valueOf(q.get("dry")).replaceAll("<[^>]*>", "")
                        .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
                BufferedImage picture = picture(s, String.valueOf(q.get("dry")));
                if (picture != null) {
                    lines.add(picture);
                }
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

    /** Publishes a live class as the school's live system does and sends the team's members its live message; returns its id. */
    static String live(BackendServer server, long team, Extras.Live l) {
        Store s = server.store;
        String id = String.valueOf(s.newId());
        s.extras.lives.put(id, l);
        String system = String.valueOf(Store.SYSTEM_USER), uid = UUID.randomUUID().toString();
        String content = BackendServer.GSON.toJson(map("id", id, "title", l.title, "url", server.baseUrl() + "/live/" + id + ".m3u8",
                "startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l.start))));
        for (String to : s.groupImIds(String.valueOf(team))) {
            s.deliver(to, system, system, ImRelay.PRIVATE, "RZ:LiveMsg", content, "", uid, System.currentTimeMillis());
        }
        return id;
    }

    /** The wrong-question book robot tells the user that the subject's paper has a new question; the message opens the paper. */
    private static void errorBook(Store s, Store.User u, String subject) {
        Map<String, Object> paper = paper(s, u.id, subject, true);
        String robot = "888888";
        s.deliver(Store.imId(u.id, u.activeTeam), robot, robot, ImRelay.PRIVATE, "RZ:ErrorBookMsg", BackendServer.GSON.toJson(map(
                "content", paper.get("volumeName") + "新加一题，共 " + ((List<?>) paper.get("topicList")).size() + " 题",
                "extra", paper.get("id"))), "", UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    /** The picture of a question (the first file of this server its HTML shows), or null. */
    private static BufferedImage picture(Store s, String html) {
        Matcher m = FILE.matcher(html);
        Extras.Blob b = m.find() ? s.extras.files.get(m.group(1)) : null;
        try {
            return b == null ? null : ImageIO.read(new ByteArrayInputStream(b.data));
        } catch (IOException e) {
            return null;
        }
    }

    /** The bank question whose picture is most like the cut area (fingerprints correlated above 0.9), or null. */
    private static Extras.Topic match(Store s, BufferedImage cut) {
        Extras.Topic best = null;
        double bestScore = 0.9;
        double[] a = cut == null ? null : print(cut);
        for (Extras.Topic t : a == null ? List.<Extras.Topic>of() : s.extras.bank) {
            BufferedImage p = picture(s, t.questTitle);
            double[] b = p == null ? new double[a.length] : print(p);
            double score = 0;
            for (int i = 0; i < a.length; i++) {
                score += a[i] * b[i];
            }
            if (score > bestScore) {
                best = t;
                bestScore = score;
            }
        }
        return best;
    }

    /** A picture's fingerprint: its grey levels averaged on a 16×16 grid, less their mean, to unit length (all 0 when blank). */
    private static double[] print(BufferedImage img) {
        int n = 16;
        double[] v = new double[n * n];
        int[] count = new int[n * n];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y), alpha = rgb >>> 24, i = y * n / img.getHeight() * n + x * n / img.getWidth();
                double grey = 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
                v[i] += (grey * alpha + 255 * (255 - alpha)) / 255;
                count[i]++;
            }
        }
        double mean = 0, length = 0;
        for (int i = 0; i < v.length; i++) {
            mean += (v[i] /= Math.max(1, count[i])) / v.length;
        }
        for (int i = 0; i < v.length; i++) {
            length += (v[i] -= mean) * v[i];
        }
        for (int i = 0; i < v.length; i++) {
            v[i] = length == 0 ? 0 : v[i] / Math.sqrt(length);
        }
        return v;
    }

    /** A question by id: from the bank, else from a wrong topic someone saved. */
    private static Extras.Topic find(Extras x, String questId) {
        for (Extras.Topic t : x.bank) {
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
