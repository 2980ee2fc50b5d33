package com.lorradex.app2

import android.content.pm.PackageManager
import android.os.Looper

import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Starts the launcher activity the way the app starts. */
fun startApp(intent: android.content.Intent? = null): WebViewActivity {
    val controller = if (intent == null) org.robolectric.Robolectric.buildActivity(WebViewActivity::class.java)
    else org.robolectric.Robolectric.buildActivity(WebViewActivity::class.java, intent)
    return controller.setup().get()
}

/** Only tests buy Pro: the activity's bridge is swapped for a paid one. */
fun WebViewActivity.buyPro(): AndroidAPI {
    api = AndroidAPI(this, isPro = true, adMobBridge = AdMobBridge(this))
    return api
}

/** Runs what is due on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The last event the bridge sent to the page, or null when none came. */
fun WebViewActivity.lastEvent(): Pair<String, JSONObject>? {
    idle()
    val js = shadowOf(webView).lastEvaluatedJavascript ?: return null
    val name = Regex("var eventName = \"(.*?)\";").find(js)?.groupValues?.get(1) ?: return null
    val payload = Regex("var payload = (\\{.*\\});").find(js)!!.groupValues[1]
    return name to JSONObject(payload)
}

/** Runs [action] and waits (for background work too) until the page gets the event [name]. */
fun WebViewActivity.event(name: String, action: () -> Unit): JSONObject {
    webView.evaluateJavascript("", null)
    action()
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        val event = lastEvent()
        if (event?.first == name) return event.second
        Thread.sleep(10)
    }
    throw AssertionError("no $name event; last: ${lastEvent()}")
}

/** Runs [action] and answers nothing to the page. */
fun WebViewActivity.noEvent(action: () -> Unit): Boolean {
    webView.evaluateJavascript("", null)
    action()
    return lastEvent() == null
}

/** Answers the activity's last permission request through the system's reply, a grant flag for each permission. */
fun WebViewActivity.answerPermissions(vararg granted: Boolean) {
    idle()
    val request = shadowOf(this).nextStartedActivityForResult
    val results = granted.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    val reply = android.content.Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results.toIntArray())
    shadowOf(this).receiveResult(request.intent, android.app.Activity.RESULT_OK, reply)
}

fun WebViewActivity.grant(vararg permissions: String) = shadowOf(application).grantPermissions(*permissions)
