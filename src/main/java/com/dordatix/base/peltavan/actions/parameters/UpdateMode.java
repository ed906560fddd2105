package com.dordatix.base.peltavan.actions.parameters;

/**
 * How a home change reaches the local state against the request sent to the cloud.
 */
public enum UpdateMode {
    /** Applied locally at once, then sent. */
    OPTIMISTIC,
    /** Applied locally only after the cloud accepts it. */
    PESSIMISTIC,
    /** Applied locally at once, the request being sent later. */
    BUFFERED,
    /** Sent only: the local state is left as it is. */
    IGNORED
}
