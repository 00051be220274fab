/*
 * Gives no-op cancel and end callbacks, so subclasses override only the animator events they need.
 */
package com.ixlefen;

public abstract class EmptyListenerAdapter implements BaseAnimator.AnimatorListener
{
    @Override
    public  void onAnimationCancel( BaseAnimator animation)
    {
    }

    @Override
    public  void onAnimationEnd( BaseAnimator animation)
    {
    }

}
