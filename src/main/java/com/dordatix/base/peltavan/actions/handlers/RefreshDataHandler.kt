/*
 * Marks the base data as refreshed by raising a local counter in its data map, and changes nothing
 * else.
 */
package com.dordatix.base.peltavan.actions.handlers

import com.dordatix.base.model.BaseData
import com.dordatix.base.peltavan.actions.parameters.RefreshDataAction
import com.dordatix.mapper.IntegerMapper
import com.dordatix.mapper.MapperKey
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class RefreshDataHandler : ActionHandler<BaseData, RefreshDataAction> {

    companion object {
        /**
         * Counter stored in the model's data map under "local_update_count".
         */
        private val localUpdateCountKey = MapperKey<Int>("local_update_count", IntegerMapper.getInstance())
    }

    override fun handle(sourceDispatcher: Dispatcher<*>, model: BaseData, parameters: RefreshDataAction, action: Action<*>): ActionResult<BaseData> {
        // A missing counter reads as 0, so the first refresh stores 1 and each later one adds 1.
        val updateCount = (model.data().get(localUpdateCountKey, 0).toInt() + 1)

        // Don't do anything particular inside this call except change the value of local count update.
        val baseDataBuilder = model.toBuilder()
        val dataBuilder = model.data().toBuilder()
        dataBuilder.set(localUpdateCountKey, updateCount)

        baseDataBuilder.setData(dataBuilder.build())
        return ActionResult<BaseData>(baseDataBuilder.build())
    }

}
