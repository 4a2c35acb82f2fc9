/*
 * Holds the fixed chapter table and the page arithmetic that links chapters to page indexes, plus
 * static slots where other code keeps shared lists. dataSet combines the three parallel arrays
 * into DataPhysicsContents entries, getFirstPage maps a chapter index to its starting page, and
 * getTitle maps a page back to its chapter name. All state is static. The constructor only records
 * a Context, which generateImages needs, so an instance must be created before that call. The list
 * fields are written by their setters and read by their getters, and they read as null until set.
 */
package com.draterel.MathematicsUrdu.montessori.model;

import android.content.Context;

import com.draterel.MathematicsUrdu.montessori.R;

import java.util.ArrayList;

/**
 * Static chapter table; CHAP_NAME, CHAP_THUMBNAILS and CHAP_NUMBERS are parallel arrays and
 * must keep the same length and order.
 */
public class DataContentsProvider {

    public static final String[] CHAP_NAME = new String[]{

            "\u0661 \u062a\u0627 \u0661\u0660 \u0644\u06a9\u06be\u0646\u06d2 \u06a9\u06cc \u0645\u0634\u0642                         ",
            "\u0646\u0638\u0645                                          ",
            "\u0661 \u062a\u0627 \u0661\u0660 \u0644\u06a9\u06be\u0646\u06d2 \u06a9\u06cc \u0645\u0632\u06cc\u062f \u0645\u0634\u0642                    ",
            "\u0628\u0691\u0627 \u0627\u0648\u0631 \u0686\u06be\u0648\u0679\u0627                               ",
            "\u0660 \u062a\u0627 \u0662\u0660 \u06af\u0646\u0646\u06d2  \u0627\u0648\u0631 \u0644\u06a9\u06be\u0646\u06d2 \u06a9\u06cc \u0645\u0634\u0642             ",
            "\u0627\u0634\u06a9\u0627\u0644 \u06a9\u0627 \u062a\u0639\u0627\u0631\u0641                              ",
            "\u062a\u0631\u062a\u06cc\u0628\u06cc \u0645\u0634\u0642                                  ",
            "\u0644\u0645\u0628\u0627 \u0627\u0648\u0631 \u0686\u06be\u0648\u0679\u0627 \u06a9\u0627 \u062a\u0635\u0648\u0631                     ",
            "\u0645\u0634\u0642 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u0633\u0631\u06af\u0631\u0645\u06cc\u0627\u06ba                       ",
            "\u0632\u06cc\u0627\u062f\u0647 \u06a9\u0645 \u06a9\u0627 \u062a\u0635\u0648\u0631                            ",
            "\u062a\u0631\u062a\u06cc\u0628\u06cc \u0646\u0645\u0628\u0631\u0632 \u06a9\u0627 \u062a\u0639\u0627\u0631\u0641                      ",
            "\u0627\u0634\u06a9\u0627\u0644 \u06a9\u0627 \u0645\u0632\u06cc\u062f \u062a\u0639\u0627\u0631\u0641                         ",
            "\u0661 \u062a\u0627 \u0663\u0660 \u06af\u0646\u0646\u06d2  \u0627\u0648\u0631 \u0644\u06a9\u06be\u0646\u06d2 \u06a9\u06cc \u0645\u0634\u0642              ",
            "\u0661 \u062a\u0627 \u0665\u0660 \u0644\u06a9\u06be\u0646\u06d2 \u06a9\u06cc \u0645\u0634\u0642                       "

    };


    /**
     * Set by each constructor call and shared by all callers; generateImages uses it to resolve
     * resources.
     */
    private static Context mContext;
    public static ArrayList<String> imagelist;
    public static ArrayList<DownloadItems> subjectImagesList;
    public static ArrayList<DataPhysicsContents> imagelist2;

    /**
     * Chapter numbers passed as each entry's chapterNumber, one for each CHAP_NAME entry.
     */
    private static final int[] CHAP_NUMBERS = new int[]{1, 19, 20, 23, 26, 28, 33, 34, 35, 39, 41, 43, 44, 47};

    private static final int[] CHAP_THUMBNAILS = new int[]{

            R.drawable.unit1, R.drawable.unit2, R.drawable.unit3, R.drawable.unit4, R.drawable.unit5, R.drawable.unit6, R.drawable.unit7, R.drawable.unit8, R.drawable.unit9, R.drawable.unit10,
            R.drawable.unit11, R.drawable.unit12, R.drawable.unit13, R.drawable.unit14

    };


    public DataContentsProvider(Context c) {
        mContext = c;
    }

