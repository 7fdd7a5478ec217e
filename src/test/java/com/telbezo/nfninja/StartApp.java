/*
 * Launches the app under Robolectric the way a home screen would and dumps the visible text. The
 * NFC system feature, the adapter hardware and an enabled adapter are all set up before anything
 * starts. The package's launcher activity is then resolved from the manifest and driven through
 * setup. The app label and class name are printed, print walks the window's view tree, and any
 * dialog still showing afterwards is walked the same way.
 */
package com.telbezo.nfninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Starts the app in Robolectric, the host here, as a launcher would: on a phone with NFC on, it
 * opens the manifest's launcher activity and prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first resolved activity is taken, setPackage having limited the query to this app,
        // and its class is loaded by name because it is only known at run time.
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        // The same intent, now given an explicit component, is passed in, so the activity sees the
        // launcher action and category in getIntent().
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class),
                launch.setClassName(app, launcher.name)).setup().get();

        System.out.println("== " + app.getString(app.getApplicationInfo().labelRes) + ": " + launcher.name);
        print(activity.getWindow().getDecorView());
        // Only the most recently shown dialog is checked, and only while it is still showing, so a
        // dismissed one is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped along with its whole
     * subtree. Only TextViews with non-empty text are printed, buttons included, each tagged with
     * its simple class name.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
