package com.dordatix.zallevex.autologin;

public interface AutoLoginContract {

    /**
     * Empty type; AutoLoginInteractorImpl is the implementation callers cast it to.
     */
    public interface Interactor {
    }

    /**
     * Empty type; ContractViewImpl is the implementation callers cast it to.
     */
    public interface View {
    }
}
