/*
 * An empty class with no members beyond its default constructor.
 */
package com.dordatix.http.impl;

public class SSLTrustManager {}
