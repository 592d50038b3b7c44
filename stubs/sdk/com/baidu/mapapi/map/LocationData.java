package com.baidu.mapapi.map;

/**
 * STAND-IN for the Baidu map SDK's location of the user, as the location layer shows it.
 */
public class LocationData
{
	public double latitude;

	public double longitude;

	public float accuracy;

	public float direction;
}
