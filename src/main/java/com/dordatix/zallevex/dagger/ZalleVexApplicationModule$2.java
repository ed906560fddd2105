package com.dordatix.zallevex.dagger;

import com.dordatix.base.peltavan.actions.HandlerRegistrar;

/**
 * Declares no members; any behaviour comes from HandlerRegistrar itself.
 */
class ZalleVexApplicationModule$2 implements HandlerRegistrar
{
    public ZalleVexApplicationModule$2()
    {
    }
}
