/*
 * Empty module type; the push factory methods take an instance but read nothing from it.
 */
package com.dordatix.android.push;

public class PushModule {
}
