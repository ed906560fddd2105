package com.dordatix.zallevex.autologin;

/**
 * Empty type; AutoLoginInteractorImpl is the implementation callers cast it to.
 */
public interface AutoLoginContract$Interactor {
}
