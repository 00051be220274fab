/*
 * Observer that ignores every value; noOpObserver hands it out under any type.
 */
package com.ixlefen

import androidx.lifecycle.Observer

object NoOpObserver : Observer<Any?> {
    override fun onChanged(o: Any?) {

    }
}
