/*
 * Builds vertex data for bar and line graphs from timestamped measures, plus a few bitmap and time
 * helpers. fillBarVertices and fillLineVertices both map time to u by dividing by timeRange and
 * map value to height through visibleRange. Both write into buffers the caller supplies, then set
 * each buffer's limit to what was written and rewind it. They also ask the bridge for a gap
 * threshold and record, in an IntBuffer of indices, where consecutive measures lie too far apart,
 * so the caller can draw separate segments. The companion functions are stateless and never touch
 * the bridge.
 */
package com.dordatix.graph.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Pair
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphGraphics
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.input.GraphVisualizationType
import com.dordatix.graph.renderer.subrenderer.CursorManager
import java.nio.FloatBuffer
import java.nio.IntBuffer

class GraphCommonUtils(@JvmField val bridge: NativeGraphBridge) {

    /**
     * Fill dataArray and textureCoordinatesArray with bars vertices.
     * Supports scaled value
     */
    fun fillBarVertices(
        rawNormalizedData: Array<GraphMeasureWithTimestamp>,
        indices: IntBuffer?,
        dataArray: FloatBuffer,
        textureCoordinatesArray: FloatBuffer,
        textSize: Int,
        measuresNumber: Int,
        timeMeanOffset: Long,
        visibleRange: Float,
        timeRange: Float,
        cursorManager: CursorManager
    ) {

        // At most min(measuresNumber, rawNormalizedData.size) bars are drawn.
        var size = measuresNumber
        if (rawNormalizedData.size < size) {
            size = rawNormalizedData.size
        }

        val textureMaxU = bridge.viewGetBarTextureCoordinatesScaleX()
        val textureMaxV = bridge.viewGetBarTextureCoordinatesScaleY()
        val barWidth = bridge.scaleGetBarTimeResolutionForScaleIndex(textSize)
        // Both barWidth and gapLimit depend on the scale index passed as textSize.
        val gapLimit = bridge.scaleGetLinkPointsThresholdAtIndex(textSize)

        var previousMeasure: GraphMeasureWithTimestamp? = null
        var numberOfInputMeasures = 0
        // lastIndice counts the entries written to indices: the starting 2 covers the opening 0
        // and the closing size - 1, and each gap adds 2.
        var lastIndice = 2
        // previousMeasure is primed with the first element, so the gap check at index 0 compares
        // that element with itself and never records a break.
        if (indices != null && rawNormalizedData.isNotEmpty()) {
            indices.put(0)
            previousMeasure = rawNormalizedData[0]
        }
        for (index in rawNormalizedData.indices) {
            val currentMeasure = rawNormalizedData[index]

            if (indices != null) {
                //Save data break
                if (currentMeasure.timestamp - previousMeasure!!.timestamp > gapLimit) {
                    indices.put((index - 1))
                    indices.put(index)
                    lastIndice += 2
                }
                previousMeasure = currentMeasure
            }

            val d = currentMeasure.value
            // Discard empty values & bad datas.
            if (d < 1.0e-5f) {
                continue
            }
            numberOfInputMeasures++

            // Ensure we do not exceed the requested number of measures
            if (numberOfInputMeasures > size) {
                break
            }

            // Half of the bar width
            val halfBarWidth = barWidth / 2f

            // Cursor position
            cursorManager.cursorPosition = halfBarWidth

            // Bars are centred on the measure time. With timestamp 1000, offset 0, barWidth 600
            // and timeRange 3000, the bar spans 700 to 1300, which gives u from about 0.233 to
            // about 0.433.
            val startTime = currentMeasure.timestamp + timeMeanOffset - halfBarWidth
            val t_cur_last = barWidth.toFloat() + startTime

            val u_start = startTime / timeRange
            val u_end = t_cur_last / timeRange

            val registration = 0.0f / visibleRange

            // Height maps value / visibleRange onto -1..1 from a base at -1, so a value of half of
            // visibleRange reaches y_top 0.
            val y_top = (d / visibleRange * 2 - 1.0f) + registration
            val y_bottom = -1.0f + registration

            // Fill vertex coords
            dataArray.put(u_end)
            dataArray.put(y_top)

            dataArray.put(u_end)
            dataArray.put(y_bottom)

            dataArray.put(u_start)
            dataArray.put(y_top)

            dataArray.put(u_end)
            dataArray.put(y_bottom)

            dataArray.put(u_start)
            dataArray.put(y_top)

            dataArray.put(u_start)
            dataArray.put(y_bottom)

            // Fill texture coords
            val textureV = (y_top + 1.0f) * textureMaxV / 2.0f
            val textureU = textureMaxU

            textureCoordinatesArray.put(textureU)
            textureCoordinatesArray.put(textureV)

            textureCoordinatesArray.put(textureU)
            textureCoordinatesArray.put(0.0f)

            textureCoordinatesArray.put(0.0f)
            textureCoordinatesArray.put(textureV)

            textureCoordinatesArray.put(textureU)
            textureCoordinatesArray.put(0.0f)

            textureCoordinatesArray.put(0.0f)
            textureCoordinatesArray.put(textureV)

            textureCoordinatesArray.put(0.0f)
            textureCoordinatesArray.put(0.0f)
        }
        // Limit and position are reset so the caller reads exactly the written floats.
        dataArray.limit(dataArray.position())
        dataArray.position(0)
        textureCoordinatesArray.limit(textureCoordinatesArray.position())
        textureCoordinatesArray.position(0)

        if (indices != null) {
            // The closing entry is size - 1 even when fewer bars were drawn. lastIndice equals the
            // number of puts, so the limit covers the whole list.
            indices.put(size - 1)
            indices.limit(lastIndice)
            indices.position(0)
        }
    }

