package com.draterel.MathematicsUrdu.montessori.model;

/**
 * Carries either a chapter (name, thumbnail, number) or a color (color, name); the fields of the
 * other form stay null or zero.
 */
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
     * i is a drawable resource id; in is the chapter number displayed on the card.
     */
    public DataPhysicsContents(String str, int i, int in) {        //for chapters
        this.mChapName = str;
        this.mThumbnail = i;
        this.chpno = in;
    }
    private String color;

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    private String name;

    public DataPhysicsContents(String color, String name) {     //for colors
        this.color = color;
        this.name = name;
    }
}
