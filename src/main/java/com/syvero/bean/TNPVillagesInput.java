package com.syvero.bean;

/**
 * lat and lng stay null when no location is known.
 */
public class TNPVillagesInput {
    public Double lat;
    public Double lng;
}
