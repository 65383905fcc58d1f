/*
 * Shows city names from a string-array resource as a plain list. On a tap, it posts the chosen
 * name on the event bus under the "city_change" tag and closes.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltelor.zhangxunbao.R;

import org.simple.eventbus.EventBus;

public class CityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setTitle("选择城市");
        // Final so the click listener indexes the same array the adapter displays. A tapped
        // position therefore maps straight to the name shown in that row.
        final String[] cities = getResources().getStringArray(R.array.cities);
        ListView cityList = (ListView) findViewById(R.id.lv_city);
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(cities[position], "city_change");
                finish();
            }
        });
    }
}
