package com.dordatix.sign.consents;

/**
 * Implemented by SignUpConsentsActivity and passed to attach(); declares no methods.
 */
public interface SignUpConsentsContract$View {
}
