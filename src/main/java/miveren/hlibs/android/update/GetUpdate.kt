/*
 * Shows an update screen for the package and version named in the launching intent, downloads the
 * APK unless a matching copy is already on storage, then moves and installs it. Tapping the update
 * button picks the target file and starts FileDownloader, whose callbacks run on the UI thread and
 * at 100 call moveDownload and then installApk on BackgroundTask.executor. On Android 10 and
 * later, installApk streams the file into a PackageInstaller session whose result returns to this
 * activity as an intent with a private action, read in onNewIntent. Older versions open the APK
 * with a view intent and finish.
 */
package miveren.hlibs.android.update

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import app.download.FileDownloader

import java.io.File
import java.io.IOException

import res.LayoutRes
import res.ResIds
import res.StringRes

import app.ui.BaseActivity

import util.BackgroundTask
import util.FileLocator
import util.SizeFormatter
import util.StorageUtil

class GetUpdate : BaseActivity() {

    @Throws(IOException::class)
    private fun writeApk(data: Uri, toSession: PackageInstaller.Session) {
        // Length -1 tells the session the size is unknown. The loop copies 16 KiB chunks until
        // read returns -1, and use closes both streams even when a write throws.
        toSession.openWrite("package", 0, -1).use { sessionStream ->
            contentResolver.openInputStream(data)!!.use { dataStream ->
                val buffer = ByteArray(16 * 1024)
                var length: Int
                while (dataStream.read(buffer).also { length = it } >= 0) {
                    sessionStream.write(buffer, 0, length)
                }
            }
        }
    }

    /**
     * When called from onCreate this runs on BackgroundTask.executor, so the session copy and the
     * pre-Android 10 startActivity happen off the UI thread.
     */
    fun installApk(data: File) {
        val dataUri = Uri.fromFile(data)
        // Android 10+ installs through a PackageInstaller session, older versions open the APK directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Declared outside try so both catch blocks can abandon a half-written session and
            // finally can close it on every path.
            var installSession: PackageInstaller.Session? = null
            try {
                val packageInstaller = packageManager.packageInstaller
                val sessionId =
                        packageInstaller.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
                installSession = packageInstaller.openSession(sessionId)
                writeApk(dataUri, installSession)

                // The status intent targets this activity with the action that onNewIntent checks.
                // FLAG_MUTABLE lets the installer fill in its status extras, and FLAG_ONE_SHOT
                // allows the intent to be used once.
                val broadcastIntent = Intent(this, this::class.java)
                broadcastIntent.action = CONTENT_SESSION_API_PACKAGE_INSTALLED
                val pendingIntent =
                        PendingIntent.getActivity(
                                this@GetUpdate, 0, broadcastIntent,
                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
                        )
                val statusReceiver = pendingIntent.intentSender
                // commit returns at once; the outcome arrives later through the intent sender.
                installSession.commit(statusReceiver)
                Log.w(packageName, "Commit session done!")
            } catch (e: IOException) {
                installSession?.abandon()
                throw RuntimeException("Couldn't install package", e)
            } catch (e: RuntimeException) {
                installSession?.abandon()
                throw e
            } finally {
                installSession?.close()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                    m.invoke(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The system installer gets the file URI with the APK MIME type, in a fresh task
            // because of NEW_TASK with CLEAR_TASK. This activity finishes once the intent is
            // handed off.
            val intent = Intent(Intent.ACTION_VIEW, dataUri)
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                    dataUri,
                    "application/vnd.android.package-archive"
            )
            startActivity(intent)
            finish()
        }
    }

