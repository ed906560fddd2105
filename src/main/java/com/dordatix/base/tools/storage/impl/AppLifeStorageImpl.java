package com.dordatix.base.tools.storage.impl;

/**
 * Values kept only while the app process lives; nothing is written to disk.
 */
public class AppLifeStorageImpl {
}
