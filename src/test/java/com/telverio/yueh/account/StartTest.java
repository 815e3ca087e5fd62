package com.telverio.yueh.account;

import static com.telverio.yueh.AppTestSupport.idleFor;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.account.Steps.launchStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.LoadingActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.SplashActivity;
import com.telverio.yueh.dialog.CustomDialog;
import com.telverio.yueh.updataapk.DownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Launcher, privacy notice, loading countdown, update check on start, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Static so that the one server started in startServer serves every test of the class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds an explicit intent on the Robolectric application, for tests that start partway
     * through the flow instead of at the launcher.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Launcher, agree, countdown 3..1, MainActivity on the home tab. */
    @Test
    public void agreeingToPrivacyLeadsThroughCountdownToMain() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so this test starts wherever a real launch would;
        // the assignment fails with a cast error if that is not SplashActivity.
        SplashActivity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The privacy notice is the latest AlertDialog shown by the splash screen.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Allows up to 3000 ms for the splash screen to finish after agreement.
        assertTrue(idleUntil(splash::isFinishing, 3000));
        // The default here is true, so reading false proves that agreeing wrote the flag.
        assertFalse(SPUtils.getInstance().getBoolean("first_privacy", true));
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);

        // The permission request is also a recorded start; launchStarted passes over it and
        // launches only LoadingActivity.
        LoadingActivity loading = launchStarted(splash, LoadingActivity.class);
        assertEquals("3", text(loading, R.id.act_splash_tv_miss));
        MainActivity main = launchStarted(loading, MainActivity.class);
        // MainActivity is requested after the counter reads "1", so a countdown from 3 never shows
        // 0.
        assertEquals("1", text(loading, R.id.act_splash_tv_miss));
        assertTrue(loading.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_radio_home)).isChecked());
        // The server's version is this build's own, so no update prompt comes.
        idleFor(1500);
        // No CustomDialog is still showing after 1500 ms of idling, so no update was offered.
        assertNull(updateDialog());
    }

    /** The other button also goes on, but keeps the notice for the next launch. */
    @Test
    public void disagreeingStillContinuesAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        launchStarted(splash, LoadingActivity.class);
        // The default here is false, so reading true means the flag is still set after the
        // negative button.
        assertTrue(SPUtils.getInstance().getBoolean("first_privacy", false));
    }

    /** Tapping skip opens MainActivity at once, and the countdown then opens nothing more. */
    @Test
    public void skipOpensMainOnce() {
        LoadingActivity loading = launch(intent(LoadingActivity.class));
        Steps.click(loading, R.id.act_splash_ll_go_main);
        assertEquals(MainActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // Idling 2500 ms lets the countdown run past its end, and the null below shows that the
        // countdown started nothing after the skip.
        idleFor(2500);
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    /** A later release on the server brings the update prompt; updating downloads its APK and asks to install it. */
    @Test
    public void newerReleaseIsDownloadedAndInstalled() throws Exception {
        // A temp file with known content lets the provider's name and size be checked; "release
        // 1.0.7" is 13 UTF-8 bytes.
        File apk = File.createTempFile("yueh-", ".apk");
        byte[] bytes = "release 1.0.7".getBytes(StandardCharsets.UTF_8);
        Files.write(apk.toPath(), bytes);
        // Publishes version 1.0.7 with this file, so the update check finds a newer release.
        server.release("1.0.7", apk.getPath());
        try {
            launch(intent(MainActivity.class));
            // Allows up to 10000 ms for the version request to return and the update dialog to
            // show.
            assertTrue(idleUntil(() -> updateDialog() != null, 10000));
            updateDialog().findViewById(R.id.positive).performClick();
            Application app = RuntimeEnvironment.getApplication();
            // Robolectric does not run started services. The test takes the next started service's
            // intent and runs DownloadService's handleIntent on this thread, so the download and
            // the install request are done before the next line.
            Robolectric.buildIntentService(DownloadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install is asked for the downloaded file, through the app's FileProvider.
            Robolectric.buildContentProvider(FileProvider.class)
                    .create(app.getPackageManager().resolveContentProvider(install.getData().getAuthority(), 0));
            // The provider was created for the authority of the intent's data URI, so this query
            // is answered by FileProvider with the downloaded file's columns.
            try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
                assertTrue(file.moveToFirst());
                assertEquals(apk.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                // The expected size is the 13 bytes written above.
                assertEquals(bytes.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
            }
            // The installer may read the file, but no other app may write it (the mode is set by a child process).
            Thread.sleep(1000);
            // The download lands under external storage in download/<MyApplication.currentTime>/
            // and keeps the temp file's name.
            File downloaded = new File(Environment.getExternalStorageDirectory(),
                    "download/" + MyApplication.currentTime + "/" + apk.getName());
            // Reading POSIX permissions needs a POSIX file system; elsewhere
            // Files.getPosixFilePermissions throws UnsupportedOperationException.
            Set<PosixFilePermission> mode = Files.getPosixFilePermissions(downloaded.toPath());
            assertTrue(mode.contains(PosixFilePermission.OTHERS_READ));
            assertFalse(mode.contains(PosixFilePermission.OTHERS_WRITE));
        } finally {
            // Runs even when an assertion fails. It sets the published release back to 1.0.6 with
            // no file.
            server.release("1.0.6", null);
        }
    }

    /** The first back press only warns; the second (within 3 s) would end the process. */
    @Test
    public void firstBackPressWarns() {
        MainActivity main = launch(intent(MainActivity.class));
        // True means the activity consumed the back key instead of passing it on.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /**
     * Returns the first CustomDialog that is still showing, or null. The shadow's list also keeps
     * dialogs that were shown and then dismissed, which is why isShowing is checked.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }
}
