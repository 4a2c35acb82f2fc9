/*
 * Value holder used in two shapes: a chapter entry with a name, a thumbnail drawable id and a
 * chapter number, or a color entry with a color string and a name. The contents adapter reads the
 * chapter shape. Fields that belong to the other shape stay null or zero.
 */
package com.draterel.MathematicsUrdu.montessori.model;

public class DataPhysicsContents {
    private int chpno;

    public String getChapName() {
        return mChapName;
    }

    public int getChpno() {
        return chpno;
    }

    private String mChapName;

    public int getThumbnail() {
        return mThumbnail;
    }

    private int mThumbnail;



    /**
     * thumbnail is a drawable resource id; chapterNumber is the number displayed on the card.
     */
    public DataPhysicsContents(String chapName, int thumbnail, int chapterNumber) {        //for chapters
        this.mChapName = chapName;
        this.mThumbnail = thumbnail;
        this.chpno = chapterNumber;
    }
    private String color;

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    private String name;

    /**
     * Color form: the chapter name, thumbnail and number are left at their defaults.
     */
    public DataPhysicsContents(String color, String name) {     //for colors
        this.color = color;
        this.name = name;
    }
}
