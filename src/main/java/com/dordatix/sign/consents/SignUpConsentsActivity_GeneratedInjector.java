package com.dordatix.sign.consents;

/**
 * Generated entry point to inject the fields of a Hilt base class.
 */
public interface SignUpConsentsActivity_GeneratedInjector {
    void injectSignUpConsentsActivity(SignUpConsentsActivity callback);
}
