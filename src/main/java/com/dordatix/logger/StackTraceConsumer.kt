package com.dordatix.logger

/**
 * The regex has no end anchor, so nested classes of Logger match too.
 */
abstract class StackTraceConsumer : LogConsumer() {
    companion object {
        /** Matches class names of stack frames that belong to [Logger]. */
        @JvmField
        val loggerClassRegex = Regex("^" + Logger::class.java.name + ".*")
    }
}
