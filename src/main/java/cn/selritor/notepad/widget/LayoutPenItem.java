/*
 * Builds one row of a pen list inside a PenActivity, showing the pen's name and id and a button
 * that switches between connecting and disconnecting. The constructor inflates the row, caches two
 * colors and two labels, wires the click handlers, and then applies the bean's connection state
 * through setConnectSuccess or setDisConnectSuccess. The isConnect flag is changed only by those
 * two methods. It decides whether a tap on the button asks the activity to connect by name and id
 * or to disconnect this row.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.bean.PenBean;
import cn.selritor.notepad.databinding.LayoutPaintItemBinding;

/**
 * 笔item
 */
public class LayoutPenItem extends ConstraintLayout {
    private final PenActivity mActivity;
    private final LayoutPaintItemBinding mBinding;
    /**
     * Mirrors what the connect button currently shows. True means the button reads as disconnect,
     * in red, and the edit button is visible.
     */
    private boolean isConnect = false;
    private String name;
    private String id;
    private final int colorRed,colorBlue;
    private final String disConnect,connect;

    public LayoutPenItem(Context context, PenBean bean) {
        super(context);
        mBinding = LayoutPaintItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The cast requires the hosting context to be a PenActivity; any other context throws
        // ClassCastException here.
        mActivity = (PenActivity) context;
        colorRed = ContextCompat.getColor(context,R.color.color_ff6666);
        colorBlue = ContextCompat.getColor(context,R.color.color_668cff);
        disConnect = context.getString(R.string.dis_connect);
        connect = context.getString(R.string.connect);
        // The connect handler reads the name and id fields when it is clicked, so later
        // setPaintName or setPaintId calls take effect. The edit handler instead keeps the
        // original bean.
        setListener(bean);
        setPaintId(bean.getId());
        setPaintName(bean.getName());
        if (bean.isConnect()) {
            setConnectSuccess();
        } else {
            setDisConnectSuccess();
        }
    }

    private void setListener(PenBean bean) {
        mBinding.tvPaintEdit.setOnClickListener(v -> {
            if (mActivity != null) {
                mActivity.onClickEdit(mBinding.tvPaintName, bean);
            }
        });
        mBinding.tvPaintConnect.setOnClickListener(v -> {
            if (mActivity != null) {
                // A connected row hands itself to the activity so the activity can later call
                // setDisConnectSuccess on it. An unconnected row passes only its current name and
                // id.
                if (isConnect) {
                    mActivity.onClickDisConnect(LayoutPenItem.this);
                } else {
                    mActivity.onClickConnect(name,id);
                }
            }
        });
    }

    public void setPaintName(String name) {
        this.name = name;
        mBinding.tvPaintName.setText(name);
    }

    public void setPaintId(String id) {
        this.id = id;
        mBinding.tvPaintId.setText(id);
    }

    public String getPenId() {
        return id;
    }

    /**
     * Only updates the UI and flag after the activity reports success. It starts no connection
     * itself.
     */
    public void setConnectSuccess() {
        this.isConnect = true;
        mBinding.tvPaintEdit.setVisibility(VISIBLE);
        mBinding.tvPaintConnect.setTextColor(colorRed);
        mBinding.tvPaintConnect.setText(disConnect);
    }

    /**
     * Hides edit with GONE, so the edit button takes no space while disconnected.
     */
    public void setDisConnectSuccess() {
        this.isConnect = false;
        mBinding.tvPaintEdit.setVisibility(GONE);
        mBinding.tvPaintConnect.setTextColor(colorBlue);
        mBinding.tvPaintConnect.setText(connect);
    }
}
