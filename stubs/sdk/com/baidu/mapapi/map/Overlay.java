package com.baidu.mapapi.map;

/**
 * STAND-IN for the Baidu map SDK's layer of a map view.
 */
public class Overlay
{
}
