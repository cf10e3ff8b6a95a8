/*
 * Empty output type for listing registered apps; it has no members.
 */
package com.syvero.toon.router.provider.app;

public class TNPGetListRegisterAppOutput {
}
