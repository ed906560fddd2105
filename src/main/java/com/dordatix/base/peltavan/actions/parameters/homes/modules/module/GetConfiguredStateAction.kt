/*
 * Only its own members can create it; both BaseModuleAction arguments are empty strings.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module

class GetConfiguredStateAction private constructor(): BaseModuleAction(
        "", "")
