/*
 * Inflates the remove-ads screen layout without a parent and keeps its root LinearLayout and its
 * toolbar for the caller; getRoot hands back that root, as ViewBinding requires.
 */
package com.velletia.nyimbozainjili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velletia.nyimbozainjili.R;

/**
 * View binding for res/layout/activity_remove_ads.xml, written by hand in the generated shape.
 */
public final class ActivityRemoveAdsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityRemoveAdsBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRemoveAdsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_remove_ads, null, false);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, and
        // toolbar is null if no view carries the toolbar id.
        return new ActivityRemoveAdsBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
    }
}
