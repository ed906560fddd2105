/*
 * Declares no methods or constants, so implementing it adds no behaviour.
 */
package com.dordatix.base.tools;

public interface RefreshTokenInterface
{
}
