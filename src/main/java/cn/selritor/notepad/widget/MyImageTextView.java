/*
 * Builds a compound view of one ImageView and one TextView from XML attributes, laid out as a
 * LinearLayout. The text direction attribute picks the orientation and the child order, and the
 * text-to-image distance becomes a margin on the side of the text that faces the image. Both
 * children are created in every case, but they are added only when attributes are given, so an
 * instance made from code alone stays empty.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;

public class MyImageTextView extends LinearLayout {
    private TextView mTextView;
    private ImageView mImageView;
    private Context mContext;

    public MyImageTextView(final Context context) {
        this(context, null);
    }

    public MyImageTextView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(VERTICAL);//这是一个垂直的LinearLayout
        // Raw pixels, so how large the padding looks depends on screen density.
        setPadding(15, 15, 15, 15);
        mTextView = new TextView(context);
        mImageView = new ImageView(context);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyImageTextView);
            // Every value is read into a local before recycle, because the TypedArray can't be
            // used after it.
            Drawable drawable = ta.getDrawable(1);
            final float imageWidth = ta.getDimension(2, 0);//图片宽度
            final float imageHeight = ta.getDimension(0, 0);//图片高度
            final String text = ta.getString(3);//文字
            // The default of 12sp is converted to pixels so it matches the pixel value
            // getDimension returns.
            final float textSize = ta.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    12, getResources().getDisplayMetrics()));//文字字号
            final ColorStateList textcolor = ta.getColorStateList(4);//文字颜色
            // The default is 10 raw pixels, not dp.
            final float distance = ta.getDimension(6, 10);// 文字与图片之间的距离
            final String textDirection = ta.getString(5);//文字的方向,只能为top、bottom、left、right
            ta.recycle();//释放内存
            LayoutParams params;
            // If either size is missing or zero, both fall back to wrap_content: a width of 40px
            // with no height gives a wrap-sized image, not one 40px wide.
            if (imageWidth == 0 || imageHeight == 0) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            } else {
                params = new LayoutParams((int) imageWidth,
                        (int) imageHeight);
            }
            mImageView.setLayoutParams(params);
            if (drawable != null) {
                mImageView.setImageDrawable(drawable);
            }
            mTextView.setText(text);
            // Uses the pixel unit because getDimension already returned pixels; the default sp
            // unit would scale the size a second time.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (textcolor != null) {
                mTextView.setTextColor(textcolor);
            }
            mTextView.setGravity(Gravity.FILL_VERTICAL);
            LayoutParams textparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Putting the constant first lets a missing direction attribute (null) fall through
            // without an exception.
            if (TextDirection.LEFT.equals(textDirection)) {
                setOrientation(HORIZONTAL);//这是一个水平的LinearLayout
                // Text comes before the image horizontally, with the gap on the text's right.
                textparams.rightMargin = (int) distance;
                mTextView.setLayoutParams(textparams);
                addView(mTextView);
                addView(mImageView);
            } else if (TextDirection.RIGHT.equals(textDirection)) {
                setOrientation(HORIZONTAL);//这是一个水平的LinearLayout
                textparams.leftMargin = (int) distance;
                mTextView.setLayoutParams(textparams);
                addView(mImageView);
                addView(mTextView);
            } else if (TextDirection.TOP.equals(textDirection)) {
                setOrientation(VERTICAL);//这是一个垂直的LinearLayout
                textparams.bottomMargin = (int) distance;
                mTextView.setLayoutParams(textparams);
                addView(mTextView);
                addView(mImageView);
            } else if (TextDirection.BOTTOM.equals(textDirection)) {
                setOrientation(VERTICAL);//这是一个垂直的LinearLayout
                textparams.topMargin = (int) distance;
                mTextView.setLayoutParams(textparams);
                addView(mImageView);
                addView(mTextView);
            } else {
                setOrientation(VERTICAL);//这是一个垂直的LinearLayout
                textparams.topMargin = (int) distance;
                mTextView.setLayoutParams(textparams);
                addView(mImageView);
                addView(mTextView);
            }

        }
    }

    /**
     * Inner, non-static class that only holds the four direction strings the attribute is compared
     * against.
     */
    public class TextDirection {
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
        public static final String TOP = "top";
        public static final String BOTTOM = "bottom";
    }


}
