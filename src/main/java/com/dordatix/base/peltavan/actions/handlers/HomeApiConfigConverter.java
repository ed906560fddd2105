/*
 * Declares an empty final class with no members or behavior.
 */
package com.dordatix.base.peltavan.actions.handlers;

public final class HomeApiConfigConverter {
}
