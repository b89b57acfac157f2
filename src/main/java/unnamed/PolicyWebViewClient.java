/*
 * Drives the policy screen's loading UI from web view events. The progress indicator is shown when
 * a page starts and hidden when it finishes, and either error callback hides both the web view and
 * the indicator. SSL errors are handled by a build-flag check.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnonex.optimizer.ramcleaner.activity.PolicyActivity;

public class PolicyWebViewClient extends WebViewClient {
  final PolicyActivity activity;

  public PolicyWebViewClient(PolicyActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    this.activity.mProgressLoading.setVisibility(View.VISIBLE);
    super.onPageStarted(webView, url, bitmap);
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    this.activity.mProgressLoading.setVisibility(View.GONE);
    super.onPageFinished(webView, url);
  }

  /**
   * The older error callback taking an error code sits alongside the request-based one, and both
   * apply the same hiding, so errors are handled whichever one the platform calls.
   */
  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    this.activity.mWebview.setVisibility(View.GONE);
    this.activity.mProgressLoading.setVisibility(View.GONE);
    super.onReceivedError(webView, errorCode, description, failingUrl);
  }

  @Override
  public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    this.activity.mWebview.setVisibility(View.GONE);
    this.activity.mProgressLoading.setVisibility(View.GONE);
    super.onReceivedError(webView, webResourceRequest, webResourceError);
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
    // Only debuggable builds continue past SSL errors
    boolean debuggable;
    // Reads the debuggable flag from the app's own ApplicationInfo. If the package lookup fails,
    // the value falls back to false and the superclass's default handling applies.
    try {
      debuggable = (this.activity.getPackageManager().getApplicationInfo(this.activity.getPackageName(), PackageManager.GET_META_DATA).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    } catch (PackageManager.NameNotFoundException e) {
      debuggable = false;
    }
    if (debuggable) {
      handler.proceed();
    } else {
      super.onReceivedSslError(webView, handler, sslError);
    }
  }
}
