/*
 * Abstract animator base that keeps an optional list of AnimatorListener callbacks; subclasses
 * must supply isRunning and setDuration, while start, cancel and end do nothing here. The list is
 * null while it holds no listeners: addListener creates it on first use, removeListener sets it
 * back to null once the last entry is removed, and getListeners can therefore return null.
 */
package com.ixlefen;

import java.util.ArrayList;

public abstract class BaseAnimator implements Cloneable
{
  public ArrayList<AnimatorListener> listeners = null;

  public void addListener(AnimatorListener paramAnimatorListener)
  {
    if (this.listeners == null)
      this.listeners = new ArrayList();
    this.listeners.add(paramAnimatorListener);
  }

  public void cancel()
  {
  }

  @Override
  public BaseAnimator clone()
  {
    try
    {
      BaseAnimator localAnimator2 = (BaseAnimator)super.clone();
      // The clone gets its own new list holding the same listener objects, so adding or removing
      // listeners on the copy leaves the original's list unchanged.
      if (this.listeners != null)
      {
        ArrayList localArrayList = this.listeners;
        localAnimator2.listeners = new ArrayList();
        int i = localArrayList.size();
        for (int j = 0; j < i; j++)
          ((ArrayList)localAnimator2.listeners).add(localArrayList.get(j));
      }
      return localAnimator2;
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      // This class implements Cloneable, so super.clone does not throw here.
      throw new AssertionError();
    }
  }

  public void end()
  {
  }

  public ArrayList<AnimatorListener> getListeners()
  {
    return this.listeners;
  }

  public abstract boolean isRunning();

  public void removeListener(AnimatorListener paramAnimatorListener)
  {
    if (this.listeners == null)
      return;
    this.listeners.remove(paramAnimatorListener);
    if (this.listeners.size() == 0)
      this.listeners = null;
  }

  public abstract BaseAnimator setDuration(long paramLong);

  public void start()
  {
  }

  public static abstract interface AnimatorListener
  {
    public abstract void onAnimationCancel(BaseAnimator paramAnimator2);

    public abstract void onAnimationEnd(BaseAnimator paramAnimator2);

    public abstract void onAnimationRepeat(BaseAnimator paramAnimator2);

    public abstract void onAnimationStart(BaseAnimator paramAnimator2);
  }
}
