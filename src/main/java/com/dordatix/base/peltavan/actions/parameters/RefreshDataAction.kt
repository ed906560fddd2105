package com.dordatix.base.peltavan.actions.parameters

/**
 * Has no fields, so any two instances are equal and share one hash.
 */
class RefreshDataAction : BaseDataAction()
