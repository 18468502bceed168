/*
 * Builds toasts with a custom layout: a frame background that can be tinted, an optional icon, and
 * text drawn with a shared typeface and size. The short-form overloads fill in the application
 * context, a black frame, white text, no icon and tinting on. They differ only in duration and in
 * whether the toast sits near the bottom or at the center. None of the methods call show(); each
 * returns the Toast for the caller to show. Static fields hold the shared styling and the most
 * recently built toast, so a new toast can cancel the previous one.
 */
package cn.selritor.notepad.widget.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;

/**
 * 使用自定义软件的Toast
 */
public class SuperToast {

    /**
     * Re-exported so callers can pass durations without importing Toast.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    /**
     * Created once when the class initialises and used as the starting value of currentTypeface.
     */
    private final static Typeface LOADED_TOAST_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    private static Typeface currentTypeface = LOADED_TOAST_TYPEFACE;
    /**
     * Interpreted as sp when applied to the text view.
     */
    private static int textSize = 14;
    /**
     * When true, a supplied icon is recoloured to the text colour.
     */
    private static boolean tintIcon = true;
    /**
     * While false, each newly built toast cancels the previous one, so rapid calls replace each
     * other rather than queue up.
     */
    private static boolean allowQueue = false;
    /**
     * Holds the last toast built while queuing is off, so the next build can cancel it.
     */
    private static Toast lastToast = null;


    /**
     * Only static methods are offered, so no instances are made.
     */
    private SuperToast() {
    }

    /**
     * Resolves the string resource through the application context before delegating, so it can be
     * called without an Activity.
     */
    public static Toast custom(int id) {
        Context context = MyApplication.getInstance();
        return custom(context,
            context.getString(id),
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_SHORT,
            false,
            true);
    }

    public static Toast custom(CharSequence text) {
        return custom(MyApplication.getInstance(),
            text,
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_SHORT,
            false,
            true);
    }

    /**
     * Same defaults as custom, but the toast is placed at the screen center.
     */
    public static Toast customCenter(int id) {
        Context context = MyApplication.getInstance();
        return customCenter(context,
            context.getString(id),
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_SHORT,
            false,
            true);
    }

    public static Toast customCenter(CharSequence text) {
        return customCenter(MyApplication.getInstance(),
            text,
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_SHORT,
            false,
            true);
    }

    /**
     * Center placement with LENGTH_LONG.
     */
    public static Toast customCenterLong(int id) {
        Context context = MyApplication.getInstance();
        return customCenter(context,
            context.getString(id),
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_LONG,
            false,
            true);
    }

    public static Toast customCenterLong(CharSequence text) {
        return customCenter(MyApplication.getInstance(),
            text,
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_LONG,
            false,
            true);
    }

    /**
     * Bottom placement with LENGTH_LONG.
     */
    public static Toast customDurationLong(CharSequence text) {
        return custom(MyApplication.getInstance(),
            text,
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_LONG,
            false,
            true);
    }

    public static Toast customDurationLong(int id) {
        Context context = MyApplication.getInstance();
        return custom(context,
            context.getString(id),
            null,
            Color.BLACK,
            Color.WHITE,
            Toast.LENGTH_LONG,
            false,
            true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ////自定义底部吐司              ////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 自定义Toast
     *
     * @param context   上下文
     * @param text      内容
     * @param icon      图标
     * @param color     背景色
     * @param textColor 文字颜色
     * @param duration  显示时长
     * @param withIcon  是否显示自定义图标
     * @param tinted    背景图是否使用color设置的色值
     * @return Toast
     */
    public static Toast custom(Context context, CharSequence text, Drawable icon, int color, int textColor,
                                int duration, boolean withIcon, boolean tinted) {
        // The empty text is a placeholder; the real text goes into the inflated layout, which
        // replaces the default view below.
        Toast superToast = Toast.makeText(context, "", duration);
        // Anchored to the bottom and raised by the sw_60dp dimension, which getDimension returns
        // in pixels and the cast truncates.
        superToast.setGravity(Gravity.BOTTOM, 0, (int) context.getResources().getDimension(R.dimen.sw_60dp));

        // Inflated with no parent because a toast view has no container to attach to.
        @SuppressLint("InflateParams") View toastLayout = ((LayoutInflater) context.getSystemService
            (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_toast, null);

        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);

        Drawable drawable;
        // Both branches load the same frame; only the tinted branch recolours it.
        if (tinted) {
            drawable = AppCompatResources.getDrawable(context, R.mipmap.toast_frame);
            // SRC_IN keeps the frame's shape and alpha but paints it in the given colour, so
            // Color.BLACK yields a solid black frame.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            drawable = AppCompatResources.getDrawable(context, R.mipmap.toast_frame);
        }
        toastLayout.setBackground(drawable);

        if (withIcon) {
            // Asking for an icon without supplying one fails at once with an exception instead of
            // building the toast.
            if (icon == null)
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");

            if (tintIcon)
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);

            toastIcon.setBackground(icon);
        } else {
            // GONE rather than invisible, so the icon takes no space and the text sits alone in
            // the frame.
            toastIcon.setVisibility(View.GONE);
        }

        toastTextView.setText(text);
        toastTextView.setTextColor(textColor);
        toastTextView.setTypeface(currentTypeface);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        superToast.setView(toastLayout);

        // Cancelling at build time means a toast that is built but never shown still cancels the
        // one on screen.
        if (!allowQueue) {
            if (lastToast != null) lastToast.cancel();
            lastToast = superToast;
        }

        return superToast;
    }
    ///////////////////////////////////////////////////////////////////////////
    // ////自定义中间吐司              ////
    ///////////////////////////////////////////////////////////////////////////


    public static Toast customCenter(Context context, CharSequence text, Drawable icon, int color, int textColor,
                                      int duration, boolean withIcon, boolean tinted) {
        Toast superToast = Toast.makeText(context, "", duration);
        // This is the only difference from custom: the toast is centered with no offset.
        superToast.setGravity(Gravity.CENTER, 0, 0);

        @SuppressLint("InflateParams") View toastLayout = ((LayoutInflater) context.getSystemService
            (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_toast, null);

        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);

        Drawable drawable;
        if (tinted) {
            drawable = AppCompatResources.getDrawable(context, R.mipmap.toast_frame);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            drawable = AppCompatResources.getDrawable(context, R.mipmap.toast_frame);
        }
        toastLayout.setBackground(drawable);

        if (withIcon) {
            if (icon == null)
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");

            if (tintIcon)
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);

            toastIcon.setBackground(icon);
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        toastTextView.setText(text);
        toastTextView.setTextColor(textColor);
        toastTextView.setTypeface(currentTypeface);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        superToast.setView(toastLayout);

        if (!allowQueue) {
            if (lastToast != null) lastToast.cancel();
            lastToast = superToast;
        }

        return superToast;
    }


}
