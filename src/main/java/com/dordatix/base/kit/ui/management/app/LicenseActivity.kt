/*
 * Shows the bundled licenses.html asset in a web view under a toolbar whose up arrow acts as back.
 */
package com.dordatix.base.kit.ui.management.app

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dordatix.zallevex.R

class LicenseActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kui_activity_license)
        toolbar = findViewById(R.id.license_toolbar)
        webView = findViewById(R.id.license_webview)
        // JavaScript is enabled before the asset loads, so the page's scripts can run.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/licenses.html")
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL)
        }
    }

    /**
     * The up arrow goes back and returns true. Any other item returns false without calling super,
     * so this activity handles no other menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> false
    }
}
