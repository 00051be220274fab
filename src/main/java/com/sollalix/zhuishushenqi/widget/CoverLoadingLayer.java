/*
 * Draws a translucent overlay on top of an image and lets the picture show through a circular hole
 * as a download moves forward, with separate pending, paused and finished looks. Callers drive it
 * with setProgress, pause, resume, pending, prepare, finishDownload and reset. Each of these sets
 * the shared status and radius fields and invalidates, and onDraw rebuilds the overlay from those
 * fields. Progress changes are animated as arc angles. A value that arrives while an animation
 * runs, or while paused, is parked in pendingProgress and tried again when that animation ends.
 * Reaching 100 starts an expand animation that widens the hole and then sets status NONE, which
 * removes the overlay.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.ixlefen.BaseAnimator;
import com.ixlefen.ValueAnimator2;
import com.zhuishushenqi.R;

public class CoverLoadingLayer extends ImageView
{
  public float outerRadius;//外圆半径，也是放大动画的起始半径
  public float innerRadius = -1.0f;//内圆半径，进度扇形的绘制范围
  
  public float minRadius = -1.0f;  //暂停圆的最大半径，初始等于内圆半径
  public float cornerRadius = -1.0f; //裁剪圆角半径，-1表示按宽度计算

  public float pauseIconGap;//暂停图标两竖条之间的间距
  public float pauseIconWidth;//暂停图标竖条的宽度
  public float pauseIconHeight; //暂停图标竖条的高度
  public float finishedSize;
  public int finishedColor;
  
  public float clipInset; //裁剪路径的内边距
  public ValueAnimator2 expandAnimator;// 贡献出一个缩放值，用作缩放的剪切的半径
  /**
   * Stored in canvas degrees as produced by progressToAngle, so it runs from -90 at 0% to 270 at
   * 100%.
   */
  public int arcAngle;//progress indicator的角度，代表了进度

  public ValueAnimator2 showAnimator;//暂停圆放大的动画
  public ValueAnimator2 hideAnimator;//暂停圆缩小的动画
  public ValueAnimator2 progressAnimator;//进度角度的动画
  public Status status;
  public CoverListener coverListener;//点击操作的回调

  /**
   * The setters never store a value above 100, because shouldDeferProgress rejects it, and
   * isComplete tests for exactly 100.
   */
  public int progress;
  /**
   * Holds the latest value that arrived while a progress animation ran or while paused;
   * applyPendingProgress uses it only when it is larger than progress.
   */
  public int pendingProgress;
  
  /**
   * Fill colour of the overlay bitmap; it also repaints the unfinished wedge and the pending and
   * pause discs, so those blend into the rest of the overlay.
   */
  public int backgroundColor = -1308622848;

  public float cutoutRadius = -1;//剪切到背景上的圆的当前半径
  public float pauseRadius = -1;//当前画的暂停背景的半径

  public CoverLoadingLayer(Context paramContext)
  {
    super(paramContext);

    init(paramContext, null);
  }

  public CoverLoadingLayer(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);

    init(paramContext, paramAttributeSet);
  }

  /**
   * Runs when a progress animation ends and applies a parked value only if it moves forward, so a
   * parked 30 while progress is 60 is not applied here.
   */
  public final void applyPendingProgress() {
    if ((this.pendingProgress == this.progress) || (this.pendingProgress <= this.progress))
      return;
    setProgress(this.pendingProgress);
  }

  /**
   * Builds but does not start an animation of cutoutRadius from outerRadius to twice that,
   * accelerating, over the platform medium animation time. With outerRadius 20 px the hole grows
   * from 20 to 40 px, and each frame redraws. On end, status becomes NONE, so onDraw stops drawing
   * the overlay and the whole image shows.
   */
  public final ValueAnimator2 createExpandAnimator()
  {
    ValueAnimator2 localValueAnimator2 = ValueAnimator2.ofFloat(new float[] { this.outerRadius, this.outerRadius * 2.0F });
    
    localValueAnimator2.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    localValueAnimator2.setInterpolator(new AccelerateInterpolator());
    
    localValueAnimator2.addUpdateListener(new ValueAnimator2.AnimatorUpdateListener()
    {
      public void onAnimationUpdate(ValueAnimator2 paramValueAnimator2)
      {
        CoverLoadingLayer.this.cutoutRadius = ((Float)paramValueAnimator2.getAnimatedValue()).floatValue();
        CoverLoadingLayer.this.invalidate();
      }
    });
    localValueAnimator2.addListener(new BaseAnimator.AnimatorListener()
    {
      public void onAnimationCancel(BaseAnimator paramAnimator)
      {
      }

      public void onAnimationEnd(BaseAnimator paramAnimator)
      {
        CoverLoadingLayer.this.status = CoverLoadingLayer.Status.NONE;
        CoverLoadingLayer.this.invalidate();
      }

      public void onAnimationRepeat(BaseAnimator paramAnimator)
      {
      }

      public void onAnimationStart(BaseAnimator paramAnimator)
      {
      }
    });
    return localValueAnimator2;
  }

  /**
   * Animates arcAngle from the old progress angle to the new one over 300 ms through
   * progressUpdater; 25 to 50 percent is 0 to 90 degrees. On end, a larger parked value is started
   * next. If progress is then 100, the expand animation is stored in expandAnimator and started,
   * where isExpanding and isBusy can see it.
   */
  public final ValueAnimator2 createProgressAnimator(int paramInt1, int paramInt2)
  {
    ValueAnimator2 localValueAnimator2 = ValueAnimator2.ofInt(progressToAngle(paramInt1), progressToAngle(paramInt2));
    localValueAnimator2.setDuration(300L);
    localValueAnimator2.addUpdateListener(this.progressUpdater);
    localValueAnimator2.addListener(new BaseAnimator.AnimatorListener()
    {
      public void onAnimationCancel(BaseAnimator paramAnimator)
      {
      }

      public void onAnimationEnd(BaseAnimator paramAnimator)
      {
        CoverLoadingLayer.this.applyPendingProgress();
        if (CoverLoadingLayer.this.isComplete())
        {
          CoverLoadingLayer.this.expandAnimator = CoverLoadingLayer.this.createExpandAnimator();
          CoverLoadingLayer.this.expandAnimator.start();
        }
      }

      public void onAnimationRepeat(BaseAnimator paramAnimator)
      {
      }

      public void onAnimationStart(BaseAnimator paramAnimator)
      {
      }
    });
    return localValueAnimator2;
  }

  /**
   * Strokes a circle at the midpoint between minRadius and outerRadius, with the gap between them
   * as the stroke width, so the ring fills that band. For outerRadius 20 and minRadius 14, the 6
   * px stroke sits at radius 17 and covers 14 to 20. Two small rounded bars in the paint's colour
   * then form an L near the centre. The paint is left in stroke style.
   */
  public final void drawPendingIndicator(Canvas paramCanvas, Paint paramPaint)
  {
    float f1 = this.outerRadius - this.minRadius;
    paramPaint.setStrokeWidth(f1);
    paramPaint.setStyle(Paint.Style.STROKE);
    paramCanvas.drawCircle(getWidth() / 2, getHeight() / 2, this.minRadius + f1 / 2.0F, paramPaint);
    paramCanvas.save();
    // Moves the origin 1.5 dp left of and 5 dp above the centre, so the bar bounds below are
    // relative to that point; save and restore keep the shift away from later drawing.
    paramCanvas.translate(getWidth() / 2 - dpToPx(1.5f), getHeight() / 2 - dpToPx(5.0f));
    int i = (int)dpToPx(2.0F);
    // RoundRectShape takes x and y radius pairs for the top-left, top-right, bottom-right and
    // bottom-left corners. Ones in the first four slots round only the top of the 2 dp by 7 dp
    // vertical bar, by 1 px.
    float[] arrayOfFloat = new float[8];
    for (int j = 0; j < arrayOfFloat.length; j++)
    {
      arrayOfFloat[j] = (j < 4 ? 1 : 0);
    }
    ShapeDrawable localShapeDrawable =new ShapeDrawable(new RoundRectShape(arrayOfFloat, null, null));
    localShapeDrawable.setBounds(0, 0, i, (int)dpToPx(7.0f));
    localShapeDrawable.getPaint().setColor(paramPaint.getColor());
    localShapeDrawable.draw(paramCanvas);
    int k = (int)dpToPx(6.0f);
    // Slots 2 to 5 are the top-right and bottom-right corners, so the horizontal bar (2 to 6 dp
    // across, 5 to 7 dp down) is rounded only at its far end.
    float[] arrayOfFloat2 = new float[8];
    for (int m = 0; m < arrayOfFloat2.length; m++)
    {
      arrayOfFloat2[m] = ((m < 2) || (m > 5) ? 0 : 1);
    }
    ShapeDrawable localShapeDrawable2 = new ShapeDrawable(new RoundRectShape(arrayOfFloat2, null, null));
    localShapeDrawable2.setBounds((int)dpToPx(2.0f), (int)dpToPx(5.0f), k, (int)dpToPx(7.0f));
    localShapeDrawable2.getPaint().setColor(paramPaint.getColor());
    localShapeDrawable2.draw(paramCanvas);
    paramCanvas.restore();
  }

  /**
   * Multiplies by display density; at density 2.0, 1.5 dp becomes 3 px.
   */
  public float dpToPx(float paramFloat)
  {
    return paramFloat * getResources().getDisplayMetrics().density;
  }

  public int getProgress()
  {
    return this.progress;
  }

  /**
   * Reads the optional corner radius attribute, which defaults to -1 so the radius is worked out
   * from the width at draw time, then loads the dimension resources. The radii must be loaded
   * before resetState, because that method copies outerRadius into cutoutRadius. The show and hide
   * animators are built once here and scale pauseRadius between almost 0 and minRadius.
   */
  public final void init(Context paramContext, AttributeSet paramAttributeSet)
  {
    if (paramAttributeSet != null)
    {
      TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.CoverLoadingLayer);
      this.cornerRadius = localTypedArray.getDimension(R.styleable.CoverLoadingLayer_scv_corner_radius, -1.0f);
      localTypedArray.recycle();
    }

    this.clipInset = 0.0f;
    this.outerRadius = getResources().getDimension(R.dimen.scv_outer_circle_radius);
    this.innerRadius = getResources().getDimension(R.dimen.scv_inner_circle_radius);
    this.pauseIconGap = getResources().getDimension(R.dimen.scv_pause_icon_gap);
    this.pauseIconWidth = getResources().getDimension(R.dimen.scv_pause_icon_width);
    this.pauseIconHeight = getResources().getDimension(R.dimen.scv_pause_icon_height);
    this.finishedSize = getResources().getDimension(R.dimen.scv_finished_size);
    this.finishedColor = getResources().getColor(R.color.scv_finished_color);
    // The full pause disc equals the inner circle, so pause and the show and hide animators all
    // scale against innerRadius.
    this.minRadius = this.innerRadius;

    resetState();

    this.showAnimator = ValueAnimator2.ofFloat(new float[] { 0.001f, 1.0F });
    int i = getResources().getInteger(android.R.integer.config_mediumAnimTime);
    this.showAnimator.setDuration(i);
    this.showAnimator.addUpdateListener(this.showUpdater);
    this.showAnimator.addListener(this.showListener);
    this.showAnimator.setInterpolator(new DecelerateInterpolator());

    this.hideAnimator = ValueAnimator2.ofFloat(new float[] { 1.0F, 0.001F });
    this.hideAnimator.setDuration(i);
    this.hideAnimator.addUpdateListener(this.hideUpdater);
    this.hideAnimator.addListener(this.hideListener);
    this.hideAnimator.setInterpolator(new AccelerateInterpolator());
  }

  /**
   * Called on every draw, but only a radius still at -1 is replaced, by a tenth of the width: a
   * 120 px wide view gets 12 px once and keeps it.
   */
  public final void initCornerRadius(int paramInt1, int paramInt2)
  {
    if (this.cornerRadius == -1.0f)
      this.cornerRadius = (0.1F * paramInt1);
  }

  /**
   * Touches are ignored while this is true; a running show animation does not count.
   */
  public final boolean isBusy()
  {
    return (isExpanding()) || (isHiding()) || (isProgressing());
  }

  public boolean isExpanding()
  {
    return (this.expandAnimator != null) && (this.expandAnimator.isRunning());
  }

  public final boolean isHiding()
  {
    return (this.hideAnimator != null) && (this.hideAnimator.isRunning());
  }

  public final boolean isProgressing()
  {
    return (this.progressAnimator != null) && (this.progressAnimator.isRunning());
  }

  public final boolean isShowing()
  {
    return (this.showAnimator != null) && (this.showAnimator.isRunning());
  }

  /**
   * Maps a percentage to a canvas angle that starts at the top, since the canvas puts 0 at three
   * o'clock and turns clockwise. 0 gives -90, 25 gives 0, 50 gives 90 and 100 gives 270. The int
   * cast truncates, so 33 gives 28, not 28.8.
   */
  public final int progressToAngle(float paramFloat)
  {
    return (int)(paramFloat / 100.0F * 360.0F - 90.0F);
  }

  public final void updateArcAngle()
  {
    this.arcAngle = progressToAngle(this.progress);
  }

  /**
   * DOWNLOADED makes onDraw return right after the image, so no overlay is drawn.
   */
  public void finishDownload()
  {
    this.status = Status.DOWNLOADED;
    invalidate();
  }
  
  public boolean isComplete()
  {
    return getProgress() == 100;
  }
  
  /**
   * Sets progress with no arc animation; setProgress uses it for backward moves. clearAnimation
   * acts on the view-level animation, not on the ValueAnimator2 fields. If the value must be
   * deferred, it is parked and nothing else changes.
   */
  public void jumpToProgress(int paramInt)
  {
    clearAnimation();

    if (shouldDeferProgress(paramInt)){
    	return;
    }

    this.progress = paramInt;

    updateArcAngle();
    this.status = Status.PROGRESS;
    invalidate();
    if (isComplete()) //download finished
    {
      createExpandAnimator().start();
    }
  }

  /**
   * Shows the pause disc at full size at once. While the status is PAUSE, shouldDeferProgress
   * parks incoming progress values.
   */
  public void pause()//暂停：显示暂停图标
  {
    this.status = Status.PAUSE;
    this.pauseRadius = this.minRadius;
    invalidate();
  }

  /**
   * onDraw closes the hole with a solid disc and draws the ring indicator over it.
   */
  public void pending()//pending之后其实是draw一个小圆圈出来
  {
    this.status = Status.PENDING;
    invalidate();
  }

  /**
   * Drawn the same way as PENDING, but a touch in this state is consumed without any change.
   */
  public void prepare()
  {
    this.status = Status.PREPARE;
    invalidate();
  }

  public void reset()
  {
    resetState();
    invalidate();
  }

  /**
   * Returns to the idle look: status NONE, progress 0, and the hole back at outerRadius ready for
   * the next run.
   */
  public void resetState()
  {
    this.status = Status.NONE;
    this.progress = 0;
    this.pendingProgress = 0;
    this.cutoutRadius = this.outerRadius;
    this.pauseRadius = -1.0f;
  }

  /**
   * Values parked while paused stay in pendingProgress until a later progress animation ends and
   * applies them.
   */
  public void resume()//resume之后马上进行进度条
  {
    this.pauseRadius = 0.0f;
    this.status = Status.PROGRESS;
    invalidate();
  }

  /**
   * 0 turns off the rounded clip in onDraw; -1 lets initCornerRadius pick a tenth of the width.
   */
  public void setCornerRadius(float paramFloat)
  {
    this.cornerRadius = paramFloat;
  }

  public void setCoverListener(CoverListener paramCoverListener)
  {
    this.coverListener = paramCoverListener;
  }

  /**
   * A forward move animates from the old angle: going from 40 to 60 animates 54 to 126 degrees. A
   * backward move goes through jumpToProgress with no animation. progress changes immediately, so
   * getProgress and isComplete report the target while the arc is still moving. The animator
   * starts only when neither the show nor the hide animation runs; otherwise it waits unstarted in
   * progressAnimator.
   */
  public void setProgress(int paramInt)
  {
    if (shouldDeferProgress(paramInt))
      return;

    int oldProgress = this.progress;
    if (paramInt < oldProgress)
    {
      jumpToProgress(paramInt);
      return;
    }

    this.status = Status.PROGRESS;
    this.progress = paramInt;

    if (this.progressAnimator != null)
      this.progressAnimator.cancel();
    this.pauseRadius = 0.0f;

    this.progressAnimator = createProgressAnimator(oldProgress, paramInt);

    if ((!isShowing()) && (!isHiding()))
      this.progressAnimator.start();
  }

  /**
   * Returns true when the value must not be applied now. Values above 100 are rejected and not
   * parked. While a progress animation runs or the status is PAUSE, the value is parked (the
   * latest one wins) and true is returned. Otherwise it returns false and the caller applies the
   * value.
   */
  public boolean shouldDeferProgress(int paramInt) {
    boolean bool = true;

    if (paramInt > 100) {
      return bool;
    }

    if (((this.progressAnimator == null) || (!this.progressAnimator.isRunning())) && (this.status != Status.PAUSE))
      bool = false;
    else
      this.pendingProgress = paramInt;

    return bool;
  }

  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // The corner radius is settled here because the width is known only after layout.
    initCornerRadius(getWidth(), getHeight());

    if ((this.status == Status.NONE) || (this.status == Status.DOWNLOADED))
    {
      return;
    }
    new Paint().setColor(-65536);
    new Paint().setColor(-16711936);

    // The overlay is built off-screen in a fresh, fully transparent bitmap, so the CLEAR paint can
    // cut real transparency into it.
    Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);//得到整个bitmap
    localBitmap.eraseColor(0);

    Canvas localCanvas = new Canvas(localBitmap);
    Paint localPaint = new Paint();

    localPaint.setColor(getResources().getColor(17170445));
    // CLEAR erases pixels instead of painting, so any shape drawn with this paint becomes a
    // see-through hole in the fill.
    localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    localPaint.setAntiAlias(true);

    int i = getWidth();
    int j = getHeight();

    localCanvas.drawColor(this.backgroundColor); //对bitmap画上颜色
    int k = i / 2;
    int m = j / 2;
    localCanvas.drawCircle(k, m, this.cutoutRadius, localPaint);

    Paint localPaint2 = new Paint(1);
    localPaint2.setAntiAlias(true);
    localPaint2.setColor(this.backgroundColor);
    RectF localRectF = new RectF(k - this.innerRadius, m - this.innerRadius, k + this.innerRadius, m + this.innerRadius);
    if (this.status == Status.PROGRESS)
    {
      // Repaints the unfinished wedge of the inner disc, sweeping from arcAngle round to 270, the
      // top. At 25 percent the 270 degree sweep leaves only the quarter from twelve to three
      // o'clock clear; at 100 the sweep is 0 and the whole disc shows. The ring between
      // innerRadius and cutoutRadius stays clear throughout.
      localCanvas.drawArc(localRectF, this.arcAngle, 270 - this.arcAngle, true, localPaint2);
    }
    // The clip goes on the view canvas after super.onDraw has drawn the image, so only the overlay
    // gets rounded corners, inset by clipInset on each side.
    if (this.cornerRadius != 0.0F)
    {
      Path localPath = new Path();
      RectF localRectF2 = new RectF(this.clipInset, this.clipInset, getWidth() - this.clipInset, getHeight() - this.clipInset);
      
      localPath.addRoundRect(localRectF2, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
      paramCanvas.clipPath(localPath);
    }
    if ((this.status == Status.PENDING) || (this.status == Status.PREPARE))
    {
      // A solid outer disc closes the hole, so pending and prepare show the ring indicator on an
      // unbroken fill.
      localCanvas.drawCircle(getWidth() / 2, getHeight() / 2, this.outerRadius, localPaint2);
      Paint localPaint3 = new Paint(1);
      localPaint3.setColor(getResources().getColor(R.color.cover_semi_transparent));
      drawPendingIndicator(localCanvas, localPaint3);
    }
    paramCanvas.drawBitmap(localBitmap, 0.0F, 0.0F, null);
    if (this.status == Status.PAUSE)
    {
      // A pause disc whose diameter is 1 px or less is skipped.
      if (2.0F * this.pauseRadius <= 1.0F)
      {
        return;
      }
      localCanvas.drawCircle(k, m, this.pauseRadius, localPaint);

      int n = getWidth();
      int i1 = getHeight();
      
      // The pause disc and its bars go into a second bitmap that is drawn over the overlay.
      Bitmap localBitmap1 = Bitmap.createBitmap(n, i1, Bitmap.Config.ARGB_8888);

      Canvas localCanvas1 = new Canvas(localBitmap1);
      localCanvas1.drawCircle(k, m, this.pauseRadius, localPaint2);

      Paint localPaint5 = new Paint();
      localPaint5.setColor(-1);

      // i2 is the centre of the left bar, so the bar's right edge meets the gap. With centre 50,
      // gap 4 and width 6, i2 is 45 and the bar spans 42 to 48. The right bar mirrors it at 52 to
      // 58, leaving a 4 px gap.
      int i2 = (int)(k - this.pauseIconGap / 2.0F - this.pauseIconWidth / 2.0F);
      RectF localRectF1 = new RectF();
      localRectF1.left = (i2 - this.pauseIconWidth / 2.0F);
      localRectF1.right = (i2 + this.pauseIconWidth / 2.0F);
      localRectF1.top = (m - this.pauseIconHeight / 2.0F);
      localRectF1.bottom = (m + this.pauseIconHeight / 2.0F);
      localCanvas1.drawRoundRect(localRectF1, 1.0F, 1.0F, localPaint5);

      int i3 = (int)(k + this.pauseIconGap / 2.0F + this.pauseIconWidth / 2.0F);
      RectF localRectF3 = new RectF();
      localRectF3.left = (i3 - this.pauseIconWidth / 2.0F);
      localRectF3.right = (i3 + this.pauseIconWidth / 2.0F);
      localRectF3.top = (m - this.pauseIconHeight / 2.0F);
      localRectF3.bottom = (m + this.pauseIconHeight / 2.0F);
      localCanvas1.drawRoundRect(localRectF3, 1.0F, 1.0F, localPaint5);
      
      paramCanvas.drawBitmap(localBitmap1, 0.0F, 0.0F, null);
    }
  }

  /**
   * Acts only on a down action (0) with no expand, hide or progress animation running. PROGRESS
   * pauses and calls onPause. PAUSE resumes and calls onResume. PENDING switches to the pause look
   * and calls onStart. PREPARE consumes the touch with no change. In NONE and DOWNLOADED it
   * returns false, so the touch passes on; returning true claims the rest of the gesture.
   */
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean i = false; //未处理
    if ((paramMotionEvent.getAction() != 0) || (isBusy())) {
      return i;
    }
    if (this.status == Status.PROGRESS)
    {
      pause();
      if (this.coverListener != null)
        this.coverListener.onPause();
    }
    else if (this.status == Status.PAUSE)
    {
      resume();
      if (this.coverListener != null)
        this.coverListener.onResume();
    }
    else if (this.status == Status.PENDING)
    {
      pause();
      if (this.coverListener != null)
        this.coverListener.onStart();
    }
    else if (this.status != Status.PREPARE)
    {
      return i;
    }
    return true;
  }

  /**
   * A cancelled hide animation puts the state back to PROGRESS.
   */
  public BaseAnimator.AnimatorListener hideListener = new BaseAnimator.AnimatorListener()
  {
     @Override
    public void onAnimationCancel(BaseAnimator animation)
    {
      CoverLoadingLayer.this.status = CoverLoadingLayer.Status.PROGRESS;
    }

    @Override
    public void onAnimationEnd(BaseAnimator animation)
    {
    }

    @Override
    public void onAnimationRepeat(BaseAnimator animation)
    {
    }

    @Override
    public void onAnimationStart(BaseAnimator animation)
    {
    }
  };

  /**
   * Shrinks pauseRadius from minRadius to a thousandth of it as the animated factor falls from 1
   * to 0.001.
   */
  public ValueAnimator2.AnimatorUpdateListener hideUpdater = new ValueAnimator2.AnimatorUpdateListener()
  {
    @Override
    public void onAnimationUpdate(ValueAnimator2 animation)
    {
      float f = ((Float)animation.getAnimatedValue()).floatValue();
      CoverLoadingLayer.this.pauseRadius = (CoverLoadingLayer.this.minRadius * f);
      CoverLoadingLayer.this.invalidate();
    }
  };

  public BaseAnimator.AnimatorListener showListener = new BaseAnimator.AnimatorListener()
  {
    @Override
    public void onAnimationCancel(BaseAnimator animation)
    {
    }

    @Override
    public void onAnimationEnd(BaseAnimator animation)
    {
    }

    @Override
    public void onAnimationRepeat(BaseAnimator animation)
    {
    }

    @Override
    public void onAnimationStart(BaseAnimator animation)
    {
    }
  };

  /**
   * Shared by every progress animator. Field initialisers like this one run before the constructor
   * body calls init, so init can attach these listeners.
   */
  public ValueAnimator2.AnimatorUpdateListener progressUpdater = new ValueAnimator2.AnimatorUpdateListener()
  {
    @Override
    public void onAnimationUpdate(ValueAnimator2 animation)
    {
      CoverLoadingLayer.this.arcAngle = ((Integer)animation.getAnimatedValue()).intValue();
      CoverLoadingLayer.this.invalidate();
    }
  };

  /**
   * Grows pauseRadius from a thousandth of minRadius up to minRadius. With minRadius 14 it starts
   * at 0.014 px, which onDraw's 1 px diameter check skips.
   */
  public ValueAnimator2.AnimatorUpdateListener showUpdater = new ValueAnimator2.AnimatorUpdateListener()
  {
    @Override
    public void onAnimationUpdate(ValueAnimator2 animation)
    {
      float f = ((Float)animation.getAnimatedValue()).floatValue();
      CoverLoadingLayer.this.pauseRadius = (CoverLoadingLayer.this.minRadius * f);
      CoverLoadingLayer.this.invalidate();
    }
  };

  /**
   * Fired from onTouchEvent after the state has already changed; onStart belongs to a touch in
   * PENDING.
   */
  public static abstract interface CoverListener
  {
    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();
  }

  /**
   * NONE and DOWNLOADED draw no overlay, PREPARE and PENDING draw the ring indicator, PROGRESS
   * draws the wedge, and PAUSE adds the pause disc.
   */
  public static enum Status
  {
    NONE, PREPARE, PROGRESS, PAUSE, PENDING, DOWNLOADED;

  }
}
