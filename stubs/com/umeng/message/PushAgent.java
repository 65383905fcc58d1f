// Stand-in for the Umeng push SDK's agent: registers a token, keeps aliases, delivers and clicks messages.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One agent per application. There is no push server: deliver(UMessage) and click(UMessage) play
 * the part of a message arriving and of the user tapping its notification. Callbacks and handlers
 * run on the main thread.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Aliases by alias type. */
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private String registrationId;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** A new application (as in each Robolectric test) gets a new agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        final String token = registrationId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    /** The device token given by register, or null before it. */
    public String getRegistrationId() {
        return registrationId;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        Set<String> ofType = aliases.get(aliasType);
        if (ofType == null) {
            ofType = new HashSet<>();
            aliases.put(aliasType, ofType);
        }
        ofType.add(alias);
        answer(callback, true, "alias added");
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        Set<String> ofType = aliases.get(aliasType);
        boolean removed = ofType != null && ofType.remove(alias);
        answer(callback, removed, removed ? "alias removed" : "no such alias");
    }

    /** The aliases kept for a type (a copy). */
    public Set<String> getAliases(String aliasType) {
        Set<String> ofType = aliases.get(aliasType);
        return ofType == null ? new HashSet<String>() : new HashSet<>(ofType);
    }

    private void answer(final UTrack.ICallBack callback, final boolean success, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(success, message);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /** Launch statistics are not kept, so an app start changes nothing. */
    public void onAppStart() {
    }

    /** A message arrives: the message handler deals with it on the main thread. */
    public void deliver(final UMessage msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                messageHandler.dealWithNotificationMessage(context, msg);
            }
        });
    }

    /** The user taps the message's notification: the click handler launches the app on the main thread. */
    public void click(final UMessage msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                clickHandler.launchApp(context, msg);
            }
        });
    }
}
