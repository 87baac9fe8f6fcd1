/*
 * Splash screen controller. In onCreate it starts three things at once, each given this activity:
 * a wait thread, a load task and a location tracker. It exposes the exited flag (set in onDestroy)
 * and the started flag (set by startLoading) through hasExited and hasStarted. It also has helpers
 * that create a launcher shortcut once and decide whether the guide is due by comparing the
 * current version name with one saved in preferences.
 */
package com.renvirio.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.LocationTracker;
import com.renvirio.android.util.TripLog;

public class SplashActivity extends BaseActivity {

    /**
     * volatile, so a write made on one thread is seen by reads on other threads.
     */
    private volatile boolean exited;
    private volatile boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashWaitThread waitThread = new SplashWaitThread(this);
        waitThread.start();

        SplashLoadTask loadTask = new SplashLoadTask(this);
        loadTask.execute();

        new LocationTracker(RenvirioApplication.appContext, new SplashLocationListener(this)).start();
    }

    @Override
    protected void onDestroy() {
        exited = true;
        super.onDestroy();
    }

    boolean hasExited() {
        return exited;
    }

    boolean hasStarted() {
        return started;
    }

    void startLoading() {
        started = true;
        // The cheap preference check comes first. The launcher query in hasShortcut runs only when
        // the flag is unset, and the shortcut is created only when both report none.
        if (!isShortcutCreated() && !hasShortcut()) {
            createShortcut();
        }
    }

    /**
     * The guide counts as shown only while the saved version equals the current one, so a version
     * change makes it due again until setGuideShown saves the new name.
     */
    boolean isGuideShown() {
        return !isVersionChanged();
    }

    void setGuideShown() {
        saveVersion();
    }

    void createShortcut() {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        // duplicate=false asks the launcher not to add a second copy of the shortcut.
        shortcut.putExtra("duplicate", false);

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN, null);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        String packageName = getPackageName();
        // getLocalClassName gives the class name under the package, e.g. SplashActivity, which
        // becomes com.renvirio.android.SplashActivity, so the shortcut relaunches this splash
        // screen.
        String launchClassName = packageName + "." + getLocalClassName();
        ComponentName comp = new ComponentName(packageName, launchClassName);
        shortcutIntent.setComponent(comp);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        // The flag is saved before the broadcast, so later starts do not send the request again
        // even if the launcher ignores it.
        saveShortcutCreated();

        sendBroadcast(shortcut);
    }

    boolean hasShortcut() {
        boolean result = false;

        // Queries the launcher's favorites for an entry titled with the app name. A match also
        // sets the created flag, so later starts skip this query. A null cursor counts as no
        // shortcut.
        final String url = "content://com.android.launcher2.settings/favorites?notify=true";
        Uri CONTENT_URI = Uri.parse(url);
        Cursor cursor = getContentResolver().query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?",
                new String[] { getString(R.string.app_name) }, null);
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
        }

        if (result) {
            saveShortcutCreated();
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    boolean isShortcutCreated() {
        SharedPreferences sp = getSharedPreferences("createshortcut", Context.MODE_PRIVATE);
        return sp.getBoolean("isshortcutcreated", false);
    }

    private void saveShortcutCreated() {
        SharedPreferences sp = getSharedPreferences("createshortcut", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isshortcutcreated", true).commit();
    }

    boolean isVersionChanged() {
        String nowVersion = AppUtils.getVersionName(this);
        TripLog.info("current version : " + nowVersion);

        final String oldVersion = getSavedVersion();
        TripLog.info("old version : " + oldVersion);

        // True when the saved version name differs from the current one.
        return !nowVersion.equals(oldVersion);
    }

    private String getSavedVersion() {
        SharedPreferences sp = getSharedPreferences("version_sp", Context.MODE_PRIVATE);
        return sp.getString("version_name", "");
    }

    void saveVersion() {
        String version = AppUtils.getVersionName(this);
        SharedPreferences sp = getSharedPreferences("version_sp", Context.MODE_PRIVATE);
        sp.edit().putString("version_name", version).commit();
    }
}
