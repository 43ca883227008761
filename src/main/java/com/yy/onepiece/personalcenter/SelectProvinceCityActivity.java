/*
 * A two-level picker that lists provinces and, once one is tapped, that province's cities. The
 * level shown is the adapter's isShowingProvinces flag, and the chosen province is its
 * selectedProvincePos. Tapping a row or going back flips the flag and redraws the same ListView.
 * Tapping a city returns the province and city names and numeric ids to the caller as a result
 * with code 1, then closes the activity.
 */
package com.yy.onepiece.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.utils.provincecity.Province;
import com.yy.onepiece.utils.provincecity.ProvinceCityUtil;

import java.util.List;

public class SelectProvinceCityActivity extends BaseActivity {

    private ProvinceCityAdapter adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.layout_select_province_city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = findViewById(R.id.lv_province);
        // The adapter keeps the loaded province list for the life of the activity; both levels are
        // read from it.
        adapter = new ProvinceCityAdapter(this, ProvinceCityUtil.getInstance(this).loadProvinces());
        listView.setAdapter(adapter);
        SimpleTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftButton(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the back button is configured; the title is left blank.
        titleBar.setTitle("");
    }

    /**
     * Back walks up one level. From the city list it shows provinces again; from the province list
     * it closes the activity without setting a result.
     */
    public void handleBack() {
        if (adapter.isShowingProvinces) {
            finish();
        } else {
            adapter.isShowingProvinces = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The back key is routed through handleBack. Returning true reports every key event as handled
     * here, so the default back behavior never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }

        return true;
    }

    /**
     * The same adapter serves both levels. getCount and getItem read either the province list or
     * the city list of the selected province, depending on the flag.
     */
    private class ProvinceCityAdapter extends BaseAdapter {

        /**
         * True shows provinces. False shows the cities of the province at selectedProvincePos.
         */
        public boolean isShowingProvinces = true;
        /**
         * Only meaningful while isShowingProvinces is false. It is set when a province row is
         * tapped.
         */
        private int selectedProvincePos;
        private List<Province> provinces;
        private Context context;

        ProvinceCityAdapter(Context context, List<Province> list) {
            this.context = context;
            this.provinces = list;
        }

        @Override
        public int getCount() {
            if (isShowingProvinces) {
                return provinces.size();
            } else {
                return provinces.get(selectedProvincePos).getCityList().size();
            }
        }

        @Override
        public Object getItem(int position) {
            if (isShowingProvinces) {
                return provinces.get(position).getName();
            } else {
                return provinces.get(selectedProvincePos).getCityList().get(position).getName();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            LayoutInflater inflater;

            // The stored context is preferred for inflating, with the parent's context as a
            // fallback. With neither, no row view is produced.
            if (context == null) {
                if (parent == null) {
                    return null;
                } else {
                    inflater = LayoutInflater.from(parent.getContext());
                }
            } else {
                inflater = LayoutInflater.from(context);
            }

            if (convertView == null) {
                view = inflater.inflate(R.layout.layout_select_province_city_item, null);
                ItemViewHolder itemViewHolder = new ItemViewHolder();
                itemViewHolder.nameView = view.findViewById(R.id.item_name);
                itemViewHolder.iconView = view.findViewById(R.id.item_icon);
                view.setTag(itemViewHolder);
            } else {
                view = convertView;
            }

            // Rows are recycled, so the holder is read from the tag and every field is reset on
            // each bind.
            ItemViewHolder itemViewHolder = (ItemViewHolder) view.getTag();
            // INVISIBLE rather than GONE hides the icon on city rows while keeping its space, so
            // text lines up at both levels.
            itemViewHolder.iconView.setVisibility(isShowingProvinces ? View.VISIBLE : View.INVISIBLE);
            itemViewHolder.nameView.setText(getItem(position).toString());
            // A fresh listener is attached on each bind so that it captures this row's current
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (isShowingProvinces) {
                        isShowingProvinces = false;
                        selectedProvincePos = position;
                        notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    } else {
                        // The result is set only when both indexes are still in range. The
                        // activity finishes either way, so an out-of-range tap closes it with no
                        // result.
                        if (selectedProvincePos < provinces.size() && position < provinces.get(selectedProvincePos)
                                .getCityList().size()) {
                            Intent intent = new Intent();
                            intent.putExtra("selected_province_str", provinces.get(selectedProvincePos).getName());
                            // Province and city ids are strings parsed as ints; an id that is not
                            // numeric throws NumberFormatException here.
                            intent.putExtra("selected_province_int", Integer.parseInt(provinces.get
                                    (selectedProvincePos).getId()));
                            intent.putExtra("selected_city_str", provinces.get(selectedProvincePos)
                                    .getCityList().get(position).getName());
                            intent.putExtra("selected_city_int", Integer.parseInt(provinces.get(selectedProvincePos)
                                    .getCityList().get(position).getId()));
                            setResult(1, intent);
                        }
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
            });
            return view;
        }

        private class ItemViewHolder {
            TextView nameView;
            View iconView;
        }
    }
}
