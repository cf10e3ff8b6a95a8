/*
 * Has no fields or methods of its own.
 */
package com.syvero.forum.bean;

public class TNPUpdateGroupInputForm {
}
