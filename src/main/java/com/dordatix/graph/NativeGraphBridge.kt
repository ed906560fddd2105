package com.dordatix.graph

import android.graphics.Bitmap
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer

/**
 * Abstract bridge with no state or behavior of its own; every member is implemented elsewhere.
 * GraphInteractor only calls readStringA0, readStringZ and readStringB0, each with index 0.
 */
abstract class NativeGraphBridge {
    abstract fun resetA()
    abstract fun readFloatA0(): Float
    /**
     * Draw methods take width and height alongside the target bitmap rather than reading them from
     * it, and nothing here checks that they match the bitmap.
     */
    abstract fun drawA1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun readStringB(index: Int): String
    abstract fun readFloatB0(): Float
    abstract fun drawB1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun readStringC(index: Int): String
    abstract fun readFloatC0(): Float
    abstract fun drawC1(width: Int, height: Int, cacheBitmap: Bitmap, popupBitmap: Bitmap): Unit
    abstract fun readStringD(index: Int): String
    abstract fun readIntD0(): Int
    abstract fun drawD1(width: Int, height: Int, xmap: Int, cacheBitmap: Bitmap): Unit
    abstract fun readIntE(index: Int): Int
    abstract fun resetE0(): Unit
    abstract fun drawE1(width: Int, height: Int, bitmap: Bitmap): Unit
    abstract fun readIntByNameF(yAxisId: String): Int
    abstract fun setF0(index: Int, originIndex: Int): Unit
    abstract fun drawF1(width: Int, height: Int, popupBitmap: Bitmap): Unit
    abstract fun readIntG(): Int
    abstract fun readFloatG0(): Float
    abstract fun drawG1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun readIntH(axisIndex: Int): Int
    abstract fun readFloatH0(axisIndex: Int): Float
    abstract fun readIntI(): Int
    abstract fun readFloatI0(): Float
    abstract fun readIntJ(): Int
    abstract fun readFloatJ0(): Float
    abstract fun readIntK(): Int
    abstract fun readFloatK0(): Float
    abstract fun readStringL(index: Int): String
    abstract fun readIntL0(): Int
    abstract fun readStringM(index: Int): String
    abstract fun readIntM0(): Int
    abstract fun readStringN(index: Int): String
    abstract fun readIntN0(): Int
    abstract fun readIntO(): Int
    abstract fun readIntO0(): Int
    abstract fun readIntP(): Int
    abstract fun readIntP0(): Int
    abstract fun readIntByKeyQ(key: String): Int
    abstract fun readIntQ0(): Int
    abstract fun readIntR(value: Int): Int
    abstract fun readIntR0(): Int
    abstract fun readFloatS(): Float
    abstract fun setS0(scale: Float): Unit
    abstract fun readLongT(): Long
    abstract fun setT0(index: Int, value: Float): Unit
    abstract fun readLongU(): Long
    abstract fun setU0(x: Float): Unit
    abstract fun readIntV(index: Int): Int
    abstract fun setV0(index: Int, value: Float): Unit
    /**
     * Axis lookups mix key types: readIntByNameF and readIntByNameW take String ids, while
     * readFloatByIdX takes a Long.
     */
    abstract fun readIntByNameW(xAxisId: String): Int
    abstract fun setW0(x: Float): Unit
    abstract fun readFloatByIdX(xAxisId: Long): Float
    abstract fun setX0(index: Float): Unit
    abstract fun readFloatY(): Float
    abstract fun setY0(index: Float): Unit
    /**
     * readStringZ, readStringA0 and readStringB0 feed MeasureScale.fromValue in selectType. A
     * string it does not accept stops the measures request.
     */
    abstract fun readStringZ(index: Int): String
    abstract fun setZ0(scale: Float, x: Float, y: Float): Unit
    abstract fun resetA1(): Unit
    abstract fun readStringA0(index: Int): String
    /**
     * setA1 and setL1 share one signature. Arguments are positional, and yRange is an Int unlike
     * xRange.
     */
    abstract fun setA1(width: Float, height: Float, xRange: Float, yRange: Int): Unit
    abstract fun resetB(): Unit
    abstract fun readStringB0(index: Int): String
    abstract fun setB1(x: Float): Unit
    abstract fun resetC(): Unit
    abstract fun readLongC0(): Long
    abstract fun setC1(drawPopup: Boolean): Unit
    abstract fun resetD(): Unit
    abstract fun readLongByFloatD0(index: Float): Long
    abstract fun resetD1(): Unit
    abstract fun resetE(): Unit
    abstract fun readIntE0(): Int
    abstract fun resetE1(): Unit
    abstract fun resetF(): Unit
    /**
     * The fill methods write into caller-owned java.nio buffers. Offsets and lengths are passed as
     * separate arguments, apart from the buffers' own position and limit.
     */
    abstract fun fillLongBufferF0(buffer: LongBuffer): Unit
    abstract fun resetF1(): Unit
    abstract fun resetG(): Unit
    abstract fun resetG0(): Unit
    abstract fun resetG1(): Unit
    abstract fun drawH(axisIndex: Int, unscaledWidth: Float, width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun setH0(index: Float): Unit
    abstract fun setH1(yAxisId: Boolean): Unit
    abstract fun fillFloatsI(length: Int, buffer: FloatBuffer, offset: Int): Unit
    abstract fun setI0(index: Long): Unit
    abstract fun resetI1(): Unit
    abstract fun fillFloatsJ(length: Int, buffer: FloatBuffer, offset: Int): Unit
    abstract fun setJ0(index: Float): Unit
    abstract fun setJ1(yAxisFilled: Boolean): Unit
    abstract fun fillFloatsK(length: Int, buffer: FloatBuffer, offset: Int): Unit
    abstract fun resetK0(): Unit
    abstract fun setK1(index: Int): Unit
    abstract fun fillFloatPairL(primary: FloatBuffer, primaryOffset: Int, secondary: FloatBuffer, secondaryOffset: Int): Unit
    abstract fun isL0(): Boolean
    abstract fun setL1(width: Float, height: Float, xRange: Float, yRange: Int): Unit
    abstract fun drawM(width: Int, height: Int, index: Int, bitmap: Bitmap): Unit
    abstract fun setM0(timestamp: Long): Unit
    abstract fun setM1(width: Int, height: Int): Unit
    abstract fun fillFloatsN(length: Int, buffer: FloatBuffer): Unit
    abstract fun resetN0(): Unit
    abstract fun setN1(index: Float): Unit
    abstract fun fillIndexedO(outBuffer: FloatBuffer, outOffset: Int, indexBuffer: IntBuffer, indexOffset: Int): Unit
    abstract fun setO0(index: Float): Unit
    abstract fun resetO1(): Unit
    abstract fun fillIndexedP(outBuffer: FloatBuffer, outOffset: Int, indexBuffer: IntBuffer, indexOffset: Int): Unit
    abstract fun setP0(index: Float): Unit
    abstract fun resetP1(): Unit
    abstract fun fillIndexedQ(outBuffer: FloatBuffer, outOffset: Int, indexBuffer: IntBuffer, indexOffset: Int): Unit
    abstract fun setQ0(index: Float): Unit
    abstract fun resetQ1(): Unit
    abstract fun fillTwoFloatsR(length: Int, primary: FloatBuffer, secondary: FloatBuffer, primaryOffset: Int, secondaryOffset: Int): Unit
    abstract fun setR0(index: Float): Unit
    abstract fun drawR1(width: Int, height: Int, bitmap: Bitmap): Unit
    abstract fun fillFloatsS(buffer: FloatBuffer): Unit
    abstract fun setStringS0(tickUnit: String): Unit
    abstract fun drawS1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun fillFloatsT(length: Int, buffer: FloatBuffer, offset: Int): Unit
    abstract fun resetT0(): Unit
    abstract fun drawT1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun fillIntsU(length: Int, buffer: IntBuffer, offset: Int): Unit
    /**
     * setU0Rect is a separate method from setU0, not an overload of it.
     */
    abstract fun setU0Rect(left: Float, top: Float, right: Float, bottom: Float): Unit
    abstract fun drawU1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun fillQuadV(firstBuffer: FloatBuffer, secondBuffer: FloatBuffer, thirdBuffer: FloatBuffer, fourthBuffer: FloatBuffer, startA: Int, startB: Int): Unit
    abstract fun setV0Pair(x: Float, y: Float): Unit
    abstract fun setV1(yRange: Int): Unit
    abstract fun fillFloatsW(buffer: FloatBuffer): Unit
    abstract fun readFloatW0(): Float
    abstract fun drawW1(width: Int, height: Int, axisOverlayBitmap: Bitmap): Unit
    abstract fun resetX(): Unit
    abstract fun readFloatX0(): Float
    abstract fun drawX1(width: Int, height: Int, cacheBitmap: Bitmap): Unit
    abstract fun fillIntsY(buffer: IntBuffer): Unit
    abstract fun readIntY0(): Int
    abstract fun setY1(width: Int, height: Int): Unit
    abstract fun fillIntsZ(buffer: IntBuffer): Unit
    abstract fun readFloatZ0(): Float
    abstract fun setZ1(width: Int, height: Int): Unit
}
