/*
 * Lays a cover picture over the player area and puts a label in the bottom-start corner. The cover
 * hides when playback starts and comes back on release. The caller loads the cover from the video
 * URL and sets or hides the label; the playback hooks only change the cover's visibility.
 */
package cn.selritor.notepad.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player that shows a cover (the video's first frame) with the video's name and length until
 * playback starts.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private final ImageView mCover;
    private final TextView mDefaultText;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserted at child index 1, above the player's first child and below its later controls.
        // The label at index 2 sits just above the cover.
        addView(mCover, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDefaultText = new TextView(context);
        mDefaultText.setTextColor(Color.WHITE);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mDefaultText.setPadding(pad, pad, pad, pad);
        addView(mDefaultText, 2, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void loadCoverImage(String url, int defaultRes) {
        // frameOf(0) asks Glide to decode the frame at time zero of the video at the URL. The same
        // resource is shown while loading and when decoding fails.
        Glide.with(mCover).load(url).apply(RequestOptions.frameOf(0)).placeholder(defaultRes).error(defaultRes).into(mCover);
    }

    public void setDefaultText(String name, String time) {
        // An empty or null time leaves just the name; "Clip" with "03:12" gives "Clip  03:12",
        // joined by two spaces.
        mDefaultText.setText(TextUtils.isEmpty(time) ? name : name + "  " + time);
        mDefaultText.setVisibility(VISIBLE);
    }

    public void hideDefaultText() {
        mDefaultText.setVisibility(GONE);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        // Hidden only after the superclass has started playback.
        mCover.setVisibility(GONE);
    }

    @Override
    public void release() {
        super.release();
        // The cover is shown again after release, so a stopped player goes back to its first-frame
        // look.
        mCover.setVisibility(VISIBLE);
    }
}
