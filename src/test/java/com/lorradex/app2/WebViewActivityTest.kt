/*
 * Robolectric tests of WebViewActivity, each starting a fresh activity through startApp and
 * checking what the page, the bridge and the system see. Page events are read with event(), which
 * blanks the WebView's last script before running the action and then polls for up to ten seconds,
 * so an answer left by an earlier step cannot satisfy a later check. Permission flows chain the
 * helpers in order: a bridge call starts a system request, answerPermissions replies to the latest
 * one with grant flags in request order, and event() returns the payload the page got; grant()
 * instead marks permissions as held outright.
 */
package com.lorradex.app2

import android.Manifest
import android.content.Intent
import android.graphics.Insets
import android.net.Uri
import android.webkit.PermissionRequest
import android.view.WindowInsets

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun startOpensThePage() {
        val activity = startApp()
        val webView = shadowOf(activity.webView)
        assertEquals(WebViewActivity.PAGE_URL, webView.lastLoadedUrl)
        assertSame(activity.api, webView.getJavascriptInterface(AndroidAPI.INTERFACE_NAME))
        assertTrue(activity.webView.settings.javaScriptEnabled)
        assertEquals("", activity.api.getLaunchDeepLink())
    }

    @Test
    fun startTimesOutOnlyWhenThePageNeverFinishes() {
        val stalled = startApp()
        // Nothing here calls onPageFinished for this activity, so idling the main looper by the
        // full timeout runs the delayed timeout task and shows its toast.
        ShadowLooper.idleMainLooper(WebViewActivity.PAGE_LOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        assertEquals(stalled.getString(R.string.page_load_timeout), ShadowToast.getTextOfLatestToast())

        // Without the reset the first activity's toast would still be the latest one and the null
        // check below would fail.
        ShadowToast.reset()
        val loaded = startApp()
        // Calling the registered client's onPageFinished by hand stands for a finished load; the
        // same wait must then show no toast, so a finished page stops the timeout.
        shadowOf(loaded.webView).webViewClient.onPageFinished(loaded.webView, WebViewActivity.PAGE_URL)
        ShadowLooper.idleMainLooper(WebViewActivity.PAGE_LOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startKeepsTheDeepLink() {
        val link = "lorradex://open/item?id=7"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        assertEquals(link, startApp(intent).api.getLaunchDeepLink())
    }

    @Test
    fun backGoesBackInThePageThenFinishes() {
        val activity = startApp()
        // With history present the back press must go back inside the WebView exactly once and
        // leave the activity running.
        shadowOf(activity.webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        assertFalse(activity.isFinishing)

        shadowOf(activity.webView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun insetsPadTheContent() {
        val activity = startApp()
        // Insets go to the WebView's parent, the view that takes the padding; Insets.of(1, 2, 3,
        // 4) is left, top, right, bottom, so the padding must read back in that order.
        val frame = activity.webView.parent as android.view.View
        frame.dispatchApplyWindowInsets(WindowInsets.Builder()
            .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build())
        assertEquals(listOf(1, 2, 3, 4), listOf(frame.paddingLeft, frame.paddingTop, frame.paddingRight, frame.paddingBottom))
    }

    @Test
    fun permissionRequestsAnswerThePage() {
        val activity = startApp()
        assertFalse(activity.api.hasPermission(Manifest.permission.CAMERA))

        // A single permission is answered with the event permissionResult, carrying the callback
        // id, the permission and one granted flag.
        val single = activity.event("permissionResult") {
            activity.api.requestPermission(Manifest.permission.CAMERA, "p1")
            activity.answerPermissions(true)
        }
        assertEquals("p1", single.getString("callbackId"))
        assertEquals(Manifest.permission.CAMERA, single.getString("permission"))
        assertTrue(single.getBoolean("granted"))

        val many = activity.event("permissionsResult") {
            // The list arrives as a JSON array string and is answered with permissionsResult; the
            // flags true, false map to CAMERA and RECORD_AUDIO in that order.
            activity.api.requestPermissions("[\"${Manifest.permission.CAMERA}\", \"${Manifest.permission.RECORD_AUDIO}\"]", "p2")
            activity.answerPermissions(true, false)
        }
        assertEquals("p2", many.getString("callbackId"))
        val results = many.getJSONObject("results")
        assertTrue(results.getBoolean(Manifest.permission.CAMERA))
        assertFalse(results.getBoolean(Manifest.permission.RECORD_AUDIO))

        // Unparsable input gets no system answer from the test, yet the page still gets
        // permissionsResult with the same callback id and an empty results object.
        val none = activity.event("permissionsResult") { activity.api.requestPermissions("not json", "p9") }
        assertEquals("{\"callbackId\":\"p9\",\"results\":{}}", none.toString())

        // Granting on the shadow application changes the checked state directly, so hasPermission
        // turns true without any request.
        activity.grant(Manifest.permission.CAMERA)
        assertTrue(activity.api.hasPermission(Manifest.permission.CAMERA))
    }

    @Test
    fun pagePermissionRequestsGetOnlyWhatTheAppHolds() {
        val activity = startApp()
        val chrome = shadowOf(activity.webView).webChromeClient
        val wanted = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE,
            PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)

        // With no permission held, a page asking for camera, microphone and protected media is
        // denied as a whole.
        val refused = PageRequest(wanted)
        chrome.onPermissionRequest(refused)
        assertTrue(refused.denied)

        // Holding only CAMERA, the page request is granted with video capture alone; audio capture
        // and the protected media id are left out.
        activity.grant(Manifest.permission.CAMERA)
        val allowed = PageRequest(wanted)
        chrome.onPermissionRequest(allowed)
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), allowed.granted?.toList())
    }

    /**
     * Fake page request that records the chrome client's reply: granted stays null until grant is
     * called, and denied turns true on deny.
     */
    private class PageRequest(private val wanted: Array<String>) : PermissionRequest() {
        var granted: Array<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse(WebViewActivity.PAGE_URL)
        override fun getResources() = wanted
        override fun grant(resources: Array<String>) { granted = resources }
        override fun deny() { denied = true }
    }
}
