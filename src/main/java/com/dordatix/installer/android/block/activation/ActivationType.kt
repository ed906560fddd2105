package com.dordatix.installer.android.block.activation

/**
 * Phone resource that the user is asked to turn on.
 */
enum class ActivationType {
    Bluetooth,
    Location
}
