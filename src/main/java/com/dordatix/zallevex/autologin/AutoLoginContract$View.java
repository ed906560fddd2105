package com.dordatix.zallevex.autologin;

/**
 * Empty type; ContractViewImpl is the implementation callers cast it to.
 */
public interface AutoLoginContract$View {
}
