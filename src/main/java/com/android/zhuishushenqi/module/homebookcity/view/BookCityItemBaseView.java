/*
 * Base class for the book-city box views. Each constructor stores the context and inflates the
 * subclass's layout into this vertical LinearLayout, after which subclasses look up their
 * children. It also holds the owning fragment weakly, together with the item and more click
 * listeners that subclasses call.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlefen.BookCityNativeFragment;
import com.ixlefen.OnBookItemClickListener;
import com.ixlefen.OnBookItemMoreClickListener;

import java.lang.ref.WeakReference;

/**
 * Desc:书城模块中各个书的View基类
 */
public abstract class BookCityItemBaseView<T extends MultiItemEntity> extends LinearLayout {
    /**
     * Held weakly so that this view does not keep the fragment alive; it is read through
     * getBelongFragment.
     */
    public WeakReference<BookCityNativeFragment> belongFragment;
    public OnBookItemClickListener bookClickListener;
    public OnBookItemMoreClickListener moreClickListener;
    public Context context;

    public BookCityItemBaseView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BookCityItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookCityItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns null when no fragment was set, after recycle, or once the fragment has been
     * garbage-collected.
     */
    public BookCityNativeFragment getBelongFragment() {
        if (belongFragment != null) {
            return belongFragment.get();
        }
        return null;
    }

    /**
     * 初始化xml
     */
    public void init(Context context) {
        this.context = context;
        // getLayoutId runs inside the superclass constructor, before subclass field initializers,
        // so it must return a constant; the layout is attached with this view as its root.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        setOrientation(VERTICAL);
    }

    public abstract int getLayoutId();

    public void recycle() {
        // Dropping the reference makes getBelongFragment return null until setBelongFragment is
        // called again.
        belongFragment = null;
    }

    /**
     * 设置所属的fragment
     */
    public void setBelongFragment(BookCityNativeFragment fragment) {
        // Each call wraps the fragment in a new weak reference.
        this.belongFragment = new WeakReference<>(fragment);
    }

    public void setOnBookItemClickListener(OnBookItemClickListener listener) {
        this.bookClickListener = listener;
    }

    public void setOnBookItemMoreClickListener(OnBookItemMoreClickListener listener) {
        this.moreClickListener = listener;
    }
}
