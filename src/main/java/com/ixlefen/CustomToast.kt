package com.ixlefen

import android.content.Context
import android.widget.Toast

/**
 * A toast whose view the caller sets (SplashAdvertReward's bottom-style reward toast).
 */
class CustomToast(context: Context) : Toast(context)
