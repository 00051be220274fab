package com.ixlefen;

import com.facebook.common.references.SharedReference;

public interface ReferenceReleaseListener {

    void onReleased(SharedReference<Object> reference, Throwable error);

    boolean shouldReuse();
}
