/*
 * Holds two global raw HashMaps that any code in the process can share. They are not synchronized,
 * and nothing here clears them.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

public class StaticCache {
    // 定义一个公共的静态Map，用于存储数据
    public static Map primaryMap = new HashMap();
    // 定义一个公共的静态Map，用于存储数据
    public static Map secondaryMap = new HashMap();
}
