/*
 * Gives BaseOrderManager a fixed StorageManager by wrapping it in a lambda.
 */
package com.dordatix.base.model.order

import com.dordatix.storage.StorageManager

internal class RoomsOrderManager(private val storageManager: StorageManager) : BaseOrderManager({ storageManager })
