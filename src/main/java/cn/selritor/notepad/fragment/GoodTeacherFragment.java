/*
 * Shows a web portal page inside a fragment, first choosing between the system WebView and the
 * QbSdk X5 engine. initData checks the installed system WebView's version. When that WebView is
 * missing or too old, it prepares the X5 core, downloading it if needed, and only then posts init
 * to the main thread. init sets up the WebSettings, exposes the JsBridgeApi object, wires the file
 * chooser and page callbacks, and loads GlobalUrl.PORTAL_URL. The page's pending file chooser
 * callback is shared by onShowFileChooser, the permission result and onActivityResult; other
 * activity results go to the bridge.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.databinding.FragmentGoodTeacherBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.FileUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.web.GoodTeacherJsBridgeApi;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodTeacherFragment extends BaseFragment<IBasePresenter, FragmentGoodTeacherBinding> {

    /**
     * The page's file chooser callback, stored in onShowFileChooser. The pick-result and
     * permission-denied paths answer it with a one-element Uri array or null, then set it to null.
     */
    private ValueCallback<Uri[]> callback;
    /**
     * Created only in init, so it stays null until the page is set up; onActivityResult checks for
     * null before forwarding results to it.
     */
    private GoodTeacherJsBridgeApi jsBridgeApi;

    /**
     * Factory that attaches an empty arguments Bundle; the fragment reads no arguments.
     */
    public static GoodTeacherFragment getInstance() {
        Bundle bundle = new Bundle();
        GoodTeacherFragment instance = new GoodTeacherFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        PackageInfo webViewPackage = null;
        // Above API 26 the active WebView provider can be queried directly. Older versions look up
        // a fixed package name instead, and any lookup exception leaves null, which is then
        // treated like an outdated WebView.
        if (Build.VERSION.SDK_INT > 26) {
            webViewPackage = WebView.getCurrentWebViewPackage();
        } else {
            try {
                webViewPackage = requireContext().getPackageManager().getPackageInfo(
                        Build.VERSION.SDK_INT < 19 ? "com.android.webview" : "com.google.android.webview", 0);
            } catch (Exception ignored) {
            }
        }
        // A missing package, or a version code at or below 438900000, takes the X5 path; a newer
        // system WebView goes straight to init.
        if (webViewPackage == null || webViewPackage.versionCode <= 438900000) {
            // If the X5 core can already be loaded, no environment setup or download is needed.
            if (QbSdk.canLoadX5(MyApplication.getInstance())) {
                new Handler(Looper.getMainLooper()).post(this::init);
            } else {
                // These settings are applied through initTbsSettings before initX5Environment is
                // called below.
                Map<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(map);
                //非wifi情况下，主动下载x5内核
                QbSdk.setDownloadWithoutWifi(true);
                //禁止自动创建x5 WebView
                QbSdk.disableAutoCreateX5Webview();
                // The listener only logs download and install progress; it does not start the
                // page.
                QbSdk.setTbsListener(new TbsListener() {
                    @Override
                    public void onDownloadFinish(int code) {
                        HLog.e("onDownloadFinish -->" + code);
                    }

                    @Override
                    public void onInstallFinish(int code) {
                        HLog.e("onInstallFinish -->" + code);
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                        HLog.e("onDownloadProgress --> x5 core " + progress);
                    }
                });
                // Both callbacks may fire; the page is set up once.
                final boolean[] started = {false};
                // Both onViewInitFinished(true) and onCoreInitFinished post this runnable. Because
                // both posts run on the main thread, the flag needs no locking. For example, if
                // the core callback's post runs first, init runs and sets the flag, and the later
                // view post returns at once. The one-element array lets the lambda change the
                // flag.
                Runnable initOnce = () -> {
                    if (started[0]) return;
                    started[0] = true;
                    init();
                };
                QbSdk.initX5Environment(MyApplication.getInstance(), new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean success) {
                        // Neither failure branch sets up the page. If the core has become
                        // loadable, a restart banner is shown so the next launch can use it.
                        // Otherwise the cache is cleared, the SDK is reset and a fresh core
                        // download starts.
                        if (!success) {
                            if (QbSdk.canLoadX5(MyApplication.getInstance())) {
                                mBinding.coreUpdate.setVisibility(View.VISIBLE);
                                mBinding.restart.setOnClickListener((v) -> {
                                    Utils.restartApp();
                                });
                            } else {
                                QbSdk.clearAllWebViewCache(MyApplication.getInstance(), true);
                                QbSdk.reset(MyApplication.getInstance());
                                TbsDownloader.startDownload(requireContext());
                            }
                        } else {
                            new Handler(Looper.getMainLooper()).post(initOnce);
                        }
                    }

                    @Override
                    public void onCoreInitFinished() {
                        new Handler(Looper.getMainLooper()).post(initOnce);
                    }
                });
            }
        } else {
            new Handler(Looper.getMainLooper()).post(this::init);
        }
    }

    private void init() {
        // Lets pages in this WebView set and send third-party cookies, for example for sign-in
        // flows that span domains.
        com.tencent.smtt.sdk.CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webView, true);
        WebSettings webSettings = mBinding.webView.getSettings();
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        //设置如果网页中有video标签自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDatabaseEnabled(true);

        //允许https页面加载http资源
        webSettings.setMixedContentMode(0);
        webSettings.setBlockNetworkImage(false);

        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        //设置使用任何WEB_API，包括使用Javascript window.open()打开的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持内容重新布局,即单列模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置是否允许WebView使用缓存
        webSettings.setAppCacheEnabled(true);
        //当开发者调用javascript的localStorage和sessionStorage时允许设置启用或禁用DOM Storage API
        webSettings.setDomStorageEnabled(true);

        //设置允许javascript运行定位操作
        webSettings.setGeolocationEnabled(true);

        //设置使用缓存的最大容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webSettings.setAllowFileAccessFromFileURLs(true);

        //设置插件的状态
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(true);

        //jsBridge
        jsBridgeApi = new GoodTeacherJsBridgeApi(mBinding.webView, requireActivity());
        mBinding.webView.addJavascriptInterface(jsBridgeApi, "JsBridgeApi");

        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]>
                    filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is saved before any permission prompt so that
                // onRequestPermissionsResult or onActivityResult can answer it later. Returning
                // true tells the engine that the app will deliver the result itself.
                callback = filePathCallback;
                //获取文件管理器权限
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Calling the fragment's own requestPermissions sends the answer to this
                    // fragment's onRequestPermissionsResult, which does not check the 11111 code.
                    requestPermissions(new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE},
                            11111);
                } else {
                    openFile();
                }
                return true;
            }
        });

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                mBinding.tvTitleWithIcon.setText(webView.getTitle());
                // The back arrow is shown only while the WebView has history to go back to.
                if (webView.canGoBack()) mBinding.ivLayoutTitleWithIconBack.setVisibility(View.VISIBLE);
                else mBinding.ivLayoutTitleWithIconBack.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // The load is cancelled on any certificate error, so a page with a bad certificate
                // does not display.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }
        });

        mBinding.webView.loadUrl(GlobalUrl.PORTAL_URL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result, as when the request is interrupted, returns early and leaves the
        // callback pending.
        if (grantResults.length == 0) return;
        // On denial the page's file input gets null, so it is released without a file. The
        // rationale flag chooses the message: true means the user can still be asked again, and
        // false after a denial usually means "don't ask again" was chosen.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            callback.onReceiveValue(null);
            callback = null;
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            new AlertDialog.Builder(requireActivity())
                    .setMessage(b ? R.string.need_this_permission_and_to_user : R.string.request_permission_failure)
                    .setNegativeButton(R.string.ignore, null)
                    .setPositiveButton(R.string.permission_setting, (di, i) -> {
                        // Opens this app's system settings page so the user can grant the
                        // permission by hand.
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(localIntent);
                    }).setCancelable(false).show();
        } else openFile();
    }

    /**
     * 调用官方系统的文件管理器选择文件
     */
    private void openFile() {
        // Any openable file of any MIME type may be picked, through a system chooser; the result
        // returns under code 22222.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "File Browser"), 22222);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick comes back with a null intent and is answered with null. Only getData
        // is read, so at most one Uri reaches the page even if more were selected.
        if (requestCode == 22222) {
            if (intent == null) {
                callback.onReceiveValue(null);
            } else {
                Uri uri = intent.getData();
                if (uri == null) {
                    callback.onReceiveValue(null);
                } else {
                    callback.onReceiveValue(new Uri[]{uri});
                }
            }
            callback = null;
        } else if (requestCode == 44444) {
            // Any result other than RESULT_OK is ignored, so sign-in only continues after a
            // confirmed result.
            if (resultCode == Activity.RESULT_OK) {
                if (jsBridgeApi != null) jsBridgeApi.locationSignIn();
            }
        } else if (requestCode == 33333) {
            // Paths are collected from ClipData, which holds multiple selections, and from
            // getData; the two sources are merged. For example, choosing two files yields two
            // ClipData items and so two paths. An empty list skips the upload.
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    List<String> paths = new ArrayList<>();
                    ClipData mClipData = intent.getClipData();
                    if (mClipData != null) {
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            paths.add(FileUtil.getFilePathByUri(requireContext(), uri));
                        }
                    }
                    if (intent.getData() != null) {
                        paths.add(FileUtil.getFilePathByUri(requireContext(), intent.getData()));
                    }
                    if (!paths.isEmpty()) {
                        if (jsBridgeApi != null) jsBridgeApi.uploadAndCallbackWrapper(paths);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setListener() {
        super.setListener();
        // goBack is asynchronous, so canGoBack here may not yet reflect the new position;
        // onPageFinished sets the arrow's visibility again once the page loads.
        mBinding.ivLayoutTitleWithIconBack.setOnClickListener(v -> {
            mBinding.webView.goBack();
            if (mBinding.webView.canGoBack()) mBinding.ivLayoutTitleWithIconBack.setVisibility(View.VISIBLE);
            else mBinding.ivLayoutTitleWithIconBack.setVisibility(View.GONE);
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        // This fragment uses no presenter.
        return null;
    }
}
