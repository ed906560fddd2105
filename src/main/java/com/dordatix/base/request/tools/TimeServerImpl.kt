package com.dordatix.base.request.tools

import com.dordatix.base.request.api.impl.BaseApiImpl
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TimeServerImpl : TimeServer {

  val offsetFlow = MutableStateFlow(0L)
  var baseTime: Long = 0

  init {
    // Registers a hook for this time server in the API layer
    BaseApiImpl.timeSyncListener = TimeServerListener { time -> setOffset(time) }
  }

  /**
   * Told the server's time of each API response.
   */
  fun interface TimeServerListener {
    fun onServerTime(time: Long)
  }

  override fun getServerTime(): Long = synchronized(this) {
    // A zero offset counts as unset, so the first read seeds it with local time.
    if (offsetFlow.value == 0L) {
      setOffset(getNowSeconds())
    }
    if (baseTime == 0L) baseTime = getNowSeconds()
    // Example: offset 1000, baseTime 500, now 530 returns 1030.
    val addedTime = getNowSeconds() - baseTime
    offsetFlow.value + addedTime //Retrieve initial offset + time passed
  }

  override fun getCalendar(): Calendar = synchronized(this) {
    Calendar.getInstance().apply {
      timeInMillis = getServerTime() * 1000
    }
  }

  fun getNowSeconds(): Long = synchronized(this) {
    Date().time / 1000
  }

  /**
   * Resets baseTime so elapsed time counts from this call.
   */
  fun setOffset(timeInSeconds: Long) = synchronized(this) {
    offsetFlow.update { timeInSeconds }
    baseTime = getNowSeconds()
  }
}
