/*
 * Seven-swatch colour picker that reports colours as int values and marks the current swatch with
 * a highlight background. The seven swatch containers share this view as their click listener.
 * onClick clears all highlights, highlights the tapped swatch and passes its int to the
 * ClickListener. setCurrentColorSelect applies the same highlight from a given int without
 * notifying anyone. Every value onClick reports is one of its cases, so a reported colour can be
 * passed back in to restore the selection.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.LayoutColorMenuBinding;

public class LayoutColorMenu extends ConstraintLayout implements View.OnClickListener {

    private final LayoutColorMenuBinding mBinding;
    private ClickListener mListener;

    /**
     * Only the two-argument constructor exists, so code that creates this menu must pass an
     * AttributeSet.
     */
    public LayoutColorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutColorMenuBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    private void setListener() {
        mBinding.llColorMenuRed.setOnClickListener(this);
        mBinding.llColorMenuYellow.setOnClickListener(this);
        mBinding.llColorMenuGreen.setOnClickListener(this);
        mBinding.llColorMenuBlue.setOnClickListener(this);
        mBinding.llColorMenuBlueSea.setOnClickListener(this);
        mBinding.llColorMenuPurple.setOnClickListener(this);
        mBinding.llColorMenuBlack.setOnClickListener(this);
    }

    /**
     * Clears all swatches first so that at most one is highlighted; an int outside the listed
     * cases leaves every swatch cleared, and two different values both select black.
     */
    public void setCurrentColorSelect(int color) {
        setBgNull();
        switch (color) {
            case -20991:
                mBinding.ivColorMenuYellow.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case -45982:
                mBinding.ivColorMenuRed.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case -9318901:
                mBinding.ivColorMenuGreen.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case -13909505:
                mBinding.ivColorMenuBlue.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case -14652417:
                mBinding.ivColorMenuBlueSea.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case -10864385:
                mBinding.ivColorMenuPurple.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case -15658735:
            case -16777216:
                mBinding.ivColorMenuBlack.setBackgroundResource(R.drawable.bg_color_menu);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is ignored entirely, including the highlight change.
        if (mListener == null) return;
        setBgNull();
        // black and unknown views report the default dark line color
        int color = -15658735;
        // Each case highlights the matching swatch image rather than the tapped container; black
        // keeps the default int set above.
        switch (view.getId()) {
            case R.id.ll_color_menu_yellow:
                color = -20991;
                mBinding.ivColorMenuYellow.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_green:
                color = -9318901;
                mBinding.ivColorMenuGreen.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_blue:
                color = -13909505;
                mBinding.ivColorMenuBlue.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_blue_sea:
                color = -14652417;
                mBinding.ivColorMenuBlueSea.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_purple:
                color = -10864385;
                mBinding.ivColorMenuPurple.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_black:
                mBinding.ivColorMenuBlack.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_red:
                color = -45982;
                mBinding.ivColorMenuRed.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            default:
                break;
        }
        // Called once per tap, after the highlight is updated, so the new selection is already
        // drawn when the listener runs.
        mListener.onClickColor(color);
    }

    /**
     * Resource id 0 removes the background, which is how a swatch loses its highlight.
     */
    private void setBgNull() {
        mBinding.ivColorMenuRed.setBackgroundResource(0);
        mBinding.ivColorMenuYellow.setBackgroundResource(0);
        mBinding.ivColorMenuGreen.setBackgroundResource(0);
        mBinding.ivColorMenuBlue.setBackgroundResource(0);
        mBinding.ivColorMenuBlueSea.setBackgroundResource(0);
        mBinding.ivColorMenuPurple.setBackgroundResource(0);
        mBinding.ivColorMenuBlack.setBackgroundResource(0);
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the selected colour int on each swatch tap.
     */
    public interface ClickListener {
        void onClickColor(int color);
    }
}
