/*
 * A two-level map in which the outer ConcurrentHashMap maps key1 to an inner ConcurrentHashMap,
 * and that inner map maps key2 to the value, so one value is kept per (key1, key2) pair.
 */
package com.lidroid.xutils.util;

import java.util.concurrent.ConcurrentHashMap;

public class DoubleKeyValueMap {

    private ConcurrentHashMap map = new ConcurrentHashMap();

    public DoubleKeyValueMap() {}

    public Object get(Object key1, Object key2) {
        ConcurrentHashMap secondKeyCache = (ConcurrentHashMap)map.get(key1);

        // Returns null both when key1 has no inner map and when key2 is absent from that inner
        // map.
        return secondKeyCache == null ? null : secondKeyCache.get(key2);
    }

    public void put(Object key1, Object key2, Object value) {
        // Any null key or value is silently ignored, since ConcurrentHashMap rejects nulls; a
        // repeated pair overwrites the earlier value.
        if (key1 != null && key2 != null && value != null) {
            if (map.containsKey(key1)) {
                ConcurrentHashMap secondKeyCache = (ConcurrentHashMap)map.get(key1);
                if (secondKeyCache != null) {
                    secondKeyCache.put(key2, value);
                } else {
                    ConcurrentHashMap cacheValue = new ConcurrentHashMap();
                    cacheValue.put(key2, value);
                    map.put(key1, cacheValue);// 创建了新的对象
                }
            } else {
                ConcurrentHashMap cacheValue = new ConcurrentHashMap();
                cacheValue.put((Object)key2, value);
                map.put(key1, cacheValue);// 创建了新的对象
            }
        }
    }
}
