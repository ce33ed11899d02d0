package com.zl.erp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zl.erp.R
import com.zl.erp.receiver.LocalNotificationReceiver

class NotificationUtils private constructor(){
    private val TAG = "NotificationUtils"
    private var mContext: Context? = null
    private var mNotifyManager: NotificationManager? = null
    private var notify_id = ""
    class NotificationType {
        companion object {
            val NOTIFICATION_FIXED = 1//常驻
            val NOTIFICATION_TEMP = 2//临时 (可清除)
            val NOTIFICATION_FLOAT = 3
            val DEBUG_MSG_ID = 100 //DEBUG消息id默认为100
        }
    }


    companion object {
        /**
         * 懒加载的单例
         */
        val instance: NotificationUtils by lazy { get() }

        private fun get(): NotificationUtils {
            return NotificationUtils()
        }
    }
    /**
     * 对类进行初始化 工具类使用之前必须进行初始化  传人上下文Context
     * @param context Context
     */
    fun init(context: Context?) {

        if (context == null) {
            Log.e(TAG, "init: NotificationUtils初始化失败")
            return
        }
        // Keeps the application context so the singleton holds no Activity; every later method
        // dereferences mNotifyManager with !!, so init must run first.
        mContext = context.applicationContext

        // The package name serves as the notification channel id, so all notifications share one
        // channel.
        notify_id = context.packageName
        mNotifyManager = mContext!!.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * 发送通知
     * @param msgId             通知id
     * @param title             标题
     * @param content           内容
     * @param type              通知类型
     */
    fun buildNotification(msgId: Int, title: String, content: String,type: Int) {

        //点击的intent到LocalNotificationReceiver广播接收器中
        val intent = Intent(LocalNotificationReceiver.ACTION_OPEN_DEBUG_DIALOG)
        // With a null context the category is null; the intent still carries the package name as a
        // category when initialised.
        intent.addCategory(mContext?.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //当点击消息时就会向系统发送一个广播
        //获取到PendingIntent
        val pendingIntent = PendingIntent.getBroadcast(mContext, (System.currentTimeMillis() % 1000).toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        //先传入渠道id和渠道名字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel takes its display name from the title of the first notification that
            // creates it; recreating an existing channel id keeps its importance.
            val channel = NotificationChannel(notify_id, title, NotificationManager.IMPORTANCE_LOW)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setBypassDnd(true)

            //创建渠道
            mNotifyManager!!
                    .createNotificationChannel(channel)
        }


        //适配到低安卓版本
        val builder = NotificationCompat.Builder(mContext!!)
        builder.setSmallIcon(R.drawable.ic_launcher)             //设置小图标
        builder.setChannelId(notify_id)
        builder.setContentTitle(title) //标题
        builder.setContentText(content) //内容
        // Only NOTIFICATION_FIXED produces an ongoing notification that cannot be swiped away;
        // every other type is clearable.
        builder.setOngoing(type == NotificationType.NOTIFICATION_FIXED) //设置为true时不可删除
        builder.setAutoCancel(false) //设置点击通知之后是否自动从通知栏消失
        // 8 sets none of the DEFAULT_* flags (sound 1, vibrate 2, lights 4), so no default sound,
        // vibration or light is asked for; sound and vibration are also cleared below.
        builder.setDefaults(8)
        builder.setContentIntent(pendingIntent)
        //防止通知重复震动
        builder.setVibrate(null)
        builder.setSound(null)//静音

        // Reusing a msgId replaces the earlier notification with the same id instead of adding a
        // new one.
        mNotifyManager!!.notify(msgId, builder.build())
    }

    var msgIds: ArrayList<Int> = ArrayList()

    /**
     * Cancels every notification this app posted, not only those from buildNotification.
     */
    fun clearAll() {
        mNotifyManager!!.cancelAll()
    }
}
