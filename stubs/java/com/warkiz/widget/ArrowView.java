/*
 * Stand-in for the IndicatorSeekBar library (see IndicatorSeekBar): the indicator's arrow, a
 * field of IsbIndicatorBinding.
 */
package com.warkiz.widget;

import android.content.Context;
import android.view.View;

public class ArrowView extends View {
    public ArrowView(Context context) {
        super(context);
    }
}
