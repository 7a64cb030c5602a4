/*
 * Lists place categories in a one-column RecyclerView and opens Google Maps directions from
 * caller-supplied coordinates toward the tapped category. Coordinates arrive as the string extras
 * "LATITUDE" and "LONGITUDE". Row taps pass through RecyclerTouchListener to
 * handlerecyclerViewMorePlaces, which turns the row position into a lowercase, underscore-joined
 * type keyword for stratNearByPlacesActivity. Labels and keywords are linked only by position, so
 * adding, removing or reordering a label requires the same change to the switch.
 */
package com.dratara;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dratara.adapter.MorePlacesdapter;
import com.dratara.listener.ClickListener;
import com.dratara.listener.RecyclerTouchListener;

public class MorePlacesActivity extends AppCompatActivity {

    /**
     * There are 67 labels, indexes 0 to 66, and each pairs by position with one switch case. For
     * example, index 12 "Graveyard" sends "cemetery". The labels only feed the adapter, and the
     * URI always uses the switch keyword.
     */
    private String[] morePlaces = {"Airport", "ATM", "Backers", "Bank", "Beauty Salon", "Bicycle Store", "Book shops", "Bowling Alley",
            "Cafes", "Car Dealer", "Car Rental", "Car Wash", "Graveyard", "City Hall", "Clothing Store", "Court Hous",
            "Dentist", "Doctors", "Electrician", "Electronics Store", "Embassy", "Fire Station", "Floristry",
            "Furniture", "Grocery/Supermarket", "Gyms", "Hair care", "Hardware Store", "Home Goods Store",
            "Hospital", "Hotel", "Insurance Agency", "Jewelry Store", "Laundary", "Lawyer", "Library",
            "locksmith", "Lodging", "Meal Delivery", "Meal Takeaway", "Mosque", "Movie Theater", "Museums",
            "Moving Company", "Painter", "Park", "pet store", "Pharmacy", "Physiotherapist", "Plumber",
            "Police Station", "Post Office", "Real Estate Agency", "School", "Shoe Store", "Shopping Mall", "Spa",
            "Stadium", "Storage", "Store", "Subway Station", "Train Station", "Transit Station", "Travel Agency",
            "University", "Veterinary Care", "Zoo"};
    RecyclerView mRecyclerView;
    private GridLayoutManager gridLayout;
    /**
     * Kept as strings and concatenated verbatim into the URI. If an extra is absent,
     * getStringExtra returns null and string concatenation writes the text "null" into saddr.
     */
    private String mLatitude, mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_places);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Shows the up arrow, whose tap arrives as android.R.id.home in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("More Nearby Places");
        }

        mLatitude = getIntent().getStringExtra("LATITUDE");
        mLongitude = getIntent().getStringExtra("LONGITUDE");

        // A span count of 1 gives a single column, so the grid lays out like a vertical list.
        gridLayout = new GridLayoutManager(this, 1);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that adapter content changes will not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        // The array is a fixed non-empty literal, so the adapter is set whenever recycler_view
        // exists in the layout.
        if (morePlaces.length > 0 && mRecyclerView != null) {
            mRecyclerView.setAdapter(new MorePlacesdapter(morePlaces));
        }
        mRecyclerView.setLayoutManager(gridLayout);
        // start the recycler view onclick method interface
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new ClickListener() {
            // Receives the adapter position of the tapped row, which equals the label's index in
            // morePlaces.
            @Override
            public void onClick(View view, final int position) {
                handlerecyclerViewMorePlaces(position);
            }

            // Long presses are accepted but do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity, returning to whichever screen started it. Every
        // item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a row position to its type keyword. A position outside 0 to 66 matches no case and does
     * nothing. For example, position 24 resolves to "grocery_or_supermarket" and is passed on with
     * the label "Grocery/Supermarket".
     */
    private void handlerecyclerViewMorePlaces(int position) {
        switch (position) {
            case 0:
                stratNearByPlacesActivity("airport", morePlaces[position]);
                break;
            case 1:
                stratNearByPlacesActivity("atm", morePlaces[position]);
                break;
            case 2:
                // Index 2's label differs from its keyword, so the keyword alone decides the
                // search.
                stratNearByPlacesActivity("bakery", morePlaces[position]);
                break;
            case 3:
                stratNearByPlacesActivity("bank", morePlaces[position]);
                break;
            case 4:
                stratNearByPlacesActivity("beauty_salon", morePlaces[position]);
                break;
            case 5:
                stratNearByPlacesActivity("bicycle_store", morePlaces[position]);
                break;
            case 6:
                stratNearByPlacesActivity("book_store", morePlaces[position]);
                break;
            case 7:
                stratNearByPlacesActivity("bowling_alley", morePlaces[position]);
                break;
            case 8:
                stratNearByPlacesActivity("cafe", morePlaces[position]);
                break;
            case 9:
                stratNearByPlacesActivity("car_dealer", morePlaces[position]);
                break;
            case 10:
                stratNearByPlacesActivity("car_rental", morePlaces[position]);
                break;
            case 11:
                stratNearByPlacesActivity("car_wash", morePlaces[position]);
                break;
            case 12:
                // The label "Graveyard" at index 12 is sent as the keyword "cemetery".
                stratNearByPlacesActivity("cemetery", morePlaces[position]);
                break;
            case 13:
                stratNearByPlacesActivity("city_hall", morePlaces[position]);
                break;
            case 14:
                stratNearByPlacesActivity("clothing_store", morePlaces[position]);
                break;
            case 15:
                // The label at index 15 is sent as the single word "courthouse".
                stratNearByPlacesActivity("courthouse", morePlaces[position]);
                break;
            case 16:
                stratNearByPlacesActivity("dentist", morePlaces[position]);
                break;
            case 17:
                stratNearByPlacesActivity("doctor", morePlaces[position]);
                break;
            case 18:
                stratNearByPlacesActivity("electrician", morePlaces[position]);
                break;
            case 19:
                stratNearByPlacesActivity("electronics_store", morePlaces[position]);
                break;
            case 20:
                stratNearByPlacesActivity("embassy", morePlaces[position]);
                break;
            case 21:
                stratNearByPlacesActivity("fire_station", morePlaces[position]);
                break;
            case 22:
                stratNearByPlacesActivity("florist", morePlaces[position]);
                break;
            case 23:
                stratNearByPlacesActivity("furniture_store", morePlaces[position]);
                break;
            case 24:
                // The label "Grocery/Supermarket" at index 24 becomes one combined keyword.
                stratNearByPlacesActivity("grocery_or_supermarket", morePlaces[position]);
                break;
            case 25:
                stratNearByPlacesActivity("gym", morePlaces[position]);
                break;
            case 26:
                stratNearByPlacesActivity("hair_care", morePlaces[position]);
                break;
            case 27:
                stratNearByPlacesActivity("hardware_store", morePlaces[position]);
                break;
            case 28:
                stratNearByPlacesActivity("home_goods_store", morePlaces[position]);
                break;
            case 29:
                stratNearByPlacesActivity("hospital", morePlaces[position]);
                break;
            case 30:
                stratNearByPlacesActivity("hotel", morePlaces[position]);
                break;
            case 31:
                stratNearByPlacesActivity("insurance_agency", morePlaces[position]);
                break;
            case 32:
                stratNearByPlacesActivity("jewelry_store", morePlaces[position]);
                break;
            case 33:
                stratNearByPlacesActivity("laundry", morePlaces[position]);
                break;
            case 34:
                stratNearByPlacesActivity("lawyer", morePlaces[position]);
                break;
            case 35:
                stratNearByPlacesActivity("library", morePlaces[position]);
                break;
            case 36:
                stratNearByPlacesActivity("locksmith", morePlaces[position]);
                break;
            case 37:
                stratNearByPlacesActivity("lodging", morePlaces[position]);
                break;
            case 38:
                stratNearByPlacesActivity("meal_delivery", morePlaces[position]);
                break;
            case 39:
                stratNearByPlacesActivity("meal_takeaway", morePlaces[position]);
                break;
            case 40:
                stratNearByPlacesActivity("mosque", morePlaces[position]);
                break;
            case 41:
                stratNearByPlacesActivity("movie_theater", morePlaces[position]);
                break;
            case 42:
                stratNearByPlacesActivity("museum", morePlaces[position]);
                break;
            case 43:
                stratNearByPlacesActivity("moving_company", morePlaces[position]);
                break;
            case 44:
                stratNearByPlacesActivity("painter", morePlaces[position]);
                break;
            case 45:
                stratNearByPlacesActivity("park", morePlaces[position]);
                break;
            case 46:
                stratNearByPlacesActivity("pet_store", morePlaces[position]);
                break;
            case 47:
                stratNearByPlacesActivity("pharmacy", morePlaces[position]);
                break;
            case 48:
                stratNearByPlacesActivity("physiotherapist", morePlaces[position]);
                break;
            case 49:
                stratNearByPlacesActivity("plumber", morePlaces[position]);
                break;
            case 50:
                // The label "Police Station" at index 50 is sent as plain "police".
                stratNearByPlacesActivity("police", morePlaces[position]);
                break;
            case 51:
                stratNearByPlacesActivity("post_office", morePlaces[position]);
                break;
            case 52:
                stratNearByPlacesActivity("real_estate_agency", morePlaces[position]);
                break;
            case 53:
                stratNearByPlacesActivity("school", morePlaces[position]);
                break;
            case 54:
                stratNearByPlacesActivity("shoe_store", morePlaces[position]);
                break;
            case 55:
                stratNearByPlacesActivity("shopping_mall", morePlaces[position]);
                break;
            case 56:
                stratNearByPlacesActivity("spa", morePlaces[position]);
                break;
            case 57:
                stratNearByPlacesActivity("stadium", morePlaces[position]);
                break;
            case 58:
                stratNearByPlacesActivity("storage", morePlaces[position]);
                break;
            case 59:
                // Index 59 sends the general keyword "store", distinct from the specific store
                // types above.
                stratNearByPlacesActivity("store", morePlaces[position]);
                break;
            case 60:
                stratNearByPlacesActivity("subway_station", morePlaces[position]);
                break;
            case 61:
                stratNearByPlacesActivity("train_station", morePlaces[position]);
                break;
            case 62:
                stratNearByPlacesActivity("transit_station", morePlaces[position]);
                break;
            case 63:
                stratNearByPlacesActivity("travel_agency", morePlaces[position]);
                break;
            case 64:
                stratNearByPlacesActivity("university", morePlaces[position]);
                break;
            case 65:
                stratNearByPlacesActivity("veterinary_care", morePlaces[position]);
                break;
            case 66:
                // The last case, index 66, matches the final label "Zoo". Any new label appended
                // to the array needs a case 67 here.
                stratNearByPlacesActivity("zoo", morePlaces[position]);
                break;
        }
    }

    private void stratNearByPlacesActivity(String place, String Address) {
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr="
                + mLatitude + "," + mLongitude + "&daddr=" + place + "");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinned to the Google Maps app package. resolveActivity returns null when that app is
        // missing, which selects the unpinned intent below.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            // The same URL is rebuilt without a package, so any app that handles web URLs can open
            // it.
            Uri intentUri = Uri.parse("http://maps.google.com/maps?saddr="
                    + mLatitude + "," + mLongitude + "&daddr=" + place + "");
            Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
            startActivity(intent);
        }
    }
}
