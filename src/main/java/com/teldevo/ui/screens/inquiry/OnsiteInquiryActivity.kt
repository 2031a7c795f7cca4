package com.teldevo.ui.screens.inquiry

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.teldevo.ui.screens.inquiry.routes.OpenOnsiteInquiryRoute

/** An inquiry to the offer's owner on the site (OpenOnsiteInquiryRoute): the clickout's page in a web view. */
class OnsiteInquiryActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = OpenOnsiteInquiryRoute.fromBundle(intent.extras!!)
        val page = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(page)
        page.loadUrl(args.clickOutInfo.uri.toString())
    }
}
