package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

    private class DesignInfoSemantics(private val measurer: Measurer) :
        (SemanticsPropertyReceiver) -> Unit {
        override fun invoke(receiver: SemanticsPropertyReceiver) {
            // Exposes the measurer through semantics as design info, so layout tooling can inspect
            // the constraints.
            receiver.designInfoProvider = measurer
        }
    }
