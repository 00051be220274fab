/*
 * Tracks a drag gesture through its touch points, a scroll offset, and a current and previous
 * position that are checked against thresholds. onPressDown stores the down position and the touch
 * point. onMove turns each new point into a delta for applyScroll, which divides the vertical part
 * by factor and stores it as the offset. The owner then calls setCurrentPos, which shifts position
 * into lastPosition before calling the onPositionChanged hook. The crossing checks compare
 * lastPosition with position, so each is true only on the update that crosses.
 */
package com.ixlefen;

import android.graphics.PointF;

public class PtrIndicator
{
  public float offsetX;
  public float offsetY;
  public int maxValue;
  /**
   * Derived as ratio times maxValue by updateRatio and setRatio; with the default ratio 1.2 and
   * maxValue 100 it becomes 120.
   */
  public int threshold = 0;
  public PointF lastTouch = new PointF();
  public int position = 0;
  public int lastPosition = 0;
  public int downPosition = 0;
  public float ratio = 1.2F;
  public float factor = 1.7F;
  public boolean touching = false;
  /**
   * Negative means no custom limit, so getEffectiveMax falls back to maxValue.
   */
  public int customLimit = -1;
  public int completePosition = 0;
  
  public void applyScroll(float x, float y, float deltaX, float deltaY)
  {
    // Example: a 17 px downward move with factor 1.7 stores offsetY 10; the x delta is stored
    // undamped.
    setOffset(deltaX, deltaY / factor);
  }
  
  public int getPosition()
  {
    return position;
  }

  public int getLastPosition()
  {
    return lastPosition;
  }

  public final void setCurrentPos(int current)
  {
    int last = lastPosition = position;
    position = current;
    onPositionChanged(current, last);
  }
  
  public void setMaxValue(int maxValue)
  {
    this.maxValue = maxValue;
    updateRatio();
  }
  
  public void setOffset(float offsetX, float offsetY)
  {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }
  
  public void setCustomLimit(int customLimit)
  {
    this.customLimit = customLimit;
  }
  
  public void setOffsetToRefresh(int threshold)
  {
    ratio = (maxValue * 1.0F / threshold);
    this.threshold = threshold;
  }
  
  public void setRatio(float ratio)
  {
    this.ratio = ratio;
    threshold = ((int)(maxValue * ratio));
  }
  
  public void setFactor(float factor)
  {
    this.factor = factor;
  }
  
  public void updateRatio()
  {
    threshold = ((int)(ratio * maxValue));
  }
  
  /**
   * Copies only the two positions and maxValue; threshold, ratio, offsets and touch state keep
   * their current values.
   */
  public void convertFrom(PtrIndicator other)
  {
    position = other.position;
    lastPosition = other.lastPosition;
    maxValue = other.maxValue;
  }
  
  /**
   * Example with threshold 120: a move from 110 to 125 returns true, but the next move from 125 to
   * 130 returns false.
   */
  public boolean crossedThreshold()
  {
    return (lastPosition < getThreshold()) && (position >= getThreshold());
  }
  
  public float getCurrentPercent()
  {
    int max = maxValue;
    // A zero maxValue returns 0 instead of the Infinity or NaN that float division would give.
    return max == 0 ? 0.0F : position * 1.0F / max;
  }
  
  public int getCurrentPosY()
  {
    return position;
  }
  
  public int getLastPosY()
  {
    return lastPosition;
  }
  
  public int getEffectiveMax()
  {
    int limit = customLimit;
    return limit < 0 ? maxValue : limit;
  }
  
  public int getThreshold()
  {
    return threshold;
  }
  
  public float getOffsetX()
  {
    return offsetX;
  }
  
  public float getOffsetY()
  {
    return offsetY;
  }
  
  public float getRatio()
  {
    return ratio;
  }
  
  public float getFactor()
  {
    return factor;
  }
  
  public boolean isOverCompletePosition()
  {
    return position >= completePosition;
  }
  
  public boolean hasJustBackToStartPosition()
  {
    return (lastPosition != 0) && (isInStartPosition());
  }
  
  public boolean hasJustLeftStartPosition()
  {
    return (lastPosition == 0) && (hasLeftStartPosition());
  }
  
  public boolean crossedMax()
  {
    int last = lastPosition;
    int max = maxValue;
    return (last < max) && (position >= max);
  }
  
  public boolean hasLeftStartPosition()
  {
    return position > 0;
  }
  
  public boolean hasMovedAfterPressedDown()
  {
    return position != downPosition;
  }
  
  public boolean isAlreadyHere(int target)
  {
    return position == target;
  }
  
  public boolean isInStartPosition()
  {
    return position == 0;
  }
  
  public boolean isOverEffectiveMax()
  {
    return position > getEffectiveMax();
  }
  
  public boolean isOverThreshold()
  {
    return position >= getThreshold();
  }
  
  public boolean isUnderTouch()
  {
    return touching;
  }
  
  /**
   * Needs onPressDown first to set lastTouch; otherwise the first delta is measured from 0,0 set
   * at construction, or from a stale point.
   */
  public final void onMove(float x, float y)
  {
    PointF last = lastTouch;
    applyScroll(x, y, x - last.x, y - last.y);
    lastTouch.set(x, y);
  }
  
  public void onPressDown(float x, float y)
  {
    touching = true;
    downPosition = position;
    lastTouch.set(x, y);
  }
  
  public void onRelease()
  {
    touching = false;
  }
  
  public void onRefreshComplete()
  {
    completePosition = position;
  }
  
  public void onPositionChanged(int current, int last) {}
  
  public boolean isNegativeOffset(int offset)
  {
    return offset < 0;
  }
}
