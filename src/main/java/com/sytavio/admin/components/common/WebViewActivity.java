/*
 * Displays a web page or an HTML string in a WebView under a title bar, started through start or
 * startWithExtras with title, url, content and id extras. onCreate reads those extras, configures
 * the WebView, then loads the url if present and otherwise the HTML. FileChooserClient answers the
 * page's permission, title and file-upload requests and gets picker results when onActivityResult
 * forwards them. PageClient shows and hides the loading dialog around each page and sends every
 * navigation to shouldOverrideUrl. JavaScript is switched on in onResume and off in onStop.
 */
package com.sytavio.admin.components.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.sytavio.admin.R;
import com.sytavio.admin.common.view.TitleBarActivity;
import com.sytavio.admin.common.widget.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * <p>
 * Description 通用Web展示
 * <p>
 * 特殊处理：pop:contract/finish 链接会关闭页面
 */
public class WebViewActivity extends TitleBarActivity {

    /**
     * 加载进度弹窗
     */
    private LoadingDialog progressDialog = null;
    protected WebView webView;
    // 页面标题
    private String pageTitle;
    private String itemId;

    /**
     * The right-hand title action, given the finish label in readIntentExtras, closes the page.
     */
    @Override
    public void onRightAction() {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // File chooser results come back to the activity, not to the client, so they are passed on
        // here; chromeClient stays null until setupWebView has run.
        if (chromeClient != null) {
            chromeClient.onActivityResult2(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // A page titled with the contract-signing title exits on back instead of walking the web
        // history; other pages go back inside the WebView until no history is left.
        if("签署合同".equals(pageTitle)){
            super.onBackPressed();
        }else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        try {
            // Blank content, cleared history and detaching from the parent come before destroy.
            // Any exception, for example when webView was never assigned, is swallowed so that
            // super.onDestroy still runs.
            webView.loadDataWithBaseURL(null, "",
                    "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            //用完置空
            webView = null;
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

        // js可用
        webView.getSettings().setJavaScriptEnabled(true);
        // These settings are reapplied on every resume; a text zoom of 100 keeps the page's font
        // size from following the system font scale.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //该方法设置是否允许web页面宽度超出屏幕，所以我们用这个方法来支持WebView宽度自适应的功能
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextZoom(100);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置此属性，可任意比例缩放
        webView.getSettings().setUseWideViewPort(true);

        // 不加载混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // js不可用
        webView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * 处理文件选择的回调
     */
    private FileChooserClient chromeClient;

    /**
     * 显示加载中
     */
    private void showLoading() {
        // No dialog is shown once the activity is finishing, so a page that starts loading while
        // the screen closes does not open one.
        if (isFinishing()) {
            return;
        }

        // The dialog is built once and reused, and show is skipped while it is already visible, so
        // repeated onPageStarted calls such as redirects leave a single dialog.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.loading_dialog_progress));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载中
     */
    private void dismissLoading() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 外部调用
     */
    public static void start(Context context, String title, String url) {
        startWithExtras(context, title, url, null, null);
    }

    /**
     * 外部调用
     */
    public static void startWithExtras(Context context, String title, String url, String html, String itemId) {
        // A null context does nothing; FLAG_ACTIVITY_NEW_TASK lets callers start this screen from
        // a context that is not an activity.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", html);
        intent.putExtra("id", itemId);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        Intent data = getIntent();
        pageTitle = data.getStringExtra("title");
        itemId = data.getStringExtra("id");
        String url = data.getStringExtra("url");
        String html = data.getStringExtra("content");

        // 初始化title
        setTitle(pageTitle);
        setRightText(R.string.str_finish);

        // setupWebView must come before either load because it assigns webView and its clients. A
        // url takes precedence: the HTML is used only when the url extra is null, and an empty url
        // string still goes to loadUrl.
        setupWebView();

        // 用url加载？还是宿主本地的网页？
        if (url != null) {
            loadUrlContent(url);
        } else {
            loadHtmlContent(html);
        }
    }

    private void setupWebView() {
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes every load come from the network. DOM storage and geolocation are
        // enabled, although FileChooserClient refuses every geolocation prompt.
        settings.setDatabaseEnabled(true);

        //网络模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // 设置webClient
        chromeClient = new FileChooserClient(this, webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PageClient(this));
    }

    /**
     * 加载资源为HTML内容
     */
    private void loadHtmlContent(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * 加载资源为网络内容
     */
    private void loadUrlContent(String url) {
        webView.loadUrl(url);
    }

    /**
     * 更新标题（业务端如果有自己的标题，使用自己的标题）
     */
    private void updateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (webView == null) {
            return;
        }

        String currentUrl = webView.getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }

        // 标题是当前url的一部分时不使用
        if (currentUrl.contains(title)) {
            return;
        }

        // 设置标题
        setTitle(title);
    }


    /**
     * 表单文件选择处理
     */
    public static class FileChooserClient extends WebChromeClient {

        /**
         * Held weakly so that callbacks arriving after the activity is gone do nothing; activity
         * is the direct reference handleFileResult uses to build the camera file's FileProvider
         * URI.
         */
        private final WeakReference<WebViewActivity> activityRef;
        private final WebView webView;
        private WebViewActivity activity;

        public FileChooserClient(WebViewActivity theActivity, WebView theWebView) {
            activityRef = new WeakReference<>(theActivity);
            activity = theActivity;
            webView = theWebView;
        }

        // 兼容和标准
        private ValueCallback<Uri> fileCallback;
        /**
         * Each result answers one pending callback; the array form set by onShowFileChooser takes
         * precedence over the single-URI form.
         */
        private ValueCallback<Uri[]> filePathsCallback;

        // 临时文件
        private File cameraFile = null;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The origin is refused and the refusal is not remembered, so the page is asked again
            // next time.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Every other page permission request, such as camera or microphone, is denied
            // outright.
            request.deny();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            final WebViewActivity a = activityRef.get();
            if (a != null) {
                a.updateTitle(title);
            }
        }

        /**
         * 显示文件选择
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this client keeps the callback and will answer
            // it later through handleFileResult.
            filePathsCallback = filePathCallback;

            // 启动选择文件
            openFileChooser(fileChooserParams.getAcceptTypes());
            return true;
        }


        /**
         * 处理返回结果，兼容标准和回调
         */
        private void handleFileResult(int resultCode, Intent data) {
            // On success the result is built in increasing priority: all clip-data items, then a
            // single data URI that replaces them, then the camera file that replaces both if it
            // exists. For example, a picker that returns two clip items and no data string yields
            // two URIs. A cancel passes null. The callback is cleared after it answers so it is
            // not called twice.
            if (filePathsCallback != null) {
                Uri[] result = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            result = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                result[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    // 拍摄的文件存在时使用拍摄结果
                    if (cameraFile.exists()) {
                        Uri cameraUri = FileProvider.getUriForFile(activity,
                                "com.sytavio.admin.fileProvider", cameraFile);
                        result = new Uri[]{cameraUri};
                    }
                }
                filePathsCallback.onReceiveValue(result);
                filePathsCallback = null;
            } else if (fileCallback != null) {
                // The single-URI callback gets the data URI only on RESULT_OK with non-null data;
                // otherwise it gets null.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }

        private void onActivityResult2(int requestCode, int resultCode, Intent data) {
            // Request code 1 is the one openFileChooser uses when it starts its chooser.
            if (requestCode == 1) {
                handleFileResult(resultCode, data);
            } else if (requestCode == 2) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // 放开限制
                webView.getSettings().setJavaScriptEnabled(true);

                // 获取数据
                data.getStringArrayListExtra("data");
            }
        }

        /**
         * 打开一个类型选择
         */
        private void openFileChooser(String... acceptTypes) {
            WebViewActivity a = activityRef.get();
            if (a == null) {
                return;
            }

            String acceptType = "*/*";
            if (acceptTypes != null && acceptTypes.length > 0 && !TextUtils.isEmpty(acceptTypes[0])) {
                acceptType = acceptTypes[0];
            }

            // 默认功能
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);

            Intent extraIntent;
            // 添加默认项？通过 accept的 video/* 后缀来决定录制
            if (acceptType.startsWith("video/")) {
                File outputDir = a.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                cameraFile = new File(outputDir,
                        String.format("VID-%s.mp4", System.currentTimeMillis()));
                extraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // 质量，0是低质量，1是高质量
                extraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // 拍摄时长限制，单位秒
                extraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            } else {
                File outputDir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                cameraFile = new File(outputDir,
                        String.format("IMG-%s.jpg", System.currentTimeMillis()));
                extraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            Uri pictureUri = FileProvider.getUriForFile(a,
                    "com.sytavio.admin.fileProvider", cameraFile);
            extraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
            extraIntent.putExtra("return-data",
                    false);

            // The chooser uses the content picker as its main intent and adds the capture intent
            // as an extra option, so the user can pick an existing file or use the camera.
            Intent j = new Intent(Intent.ACTION_CHOOSER);
            j.putExtra(Intent.EXTRA_TITLE, "选择操作");
            j.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{extraIntent});
            j.putExtra(Intent.EXTRA_INTENT, i);

            a.startActivityForResult(j, 1);
        }
    }

    /**
     * 页面加载处理
     */
    private static class PageClient extends WebViewClient {

        private final WeakReference<WebViewActivity> activityRef;

        PageClient(WebViewActivity theActivity) {
            activityRef = new WeakReference<>(theActivity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            WebViewActivity a = activityRef.get();
            if (a != null) {
                // Returning true stops the WebView from loading the url itself; if the activity is
                // gone, false lets the load go on.
                return a.shouldOverrideUrl(url);
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The loading dialog opened in onPageStarted closes when the page finishes, and the
            // document title is offered to updateTitle.
            WebViewActivity a = activityRef.get();
            if (a != null) {
                // 关闭 加载中
                a.dismissLoading();

                // 更新标题
                a.updateTitle(view.getTitle());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            WebViewActivity a = activityRef.get();
            if (a != null) {
                // 显示 加载中
                a.showLoading();
            }
        }

        /**
         * Any certificate error cancels the load rather than going on with it.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            handler.cancel();
        }
    }

    /**
     * A subclass can supply another layout, but it must contain a WebView with id webView for
     * setupWebView to find.
     */
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    public boolean shouldOverrideUrl(String url) {
        // Returning true blocks the navigation. Empty urls and the finish marker are blocked, and
        // the marker also closes the page. A url with no scheme, e.g. page.html, is blocked as
        // well, while any url with a scheme, such as https or tel, is left to the WebView.
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        // 关闭
        if (url.contains("pop:contract/finish")) {
            this.finish();
            return true;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return true;
        }

        return false;
    }
}
