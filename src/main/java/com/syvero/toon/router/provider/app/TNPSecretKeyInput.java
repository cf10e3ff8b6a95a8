/*
 * Input bean holding one plain text, set through its single setter.
 */
package com.syvero.toon.router.provider.app;

public class TNPSecretKeyInput {
    private String plainText;

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }
}
