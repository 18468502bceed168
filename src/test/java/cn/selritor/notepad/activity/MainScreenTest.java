/*
 * Signs a new user in through TestApp against the shared test backend, then checks that the main
 * screen it reaches holds both the menu layout and the main frame container.
 */
package cn.selritor.notepad.activity;

import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;

/** A signed-in user reaches the main screen with its tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void newUserReachesMainScreen() {
        MainActivity main = TestApp.signIn("13800000021", "张老师");
        assertNotNull(TestApp.find(main, R.id.layout_main_menu));
        assertNotNull(TestApp.find(main, R.id.fl_main));
    }
}
