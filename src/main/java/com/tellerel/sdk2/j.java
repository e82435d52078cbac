package com.tellerel.sdk2;

import android.view.View;

/** The float view's click listener: hands clicks on. */
public class j implements View.OnClickListener {
    private final View.OnClickListener a;
    /** The float view it is set on. */
    View b;

    j(View.OnClickListener listener) {
        a = listener;
    }

    @Override
    public void onClick(View v) {
        a.onClick(v);
    }

    /** Told when it is replaced: lets go of its float view. */
    public void d() {
        b.setOnClickListener(null);
        b = null;
    }
}