    /**
     * Looks up raw resources named image_0 through image_60, giving 61 ids in suffix order.
     * getIdentifier yields 0 for a name with no resource, and that 0 is still added, so list
     * positions keep matching the numeric suffixes.
     */
    public static ArrayList<Integer> generateImages() {
        ArrayList<Integer> images = new ArrayList<Integer>();
        for (int i = 0; i <= 60; i++) {
            int imgID = mContext.getResources().getIdentifier("image_" + i, "raw", mContext.getPackageName());
            images.add(imgID);
        }
        return images;
    }

    /**
     * Starting pages fall as the index rises, from chapter 0 at page 46 to chapter 13 at page 0.
     * Each value is the upper bound of a range tested in getTitle, so getTitle(getFirstPage(i))
     * returns CHAP_NAME[i] for each index 0 to 13.
     */
    public static int getFirstPage(int chapterIndex) {
        int page;
        switch (chapterIndex) {
            case 0:
                page = 46;
                break;
            case 1:
                page = 28;
                break;
            case 2:
                page = 27;
                break;
            case 3:
                page = 24;
                break;
            case 4:
                page = 21;
                break;
            case 5:
                page = 19;
                break;
            case 6:
                page = 14;
                break;
            case 7:
                page = 13;
                break;
            case 8:
                page = 12;
                break;
            case 9:
                page = 8;
                break;
            case 10:
                page = 6;
                break;
            case 11:
                page = 4;
                break;
            case 12:
                page = 3;
                break;
            case 13:
                page = 0;
                break;
            // Any index outside 0 to 13 gets page 1, which getTitle places in chapter 12.
            default:
                page = 1;
                break;
        }
        return page;
    }

    public static ArrayList<String> getImagelist() {
        return imagelist;
    }

    public static ArrayList<DownloadItems> getSubImagelist() {
        return subjectImagesList;
    }

    public static ArrayList<DataPhysicsContents> getImagelist2() {
        return imagelist2;
    }

    /**
     * Each chapter covers the pages above the next chapter's start, up to and including its own
     * start. For example, page 20 lies in (19, 21] and returns CHAP_NAME[4], and page 46 returns
     * CHAP_NAME[0]. The ranges are contiguous and do not overlap, so every page from 0 to 46 gets
     * exactly one title. Pages above 46 or below 0 match no range and return null.
     */
    public static String getTitle(int page) {
        String title = null;
        if (page <= 46 && page > 28) {
            title = CHAP_NAME[0];
        }
        if (page <= 28 && page > 27) {
            title = CHAP_NAME[1];
        }
        if (page <= 27 && page > 24) {
            title = CHAP_NAME[2];
        }
        if (page <= 24 && page > 21) {
            title = CHAP_NAME[3];
        }
        if (page <= 21 && page > 19) {
            title = CHAP_NAME[4];
        }
        if (page <= 19 && page > 14) {
            title = CHAP_NAME[5];
        }
        if (page <= 14 && page > 13) {
            title = CHAP_NAME[6];
        }
        if (page <= 13 && page > 12) {
            title = CHAP_NAME[7];
        }
        if (page <= 12 && page > 8) {
            title = CHAP_NAME[8];
        }
        if (page <= 8 && page > 6) {
            title = CHAP_NAME[9];
        }
        if (page <= 6 && page > 4) {
            title = CHAP_NAME[10];
        }
        if (page <= 4 && page > 3) {
            title = CHAP_NAME[11];
        }
        if (page <= 3 && page > 0) {
            title = CHAP_NAME[12];
        }
        if (page <= 0 && page > -1) {
            title = CHAP_NAME[13];
        }
        return title;
    }


    /**
     * The setters replace the shared static lists for every caller; the list reference is stored
     * as given.
     */
    public static void setArray_list(ArrayList<String> temp) {
        imagelist = temp;
    }


    public static void setSubject_Imageslist(ArrayList<DownloadItems> temp ) {
        subjectImagesList = temp;
    }

    public static void setnewList(ArrayList<DataPhysicsContents> temp) {
        imagelist2 = temp;
    }

    /**
     * Walks CHAP_NAME by index and takes the thumbnail and number at the same index, returning a
     * new list of 14 entries on each call.
     */
    public ArrayList<DataPhysicsContents> dataSet() {
        ArrayList<DataPhysicsContents> result = new ArrayList<>();
        for (int i = 0; i < CHAP_NAME.length; i++) {
            result.add(new DataPhysicsContents(CHAP_NAME[i], CHAP_THUMBNAILS[i], CHAP_NUMBERS[i]));
        }
        return result;
    }


}
