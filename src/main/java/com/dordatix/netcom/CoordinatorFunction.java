/*
 * Adapts two NetcomCoordinator static steps to Kotlin's Function1 callback type, selected by a
 * kind code.
 */
package com.dordatix.netcom;

import com.dordatix.netcom.secure.NetcomSecureContext;

import kotlin.jvm.functions.Function1;

public final class CoordinatorFunction implements Function1 {

    public final int _kind;
    public final NetcomCoordinator _coordinator;

    public CoordinatorFunction(NetcomCoordinator coordinator, int kind) {
        _kind = kind;
        _coordinator = coordinator;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 casts the argument to a request frame; any other kind casts it to a
        // NetcomSecureContext. The step's return value is passed back unchanged.
        switch (_kind) {
            case 0:
                return NetcomCoordinator.queueFrameForDispatch(_coordinator, (NetcomRequestFrame)arg);
            default:
                return NetcomCoordinator.onSecureContextPrepared(_coordinator, (NetcomSecureContext)arg);
        }
    }
}
