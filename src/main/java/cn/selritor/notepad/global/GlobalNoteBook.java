/*
 * Holds app-wide static values: the public DCIM path, resolved once when the class loads, a
 * new-user login flag, cached PDF page and group lists that start null, and two string constants.
 */
package cn.selritor.notepad.global;

import android.os.Environment;

import cn.selritor.notepad.bean.PdfPageBean;
import cn.selritor.notepad.bean.PdfPageGroupBean;

import java.util.List;

public class GlobalNoteBook {
    public static final String STORE_DIRECTORY_DCIM_CAMERA = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    public static boolean LOGIN_NEW_USER = false;

    public static List<PdfPageBean> CACHE_PDF_INFO = null;

    public static List<PdfPageGroupBean> CACHE_PDF_GROUP = null;

    public static String NO_PAGE = "...";

    public static String DEFAULT_COVER = "addBookCover";
}
