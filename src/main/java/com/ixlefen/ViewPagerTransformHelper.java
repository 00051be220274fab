/*
 * Builds a ViewPager2 page transformer as a CompositePageTransformer. Each apply method first
 * removes the transformer it added before and then adds a new one, so repeated calls don't stack.
 * Margin and state settings live in a PageStyleConfig, which an AttributeParser fills from the
 * AttributeSet passed to init.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerTransformHelper {
  public final CompositePageTransformer compositeTransformer;
  public final AttributeParser transformerHelper;
  public PageStyleConfig config = new PageStyleConfig();
  public ViewPager2.PageTransformer zoomTransformer;
  public MarginPageTransformer marginTransformer;

  public ViewPagerTransformHelper() {
    transformerHelper = new AttributeParser(config);
    compositeTransformer = new CompositePageTransformer();
  }

  public void setPageMargin(int margin) {
    config.setMargin(margin);
  }

  /**
   * The margin is read at call time, so setPageMargin must come first for a new value to take
   * effect.
   */
  public void applyPageMargin() {
    removeMarginTransformer();
    marginTransformer = new MarginPageTransformer(config.getMargin());
    compositeTransformer.addTransformer(marginTransformer);
  }

  public PageStyleConfig getConfig() {
    if (config == null) {
      config = new PageStyleConfig();
    }
    return config;
  }

  public CompositePageTransformer getCompositeTransformer() {
    return compositeTransformer;
  }

  public void init(Context context, AttributeSet attrs) {
    transformerHelper.readAttributes(context, attrs);
  }

  public void removeZoomTransformer() {
    if (zoomTransformer != null) {
      compositeTransformer.removeTransformer(zoomTransformer);
    }
  }

  public void removeMarginTransformer() {
    if (marginTransformer != null) {
      compositeTransformer.removeTransformer(marginTransformer);
    }
  }

  public void applyZoomTransformer(boolean isScale, float minScale) {
    removeZoomTransformer();
    // With scaling on and API 21 or later, pages overlap using the config's current state;
    // otherwise a plain scale-in transformer with minScale is used.
    if (isScale && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final int state = config.getCurrentState();
      zoomTransformer = new OverlapPageTransformer(state, minScale, 0.0f, 1f, 0f);
    } else {
      zoomTransformer = new ScaleInPageTransformer(minScale);
    }
    compositeTransformer.addTransformer(zoomTransformer);
  }
}
