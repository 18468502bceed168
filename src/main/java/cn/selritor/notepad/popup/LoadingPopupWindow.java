/*
 * Full-screen, non-focusable PopupWindow holding a loading layout; the second constructor uses a
 * layout with a hint text view and fills it. Callers show and dismiss it themselves and can reach
 * the inflated root through getViewRoot.
 */
package cn.selritor.notepad.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selritor.notepad.R;

public class LoadingPopupWindow extends PopupWindow {

    private final View viewRoot;

    public LoadingPopupWindow(Context mContext) {
        // Inflating with a null parent discards the layout root's own layout params; the
        // MATCH_PARENT size set below governs the window instead.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_loading, null);
        setContentView(viewRoot);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
    }

    public LoadingPopupWindow(Context mContext,String hintStr){
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.api_request_loading, null);
        setContentView(viewRoot);
        // The api_request_loading layout must contain a view with id hint, or findViewById returns
        // null and setText throws.
        TextView hintTv = viewRoot.findViewById(R.id.hint);
        hintTv.setText(hintStr);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
    }

    public View getViewRoot() {
        return viewRoot;
    }
}
