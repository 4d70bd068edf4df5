package com.renrilin.land;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class WebJumpActivity extends Activity implements View.OnClickListener 
{
	public String url;
	public String title;
    public WebView wvInfoContent;
    public ImageView iv_left_img;
    public LinearLayout ll_lin;
    /**
     * Set to the current time on each back key press; nothing here reads it.
     */
    public long lastTime;
    public boolean isOpen = true;
    public TextView tv_title; 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// These view ids come from R.layout.main, so setContentView has to run first.
		wvInfoContent = findViewById(R.id.wv_information);
		iv_left_img = findViewById(R.id.iv_left_img);
		ll_lin = findViewById(R.id.ll_lin);
		tv_title = findViewById(R.id.tv_title);
		iv_left_img.setOnClickListener(this);
		Intent intent = getIntent();
		url = intent.getStringExtra("jumpUrl");
		title = intent.getStringExtra("title");
		tv_title.setText(title);
		loadWebPage(url);
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	/**
	 * 加载网页
	 */
	private void loadWebPage(String url) 
	{
		// JavaScript is turned on before loading, and LOAD_NO_CACHE makes the page fetch fresh
		// content from the network instead of the cache.
		wvInfoContent.getSettings().setJavaScriptEnabled(true);
		wvInfoContent.loadUrl(url);
		wvInfoContent.setWebViewClient(new MyWebClient());
		wvInfoContent.getSettings().setLoadWithOverviewMode(true);
		wvInfoContent.getSettings().setUseWideViewPort(true);
		wvInfoContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wvInfoContent.setWebChromeClient(new WebChromeClient());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back image behaves like the back key in onKeyDown: it steps back in history, or
		// closes the page when there is none.
		case R.id.iv_left_img:
			if (wvInfoContent.canGoBack()) 
			{
				wvInfoContent.goBack();
			} 
			else 
			{
				// The WebView is detached from its parent before destroy(), and Unity is told that
				// the panel closed before finish().
				ll_lin.removeView(wvInfoContent);
				wvInfoContent.destroy();
				UnityPlayer.UnitySendMessage("ShopWebPanel(Clone)","Click","-");
				finish();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean isHandleWeb = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if (wvInfoContent.canGoBack()) 
			{
				wvInfoContent.goBack();
			} 
			else 
			{
				ll_lin.removeView(wvInfoContent);
				wvInfoContent.destroy();
				UnityPlayer.UnitySendMessage("ShopWebPanel(Clone)","Click","-");
				finish();
			}
			lastTime = currentTime;
			isHandleWeb = true;
		}
		// Returns true for BACK so the system does not close the activity again; other keys get
		// the default handling.
		return isHandleWeb ? isHandleWeb : super.onKeyDown(keyCode, event);
	}
	 /**
     * 实现WebViewClient子类（可以处理请求）
     *
     */
    private class MyWebClient extends WebViewClient 
    {
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) 
    	{
    		// Payment-scheme links are handed to another app through ACTION_VIEW, and returning
    		// true keeps the WebView from loading them.
    		if (url.startsWith("weixin://wap/pay?")) 
    		{
    			Intent intent = new Intent();
    			intent.setAction(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse(url));
    			startActivity(intent);
    			return true;
    		}
    		// Every other navigation is loaded here with a fixed Referer header, and the WebView
    		// does not load it again.
    		Map<String, String> extraHeaders = new HashMap<String, String>();
    		extraHeaders.put("Referer","http://m.webshop.example");
    		view.loadUrl(url, extraHeaders);
    		return true;
    	}

    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) 
    	{
    		super.onPageStarted(view, url, favicon);
    	}

    	@Override
    	public void onPageFinished(WebView view, String url) 
    	{
    		super.onPageFinished(view, url);
    	}

    	@Override
    	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
    	{
    		// Cancelling stops loading any page whose certificate fails validation, so the user
    		// sees no content for it.
    		handler.cancel();
    	}
    }
}
