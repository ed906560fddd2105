/*
 * Declares a presenter type with no methods, so implementing it requires nothing.
 */
package com.dordatix.zallevex.routing;

public interface RoutingPresenter {
}
