/*
 * Returned once every relevant entry is fulfilled and the stored congratulations flag reads false.
 */
package com.dordatix.base.kit.install.assistant

object BelsaBexCongrats : BelsaBexState
