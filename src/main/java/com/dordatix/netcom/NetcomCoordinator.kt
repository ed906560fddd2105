/*
 * Runs a request/response protocol over a `NetcomChannel` by putting every step on one serial
 * dispatch queue. `connect` opens the channel and sends a first ping. The pong either starts the
 * secure sequence (TCP devices) or marks the service ready. Once ready, `runWaitNextFrame` takes
 * frames from `pendingFrames` and hands each to `performInternalSend`, which sends it and blocks
 * on `frameLatch` and `frameShouldContinueQueue` until `handleFrame`, fed by the channel listener,
 * signals a parsed response. So only one request is in flight at a time, and `sendFrame` merely
 * queues.
 */
package com.dordatix.netcom

import com.dordatix.dispatch.Dispatch
import com.dordatix.dispatch.DispatchQueue
import com.dordatix.dispatch.DispatchQueueType
import com.dordatix.logger.Logger
import com.dordatix.netcom.frames.CloseAckFrame
import com.dordatix.netcom.frames.CloseFrame
import com.dordatix.netcom.frames.PingFrame
import com.dordatix.netcom.frames.PongFrame
import com.dordatix.netcom.frames.secure.auth.NetcomSecureAuthException
import com.dordatix.netcom.secure.NetcomSecureContext
import com.dordatix.netcom.secure.NetcomSecureSequence
import com.dordatix.netcom.secure.noauth.ecdh.ECDHNetcomSecureContext
import com.dordatix.netcom.tcp.NetcomDeviceTCP
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class NetcomCoordinator(
    private val channel: NetcomChannel<*>,
    private val secureSequence: NetcomSecureSequence
): NetcomService {

    companion object {
        private const val KEEP_ALIVE_DELAY = 15

        // Entry points of ActionRunnable, which runs these steps from Java.
        @JvmStatic fun runConnect(coordinator: NetcomCoordinator) = coordinator.runConnect()
        @JvmStatic fun runWaitNextFrame(coordinator: NetcomCoordinator) = coordinator.runWaitNextFrame()
        @JvmStatic fun runKeepAlivePing(coordinator: NetcomCoordinator) = coordinator.runKeepAlivePing()
        @JvmStatic fun runNetcomReady(coordinator: NetcomCoordinator) = coordinator.runNetcomReady()
        @JvmStatic fun runSecureSequence(coordinator: NetcomCoordinator) = coordinator.runSecureSequence()

        // Entry points of CoordinatorRunnable.
        @JvmStatic fun performInternalSend(coordinator: NetcomCoordinator, frame: NetcomRequestFrame<*>) = coordinator.performInternalSend(frame)
        @JvmStatic fun forwardInternalSend(coordinator: NetcomCoordinator, frame: NetcomRequestFrame<*>) = coordinator.forwardInternalSend(frame)
    }

    /**
     * Because the queue is serial, a `performInternalSend` blocked on its latch also holds back
     * the next queued wait or send until it returns.
     */
    private val dispatchQueue: DispatchQueue = DispatchQueue(
        NetcomCoordinator::class.java.simpleName,
        DispatchQueueType.Serial
    )
 
    private var listener: NetcomService.Listener? = null

    /**
     * A new latch is made for each wait in `performInternalSend`; `handleFrame`, `cancelFrame` and
     * `clearCache` count it down to wake the waiting send.
     */
    private var frameLatch: CountDownLatch? = null
    /**
     * After each wake-up, tells the send loop whether more response fragments are expected (true)
     * or the exchange is over (false).
     */
    private val frameShouldContinueQueue: LinkedBlockingQueue<Boolean> = LinkedBlockingQueue<Boolean>()

    /**
     * `sendFrame` only adds here; frames leave this queue only while `isReady`, one per
     * `runWaitNextFrame` pass.
     */
    private val pendingFrames: LinkedBlockingQueue<NetcomRequestFrame<*>> = LinkedBlockingQueue<NetcomRequestFrame<*>>()

    private lateinit var unexpectedFrameHandler: UnexpectedFrameHandler
    private val frameHandlers: CopyOnWriteArrayList<FrameHandler> = CopyOnWriteArrayList<FrameHandler>()

    /**
     * The frame being awaited, which may be a `SecureFrame` wrapping the caller's frame; while it
     * is null, `handleFrame` treats every incoming frame as unexpected.
     */
    private var currentRequestFrame: NetcomRequestFrame<*>? = null

    private var secureContext: NetcomSecureContext? = null

    private var isReady = false
    /**
     * Set by a gentle disconnect so that a second `disconnect`, or a channel error, closes the
     * channel at once.
     */
    private var closeConnectionState = false
    /**
     * While true, `performInternalSend` sends handshake frames as they are, even once a secure
     * context exists.
     */
    private var isSecureSequenceInProgress = false


    fun addFrameHandler(handler: FrameHandler) {
        frameHandlers.add(handler)
    }

    fun removeFrameHandler(handler: FrameHandler) {
        frameHandlers.remove(handler)
    }

    fun setUnexpectedFrameHandler(handler: UnexpectedFrameHandler) {
    }

    /**
     * Frames are matched with `==`. If the cancelled frame is the one awaited, the send loop is
     * woken with false, so it stops waiting and moves on.
     */
    fun cancelFrame(frame: NetcomRequestFrame<*>) {
        pendingFrames.remove(frame)

        currentRequestFrame?.let {
            if (it == frame) {
                frameLatch?.countDown()

                frameShouldContinueQueue.offer(false)
            }
        }
    }

    fun connect() {
        dispatchQueue.execute { runConnect() }
    }

    /**
     * The first call on a connected channel closes gently: it drops pending frames, wakes any
     * waiting send, then queues a `CloseFrame`, and the channel closes on `CloseAck`. A repeat
     * call, or a call on an unconnected channel, closes at once.
     */
    override fun disconnect() {
        if (closeConnectionState || !channel.isConnected) {
            disconnectChannel()
        } else {
            closeConnectionState = true
            Logger.info("Gentle disconnect")
            clearCache()

            Logger.info("Sending close frame")
            sendFrame(CloseFrame(object: NetcomRequestFrame.Listener<CloseAckFrame> {
                override fun onResponse(frame: CloseAckFrame) {
                    Logger.info("CloseAck")
                    disconnectChannel()
                }
                override fun onTimeout(): Boolean {
                    return false
                }
            }))
        }
    }

    // Null detaches the listener, as the close blocks do before they disconnect.
    override fun setListener(listener: NetcomService.Listener?) {
        this.listener = listener
    }

    override fun sendFrame(frame: NetcomRequestFrame<*>) {
        pendingFrames.offer(frame)
    }

    /**
     * Null unless the secure context is an `ECDHNetcomSecureContext`, for example on non-TCP
     * devices, where no secure sequence runs.
     */
    val secureContextSharedKey: ByteArray?
        get() {
            return (secureContext as? ECDHNetcomSecureContext)?.let { ecdhCtx ->
                ecdhCtx.sharedKey
            }
        }

    /**
     * With a secure context the allowed payload drops from 992 to 972 bytes.
     */
    override fun maxPayloadSize(): Int = if (secureContext != null) 972 else 992

    /**
     * The listener is installed before `open` so no callback is missed. `onConnected` sends the
     * ping through `internalSendFrame` rather than `pendingFrames`, because `isReady` is still
     * false and nothing is polling that queue yet.
     */
    internal fun runConnect() {
        channel.listener = object : NetcomChannel.Listener {
            override fun onError(errno: Int) {
                // During a gentle close, a channel error closes the channel at once as well as
                // being reported.
                if (closeConnectionState)
                    disconnectChannel()
                listener?.onError(errno)
            }

            override fun onConnected() {
                internalSendFrame(getInternalPingRequest())
            }

            override fun onDisconnected() {
                clearCache()
                listener?.onDisconnect()
            }

            override fun onReceived(frame: ByteArray) {
                handleFrame(frame)
            }
        }
        closeConnectionState = false
        channel.open()
    }

    /**
     * If the awaited frame parses the bytes, the send loop is woken with true while that frame is
     * not finished. Otherwise, including a parse exception or no awaited frame, the bytes go to
     * `handleUnexpectedFrame` and the loop is woken with false.
     */
    internal fun handleFrame(frameBytes: ByteArray) {
        currentRequestFrame?.let { currentFrame ->
            try {
                if (currentFrame.tryParseResponse(frameBytes)) {
                    frameLatch?.countDown()
                    frameShouldContinueQueue.offer(!currentFrame.isFinished())
                    return
                } else {
                    Logger.error("Error while parsing the response frame")
                }
            } catch (e: Exception) {
                Logger.exception(e)
            }
        }
        handleUnexpectedFrame(frameBytes)
        frameLatch?.countDown()
        frameShouldContinueQueue.offer(false)
    }

    /**
     * The first handler returning true consumes the frame. If none does, including when no
     * handlers are registered, the listener gets -6 and a disconnect starts.
     */
    private fun handleUnexpectedFrame(frameBytes: ByteArray) {
        for (handler in frameHandlers) {
            if (handler.handle())
                return
        }
        listener?.onError(-6)
        disconnect()
    }

    internal fun runNetcomReady() {
        Logger.info("Netcom service ready")

        // Must be set before `waitNextFrame`, or the polling loop would exit at once.
        isReady = true
        isSecureSequenceInProgress = false
        waitNextFrame()
    }

    /**
     * `onConnect` is called immediately while the ready step is only queued. Frames sent from
     * `onConnect` wait in `pendingFrames` until `isReady` turns true.
     */
    private fun netcomIsReady() {
        dispatchQueue.execute { runNetcomReady() }
        listener?.onConnect()
    }

    /**
     * Role 1 callbacks send the frames the sequence produces; role 0 receives the resulting
     * context. Since `isReady` is still false, these frames go through
     * `dispatchSecureSequenceFrame`, not `pendingFrames`.
     */
    internal fun runSecureSequence() {
        isSecureSequenceInProgress = true
        val func = NetcomSecuritySequenceFunctionType(this, 0)
        
        val nsf_dispatch = NetcomSecuritySequenceFunctionType(this, 1)
        secureSequence.createSecureSequence(
            nsf_dispatch,
            func
        )
    }

    private fun prepareSecureNetcom() {
        dispatchQueue.execute { runSecureSequence() }
    }

    /**
     * A null context means the handshake failed; the channel closes and `onConnect` is never
     * called.
     */
    internal fun onSecureContextPrepared(secureContext: NetcomSecureContext?) {
        if (secureContext != null) {
            Logger.info("Prepare SecureNetcom success, netcom is ready")
            this.secureContext = secureContext

            netcomIsReady()
        } else {
            Logger.error("Prepare SecureNetcom failed, disconnect channel")
            disconnectChannel()
        }
    }

    internal fun dispatchSecureSequenceFrame(frame: NetcomRequestFrame<*>) {
        // Kind 1 runs forwardInternalSend, which queues a second task that does the send.
        dispatchQueue.submit(CoordinatorRunnable(this, frame, 1))
    }

    /**
     * Kind 0 runs `performInternalSend` on the serial queue.
     */
    internal fun internalSendFrame(frame: NetcomRequestFrame<*>) {
        dispatchQueue.execute(CoordinatorRunnable(this, frame, 0))
    }

    internal fun forwardInternalSend(frame: NetcomRequestFrame<*>) {
        internalSendFrame(frame)
    }

    /**
     * A frame is wrapped in `SecureFrame` only when a context exists and no handshake is running.
     * For example, handshake frames go out as they are, and after `onSecureContextPrepared` every
     * later frame is encrypted.
     */
    internal fun performInternalSend(frame: NetcomRequestFrame<*>) {
        currentRequestFrame = secureContext?.let { secCtx ->
            if (!isSecureSequenceInProgress) SecureFrame(frame, secCtx) else frame
        } ?: frame

        // Made before the send: an answer that comes back at once must count this latch down.
        frameShouldContinueQueue.clear()
        frameLatch = CountDownLatch(1)

        try {
            val frameBytes: ByteArray = currentRequestFrame!!.getBytes()
            Logger.info("Netcom request frame : %s", frame)

            // A failed channel send drops the frame without waiting for an answer, and polling
            // resumes if ready.
            if (!channel.send(frameBytes)) {
                currentRequestFrame = null
                if (isReady)
                    waitNextFrame()
                return  
            }
        } catch (e: NetcomSecureAuthException) {
            Logger.exception(e)
            listener?.onError(-7)
            disconnect()
            return
        }

        // One pass per response fragment. For a two-fragment response, the first parse offers
        // true, the latch is renewed and the loop waits again; the second parse offers false and
        // the loop exits.
        while (true) {
            try {
                val hasResponse: Boolean = frameLatch?.await(
                    currentRequestFrame!!.timeoutInMilliseconds(),
                    TimeUnit.MILLISECONDS
                ) ?: true

                // On latch timeout, the frame's `notifyTimeout` decides the outcome. False reports
                // a timeout and stops; true goes on to wait up to 10 seconds for the continue
                // flag.
                if (!hasResponse && !currentRequestFrame!!.notifyTimeout()) {
                    notifyTimeout()
                    break
                }

                // A fresh latch is needed for the next fragment, since the counted-down one would
                // return at once.
                frameLatch = CountDownLatch(1)

                // The flag is offered right after the countdown, so it is normally already here;
                // the 10-second limit covers the case where it never comes.
                val shouldContinue = frameShouldContinueQueue.poll(10, TimeUnit.SECONDS)
                if (shouldContinue == null) {
                    Logger.error("The response frame should have following fragments, but we haven't received them!")
                    notifyTimeout()
                    break
                }

                if (!shouldContinue)
                    break
            } catch (e: InterruptedException) {
                Logger.exception(e)
                break
            }

        }

        // Waiting resumes only when ready, so the first ping and handshake frames do not start
        // polling `pendingFrames`.
        currentRequestFrame = null

        if (isReady)
            waitNextFrame()
    }

    private fun notifyTimeout() {
        listener?.onTimeout()
    }

    /**
     * Polls once a second while ready and connected. It hands the first frame to
     * `internalSendFrame` and returns, freeing the queue for that send; `performInternalSend`
     * queues this wait again afterwards.
     */
    internal fun runWaitNextFrame() {
        while (isReady && channel.isConnected) {
            Logger.info("Waiting new frame")
            try {
                val frame = pendingFrames.poll(
                    1,
                    TimeUnit.SECONDS
                )
                if (frame != null) {
                    internalSendFrame(frame)
                    return
                }
            } catch (e: InterruptedException) {
                Logger.exception(e)
            }
        }
        Logger.info("Stop waiting new frame.")
    }

    private fun waitNextFrame() {
        dispatchQueue.execute { runWaitNextFrame() }
    }

    internal fun disconnectChannel() {
        // Cleared first so that `runWaitNextFrame` stops and `performInternalSend` does not queue
        // it again.
        isReady = false

        if (channel.isConnected) {
            channel.close()
        }
    }

    /**
     * Wakes a waiting send with false so it ends instead of waiting out its timeout.
     */
    private fun clearCache() {
        pendingFrames.clear()

        frameLatch?.countDown()
        frameShouldContinueQueue.offer(false)
    }

    /**
     * The pong picks the next step: TCP devices run the secure sequence before becoming ready, and
     * other devices become ready at once. An exception there reports -4 without disconnecting.
     */
    internal fun getInternalPingRequest(): PingFrame{
        Logger.info("Sending initial PING")
        val pingFrame = PingFrame(object: NetcomRequestFrame.Listener<PongFrame> {
            override fun onTimeout(): Boolean {
                return false
            }

            override fun onResponse(frame: PongFrame) {
                Logger.info("PONG!")
                try {
                    when(channel.device) {
                        is NetcomDeviceTCP -> prepareSecureNetcom()
                        else -> netcomIsReady()
                    }
                } catch (e: Exception) {
                    Logger.exception(e)
                    listener?.onError(-4)
                }
            }
        })
        return pingFrame
    }

    /**
     * Queues a ping through `pendingFrames` and schedules itself again after each pong, or
     * straight away when frames are already pending. It stops scheduling once the channel is not
     * connected.
     */
    internal fun runKeepAlivePing() {
        if (channel.isConnected) {
            // Frames are already pending, no need to send a ping
            if (pendingFrames.isNotEmpty()) {
                sendKeepAlivePingFrame()
                return
            }
            sendFrame(PingFrame(object: NetcomRequestFrame.Listener<PongFrame> {
                override fun onTimeout(): Boolean {
                    return false
                }

                override fun onResponse(frame: PongFrame) {
                    Logger.info("PONG - ALIVE!")
                    sendKeepAlivePingFrame()
                }

            }))
        } else {
            Logger.error("connection lost")
        }
    }

    private fun sendKeepAlivePingFrame() {
        Dispatch.defaultQueue.executeDelayed { runKeepAlivePing() }
    }
    
}

// Role 0 receives the prepared secure context, role 1 sends a frame of the secure sequence
private class NetcomSecuritySequenceFunctionType(
    val coordinator: NetcomCoordinator,
    val role: Int): Function1<Any?, Unit> {

    /**
     * The argument is cast according to role, and any role other than 0 is treated as a frame to
     * send.
     */
    override fun invoke(argument: Any?) {
        when (role) {
            0 -> {
                coordinator.onSecureContextPrepared(argument as NetcomSecureContext?)
            }
            else -> {
                coordinator.dispatchSecureSequenceFrame(argument as NetcomRequestFrame<*>)
            }
        }
    }
}
