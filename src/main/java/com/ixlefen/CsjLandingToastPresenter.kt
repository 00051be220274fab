package com.ixlefen

/** The browse hint on the CSJ landing page: shown as the bottom toast of the other landing pages. */
class CsjLandingToastPresenter : BottomToastPresenter()
