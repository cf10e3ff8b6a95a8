package com.syvero.toon.common.toontnp.common;

/**
 * The meta part of a server answer: code 0 is success.
 */
public class MetaBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
