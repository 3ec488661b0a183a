/*
 * Each add first scans the whole list with equals, so adding slows as the list grows.
 */
package com.zennora.analyzer.utils;

import java.util.ArrayList;

/**
 * A list that ignores an element it already holds.
 */
public class UniqueArrayList<T> extends ArrayList<T> {

    @Override
    public boolean add(T t) {
        return !contains(t) && super.add(t);
    }
}
