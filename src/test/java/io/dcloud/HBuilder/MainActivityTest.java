/*
 * Robolectric tests that start the app the way a launcher would and check its crash handling.
 * `launch` resolves the package's launch intent to an activity class and drives it to the resumed
 * state. The crash test first installs a recording default handler and then launches. It throws
 * from a worker thread while a security manager turns `System.exit` into an exception, then checks
 * the exit code, that the recording handler still saw the thread, and the log lines.
 */
package io.dcloud.HBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fails with a NullPointerException if the manifest declares no launcher activity. `setup()`
     * runs create, start and resume.
     */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("io.dcloud.HBuilder");
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void launcherStartsResumedMainActivity() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity && activity.isResumed());
    }

    @Test
    public void capturesCrashes() throws Exception {
        // One-element arrays let the lambdas record values.
        Thread[] seen = {null};
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> seen[0] = thread);
        launch();
        RuntimeException crash = new IllegalStateException();
        int[] status = {0};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException();
            }
        });
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // Joining waits until the handler chain has run before global state is restored.
        thread.join();
        System.setSecurityManager(null);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, null);
        // Clears the global handler so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(1, status[0]);
        assertEquals(thread, seen[0]);
        assertEquals("-->" + crash, ShadowLog.getLogsForTag("info").get(0).msg);
        // Expects one error line per stack frame of the crash.
        assertEquals(crash.getStackTrace().length, ShadowLog.getLogsForTag("error").size());
        assertEquals("brand:" + Build.BRAND + " model:" + Build.MODEL + " SDK:35",
                ShadowLog.getLogsForTag("INFO").get(0).msg);
    }
}
