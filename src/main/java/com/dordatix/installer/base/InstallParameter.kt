package com.dordatix.installer.base

import com.dordatix.workflow.parameters.BlockParameter

/**
 * JvmOverloads gives Java callers a name-only constructor, global by default.
 * A global parameter is serializable: BlockParameters.copy() (the snapshot a LabelBlock keeps and
 * BaseContext.goTo restores) gives its value a deep copy; the others (activity, context, managers)
 * share the same object, which would not survive serialization.
 */
class InstallParameter<T> @JvmOverloads constructor(override val name: String, val isGlobal: Boolean = true) : BlockParameter<T> {
  override fun isSerializable(): Boolean {
    return isGlobal
  }
}
