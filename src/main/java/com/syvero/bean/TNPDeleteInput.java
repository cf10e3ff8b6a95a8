/*
 * Carries a single id as a public field.
 */
package com.syvero.bean;

public class TNPDeleteInput {
    public String id;
}
