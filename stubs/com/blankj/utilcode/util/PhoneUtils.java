// Stand-in for the com.blankj util library: phone calls.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    public static void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.app.startActivity(intent);
    }
}
