/*
 * Lists content items for one content kind, chosen by the "ContentType" and "ContentId" intent
 * extras, which are read before super.initData() runs. The list base class gets the request path
 * from getUrl and turns each response into items through doSuccess. It binds the items with the
 * adapter from iniAdapter and uses the listener from iniOnItemClickListener. This class varies the
 * title, query parameter, response array name and detail screen by contentType.
 */
package com.fenvovan.luangov.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.adapter.TxtInfoListAdapter;
import com.fenvovan.luangov.bases.BaseListActivity;
import com.fenvovan.luangov.utils.Config;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;

public class TxtInfoListActivity extends BaseListActivity<JSONObject> {

    private String id;
    private String contentType;

    @Override
    public void initData() {
        id = this.getIntent().getStringExtra("ContentId");
        contentType = this.getIntent().getStringExtra("ContentType");
        super.initData();
        if (contentType.equals("specialcontent")) {
            title_tv.setText("专题列表");
        } else if (contentType.equals("DepartmentHall")) {
            title_tv.setText("部门新闻");
        } else {
            title_tv.setText("服务列表");
        }
    }

    /**
     * For example, "specialcontent" with id "7" gives "specialcontent?special_id=7".
     * "DepartmentHall" always maps to "contentsite?site_id=7". Any other type gives
     * "<type>?type=7".
     */
    @Override
    protected String getUrl() {
        if (contentType.equals("specialcontent")) {
            return contentType + "?special_id=" + id;
        } else if (contentType.equals("DepartmentHall")) {
            return "contentsite?site_id=" + id;
        } else {
            return contentType + "?type=" + id;
        }
    }

    @Override
    protected void doSuccess(String t, ArrayList<JSONObject> jsonObjects) {
        JSONObject result = JSON.parseObject(t);
        JSONArray array;
        // Only special content is read from "SpecialContents". DepartmentHall and every other type
        // are read from "Contents". If the array is absent, it is null and the loop below throws.
        if (contentType.equals("specialcontent")) {
            array = result.getJSONArray("SpecialContents");
        } else {
            array = result.getJSONArray("Contents");
        }
        // Items are appended to the supplied list in server order.
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            jsonObjects.add(object);
        }
    }

    @Override
    protected void iniAdapter() {
        adapter = new TxtInfoListAdapter(this, mList);
    }

    @Override
    protected AdapterView.OnItemClickListener iniOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                Bundle args = new Bundle();
                // Only three types open a detail screen. Other types get the "服务列表" title, but
                // taps on their rows do nothing.
                if (contentType.equals("specialcontent")) {
                    args.putString("ContentId", jsonObject.getString("_id"));
                    args.putInt("ContentType", Config.GOVINFO_SPECIAL);
                    showActivity(ContentDetailActivity.class, args);
                } else if (contentType.equals("DepartmentHall")) {
                    args.putString("ContentId", jsonObject.getString("_id"));
                    args.putInt("ContentType", Config.DEPARTMENT_HALL);
                    args.putString("SiteId", jsonObject.getString("site_id"));
                    showActivity(ContentDetailActivity.class, args);
                } else if (contentType.equals("ServiceContent")) {
                    // A null or empty link_url shows a toast, yet ContentWebDetailActivity still
                    // opens, with neither isUrl nor linkUrl in its arguments.
                    if (jsonObject.getString("link_url") == null || jsonObject.getString("link_url").length() == 0) {
                        ViewInject.toast("请前往六安市网上办事大厅办理该服务，谢谢配合！");
                    } else {
                        args.putBoolean("isUrl", true);
                        args.putString("linkUrl", jsonObject.getString("link_url"));
                    }
                    showActivity(ContentWebDetailActivity.class, args);
                }
            }
        };
    }
}
