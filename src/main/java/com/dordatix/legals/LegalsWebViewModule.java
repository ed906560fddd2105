/*
 * Declares no members; the interactor provider sits in its own factory class.
 */
package com.dordatix.legals;

public class LegalsWebViewModule {}
