package com.syvero.bean;

/**
 * The id that a delete removed.
 */
public class TNPDeleteOutput {
    public String id;
}
