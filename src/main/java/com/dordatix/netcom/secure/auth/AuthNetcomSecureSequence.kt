/*
 * Runs the authentication handshake on an IO coroutine. It sends a preamble frame carrying 32
 * random client bytes and suspends until the listener reports back. It then builds a SPAKE2+
 * secure context from the reply and hands that context to onComplete on the main dispatcher. Any
 * thrown exception, including the one raised when no preamble reply arrives, reaches the scope's
 * handler, which logs it and calls onComplete with null.
 */
package com.dordatix.netcom.secure.auth

import com.dordatix.logger.Logger
import com.dordatix.netcom.CoroutineFunction
import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.frames.secure.auth.preamble.SecurePreambleRequestFrame
import com.dordatix.netcom.frames.secure.auth.preamble.SecurePreambleResponseFrame
import com.dordatix.netcom.secure.NetcomSecureSequence
import com.dordatix.netcom.secure.auth.preamble.SecurePreambleResponse
import com.dordatix.netcom.secure.auth.spake2plus.createSpake2PlusContext
import java.security.SecureRandom
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AuthNetcomSecureSequence(val sequenceId: Int) : NetcomSecureSequence {

  override fun createSecureSequence(
    sendFrame: CoroutineFunction,
    onComplete: CoroutineFunction
  ) {
    // A new scope is created on each call with no parent job. The custom handler is what turns
    // failures into onComplete(null), and it runs on the failing thread rather than on Main.
    CoroutineScope(Dispatchers.IO + object : AbstractCoroutineContextElement(
      CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
      override fun handleException(
        context: CoroutineContext,
        exception: Throwable
      ) {
        Logger.logError(exception)
        onComplete.invoke(null)
      }
    }).launch {

      Logger.log("Starting AuthNetcomSecureSequence ...")

      // The coroutine suspends until a listener callback resumes it, and a continuation may be
      // resumed only once.
      val preambleResponse = suspendCoroutine<SecurePreambleResponse?> { continuation ->
        Logger.log("Execute Preamble")

        val clientRandom = ByteArray(32)
        SecureRandom().nextBytes(clientRandom)
        val preambleRequestFrame =
          SecurePreambleRequestFrame(1, clientRandom, object : NetcomRequestFrame.Listener<SecurePreambleResponseFrame> {

            // A timeout resumes the continuation with null, so the sequence ends with onComplete(null).
            override fun onTimeout(): Boolean {
              continuation.resume(null)
              return false
            }

            override fun onResponse(frame: SecurePreambleResponseFrame) {
              continuation.resume(frame.preambleResponse)
            }
          })
        // The frame is sent inside the suspend block, so the listener exists before any reply can
        // resume the coroutine.
        sendFrame(preambleRequestFrame)
      } ?: throw AuthNetcomSecureException("PreambleResponse is null")

      // Exhaustive over all preamble response types
      val spakeSecureContext = when (preambleResponse) {
        is SecurePreambleResponse.Spake2PlusPreambleResponse ->
          createSpake2PlusContext(this@AuthNetcomSecureSequence, sendFrame, preambleResponse)
      }
      withContext(Dispatchers.Main) {
        // On success, onComplete runs on the main thread.
        onComplete.invoke(spakeSecureContext)
      }
    }
  }
}
