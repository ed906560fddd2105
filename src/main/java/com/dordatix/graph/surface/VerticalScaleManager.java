package com.dordatix.graph.surface;

/**
 * State of one vertical axis of the graph: the value range it shows, the transform that maps
 * values to the plot (scale is half the range, offset its centre), the range shown before the last
 * change (for the axis animation), where the axis sits on screen, and its label and colours.
 * The renderer writes it when the measures or the visible range change, and the GL renderer reads
 * it to draw the axis labels.
 */
public class VerticalScaleManager {

    /** Bottom and top values of the axis as drawn now. */
    public float startPosition;
    public float endPosition;

    /** Bottom and top values before the last change, kept for the axis animation. */
    public float previousStartPosition;
    public float previousEndPosition;

    /** Bottom and top values the axis moves to. */
    public float bottomValue;
    public float topValue;

    /** Half the value range and its centre: value v is drawn at (v - offset) / scale. */
    public float scale;
    public float offset;

    /** The scale and offset set when the measures were loaded, before any zoom. */
    public float baseScale;
    public float baseOffset;

    /** The whole range of the loaded values, and the range visible now. */
    public float rangeMin;
    public float rangeMax;
    public float visibleMin;
    public float visibleMax;

    /** Bottom of the plot in pixels and the plot height in pixels. */
    public float originY;
    public float baseY;

    /** Unit label, line colour and label text colour of the axis. */
    public String label = "";
    public int color;
    public int textColor;
}
