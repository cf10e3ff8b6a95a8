package com.toon.syswin.basic.base;

/**
 * Model for screens that need none.
 */
public class EmptyModel extends BaseModel {
}
