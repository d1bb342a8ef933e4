/*
 * Inflates fragment_home and holds only its root LinearLayout, the one view getRoot returns; no
 * child views are bound.
 */
package com.velletia.nyimbozainjili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velletia.nyimbozainjili.R;

/**
 * View binding for res/layout/fragment_home.xml, written by hand in the generated shape.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;

    private FragmentHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is added to only when attachToParent is true,
        // which then needs a non-null parent; a root that is not a LinearLayout fails the cast
        // below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding((LinearLayout) root);
    }
}
