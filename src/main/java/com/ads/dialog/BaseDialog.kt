/*
 * Gives every dialog in this package one shared base that applies a single fixed theme style at
 * construction.
 */
package com.ads.dialog

import android.app.Dialog
import android.content.Context
import com.zalroro.ad.yzz.R

open class BaseDialog: Dialog {


    constructor(context: Context): super(context, R.style.wbl_dialog_theme_default)
}
