/*
 * Moves a view by a target offset from its laid-out position. saveLayoutOffsets records the layout
 * top and left. setTargetTop or setTargetLeft then stores a target and shifts the view to layout
 * plus target; a disabled axis makes its setter ignore new targets.
 */
package com.ixlefen;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
   public final View view;
   public int layoutTop;
   public int layoutLeft;
   public int targetTop;
   public int targetLeft;
   public boolean verticalEnabled = true;
   public boolean horizontalEnabled = true;

   public ViewOffsetHelper(View view) {
      this.view = view;
   }

   public void applyOffsets() {
      // Shifts by the target minus the offset already applied: with layoutTop 100, current top 130
      // and target 50, the view moves down 20 to 150. Both axes are reapplied regardless of the
      // enabled flags.
      ViewCompat.offsetTopAndBottom(this.view, this.targetTop - (this.view.getTop() - this.layoutTop));
      ViewCompat.offsetLeftAndRight(this.view, this.targetLeft - (this.view.getLeft() - this.layoutLeft));
   }

   public int getLayoutTop() {
      return this.layoutTop;
   }

   public int getTargetLeft() {
      return this.targetLeft;
   }

   public int getTargetTop() {
      return this.targetTop;
   }

   public boolean isHorizontalEnabled() {
      return this.horizontalEnabled;
   }

   public boolean isVerticalEnabled() {
      return this.verticalEnabled;
   }

   /**
    * Must run after layout, or offsets are measured from a stale position.
    */
   public void saveLayoutOffsets() {
      this.layoutTop = this.view.getTop();
      this.layoutLeft = this.view.getLeft();
   }

   public void setHorizontalEnabled(boolean enabled) {
      this.horizontalEnabled = enabled;
   }

   public boolean setTargetLeft(int targetLeft) {
      // Returns true only when the axis is enabled and the value changed, in which case the view
      // has already moved.
      if(this.horizontalEnabled && this.targetLeft != targetLeft) {
         this.targetLeft = targetLeft;
         this.applyOffsets();
         return true;
      } else {
         return false;
      }
   }

   public boolean setTargetTop(int targetTop) {
      if(this.verticalEnabled && this.targetTop != targetTop) {
         this.targetTop = targetTop;
         this.applyOffsets();
         return true;
      } else {
         return false;
      }
   }

   public void setVerticalEnabled(boolean enabled) {
      this.verticalEnabled = enabled;
   }
}
