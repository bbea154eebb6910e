/*
 * Displays one web page, whose address arrives in the launching intent's "data" extra, inside an
 * AdvancedWebView. The activity serves as the view's listener, keeping the page invisible while it
 * loads, and passes its lifecycle events, activity results and back presses on to the view.
 */
package in.norvano.android.gpstracker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.millitrack.earthinfotech.gpstracker.R;

import im.delight.android.webview.AdvancedWebView;

public class ERTH_WebBrowserActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    private AdvancedWebView webView;

    /**
     * This default is replaced in onCreate by the intent's "data" extra, even when that extra is
     * absent and yields null.
     */
    private String url = "https://www.example.org/";

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The page stays hidden while it loads and becomes visible again when onPageFinished fires.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageFinished(String url) {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Forwarded so the web view receives results of activities it launched itself.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.erth_activity_web_browser);

        url = getIntent().getStringExtra("data");
        webView = findViewById(R.id.webview);
        // Registering the activity as listener is what drives the hide-while-loading behavior in
        // onPageStarted and onPageFinished.
        webView.setListener(this, this);
        // Location access and all cookies are turned off, while mixed content, meaning http
        // resources on an https page, is allowed.
        webView.setGeolocationEnabled(false);
        webView.setMixedContentAllowed(true);
        webView.setCookiesEnabled(false);
        webView.setThirdPartyCookiesEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(final WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // blank out the X-Requested-With header
        webView.addHttpHeader("X-Requested-With", "");

        // Loading comes last so the settings and header above apply to the first request.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The view is torn down before the activity's own teardown; likewise on pause the view
        // pauses first, while on resume it resumes after the activity, mirroring each other.
        webView.onDestroy();

        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        webView.onPause();

        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();

    }

    @Override
    public void onBackPressed() {
        // The activity closes only when webView.onBackPressed() returns true. Otherwise the back
        // press is consumed here.
        if (!webView.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

}
