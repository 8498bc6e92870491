/*
 * Shows each item as a row with its title, a coloured status tag and its start-to-end period. The
 * status is worked out on every bind by comparing the item's start and end times with the current
 * clock, so the same row can change its tag between binds. The index 0, 1 or 2 picks both the
 * label from Config.InterCollStatus and the colour from Config.InterCollStatusColor, so each of
 * those must hold at least three entries.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.Date;
import java.util.List;

public class InterDefaultAdapter extends ArrayAdapter<JSONObject> {

    private Context context;
    private LayoutInflater inflater;


    public InterDefaultAdapter(Context context, List<JSONObject> news) {
        super(context, 0, news);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = getItem(position);

        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.item_inter_default_list, parent, false);
        }
        TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
        TextView status = ViewFindUtils.hold(convertView, R.id.status);
        TextView date = ViewFindUtils.hold(convertView, R.id.date);

        String subject_str = item.getString("title");
        long currentTime = new Date().getTime();
        int statusIndex;
        String overTimeStr = item.getString("overdate");
        String startTimeStr = item.getString("startdate");
        long overTime = Utils.StrTime2Long(overTimeStr, currentTime);
        long startTime = Utils.StrTime2Long(startTimeStr, currentTime);
        // A start after now gives 0, an end before now gives 2, and anything else gives 1. Start
        // is tested first, so an item starting tomorrow and ending yesterday gets 0.
        if (startTime > currentTime) {
            statusIndex = 0;
        } else if (overTime < currentTime) {
            statusIndex = 2;
        } else {
            statusIndex = 1;
        }
        subject.setText(subject_str);
        StringBuilder sbStatus = new StringBuilder();
        sbStatus.append("[")
                .append(Config.InterCollStatus[statusIndex])
                .append("]");
        status.setText(sbStatus.toString());
        status.setTextColor(Color.parseColor(Config.InterCollStatusColor[statusIndex]));
        // The period is formatted from the raw date strings, not from the parsed longs.
        StringBuilder sbDate = new StringBuilder();
        sbDate.append(Utils.TimeStamp2Date(startTimeStr, "yyyy-MM-dd HH:mm"))
                .append(" 至 ")
                .append(Utils.TimeStamp2Date(overTimeStr, "yyyy-MM-dd HH:mm"));
        date.setText(sbDate.toString());
        return convertView;
    }


}
