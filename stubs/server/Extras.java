// Backend stand-in (not part of the app): state of uploaded files, feedback, orders, the question bank, wrong topics, lives and clock-ins (UserApi, VipApi, TopicApi, PortalApi).
package server;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Extras {
    static final class Blob {
        long owner;
        String type;
        byte[] data;
    }

    static final class Feedback {
        long userId, time;
        String phone, content, version;
        List<String> images = new ArrayList<>();
    }

    /** A VIP order; status 1 only once a payment notice arrives, which nothing here can produce. */
    static final class Order {
        String no, prepayId;
        long userId, created;
        VipApi.Plan plan;
        int status;
    }

    static final class Topic {
        String questId, questTitle, subject;
        long created;
        /** A bank question's answer (a saved question has none). */
        String answer = "";
    }

    static final class Live {
        String title, intro, lecturer, lecturerIntro;
        long start, end;
    }

    /** file name (id.ext) -> file */
    final Map<String, Blob> files = new HashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** user id -> wrong topics in the order saved */
    final Map<Long, List<Topic>> topics = new HashMap<>();
    /** The question bank a publisher fills, and the areas cut from photos (area id -> picture) */
    final List<Topic> bank = new ArrayList<>();
    final Map<String, BufferedImage> cuts = new HashMap<>();
    /** volume id -> userId|subject, and back */
    final Map<String, String> volumes = new HashMap<>();
    final Map<String, String> volumeOf = new HashMap<>();
    final Map<String, Live> lives = new HashMap<>();
    /** lesson clock-ins in the order made (PortalApi); their places answer the place searches (PlaceApi) */
    final List<Map<String, Object>> clockIns = new ArrayList<>();

    List<Topic> topics(long userId) {
        return topics.computeIfAbsent(userId, k -> new ArrayList<>());
    }
}
