/*
 * Empty interface: it declares no methods, so implementers add nothing.
 */
package com.dordatix.zallevex.advice;

public interface AdvicePresenter {

}
