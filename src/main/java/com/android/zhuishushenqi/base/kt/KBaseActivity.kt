/*
 * Base activity that logs itself on creation and then fills the lateinit presenter from
 * PresenterBinder.bind with an unchecked cast, so presenter is unusable before onCreate.
 */
package com.android.zhuishushenqi.base.kt

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlefen.PresenterBinder
import com.ixlefen.ScopedViewModel

abstract class KBaseActivity<T : ScopedViewModel> : AppCompatActivity() {

    lateinit var presenter: T

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val msg = "robin:onCreate:$this"
        println(msg)
        this.presenter = PresenterBinder.bind(this) as T
    }
}
