package com.tj.tjbase.net.filter;

import com.tj.tjbase.http.jsonapi.JsonAddress;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * json注解
 */
@Inherited
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonFilter {

    /**
     * json格式过滤
     */
    JsonAddress value() default JsonAddress.JSON_NON;
}
