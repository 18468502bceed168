package cn.selritor.notepad.assist;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestBackend.await;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.fragment.AssistDocSkewPreviewFragment;
import cn.selritor.notepad.fragment.AssistSearchCutFragment;
import cn.selritor.notepad.fragment.AssistSearchNoneFragment;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.web.PortalTest;

/** Job 37: a photographed question is straightened, cut into areas by the paper-cut stand-in and searched: no bank, no match. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void photoIsCutAndSearchedWithoutMatch() {
        MainActivity main = PortalTest.signIn("13800000751", "搜题老师");
        Bitmap page = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Canvas(page).drawColor(Color.WHITE);
        new Canvas(page).drawRect(60, 80, 340, 120, new Paint());
        // As the camera or gallery hands the picture on.
        BitmapUtil.mBitmapDocSkew = page;
        main.pushFragment(AssistDocSkewPreviewFragment.getInstance(), 0, true);
        click(main, R.id.done);
        await(() -> shown(main, AssistSearchCutFragment.class));

        View areas = find(main, R.id.img);
        // The stack's plain generated container gives the picture no size of its own here: lay it out as a screen would.
        areas.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        areas.layout(0, 0, 400, 300);
        float x = areas.getWidth() / 2f, y = areas.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> shown(main, AssistSearchNoneFragment.class));
    }

    /** Whether a screen of this type is open in the main activity's fragment stacks. */
    static boolean shown(MainActivity main, Class<?> type) {
        return open(main.getSupportFragmentManager(), type);
    }

    private static boolean open(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() || f.isAdded() && open(f.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }
}
