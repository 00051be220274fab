/*
 * Animates a view's transform and alpha properties through chained calls. Each property call reads
 * the current value, queues a start/delta pair and posts one runnable to the view. Calls made in
 * the same pass are therefore batched into a single ValueAnimator2 by startAnimations. Each
 * running animator is tracked in animatorInfos with a bit mask of its properties, and starting a
 * new animation of a property takes it away from older animators. The shared
 * AnimatorEventDispatcher applies the interpolated values on each update and forwards lifecycle
 * events to the optional listener.
 */
package com.ixlefen;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ViewAnimatorCompatV11 extends ViewAnimatorCompat {
   /**
    * Held weakly so this helper does not keep the view alive. Once the view is collected, reads
    * return 0, writes do nothing and nothing is posted.
    */
   public final WeakReference<View> viewRef;
   public long duration;
   /**
    * The has* flags let startAnimations keep the animator's own defaults for anything never set.
    * Once set, a value applies to every later batch, since nothing clears the flags.
    */
   public boolean hasDuration = false;
   public long startDelay = 0L;
   public boolean hasStartDelay = false;
   public boolean hasInterpolator = false;
   public Interpolator interpolator;
   /**
    * Optional. onAnimationEnd sets it back to null once no animator is left, so it must be set
    * again for later animations.
    */
   public BaseAnimator.AnimatorListener listener = null;
   public ViewAnimatorCompatV11.AnimatorEventDispatcher eventDispatcher = new ViewAnimatorCompatV11.AnimatorEventDispatcher();
   /**
    * Deltas queued since the last startAnimations, which copies and clears this list.
    */
   public ArrayList<ViewAnimatorCompatV11.PropertyDelta> pendingProperties = new ArrayList();
   /**
    * Posted to the view by startPropertyAnimation to turn the current batch into one animator.
    */
   public Runnable applyPendingRunnable = new Runnable() {
      @Override
      public void run() {
         ViewAnimatorCompatV11.this.startAnimations();
      }
   };
   /**
    * Maps each started animator to the properties it still owns; onAnimationEnd removes its entry.
    */
   public HashMap<BaseAnimator, ViewAnimatorCompatV11.AnimatorInfo> animatorInfos = new HashMap();

   public ViewAnimatorCompatV11(View view) {
      this.viewRef = new WeakReference(view);
   }

   @Override
   public ViewAnimatorCompat alpha(float value) {
      this.animateProperty(512, value);
      return this;
   }

   @Override
   public ViewAnimatorCompat setDuration(long duration) {
      // Zero is allowed; only negative values throw.
      if (duration < 0L) {
         StringBuilder message = new StringBuilder();
         message.append("Animators cannot have negative duration: ");
         message.append(duration);
         throw new IllegalArgumentException(message.toString());
      } else {
         this.hasDuration = true;
         this.duration = duration;
         return this;
      }
   }

   @Override
   public ViewAnimatorCompat setInterpolator(Interpolator interpolator) {
      this.hasInterpolator = true;
      this.interpolator = interpolator;
      return this;
   }

   @Override
   public ViewAnimatorCompat setStartDelay(long startDelay) {
      if (startDelay < 0L) {
         StringBuilder message = new StringBuilder();
         message.append("Animators cannot have negative duration: ");
         message.append(startDelay);
         throw new IllegalArgumentException(message.toString());
      } else {
         this.hasStartDelay = true;
         this.startDelay = startDelay;
         return this;
      }
   }

   @Override
   public void start() {
      this.startAnimations();
   }

   @Override
   public ViewAnimatorCompat translationX(float value) {
      this.animateProperty(1, value);
      return this;
   }

   @Override
   public ViewAnimatorCompat translationY(float value) {
      this.animateProperty(2, value);
      return this;
   }

   /**
    * The start value is read now, not when the animator starts. For example, alpha at 0.2 with
    * target 1.0 queues start 0.2 and delta 0.8.
    */
   public final void animateProperty(int propertyType, float targetValue) {
      float currentValue = this.getPropertyValue(propertyType);
      this.startPropertyAnimation(propertyType, currentValue, targetValue - currentValue);
   }

   public final void startPropertyAnimation(int propertyType, float startValue, float deltaValue) {
      int animatorCount = this.animatorInfos.size();
      BaseAnimator animatorToCancel = null;
      if (animatorCount > 0) {
         // Take the property away from running animators; cancel the first one left with nothing to animate
         Iterator iterator = this.animatorInfos.keySet().iterator();

         while(true) {
            while(iterator.hasNext()) {
               BaseAnimator animator = (BaseAnimator)iterator.next();
               ViewAnimatorCompatV11.AnimatorInfo info = this.animatorInfos.get(animator);
               if (info.removeProperty(propertyType) && info.propertyMask == 0) {
                  animatorToCancel = animator;
                  break;
               }
            }

            if (animatorToCancel != null) {
               // The cancel runs after the loop has been left, so any callback it fires that
               // changes animatorInfos does not run while the iterator is still in use.
               animatorToCancel.cancel();
            }
            break;
         }
      }

      ViewAnimatorCompatV11.PropertyDelta delta = new ViewAnimatorCompatV11.PropertyDelta(propertyType, startValue, deltaValue);
      this.pendingProperties.add(delta);
      View view = this.viewRef.get();
      if (view != null) {
         // Removing the pending post before posting again keeps a single queued run. So
         // translationX(10).alpha(0) in one pass ends up in one animator holding both deltas.
         view.removeCallbacks(this.applyPendingRunnable);
         view.post(this.applyPendingRunnable);
      }

   }

   /**
    * Property types are single bits: 1 translationX, 2 translationY, 4 scaleX, 8 scaleY, 16
    * rotation, 32 rotationX, 64 rotationY, 128 x, 256 y, 512 alpha. An unknown type or a collected
    * view yields 0.
    */
   public final float getPropertyValue(int propertyType) {
      View view = this.viewRef.get();
      float value = 0.0F;
      if (view != null) {
         if (propertyType == 1) {
            value = view.getTranslationX();
         } else if (propertyType == 2) {
            value = view.getTranslationY();
         } else if (propertyType == 4) {
            value = view.getScaleX();
         } else if (propertyType == 8) {
            value = view.getScaleY();
         } else if (propertyType == 16) {
            value = view.getRotation();
         } else if (propertyType == 32) {
            value = view.getRotationX();
         } else if (propertyType == 64) {
            value = view.getRotationY();
         } else if (propertyType == 128) {
            value = view.getX();
         } else if (propertyType == 256) {
            value = view.getY();
         } else if (propertyType == 512) {
            value = view.getAlpha();
         }
      }

      return value;
   }

   /**
    * Uses the same bit codes as getPropertyValue; an unknown type is ignored.
    */
   public final void setPropertyValue(int propertyType, float value) {
      View view = this.viewRef.get();
      if (view != null) {
         if (propertyType == 1) {
            view.setTranslationX(value);
         } else if (propertyType == 2) {
            view.setTranslationY(value);
         } else if (propertyType == 4) {
            view.setScaleX(value);
         } else if (propertyType == 8) {
            view.setScaleY(value);
         } else if (propertyType == 16) {
            view.setRotation(value);
         } else if (propertyType == 32) {
            view.setRotationX(value);
         } else if (propertyType == 64) {
            view.setRotationY(value);
         } else if (propertyType == 128) {
            view.setX(value);
         } else if (propertyType == 256) {
            view.setY(value);
         } else if (propertyType == 512) {
            view.setAlpha(value);
         }
      }

   }

   public final void startAnimations() {
      // This animator only supplies the fraction read in onAnimationUpdate. The values set on the
      // view come from each delta, not from this 1.0.
      ValueAnimator2 animator = ValueAnimator2.ofFloat(new float[]{1.0F});
      // The copy becomes owned by the new AnimatorInfo and is later trimmed by removeProperty.
      // Clearing the shared list lets calls made after this point start a fresh batch.
      ArrayList deltas = (ArrayList)this.pendingProperties.clone();
      this.pendingProperties.clear();
      int count = deltas.size();
      int propertyMask = 0;

      // For example, translationX plus alpha gives 1 | 512 = 513. If one property is queued twice
      // in a batch, both deltas stay; the later one is applied last on each update, so it wins.
      for(int index = 0; index < count; ++index) {
         propertyMask |= ((ViewAnimatorCompatV11.PropertyDelta)deltas.get(index)).propertyType;
      }

      this.animatorInfos.put(animator, new ViewAnimatorCompatV11.AnimatorInfo(propertyMask, deltas));
      // One dispatcher instance serves every animator and tells them apart by the animatorInfos
      // lookup.
      animator.addListener(this.eventDispatcher);
      animator.addUpdateListener(this.eventDispatcher);
      if (this.hasStartDelay) {
         animator.setStartDelay(this.startDelay);
      }

      if (this.hasDuration) {
         animator.setDuration(this.duration);
      }

      if (this.hasInterpolator) {
         animator.setInterpolator(this.interpolator);
      }

      animator.start();
   }

   /**
    * Bookkeeping for one running animator. The mask holds one bit per property in its delta list,
    * and startPropertyAnimation checks it to decide when the animator has nothing left.
    */
   public static class AnimatorInfo {
      public int propertyMask;
      public ArrayList<ViewAnimatorCompatV11.PropertyDelta> propertyDeltas;

      public AnimatorInfo(int propertyMask, ArrayList<ViewAnimatorCompatV11.PropertyDelta> propertyDeltas) {
         this.propertyMask = propertyMask;
         this.propertyDeltas = propertyDeltas;
      }

      // Drops the delta for the given property and clears its bit in the mask
      public boolean removeProperty(int propertyType) {
         boolean removed = false;
         // Returns true only when the bit is set and a delta of that type is found; only the first
         // matching delta is removed.
         if ((this.propertyMask & propertyType) != 0) {
            ArrayList<ViewAnimatorCompatV11.PropertyDelta> deltas = this.propertyDeltas;
            if (deltas != null) {
               int count = deltas.size();

               for(int index = 0; index < count; ++index) {
                  if (deltas.get(index).propertyType == propertyType) {
                     deltas.remove(index);
                     this.propertyMask = ~propertyType & this.propertyMask;
                     removed = true;
                     break;
                  }
               }
            }
         }

         return removed;
      }
   }

   /**
    * An inner class so it can reach the outer listener, animatorInfos and view. It is registered
    * as both lifecycle and update listener on every animator.
    */
   public class AnimatorEventDispatcher implements BaseAnimator.AnimatorListener, ValueAnimator2.AnimatorUpdateListener {
      public AnimatorEventDispatcher() {
      }

      @Override
      public void onAnimationCancel(BaseAnimator animator) {
         if (ViewAnimatorCompatV11.this.listener != null) {
            ViewAnimatorCompatV11.this.listener.onAnimationCancel(animator);
         }

      }

      @Override
      public void onAnimationEnd(BaseAnimator animator) {
         if (ViewAnimatorCompatV11.this.listener != null) {
            ViewAnimatorCompatV11.this.listener.onAnimationEnd(animator);
         }

         // The entry is removed after the listener is told, so a finished animator no longer takes
         // part in property takeover.
         ViewAnimatorCompatV11.this.animatorInfos.remove(animator);
         if (ViewAnimatorCompatV11.this.animatorInfos.isEmpty()) {
            ViewAnimatorCompatV11.this.listener = null;
         }

      }

      @Override
      public void onAnimationRepeat(BaseAnimator animator) {
         if (ViewAnimatorCompatV11.this.listener != null) {
            ViewAnimatorCompatV11.this.listener.onAnimationRepeat(animator);
         }

      }

      @Override
      public void onAnimationStart(BaseAnimator animator) {
         if (ViewAnimatorCompatV11.this.listener != null) {
            ViewAnimatorCompatV11.this.listener.onAnimationStart(animator);
         }

      }

      @Override
      public void onAnimationUpdate(ValueAnimator2 animator) {
         float fraction = animator.getAnimatedFraction();
         ViewAnimatorCompatV11.AnimatorInfo info = ViewAnimatorCompatV11.this.animatorInfos.get(animator);
         // 511 covers bits 1 to 256, which is every property except alpha.
         if ((info.propertyMask & 511) != 0) {
            View view = ViewAnimatorCompatV11.this.viewRef.get();
            if (view != null) {
               view.invalidate();
            }
         }

         ArrayList deltas = info.propertyDeltas;
         if (deltas != null) {
            int count = deltas.size();

            for(int index = 0; index < count; ++index) {
               ViewAnimatorCompatV11.PropertyDelta delta = (ViewAnimatorCompatV11.PropertyDelta)deltas.get(index);
               // Linear in the fraction: start 0, delta 100 and fraction 0.25 give 25.
               float value = delta.startValue + delta.deltaValue * fraction;
               ViewAnimatorCompatV11.this.setPropertyValue(delta.propertyType, value);
            }
         }

         View currentView = ViewAnimatorCompatV11.this.viewRef.get();
         if (currentView != null) {
            currentView.invalidate();
         }

      }
   }

   // Pending change of one view property, identified by its bit flag
   public static class PropertyDelta {
      /**
       * deltaValue is the target minus the start, so the property reaches the target at fraction
       * 1.
       */
      public float deltaValue;
      public int propertyType;
      public float startValue;

      public PropertyDelta(int propertyType, float startValue, float deltaValue) {
         this.propertyType = propertyType;
         this.startValue = startValue;
         this.deltaValue = deltaValue;
      }
   }
}
