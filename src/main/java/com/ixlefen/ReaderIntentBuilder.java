package com.ixlefen;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

/** The reader intent of IntentFactory, under the name the shelf grid calls. */
public final class ReaderIntentBuilder {

    public static Intent createIntent(Context context, Class targetClass, ReaderIntentBookInfo bookInfo) {
        return IntentFactory.createIntent(context, targetClass, bookInfo);
    }
}
