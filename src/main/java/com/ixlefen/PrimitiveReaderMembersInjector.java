package com.ixlefen;

import com.android.zhuishushenqi.model.http.RetrofitHelper;
import com.android.zhuishushenqi.model.http.ContactRetrofitHelper;

/** Sets the injected fields of a PrimitiveReader directly, replacing any earlier value. */
public final class PrimitiveReaderMembersInjector implements MembersInjector<PrimitiveReader> {
    public static void injectRetrofitHelper(PrimitiveReader instance, RetrofitHelper value) {
        instance.retrofitHelper = value;
    }

    public static void injectContactHelper(PrimitiveReader instance, ContactRetrofitHelper value) {
        instance.contactHelper = value;
    }
}
