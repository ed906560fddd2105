/*
 * Sealed result type that resolveState returns to describe a home's remaining install steps.
 */
package com.dordatix.base.kit.install.assistant

sealed interface BelsaBexState
