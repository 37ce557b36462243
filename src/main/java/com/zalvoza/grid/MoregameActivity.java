package com.zalvoza.grid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the more-games page. Its games call MoregameInterface.toMarket, which records the clicked
 * package here and falls back to handleException when no app takes the market link.
 */
public class MoregameActivity extends Activity {
	private static final String PAGE_URL = "file:///android_asset/moregame.html";
	private static final String WEB_MARKET_URL = "https://play.google.com/store/apps/details?id=";

	private WebView webView = null;
	private ProgressBar pageProgress = null;
	private String beClickAppName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moregame);
		pageProgress = findViewById(R.id.page_progress);
		webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MoregameInterface(this), "moregame");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pageProgress.setProgress(newProgress);
				pageProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webView.loadUrl(PAGE_URL);
	}

	public void setBeClickAppName(String beClickAppName) {
		this.beClickAppName = beClickAppName;
	}

	/**
	 * The page calls in on a background thread, and the WebView takes calls only on its own.
	 */
	public void handleException() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(WEB_MARKET_URL + beClickAppName);
			}
		});
	}
}
