/*
 * Stand-in for the open-source licences screen of play-services-oss-licenses (not served): an
 * activity with the title set beforehand that lists the names in the raw resource
 * third_party_license_metadata (lines of "offset:length name", as the licences build step writes
 * it), or nothing when the app has no such resource. Tapping a name opens its licence text
 * (OssLicensesActivity).
 */
package com.google.android.gms.oss.licenses;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        List<String> entries = licenseEntries();
        List<String> names = new ArrayList<>();
        for (String entry : entries) {
            names.add(entry.substring(entry.indexOf(' ') + 1));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, OssLicensesActivity.class).putExtra(OssLicensesActivity.EXTRA_ENTRY, entries.get(position))));
        setContentView(list);
    }

    /** The metadata's lines that name a library ("offset:length name"). */
    private List<String> licenseEntries() {
        List<String> entries = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_license_metadata", "raw", getPackageName());
        if (id == 0) {
            return entries;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getResources().openRawResource(id), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.indexOf(' ') > 0) {
                    entries.add(line);
                }
            }
        } catch (IOException e) {
            entries.clear();
        }
        return entries;
    }
}
