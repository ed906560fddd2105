/*
 * Declares an empty interface that BelsaBexInteractorImpl implements.
 */
package com.dordatix.base.kit.ui.belsabex

interface BelsaBexInteractor
