/*
 * Shows a centered wait text, then on a worker thread installs MultiDex, stores the SHA1-Digest
 * that the APK manifest lists for classes2.dex, and finishes on the UI thread.
 */
package com.teltelor.zhangxunbao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Gravity;
import android.widget.TextView;

import java.util.jar.JarFile;

// Runs in the ":mini" process below API 21; the recorded dex digest lets GlobalConfiguration.waitForDexLoad go on.
public class InstallDexActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView waitText = new TextView(this);
        waitText.setGravity(Gravity.CENTER);
        waitText.setText("正在初始化，请稍候...");
        setContentView(waitText);

        // Install and digest run in order off the main thread; finish is posted only after both,
        // so the wait text stays up meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultiDex.install(getApplication());
                recordDexDigest();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }

    private void recordDexDigest() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            JarFile apk = new JarFile(getApplicationInfo().sourceDir);
            String digest = apk.getManifest().getEntries().get("classes2.dex").getValue("SHA1-Digest");
            apk.close();
            // Preferences are named by version name; commit writes synchronously with
            // MODE_MULTI_PROCESS for other processes. Any failure is only printed, leaving the key
            // unset.
            getSharedPreferences(versionName, Context.MODE_MULTI_PROCESS).edit()
                    .putString("dex2-SHA1-Digest", digest).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
