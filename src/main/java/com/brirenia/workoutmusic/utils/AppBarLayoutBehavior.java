/*
 * A callback set once in the constructor refuses every drag on the bar, so only nested scrolling
 * of the content moves it.
 */
package com.brirenia.workoutmusic.utils;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar scrolls with the content but cannot be dragged by a touch on the bar itself.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
    }
}
