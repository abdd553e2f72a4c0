/*
 * Stand-in for the licence screen of play-services-oss-licenses (not served): one library's
 * licence text, titled with its name. The text is the part of the raw resource
 * third_party_licenses that the library's metadata line ("offset:length name", in bytes) points at.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class OssLicensesActivity extends AppCompatActivity {
    /** The library's line of third_party_license_metadata. */
    static final String EXTRA_ENTRY = "license_entry";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entry = getIntent().getStringExtra(EXTRA_ENTRY);
        int space = entry.indexOf(' ');
        setTitle(entry.substring(space + 1));
        String[] position = entry.substring(0, space).split(":");
        TextView text = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        text.setText(licenseText(Integer.parseInt(position[0]), Integer.parseInt(position[1])));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    private String licenseText(int offset, int length) {
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (id == 0) {
            return "";
        }
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                all.write(buffer, 0, read);
            }
            return new String(all.toByteArray(), offset, length, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
