package com.draterel.MathematicsUrdu.montessori.util;

/**
 * Set on AdapterForPromotion for loading more promotions; nothing calls it yet.
 */
public interface OnLoadMoreListener {
}
