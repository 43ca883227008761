/*
 * Backs a list of countries or regions in which each entry is either a selectable row showing a
 * name and a number, or a section header marked by the text "-----123---321-----" inside its name.
 * getView styles each recycled row view by which kind its entry is. The SectionIndexer methods let
 * a letter index jump to a matching header. Pixel sizes come from the screen density read once in
 * the constructor.
 */
package com.yy.onepiece.login.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.yy.onepiece.R;
import com.yy.onepiece.login.view.CountryHelper.CountryInfo;

import java.util.List;

/**
 * 国家/地区列表适配器
 */
public class CountryListAdapter extends BaseAdapter implements SectionIndexer {

    public CountryListAdapter(Context context, List<CountryInfo> countries) {
        inflater = LayoutInflater.from(context);
        this.countries = countries;
        /**获取屏幕的相关信息*/
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        /**屏幕密度*/
        density = metrics.density;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries == null ? null : countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Needs a non-null list and a position in range, since it reads the entry directly.
     */
    public boolean isSectionHeader(int position) {

        CountryInfo selectCountry = countries.get(position);

        if (selectCountry.name.contains("-----123---321-----")) {
            return true;
        }

        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_country, parent, false);
        }

        TextView name = (TextView) convertView.findViewById(R.id.ua_item_country_name);
        TextView number = (TextView) convertView.findViewById(R.id.ua_item_country_number);

        // Both branches set padding, height, background, text colour and number visibility because
        // convertView may be a recycled view of the other kind, and any attribute left unset would
        // carry over from it.
        CountryInfo selectCountry = countries.get(position);
        if (selectCountry.name.contains("-----123---321-----")) {
            // Sizes are dp scaled by density and truncated to int: at density 2.0 a header gets 34
            // px padding and 60 px height, a normal row 30 px and 90 px; at 1.5 the 17 dp padding
            // becomes 25 px.
            int paddingSize = (int) (17 * density);
            convertView.setPadding(paddingSize, 0, paddingSize, 0);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (30 * density));
            convertView.setLayoutParams(params);
            convertView.setBackgroundColor(0xFFF6F6F6);
            name.setText(selectCountry.name.replace("-----123---321-----", ""));
            name.setTextColor(0xFF767676);
            number.setVisibility(View.GONE);
        } else {
            int paddingSize = (int) (15 * density);
            convertView.setPadding(paddingSize, 0, paddingSize, 0);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (45 * density));
            convertView.setLayoutParams(params);
            convertView.setBackgroundResource(R.drawable.selector_ua_list_item);
            name.setText(selectCountry.name);
            name.setTextColor(0xFF333333);
            number.setVisibility(View.VISIBLE);
            number.setText(selectCountry.number);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {

        // Index 0 is "#" and indexes 1 to 26 are A to Z, so section 3 maps to "C".
        String[] obj = new String[27];
        for (int i = 0; i < obj.length; i++) {
            obj[i] = String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
        }
        return obj;
    }

    @Override
    public int getPositionForSection(int section) {

        // The "#" section always jumps to the top of the list.
        if (section == 0) {
            return 0;
        }

        char c = ((String) getSections()[section]).charAt(0);
        int size = getCount() - 1;
        // Scans from the last entry down to index 1 and returns the first match found, which is
        // the last header in list order for which CountryHelper.a accepts the section letter and
        // the entry's first character; with no match the top position 0 is returned.
        for (int i = size; i > 0; i--) {
            CountryInfo country = countries.get(i);
            if (country.name.contains("-----123---321-----")
                    && CountryHelper.a(c, country.name.charAt(0))) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    private LayoutInflater inflater;
    private List<CountryInfo> countries;
    private float density;
}
