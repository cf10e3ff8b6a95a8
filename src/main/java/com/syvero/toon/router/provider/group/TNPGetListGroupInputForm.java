/*
 * Empty input form for listing groups; it declares no members at all.
 */
package com.syvero.toon.router.provider.group;

public class TNPGetListGroupInputForm {
}
