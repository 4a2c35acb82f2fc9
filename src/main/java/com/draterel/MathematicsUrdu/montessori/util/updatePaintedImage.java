package com.draterel.MathematicsUrdu.montessori.util;

/**
 * Tells the pager that the page at index was painted and saved under path (a file name without ".jpg").
 */
public interface updatePaintedImage {
    void updateIndexWithPath(int index, String path);
}
