/*
 * Checks WebJumpActivity when it is reached the way the Unity scene reaches it:
 * MainActivity.StartWebView starts an intent, which is then used to build the web screen.
 * Robolectric's ShadowWebView records loads, history, goBack calls and destroy, so the tests read
 * the WebView's effects from it rather than from a rendered page.
 */
package com.renrilin.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebJumpActivityTest {
    /** Opens the web screen the way the Unity scene does, through MainActivity.StartWebView. */
    private static WebJumpActivity open(String url, String title) {
        MainActivity main = MainActivityTest.launch().get();
        main.StartWebView(url, title);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The test doesn't check which activity StartWebView targeted; it only reuses that intent
        // to build WebJumpActivity.
        return Robolectric.buildActivity(WebJumpActivity.class, intent).setup().get();
    }

    @Test
    public void startWebViewShowsTitleAndLoadsPage() {
        WebJumpActivity activity = open("https://shop.example/item", "Shop");
        assertEquals("Shop", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://shop.example/item", shadowOf(activity.wvInfoContent).getLastLoadedUrl());
    }

    @Test
    public void backWalksHistoryThenClosesTheScreen() {
        WebJumpActivity activity = open("https://shop.example/a", "Shop");
        ShadowWebView web = shadowOf(activity.wvInfoContent);
        web.pushEntryToHistory("https://shop.example/a");
        // Two entries give the WebView a page to go back to, so the back key is expected to step
        // back rather than close the screen.
        web.pushEntryToHistory("https://shop.example/b");

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_left_img).performClick();
        // The close button is expected to remove the WebView from its container, destroy it, send
        // the shop panel a message in Unity, and finish.
        assertEquals(0, activity.ll_lin.getChildCount());
        assertTrue(web.wasDestroyCalled());
        assertTrue(MainActivityTest.unityMessages().contains("ShopWebPanel(Clone).Click(-)"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksGoToWeChatPayOrLoadWithRefererAndSslErrorsCancel() {
        WebJumpActivity activity = open("https://shop.example/a", "Shop");
        ShadowWebView web = shadowOf(activity.wvInfoContent);
        WebViewClient client = web.getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(activity.wvInfoContent, "weixin://wap/pay?prepayid=7"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=7", pay.getDataString());

        // The page is loaded once, with the Referer: the WebView is told not to load it again.
        assertTrue(client.shouldOverrideUrlLoading(activity.wvInfoContent, "https://shop.example/b"));
        assertEquals("https://shop.example/b", web.getLastLoadedUrl());
        // Any other link is loaded with a fixed Referer header.
        assertEquals(Map.of("Referer", "http://m.webshop.example"), web.getLastAdditionalHttpHeaders());

        // A one-element array, so that the anonymous handler below can set a flag the test reads
        // afterwards.
        boolean[] cancelled = {false};
        // The SslError passed is null, so the client is expected to cancel without reading the
        // error.
        client.onReceivedSslError(activity.wvInfoContent, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }
}
