package com.lidroid.xutils.e;

import java.util.concurrent.ConcurrentHashMap;

public class b_2 {

    private ConcurrentHashMap a = new ConcurrentHashMap();

    public b_2() {}

    public Object a(Object key1, Object key2) {
        ConcurrentHashMap secondKeyCache = (ConcurrentHashMap)a.get(key1);

        return secondKeyCache == null ? null : secondKeyCache.get(key2);
    }

    public void a(Object key1, Object key2, Object value) {
        if (key1 != null && key2 != null && value != null) {
            if (a.containsKey(key1)) {
                ConcurrentHashMap secondKeyCache = (ConcurrentHashMap)a.get(key1);
                if (secondKeyCache != null) {
                    secondKeyCache.put(key2, value);
                } else {
                    ConcurrentHashMap cacheValue = new ConcurrentHashMap();
                    cacheValue.put(key2, value);
                    a.put(key1, cacheValue);// 创建了新的对象
                }
            } else {
                ConcurrentHashMap cacheValue = new ConcurrentHashMap();
                cacheValue.put((Object)key2, value);
                a.put(key1, cacheValue);// 创建了新的对象
            }
        }
    }
}
