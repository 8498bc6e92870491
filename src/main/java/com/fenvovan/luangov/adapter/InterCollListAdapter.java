/*
 * Fills one row per post, held as a fastjson object, with its title, creation time, creator in
 * brackets and reply count. Rows from item_intercoll_list are reused when offered, and every text
 * is rewritten on each bind.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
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

/**
 * 网上民意列表适配器
 */
public class InterCollListAdapter extends ArrayAdapter<JSONObject> {
    private LayoutInflater inflater;
    /**
     * These builders are shared across rows and emptied before each use. getView runs on the UI
     * thread, so calls never overlap.
     */
    private StringBuilder sbState = new StringBuilder();
    private StringBuilder sbReply = new StringBuilder();

    public InterCollListAdapter(Context context, List<JSONObject> objects) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = getItem(position);

        if (convertView == null)
            convertView = inflater
                    .inflate(R.layout.item_intercoll_list, parent, false);
        TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
        TextView createDate = ViewFindUtils.hold(convertView, R.id.createDate);
        TextView state = ViewFindUtils.hold(convertView, R.id.status);
        TextView replyNum = ViewFindUtils.hold(convertView, R.id.replyNum);

        subject.setText(item.getString("title"));
        String temp;
        // A missing or zero create_date shows the current time, formatted by Config.DATE, instead
        // of the 1970 epoch.
        if (item.getLongValue("create_date") == 0) {
            temp = Config.DATE.format(new Date());
        } else {
            temp = Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), "yyyy-MM-dd HH:mm");
        }
        createDate.setText(temp);
        sbState.delete(0, sbState.length());
        // An absent or empty creator name is shown as [游客].
        String tempCreator = item.getJSONObject("creator").getString("name");
        if (tempCreator == null || tempCreator.length() == 0) {
            tempCreator = "游客";
        }
        sbState.append("[")
                .append(tempCreator)
                .append("]");
        state.setText(sbState.toString());
        sbReply.delete(0, sbReply.length());
        // For example, replies 5 shows 回帖数:5, and a missing count reads as 0.
        sbReply.append("回帖数:")
                .append(item.getIntValue("replies"));
        replyNum.setText(sbReply.toString());
        return convertView;
    }
}
