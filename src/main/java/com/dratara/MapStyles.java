/*
 * Lists six raw map style resource ids in a fixed, indexable order.
 */
package com.dratara;

public class MapStyles {
    public static int[] STYLES = {R.raw.standard, R.raw.silver, R.raw.retro, R.raw.dark,
            R.raw.night, R.raw.aubergine};
}
