package cn.selritor.notepad.book;

import cn.selritor.notepad.room.DrawDot;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Page key to its dots. get never returns null: a missing key gets a new empty list, so callers
 * can add to or clear the returned list directly. Lists are safe to read on one thread while
 * another appends.
 */
public class CopyOnWriteArrayListMultiMap {
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<DrawDot>> map = new ConcurrentHashMap<>();

    public List<DrawDot> get(String key) {
        return map.computeIfAbsent(key == null ? "" : key, k -> new CopyOnWriteArrayList<>());
    }

    public void put(String key, DrawDot dot) {
        get(key).add(dot);
    }

    public void putAll(String key, List<DrawDot> dots) {
        if (dots != null) get(key).addAll(dots);
    }

    public void clear() {
        map.clear();
    }
}
