/*
 * Passes an AnyThink NativeAd to DownloadAdClickHandler and adds no behavior of its own.
 */
package com.ixlefen

import com.anythink.nativead.api.NativeAd

class AnythinkNativeAd(adData: NativeAd) : DownloadAdClickHandler(adData)
