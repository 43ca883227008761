package com.yy.onepiece.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

/**
 * Lists the countries for the phone login; a picked country goes back under "country_info" with
 * the result code 1345 that {@link MobilePhoneNumLoginActivity} waits for.
 */
public class CountrySelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CountryHelper.CountryInfo> countries = CountryHelper.getCountries();
        final CountryListAdapter adapter = new CountryListAdapter(this, countries);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!adapter.isSectionHeader(position)) {
                setResult(1345, new Intent().putExtra("country_info", countries.get(position)));
                finish();
            }
        });
        setContentView(listView);
    }
}
