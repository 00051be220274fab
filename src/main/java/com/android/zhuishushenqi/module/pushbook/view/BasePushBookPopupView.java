/*
 * Abstract FrameLayout base for push-book popups. Each constructor inflates the subclass layout
 * into this view, binds the child ids from getViewIds into viewFinder, then asks the subclass to
 * attach its click listeners. Subclasses fill their views in setPushBookPopupData and route their
 * own clicks to dispatchClose or dispatchStartRead, which forward to the PopupClickListener if one
 * is registered. The abstract methods run from the superclass constructor, before subclass field
 * initializers, so their implementations may rely only on constants and the bound views.
 */
package com.android.zhuishushenqi.module.pushbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollalix.zhuishushenqi.model.scene.SceneRecommendBook;
import com.ixlefen.ViewHolder;

/**
 * 弹窗样式实现的基类
 *
 */
public abstract class BasePushBookPopupView extends FrameLayout {

  public Context       context;
  public PopupClickListener commonClickListener;
  /**
   * Built during field initialization, which finishes before the constructor body calls
   * initLayout. Its positions follow the array from getViewIds, so reordering that array shifts
   * every findView index a subclass uses.
   */
  public final ViewHolder viewFinder = new ViewHolder();

  /**
   * 按 getViewIds() 中的下标取出已绑定的子view
   */
  public <T> T findView(int index, Class<T> clazz) {
    return viewFinder.getViewAs(index, clazz);
  }


  public BasePushBookPopupView(@NonNull Context context) {
    super(context);
    initLayout(context);
  }

  public BasePushBookPopupView(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    initLayout(context);
  }

  public BasePushBookPopupView(@NonNull Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout(context);
  }

  /**
   * Inflation must come before bindViews, because the ids from getViewIds can only be found once
   * the layout's children are attached.
   */
  public final void initLayout(Context context) {
    this.context = context;
    // Passing this as the root attaches the inflated children directly to this FrameLayout.
    LayoutInflater.from(context).inflate(getLayoutId(), this);
    bindViews();
  }

  public final void bindViews() {
    // Listeners are attached only after binding, so setClickListeners can look views up by index.
    viewFinder.bindViews(this, getViewIds());
    setClickListeners();
  }

  /**
   * 通过子view事件分发关闭
   */
  public void dispatchClose() {
    // With no listener registered, the tap is silently ignored.
    if (commonClickListener != null) {
      commonClickListener.onClose();
    }
  }

  /**
   * 通过子view事件分发阅读书籍
   */
  public void dispatchStartRead() {
    if (commonClickListener != null) {
      commonClickListener.onStartRead();
    }
  }

  /**
   * 需要绑定的子view id
   */
  public abstract int[] getViewIds();

  /**
   * 布局id
   */
  public abstract int getLayoutId();

  /**
   * 设置子view的点击事件
   */
  public abstract void setClickListeners();

  /**
   * 绑定数据
   */
  public abstract void setPushBookPopupData(SceneRecommendBook book);

  /**
   * The listener is usually set after construction, so any dispatch before that point does
   * nothing.
   */
  public void setOnCommonClickListener(PopupClickListener listener) {
    this.commonClickListener = listener;
  }

  public interface PopupClickListener {

    /**
     * 关闭点击
     */
    public void onClose();

    /**
     * 开始阅读点击
     */
    public void onStartRead();
  }
}
