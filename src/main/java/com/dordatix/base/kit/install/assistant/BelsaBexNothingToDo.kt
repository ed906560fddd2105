/*
 * Returned when no entry is relevant, or all are fulfilled and congratulations were dismissed.
 */
package com.dordatix.base.kit.install.assistant

object BelsaBexNothingToDo : BelsaBexState
