/*
 * Stand-in for the StyleableToast library, which is not served: a Toast of the given text drawn
 * with the given style's background colour (android:colorBackground) and text colour
 * (android:textColor).
 */
package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {
    private final Toast mToast;

    private StyleableToast(Toast toast) {
        mToast = toast;
    }

    public static StyleableToast makeText(Context context, String text, int duration, int style) {
        // obtainStyledAttributes wants its attributes in ascending order.
        TypedArray a = context.obtainStyledAttributes(style,
                new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(32, 16, 32, 16);
        view.setBackgroundColor(a.getColor(0, Color.DKGRAY));
        view.setTextColor(a.getColor(1, Color.WHITE));
        a.recycle();
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        return new StyleableToast(toast);
    }

    public void show() {
        mToast.show();
    }
}
