/*
 * Reply colour picker with six swatches plus a finish button and a microphone entry. All eight
 * registered views go through onClick, which forwards a colour int, a finish event or a mic event
 * to the single ClickListener. setCurrentColorSelect restores a highlight from an int without
 * calling the listener, and setMicGone shows or hides the mic entry. Black is reported here as a
 * different int from LayoutColorMenu's black, and that menu's black value is not one of this
 * menu's cases.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.LayoutColorMenuReplyBinding;

public class LayoutColorMenuReply extends ConstraintLayout implements View.OnClickListener {

    private final LayoutColorMenuReplyBinding mBinding;
    private ClickListener mListener;

    /**
     * Like LayoutColorMenu, it has only the two-argument constructor, and it attaches the
     * listeners right after inflation.
     */
    public LayoutColorMenuReply(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutColorMenuReplyBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    private void setListener() {
        mBinding.llColorMenuRed.setOnClickListener(this);
        mBinding.llColorMenuYellow.setOnClickListener(this);
        mBinding.llColorMenuGreen.setOnClickListener(this);
        mBinding.llColorMenuBlue.setOnClickListener(this);
        mBinding.llColorMenuBlueSea.setOnClickListener(this);
        mBinding.llColorMenuBlack.setOnClickListener(this);
        mBinding.tvColorMenuReplayFinish.setOnClickListener(this);
        mBinding.llColorMenuMic.setOnClickListener(this);
    }

    /**
     * Passing true shows the mic entry, whatever the method name suggests; false sets it to GONE
     * so it takes no space.
     */
    public void setMicGone(boolean showMic) {
        mBinding.llColorMenuMic.setVisibility(showMic ? VISIBLE : GONE);
    }

    /**
     * Clears all swatches first, then highlights at most one; any int not listed leaves all six
     * cleared.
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
            // this menu has no purple entry, so purple is shown on black
            case -10864385:
            case -16777216:
                mBinding.ivColorMenuBlack.setBackgroundResource(R.drawable.bg_color_menu);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps on any entry, including finish and mic, are ignored.
        if (mListener == null) return;
        // This runs before the switch, so tapping finish or mic also clears the current swatch
        // highlight without selecting a new one.
        setBgNull();
        // Unlike LayoutColorMenu, each colour case calls the listener itself, so finish, mic and
        // unmatched ids report no colour.
        switch (view.getId()) {
            case R.id.ll_color_menu_yellow:
                mBinding.ivColorMenuYellow.setBackgroundResource(R.drawable.bg_color_menu);
                mListener.onClickColor(-20991);
                break;
            case R.id.ll_color_menu_green:
                mBinding.ivColorMenuGreen.setBackgroundResource(R.drawable.bg_color_menu);
                mListener.onClickColor(-9318901);
                break;
            case R.id.ll_color_menu_blue:
                mBinding.ivColorMenuBlue.setBackgroundResource(R.drawable.bg_color_menu);
                mListener.onClickColor(-13909505);
                break;
            case R.id.ll_color_menu_blue_sea:
                mBinding.ivColorMenuBlueSea.setBackgroundResource(R.drawable.bg_color_menu);
                mListener.onClickColor(-14652417);
                break;
            case R.id.ll_color_menu_black:
                mBinding.ivColorMenuBlack.setBackgroundResource(R.drawable.bg_color_menu);
                mListener.onClickColor(-16777216);
                break;
            // Finish and mic carry no value; the listener decides what they do.
            case R.id.tv_color_menu_replay_finish:
                mListener.onClickFinish();
                break;
            case R.id.ll_color_menu_mic:
                mListener.onClickMic();
                break;
            case R.id.ll_color_menu_red:
                mBinding.ivColorMenuRed.setBackgroundResource(R.drawable.bg_color_menu);
                mListener.onClickColor(-45982);
                break;
            default:
                break;
        }
    }

    /**
     * Covers the six swatches in this layout; resource id 0 removes the highlight background.
     */
    private void setBgNull() {
        mBinding.ivColorMenuRed.setBackgroundResource(0);
        mBinding.ivColorMenuYellow.setBackgroundResource(0);
        mBinding.ivColorMenuGreen.setBackgroundResource(0);
        mBinding.ivColorMenuBlue.setBackgroundResource(0);
        mBinding.ivColorMenuBlueSea.setBackgroundResource(0);
        mBinding.ivColorMenuBlack.setBackgroundResource(0);
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Implementers must handle all three events, and colour ints come only from the six swatch
     * cases.
     */
    public interface ClickListener {
        void onClickColor(int color);

        void onClickFinish();

        void onClickMic();
    }
}
