/*
 * Robolectric tests that drive the bridge of a freshly started WebViewActivity and check the
 * results through platform shadows. The shadows cover toasts, notifications, alarms, the vibrator,
 * the camera manager, the clipboard, started activities, content resolver inserts, location,
 * sensors and the WebView's evaluated JavaScript. Most tests wrap an action in activity.event with
 * an event name and assert on fields of the JSON object it returns, such as callbackId, success
 * and error. Pro-only calls go through the object buyPro returns, and the default api is expected
 * to refuse them. A local HttpServer started by serve backs the download and HTTP tests.
 */
package com.lorradex.app2

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Vibrator
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64

import com.google.android.gms.ads.rewarded.RewardItem
import com.sun.net.httpserver.HttpServer

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AndroidAPITest {
    private lateinit var activity: WebViewActivity
    /**
     * A getter, so each use reads the bridge of the current activity.
     */
    private val api get() = activity.api
    private var server: HttpServer? = null

    @Before
    fun start() {
        // A new activity for every test, so bridge and pending state never carry over.
        activity = startApp()
    }

    @After
    fun stopServer() {
        // Stops whichever server serve started last; tests that start none leave server null.
        server?.stop(0)
    }

    /** A local server: each path answers with the status, headers and body its handler gives. */
    private fun serve(vararg routes: Pair<String, (com.sun.net.httpserver.HttpExchange) -> Unit>): String {
        // Port 0 lets the system pick a free port, which the returned base URL carries.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // use closes each exchange after its handler, which ends the response.
        for ((path, handler) in routes) http.createContext(path) { exchange -> exchange.use(handler) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    private fun com.sun.net.httpserver.HttpExchange.reply(status: Int, body: String) {
        val bytes = body.toByteArray()
        // -1 declares no body, while 0 would mean a chunked body, so empty replies such as
        // redirects must pass -1.
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.write(bytes)
    }

    @Test
    fun coreCallsAnswerFromTheDevice() {
        api.showToast("hello")
        idle()
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // Under this runner the device info reports sdk 35.
        assertEquals(35, JSONObject(api.getDeviceInfo()).getInt("sdk"))

        activity.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60))
        // Level over scale as a percentage: 30 of 60 gives 50.
        assertEquals(50, api.getBatteryLevel())

        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 120)
        // The raw setting value comes back unchanged.
        assertEquals(120, api.getScreenBrightness())
    }

    @Test
    fun proCallsAreRefusedOnTheDefaultBridge() {
        // One call per Pro feature, each made on the default bridge.
        val proCalls = listOf<() -> Unit>({ api.scheduleNotification("a", "t", "m", 0L) }, { api.pickFile("*/*", "f") },
            { api.startAudioRecording("a.m4a") }, { api.getLocation("l") }, { api.startSensor("light", "s") },
            { api.startCameraPreview() }, { api.saveToGallery("g", "", "g") })
        for (call in proCalls) {
            assertEquals("This API requires Pro", activity.event("proRequired", call).getString("error"))
        }
        // The refusal must come before any side effect: no alarm is set and no activity is started
        // for a result.
        assertNull(shadowOf(activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun notificationsAskFirstAndPostOnTheAppChannel() {
        val asked = activity.event("permissionResult") {
            api.requestNotificationPermission("n1")
            // Answered as granted; the event names the callback and POST_NOTIFICATIONS.
            activity.answerPermissions(true)
        }
        assertEquals("n1", asked.getString("callbackId"))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.getString("permission"))

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        api.showNotification("Hi", "There")
        // showNotification waits on the permission answer, and a denial posts nothing.
        activity.answerPermissions(false)
        assertEquals(0, notifications.size())

        api.showNotification("Hi", "There")
        activity.answerPermissions(true)
        // A grant posts exactly one notification, on the receiver's lorradex_channel.
        val shown = notifications.allNotifications.single()
        assertEquals("lorradex_channel", shown.channelId)
        assertEquals("Hi", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("There", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun scheduledNotificationsFireOnceOrRepeatUntilCancelled() {
        val pro = activity.buyPro()
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // Lets the exact one-shot path run without a SecurityException.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        // triggerAt 1000 with no repeat interval takes the exact one-shot path; the event echoes
        // the id and success.
        val once = activity.event("scheduledNotificationResult") { pro.scheduleNotification("a1", "Title", "Msg", 1000L) }
        assertEquals("a1", once.getString("id"))
        assertTrue(once.getBoolean("success"))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // An interval of 0 confirms the one-shot alarm.
        assertEquals(0L, alarm.intervalMs)
        // Firing delivers the alarm's broadcast; after idle, the notification built from its
        // extras is checked.
        alarms.fireAlarm(alarm)
        idle()
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("lorradex_channel", shown.channelId)
        assertEquals("Title", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Msg", shown.extras.getString(Notification.EXTRA_TEXT))

        pro.scheduleNotification("a2", "T", "M", 0L, 60_000L)
        // Filtering to positive intervals keeps the check independent of whether a1's one-shot
        // entry is still listed; a2 repeats every 60 000 ms.
        assertEquals(listOf(60_000L), alarms.scheduledAlarms.map { it.intervalMs }.filter { it > 0 })
        pro.cancelScheduledNotification("a1")
        pro.cancelScheduledNotification("a2")
        // Cancelling by id removes both, since each request code comes from its id.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun vibrateAndTorchReachTheHardware() {
        api.vibrate(200)
        assertEquals(200L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)

        val cameras = activity.getSystemService(CameraManager::class.java)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // Camera 0 is a back camera with a flash.
        shadowOf(cameras).addCamera("0", back)
        api.setTorch(true)
        // The first setTorch waits on the camera permission answer before switching.
        activity.answerPermissions(true)
        assertTrue(shadowOf(cameras).getTorchMode("0"))

        // With CAMERA already held, the torch result arrives as its own event.
        activity.grant(Manifest.permission.CAMERA)
        val off = activity.event("torchResult") { api.setTorch(false) }
        assertTrue(off.getBoolean("success"))
        assertFalse(shadowOf(cameras).getTorchMode("0"))

        shadowOf(cameras).removeCamera("0")
        // With no camera left, the result fails with the error text checked below.
        val none = activity.event("torchResult") { api.setTorch(true) }
        assertFalse(none.getBoolean("success"))
        assertEquals("No camera with flashlight found", none.getString("error"))
    }

    @Test
    fun clipboardCopiesAndPastes() {
        // An empty clipboard reads as an empty string.
        assertEquals("", api.pasteFromClipboard())
        api.copyToClipboard("copied")
        // idle is needed before the paste sees the copied text.
        idle()
        assertEquals("copied", api.pasteFromClipboard())
        assertEquals("copied", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun shareOpensTheChooserWithTextOrAProvidedFile() {
        api.shareText("look")
        idle()
        val text = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, text.action)
        // The chooser wraps the actual send intent, which is read from EXTRA_INTENT.
        assertEquals("look", text.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        val file = File(activity.filesDir, "shared.txt").apply { writeText("shared content") }
        // A file under filesDir is shared through the FileProvider and stays readable through the
        // sent URI.
        api.shareFile(file.path, "text/plain")
        idle()
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.lorradex.app2.fileprovider", uri.authority)
        assertEquals("shared content", activity.contentResolver.openInputStream(uri)!!.reader().readText())

        // A path outside the app's files starts nothing.
        api.shareFile("/elsewhere/outside.txt", null)
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun appFilesStayInsideFilesDir() {
        assertTrue(api.writeAppFile("note.txt", "kept"))
        assertEquals("kept", api.readAppFile("note.txt"))
        assertEquals("kept", File(activity.filesDir, "note.txt").readText())
        // A missing file reads as an empty string, not as an error.
        assertEquals("", api.readAppFile("missing.txt"))

        File(activity.filesDir.parentFile, "outside.txt").writeText("secret")
        // ../ climbs to the parent directory, so the read returns empty, the write fails, and the
        // outside file is left as it was.
        assertEquals("", api.readAppFile("../outside.txt"))
        assertFalse(api.writeAppFile("../outside.txt", "overwritten"))
        assertEquals("secret", File(activity.filesDir.parentFile, "outside.txt").readText())
    }

    @Test
    fun proFilesGoThroughTheDocumentPickers() {
        val pro = activity.buyPro()
        val source = File(activity.cacheDir, "picked.txt").apply { writeText("picked text") }
        val picked = activity.event("filePicked") {
            pro.pickFile("text/plain", "f1")
            idle()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            // The result carries a file URI as the chosen document.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        }
        assertEquals("f1", picked.getString("callbackId"))
        assertTrue(picked.getBoolean("success"))
        assertEquals("picked text", picked.getString("content"))

        val cancelled = activity.event("filePicked") {
            pro.pickFile("text/plain", "f2")
            idle()
            // A cancelled result carries no data and is reported as cancelled.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }
        assertFalse(cancelled.getBoolean("success"))
        assertEquals("cancelled", cancelled.getString("error"))

        val target = File(activity.cacheDir, "written.txt")
        val written = activity.event("fileWritten") {
            pro.writeFile("written.txt", "new text", "text/plain", "w1")
            idle()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            // The suggested name reaches the create intent as EXTRA_TITLE.
            assertEquals("written.txt", request.intent.getStringExtra(Intent.EXTRA_TITLE))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        }
        assertEquals("w1", written.getString("callbackId"))
        assertTrue(written.getBoolean("success"))
        // The text is written to the URI the picker returned.
        assertEquals("new text", target.readText())
    }

    @Test
    fun dataDownloadsAreSavedOrReportedAsFailed() {
        val resolver = shadowOf(activity.contentResolver)
        val saved = ByteArrayOutputStream()
        // the platform's resolver numbers the first insert 1
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        val done = activity.event("downloadComplete") {
            // The header's text/plain beats the passed application/octet-stream, as the MIME
            // assertion below checks.
            api.downloadBlobUrl("data:text/plain;base64,aGVsbG8=", "h.txt", "application/octet-stream")
        }
        assertEquals("h.txt", done.getString("fileName"))
        assertEquals("Downloaded h.txt", ShadowToast.getTextOfLatestToast())
        assertEquals("hello", saved.toString())
        val entry = resolver.insertStatements.last().contentValues
        assertEquals("text/plain", entry.getAsString(MediaStore.Downloads.MIME_TYPE))

        val failed = activity.event("blobDownloadError") {
            // x is not valid Base64, so decoding fails; the page gets a non-empty message and the
            // failure toast is shown.
            api.downloadBlobUrl("data:text/plain;base64,x", "bad.txt", "text/plain")
        }
        assertTrue(failed.getString("message").isNotEmpty())
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blobDownloadsAreFetchedByThePage() {
        // blob: URLs are not read natively; instead, the page is handed JavaScript that fetches
        // the quoted URL.
        api.downloadBlobUrl("blob:file:///1234", "b.bin", "application/octet-stream")
        idle()
        val js = shadowOf(activity.webView).lastEvaluatedJavascript
        assertTrue(js.contains("fetch(url)"))
        assertTrue(js.contains(JSONObject.quote("blob:file:///1234")))

        // onBlobDownloaded is the page's reply carrying a data: URL, and it ends in the same
        // downloadComplete event.
        val done = activity.event("downloadComplete") { api.onBlobDownloaded("data:application/octet-stream;base64,AQID", "b.bin", "application/octet-stream") }
        assertEquals("b.bin", done.getString("fileName"))
        val error = activity.event("blobDownloadError") { api.onBlobDownloadError("Failed to fetch blob") }
        assertEquals("Failed to fetch blob", error.getString("message"))
    }

    @Test
    fun pageDownloadsAreFetchedAndSaved() {
        val base = serve("/report" to { it.responseHeaders.add("Content-Type", "text/plain"); it.reply(200, "report body") })
        val done = activity.event("downloadComplete") {
            // Calls the WebView's registered download listener the way a page link would, with a
            // Content-Disposition naming report.txt.
            shadowOf(activity.webView).downloadListener.onDownloadStart("$base/report", "", "attachment; filename=\"report.txt\"", "text/plain", 11)
        }
        assertEquals("report.txt", done.getString("fileName"))
        // The MIME type comes from the server's Content-Type header.
        assertEquals("text/plain", shadowOf(activity.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.Downloads.MIME_TYPE))

        val failed = activity.event("blobDownloadError") {
            // The 404 response throws on read, so the failure event fires.
            shadowOf(activity.webView).downloadListener.onDownloadStart("$base/missing", "", null, "text/plain", 0)
        }
        assertTrue(failed.getString("message").isNotEmpty())
    }

    @Test
    fun audioRecordingNeedsTheMicrophonePermission() {
        val pro = activity.buyPro()
        pro.startAudioRecording("nothing.m4a")
        // Without RECORD_AUDIO nothing was recording, so the stop reports failure.
        val refused = activity.event("audioRecordingResult") { pro.stopAudioRecording("r0") }
        assertFalse(refused.getBoolean("success"))

        activity.grant(Manifest.permission.RECORD_AUDIO)
        pro.startAudioRecording("clip.m4a")
        idle()
        val recorded = activity.event("audioRecordingResult") { pro.stopAudioRecording("r1") }
        assertEquals("r1", recorded.getString("callbackId"))
        assertTrue(recorded.getBoolean("success"))
        // The path is reported in canonical form, inside cacheDir.
        assertEquals(File(activity.cacheDir, "clip.m4a").canonicalPath, recorded.getString("path"))
    }

    @Test
    fun locationAnswersOnceOrUntilStopped() {
        val pro = activity.buyPro()
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        // Without location permission, the one-shot call fails with this error.
        assertEquals("Location permission not granted", activity.event("locationResult") { pro.getLocation("l0") }.getString("error"))

        activity.grant(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // With both providers off, updates cannot start.
        assertEquals("No location provider available", activity.event("locationUpdate") { pro.startLocationUpdates("l1") }.getString("error"))

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.5; longitude = 2.5 }
        val once = activity.event("locationResult") {
            pro.getLocation("l2")
            idle()
            // The fix is simulated after idle, once the request is in place.
            locations.simulateLocation(here)
        }
        assertEquals("l2", once.getString("callbackId"))
        assertEquals(1.5, once.getDouble("latitude"), 0.0)

        val update = activity.event("locationUpdate") {
            pro.startLocationUpdates("l3")
            idle()
            locations.simulateLocation(here)
        }
        assertEquals(2.5, update.getDouble("longitude"), 0.0)
        pro.stopLocationUpdates()
        // After stopLocationUpdates, a new fix must produce no event.
        assertTrue(activity.noEvent { locations.simulateLocation(here) })
    }

    @Test
    fun sensorsStreamUntilStoppedAndReportWhatIsMissing() {
        val pro = activity.buyPro()
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        pro.startSensor("accelerometer", "s1")
        idle()
        val data = activity.event("sensorData") {
            // One event with values 1, 2 and 3; the third is read back as 3.0.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(1f, 2f, 3f)).build())
        }
        assertEquals("s1", data.getString("callbackId"))
        assertEquals(3.0, data.getJSONArray("values").getDouble(2), 0.0)
        pro.stopAllSensors()
        // Stopping all sensors must unregister every listener.
        assertTrue(sensors.listeners.isEmpty())

        // compass is not a known type, no gyroscope was added, and the step counter needs the
        // activity recognition permission, which is not granted.
        for ((type, error) in listOf("compass" to "Unknown sensor type", "gyroscope" to "Sensor not available on this device",
            "stepCounter" to "Activity recognition permission not granted")) {
            assertEquals(error, activity.event("sensorError") { pro.startSensor(type, "s2") }.getString("error"))
        }
    }

    @Test
    fun cameraCapturesAPhotoOrReportsTheCancel() {
        val photo = byteArrayOf(1, 2, 3, 4)
        val taken = activity.event("cameraResult") {
            api.capturePhoto("c1")
            idle()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            // The capture intent carries the output URI a camera app would write to, and the test
            // writes the photo bytes there itself.
            val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            activity.contentResolver.openOutputStream(output)!!.use { it.write(photo) }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        }
        assertEquals("c1", taken.getString("callbackId"))
        assertTrue(taken.getBoolean("success"))
        // The event holds the file's bytes Base64-encoded without line breaks.
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), taken.getString("base64"))

        val cancelled = activity.event("cameraResult") {
            api.capturePhoto("c2")
            idle()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }
        assertFalse(cancelled.getBoolean("success"))
    }

    @Test
    fun proCameraPreviewAndGallery() {
        val pro = activity.buyPro()
        // No camera is configured, so the preview status is an error text.
        assertEquals("No camera is available on this device",
            activity.event("cameraPreviewResult") { pro.startCameraPreview() }.getString("status"))

        val png = ByteArrayOutputStream().also {
            // A real 2×2 PNG, so decoding the image succeeds.
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        val saved = activity.event("gallerySaveResult") { pro.saveToGallery("pic.png", image, "g1") }
        assertTrue(saved.getBoolean("success"))
        // The saved image's display name is the name that was passed.
        assertEquals("pic.png", shadowOf(activity.contentResolver).insertStatements.last().contentValues
            .getAsString(MediaStore.Images.Media.DISPLAY_NAME))

        // x cannot be decoded as an image.
        val invalid = activity.event("gallerySaveResult") { pro.saveToGallery("bad.png", "data:image/png;base64,x", "g2") }
        assertFalse(invalid.getBoolean("success"))
        assertEquals("Invalid image data", invalid.getString("error"))
    }

    @Test
    fun adsAnswerThatNoneAreServed() {
        // No kind of ad reports as loaded.
        assertFalse(api.isBannerAdLoaded() || api.isInterstitialAdLoaded() || api.isRewardedAdLoaded())
        assertFalse(activity.event("adResult") { api.adsInitialize() }.getBoolean("initialized"))
        // A banner load with no configured unit id fails with this message.
        assertEquals("Banner Ad Unit ID not configured", activity.event("adFailedToLoad") { api.loadBannerAd() }.getString("message"))
        // The interstitial failure arrives later, and the event still names its type.
        assertEquals("interstitial", activity.event("adFailedToLoad") { api.adsLoadInterstitial("unit-1") }.getString("adType"))
        assertEquals("rewarded", activity.event("adFailedToShow") { api.showRewardedAd("onReward") }.getString("adType"))

        val reward = object : RewardItem {
            override fun getType() = "coins"
            override fun getAmount() = 5
        }
        val rewarded = activity.event("adRewarded") {
            // A reward of 5 coins is delivered through onUserEarnedReward with the callback name
            // onReward.
            androidx.camera.core.imagecapture.e_2(AdMobBridge(activity), "onReward").onUserEarnedReward(reward)
        }
        assertEquals("onReward", rewarded.getString("callback"))
        assertEquals(5, rewarded.getInt("amount"))
    }

    @Test
    fun httpGetFollowsAtMostFiveRedirects() {
        val hits = AtomicInteger()
        val base = serve(
            "/data" to { it.reply(200, "payload") },
            "/hop" to { it.responseHeaders.add("Location", "/data"); it.reply(302, "") },
            "/loop" to { hits.incrementAndGet(); it.responseHeaders.add("Location", "/loop"); it.reply(302, "") },
            "/gone" to { it.reply(404, "not here") })

        // /hop redirects once to /data, so the final 200 body arrives.
        val ok = activity.event("httpResult") { api.httpGet("$base/hop", "h1") }
        assertEquals("h1", ok.getString("callbackId"))
        assertEquals(200, ok.getInt("status"))
        assertEquals("payload", ok.getString("body"))
        assertTrue(ok.getBoolean("success"))

        val loop = activity.event("httpResult") { api.httpGet("$base/loop", "h2") }
        assertEquals(302, loop.getInt("status"))
        assertFalse(loop.getBoolean("success"))
        // Six hits: the first request plus five followed redirects, after which the last 302 is
        // reported as a failure.
        assertEquals(6, hits.get())

        val missing = activity.event("httpResult") { api.httpGet("$base/gone", "h3") }
        assertEquals(404, missing.getInt("status"))
        // Error bodies are read too, so the 404 text comes back along with the status.
        assertEquals("not here", missing.getString("body"))

        // With the server stopped, the connection fails and a non-empty error text is reported.
        server!!.stop(0)
        val down = activity.event("httpResult") { api.httpGet("$base/data", "h4") }
        assertFalse(down.getBoolean("success"))
        assertTrue(down.getString("error").isNotEmpty())
    }
}
