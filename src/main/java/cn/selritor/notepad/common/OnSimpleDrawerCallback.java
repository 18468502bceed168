package cn.selritor.notepad.common;

import androidx.drawerlayout.widget.DrawerLayout;

/** DrawerListener with empty bodies, so callers override only what they need. */
public class OnSimpleDrawerCallback extends DrawerLayout.SimpleDrawerListener {
}
