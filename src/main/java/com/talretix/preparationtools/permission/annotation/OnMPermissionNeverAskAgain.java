/*
 * Marks a method with an int value and keeps it at runtime, so reflection can find the method and
 * read the number.
 */
package com.talretix.preparationtools.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc：描述  用户 不在提示 注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
