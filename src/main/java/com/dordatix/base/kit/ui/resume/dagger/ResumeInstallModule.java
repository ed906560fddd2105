/*
 * Declares an empty public class with no members or behaviour.
 */
package com.dordatix.base.kit.ui.resume.dagger;

public class ResumeInstallModule {}
