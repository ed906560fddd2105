package com.dordatix.base.kit.push

/**
 * A push carrying one JSON object ([data], as text) about the target named by [pushArg].
 */
class ObjectPush(val pushArg: PushArg, val data: String)
