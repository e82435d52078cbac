package com.tellerel.sdk2;

import android.app.Activity;
import android.view.View;

import com.tellerel.sdk2.floatview.FloatView;

public class k {
    /** The float view's listener held now. */
    public static j a;

    public static void a(View.OnClickListener listener) {
        a = new j(listener);
    }

    /** Sets the held listener on the activity's float view. */
    public static void d(Activity activity) {
        a.b = FloatView.a(activity);
        a.b.setOnClickListener(a);
    }

    /** Hides the float view that d bound last. */
    public static void a(int type) {
        if (a != null) {
            a.b.setVisibility(View.GONE);
        }
    }
}
