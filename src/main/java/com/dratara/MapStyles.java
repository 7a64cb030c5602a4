package com.dratara;

public class MapStyles {
    /**
     * Holds six entries, so valid indices run from 0 to 5.
     */
    public static int[] STYLES = {2131623941, 2131623940, 2131623939, 2131623937,
            2131623938, 2131623936};
}
