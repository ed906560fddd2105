/*
 * Contract for an install pager that reports whether it can move on and moves on when asked.
 */
package com.dordatix.libraries.module_install.install;

public interface IVewBTInstallPager {

    public boolean canAdvance();
    public void advance();

}
