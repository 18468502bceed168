package cn.selritor.notepad.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.selritor.notepad.application.MyApplication;

/**
 * Base of activities that take or pick pictures. mSdRootPath is the external storage root and
 * mDataRootPath the app's own cache folder, used when no external storage is mounted.
 */
public abstract class BaseTakePictureActivity extends BasePermissionActivity {
    public static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    public static String mDataRootPath = MyApplication.getInstance() == null
            ? Environment.getDataDirectory().getPath()
            : MyApplication.getInstance().getCacheDir().getPath();

    /** 显示选取/拍摄的图片 */
    public void onShowPicture(Bitmap bitmap) {
    }

    /** 选取/拍摄的图片文件路径 */
    public void onSetFileUrl(String url) {
    }
}
