// Stand-in for the MVP framework's app module: the Gson configuration hook.
package com.jess.arms.a.b;

import android.content.Context;

import com.google.gson.GsonBuilder;

public class a_2 {
    public interface a_3 {
        void a(Context context, GsonBuilder builder);
    }
}