    fun fillLineVertices(
        rawNormalizedData: Array<GraphMeasureWithTimestamp>?,
        indices: IntBuffer,
        dataArray: FloatBuffer,
        textSize: Int,
        measuresNumber: Int,
        textureYMinValue: Float,
        timeMeanOffset: Long,
        visibleRange: Float,
        timeRange: Float,
        visualizationType: GraphVisualizationType
    ) {
        // A null array or a measuresNumber of 0 returns without writing and leaves every buffer's
        // position and limit as they were. Otherwise measuresNumber must not exceed the array
        // size, because elements are read by index up to measuresNumber - 1 without clamping.
        rawNormalizedData ?: return

        val realMeasuresSize = measuresNumber
        if (realMeasuresSize == 0) {
            return
        }

        val gapLimit = bridge.scaleGetLinkPointsThresholdAtIndex(textSize)

        // Any other visualization type writes nothing and only reaches the flip at the end.
        if (visualizationType == GraphVisualizationType.Line) {
            // dataArray will contain U and V texture coords so the shader may use them as vec2
            var oldMeasure = rawNormalizedData[0]
            val startIndices = 0
            indices.put(startIndices)
            // Line mode writes one (u, v) point per measure. v adds textureYMinValue before
            // dividing, so a value of 20 with textureYMinValue 10 and visibleRange 60 gives 0.5.
            for (index in 0 until realMeasuresSize) {
                val measure = rawNormalizedData[index]
                val timestamp = measure.timestamp
                // Gap breaks use the same (index - 1, index) pairs as fillBarVertices. Timestamps
                // 0, 10, 100 with gapLimit 50 give indices 0, 1, 2, 2, that is segments 0..1 and
                // 2..2.
                if ((timestamp - oldMeasure.timestamp) > gapLimit) {
                    indices.put(index - 1)
                    indices.put((index))
                }

                val u = (timestamp + timeMeanOffset) / timeRange
                val v = (measure.value + textureYMinValue) / visibleRange

                dataArray.put(u)
                dataArray.put(v)
                oldMeasure = measure
            }
            indices.put(realMeasuresSize - 1)
        } else if (visualizationType == GraphVisualizationType.SquareLine) {
            // Both sentinels have timestamp -1. The previousMeasure sentinel forces the first
            // measure to be written, and the oldMeasure sentinel is excluded from gap checks by
            // the timestamp > 0 test.
            var oldMeasure = GraphMeasureWithTimestamp(-1f, -1L)
            var previousMeasure = GraphMeasureWithTimestamp(-1f, -1L)

            var addedElements = 0
            val startIndices = 0
            indices.put(startIndices)
            for (index in 0 until realMeasuresSize) {
                val measure = rawNormalizedData[index]

                var depositing = false
                // Close the line at the previous measure when there is a data gap
                if (oldMeasure.timestamp > 0 &&
                    measure.timestamp - oldMeasure.timestamp > gapLimit
                    && textSize == 0
                ) {
                    // Gaps are split only when textSize is 0. A split writes the previous measure
                    // again, and its break pair points at that closing vertex and at the vertex
                    // written next.
                    addedElements += 1
                    depositing = true

                    val u = (oldMeasure.timestamp + timeMeanOffset) / timeRange
                    val v = (oldMeasure.value + textureYMinValue) / visibleRange

                    dataArray.put(u)
                    dataArray.put(v)

                    indices.put(addedElements - 1)
                    indices.put(addedElements)
                }

                //Draw lines with different value.
                if (previousMeasure.timestamp < 0 || previousMeasure.value != measure.value || index == realMeasuresSize - 1 || depositing) {
                    // The extra corner at the new time with the old value makes the step square.
                    // It is skipped after a gap split so the next segment starts at the new
                    // measure.
                    if (index > 0 && !depositing) {
                        addedElements += 1
                        val u1 = (measure.timestamp + timeMeanOffset) / timeRange
                        val v1 = (previousMeasure.value + textureYMinValue) / visibleRange
                        dataArray.put(u1)
                        dataArray.put(v1)
                    }

                    addedElements += 1
                    val u = (measure.timestamp + timeMeanOffset) / timeRange
                    val v = (measure.value + textureYMinValue) / visibleRange
                    dataArray.put(u)
                    dataArray.put(v)
                    previousMeasure = measure
                }
                oldMeasure = measure
                // addedElements counts written vertices, so the indices here refer to vertex
                // positions rather than array positions. Writing stops once the count reaches the
                // bridge's maximum points per line minus one.
                if (addedElements >= bridge.viewPropertiesGetMaxPointsPerLine() - 1) {
                    break
                }
            }
            // The closing index is the last vertex written.
            indices.put(addedElements - 1)
        }

        // Both buffers are flipped so only what this call wrote is read.
        dataArray.limit(dataArray.position())
        dataArray.position(0)
        indices.limit(indices.position())
        indices.position(0)
    }

