package com.lorradex.app2

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun startOpensThePage() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        assertNotNull(activity.webView)
    }
}
