package com.ixlefen

/** The banner ad holder under the name the TopOn banner view uses. */
typealias BaseAdView<T> = BaseBannerAdHolder<T>
