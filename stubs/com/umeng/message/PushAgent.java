// Stand-in for the Umeng push SDK's agent: registers a token, keeps aliases, delivers and clicks messages.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

// There is no push server: deliver(UMessage) and click(UMessage) play a message arriving and the user tapping it.
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** "alias/type" pairs. */
    private final Set<String> aliases = new HashSet<>();
    /**
     * The token is a random 32-digit hex string made with each agent, not one issued by the push
     * service, so a new agent reports a new token.
     */
    private final String registrationId = UUID.randomUUID().toString().replace("-", "");
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    // A new application (as in each Robolectric test) gets a new agent.
    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new PushAgent(application);
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(registrationId);
            }
        });
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        aliases.add(alias + "/" + aliasType);
        answer(callback, true, "alias added");
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean removed = aliases.remove(alias + "/" + aliasType);
        answer(callback, removed, removed ? "alias removed" : "no such alias");
    }

    private void answer(final UTrack.ICallBack callback, final boolean success, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(success, message);
            }
        });
    }

    public boolean hasAlias(String alias, String aliasType) {
        return aliases.contains(alias + "/" + aliasType);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void deliver(final UMessage message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                messageHandler.dealWithNotificationMessage(context, message);
            }
        });
    }

    public void click(final UMessage message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                clickHandler.launchApp(context, message);
            }
        });
    }

    /**
     * Does nothing here; the SDK records the app start for its push statistics.
     */
    public void onAppStart() {
    }
}
