package com.talretix.preparationtools.event;

/**
 * Posted after a tag is added or deleted; the tag list reloads on it.
 */
public class TagEvent {
}
