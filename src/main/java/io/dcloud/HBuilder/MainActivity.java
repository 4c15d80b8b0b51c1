/*
 * Launch activity that, on creation, installs the crash logger so uncaught exceptions from any
 * thread are logged.
 */
package io.dcloud.HBuilder;

import android.os.Bundle;
import android.os.PersistableBundle;

import io.dcloud.PandoraEntry;

public class MainActivity extends PandoraEntry {
    public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed, so the long-lived handler holds no reference to this
        // activity.
        ExceptionCapture.getInstance().init(getApplicationContext());
    }

    /**
     * This overload only defers to the superclass and installs no crash logger.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
