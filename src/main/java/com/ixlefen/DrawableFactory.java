package com.ixlefen;

import android.graphics.drawable.Drawable;

/**
 * Интерфейс для фабрик, создающих Drawable для изображений.
 */
public interface DrawableFactory {

    /**
     * Возвращает true, если фабрика может создать drawable для переданного изображения
     */
    boolean canCreate(CloseableImage image);

    /**
     * Создает drawable для переданного изображения
     */
    Drawable createDrawable(CloseableImage image);
}
