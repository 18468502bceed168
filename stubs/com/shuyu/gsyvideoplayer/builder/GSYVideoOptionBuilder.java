// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/** Collects player settings and applies them in build. */
public class GSYVideoOptionBuilder {
    private interface Step {
        void apply(StandardGSYVideoPlayer p);
    }

    private final List<Step> steps = new ArrayList<>();

    private GSYVideoOptionBuilder add(Step step) {
        steps.add(step);
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { return add(p -> p.setIsTouchWiget(b)); }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean b) { return add(p -> p.setIsTouchWigetFull(b)); }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean b) { return add(p -> p.setAutoFullWithSize(b)); }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { return add(p -> p.setShowFullAnimation(b)); }

    public GSYVideoOptionBuilder setNeedOrientationUtils(boolean b) { return add(p -> p.setNeedOrientationUtils(b)); }

    public GSYVideoOptionBuilder setEnlargeImageRes(int res) { return add(p -> p.setEnlargeImageRes(res)); }

    public GSYVideoOptionBuilder setShrinkImageRes(int res) { return add(p -> p.setShrinkImageRes(res)); }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack c) { return add(p -> p.setVideoAllCallBack(c)); }

    /**
     * Only the setters called on this builder reach the player, in call order, unlike
     * GSYVideoPlayer, whose build also applies its defaults for settings never called.
     */
    public void build(StandardGSYVideoPlayer player) {
        for (Step s : steps) s.apply(player);
    }
}
