/*
 * Downloads an update package through HttpManager, shows its progress in a notification with id
 * 15037 on the "update" channel, and launches the system installer once the download delivers a
 * file path. One shared instance from getInstance holds the isDownloading guard and the lazily
 * built notification objects, so the channel and builder are set up only once. Progress callbacks
 * feed updateProgress. Finish and error callbacks clear the guard and cancel the notification,
 * while the subscribe consumer receives the path and calls install.
 */
package com.yy.onepiece.update

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.yy.common.http.HttpManager
import com.yy.common.http.progress.ProgressInfo
import com.yy.common.http.progress.ProgressListener
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.onepiece.MainActivity
import com.yy.onepiece.R
import io.reactivex.functions.Consumer
import java.io.File

class UpdateManager {

    /**
     * Makes download calls return early while one is running; it is reset only by the finish or
     * error callbacks.
     */
    private var isDownloading = false

    @SuppressLint("CheckResult")
    fun download(url: String) {
        if (isDownloading) {
            return
        }
        HttpManager.getInstance().download(url, object : ProgressListener {
            override fun onProgress(progressInfo: ProgressInfo) {
                // percent is passed with max 100, so the text shows it unchanged: for example, 42
                // gives 42*100/100, which is "42%".
                updateProgress(progressInfo.percent, 100)
                // Finishing only clears the guard and removes the notification; installing is left
                // to the subscribe consumer below.
                if (progressInfo.isFinish) {
                    isDownloading = false
                    cancelNotification()
                }
            }

            override fun onError(e: Exception) {
                isDownloading = false
                cancelNotification()
            }

        }).subscribe(Consumer {
            // Receives the downloaded file path; the !! throws if the stream emits null.
            install(it!!)
        }, RxUtils.errorConsumer())

        // Set after subscribing, so later calls stop at the guard above until a callback clears
        // it.
        isDownloading = true
    }

    /**
     * Removes the notification posted by updateProgress; if updateProgress never ran, the manager
     * is still null and nothing happens.
     */
    fun cancelNotification() {
        if (notificationManager != null)
            notificationManager!!.cancel(15037)
    }

    /**
     * FileProvider.getUriForFile throws if this authority is not declared in the manifest. The
     * intent gets FLAG_ACTIVITY_NEW_TASK because it is started from the application context.
     */
    private fun install(path: String) {
        AppUtils.getContext().startActivity(
            buildInstallIntent(File(path), "com.yy.onepiece.provider", true))
    }

    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var intent: Intent? = null
    private var pendingIntent: PendingIntent? = null

    /**
     * Creates the manager and, on Android O and above, the channel on the first call. It then
     * builds the tap intent to MainActivity once, updates the title, text and determinate bar, and
     * reposts under id 15037; setOnlyAlertOnce keeps reposts from alerting again.
     */
    fun updateProgress(progress: Int, max: Int) {
        if (notificationManager == null) {
            notificationManager = AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(ID_UPDATE, ID_UPDATE, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(false)
                channel.setShowBadge(true)
                channel.enableVibration(false)
                notificationManager?.createNotificationChannel(channel)
            }
        }

        if (notificationBuilder == null) {
            intent = Intent(AppUtils.getContext(), MainActivity::class.java)
            pendingIntent = PendingIntent.getActivity(AppUtils.getContext(), 0, intent, 0)

            notificationBuilder = NotificationCompat.Builder(AppUtils.getContext(), ID_UPDATE)
                    .setSmallIcon(R.drawable.yj_launcher_lollipop)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
        }

        notificationBuilder?.let {
            it.setContentTitle("正在下载")
            // Integer percent, so max must be non-zero: for example, 30 of 120 gives 3000/120,
            // which is "25%".
            it.setContentText((progress * 100 / max).toString() + "%")
            it.setProgress(max, progress, false)
        }

        notificationManager?.notify(15037, notificationBuilder?.build())
    }

    private fun buildInstallIntent(file: File, authority: String, newTask: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        } else {
            // Assigns flags rather than adding them; NEW_TASK is added afterwards, so both are
            // kept.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            uri = FileProvider.getUriForFile(BasicConfig.getInstance().appContext, authority, file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    companion object {
        private const val ID_UPDATE = "update"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create a
         * single instance.
         */
        private val instance: Lazy<UpdateManager> =
            lazy { UpdateManager() }

        val getInstance
            get() = instance.value
    }

    init {
        // Registers the new instance with NotificationCenter when it is created.
        NotificationCenter.addObserver(this)
    }
}
