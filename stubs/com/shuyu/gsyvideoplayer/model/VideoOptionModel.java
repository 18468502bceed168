// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.model;

/** A player option: category, name and value. */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
