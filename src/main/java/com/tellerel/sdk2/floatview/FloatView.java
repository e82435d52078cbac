/*
 * Adds one tagged text view to an activity's content and returns it, reusing the view when one is
 * already there.
 */
package com.tellerel.sdk2.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/** The SDK's float view, over the activity's content: a placeholder, a white word on blue. */
public class FloatView extends TextView {
    public FloatView(Context context) {
        super(context);
        setText("SDK");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLUE);
        // The class object itself is the tag, so the lookup by that same tag in a finds this view
        // again.
        setTag(FloatView.class);
    }

    public static FloatView a(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A second call on the same activity finds the earlier view by its tag and adds no
        // duplicate.
        FloatView view = content.findViewWithTag(FloatView.class);
        if (view == null) {
            view = new FloatView(activity);
            content.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return view;
    }
}
