/*
 * Stand-in for androidx.compose.ui:ui-viewbinding, which is not served here: it shows a view
 * binding's root in Compose through AndroidView.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    // The root sits in an extra FrameLayout here, whereas the library returns the binding's root
    // itself.
    AndroidView(
        factory = { context ->
            val parent = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), parent, false)
            parent.tag = binding
            parent.addView(binding.root)
            parent
        },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (it.tag as T).update()
        },
    )
}
