/*
 * Binds the layout fragment_mine, whose root is a FrameLayout; no child views are bound. inflate
 * always inflates without attaching and adds the root itself when asked, so parent must be
 * non-null whenever attachToParent is true. bind only casts the root, so a root that is not a
 * FrameLayout throws ClassCastException.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

/** The view binding of layout fragment_mine, as the build's view binding writes it. */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentMineBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent shape the root's layout parameters, while
        // attaching is left to the step below.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        return new FragmentMineBinding((FrameLayout) rootView);
    }
}