    /**
     * Moves the finished download to the APK path, by a copy where renameTo can't (across storage
     * volumes). If neither works, the download is dropped and the retry button shown.
     */
    private fun moveDownload(download: File, apk: File): Boolean {
        if (download.renameTo(apk) || runCatching { download.copyTo(apk, true); download.delete() }.isSuccess) {
            return true
        }
        Log.w(packageName, "Move failed!")
        download.delete()
        val btn = findViewById<Button>(ResIds.btnUpdate)
        btn.visibility = View.VISIBLE
        btn.setText(StringRes.retry)
        Toast.makeText(this, StringRes.downloadFailed, Toast.LENGTH_LONG).show()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activityGetUpdate)
        // The launching intent must carry extras or the !! calls throw; a missing package or
        // version becomes an empty string for the checks below.
        val down_url = intent.extras!!.getString("DEF_EXTRA_UPDATE")
        var packageName = intent.extras!!.getString("DEF_EXTRA_PACKAGE")
        if (packageName == null) packageName = ""
        var version = intent.extras!!.getString("DEF_EXTRA_VERSION")
        if (version == null) version = ""

        val global = this
        // When the offered package is not this app, the button reads install and the message names
        // the other package.
        if (this.packageName != packageName) {
            findViewById<Button>(ResIds.btnUpdate).setText(StringRes.install)
            val messageView = findViewById<AppCompatTextView>(ResIds.txtMessage)
            messageView.text = "${getString(StringRes.packageLabel)} $packageName"
        }
        setTitle("${resources.getString(StringRes.updateTitle)} $version")
        val cancelBtn = findViewById<View>(ResIds.btnCancel)
        // RESULT_OK is set before anything else, so every exit from this screen reports it.
        this.setResult(RESULT_OK, Intent())
        // Sets the shared FileDownloader.cancelled flag before finishing; nothing in this file
        // sets it back.
        cancelBtn.setOnClickListener { v ->
            FileDownloader.cancelled = true
            this.finish()
        }
        findViewById<View>(ResIds.extraView).visibility = View.GONE
        findViewById<View>(ResIds.btnUpdate).setOnClickListener { v ->
            findViewById<View>(ResIds.btnUpdate).visibility = View.GONE
            // Storage index 0 places download.apk under StorageUtil's storage path; any other
            // index places it under FileLocator.
            val file = File(if (StorageUtil.getStorageIndex(global) == 0) "${StorageUtil.getStoragePath(global)}/download.apk" else FileLocator(global).filePath("download.apk"))
            // A download.apk left by an earlier update is installed only when it is the package and
            // version offered; else the offered one is downloaded over it.
            val cached = if (file.exists()) packageManager.getPackageArchiveInfo(file.path, 0) else null
            // getPackageArchiveInfo gives null for a missing or unreadable archive, which sends
            // the flow to the download branch.
            if (cached != null && cached.packageName == packageName && cached.versionName == version) {
                BackgroundTask.executor.execute {
                    installApk(file)
                }
            } else {
                val progressBar = findViewById<ProgressBar>(ResIds.progressBar)
                val txtSize = findViewById<AppCompatTextView>(ResIds.txtSize)
                progressBar.visibility = View.VISIBLE
                var dir_path = ""
                // Before Android 7 with storage index 0, a blank storage path closes the screen
                // instead of downloading. In every other case dir_path stays empty and the cache
                // path is built from getStoragePath alone.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (StorageUtil.getStorageIndex(global) == 0) {
                        dir_path = StorageUtil.getStoragePath(global)
                        if ("" == dir_path) {
                            Toast.makeText(global, "With android 6.0 and oldest you need a sdcard or intenal storage to download file!", Toast.LENGTH_LONG).show()
                            finish()
                            return@setOnClickListener
                        }
                    }
                }
                val filepath: String
                filepath = if ("" == dir_path) {
                    "${StorageUtil.getStoragePath(global)}download_cache"
                } else dir_path + "/download_cache"

