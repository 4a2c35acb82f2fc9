package com.draterel.MathematicsUrdu.montessori.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that never scrolls vertically, for a list inside a dialog.
 */
public class CustomLinearLayoutManagerNoScroll extends LinearLayoutManager {

    public CustomLinearLayoutManagerNoScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