    companion object {
        @JvmStatic
        fun formatTimePattern(pattern: String, is24HourFormat: Boolean): String {
            var mutableTimePattern = pattern

            // In 12-hour mode every H becomes h and every mm gains the AM/PM marker, so "HH:mm"
            // becomes "hh:mm a". In 24-hour mode the pattern is returned unchanged.
            if (!is24HourFormat) {
                mutableTimePattern = mutableTimePattern.replace("H", "h")

                val minutesPattern = "mm"
                val r = Regex(minutesPattern)
                mutableTimePattern = r.replace(mutableTimePattern, "mm a")
            }
            return mutableTimePattern
        }

        @JvmStatic
        fun createTextBitmap(
            bottomText: String,
            secondLine: String?,
            typeface: Typeface?,
            textSize: Int,
            color: Int,
            width: Int,
            height: Int,
            graphics: GraphGraphics
        ): Bitmap {
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
            canvas.drawPaint(paint)

            paint.color = color
            paint.textSize = textSize.toFloat()
            paint.typeface = typeface

            val bounds = Rect()
            val densityIndex = graphics.densityIndex

            // Two lines are drawn only when secondLine is non-empty. secondLine goes on top and
            // bottomText below, each centred horizontally.
            if (secondLine?.isNotEmpty() == true) {
                paint.getTextBounds(secondLine, 0, secondLine.length, bounds)
                // The left offset centres by measured width: a width of 100 and a text width of 40
                // give 30.
                val leftLine2: Int = (width - bounds.width()) / 2

                paint.getTextBounds(bottomText, 0, bottomText.length, bounds)
                val leftLine1: Int = (width - bounds.width()) / 2

                val offset = 6

                val topLine1: Int = (height / 2) - offset + densityIndex

                // bounds now holds bottomText's size, so the baselines lie bottomText's height
                // plus twice offset apart, and densityIndex shifts both of them.
                val textHeight = bounds.height()
                val topLine2: Int = (height / 2) + textHeight + offset + densityIndex

                canvas.drawText(secondLine, 1.0f * leftLine2, 1.0f * topLine1, paint)
                canvas.drawText(bottomText, 1.0f * leftLine1, 1.0f * topLine2, paint)
            } else {
                paint.getTextBounds(bottomText, 0, bottomText.length, bounds)

                val left: Int = (width - bounds.width()) / 2
                // The baseline sits half the text height below the middle, which centres the text
                // vertically before densityIndex shifts it.
                val top: Int = ((bounds.height() + height) / 2) + densityIndex

                canvas.drawText(bottomText, 1.0f * left, 1.0f * top, paint)
            }
            return bitmap
        }

        @JvmStatic
        fun computeTimeRange(period: Int, dataSize: Int): Pair<Long, Long> {
            val periodLong = period.toLong()
            val start = periodLong * (dataSize - 1)
            val end = periodLong * (dataSize + 2)

            return Pair(start, end)
        }

        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
            val matrix = Matrix()
            // Rotation pivots on the bitmap centre and the output keeps the input's width and
            // height, so any part rotated outside those bounds is cropped. A null config falls
            // back to ARGB_8888.
            matrix.setRotate(degree, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
            val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.drawBitmap(bitmap, matrix, null)
            return output
        }
    }
}
