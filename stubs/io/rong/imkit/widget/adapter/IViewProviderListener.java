// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    int CLICK = 0;
    int LONG_CLICK = 1;

    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
