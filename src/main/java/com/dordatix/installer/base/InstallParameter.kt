package com.dordatix.installer.base

import com.dordatix.workflow.parameters.BlockParameter

/**
 * JvmOverloads gives Java callers a name-only constructor, enabled by default.
 */
class InstallParameter<T> @JvmOverloads constructor(override val name: String, val enabled: Boolean = true) : BlockParameter<T> {
  override fun isEnabled(): Boolean {
    return enabled
  }
}