                // The first callback gets progress, a size and a flag. With the flag true the bar
                // is determinate and shows progress; with it false, a zero progress makes the bar
                // indeterminate. Any nonzero size is shown formatted.
                FileDownloader.downloadHttps(down_url, filepath, { progress, size, finish ->
                    runOnUiThread {
                        if (finish) {
                            if (progress == 0) {
                                progressBar.setIndeterminate(false)
                            }
                            progressBar.progress = progress
                        } else {
                            if (progress == 0) {
                                progressBar.setIndeterminate(true)
                            }
                        }
                        if (size != 0L) {
                            txtSize.text = SizeFormatter.format(size)
                        }
                        // At 100 the cache file is moved into place. With storage index 0 the
                        // target is the same download.apk that the click handler checks, so a
                        // matching copy can be reused on a later tap.
                        if (progress == 100) {
                            val newFile = File(filepath)
                            if (newFile.exists()) {
                                if (StorageUtil.getStorageIndex(global) == 0) {
                                    val sd_path = StorageUtil.getStoragePath(global)
                                    val newfile = File("$sd_path/download.apk")
                                    // A failed move has already deleted the file and shown the
                                    // retry button, so the callback stops without installing.
                                    if (!moveDownload(newFile, newfile)) {
                                        return@runOnUiThread
                                    }
                                    BackgroundTask.executor.execute(
                                            Runnable {
                                                installApk(
                                                        newfile
                                                )
                                            }
                                    )
                                } else {
                                    val newfilex = File("${FileLocator(global).filePath("download")}.apk")
                                    if (!moveDownload(newFile, newfilex)) {
                                        return@runOnUiThread
                                    }
                                    BackgroundTask.executor.execute(
                                            Runnable {
                                                installApk(
                                                        newfilex
                                                )
                                            }
                                    )
                                }
                            }
                        }
                    }
                }, {
                    // The second callback reports a failed download with the same retry button and
                    // toast that a failed move shows.
                    runOnUiThread { val btn1 = findViewById<Button>(ResIds.btnUpdate)
                        btn1.visibility = View.VISIBLE
                        btn1.setText(StringRes.retry)
                        Toast.makeText(global, StringRes.downloadFailed, Toast.LENGTH_LONG).show()
                    }
                })
            }
        }
    }

    /**
     * Only the session action from installApk is handled; missing extras count as STATUS_FAILURE
     * with a fixed message.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (CONTENT_SESSION_API_PACKAGE_INSTALLED == intent.action) {
            val status =
                    extras?.getInt(PackageInstaller.EXTRA_STATUS) ?: PackageInstaller.STATUS_FAILURE
            val message: String = if (extras == null) "Extra is null: GetUpdate libs"
            else extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: "Extra is null: GetUpdate libs"
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                // Pending user action carries the system confirmation screen as EXTRA_INTENT;
                // after the user answers, a further status comes back here.
                val intent = extras?.get(Intent.EXTRA_INTENT) as Intent?
                if (intent != null) {
                    startActivity(intent)
                }
            } else if (status == PackageInstaller.STATUS_FAILURE_ABORTED
                    || status == PackageInstaller.STATUS_FAILURE ||
                    status == PackageInstaller.STATUS_FAILURE_BLOCKED ||
                    status == PackageInstaller.STATUS_FAILURE_CONFLICT ||
                    status == PackageInstaller.STATUS_FAILURE_INCOMPATIBLE ||
                    status == PackageInstaller.STATUS_FAILURE_INVALID ||
                    status == PackageInstaller.STATUS_FAILURE_STORAGE
            ) {
                // Failures only toast the status and message and leave the screen open, while
                // success finishes it.
                Toast.makeText(this, "Install failed! $status, $message", Toast.LENGTH_SHORT).show()
            } else if (status == PackageInstaller.STATUS_SUCCESS) {
                Toast.makeText(this, "Install succeeded!", Toast.LENGTH_SHORT).show()
                this.finish()
            } else {
                Toast.makeText(
                        this,
                        "Unrecognized status received from installer: $status",
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        /**
         * One constant names the action on both the status intent built in installApk and the
         * check in onNewIntent.
         */
        private const val CONTENT_SESSION_API_PACKAGE_INSTALLED =
                "miveren.hlibs.android.update.content.SESSION_API_PACKAGE_INSTALLED"
    }
}
