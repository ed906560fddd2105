package com.dordatix.base.application;

/**
 * Root component of an application, typed by its three parts; ComponentMgrGeneric builds and holds
 * it.
 */
public interface NAComponentGeneric<A, B, C> {
}
