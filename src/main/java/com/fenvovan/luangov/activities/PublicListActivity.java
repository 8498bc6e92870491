/*
 * Shows a paged list of disclosure items for one department. The type and department extras build
 * the request path, and each element of the response's Contents array becomes a row. The
 * annual-report type gets TxtInfoListAdapter instead of PublicTxtInfoListAdapter, and tapping a
 * row opens PublicDetailActivity with the type and the item's _id.
 */
package com.fenvovan.luangov.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.adapter.PublicTxtInfoListAdapter;
import com.fenvovan.luangov.adapter.TxtInfoListAdapter;
import com.fenvovan.luangov.bases.BaseListActivity;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;

public class PublicListActivity extends BaseListActivity<JSONObject> {

    private String type;
    private String department;

    @Override
    public void initData() {
        // Both extras are read before super.initData, so they are already set if the base class
        // calls getUrl or iniAdapter during that call.
        type = getIntent().getStringExtra("type");
        department = getIntent().getStringExtra("department");
        super.initData();
        title_tv.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected String getUrl() {
        // The type doubles as the endpoint path; for example, type X and department D give
        // X?branch_id=D.
        return type + "?branch_id=" + department;
    }

    @Override
    protected void doSuccess(String t, ArrayList<JSONObject> jsonObjects) {
        JSONArray array = JSON.parseObject(t).getJSONArray("Contents");
        for (int i = 0; i < array.size(); i++) {
            // Rows are appended to the list supplied by the base class in the order the server
            // sends them.
            jsonObjects.add(array.getJSONObject(i));
        }
    }

    @Override
    protected void iniAdapter() {
        // type must be non-null here, since equals is called on it.
        if (type.equals(Config.opennessAnnualReport)) {
            adapter = new TxtInfoListAdapter(this, mList);
        } else {
            adapter = new PublicTxtInfoListAdapter(this, mList);
        }
    }

    @Override
    protected AdapterView.OnItemClickListener iniOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                Bundle args = new Bundle();
                args.putString("type", type);
                args.putString("id", jsonObject.getString("_id"));
                showActivity(PublicDetailActivity.class, args);
            }
        };
    }
}
