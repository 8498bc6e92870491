/*
 * Lists a forum post followed by its replies. Position 0 is the post, drawn from
 * item_inter_coll_detail_content with its body in a WebView, and each later position is a reply
 * drawn from item_inter_coll_detail_reply. The caller supplies the post, the reply list and a
 * name-to-avatar-file map through the three setters, then refreshes the list. The adapter reads
 * these fields when it draws and keeps no copies of them. Avatars are looked up by the creator's
 * name in the map and loaded by Glide from a fixed upload folder.
 */
package com.fenvovan.luangov.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class InterCollDetailAdapter extends BaseAdapter {

    /**
     * Maps a creator's name to an avatar file name, which is appended to the upload path. While
     * this is null, every lookup yields null.
     */
    private JSONObject avatars;
    private JSONObject contentObj;
    private List<JSONObject> replies;
    private LayoutInflater inflater;

    public InterCollDetailAdapter(Activity aty) {
        this.aty = aty;
        inflater = aty.getLayoutInflater();
    }

    private Activity aty;

    /**
     * setReplies must also be given a non-null list before drawing, because getCount reads replies
     * once this field is non-null.
     */
    public void setContentData(JSONObject contentObj) {
        this.contentObj = contentObj;
    }

    public void setReplies(List<JSONObject> replies) {
        this.replies = replies;
    }

    public void setAvatars(JSONObject avatars) {
        this.avatars = avatars;
    }

    @Override
    public int getCount() {
        // No post gives 0 rows. Otherwise there is one row for the post plus one per reply, so 3
        // replies give 4 rows.
        return contentObj == null ? 0 : (replies.isEmpty()) ? 1 : (replies.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Position 1 maps to replies index 0, because the post takes row 0.
        return position == 0 ? contentObj : replies.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts let the list reuse post rows and reply rows separately, so convertView
        // always matches the type being drawn.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = (JSONObject) getItem(position);
        if (item == null) return null;

        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.item_inter_coll_detail_content, parent, false);
            }
            CircleImageView avatar = ViewFindUtils.hold(convertView, R.id.avatar);
            TextView subject = ViewFindUtils.hold(convertView, R.id.subject);
            TextView createDate = ViewFindUtils.hold(convertView, R.id.createDate);
            TextView userName = ViewFindUtils.hold(convertView, R.id.userName);
            TextView viewNumber = ViewFindUtils.hold(convertView, R.id.viewNumber);
            WebView content_web = ViewFindUtils.hold(convertView, R.id.content_web);

            // The post row sets an avatar only when the map has a file; otherwise the layout's own
            // image stays.
            String temp = getAvatar(item.getJSONObject("creator").getString("name"));
            if (!StringUtils.isEmpty(temp)) {
                Glide.with(aty).load("http://bbs.example/media/upload/avatar/" + temp).error(R.drawable.default_head).into(avatar);
            }
            subject.setText(item.getString("title"));

            // create_date is read as a number, so a missing key gives 0, and it is turned into
            // text for TimeStamp2Date.
            createDate.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), "yyyy-MM-dd HH:mm"));

            userName.setText(item.getJSONObject("creator").getString("name"));

            StringBuilder sb = new StringBuilder();
            sb.append("浏览量:").append(item.getIntValue("views"));
            viewNumber.setText(sb.toString());
            WebSettings settings = content_web.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            // JavaScript stays off, and SINGLE_COLUMN fits the HTML body to the row width.
            settings.setJavaScriptEnabled(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
            // another app.
            content_web.setWebViewClient(new WebViewClient());
            content_web.loadData(Utils.getWebViewData(item.getString("body")), "text/html; charset=UTF-8", null);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_inter_coll_detail_reply, parent, false);
            }
            CircleImageView avatar = ViewFindUtils.hold(convertView, R.id.avatar);
            TextView createDate = ViewFindUtils.hold(convertView, R.id.createDate);
            TextView userName = ViewFindUtils.hold(convertView, R.id.userName);
            TextView reply_content = ViewFindUtils.hold(convertView, R.id.reply_content);

            String nickName = item.getJSONObject("creator").getString("name");
            String temp = getAvatar(nickName);
            if (!StringUtils.isEmpty(temp)) {
                Glide.with(aty).load("http://bbs.example/media/upload/avatar/" + temp).error(R.drawable.default_head).into(avatar);
            } else {
                Glide.clear(avatar);
                avatar.setImageResource(R.drawable.default_head);
            }

            createDate.setText(Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), "yyyy-MM-dd HH:mm"));
            userName.setText(nickName);
            reply_content.setText(item.getString("body"));
        }
        return convertView;
    }

    /**
     * Returns null when no avatar map is set or the name has no entry. Callers then show the
     * default head.
     */
    public String getAvatar(String nickName) {

        String temp = null;
        if (avatars != null) {
            temp = avatars.getString(nickName);
        }
        return temp;
    }
}
