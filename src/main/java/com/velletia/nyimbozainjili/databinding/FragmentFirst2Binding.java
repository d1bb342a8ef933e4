/*
 * Inflates the fragment_first2 layout and keeps its root LinearLayout plus the okay button and the
 * title and message text views, so callers reach them without findViewById; getRoot returns the
 * root.
 */
package com.velletia.nyimbozainjili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velletia.nyimbozainjili.R;

/**
 * View binding for res/layout/fragment_first2.xml, written by hand in the generated shape.
 */
public final class FragmentFirst2Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button okayButton;
    public final TextView removingAdsTitle;
    public final TextView pleaseWaitMessage;

    private FragmentFirst2Binding(LinearLayout rootView, Button okayButton, TextView removingAdsTitle,
                                  TextView pleaseWaitMessage) {
        this.rootView = rootView;
        this.okayButton = okayButton;
        this.removingAdsTitle = removingAdsTitle;
        this.pleaseWaitMessage = pleaseWaitMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFirst2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but never attaching lets the parent's layout params apply to
        // the root; attaching is done by hand below, so with attachToParent true the parent must
        // not be null.
        View root = inflater.inflate(R.layout.fragment_first2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any id missing from the layout leaves its field null rather than failing here.
        return new FragmentFirst2Binding((LinearLayout) root, root.findViewById(R.id.okayButton),
                root.findViewById(R.id.removingAdsTitle), root.findViewById(R.id.pleaseWaitMessage));
    }
}
