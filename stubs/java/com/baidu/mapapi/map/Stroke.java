// Stand-in for the Baidu map SDK's Stroke: outline width and colour of an overlay.
package com.baidu.mapapi.map;

public class Stroke {
    public Stroke(int width, int color) {
    }
}
