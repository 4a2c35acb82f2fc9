/*
 * Mutable record for one promoted item: a title, a description, a store link and an icon address.
 * The promotion adapter loads the icon from its address, shows the title text before the first
 * underscore, and cuts the description to 69 characters.
 */
package com.draterel.MathematicsUrdu.montessori.model;

public class ItemsPromoList {
    String icon,description, playLink, title;

    public ItemsPromoList() {

    }

    /**
     * The arguments come in title, description, link, icon order, which differs from the field
     * declaration order.
     */
    public ItemsPromoList(String title, String description, String playLink, String icon) {

        this.title = title;
        this.description = description;
        this.playLink=playLink;
        this.icon=icon;

    }

    public String getItemDesciption() {
        return description;
    }

    public String getItemIcon() {
        return icon;
    }

    public String getItemPlayLink() {
        return playLink;
    }

    public String getItemTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemIcon(String icon) {
        this.icon = icon;
    }

    public void setItemTitle(String title) {
        this.title = title;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }


}
