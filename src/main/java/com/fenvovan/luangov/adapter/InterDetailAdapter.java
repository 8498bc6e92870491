/*
 * Lists an item's detail, then a divider headed 提问, then its replies. Position 0 is the content,
 * position 1 is the divider, and each later position is one reply. Callers set the content and the
 * reply list, then refresh. getCount, getItem and getItemViewType all follow this position layout,
 * and getView picks the layout for each type.
 */
package com.fenvovan.luangov.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

public class InterDetailAdapter extends BaseAdapter {

    private String replyUser;

    private JSONObject contentObj;
    private List<JSONObject> replies;
    private LayoutInflater inflater;

    public InterDetailAdapter(Activity aty) {
        inflater = aty.getLayoutInflater();
    }

    public void setContentData(JSONObject contentObj) {
        this.contentObj = contentObj;
    }

    /**
     * The list must be non-null once content is set, because getCount calls isEmpty on it.
     */
    public void setReplies(List<JSONObject> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // With no replies only the content row shows, so the divider appears only above at least
        // one reply; for example, 2 replies give 4 rows.
        return (contentObj == null) ? 0 : (replies.isEmpty()) ? 1 : ((replies.size()) + 2);
    }

    @Override
    public Object getItem(int position) {
        // Position 1 is the divider and has no data object, so replies index 0 starts at position
        // 2.
        return position == 0 ? contentObj : position == 1 ? null : replies.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : position == 1 ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = (JSONObject) getItem(position);
        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.item_inter_detail_content, parent, false);
            }
            TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
            TextView startDate = ViewFindUtils.hold(convertView, R.id.startDate);
            TextView overDate = ViewFindUtils.hold(convertView, R.id.overDate);
            WebView content_web = ViewFindUtils.hold(convertView, R.id.content_web);
            subject.setText(item.getString("title"));
            // Both dates are read as numeric timestamps and formatted with a null pattern, which
            // leaves the format to TimeStamp2Date.
            startDate.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("startdate")), null));
            overDate.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("overdate")), null));
            content_web.loadData(Utils.getWebViewData(item.getString("body")), "text/html; charset=UTF-8", null);
        }
        else if (type == 1) {
            // The divider layout's root must be a TextView, because the inflated view itself is
            // cast below to set the 提问 header.
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.list_divider, parent, false);
            }
            ((TextView) convertView).setText("提问");

        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_inter_coll_detail_reply, parent, false);
            }
            ((TextView) ViewFindUtils.hold(convertView, R.id.userName)).setText(item.getJSONObject("creator").getString("name"));
            ((TextView) ViewFindUtils.hold(convertView, R.id.createDate)).setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), "yyyy-MM-dd HH:mm"));
            ((TextView) ViewFindUtils.hold(convertView, R.id.reply_content)).setText(item.getString("body"));
        }
        return convertView;
    }
}
