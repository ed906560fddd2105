package com.dordatix.crypto.spake2plus;

/**
 * Progress of a SPAKE2+ exchange, in order.
 */
public enum State {
    Initialized,
    Started,
    RoundOne,
    RoundTwo,
    KeyConfirmationCompleted
}
