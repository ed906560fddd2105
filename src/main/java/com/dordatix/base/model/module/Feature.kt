/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.dordatix.base.model.module

interface Feature
