/*
 * Exposes native device features to JavaScript running in the activity's WebView. Methods marked
 * @JavascriptInterface are called from script and mostly hand their work to the main thread.
 * Results come back later through emit, which fires a named DOM event carrying a callbackId so the
 * page can match replies to requests. Features that need a permission, such as the torch and
 * notifications, store the requested action in a pending field, ask the activity for the
 * permission, and replay the action when the activity calls onPermissionResult. Many features
 * first pass ensurePro, and the recorder, location listener and sensor listeners are kept in
 * fields so later stop calls can release them.
 */
package com.lorradex.app2

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONArray
import org.json.JSONObject

/** Android bridge exposing native features via `com.lorradex.app2.AndroidAPI` in WebView. */
class AndroidAPI(
    private val activity: WebViewActivity,
    private val isPro: Boolean = false,
    private val adMobBridge: AdMobBridge? = null
) {
    /**
     * Read through a getter on each access, so every service lookup and intent launch uses the
     * activity itself as the Context.
     */
    private val context: Context get() = activity

    // ── Core ──

    @JavascriptInterface
    fun showToast(message: String) {
        // Toasts must be shown from the UI thread, while JavaScript interface methods are invoked
        // on a WebView background thread, so the call is posted rather than made directly.
        runOnUiThread { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Returns a JSON string because the bridge only passes primitives and strings; sdk is the
     * numeric API level, while androidVersion is the release name as text.
     */
    @JavascriptInterface
    fun getDeviceInfo(): String {
        val info = JSONObject()
        info.put("model", Build.MODEL)
        info.put("manufacturer", Build.MANUFACTURER)
        info.put("androidVersion", Build.VERSION.RELEASE)
        info.put("sdk", Build.VERSION.SDK_INT)
        return info.toString()
    }

    @JavascriptInterface
    fun getBatteryLevel(): Int {
        // Passing a null receiver for the sticky battery broadcast returns its last intent without
        // subscribing, so there is nothing to unregister later.
        val bm = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = bm?.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = bm?.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Scales the raw level to a percentage: level 45 with scale 50 gives 4500 / 50 = 90.
        // Missing extras or a non-positive scale return -1 instead of dividing by zero.
        return if (level >= 0 && scale > 0) (level * 100) / scale else -1
    }

    /**
     * Handler bound to the main looper and shared by runOnUiThread and emit, so the work they post
     * runs on the main thread in the order it was posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Queues work on the main-thread handler and returns at once, so callers never see its outcome
     * or its exceptions.
     */
    private fun runOnUiThread(block: () -> Unit) {
        mainHandler.post(androidx.activity.q_2(3, block))
    }

    /** Dispatch an event to JavaScript via evaluateJavascript */
    internal fun emit(event: String, data: JSONObject) {
        // Builds a self-invoking script. The event name is JSON-quoted so it becomes a valid
        // string literal, and the payload is inserted as raw JSON so it becomes an object literal.
        // The page receives it through an optional window.onAndroidEvent hook and also as a
        // CustomEvent whose detail is the payload. Errors go to the page console instead of
        // escaping.
        val js = """
            (function() {
                try {
                    var eventName = ${JSONObject.quote(event)};
                    var payload = ${data.toString()};
                    if (window.onAndroidEvent) {
                        window.onAndroidEvent(eventName, payload);
                    }
                    window.dispatchEvent(new CustomEvent(eventName, { detail: payload }));
                } catch(e) {
                    console.error('Error dispatching Android event:', e);
                }
            })();
        """.trimIndent()
        // evaluateJavascript must run on the main thread, and emit is called from bridge, sensor,
        // location and HTTP threads alike, so the script is always posted.
        mainHandler.post { activity.webView.evaluateJavascript(js, null) }
    }

    // ── Permissions ──

    @JavascriptInterface
    fun hasPermission(permission: String): Boolean {
        // Synchronous check whose answer returns straight to JavaScript; it never prompts the
        // user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The activity owns the system permission dialog; its answer arrives later through
     * onPermissionResult with the same callbackId.
     */
    @JavascriptInterface
    fun requestPermission(permission: String, callbackId: String) {
        runOnUiThread {
            activity.requestPermission(permission, callbackId)
        }
    }

    @JavascriptInterface
    fun requestPermissions(permissionsJson: String, callbackId: String) {
        // Malformed JSON is treated as an empty list rather than an error, so the activity is then
        // asked for no permissions at all.
        val json = try {
            JSONArray(permissionsJson)
        } catch (_: Exception) {
            JSONArray()
        }
        val permissions = mutableListOf<String>()
        for (i in 0 until json.length()) {
            // Entries are read with optString, so non-string items are turned into text rather
            // than rejected.
            permissions.add(json.optString(i))
        }
        runOnUiThread {
            activity.requestPermissions(permissions.toTypedArray(), callbackId)
        }
    }

    // Permission callbacks from Activity
    fun onPermissionResult(callbackId: String, permission: String, granted: Boolean) {
        // Replays the torch toggle that setTorch deferred while it waited for the camera
        // permission. The reserved callbackId "torch" marks that request, and the pending value is
        // cleared once it has been applied.
        if (callbackId == "torch" && granted && pendingTorchEnabled != null) {
            applyTorch(pendingTorchEnabled!!)
            pendingTorchEnabled = null
        }
        // Same replay for a notification queued by showNotification under the reserved callbackId
        // "notification".
        if (callbackId == "notification" && granted && pendingNotification != null) {
            postNotification(pendingNotification!!.first, pendingNotification!!.second)
            pendingNotification = null
        }
        // The result is emitted in every case, including for the reserved ids, so the page also
        // learns about denials.
        val data = JSONObject()
        data.put("callbackId", callbackId)
        data.put("permission", permission)
        data.put("granted", granted)
        emit("permissionResult", data)
    }

    /**
     * Batched counterpart for requestPermissions: results maps each permission name to whether it
     * was granted, and the whole map is sent as one nested JSON object.
     */
    fun onPermissionsResult(callbackId: String, results: Map<String, Boolean>) {
        val resultsJson = JSONObject()
        for ((perm, granted) in results) {
            resultsJson.put(perm, granted)
        }
        val data = JSONObject()
        data.put("callbackId", callbackId)
        data.put("results", resultsJson)
        emit("permissionsResult", data)
    }

    // ── Notifications ──

    private fun ensurePro(): Boolean {
        // The proRequired event has no callbackId, so the page cannot tell which request was
        // refused.
        if (!isPro) {
            emit("proRequired", JSONObject().apply { put("error", "This API requires Pro") })
            return false
        }
        return true
    }

    /**
     * Title and message of a notification waiting for POST_NOTIFICATIONS. Only the latest one is
     * kept, so a second call made before the answer replaces the first.
     */
    private var pendingNotification: Pair<String, String>? = null

    @JavascriptInterface
    fun requestNotificationPermission(callbackId: String) {
        // The runtime notification permission exists from Android 13 (TIRAMISU). On older versions
        // no dialog is needed, so a granted result is emitted at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runOnUiThread {
                activity.requestPermission(Manifest.permission.POST_NOTIFICATIONS, callbackId)
            }
        } else {
            emit("permissionResult", JSONObject().apply {
                put("callbackId", callbackId)
                put("permission", Manifest.permission.POST_NOTIFICATIONS)
                put("granted", true)
            })
        }
    }

    @JavascriptInterface
    fun showNotification(title: String, message: String) {
        // On Android 13 and later without the permission, the notification is parked in
        // pendingNotification and the request uses the reserved id "notification", so
        // onPermissionResult can post it after approval. The caller gets no direct result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                pendingNotification = Pair(title, message)
                runOnUiThread {
                    activity.requestPermission(Manifest.permission.POST_NOTIFICATIONS, "notification")
                }
                return
            }
        }
        postNotification(title, message)
    }

    /**
     * The channel is created before every post because Android O and later require one; calling
     * createNotificationChannel again with the same id does not create a duplicate.
     */
    private fun postNotification(title: String, message: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NOTIF_CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, NOTIF_CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        // The id is the current time in milliseconds truncated to Int, so successive posts
        // normally get distinct ids and stack instead of replacing each other.
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    // ── Vibration ──

    @JavascriptInterface
    fun vibrate(milliseconds: Int) {
        try {
            // From Android 12 (S) the vibrator is reached through VibratorManager. If neither
            // service is available, the method returns quietly.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            } ?: return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createOneShot needs a positive duration, so coerceAtLeast turns vibrate(0) or
                // vibrate(-5) into a 1 ms pulse.
                vibrator.vibrate(VibrationEffect.createOneShot(
                    milliseconds.toLong().coerceAtLeast(1L),
                    VibrationEffect.DEFAULT_AMPLITUDE
                ))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(milliseconds.toLong().coerceAtLeast(1L))
            }
        } catch (e: Exception) {
            // Any failure, including a SecurityException when vibration is not permitted, is only
            // logged, and JavaScript gets no result.
            Log.w(TAG, "vibrate failed: ${e.message}")
        }
    }

    // ── Torch / Flashlight ──

    @JavascriptInterface
    fun setTorch(enabled: Boolean) {
        // Torch control is gated on the CAMERA permission. Without it, the wanted state is
        // remembered and the request goes out under the reserved id "torch", so onPermissionResult
        // can call applyTorch once the permission is granted.
        val hasPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            pendingTorchEnabled = enabled
            runOnUiThread {
                activity.requestPermission(Manifest.permission.CAMERA, "torch")
            }
            return
        }
        applyTorch(enabled)
    }

    /**
     * Torch state waiting for the camera permission; null means nothing is waiting.
     */
    private var pendingTorchEnabled: Boolean? = null

    /**
     * Every outcome is reported as a torchResult event, whether it succeeds or fails; error is
     * null on success.
     */
    private fun applyTorch(enabled: Boolean) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            ?: run {
                emitTorchResult(enabled, false, "CameraManager not available")
                return
            }
        try {
            val cameraId = findTorchCameraId(cameraManager)
                ?: run {
                    emitTorchResult(enabled, false, "No camera with flashlight found")
                    return
                }
            // setTorchMode can throw CameraAccessException, for example when the camera is in use;
            // that is reported as a failed torchResult with the exception message.
            cameraManager.setTorchMode(cameraId, enabled)
            emitTorchResult(enabled, true, null)
        } catch (e: CameraAccessException) {
            emitTorchResult(enabled, false, e.message)
        }
    }

    /**
     * Makes two passes. The first picks the first back-facing camera that has a flash unit. If
     * there is none, it takes the first camera of any facing that has a flash. It returns null
     * when no camera has a flash or when reading the characteristics fails.
     */
    private fun findTorchCameraId(cameraManager: CameraManager): String? {
        return try {
            val ids = cameraManager.cameraIdList
            // Prefer back camera
            var backId: String? = null
            for (id in ids) {
                val chars = cameraManager.getCameraCharacteristics(id)
                // FLASH_INFO_AVAILABLE can be null, which is treated as no flash.
                val hasFlash = chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                val facing = chars.get(CameraCharacteristics.LENS_FACING)
                if (hasFlash && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    backId = id
                    break
                }
            }
            backId ?: ids.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * JSONObject.NULL makes error a real JSON null rather than leaving the key out, so the page
     * always finds the field.
     */
    private fun emitTorchResult(enabled: Boolean, success: Boolean, error: String?) {
        emit("torchResult", JSONObject().apply {
            put("enabled", enabled)
            put("success", success)
            put("error", error ?: JSONObject.NULL)
        })
    }

    // ── Clipboard ──

    private val clipboard: ClipboardManager by lazy {
        // Looked up lazily on first use and then reused.
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    @JavascriptInterface
    fun copyToClipboard(text: String) {
        // Posted to the main thread. Failures are swallowed, so the page gets no confirmation
        // either way.
        runOnUiThread {
            try {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
            } catch (_: Exception) {}
        }
    }

    /**
     * Returns only the first item's text. No clip, a non-text item and any exception all yield an
     * empty string.
     */
    @JavascriptInterface
    fun pasteFromClipboard(): String {
        return try {
            if (clipboard.hasPrimaryClip()) {
                val clip = clipboard.primaryClip
                clip?.getItemAt(0)?.text?.toString() ?: ""
            } else ""
        } catch (_: Exception) { "" }
    }

    // ── Share ──

    @JavascriptInterface
    fun shareText(text: String) {
        // Wraps the send intent in a chooser so the user always picks the target app, even if a
        // default was set before.
        runOnUiThread {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            val chooser = Intent.createChooser(shareIntent, "Share")
            context.startActivity(chooser)
        }
    }

    @JavascriptInterface
    fun shareFile(filePath: String, mimeType: String?) {
        runOnUiThread {
            try {
                val file = File(filePath)
                // FileProvider serves only files under the paths configured for the authority made
                // of the package name plus ".fileprovider". Any other path throws, and that
                // failure is swallowed like every other failure here.
                val uri = FileProvider.getUriForFile(
                    context, "${context.packageName}.fileprovider", file
                )
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = mimeType ?: "*/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Grants the receiving app temporary read access to the content URI; without
                    // it the target could not open the file.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val chooser = Intent.createChooser(shareIntent, "Share")
                context.startActivity(chooser)
            } catch (_: Exception) {}
        }
    }

    // ── File I/O ──

    @JavascriptInterface
    fun readAppFile(fileName: String): String {
        return try {
            // Names are resolved inside the app's private files directory. An escaping name, a
            // missing file and any read error all return an empty string.
            val file = resolveInside(context.filesDir, fileName)
                ?: throw IOException("Invalid file name")
            file.readText()
        } catch (_: Exception) { "" }
    }

    @JavascriptInterface
    fun writeAppFile(fileName: String, content: String): Boolean {
        return try {
            val file = resolveInside(context.filesDir, fileName)
                ?: throw IOException("Invalid file name")
            // Overwrites any existing content. Parent folders are not created, so a nested name
            // whose folder does not exist fails and returns false.
            file.writeText(content)
            true
        } catch (_: Exception) { false }
    }

    /**
     * Canonicalizing both sides resolves "..", "." and symlinks before the comparison. With base
     * /data/files, "notes/a.txt" becomes /data/files/notes/a.txt and is kept, while "../x" becomes
     * /data/x and returns null. An empty name yields the base itself, which lacks the trailing
     * separator and also returns null.
     */
    private fun resolveInside(base: File, name: String): File? {
        val baseDir = base.canonicalFile
        val file = File(baseDir, name).canonicalFile
        // Appending the separator keeps a sibling such as files2 from matching the prefix of
        // files.
        return if (file.path.startsWith(baseDir.path + File.separator)) file else null
    }

    @JavascriptInterface
    fun pickFile(mimeType: String, callbackId: String) {
        // Pro-only. The activity runs the picker and reports back through onFilePicked with the
        // same callbackId.
        if (!ensurePro()) return
        runOnUiThread { activity.pickFile(mimeType, callbackId) }
    }

    @JavascriptInterface
    fun writeFile(fileName: String, content: String, mimeType: String?, callbackId: String) {
        // Pro-only. The activity runs the create-document flow with this content and answers
        // through onFileWritten.
        if (!ensurePro()) return
        runOnUiThread {
            activity.createFile(fileName, mimeType ?: "*/*", content, callbackId)
        }
    }

    /**
     * success needs both a content value and no error, so null content with no error still counts
     * as a failure. Absent fields are sent as empty strings, never null.
     */
    fun onFilePicked(callbackId: String, content: String?, error: String?) {
        val data = JSONObject()
        data.put("callbackId", callbackId)
        data.put("success", content != null && error == null)
        data.put("content", content ?: "")
        data.put("error", error ?: "")
        emit("filePicked", data)
    }

    /**
     * Reports the outcome of writeFile back to the page, matched by callbackId.
     */
    fun onFileWritten(callbackId: String, success: Boolean, error: String?) {
        val data = JSONObject()
        data.put("callbackId", callbackId)
        data.put("success", success)
        data.put("error", error ?: "")
        emit("fileWritten", data)
    }

    // ── Blob Download ──

    @JavascriptInterface
    fun downloadBlobUrl(blobUrl: String, fileName: String, mimeType: String) {
        // Data URIs already carry their bytes, so they go straight to the activity without a
        // fetch.
        if (blobUrl.startsWith("data:")) {
            activity.downloadDataUri(blobUrl, fileName, mimeType)
            return
        }

        // Other URLs, such as blob: URLs that only the page can resolve, are fetched inside the
        // WebView. The script reads the blob as a data URL and calls back through onBlobDownloaded
        // or onBlobDownloadError, guarded by typeof checks on the global AndroidAPI. The file name
        // and MIME type are JSON-quoted into string literals.
        val js = """
            (function() {
                const url = ${JSONObject.quote(blobUrl)};
                fetch(url)
                    .then(response => response.blob())
                    .then(blob => {
                        const reader = new FileReader();
                        reader.onloadend = function() {
                            if (typeof AndroidAPI !== 'undefined' && AndroidAPI.onBlobDownloaded) {
                                AndroidAPI.onBlobDownloaded(reader.result, ${JSONObject.quote(fileName)}, ${JSONObject.quote(mimeType)});
                            }
                        };
                        reader.onerror = function() {
                            if (typeof AndroidAPI !== 'undefined' && AndroidAPI.onBlobDownloadError) {
                                AndroidAPI.onBlobDownloadError('Failed to read blob');
                            }
                        };
                        reader.readAsDataURL(blob);
                    })
                    .catch(error => {
                        if (typeof AndroidAPI !== 'undefined' && AndroidAPI.onBlobDownloadError) {
                            AndroidAPI.onBlobDownloadError(error.message || 'Failed to fetch blob');
                        }
                    });
            })();
        """.trimIndent()
        activity.runOnUiThread(androidx.activity.o_2(3, this, js))
    }

    /**
     * Called from the injected script with the blob's content as a data URL, which ends the same
     * way that data: URLs do directly.
     */
    @JavascriptInterface
    fun onBlobDownloaded(dataUrl: String, fileName: String, mimeType: String) {
        activity.downloadDataUri(dataUrl, fileName, mimeType)
    }

    /**
     * Fetch or read failures from the injected script appear as a blobDownloadError event without
     * a callbackId.
     */
    @JavascriptInterface
    fun onBlobDownloadError(message: String) {
        emit("blobDownloadError", JSONObject().apply {
            put("message", message)
        })
    }

    // ── Deep Links ──

    @JavascriptInterface
    fun getLaunchDeepLink(): String {
        // An empty string means there is no deep link, since the bridge returns a non-null String.
        return activity.launchDeepLink ?: ""
    }

    // ── Screen Brightness ──

    @JavascriptInterface
    fun getScreenBrightness(): Int {
        // Reads the system brightness setting, not any override set by the window, and returns -1
        // when the setting cannot be read.
        return try {
            android.provider.Settings.System.getInt(
                context.contentResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS
            )
        } catch (_: Exception) { -1 }
    }

    // ── Audio Recording ──

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Output file of the current recording. It is set before the recorder starts and cleared when
     * starting fails or recording stops, so stopAudioRecording can report its path.
     */
    private var audioRecordingFile: File? = null

    @JavascriptInterface
    fun startAudioRecording(fileName: String) {
        if (!ensurePro()) return
        // Without microphone permission the call returns silently; nothing is requested or
        // emitted.
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) return
        // Ends any previous recording first, which emits an audioRecordingResult under the
        // callbackId "ignored". Both steps are posted through the same main-thread handler, so the
        // stop runs before the new recorder is set up.
        stopAudioRecording("ignored")
        runOnUiThread {
            try {
                val dir = context.cacheDir
                // The file lives under the cache directory. The same escape check as for app files
                // applies, and missing subfolders are created.
                val outputFile = resolveInside(dir, fileName)
                    ?: throw IOException("Invalid file name")
                outputFile.parentFile?.mkdirs()
                audioRecordingFile = outputFile

                // From Android 12 (S) MediaRecorder takes a Context, and the no-argument
                // constructor is deprecated.
                val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    MediaRecorder(context)
                } else {
                    @Suppress("DEPRECATION")
                    MediaRecorder()
                }
                // MediaRecorder requires this order: source, then output format, then encoder and
                // file, then prepare and start. Any other order throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.setOutputFile(outputFile.absolutePath)

                // The recorder is stored only after it has started. If prepare or start fails, it
                // is released and the file reference cleared, and the page is not told.
                try {
                    recorder.prepare()
                    recorder.start()
                    mediaRecorder = recorder
                } catch (_: Exception) {
                    recorder.release()
                    audioRecordingFile = null
                }
            } catch (_: Exception) {}
        }
    }

    @JavascriptInterface
    fun stopAudioRecording(callbackId: String) {
        if (!ensurePro()) return
        runOnUiThread {
            try {
                // stop() can throw, for example when no audio was captured yet; that is reported
                // as a failed audioRecordingResult with the exception message.
                mediaRecorder?.apply {
                    stop()
                    release()
                }
                mediaRecorder = null
                // When nothing was recording, path is null and success is false, which is what the
                // "ignored" call from startAudioRecording produces.
                val path = audioRecordingFile?.absolutePath
                audioRecordingFile = null
                emit("audioRecordingResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("success", path != null)
                    put("path", path ?: "")
                })
            } catch (e: Exception) {
                emit("audioRecordingResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("success", false)
                    put("error", e.message)
                })
            }
        }
    }

    // ── Location ──

    private var locationListener: LocationListener? = null
    private val locationManager: LocationManager by lazy {
        // Looked up lazily and shared by the one-shot and continuous location requests.
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @JavascriptInterface
    fun getLocation(callbackId: String) {
        if (!ensurePro()) return
        // Either fine or coarse permission is enough. With neither, the error is emitted at once,
        // still carrying the callbackId.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            emit("locationResult", JSONObject().apply {
                put("callbackId", callbackId)
                put("error", "Location permission not granted")
            })
            return
        }
        runOnUiThread {
            try {
                // GPS is preferred over network when both are enabled. With neither enabled, an
                // error result is sent and no request is made.
                val provider = when {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                    else -> null
                }
                if (provider == null) {
                    emit("locationResult", JSONObject().apply {
                        put("callbackId", callbackId)
                        put("error", "No location provider available")
                    })
                    return@runOnUiThread
                }
                // A null looper delivers callbacks on the calling thread's looper, which is why
                // the request is made inside the main-thread block.
                locationManager.requestSingleUpdate(provider, object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        // Unregisters itself on the first fix. The reply carries latitude,
                        // longitude, accuracy in metres and the provider name.
                        locationManager.removeUpdates(this)
                        emit("locationResult", JSONObject().apply {
                            put("callbackId", callbackId)
                            put("latitude", location.latitude)
                            put("longitude", location.longitude)
                            put("accuracy", location.accuracy)
                            put("provider", location.provider)
                        })
                    }
                    // Provider and status changes are ignored, so a provider switched off
                    // mid-request produces no error event.
                    override fun onProviderDisabled(provider: String) {}
                    override fun onProviderEnabled(provider: String) {}
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                }, null)
            } catch (e: SecurityException) {
                // A SecurityException, for example when permission is revoked after the check
                // above, is reported with its message as the error.
                emit("locationResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("error", e.message)
                })
            }
        }
    }

    @JavascriptInterface
    fun startLocationUpdates(callbackId: String) {
        if (!ensurePro()) return
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            emit("locationUpdate", JSONObject().apply {
                put("callbackId", callbackId)
                put("error", "Location permission not granted")
            })
            return
        }
        runOnUiThread {
            try {
                // Only one continuous subscription exists at a time. Starting again replaces the
                // previous listener, and the old callbackId stops receiving updates.
                stopLocationUpdates()
                val provider = when {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                    else -> null
                }
                if (provider == null) {
                    emit("locationUpdate", JSONObject().apply {
                        put("callbackId", callbackId)
                        put("error", "No location provider available")
                    })
                    return@runOnUiThread
                }
                val listener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        emit("locationUpdate", JSONObject().apply {
                            put("callbackId", callbackId)
                            put("latitude", location.latitude)
                            put("longitude", location.longitude)
                            put("accuracy", location.accuracy)
                            put("provider", location.provider)
                        })
                    }
                    override fun onProviderDisabled(provider: String) {}
                    override fun onProviderEnabled(provider: String) {}
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                }
                locationListener = listener
                // Delivers fixes at most every 1000 ms and only after a move of at least 1 m. Each
                // fix is emitted as a locationUpdate with this callbackId until updates are
                // stopped.
                locationManager.requestLocationUpdates(provider, 1000L, 1f, listener)
            } catch (e: SecurityException) {
                emit("locationUpdate", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("error", e.message)
                })
            }
        }
    }

    @JavascriptInterface
    fun stopLocationUpdates() {
        if (!ensurePro()) return
        // Does nothing when no listener is registered. Removal errors are ignored, and the field
        // is cleared either way.
        locationListener?.let {
            try { locationManager.removeUpdates(it) } catch (_: Exception) {}
            locationListener = null
        }
    }

    // ── Sensors ──

    private val sensorManager: SensorManager by lazy {
        // Looked up lazily on the first sensor call.
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    /**
     * One entry per sensor name as given by the caller, so starting the same name again replaces
     * its listener. The map is concurrent because entries are added on the main thread but can be
     * removed directly from bridge-thread calls.
     */
    private val activeSensors = ConcurrentHashMap<String, SensorHolder>()

    /**
     * Pairs a registered listener with its Android sensor type constant and the page's callbackId.
     */
    data class SensorHolder(val type: Int, val listener: SensorEventListener, val callbackId: String)

    @JavascriptInterface
    fun startSensor(sensorType: String, callbackId: String) {
        if (!ensurePro()) return
        runOnUiThread {
            val intType = sensorTypeToInt(sensorType)
            // Unknown names produce a sensorError event rather than an exception.
            if (intType == -1) {
                emit("sensorError", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("sensor", sensorType)
                    put("error", "Unknown sensor type")
                })
                return@runOnUiThread
            }
            // stepCounter needs runtime permission
            if (intType == Sensor.TYPE_STEP_COUNTER &&
                !hasPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
                emit("sensorError", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("sensor", sensorType)
                    put("error", "Activity recognition permission not granted")
                })
                return@runOnUiThread
            }
            // Clears any listener already registered under this name before a new one is added.
            // The Pro check inside stopSensor passes because this method has already checked.
            stopSensor(sensorType)
            val sensor = sensorManager.getDefaultSensor(intType)
            // getDefaultSensor returns null when the device lacks that hardware.
            if (sensor == null) {
                emit("sensorError", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("sensor", sensorType)
                    put("error", "Sensor not available on this device")
                })
                return@runOnUiThread
            }
            val listener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    emit("sensorData", JSONObject().apply {
                        put("callbackId", callbackId)
                        put("sensor", sensorType)
                        // Values are converted from floats to doubles for JSON, and their count
                        // depends on the sensor: three axes for the accelerometer, one value for
                        // light. timestamp is the event's nanosecond clock, not wall-clock time.
                        put("values", JSONArray(event.values.map { it.toDouble() }))
                        put("timestamp", event.timestamp)
                        put("accuracy", event.accuracy)
                    })
                }
                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
            }
            // Stored before registering, so stopSensor can find the listener as soon as events may
            // arrive.
            activeSensors[sensorType] = SensorHolder(intType, listener, callbackId)
            // SENSOR_DELAY_UI asks for a rate suited to UI updates, slower than the game or
            // fastest rates.
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    @JavascriptInterface
    fun stopSensor(sensorType: String) {
        if (!ensurePro()) return
        // Unknown or already stopped names are ignored.
        activeSensors.remove(sensorType)?.let {
            sensorManager.unregisterListener(it.listener)
        }
    }

    @JavascriptInterface
    fun stopAllSensors() {
        if (!ensurePro()) return
        // Unregisters every listener, then empties the map.
        activeSensors.values.forEach { sensorManager.unregisterListener(it.listener) }
        activeSensors.clear()
    }

    /**
     * Names are matched case-insensitively, so "StepCounter" maps to TYPE_STEP_COUNTER.
     * "orientation" maps to the rotation vector sensor and "magnetometer" to the magnetic field
     * sensor; anything else returns -1.
     */
    private fun sensorTypeToInt(sensorType: String): Int = when (sensorType.lowercase()) {
        "accelerometer" -> Sensor.TYPE_ACCELEROMETER
        "gyroscope" -> Sensor.TYPE_GYROSCOPE
        "magnetometer" -> Sensor.TYPE_MAGNETIC_FIELD
        "proximity" -> Sensor.TYPE_PROXIMITY
        "light" -> Sensor.TYPE_LIGHT
        "orientation" -> Sensor.TYPE_ROTATION_VECTOR
        "stepcounter" -> Sensor.TYPE_STEP_COUNTER
        else -> -1
    }

    // ── Alarms ──

    @JavascriptInterface
    fun scheduleNotification(id: String, title: String, message: String, delayMs: Long) {
        // The bridge picks an overload by argument count, so a call with four arguments lands here
        // and is forwarded with repeatMs 0.
        scheduleNotification(id, title, message, delayMs, 0L)
    }

    @JavascriptInterface
    fun scheduleNotification(id: String, title: String, message: String, delayMs: Long, repeatMs: Long) {
        if (!ensurePro()) return
        // Zero or negative delays schedule the alarm for the current time: delayMs = -500 gives
        // triggerAt equal to now.
        val triggerAt = System.currentTimeMillis() + (if (delayMs > 0) delayMs else 0L)
        // The Boolean from AlarmReceiver becomes the success flag, and an error message is added
        // only when scheduling fails.
        val scheduled = AlarmReceiver.scheduleAlarm(context, id, title, message, triggerAt, repeatMs)
        emit("scheduledNotificationResult", JSONObject().apply {
            put("id", id)
            put("success", scheduled)
            if (!scheduled) put("error", "Failed to schedule alarm")
        })
    }

    @JavascriptInterface
    fun cancelScheduledNotification(id: String) {
        if (!ensurePro()) return
        // Cancels by the same id string that was used to schedule; nothing is emitted.
        AlarmReceiver.cancelAlarm(context, id)
    }

    // ── Photo Capture ──

    @JavascriptInterface
    fun capturePhoto(callbackId: String) {
        // Not Pro-gated. The activity takes the photo and answers through onCameraResult.
        runOnUiThread { activity.capturePhoto(callbackId) }
    }

    /**
     * A missing image is sent as an empty base64 string rather than null.
     */
    fun onCameraResult(callbackId: String, success: Boolean, base64: String?) {
        emit("cameraResult", JSONObject().apply {
            put("callbackId", callbackId)
            put("success", success)
            put("base64", base64 ?: "")
        })
    }

    // ── Camera Preview ──

    @JavascriptInterface
    fun startCameraPreview() {
        if (!ensurePro()) return
        // Pro-only; the preview is handled entirely by the activity.
        runOnUiThread { activity.startCameraPreview() }
    }

    @JavascriptInterface
    fun stopCameraPreview() {
        if (!ensurePro()) return
        runOnUiThread { activity.stopCameraPreview() }
    }

    // ── Gallery ──

    @JavascriptInterface
    fun saveToGallery(fileName: String, base64Image: String, callbackId: String) {
        if (!ensurePro()) return
        runOnUiThread {
            try {
                // Accepts raw base64 or a data URL. Input that cannot be decoded throws and is
                // reported as a failed gallerySaveResult. The image is always re-encoded as PNG,
                // whatever the input format, which is why the MIME type is image/png.
                val bitmap = base64ToBitmap(base64Image)
                    ?: throw IllegalArgumentException("Invalid image data")
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10 (Q) and later, IS_PENDING hides the entry from other apps
                        // while it is written, and RELATIVE_PATH places it under Pictures. Older
                        // versions set neither.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Failed to create MediaStore entry")
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // values is reused with only IS_PENDING set to 0, which publishes the finished
                    // image.
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    context.contentResolver.update(uri, values, null, null)
                }
                emit("gallerySaveResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("success", true)
                    // uri is the content URI of the new MediaStore row, which the page can keep to
                    // refer to the image.
                    put("uri", uri.toString())
                })
            } catch (e: Exception) {
                emit("gallerySaveResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("success", false)
                    put("error", e.message)
                })
            }
        }
    }

    private fun base64ToBitmap(base64: String): Bitmap? {
        return try {
            // Strips any data-URL header: "data:image/png;base64,..." keeps the part after the
            // first comma, while input without a comma is decoded whole.
            val payload = base64.substringAfter(",", base64)
            val bytes = Base64.decode(payload, Base64.DEFAULT)
            // Invalid base64 throws and bytes that are not an image decode to null; both make this
            // method return null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (_: Exception) { null }
    }

    // ── Ads ──

    @JavascriptInterface
    fun isBannerAdLoaded(): Boolean {
        // Each of these checks returns false when no AdMobBridge was supplied.
        return adMobBridge?.isBannerLoaded == true
    }

    @JavascriptInterface
    fun isInterstitialAdLoaded(): Boolean {
        return adMobBridge?.isInterstitialLoaded == true
    }

    @JavascriptInterface
    fun isRewardedAdLoaded(): Boolean {
        return adMobBridge?.isRewardedLoaded == true
    }

    @JavascriptInterface
    fun loadRewardedAd() {
        // An empty id means the rewarded unit id configured on the bridge is used.
        adsLoadRewarded("")
    }

    @JavascriptInterface
    fun loadRewardedAd(adUnitId: String) {
        adsLoadRewarded(adUnitId)
    }

    @JavascriptInterface
    fun loadBannerAd() {
        // Banners are placed at the bottom unless a position is given.
        adsLoadBanner("", "bottom")
    }

    @JavascriptInterface
    fun loadBannerAd(adUnitId: String) {
        adsLoadBanner(adUnitId, "bottom")
    }

    @JavascriptInterface
    fun loadBannerAd(adUnitId: String, position: String) {
        adsLoadBanner(adUnitId, position)
    }

    @JavascriptInterface
    fun showBannerAd() {
        adMobBridge?.showBanner()
    }

    @JavascriptInterface
    fun showBannerAd(position: String) {
        // Sets the position before showing, so the banner appears in its new place.
        adMobBridge?.setBannerPosition(position)
        adMobBridge?.showBanner()
    }

    @JavascriptInterface
    fun hideBannerAd() {
        adsHideBanner()
    }

    @JavascriptInterface
    fun loadInterstitialAd() {
        adsLoadInterstitial("")
    }

    @JavascriptInterface
    fun loadInterstitialAd(adUnitId: String) {
        adsLoadInterstitial(adUnitId)
    }

    @JavascriptInterface
    fun showInterstitialAd() {
        adsShowInterstitial()
    }

    @JavascriptInterface
    fun showRewardedAd() {
        adsShowRewarded("")
    }

    @JavascriptInterface
    fun showRewardedAd(callbackName: String) {
        adsShowRewarded(callbackName)
    }

    @JavascriptInterface
    fun adsInitialize() {
        // Only reports whether ads are enabled on the bridge, as an adResult event; it starts
        // nothing.
        emit("adResult", JSONObject().apply {
            put("initialized", adMobBridge?.isEnabled == true)
        })
    }

    @JavascriptInterface
    fun adsLoadBanner() {
        adsLoadBanner("", "bottom")
    }

    @JavascriptInterface
    fun adsLoadBanner(adUnitId: String) {
        adsLoadBanner(adUnitId, "bottom")
    }

    @JavascriptInterface
    fun adsLoadBanner(adUnitId: String, position: String) {
        // A blank or whitespace-only argument falls back to the bridge's configured banner id:
        // adUnitId "  " with bannerId "X" loads "X". When neither is set, including when there is
        // no bridge, adFailedToLoad is emitted.
        val id = adUnitId.trim().ifBlank { adMobBridge?.bannerId.orEmpty() }
        if (id.isNotBlank()) {
            adMobBridge?.loadBanner(id, position)
        } else {
            emit("adFailedToLoad", JSONObject().apply {
                put("message", "Banner Ad Unit ID not configured")
            })
        }
    }

    @JavascriptInterface
    fun adsShowBanner() {
        showBannerAd()
    }

    @JavascriptInterface
    fun adsShowBanner(position: String) {
        showBannerAd(position)
    }

    @JavascriptInterface
    fun adsHideBanner() {
        adMobBridge?.hideBanner()
    }

    @JavascriptInterface
    fun adsLoadInterstitial() {
        adsLoadInterstitial("")
    }

    @JavascriptInterface
    fun adsLoadInterstitial(adUnitId: String) {
        // Same fallback rule as for banners, using interstitialId.
        val id = adUnitId.trim().ifBlank { adMobBridge?.interstitialId.orEmpty() }
        if (id.isNotBlank()) {
            adMobBridge?.loadInterstitial(id)
        } else {
            emit("adFailedToLoad", JSONObject().apply {
                put("message", "Interstitial Ad Unit ID not configured")
            })
        }
    }

    @JavascriptInterface
    fun adsShowInterstitial() {
        if (adMobBridge != null) {
            // The smart cast works because adMobBridge is a constructor val.
            adMobBridge.showInterstitial()
        } else {
            emit("adFailedToShow", JSONObject().apply {
                put("message", "AdMob not configured")
            })
        }
    }

    @JavascriptInterface
    fun adsLoadRewarded() {
        adsLoadRewarded("")
    }

    @JavascriptInterface
    fun adsLoadRewarded(adUnitId: String) {
        // Same fallback rule as for banners, using rewardedId.
        val id = adUnitId.trim().ifBlank { adMobBridge?.rewardedId.orEmpty() }
        if (id.isNotBlank()) {
            adMobBridge?.loadRewarded(id)
        } else {
            emit("adFailedToLoad", JSONObject().apply {
                put("message", "Rewarded Ad Unit ID not configured")
            })
        }
    }

    @JavascriptInterface
    fun adsShowRewarded() {
        adsShowRewarded("")
    }

    @JavascriptInterface
    fun adsShowRewarded(callbackName: String) {
        if (adMobBridge != null) {
            // A blank callback name is passed on as null.
            adMobBridge.showRewarded(callbackName.trim().ifBlank { null })
        } else {
            emit("adFailedToShow", JSONObject().apply {
                put("message", "AdMob not configured")
            })
        }
    }

    // ── HTTP ──

    @JavascriptInterface
    fun httpGet(url: String, callbackId: String) {
        Thread(androidx.camera.view.o_2(url, this, callbackId, 1)).start()
    }

    companion object {
        /**
         * Matches the global name that the injected blob script calls back through.
         */
        const val INTERFACE_NAME = "AndroidAPI"
        private const val TAG = "AndroidAPI"
        /**
         * Channel id that postNotification creates and posts to.
         */
        private const val NOTIF_CHANNEL = "lorradex_channel"

        /**
         * Runs the action immediately on the calling thread.
         */
        @JvmStatic
        fun invokeOnUiThread(action: () -> Unit) = action()

        @JvmStatic
        fun invokeDownloadBlobUrl(api: AndroidAPI, js: String) {
            // Evaluates the prepared script in the activity's WebView, a call that belongs on the
            // main thread.
            api.activity.webView.evaluateJavascript(js, null)
        }

        @JvmStatic
        fun invokeHttpGet(api: AndroidAPI, url: String, callbackId: String) = with(api) {
            try {
                var currentUrl = url
                var redirects = 0
                var connection: HttpURLConnection
                // Follow redirects manually, at most 5 hops
                do {
                    val target = URL(currentUrl)
                    connection = target.openConnection() as HttpURLConnection
                    // Automatic following is turned off so hops can be counted and relative
                    // Location headers resolved against the current URL; HttpURLConnection on its
                    // own also does not follow a redirect that switches protocol.
                    connection.instanceFollowRedirects = false
                    // Allows 15 s to connect and 30 s for each read.
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 30_000
                    try {
                        // Sends the WebView's default user agent. If it cannot be obtained, the
                        // error is ignored and the connection's default is used.
                        connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(activity))
                    } catch (_: Throwable) {}
                    connection.connect()

                    val code = connection.responseCode
                    // Status codes 301, 302, 303, 307 and 308 count as redirects.
                    val isRedirect = code in 301..303 || code == 307 || code == 308
                    // After five followed hops, the sixth response ends the loop. That response
                    // becomes the result even if it is a redirect, for example a 302 reported with
                    // success false.
                    if (!isRedirect || redirects >= 5) break
                    val location = connection.getHeaderField("Location")
                    // A redirect without a Location header is returned as is.
                    if (location.isNullOrBlank()) break
                    // Resolves relative locations against the current URL, so "/next" replaces
                    // only the path.
                    val next = URL(target, location).toString()
                    redirects++
                    connection.disconnect()
                    // The previous connection is disconnected before the next hop opens its own.
                    currentUrl = next
                } while (true)

                val status = connection.responseCode
                // Non-2xx responses read the error body, and inputStream is tried when no error
                // stream exists.
                val stream = if (status in 200..299) connection.inputStream else connection.errorStream ?: connection.inputStream
                // The whole body is read into memory as UTF-8 text; a null stream gives an empty
                // body.
                val body = stream?.bufferedReader()?.use { it.readText() }.orEmpty()

                emit("httpResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("status", connection.responseCode)
                    put("body", body)
                    // success is true only for 2xx, so a 404 still carries its status and body but
                    // reports success false.
                    put("success", connection.responseCode in 200..299)
                })
            } catch (e: Exception) {
                // Malformed URLs, timeouts and I/O errors end here. The error text falls back to
                // "Network error" when the exception has no message.
                emit("httpResult", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("success", false)
                    put("error", e.message ?: "Network error")
                })
            }
        }
    }
}
