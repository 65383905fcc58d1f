package com.teltelor.zhangxunbao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Gravity;
import android.widget.TextView;

import java.util.jar.JarFile;

/**
 * Shown on first start of a new APK below API 21, in its own ":mini" process, while the
 * secondary dex is installed. When done it records the dex's SHA1 digest where
 * GlobalConfiguration.waitForDexLoad looks for it (preferences named after the versionName),
 * which lets the main process go on, and closes.
 */
public class InstallDexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView waitText = new TextView(this);
        waitText.setGravity(Gravity.CENTER);
        waitText.setText("正在初始化，请稍候...");
        setContentView(waitText);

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
            getSharedPreferences(versionName, Context.MODE_MULTI_PROCESS).edit()
                    .putString("dex2-SHA1-Digest", digest).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
