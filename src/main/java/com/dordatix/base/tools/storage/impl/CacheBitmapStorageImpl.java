package com.dordatix.base.tools.storage.impl;

/**
 * The part of the cache storage that keeps pictures.
 */
public class CacheBitmapStorageImpl {
}
