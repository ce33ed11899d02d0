// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * A plain push service on the device: it keeps a registration id and an alias, and delivers pushes
 * as broadcasts (ACTION_EVENT, to this package) that the app's JPushMessageReceiver turns into its
 * callbacks. There is no push server: deliverMessage / deliverNotification hand a push in the way
 * the service would on its arrival.
 */
public class JPushInterface {
    public static final String ACTION_EVENT = "cn.jpush.android.intent.STAND_IN_EVENT";
    public static final String ACTION_WAKED = "cn.jpush.android.intent.STAND_IN_WAKED";
    public static final String EXTRA_KIND = "jpush.kind";
    public static final String EXTRA_ID = "jpush.id";
    public static final String EXTRA_VALUE = "jpush.value";
    public static final String EXTRA_TITLE = "jpush.title";
    public static final String EXTRA_CONTENT = "jpush.content";
    public static final String EXTRA_EXTRAS = "jpush.extras";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_ALIAS = "alias";
    private static final String CHANNEL = "push";
    private static boolean debug;
    private static int nextId = 1;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Registers (the first time: onRegister), then reports the connection and wakes the app. */
    public static void init(Context context) {
        boolean fresh = !prefs(context).contains("registration_id");
        // Unlike the SDK, whose id comes from its server and reads as an empty string until then,
        // this id is made on the device and is ready at once.
        String id = getRegistrationID(context);
        if (fresh) send(context, event(KIND_REGISTER).putExtra(EXTRA_VALUE, id));
        send(context, event(KIND_CONNECTED).putExtra(EXTRA_VALUE, true));
        send(context, new Intent(ACTION_WAKED).putExtra(EXTRA_VALUE, 1));
    }

    /** A stable id: the hashed ANDROID_ID (a random UUID when there is none), kept once made. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (seed == null) seed = UUID.randomUUID().toString();
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest((seed + context.getPackageName()).getBytes("UTF-8"))) {
                    hex.append(String.format("%02x", b));
                }
                id = hex.substring(0, 20);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Keeps the alias pushes are addressed to and reports the result (onAliasOperatorResult). */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        // The SDK checks the alias with its server and can report an error code; here the result
        // always arrives and never carries one.
        send(context, event(KIND_ALIAS).putExtra(EXTRA_VALUE, alias).putExtra(EXTRA_ID, sequence));
    }

    /** A custom message arrives (onMessage). */
    public static void deliverMessage(Context context, String message, String extrasJson) {
        send(context, event(KIND_MESSAGE).putExtra(EXTRA_ID, UUID.randomUUID().toString())
                .putExtra(EXTRA_CONTENT, message).putExtra(EXTRA_EXTRAS, extrasJson));
    }

    /**
     * A notification arrives: shown in the status bar, onNotifyMessageArrived; tapping it gives
     * onNotifyMessageOpened, swiping it away onNotifyMessageDismiss. With opened, only the tap is
     * delivered.
     */
    public static void deliverNotification(Context context, String title, String content, String extrasJson, boolean opened) {
        int id;
        synchronized (JPushInterface.class) {
            id = nextId++;
        }
        Intent base = event(null).putExtra(EXTRA_ID, id).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_EXTRAS, extrasJson);
        if (opened) {
            send(context, base.putExtra(EXTRA_KIND, KIND_NOTIFICATION_OPENED));
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setContentIntent(pending(context, id * 2, new Intent(base).putExtra(EXTRA_KIND, KIND_NOTIFICATION_OPENED)))
                .setDeleteIntent(pending(context, id * 2 + 1, new Intent(base).putExtra(EXTRA_KIND, KIND_NOTIFICATION_DISMISSED)))
                .build());
        send(context, base.putExtra(EXTRA_KIND, KIND_NOTIFICATION_ARRIVED));
    }

    private static PendingIntent pending(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent.setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static Intent event(String kind) {
        return new Intent(ACTION_EVENT).putExtra(EXTRA_KIND, kind);
    }

    private static void send(Context context, Intent intent) {
        if (debug) Log.d("JPush", "deliver " + intent.getAction() + " " + intent.getStringExtra(EXTRA_KIND));
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
