package com.dratara;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Route screen: the user types where the route starts and ends, and the button hands a directions
 * query to the Maps app.
 */
public class FindingRouteActivity extends AppCompatActivity {

    private EditText mFrom, mTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finding_route);

        mFrom = findViewById(R.id.route_from);
        mTo = findViewById(R.id.route_to);
        findViewById(R.id.find_route_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = mFrom.getText().toString().trim();
                String to = mTo.getText().toString().trim();
                // An empty field opens nothing; the error sits on the field that is missing.
                if (TextUtils.isEmpty(from)) {
                    mFrom.setError(getString(R.string.route_from_missing));
                } else if (TextUtils.isEmpty(to)) {
                    mTo.setError(getString(R.string.route_to_missing));
                } else {
                    startRoute(from, to);
                }
            }
        });
    }

    private void startRoute(String from, String to) {
        // The places are typed by the user, so they are encoded, unlike the fixed keywords of
        // MorePlacesActivity.
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr="
                + Uri.encode(from) + "&daddr=" + Uri.encode(to));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            // Without the Maps app, any app that handles the link opens it.
            startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
        }
    }
}
