package com.dordatix.runtimeconfig

/**
 * An action row: its default value is the action run when the row is clicked. Nothing is stored.
 */
class RunnableConfigValue(
        key: String,
        category: String,
        summary: String,
        action: Runnable)
    : RuntimeConfigValue<Runnable>(key, category, summary, action, false)
