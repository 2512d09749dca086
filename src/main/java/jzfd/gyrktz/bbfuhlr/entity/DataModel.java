/*
 * Holds one picture URL and one title; it is Serializable so it can travel in an intent extra.
 */
package jzfd.gyrktz.bbfuhlr.entity;

import java.io.Serializable;

public class DataModel implements Serializable {
    public String img;
    public String title;

    public DataModel(String img, String title) {
        this.img = img;
        this.title = title;
    }
}
