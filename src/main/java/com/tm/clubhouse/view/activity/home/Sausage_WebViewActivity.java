/*
 * Shows a web page from the "url" intent extra, with an optional "title" extra for the header.
 * initData turns on JavaScript and DOM storage, keeps followed links inside this WebView and, when
 * no title was passed, uses the title the page reports. The back key and the header's left icon
 * both go through goBack, which steps back in the page history and closes the screen only when
 * there is no history left. onDestroy stops loading and destroys the WebView.
 */
package com.tm.clubhouse.view.activity.home;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 网页：协议、隐私政策（assets里的html）、横幅和帮助的网页
 */
public class Sausage_WebViewActivity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * The title passed in the intent, or null. The chrome client reads it later to decide whether
     * the page's own title may replace the header text.
     */
    private String title;

    @Override
    public int addContentView() {
        return R.layout.sausage_webviewactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        title = getIntent().getStringExtra("title");
        // With an empty or missing title the header is left as is, and onReceivedTitle fills it in
        // later.
        if (!Tools.isEmpty(title)) {
            activityTitleIncludeCenterTv.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //页面里的链接在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //没有传标题时显示网页自己的标题
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page title is used only when no intent title exists. For example, with title
                // null and a page title "Help", the header shows "Help". With title "Agreement",
                // it stays "Agreement".
                if (Tools.isEmpty(title) && !Tools.isEmpty(pageTitle)) {
                    activityTitleIncludeCenterTv.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url the WebView stays blank, and the back key simply closes the screen.
        if (!Tools.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling the back key here and returning true stops the default finish, so back moves
        // through the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //网页能后退就后退，否则关闭
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and both happen before super.onDestroy while
            // webView is still set.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
