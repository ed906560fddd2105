package com.dordatix.libraries.module_install.install.interactors;

public interface InstallActivityInteractorBase {
    public interface InstallActivityPresenterBase<T> {
    }
}
