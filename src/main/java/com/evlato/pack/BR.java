/*
 * Gives each of sixteen names a distinct int constant from 0 to 15, with _all fixed at 0. The
 * values equal those in com.chad.library.BR name for name.
 */
package com.evlato.pack;

public class BR {
  public static final int _all = 0;

  public static final int activity = 2;

  public static final int addTrackModel = 7;

  public static final int courier = 12;

  public static final int courierModel = 9;

  public static final int editTrackModel = 5;

  public static final int expansionContent = 14;

  public static final int expansionTitle = 11;

  public static final int homeModel = 6;

  public static final int listener = 4;

  public static final int model = 13;

  public static final int shipment = 1;

  public static final int showLine = 15;

  public static final int suggestion = 3;

  public static final int title = 8;

  public static final int trackinfo = 10;
}
