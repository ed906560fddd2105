/*
 * Adds two things to the base GL graph surface: a pause/resume guard, and tick markers. The guard
 * makes sure the base lifecycle call runs only when the state actually changes. The tick markers
 * are up to nine points spread across the current time range and drawn through the renderer's
 * no-network indicator slots. addTimeTicks first clears three kinds of native indicators. It then
 * reads index pairs from whichever renderer index buffer exists, and drops any tick that falls
 * near the measures those pairs point at.
 */
package com.dordatix.graph.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.SurfaceHolder;

import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.graph.surface.renderer.GraphGLRenderer;
import com.dordatix.graph.utils.GraphCommonUtils;
import com.dordatix.logger.Logger;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class GLSurfaceView
  extends GraphGLSurfaceView
  implements SurfaceHolder.Callback
{
  /**
   * Tracks whether the base surface is currently resumed. onResume sets it and onPause clears it,
   * so repeated calls of the same kind reach the base class at most once.
   */
  public boolean resumed = false;
  
  public GLSurfaceView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  @Override
  public final void saveViewState()
  {
    super.saveViewState();
  }
  
  public final void addTimeTicks()
  {
    GraphGLRenderer localGraphGLRenderer = (GraphGLRenderer)this.renderer;
    localGraphGLRenderer.getClass();
    GraphLibraryBridge.nativeDataClearNoDataIndicators();
    GraphLibraryBridge.nativeDataClearNoNetworkIndicators();
    GraphLibraryBridge.nativeDataClearProgressIndicators();
    // The range is read for the renderer's center blob, and span is its end minus its start. For
    // example, a range of 1000 to 1100 gives span 100, so the ticks computed below land at 1100,
    // 1200 and so on up to 1900.
    Pair timeRange = GraphCommonUtils.getTimeRange(localGraphGLRenderer.centerBlobIndex);
    long start = ((Long)timeRange.first).longValue();
    long span = ((Long)timeRange.second).longValue() - start;
    IntBuffer indexBuffer = localGraphGLRenderer.primaryIndexBuffer;
    GraphMeasureWithTimestamp[] measures = null;
    // The primary buffer is preferred and the secondary one is used only when the primary is null.
    // Rewinding to position 0 makes the pair reads below start from the first index. If both
    // buffers are null, measures stays null and the unfiltered branch runs.
    if (indexBuffer != null)
    {
      ((Buffer)indexBuffer).position(0);
      measures = localGraphGLRenderer.measures;
    }
    else
    {
      indexBuffer = localGraphGLRenderer.secondaryIndexBuffer;
      if (indexBuffer != null)
      {
        ((Buffer)indexBuffer).position(0);
        measures = localGraphGLRenderer.measures;
      }
      else
      {
        indexBuffer = null;
      }
    }
    // At least two indices are needed to form one prev/next pair. With fewer, every tick is placed
    // without any filtering.
    if ((measures != null) && (indexBuffer.remaining() >= 2))
    {
      long prevTimestamp = measures[indexBuffer.get()].timestamp;
      long nextTimestamp = measures[indexBuffer.get()].timestamp;
      // For example, span 100 gives a margin of 10.
      long margin = span / 10L;
      int tickIndex = 0;
      int i = 0;
      // The loop runs nine times. Each pass first moves the pair forward until its next timestamp
      // reaches the upcoming tick, or until fewer than two indices remain.
      while (i < 9)
      {
        // advance to the pair of measures surrounding the next tick
        while ((((Buffer)indexBuffer).remaining() > 1) && (((i + 1) * span + start > nextTimestamp) && (((Buffer)indexBuffer).remaining() > 1)))
        {
          prevTimestamp = measures[indexBuffer.get()].timestamp;
          nextTimestamp = measures[indexBuffer.get()].timestamp;
        }
        i += 1;
        long tickTimestamp = i * span + start;
        // ticks close to the surrounding measures are skipped
        if ((tickTimestamp >= prevTimestamp - margin) && (tickTimestamp <= nextTimestamp + margin)) {
          continue;
        }
        // tickIndex grows only for ticks that are placed. Kept ticks therefore fill slots 0, 1, 2
        // and so on with no gaps, and the unused higher slots keep their cleared state.
        int nextTickIndex = tickIndex + 1;
        localGraphGLRenderer.setNoNetworkIndicatorPosition(tickIndex, tickTimestamp);
        tickIndex = nextTickIndex;
      }
    }
    else
    {
      // With no index data, slots 0 to 8 receive the ticks at start plus one to nine spans.
      int i = 0;
      while (i < 9)
      {
        int next = i + 1;
        localGraphGLRenderer.setNoNetworkIndicatorPosition(i, next * span + start);
        i = next;
      }
    }
  }
  
  @Override
  public final void onPause()
  {
    Logger.debug("onPause: resumed:".concat(String.valueOf(resumed)));
    // A second pause in a row skips the base pause, which would otherwise run twice on an already
    // paused surface.
    if (resumed) {
      super.onPause();
    }
    resumed = false;
  }
  
  @Override
  public final void onResume()
  {
    Logger.debug("onResume: resumed:".concat(String.valueOf(resumed)));
    // The base resume runs only after a pause or on first use.
    if (!resumed) {
      super.onResume();
    }
    resumed = true;
  }
}
