/*
 * Drives MainActivity under Robolectric and checks its effects two ways: the lines UnityPlayer
 * logs under the tag "Unity" for each call it receives, and the intents the activity starts.
 * install and launch are shared helpers that ShareTest and WebJumpActivityTest also call, so a
 * change to them reaches those tests too.
 */
package com.renrilin.land;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What reached the Unity stand-in, in order. */
    static List<String> unityMessages() {
        // Each entry's msg is the text UnityPlayer logged, such as "pause" or "Panel.Method(arg)"
        // for UnitySendMessage; lines under other tags are left out.
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Installs a package whose one activity takes the given action and category. */
    static ComponentName install(String packageName, String action, String category) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        // Registers the package, its activity and a filter on the app's shadow package manager, so
        // that intent resolution for that package finds the activity; the component returned is
        // packageName + ".Main".
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        packageManager.addIntentFilterForActivity(activity, filter);
        return activity;
    }

    /** Starts MainActivity as the launcher does. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER entry; the next line fails the test if that
        // entry stops naming MainActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, which is why every message list in these tests
        // begins with "resume".
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void launchesAndHandsLifecycleToUnity() {
        launch().pause().stop().destroy();
        // stop adds no message: only pause and destroy reach Unity, as "pause" and "quit".
        assertEquals(List.of("resume", "pause", "quit"), unityMessages());
    }

    @Test
    public void launchesAnInstalledGameAndOpensTheWebPageOfAMissingOne() {
        ComponentName wang = install(MainActivity.wangPackname, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        MainActivity activity = launch().get();

        activity.OpenWang();
        assertEquals(wang, shadowOf(activity).getNextStartedActivity().getComponent());

        // No package is installed for this game, so the expected result is an ACTION_VIEW intent
        // for a web page rather than a component.
        activity.OpenChi();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://pg.qq.com/zlkdatasys/pc20180910/index.shtml", web.getDataString());
    }

    @Test
    public void installGameApkAnswersByPathAndPackageManager() throws Exception {
        File empty = folder.newFile("empty.apk");
        File apk = folder.newFile("game.apk");
        // APKs are zip archives, and these four bytes are the zip signature.
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
        File text = folder.newFile("game.txt");
        Files.write(text.toPath(), "not an apk".getBytes());
        launch();

        // Expected codes: "3" for an empty path, a path to no file, or an empty file; "1" for a
        // file that starts with the zip signature; "2" for a non-empty file without it. launch()
        // above creates the activity before these static calls.
        assertEquals("3", MainActivity.InstallGameApk(""));
        assertEquals("3", MainActivity.InstallGameApk(new File(folder.getRoot(), "missing.apk").getPath()));
        assertEquals("3", MainActivity.InstallGameApk(empty.getPath()));
        assertEquals("1", MainActivity.InstallGameApk(apk.getPath()));
        assertEquals("2", MainActivity.InstallGameApk(text.getPath()));
    }
}
