package com.ixlefen;

import android.content.Context;

/**
 * Partner-source books keep their chapters apart (IxleFenStorage, under AppConstants.chapteysDir);
 * before such a book is played that directory is made ready.
 */
public class IxleFenBookHelper {

    public static void prepare(Context context) {
        StorageUtils.resolveStorageDir(AppConstants.chapteysDir);
    }
}
