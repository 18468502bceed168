/*
 * Hosts a WebView in a fragment, sets it up once in initData, and handles three kinds of WebView
 * requests: file pickers, full-screen views and page titles. For a file chooser request, the
 * page's callback is stored in a field, then the fragment either asks for storage permission or
 * opens the system picker. The permission result and the picker result each deliver a value to
 * that stored callback and clear it. Full-screen content is added as a separate window on the
 * activity's WindowManager. It is removed either by the WebView's hide request or by goBack, which
 * share the fullScreenView and customViewCallback fields.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.FullWebActivity;
import cn.selritor.notepad.activity.WebActivity;
import cn.selritor.notepad.databinding.LayoutWebBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

public class WebFragment extends BaseFragment<IBasePresenter, LayoutWebBinding> {
    /**
     * The page's pending file-chooser callback. It is set in onShowFileChooser, then answered and
     * cleared in onActivityResult, or in onRequestPermissionsResult when permission is denied.
     */
    private ValueCallback<Uri[]> callback;
    /**
     * The view currently added to the window for full-screen content; non-null while full-screen
     * mode is active.
     */
    private View fullScreenView;
    /**
     * Lets the page know full-screen has ended. Only goBack invokes it; onHideCustomView just
     * drops it, because there the WebView started the hide.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    public void loadUrl(String url) {
        mBinding.webView.loadUrl(url);
    }

    /**
     * Back handling runs in priority order: leave full-screen first, then step back through
     * WebView history, and finish the activity only when neither applies. For example, in
     * full-screen with history A, B, C: the first press exits full-screen, the next two reach B
     * and then A, and the fourth finishes.
     */
    public void goBack() {
        if (fullScreenView != null && requireActivity() instanceof FullWebActivity) {
            FullWebActivity activity = (FullWebActivity) requireActivity();
            // Undoes the landscape lock set in onShowCustomView.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            activity.getWindowManager().removeViewImmediate(fullScreenView);
            fullScreenView = null;
            mBinding.webView.setVisibility(View.VISIBLE);
            if (customViewCallback != null) {
                // Tells the WebView the page should leave its full-screen state; the field is
                // nulled so the callback is not reused.
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        } else if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else
            requireActivity().finish();
    }


    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created; this fragment drives the WebView directly.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Third-party cookies are a per-WebView setting, so this affects only this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webView, true);
        WebSettings settings = mBinding.webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDatabaseEnabled(true);
        // Compatibility mode lets some insecure subresources load on HTTPS pages instead of all of
        // them being blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Resources are fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);

        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before the permission check, because the answer may come later from
                // onRequestPermissionsResult or onActivityResult.
                callback = filePathCallback;
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11111);
                } else
                    openFile();
                // Returning true tells the WebView the fragment will answer the callback itself.
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Full-screen is handled only inside FullWebActivity; in other activities the view
                // is not added and the WebView stays visible.
                if (requireActivity() instanceof FullWebActivity) {
                    fullScreenView = view;
                    customViewCallback = callback;
                    FullWebActivity activity = (FullWebActivity) requireActivity();
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    WindowManager windowManager = activity.getWindowManager();
                    // IMMERSIVE_STICKY exists only from KitKat on, so older versions get the same
                    // flags without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    } else {
                        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                    }
                    mBinding.webView.setVisibility(View.GONE);
                    // Added as its own application window over the activity, with the WebView
                    // hidden underneath; it must later be removed with removeViewImmediate.
                    windowManager.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // The WebView started this hide, so the stored callback is only forgotten, not
                // invoked.
                customViewCallback = null;
                if (requireActivity() instanceof FullWebActivity && fullScreenView != null) {
                    FullWebActivity activity = (FullWebActivity) requireActivity();
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    activity.getWindowManager().removeViewImmediate(fullScreenView);
                    fullScreenView = null;
                    mBinding.webView.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Only a WebActivity gets the page title, and only when no custom title was
                    // set. requireActivity throws if the fragment is detached when a late page
                    // finishes, which the catch absorbs.
                    if (requireActivity() instanceof WebActivity) {
                        WebActivity activity = (WebActivity) requireActivity();
                        if (TextUtils.isEmpty(activity.getCustomTitle())) {
                            activity.updateTitle(view.getTitle());
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result means the request was interrupted; the stored callback is left as it is.
        if (grantResults.length == 0) {
            return;
        }
        if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Answering null tells the page no file was chosen.
            callback.onReceiveValue(null);
            callback = null;
            // After a denial, this is true if the system would still show the prompt again, and
            // false once the user has blocked it; the dialog text differs accordingly.
            boolean needShowWarning = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            new AlertDialog.Builder(requireActivity()).setMessage(needShowWarning ? R.string.need_this_permission_and_to_user : R.string.request_permission_failure)
                    .setNegativeButton(R.string.ignore, null)
                    .setPositiveButton(R.string.permission_setting, (di, i) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).setCancelable(false)
                    .show();
        } else {
            openFile();
        }
    }

    private void openFile() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "File Browser"), 22222);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled. A picker closed without choosing gives null
        // data, so the page gets null.
        if (requestCode == 22222) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    callback.onReceiveValue(new Uri[]{uri});
                } else
                    callback.onReceiveValue(null);
            } else
                callback.onReceiveValue(null);
            // Cleared so a later chooser request starts with a fresh callback.
            callback = null;
        }

    }

    @Override
    public void onDestroy() {
        // Teardown runs in order: stop loading and scripts, drop history and child views, destroy,
        // then detach from the parent. Any exception is ignored so super.onDestroy still runs.
        try {
            mBinding.webView.stopLoading();
            mBinding.webView.getSettings().setJavaScriptEnabled(false);
            mBinding.webView.clearHistory();
            mBinding.webView.removeAllViews();
            mBinding.webView.destroy();
            ViewGroup parent = (ViewGroup) mBinding.webView.getParent();
            parent.removeView(mBinding.webView);
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }
}
