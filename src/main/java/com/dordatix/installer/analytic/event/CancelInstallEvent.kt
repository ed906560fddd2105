/*
 * Event subclass that adds nothing: its name and code go straight to Event.
 */
package com.dordatix.installer.analytic.event

import com.dordatix.analytics.event.Event

class CancelInstallEvent(
    name: String,
    code: Int
) : Event(name, code)
