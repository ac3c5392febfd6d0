package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemantics(private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Attaches the measurer as design-info provider, letting layout tools read constraint
     * information from this node.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }

}
