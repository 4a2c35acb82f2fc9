package com.draterel.MathematicsUrdu.montessori.util;

/**
 * Names shared by the download, the pager and the paint screen.
 */
public class Constant {
    /** Folder under external storage that holds the textbook pages. */
    public static final String AppDirectory = "MathematicsUrdu";
}
