/*
 * Draws the bottom toolbar of the note editor and turns taps into calls on a single ClickListener.
 * Pen, eraser and page act as mutually exclusive toggles whose state lives in the image views'
 * selected flag. Publish, share and more fire their callback and then clear all three toggles.
 * Whenever the toggles change, onShowEraserView is told whether the eraser panel should be open,
 * and it gets true only when a tap has just selected the eraser. The public helpers let outside
 * code read or force these states, and a separate mark button keeps its own selection.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.databinding.LayoutDrawBottomMenuBinding;

/**
 * 笔记自定义菜单布局
 */
public class LayoutDrawBottomMenu extends ConstraintLayout implements View.OnClickListener {
    private final LayoutDrawBottomMenuBinding mBinding;

    private ClickListener mListener;

    public LayoutDrawBottomMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutDrawBottomMenuBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.ivDrawBottomMenuPen.setOnClickListener(this);
        mBinding.ivDrawBottomMenuEraser.setOnClickListener(this);
        mBinding.ivDrawBottomMenuPage.setOnClickListener(this);
        mBinding.ivDrawBottomMenuPublish.setOnClickListener(this);
        mBinding.ivDrawBottomMenuShared.setOnClickListener(this);
        mBinding.ivDrawBottomMenuMore.setOnClickListener(this);
        mBinding.ivDrawMark.setOnClickListener(this);
        // Returning true consumes the long press, so releasing it delivers no onClick.
        mBinding.ivDrawMark.setOnLongClickListener(v -> {
            if (null != mListener) {
                mListener.onLongClickMark();
            }
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        // Until setClickListener is called every tap is ignored, the toggles included, so no icon
        // changes its selection.
        if (null == mListener) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_draw_bottom_menu_pen: {
                // The callback runs before the pen toggles, so a listener reading the menu state
                // here still sees the old selection.
                mListener.onClickPen();
                mBinding.ivDrawBottomMenuPen.setSelected(!mBinding.ivDrawBottomMenuPen.isSelected());
                mBinding.ivDrawBottomMenuEraser.setSelected(false);
                mBinding.ivDrawBottomMenuPage.setSelected(false);
                mListener.onShowEraserView(false);
                break;
            }
            case R.id.iv_draw_bottom_menu_eraser: {
                mListener.onClickEraser();
                mBinding.ivDrawBottomMenuEraser.setSelected(!mBinding.ivDrawBottomMenuEraser.isSelected());
                mBinding.ivDrawBottomMenuPen.setSelected(false);
                mBinding.ivDrawBottomMenuPage.setSelected(false);
                // Example: with the eraser off, a tap turns it on, turns pen and page off, and
                // shows the panel. A second tap turns it off, and this line hides the panel again.
                mListener.onShowEraserView(mBinding.ivDrawBottomMenuEraser.isSelected());
                break;
            }
            case R.id.iv_draw_bottom_menu_page: {
                isSelectMenuPage(!mBinding.ivDrawBottomMenuPage.isSelected());
                break;
            }
            case R.id.iv_draw_bottom_menu_publish: {
                mListener.onClickPublish();
                unSelect();
                break;
            }
            case R.id.iv_draw_bottom_menu_shared: {
                mListener.onClickShared();
                unSelect();
                break;
            }
            case R.id.iv_draw_bottom_menu_more: {
                mListener.onClickMore();
                unSelect();
                break;
            }
            // The mark button is outside the toggle group; its selection changes only through
            // syncMarkStatus.
            case R.id.iv_draw_mark: {
                mListener.onClickMark();
                break;
            }
        }
    }

    public void syncPenStatus() {
        // Mirrors the application's device-connected flag onto the separate ivDrawPen icon, not
        // onto the pen menu toggle.
        mBinding.ivDrawPen.setSelected(MyApplication.getInstance().isDeviceConnected());
    }

    public void syncMarkStatus(boolean selected) {
        mBinding.ivDrawMark.setSelected(selected);
    }

    /**
     * Expects a listener to be set, since mListener is used here without a check. onClickPage
     * fires on every call, whatever the selected argument is.
     */
    public void isSelectMenuPage(boolean selected) {
        mListener.onClickPage();
        mBinding.ivDrawBottomMenuPage.setSelected(selected);
        mBinding.ivDrawBottomMenuPen.setSelected(false);
        mBinding.ivDrawBottomMenuEraser.setSelected(false);
        mListener.onShowEraserView(false);
    }

    /**
     * Marks only the page toggle, with no callbacks and without clearing pen or eraser.
     */
    public void selectPageMenu() {
        mBinding.ivDrawBottomMenuPage.setSelected(true);
    }

    public boolean isSelectEraseMenu() {
        return mBinding.ivDrawBottomMenuEraser.isSelected();
    }

    /**
     * Unlike unSelect, this never calls onShowEraserView, so closing an open eraser panel is left
     * to the caller.
     */
    public void unSelectEraseMenu(){
        mBinding.ivDrawBottomMenuEraser.setSelected(false);
    }

    public void unSelect() {
        mBinding.ivDrawBottomMenuPen.setSelected(false);
        mBinding.ivDrawBottomMenuEraser.setSelected(false);
        mBinding.ivDrawBottomMenuPage.setSelected(false);
        mListener.onShowEraserView(false);
    }

    public void hideEraser() {
        if (null != mListener) {
            mListener.onShowEraserView(false);
        }
    }

    /**
     * A disabled view no longer delivers clicks to onClick, and the fixed grey tint gives the icon
     * the same look whatever its state.
     */
    public void disableEraser() {
        mBinding.ivDrawBottomMenuEraser.setEnabled(false);
        mBinding.ivDrawBottomMenuEraser.setImageTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
    }

    public interface ClickListener {
        void onClickPen();

        void onClickEraser();

        void onClickPage();

        void onClickPublish();

        void onClickShared();

        void onClickMore();

        void onShowEraserView(boolean isShow);

        void onClickMark();

        void onLongClickMark();
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }
}
