package com.ixlefen;

/**
 * Gives no-op cancel and end callbacks so subclasses override only what they use.
 */
public abstract class EmptyListenerAdapter implements Animator2.AnimatorListener
{
    @Override
    public  void onAnimationCancel( Animator2 animation)
    {
    }

    @Override
    public  void onAnimationEnd( Animator2 animation)
    {
    }

}
