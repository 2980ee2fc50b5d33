/*
 * Hosts a WebView on the bundled index.html with JavaScript and DOM storage enabled, registers an
 * AndroidAPI object on it, and does device work for that bridge. That work covers permission
 * requests, document pick and create, photo capture, camera binding and downloads. Each
 * activity-result request stores its callback id, plus the content or target file where needed, in
 * a pending field before launching its contract. The result step then answers the bridge under
 * that id. File reads, document writes, photo encoding and downloads run on new threads, and their
 * success answers are posted back with runOnUiThread.
 */
package com.lorradex.app2

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.d_2
import androidx.activity.l_2
import androidx.activity.n0_2
import androidx.activity.o_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.compat.workaround.b_2
import androidx.camera.core.b0_2
import androidx.camera.core.c0_2
import androidx.camera.core.e0_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.f_2
import androidx.camera.view.g_2
import androidx.camera.view.p_2
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.net.URL
import java.net.URLDecoder

import org.json.JSONObject

import t0.e0_2 as ViewCompat
import t0.o0

/** The launcher activity: a WebView showing the app's own page, with [AndroidAPI] as its bridge. */
class WebViewActivity : ComponentActivity() {
    /**
     * Both are set in onCreate; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    lateinit var api: AndroidAPI
    /**
     * Public, and null when the activity was started without a data URI.
     */
    var launchDeepLink: String? = null
    /**
     * Becomes true on the first onPageFinished and is never reset, so the load timeout does
     * nothing once any page has finished.
     */
    private var pageLoaded = false
    /**
     * Callback id and mode of the permission request in flight; a second request before the result
     * replaces both, and the result is reported under the newer id.
     */
    private var pendingPermissionCallback: String? = null
    private var pendingPermissionSingle = false
    /**
     * One pick, one create and one photo can be pending at a time; a new call overwrites the
     * stored value.
     */
    private var pendingPickCallback: String? = null
    /**
     * Content to write, then the callback id; the text stays in memory until the user chooses a
     * location.
     */
    private var pendingCreate: Pair<String, String>? = null
    /**
     * Callback id and the cache file the camera app writes into; cleared when the picture result
     * arrives.
     */
    private var pendingPhoto: Pair<String, File>? = null
    /**
     * Non-null only after handleFutureResult has bound a provider.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * The contract hands over a map from each requested permission to whether it was granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        l_2().onResult(it)
    }
    /**
     * OpenDocument gives null when the user backs out; a chosen file is read on a new thread so
     * the main thread is not blocked.
     */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val callbackId = pendingPickCallback ?: return@registerForActivityResult
        if (uri == null) api.onFilePicked(callbackId, null, "cancelled")
        else Thread(f_2(this, uri, callbackId, 2)).start()
    }
    /**
     * A null URI means the user cancelled; writing runs on a new thread.
     */
    private val createLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        val (content, callbackId) = pendingCreate ?: return@registerForActivityResult
        if (uri == null) api.onFileWritten(callbackId, false, "cancelled")
        else Thread(g_2(this, uri, content, callbackId, 1)).start()
    }
    /**
     * TakePicture reports only a boolean; the photo itself is the file kept in pendingPhoto.
     */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), androidx.camera.view.b_2(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept statically because handlePermissionResults receives only the result map and finds
        // the activity here.
        current = this
        launchDeepLink = intent?.dataString
        val frame = FrameLayout(this)
        webView = WebView(this)
        frame.addView(webView)
        androidx.activity.n_2(4, frame).run()
        setContentView(frame)
        ViewCompat.setOnApplyWindowInsetsListener(frame, b_2(0, this))
        // JavaScript must be on for the page to call the interface added below.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Overrides only onPageFinished, to record completion for the timeout check.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                pageLoaded = true
            }
        }
        webView.webChromeClient = PermissionChromeClient(this)
        // data: URLs carry their own bytes and blob: URLs exist only inside the page, so both go
        // to the bridge; other URLs are handled on a new thread. A disposition such as attachment;
        // filename="report.txt" names the file report.txt.
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            val name = URLUtil.guessFileName(url, contentDisposition, mimeType)
            if (url.startsWith("data:") || url.startsWith("blob:")) api.downloadBlobUrl(url, name, mimeType)
            else Thread(e0_2(2, this, url)).start()
        }
        api = AndroidAPI(this, isPro = false, adMobBridge = AdMobBridge(this))
        // Added before loadUrl because an interface added later takes effect only on the next page
        // load.
        webView.addJavascriptInterface(api, AndroidAPI.INTERFACE_NAME)
        webView.loadUrl(PAGE_URL)
        // Posted once, PAGE_LOAD_TIMEOUT_MS (15 000 ms) after the load is started.
        webView.postDelayed(d_2(4, this), PAGE_LOAD_TIMEOUT_MS)
        onBackPressedDispatcher.addCallback(n0_2(OnBackPressedDispatcher2(this)))
    }

    fun requestPermission(permission: String, callbackId: String) {
        pendingPermissionCallback = callbackId
        // Single mode: the answer names one permission and its grant.
        pendingPermissionSingle = true
        permissionLauncher.launch(arrayOf(permission))
    }

    fun requestPermissions(permissions: Array<String>, callbackId: String) {
        pendingPermissionCallback = callbackId
        // Multi mode: the whole result map is sent back under one callback id.
        pendingPermissionSingle = false
        permissionLauncher.launch(permissions)
    }

    fun pickFile(mimeType: String, callbackId: String) {
        pendingPickCallback = callbackId
        // OpenDocument takes an array of MIME types; here it holds only the one given, e.g.
        // text/plain.
        pickLauncher.launch(arrayOf(mimeType))
    }

    fun createFile(fileName: String, mimeType: String, content: String, callbackId: String) {
        pendingCreate = content to callbackId
        createLauncher.launch(arrayOf(fileName, mimeType))
    }

    fun capturePhoto(callbackId: String) {
        try {
            // Naming by the current millisecond gives each capture its own file in cacheDir.
            val file = File(cacheDir, "photo_${System.currentTimeMillis()}.jpg")
            // The authority is the package name plus .fileprovider, e.g.
            // com.lorradex.app2.fileprovider; getUriForFile throws when the file lies outside the
            // provider's configured paths.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            // Stored only after the URI is built, so a failure leaves no pending photo behind.
            pendingPhoto = callbackId to file
            photoLauncher.launch(uri)
        } catch (e: Exception) {
            // Any failure before launch is answered at once as unsuccessful, with no data.
            api.onCameraResult(callbackId, false, null)
        }
    }

    fun startCameraPreview() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes.
        future.addListener(p_2(1, future, this), ContextCompat.getMainExecutor(this))
    }

    fun stopCameraPreview() {
        // Unbinding releases the camera; nulling the field makes a later stop a no-op.
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    fun downloadDataUri(dataUri: String, fileName: String, mimeType: String) {
        Thread {
            try {
                // For data:text/plain;base64,aGVsbG8= the header is data:text/plain;base64 and the
                // payload is everything after the first comma; with no comma the payload is empty.
                val header = dataUri.substringBefore(",")
                val payload = dataUri.substringAfter(",", "")
                // Only a ;base64 suffix selects Base64; other payloads are URL-decoded as UTF-8
                // text, e.g. a%20b becomes a b. Invalid Base64 throws and reaches the failure
                // branch.
                val bytes = if (header.endsWith(";base64")) Base64.decode(payload, Base64.DEFAULT)
                else URLDecoder.decode(payload, "UTF-8").toByteArray()
                // The header's type wins over the passed one, so the example above saves as
                // text/plain; a header such as data:;base64 leaves it blank, and mimeType is used
                // instead.
                val mime = header.removePrefix("data:").substringBefore(";").ifBlank { mimeType }
                saveBytesToDownloads(bytes, fileName, mime)
                runOnUiThread(o_2(4, this, fileName))
            } catch (e: Exception) {
                runOnUiThread(p_2(3, this, e))
            }
        }.start()
    }

    private fun saveBytesToDownloads(bytes: ByteArray, fileName: String, mimeType: String) {
        // From Android Q on, files go into MediaStore's Downloads collection; earlier versions
        // write straight into the public Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
            }
            // insert returns null when no entry can be created, and that is turned into an
            // IOException for the caller's failure branch.
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw java.io.IOException("Failed to create download entry")
            contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            // An existing file with the same name is overwritten.
            File(dir, fileName).writeBytes(bytes)
        }
    }

    companion object {
        const val PAGE_URL = "file:///android_asset/index.html"
        const val PAGE_LOAD_TIMEOUT_MS = 15_000L
        private var current: WebViewActivity? = null

        @JvmStatic
        fun runPageLoadTimeout(activity: WebViewActivity) {
            // Does nothing once any page has finished; otherwise it stops the load and tells the
            // user.
            if (activity.pageLoaded) return
            activity.webView.stopLoading()
            Toast.makeText(activity, R.string.page_load_timeout, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun configureFrameLayout(frame: FrameLayout) {
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        @JvmStatic
        fun applyWindowInsets(activity: WebViewActivity, view: View, insets: o0): o0 {
            // Pads the view from the insets and returns the insets as received.
            val bars = insets.a.f(519)
            view.setPadding(bars.a, bars.b, bars.c, bars.d)
            return insets
        }

        @JvmStatic
        fun handlePermissionResults(results: Map<*, *>) {
            // Returns without answering when no activity has been created or no request is
            // pending.
            val activity = current ?: return
            val callbackId = activity.pendingPermissionCallback ?: return
            // Cleared before answering, so a repeated result for the same request is dropped.
            activity.pendingPermissionCallback = null
            @Suppress("UNCHECKED_CAST")
            val granted = results as Map<String, Boolean>
            if (activity.pendingPermissionSingle) {
                // Reports only the first entry, e.g. {CAMERA=true} answers the callback with
                // CAMERA and true; an empty map gives no answer.
                val (permission, ok) = granted.entries.firstOrNull()?.toPair() ?: return
                activity.api.onPermissionResult(callbackId, permission, ok)
            } else {
                activity.api.onPermissionsResult(callbackId, granted)
            }
        }

        @JvmStatic
        fun handlePickedFile(activity: WebViewActivity, uri: Uri, callbackId: String) {
            val content = try {
                // Reads the whole document as text; a null stream or any read error yields null
                // content.
                activity.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
            } catch (_: Exception) { null }
            activity.runOnUiThread(f_2(activity, callbackId, content, 3))
        }

        @JvmStatic
        fun onPickFileResult(activity: WebViewActivity, callbackId: String, content: String?) {
            // Null content is reported as the error Failed to read file.
            activity.api.onFilePicked(callbackId, content, if (content == null) "Failed to read file" else null)
        }

        @JvmStatic
        fun onDocumentCreated(activity: WebViewActivity, uri: Uri, content: String, callbackId: String) {
            try {
                // Writes the text's UTF-8 bytes; a null stream becomes the error Cannot open
                // document.
                activity.contentResolver.openOutputStream(uri)?.use { it.write(content.toByteArray()) }
                    ?: throw java.io.IOException("Cannot open document")
                activity.runOnUiThread(b0_2(3, activity, callbackId))
            } catch (e: Exception) {
                activity.api.onFileWritten(callbackId, false, e.message)
            }
        }

        @JvmStatic
        fun onCreateDocumentResult(activity: WebViewActivity, callbackId: String) {
            activity.api.onFileWritten(callbackId, true, null)
        }

        @JvmStatic
        fun downloadUrl(activity: WebViewActivity, url: String) {
            try {
                // The whole body is read into memory; for HTTP, a 4xx or 5xx status makes
                // getInputStream throw, which lands in the failure branch.
                val connection = URL(url).openConnection()
                val bytes = connection.getInputStream().use { it.readBytes() }
                // Without a Content-Type header, the bytes are saved as application/octet-stream.
                val mime = connection.contentType ?: "application/octet-stream"
                // The name comes from Content-Disposition when present, otherwise from the URL and
                // the type.
                val name = URLUtil.guessFileName(url, connection.getHeaderField("Content-Disposition"), mime)
                activity.saveBytesToDownloads(bytes, name, mime)
                activity.runOnUiThread(o_2(4, activity, name))
            } catch (e: Exception) {
                activity.runOnUiThread(p_2(3, activity, e))
            }
        }

        @JvmStatic
        fun showDownloadCompleted(activity: WebViewActivity, fileName: String) {
            Toast.makeText(activity, "Downloaded $fileName", Toast.LENGTH_SHORT).show()
            activity.api.emit("downloadComplete", JSONObject().put("fileName", fileName))
        }

        @JvmStatic
        fun showDownloadFailed(activity: WebViewActivity, error: Exception) {
            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show()
            // An exception without a message is reported as Download failed.
            activity.api.onBlobDownloadError(error.message ?: "Download failed")
        }

        @JvmStatic
        fun onTakePictureResult(activity: WebViewActivity, success: Boolean) {
            // Returns when no capture is pending; clearing the field stops the same result from
            // being answered twice.
            val (callbackId, file) = activity.pendingPhoto ?: return
            activity.pendingPhoto = null
            // A cancelled capture, or one that left no file, reports failure without data.
            if (!success || !file.exists()) {
                activity.api.onCameraResult(callbackId, false, null)
                return
            }
            Thread {
                // NO_WRAP gives one Base64 line with no breaks; reading and encoding run off the
                // main thread before the answer is posted back.
                val base64 = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                activity.runOnUiThread(c0_2(activity, callbackId, base64, 1))
            }.start()
        }

        @JvmStatic
        fun onPictureCaptured(activity: WebViewActivity, callbackId: String, base64: String) {
            activity.api.onCameraResult(callbackId, true, base64)
        }

        @JvmStatic
        fun handleFutureResult(future: ListenableFuture<*>, activity: WebViewActivity) {
            val status = try {
                // The listener runs only after completion, so get returns at once or throws the
                // provider's failure.
                val provider = future.get() as ProcessCameraProvider
                provider.bindToLifecycle(activity)
                // Stored only on success, so stopCameraPreview unbinds only a provider that was
                // bound.
                activity.cameraProvider = provider
                "started"
            } catch (e: Exception) {
                // Prefers the wrapped cause's message, since get wraps failures in
                // ExecutionException; falls back to Camera unavailable.
                e.cause?.message ?: e.message ?: "Camera unavailable"
            }
            p_2(2, activity, status).run()
        }

        @JvmStatic
        fun onTextResult(activity: WebViewActivity, status: String) {
            // The status is either started or an error message.
            activity.api.emit("cameraPreviewResult", JSONObject().put("status", status))
        }
    }
}

/** Back handling: goes back in the WebView when it can, else finishes the activity. */
class OnBackPressedDispatcher2(private val activity: WebViewActivity) {
    fun handleBackPressed(callback: n0_2) {
        // Steps back through the page history first; with no history left, the activity finishes.
        if (activity.webView.canGoBack()) activity.webView.goBack() else activity.finish()
    }
}

/** The WebView's chrome client: hands page permission requests to the activity. */
class PermissionChromeClient(private val activity: WebViewActivity) : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {
        activity.runOnUiThread(b0_2(4, request, activity))
    }

    companion object {
        /** Grants the page the resources whose Android permission the app holds; denies when none. */
        @JvmStatic
        fun handlePermissionRequest(request: PermissionRequest, activity: WebViewActivity) {
            // Only video and audio capture map to Android permissions; any other requested
            // resource is left out of the grant.
            val allowed = request.resources.filter {
                val permission = when (it) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                    else -> return@filter false
                }
                // Only checks; nothing is requested here, so a page asking for the camera before
                // the app holds CAMERA is denied.
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            }
            // Example: asking for video and audio while only CAMERA is held grants video alone.
            if (allowed.isEmpty()) request.deny() else request.grant(allowed.toTypedArray())
        }
    }
}
