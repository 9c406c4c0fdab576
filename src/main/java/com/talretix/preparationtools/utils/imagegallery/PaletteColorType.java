package com.talretix.preparationtools.utils.imagegallery;

/**
 * Which colour of a picture's palette an image gallery tints its background with.
 */
public enum PaletteColorType {
    LIGHT_VIBRANT
}
