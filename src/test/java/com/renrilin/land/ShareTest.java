/*
 * Checks the WeChat share path: MainActivity.excuteShare builds a ShareAction that either starts
 * WeChat for a result or reports an error, and WeChat's answer comes back through UMShareAPI to
 * the share's callback, which reaches Unity as a prompt. WeChat is made present by installing a
 * package named com.tencent.mm that takes ACTION_SEND.
 */
package com.renrilin.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renrilin.land.wxapi.WXEntryActivity;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * UnityPlayer logs UnitySendMessage as object.method(message), so each expected prompt is this
     * prefix, the text and a closing parenthesis.
     */
    private static final String PROMPT = "ShareUIPanel(Clone).OpenPromptsInfo(";

    private static void installWeChat() {
        // CATEGORY_DEFAULT is needed because implicit-intent resolution, as in ShareAction.share's
        // resolveActivity, only matches filters that carry it.
        MainActivityTest.install("com.tencent.mm", Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT);
    }

    /** Shares a web page to a WeChat friend and returns what was started for WeChat. */
    private static IntentForResult shareWeb(MainActivity main) {
        // Arguments as these tests use them: title, link, description, then 1 for a web card and 1
        // for a friend.
        MainActivity.excuteShare("Land", "https://land.example/s", "Come and play", 1, 1);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void webShareWithoutWeChatFails() {
        MainActivity main = MainActivityTest.launch().get();
        // Null because ShareAction.share returns before startActivityForResult when nothing
        // resolves its intent.
        assertNull(shareWeb(main));
        assertEquals(List.of("resume", PROMPT + "分享失败!)"), MainActivityTest.unityMessages());
    }

    @Test
    public void webShareGoesToWeChatAndItsAnswerReachesUnityOnce() {
        installWeChat();
        MainActivity main = MainActivityTest.launch().get();

        Intent intent = shareWeb(main).intent;
        assertEquals("com.tencent.mm", intent.getPackage());
        assertEquals("https://land.example/s", intent.getStringExtra("url"));
        assertEquals("Land", intent.getStringExtra("title"));
        assertEquals("Come and play", intent.getStringExtra("description"));
        // UMWeb writes "thumb" only when a thumbnail was set, and a drawable thumbnail goes in as
        // compressed bytes.
        assertNotNull(intent.getByteArrayExtra("thumb"));
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        // receiveResult answers with the request code of the matching started intent, which
        // UMShareAPI requires. The first answer clears the waiting callback, so this CANCELED
        // reaches nothing.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);

        // A new share registers its callback again, so this CANCELED does produce the cancel
        // prompt.
        shadowOf(main).receiveResult(shareWeb(main).intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("resume", PROMPT + "分享成功!)", PROMPT + "用户取消分享!!)"),
                MainActivityTest.unityMessages());
    }

    @Test
    public void imageShareSendsTheFileToFriendsOrMoments() {
        installWeChat();
        MainActivity main = MainActivityTest.launch().get();

        MainActivity.excuteShare("", "/sdcard/shot.png", "", 4, 1);
        Intent friends = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("/sdcard/shot.png", friends.getStringExtra("image"));
        // A file image goes in as its path, not as bytes; the last argument picks the scene, 1 a
        // friend and 2 Moments.
        assertEquals("WEIXIN", friends.getStringExtra("platform"));

        MainActivity.excuteShare("", "/sdcard/shot.png", "", 4, 2);
        assertEquals("WEIXIN_CIRCLE", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("platform"));
    }

    /** WeChat starts WXEntryActivity with its answer, as it does after a share. */
    private static Activity answerThroughEntry(int result) {
        Intent answer = new Intent().putExtra(WXCallbackActivity.RESULT, result);
        // WXCallbackActivity.onCreate reads this extra, passes it to UMShareAPI under
        // ShareAction's request code, and finishes.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void wxEntryActivityHandsWeChatsAnswerToTheShareAndFinishes() {
        installWeChat();
        MainActivity main = MainActivityTest.launch().get();
        shareWeb(main);
        assertTrue(answerThroughEntry(Activity.RESULT_OK).isFinishing());
        assertEquals(List.of("resume", PROMPT + "分享成功!)"), MainActivityTest.unityMessages());
    }

    @Test
    public void destroyReleasesTheWaitingShare() {
        installWeChat();
        ActivityController<MainActivity> controller = MainActivityTest.launch();
        shareWeb(controller.get());
        controller.pause().stop().destroy();
        // Destroy came between the share and the answer, so the list ends at "quit": the answer
        // found no waiting callback.
        answerThroughEntry(Activity.RESULT_OK);
        assertEquals(List.of("resume", "pause", "quit"), MainActivityTest.unityMessages());
    }
}
