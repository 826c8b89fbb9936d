// Stand-in for the Baidu map SDK's MapStatusUpdate: a camera change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
