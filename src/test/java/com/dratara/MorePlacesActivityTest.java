/*
 * Robolectric tests of MorePlacesActivity opened with latitude 23.75 and longitude 90.5 as string
 * extras. One test checks that the list has 67 rows and that a tap on row 12 starts a directions
 * query from those coordinates to that row's keyword. The other checks that the toolbar's up arrow
 * finishes the screen.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list of place categories opened with the device's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePlacesActivityTest {

    private MorePlacesActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorePlacesActivity.class)
                .putExtra("LATITUDE", "23.75").putExtra("LONGITUDE", "90.5");
        mActivity = Robolectric.buildActivity(MorePlacesActivity.class, intent).setup().get();
        mList = mActivity.findViewById(R.id.recycler_view);
    }

    @Test
    public void tapOnRowOpensDirectionsToItsKeyword() {
        assertEquals(67, mList.getAdapter().getItemCount());
        // Row 12 may be below the first screenful. Scrolling to it and idling lays it out; before
        // that, findViewHolderForAdapterPosition can return null.
        mList.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        View row = mList.findViewHolderForAdapterPosition(12).itemView;
        // The row's left and top are relative to the list, so the tap hits the row's centre. It is
        // sent through the list's own touch dispatch, where RecyclerTouchListener sees it.
        UserActions.tap(mList, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);

        Intent started = shadowOf(mActivity).getNextStartedActivity();
        // The start address is the two extras unchanged and joined by a comma, and the destination
        // is the keyword at row 12.
        assertEquals("http://maps.google.com/maps?saddr=23.75,90.5&daddr=cemetery", started.getDataString());
    }

    @Test
    public void upArrowClosesScreen() {
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the toolbar, so each ImageButton child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(mActivity.isFinishing());
    }
}
