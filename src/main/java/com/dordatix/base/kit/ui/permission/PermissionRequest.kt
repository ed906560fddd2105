/*
 * Describes each permission the request flow can ask for as a sealed, Parcelable hierarchy, so a
 * request can travel as a single value. Every object carries its illustration, title and
 * description resources and answers isGranted against a RequestPermissionActivity.
 * RuntimePermission objects list Android runtime permissions chosen by SDK level, plus the texts
 * for the refused state and its steps. SettingsPermission covers grants made only in system
 * settings. description and settingsText are open so that GeofencingRuntimePart2 can build its
 * text from the system's label for the background location option.
 */
package com.dordatix.base.kit.ui.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dordatix.zallevex.R
import kotlinx.parcelize.Parcelize

@Suppress("LongParameterList")
internal sealed class PermissionRequest(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes: Int,
    @StringRes
    val descriptionRes: Int,
) : Parcelable {
    /**
     * By default this just resolves descriptionRes. Only GeofencingRuntimePart2 overrides it, to
     * add a runtime argument to the text.
     */
    internal open fun description(context: Context) = context.getString(descriptionRes)
    abstract fun isGranted(activity: RequestPermissionActivity): Boolean

    internal sealed class RuntimePermission(
        val permissions: List<String>,
        @DrawableRes
        iconRes: Int,
        @StringRes
        titleRes: Int,
        @StringRes
        descriptionRes: Int,
        @StringRes
        val refusedTitleRes: Int,
        @StringRes
        val refusedDescriptionRes: Int,
        @StringRes
        val actionLabelRes: Int,
        @StringRes
        private val settingsLabelRes: Int?,
    ) : PermissionRequest(
        iconRes = iconRes,
        titleRes = titleRes,
        descriptionRes = descriptionRes,
    ) {
        /**
         * Returns false at the first denied entry, so every listed permission must be granted. An
         * empty list passes the loop and yields true. For example, Notification below API 33 and
         * GeofencingRuntimePart2 below API 30 count as granted without any check.
         */
        override fun isGranted(activity: RequestPermissionActivity): Boolean {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
            return true
        }
        /**
         * Returns null when settingsLabelRes is null, which is the case for Location, Bluetooth
         * and Notification.
         */
        open fun settingsText(context: Context): String? = settingsLabelRes?.let { context.getString(it) }
    }

    /**
     * Both coarse and fine location are listed, so isGranted stays false when only coarse location
     * was granted.
     */
    @Parcelize
    internal data object Location : RuntimePermission(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ),
        iconRes = R.drawable.nui_illu_full_large_permission_location,
        titleRes = R.string.KIT__GRANT_LOCATION_APPLICATION_TITLE,
        descriptionRes = R.string.KIT__GRANT_LOCATION_APPLICATION_MESSAGE,
        refusedTitleRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE,
        refusedDescriptionRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_DETAILS,
        actionLabelRes = R.string.KIT__GRANT_LOCATION_STEP_LOCATION_ON,
        settingsLabelRes = null,
    )

    /**
     * From API 31 the nearby-devices permissions are required. Earlier versions fall back to fine
     * location, and the description resource switches at the same version so the text matches what
     * is being asked.
     */
    @Parcelize
    internal data object Bluetooth : RuntimePermission(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
            )
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        },
        iconRes = R.drawable.nui_illu_full_large_permission_bluetooth,
        titleRes = R.string.KIT__ENABLE_BLUETOOTH,
        descriptionRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            R.string.KIT__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS
        } else {
            R.string.KIT__COM_BACKGROUND_LOCATION_PERMISSION_NEEDED_BLUETOOTH
        },
        refusedTitleRes = R.string.KIT__ENABLE_BLUETOOTH_REFUSED_TITLE,
        refusedDescriptionRes = R.string.KIT__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS,
        actionLabelRes = R.string.KIT__SET_NEARBY_DEVICES,
        settingsLabelRes = null,
    )

    @Parcelize
    internal data object Notification : RuntimePermission(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            emptyList()
        },
        iconRes = R.drawable.nui_illu_full_large_permission_notifications,
        titleRes = R.string.KIT__COM_NOTIFICATION_PERMISSION_NEEDED_TITLE,
        descriptionRes = R.string.KIT__COM_NOTIFICATION_PERMISSION_NEEDED,
        refusedTitleRes = R.string.KIT__ENABLE_NOTIFICATIONS_REFUSED_TITLE,
        refusedDescriptionRes = R.string.KIT__ENABLE_NOTIFICATIONS_REFUSED_DETAILS,
        actionLabelRes = R.string.KIT__COM_SET_NOTIFICATIONS_ON,
        settingsLabelRes = null,
    )

    /**
     * The API 29 branch asks for background location together with foreground location. From API
     * 30 it moves into GeofencingRuntimePart2, because Android then requires background location
     * to be requested on its own, after foreground location.
     */
    @Parcelize
    internal data object GeofencingRuntimePart1 : RuntimePermission(
        permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            )
            else -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        },
        iconRes = R.drawable.nui_illu_full_large_permission_location,
        titleRes = R.string.KIT__GRANT_LOCATION_APPLICATION_TITLE,
        descriptionRes = R.string.KIT__LOCALISATION_EXPLANATION,
        refusedTitleRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE,
        refusedDescriptionRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_DETAILS,
        actionLabelRes = R.string.KIT__COM_TAP_LOCATION,
        settingsLabelRes = R.string.KIT__COM_SET_LOCATION_ALWAYS,
    )

    @Parcelize
    internal data object GeofencingRuntimePart2 : RuntimePermission(
        permissions = when {
            // Below API 30 the list is empty. Part2 then always reports granted, since Part1
            // already covered background location where it applied.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            else -> emptyList()
        },
        iconRes = R.drawable.nui_illu_full_large_permission_location,
        titleRes = R.string.KIT__GRANT_LOCATION_ACCESS_TITLE,
        descriptionRes = R.string.KIT__COM_BACKGROUND_LOCATION_PERMISSION_NEEDED,
        refusedTitleRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE,
        refusedDescriptionRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_DETAILS,
        actionLabelRes = R.string.KIT__COM_TAP_LOCATION,
        settingsLabelRes = R.string.KIT__COM_SET_LOCATION_ALWAYS,
    ) {
        @Suppress("DEPRECATION")
        @SuppressLint("StringFormatInvalid")
        override fun description(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getString(
                R.string.KIT__COM_ANDROID_GEOFENCING_EXPLANATION,
                context.packageManager.backgroundPermissionOptionLabel,
            )
        } else {
            context.getString(descriptionRes)
        }

        // From API 30 the step text is formatted with the same system label. Below that, it
        // returns the description string rather than settingsLabelRes.
        override fun settingsText(context: Context): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getString(
                R.string.KIT__HK_AUTHORIZATION_DENIED_TAP_APP,
                @Suppress("DEPRECATION")
                context.packageManager.backgroundPermissionOptionLabel,
            )
        } else {
            context.getString(descriptionRes)
        }
    }

    /**
     * Every SettingsPermission shares these fixed full-screen notification resources. Subclasses
     * only supply isGranted.
     */
    internal sealed class SettingsPermission : PermissionRequest(
        iconRes = R.drawable.nui_illu_full_large_permission_fullscreen_intent_notifications,
        titleRes = R.string.KIT__ENABLE_FULLSCREEN_NOTIFICATIONS,
        descriptionRes = R.string.KIT__ENABLE_FULLSCREEN_NOTIFICATIONS_DETAIL,
    )

    @Parcelize
    internal data object FullscreenIntent : SettingsPermission() {
        /**
         * The full-screen intent check exists only from API 34. On older versions this permission
         * is reported as granted without asking NotificationManager.
         */
        override fun isGranted(activity: RequestPermissionActivity): Boolean {
            val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                notificationManager.canUseFullScreenIntent()
            } else {
                true
            }
        }
    }
}
