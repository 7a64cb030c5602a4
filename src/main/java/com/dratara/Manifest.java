/*
 * Holds two custom permission name strings as constants inside a nested permission class.
 */
package com.dratara;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.example.gps.places.mapNavigation.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE="com.dratara.permission.MAPS_RECEIVE";
  }
}
