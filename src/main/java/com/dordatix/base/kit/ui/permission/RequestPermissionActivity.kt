package com.dordatix.base.kit.ui.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.core.content.IntentCompat
import com.dordatix.android.compose.theme.NuiThemeDelegate

/**
 * Walks the permission requests passed under EXTRA_PERMISSION, in order: each one not granted yet
 * is explained (ExplainPermissionScreen for runtime permissions, ExplainSettingsScreen for those
 * granted in system settings), then asked for. A refused runtime permission shows
 * PermissionRefusedScreen, which leads to the app's settings page. Once every request is granted
 * the activity ends with RESULT_OK; leaving it before ends with RESULT_CANCELED.
 */
internal class RequestPermissionActivity : AppCompatActivity() {

    private enum class Step { EXPLAIN, REFUSED }

    private var requests: List<PermissionRequest> = emptyList()
    private var index by mutableStateOf(0)
    private var step by mutableStateOf(Step.EXPLAIN)

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onRuntimeResult() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requests = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_PERMISSION, PermissionRequest::class.java)
            ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern.")
        index = savedInstanceState?.getInt(STATE_INDEX) ?: 0
        setResult(Activity.RESULT_CANCELED)

        setContent {
            NuiThemeDelegate.ThemeWithDefaults {
                val request = requests.getOrNull(index)
                if (request != null) {
                    Screen(request, step)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the settings page (or a first start): skip what is granted by now.
        moveToNextMissing()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_INDEX, index)
    }

    @androidx.compose.runtime.Composable
    private fun Screen(request: PermissionRequest, step: Step) {
        val illustration = painterResource(request.iconRes)
        when {
            request is PermissionRequest.RuntimePermission && step == Step.REFUSED -> PermissionRefusedScreen(
                title = getString(request.refusedTitleRes),
                description = getString(request.refusedDescriptionRes),
                switchText = getString(request.actionLabelRes),
                radioText = request.settingsText(this),
                onRequestSettings = ::openAppSettings,
            )
            request is PermissionRequest.RuntimePermission -> ExplainPermissionScreen(
                illustration = illustration,
                title = getString(request.titleRes),
                explanationDescription = request.description(this),
                onRequestPermission = { permissionLauncher.launch(request.permissions.toTypedArray()) },
                linkText = null,
                onLinkClicked = null,
            )
            else -> ExplainSettingsScreen(
                illustration = illustration,
                title = getString(request.titleRes),
                explanationDescription = request.description(this),
                onRequestSettings = { openSettings(request) },
                linkText = null,
                onLinkClicked = null,
            )
        }
    }

    private fun onRuntimeResult() {
        val request = requests.getOrNull(index) ?: return
        if (request.isGranted(this)) {
            moveToNextMissing()
        } else {
            step = Step.REFUSED
        }
    }

    private fun moveToNextMissing() {
        var next = index
        while (next < requests.size && requests[next].isGranted(this)) {
            next++
        }
        if (next >= requests.size) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        if (next != index) {
            index = next
            step = Step.EXPLAIN
        }
    }

    private fun openSettings(request: PermissionRequest) {
        if (request is PermissionRequest.FullscreenIntent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivity(
                Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.fromParts("package", packageName, null)),
            )
        } else {
            openAppSettings()
        }
    }

    private fun openAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    companion object {
        const val EXTRA_PERMISSION = "EXTRA_PERMISSION"
        private const val STATE_INDEX = "STATE_INDEX"

        fun createIntent(context: Context, requests: ArrayList<PermissionRequest>): Intent =
            Intent(context, RequestPermissionActivity::class.java).putParcelableArrayListExtra(EXTRA_PERMISSION, requests)
    }
}
