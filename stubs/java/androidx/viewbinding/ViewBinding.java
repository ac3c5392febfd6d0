/*
 * Stand-in for androidx.viewbinding:viewbinding, which is not served here: the type of the view
 * binding classes that a layout gets.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The binding's outermost view. */
    @NonNull
    View getRoot();
}
