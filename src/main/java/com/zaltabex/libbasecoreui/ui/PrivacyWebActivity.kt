/*
 * Shows a page given by extras: a title bar above a WebView that fills the rest of the screen.
 * start packs the title and URL under KEY_TITLE and KEY_URL, and onCreate reads them back.
 */
package com.zaltabex.libbasecoreui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A web page under its title: the privacy policy, or an article link. */
class PrivacyWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply {
            text = intent.getStringExtra(KEY_TITLE)
            textSize = 18f
            gravity = Gravity.CENTER
            setPadding(0, 40, 0, 40)
        }
        val webView = WebView(this).apply {
            // With a WebViewClient set, links open inside this WebView instead of an outside
            // browser.
            webViewClient = WebViewClient()
            // A missing URL extra becomes an empty address instead of a null.
            loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            // Height 0 with weight 1 gives the WebView all the height left below the title.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"

        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, PrivacyWebActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
