/*
 * Carries a single classify id as a public field.
 */
package com.syvero.bean;

public class TNPDelClassifyInput {
    public String classifyId;
}
