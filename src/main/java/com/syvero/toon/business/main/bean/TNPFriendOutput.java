/*
 * Holds a list of friend ids, which is null until something assigns it.
 */
package com.syvero.toon.business.main.bean;

import java.util.List;

public class TNPFriendOutput {
    public List<String> friendIds;
}
