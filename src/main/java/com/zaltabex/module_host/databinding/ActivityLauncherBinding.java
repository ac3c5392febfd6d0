/*
 * Holds the launcher layout's root FrameLayout and its splashAdContainer child as fields, so
 * callers need no lookups of their own. Both inflate overloads end in bind, which checks that the
 * child exists before building the binding.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

/** The view binding of layout activity_launcher, as the build's view binding writes it. */
public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout splashAdContainer;

    private ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.splashAdContainer = splashAdContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ parameters on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes root the layout's own root view rather than parent,
        // which is the view bind casts to FrameLayout. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        FrameLayout splashAdContainer = rootView.findViewById(R.id.splashAdContainer);
        // A layout without the splashAdContainer id fails here, when it is bound, rather than
        // later when the field is used.
        if (splashAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: splashAdContainer");
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityLauncherBinding((FrameLayout) rootView, splashAdContainer);
    }
}
