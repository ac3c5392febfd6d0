/*
 * Coroutines launched on the view model use viewModelScope's context, so they start on the main
 * thread and are cancelled when the view model is cleared.
 */
package com.zaltabex.libbasecoreui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A view model that is itself the scope of its coroutines: they end when it is cleared. */
open class BaseViewModel2 : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
}
