// Stand-in for the MVP framework's application component: what the app reads from it.
package com.jess.arms.a.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.c;
import com.jess.arms.b.f;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface a_2 {
    Application a();

    f b();

    RxErrorHandler c();

    ImageLoader e();

    Gson f();

    c h();

    Map<String, Object> i();
}
