/*
 * Shows an agreement, policy, announcement or coupon-rule page chosen by the "web_type" intent
 * extra. getTitleText reads web_type and picks the title. initListeners then picks the content
 * source: a "link" extra, plain "CouponRule" text in a TextView, or a URL that loadAgreementUrl
 * fetches from the server. initExtras configures the WebView and loads the page for the link-based
 * types. Fullscreen video from the page moves into flVideoContainer with the orientation flipped,
 * and onDestroy tears the WebView down; webType and url are the state these steps share.
 */
package com.brirafen.couriers.view.user;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityWebViewBinding;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.MyRule;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import request.RequestBodyBuilder;
import mvp.BasePresenter;
import mvp.BaseView;
import okhttp3.RequestBody;

public class WebViewActivity extends BaseManyActivity<ActivityWebViewBinding, BaseView, BasePresenter> {

    /**
     * Text shown instead of the WebView when web_type is 3.
     */
    String couponRuleText = "";
    /**
     * Assigned only in getTitleText, so the other methods read 0 until that method has run.
     */
    int webType;
    String url = "https://courierapp.example/registerprotocol.html";

    @Override
    protected ActivityWebViewBinding createContentBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        // A missing extra gives 0, the register agreement. Any value without a case, such as 7 or
        // -1, gets the announcement-details title.
        webType = getIntent().getIntExtra("web_type", 0);
        switch (webType) {
            case 0:
                return getString(R.string.box_register_agreement);
            case 1:
                return getString(R.string.coupon_agreement);
            case 2:
                return getString(R.string.lease_agreement);
            case 3:
                return getString(R.string.coupon_use_agreement);
            case 4:
                return getString(R.string.main_ad);
            case 5:
                return getString(R.string.privacy);
            case 12:
                return "个人信息收集清单";
            case 13:
                return "第三方信息共享清单";
            case 14:
                return "示例App快递员隐私政策摘要";
            default:
                return getString(R.string.announcement_details);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // -1 is the generic link page: it reads "link" like types 0, 4, 5, 12, 13 and 14, but is
        // titled as an announcement.
        if (webType == -1) {
            url = getIntent().getStringExtra("link");
        } else if (webType == 3) {
            couponRuleText = getIntent().getStringExtra("CouponRule");
            contentBinding.webviewPolicy.setVisibility(View.GONE);
            contentBinding.tvContent.setVisibility(View.VISIBLE);
            contentBinding.tvContent.setText(couponRuleText);
        } else {
            if (webType == 0 || webType == 4 || webType == 5 || webType == 12 || webType == 14 || webType == 13) {
                url = getIntent().getStringExtra("link");
            } else {
                // Types 1, 2 and any value not listed above ask the server for the page URL, which
                // is loaded asynchronously once the response arrives.
                loadAgreementUrl();
            }
        }
    }

    @Override
    protected void initExtras() {
        WebSettings webSettings = contentBinding.webviewPolicy.getSettings();
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage let script-driven pages render, while file access stays off
        // so pages cannot read local files through file URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        contentBinding.webviewPolicy.setWebViewClient(new WebViewClient());
        // Enables fullscreen video through onShowCustomView and onHideCustomView below.
        contentBinding.webviewPolicy.setWebChromeClient(new FullscreenChromeClient());
        // Only the link-based types load here, so url must already hold the "link" extra from
        // initListeners. Server-fetched types load in loadAgreementUrl's callback, and type 3
        // loads nothing.
        switch (webType) {
            case -1:
                loadPolicyPage();
                break;
            case 0:
            case 4:
            case 5:
            case 12:
            case 13:
            case 14:
                loadPolicyPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each orientation clears the opposite flag before adding its own, so FULLSCREEN and
        // FORCE_NOT_FULLSCREEN are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Lets FullscreenChromeClient flip the orientation through the activity.
     */
    static void toggleOrientationFromChrome(WebViewActivity activity) {
        activity.toggleOrientation();
    }

    private class FullscreenChromeClient extends WebChromeClient {
        WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Each show and each hide flips the orientation once, so a show/hide pair returns the
            // screen to where it started: portrait goes to landscape on show and back to portrait
            // on hide.
            Log.i("ToVmp", "onShowCustomView");
            toggleOrientationFromChrome(WebViewActivity.this);
            contentBinding.webviewPolicy.setVisibility(View.GONE);
            contentBinding.flVideoContainer.setVisibility(View.VISIBLE);
            // The page's video view sits in flVideoContainer while the WebView is hidden.
            // onHideCustomView removes all children, so the next show starts empty.
            contentBinding.flVideoContainer.addView(view);
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            toggleOrientationFromChrome(WebViewActivity.this);
            contentBinding.webviewPolicy.setVisibility(View.VISIBLE);
            contentBinding.flVideoContainer.setVisibility(View.GONE);
            contentBinding.flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    private void toggleOrientation() {
        // Any value other than portrait, including undefined, switches to portrait.
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void loadAgreementUrl() {
        // The login headers form the request body, and "Type" carries webType as a string, for
        // example "2" for the lease agreement.
        Map<String, String> map = RequestParams.getLoginHeaders(activityContext);
        map.put("Type", webType + "");
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getAgreementUrl(body))
                .subscribe(new BaseHttpSubscriber<MyRule>() {
                    public void handleRule(MyRule data) {
                        // A null payload leaves the page blank and shows no error.
                        if (data != null) {
                            url = data.getUrl();
                            loadPolicyPage();
                        }
                    }

                    @Override
                    public void onError(int i, String e) {
                        // On any request error the message is toasted and the screen closes, since
                        // there is nothing to show.
                        ToastUtils.displayToast(activityContext, e);
                        finish();
                        Log.e("TGA", i + "-getCourierGetMoney-" + e);
                    }

                    @Override
                    public void onSuccess(MyRule myRule) {
                        handleRule(myRule);
                    }
                });
    }

    private void loadPolicyPage() {
        // Only http and https URLs are loaded. A null url, a missing scheme or any other scheme
        // leaves the WebView empty without an error; for example, a URL whose scheme is "file" is
        // skipped.
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            contentBinding.webviewPolicy.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The content and history are blanked first to stop page activity. The WebView is then
        // detached from its parent before destroy, which expects a WebView no longer in the view
        // hierarchy.
        contentBinding.webviewPolicy.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        contentBinding.webviewPolicy.setTag(null);
        contentBinding.webviewPolicy.clearHistory();
        ((ViewGroup) contentBinding.webviewPolicy.getParent()).removeView(contentBinding.webviewPolicy);
        contentBinding.webviewPolicy.destroy();
        super.onDestroy();
    }

    /**
     * Static entry point for reloading, which goes through loadPolicyPage's scheme check.
     */
    static void reloadPolicyPage(WebViewActivity activity) {
        activity.loadPolicyPage();
    }
}
