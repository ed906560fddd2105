package com.dordatix.libraries.base_install.install.types;

/**
 * Where an install starts: from the first step, or resumed at a later one.
 */
public enum EInstallStartMark {
    eFromBeggining,
    eResume
}
