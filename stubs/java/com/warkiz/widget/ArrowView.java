/*
 * Stand-in for the IndicatorSeekBar library (see IndicatorSeekBar). MainActivity imports this
 * class and never uses it.
 */
package com.warkiz.widget;

import android.content.Context;
import android.view.View;

public class ArrowView extends View {
    public ArrowView(Context context) {
        super(context);
    }
}
