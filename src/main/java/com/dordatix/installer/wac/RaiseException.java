package com.dordatix.installer.wac;

import com.dordatix.workflow.Block;

/**
 * Ends a failure branch of the WAC flow: raises through the context, so the handler watching the
 * WAC workflow takes over and nothing after this block runs.
 */
public class RaiseException extends Block {

    @Override
    public void execute() {
        context.raise(new Exception("Wireless accessory configuration failed"));
    }
}
