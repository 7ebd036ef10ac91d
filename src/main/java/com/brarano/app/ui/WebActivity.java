/*
 * Hosts a WebView page whose address comes from intent extras, with language, country and user id
 * query parameters appended before loading. Scripts in the page reach the app through a bridge
 * object registered as "jscall". Through it they read user, session and location data, and send
 * jump events that open app screens, move through the page history, clear cookies or set how back
 * navigation behaves. Results of the share and withdraw flows come back as event-bus events and
 * are pushed into the page by calling a JavaScript function. Long-pressing an image offers a
 * download, and a handler then saves the file to the gallery.
 */
package com.brarano.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.data.event.Events.ShareResultEvent;
import com.brarano.app.data.model.JumpData;
import com.brarano.app.download.DownloadCallback;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.AppInfoUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    /**
     * View fields used throughout. onCreate shows or hides them from the navigation and back flags
     * that getExtra reads.
     */
    WebView myWebView;
    RelativeLayout titleLayout;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    ImageButton btnWebBack;
    View vStatusBar;

    private String url;

    private boolean navigationEnabled;
    private boolean backHidden;
    private String title;
    /**
     * The page can change this through an EVT_S2C_WEBVIEW event. Only the value 1 makes onBack
     * step back in the page history; any other value leaves through onBackPressed.
     */
    private int backMode = 2; //1: webback; 2: finish


    /**
     * Finishes an image download on the thread whose looper the handler is bound to. The
     * no-argument Handler constructor binds it to the thread that creates the activity. The weak
     * reference lets a pending message skip its work once the activity is gone, instead of keeping
     * the activity alive.
     */
    private static class SaveImageHandler extends Handler {
        private final WeakReference<WebActivity> activityRef;

        public SaveImageHandler(WebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebActivity activity = activityRef.get();
            if (activity != null) {
                String filePath = (String) msg.obj;
                // The gallery title is the last path segment, so "/d/pics/cat.png" becomes
                // "cat.png".
                String result = filePath.split("/")[filePath.split("/").length - 1];
                try {
                    MediaStore.Images.Media.insertImage(MeowApp.getAppContext().getContentResolver(), filePath, result, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Asks the media scanner to index the file so that gallery apps list it.
                MeowApp.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                ToastUtils2.showToast(R.string.msg_save_success);
            }
        }
    }

    /**
     * Must run before the first loadUrl, so that these settings and the bridge apply to the
     * initial page. onCreate calls it just before loading.
     */
    private void configureWebSettings() {
        WebSettings mWebSettings = myWebView.getSettings();
        try {
            // A failure here is swallowed, so the remaining settings are still applied.
            mWebSettings.setDomStorageEnabled(true);
        } catch (Exception localException1) {
        }
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            // Lets page media start playing without a user tap on API 17 and above.
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // With this mode every load goes to the network and ignores the WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String str = mWebSettings.getUserAgentString();
        // The marker token is appended only once, so the user agent never carries it twice.
        if (!str.contains("MeowChatWebView")) {
            str = str + " MeowChatWebView";
        }
        mWebSettings.setUserAgentString(str);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, an HTTPS page cannot load HTTP subresources.
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Pages reach the methods of JsBridge marked @JavascriptInterface through the global name
        // jscall.
        myWebView.addJavascriptInterface(new JsBridge(this), "jscall");

    }

    /**
     * Gives page scripts read access to app data and a single entry point, sendEventToClient, for
     * requests. Its handlers write to the activity's pageType, diamonds and backMode fields, which
     * later event callbacks and the back handling read.
     */
    public class JsBridge {
        Context context;

        JsBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public String getUserId() {
            // The concatenation turns the uid into a string, and a null uid becomes the text
            // "null".
            return "" + MeowApp.getInstance().getUid();
        }

        @JavascriptInterface
        public String getSession() {
            return MeowApp.getInstance().getRefreshToken();
        }

        @JavascriptInterface
        public void showToast(String toast) {
            ToastUtils2.showToast(toast);
        }

        /**
         * Returns null for a null, empty or unrecognised key.
         */
        @JavascriptInterface
        public String getDataFromClient(String key) {
            if (key != null && key.length() != 0) {
                if ("DT_UID".equals(key)) {
                    return getUserId();
                } else if ("DT_SESSION".equals(key)) {
                    return getSession();
                } else if ("DT_LOCATION".equals(key)) {
                    // Produces "longitude,latitude,location" in that order.
                    return AppConfig.getLongitude() + "," + AppConfig.getLatitude() + "," + AppConfig.getLocation();
                } else if ("DT_ALLINFO".equals(key)) {
                    // Joins session, uid, the fixed "3", version name, login user id and channel
                    // with "##" separators, in that order.
                    return getSession() +
                            "##" + getUserId() +
                            "##3" +
                            "##" + AppInfoUtils.getVersionName() +
                            "##" + MeowApp.getInstance().getLoginUserId() +
                            "##" + AppUtils.getChannel();
                } else if ("DT_CVER".equals(key)) {
                    return AppInfoUtils.getVersionName();
                } else if ("DT_UTYPE".equals(key)) {
                    return "3";
                }
            }
            return null;
        }

        @JavascriptInterface
        public void sendEventToClient(String eventType, String data) {
            // Parses the payload as JumpData and dispatches on jumpui.page_id, ignoring case. Any
            // exception thrown while parsing or dispatching is swallowed, so a bad payload does
            // nothing.
            if ("EVT_S2C_JUMP".equals(eventType)) {
                try {
                    JumpData jumpData = new Gson().fromJson(data, JumpData.class);
                    if (jumpData != null) {
                        if (jumpData.jumpui != null && jumpData.jumpui.page_id != null) {
                            if (jumpData.jumpui.page_id.equalsIgnoreCase("share")) {
                                // Records which flow is running, so that a later share result is
                                // sent to the page under the share category.
                                pageType = 1;
                                Navigator.openPage(jumpData.jumpui, context);
                            } else if (jumpData.jumpui.page_id.equalsIgnoreCase("withDraw")) {
                                // Marks the withdraw flow and keeps the diamonds argument.
                                // onVideoGameMgrEvent later reports the account result under
                                // pageType 2.
                                pageType = 2;
                                if (jumpData.jumpui.arguments != null) {
                                    diamonds = jumpData.jumpui.arguments.get("diamonds");
                                }

                                VideoGameManager.getSingleton().requestWithdrawAccount();
                                Navigator.openPage(2131232530, context);
                            } else if (jumpData.jumpui.page_id.equalsIgnoreCase("webBack")) {
                                // Bridge calls come on a background thread, and the WebView takes
                                // calls on the UI thread only.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (myWebView != null && myWebView.canGoBack()) {
                                            myWebView.goBack();
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                            } else if (jumpData.jumpui.page_id.equalsIgnoreCase("webReload")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (myWebView != null) {
                                            myWebView.reload();
                                        }
                                    }
                                });

                            } else if (jumpData.jumpui.page_id.equalsIgnoreCase("webForward")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Does nothing when there is no forward history.
                                        if (myWebView.canGoForward()) {
                                            myWebView.goForward();
                                        }
                                    }
                                });
                            } else if (jumpData.jumpui.page_id.equalsIgnoreCase("clearCookies")) {
                                clearCookies();

                            } else if (jumpData.jumpui.page_id.equalsIgnoreCase("browser")) {
                                if (jumpData.jumpui.arguments != null) {
                                    // Opens the given url in an outside app through ACTION_VIEW.
                                    // Without arguments or a "url" key, nothing happens.
                                    if (jumpData.jumpui.arguments.containsKey("url")) {
                                        String link = jumpData.jumpui.arguments.get("url");
                                        Intent openImg = new Intent();
                                        openImg.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(link);
                                        openImg.setData(content_url);
                                        startActivity(openImg);
                                    }
                                }

                            } else {
                                // Any other page id is handed to Navigator without a context.
                                Navigator.openPage(jumpData.jumpui);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            } else if ("EVT_S2C_WEBVIEW".equals(eventType)) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.has("close")) {
                        // optInt returns 0 for a value that is not a number, so that value also
                        // makes back navigation leave the screen.
                        backMode = json.optInt("close");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only session cookies are removed; persistent cookies stay. The sync manager instance is
     * created before getInstance is called on it. Exceptions are swallowed.
     */
    private void clearCookies() {
        try {
            CookieSyncManager.createInstance(this);
            CookieSyncManager cookieSyncMngr = CookieSyncManager.getInstance();
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();

        } catch (Exception e) {

        }
    }

    /**
     * The floating web-back button follows the same backMode rule as onBack.
     */
    public void buttonWebBackOnClick() {

        onBack();

    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("url") && !StringUtils.isEmpty(bundle.getString("url"))) {
                url = bundle.getString("url");
                // The parameters are appended in order through appendParam. A "url" of "host/page"
                // with language "en" becomes "host/page?language=en", and the later parameters are
                // joined with "&".
                url = appendParam(url, "language", AppConfig.getLanguageCode());
                url = appendParam(url, "countrycode", AppConfig.getCountryCode());
                String uId = MeowApp.getInstance().getUid();
                if(uId==null)
                    uId = "";
                url = appendParam(url, "uId", uId);
                // Navigation defaults to shown. A non-blank extra turns it on only for "1"; any
                // other value, such as "0", hides it.
                navigationEnabled = true;
                String navi = bundle.getString("navigation");
                if (!StringUtils.isBlank(navi)) {
                    navigationEnabled = navi.equalsIgnoreCase("1") ? true : false;
                }
                // The back button is shown by default and hidden only when "hiddenBack" is "1".
                backHidden = false;
                String hidden = bundle.getString("hiddenBack");
                if (!StringUtils.isBlank(hidden)) {
                    backHidden = hidden.equalsIgnoreCase("1") ? true : false;
                }
                title = bundle.getString("title");
            }

        }
    }

    /**
     * When backMode is 1 this steps back in the page history even if there is none. Otherwise it
     * defers to the activity's normal back handling.
     */
    public void onBack() {
        if (1 == backMode) {
            myWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below read url, title and the two flags, and only getExtra assigns them.
        super.onCreate(savedInstanceState);

        // The floating web-back button appears only when the status bar and title bar are hidden.
        btnWebBack.setVisibility(View.GONE);

        if (!navigationEnabled) {
            vStatusBar.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            btnWebBack.setVisibility(View.VISIBLE);
        }

        btnBack.setVisibility(backHidden ? View.GONE : View.VISIBLE);

        tvTitle.setText(title);
        configureWebSettings();


        myWebView.loadUrl(url);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                DialogCallback callback = new DialogCallback() {
                    @Override
                    public void onResult(int result, int param) {
                    }

                    @Override
                    public void onResult(int result, int param, int where) {

                    }
                };

                DialogHelper.showDialogWithObject(WebActivity.this, callback,
                        R.string.dialog_title,
                        message,
                        R.string.dialog_ok,
                        0, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                result.confirm();
                            }
                        });
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String webtitle) {
                super.onReceivedTitle(view, webtitle);
                // The page title replaces the title taken from the intent each time a page reports
                // one.
                tvTitle.setText(webtitle);
                btnWebBack.setVisibility(View.GONE);
                if (!navigationEnabled) {
                    btnWebBack.setVisibility(View.VISIBLE);
                }
            }

        });

        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only image hits (a plain image, or an image inside a link) trigger the save
                // prompt. The listener returns true in every case, so the long press is always
                // consumed.
                final WebView.HitTestResult hitTestResult = myWebView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
                    builder.setTitle(ResourceUtils.getString2(R.string.dialog_title));
                    builder.setMessage(ResourceUtils.getString2(R.string.wnd_download_pic));
                    builder.setPositiveButton(ResourceUtils.getString2(R.string.dialog_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // For image hits, getExtra holds the image address, which is
                                    // then downloaded.
                                    String url = hitTestResult.getExtra();
                                    FileDownloader.getInstance().download(url, 0, new DownloadCallback() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onProgress(int progress, String url) {
                                            Logger.logSimple("onProgress" + progress);
                                        }

                                        @Override
                                        public void onFail() {
                                            Logger.logSimple("onFail");
                                        }

                                        @Override
                                        public void onComplete(String url, String path) {
                                            if (path != null) {
                                                // The download callback may arrive off the UI
                                                // thread, so saving and the toast go through
                                                // messageHandler.
                                                Message msg = Message.obtain();
                                                msg.obj = url;
                                                messageHandler.sendMessage(msg);
                                            }
                                        }
                                    });
                                }
                            });
                    builder.setNegativeButton(ResourceUtils.getString2(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.create().show();
                }
                return true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent event) {
        if (event != null) {
            sendServiceResult(1, event.getType() + "", event.getData());
        }
    }

    /**
     * Created as the activity is constructed, so it binds to the looper of that thread.
     */
    private final SaveImageHandler messageHandler = new SaveImageHandler(this);
    /**
     * 1 after a share jump, 2 after a withdraw jump, 0 before either. sendServiceResult ignores 0.
     */
    private int pageType;
    private String diamonds;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        if (event != null && event.getType() >= 0) {
            if (event.getType() == 127) {
                sendServiceResult(pageType, (event.getResult() == 0 ? "1" : "0"), null);
            }
        }
    }

    /**
     * Returns url unchanged if any argument is blank. Otherwise it picks a separator from what the
     * url already contains.
     */
    public String appendParam(String url, String key, String value) {
        if (StringUtils.isBlank(url) || StringUtils.isBlank(key) || StringUtils.isBlank(value)) {
            return url;
        }
        String extra = "";

        // URLs without a slash are treated as already encoded
        if (url.contains("/")) {
            // A url with "?" but no "=" gets no separator, so "host/p?" becomes
            // "host/p?language=en".
            if (url.contains("?")) {
                if (url.contains("=")) {
                    extra = "&";
                }

            } else {
                extra = "?";
            }
        } else {

            // The same choice in encoded form: "%3F" plays the role of "?", "%3D" of "=", and
            // "%26" is the joiner. For example, "a%3Fb%3Dc" gets "%26language=en".
            if (url.contains("%3F")) {
                if (url.contains("%3D")) {
                    extra = "%26";
                }
            } else {
                extra = "%3F";
            }

        }
        // The value is appended as given, without encoding.
        return url + extra + key + "=" + value;
    }

    /**
     * Calls the page's sendServiceResultToWeb function through a javascript: URL. Type 1 uses the
     * 'share' category and type 2 uses 'withDraw'; any other type sends nothing. The arguments go
     * inside single quotes, and a null diamonds argument becomes the text 'null'.
     */
    public void sendServiceResult(int type, String result, String diamonds) {
        switch (type) {
            case 1:
                myWebView.loadUrl("javascript:sendServiceResultToWeb('share', '"
                        + result + "', '"
                        + diamonds + "')");
                break;
            case 2:
                myWebView.loadUrl("javascript:sendServiceResultToWeb('withDraw', '"
                        + result + "', '"
                        + diamonds + "')");
                break;
        }
    }
}
