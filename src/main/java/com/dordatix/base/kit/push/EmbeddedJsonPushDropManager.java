/*
 * Groups what the handler's drop logic reads and updates: the correlation state, the per-bridge
 * and per-module sequence state, and a dispatcher used to request a fresh home status when a push
 * is stale by its bridge sequence id.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;

public class EmbeddedJsonPushDropManager {
    public final PushCorrelationManager correlationManager;
    public final PushSequenceIdManager sequenceIdManager;
    public final BaseDataDispatcher dispatcher;

    public EmbeddedJsonPushDropManager(PushCorrelationManager correlationManager,
                                       PushSequenceIdManager sequenceIdManager,
                                       BaseDataDispatcher dispatcher) {
        this.correlationManager = correlationManager;
        this.sequenceIdManager = sequenceIdManager;
        this.dispatcher = dispatcher;
    }
}
