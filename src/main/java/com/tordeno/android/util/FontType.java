package com.tordeno.android.util;

/**
 * The weights and styles of the brand font.
 */
public enum FontType {
    REGULAR, MEDIUM, BOLD, ITALIC
}
