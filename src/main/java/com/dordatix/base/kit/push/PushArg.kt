package com.dordatix.base.kit.push

/**
 * What an object push is about: one device of a home, a home, or the app itself.
 */
sealed class PushArg {

    class Device(val homeId: String, val deviceId: String) : PushArg()

    class Home(val homeId: String) : PushArg()

    class App(val appId: String) : PushArg()
}
