package com.syvero.bean;

import java.util.List;

/**
 * A card's poster tags: image urls and the poster's village name.
 */
public class TNPUserTypeOutput {
    public String cardid;
    public List<String> usertag;
    public String villageTag;
}
