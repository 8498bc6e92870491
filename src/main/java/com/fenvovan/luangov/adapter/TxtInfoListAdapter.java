/*
 * Renders each JSON news item as a list row with a title and a date, reusing recycled row views.
 * The date is taken from release_date, then create_date, and falls back to today formatted with
 * Config.YEAR. An item with a null or empty title instead shows a generated annual-report title
 * built by getDepartment from the branch list in Config.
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
import com.fenvovan.luangov.model.BranchModel;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.Date;
import java.util.List;

public class TxtInfoListAdapter extends ArrayAdapter<JSONObject>{

	private LayoutInflater inflater;
	private Context context;

	public TxtInfoListAdapter(Context context, List<JSONObject> news) {
		super(context, 0, news);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = getItem(position);
		// A recycled row is reused as is, so every field must be set again on each call to avoid
		// showing the previous item's text.
		View itemView = (convertView != null) ? convertView : inflater.inflate(
				R.layout.item_gov_txt_list, parent, false);
		TextView subject = ViewFindUtils.hold(itemView, R.id.subject);
		TextView createDate = ViewFindUtils.hold(itemView, R.id.createDate);
		String temp = null;
		// getLongValue gives 0 for a missing key, so zero here means "no date" and the next
		// timestamp is tried.
		if(item.getLongValue("release_date") == 0){
			if(item.getLongValue("create_date") == 0){
				temp = Config.YEAR.format(new Date());
			}else{
				temp = Utils.TimeStamp2Date(String.valueOf(item.getLongValue("create_date")), null);
			}
		}else{
			temp = Utils.TimeStamp2Date(String.valueOf(item.getLongValue("release_date")), null);
		}
		createDate.setText(temp);
		// The generated title always uses release_date, even when the date shown came from
		// create_date or today.
		if(item.getString("title") == null || item.getString("title").length() == 0){
			subject.setText(getDepartment(item.getString("branch_id"), item.getLongValue("release_date")));
		}else{
			subject.setText(item.getString("title"));
		}	
		return itemView;
	}
	
	/**
	 * Scans Config.getBranch() for the first branch whose object_id equals branch_id and returns
	 * its name plus the year of the timestamp and a fixed suffix. If no branch matches, the result
	 * is an empty string.
	 */
	public String getDepartment(String branch_id, long create_date){
		StringBuilder sb  = new StringBuilder();
		for(BranchModel branchModel : Config.getBranch()){
			if(branchModel.getObject_id().equals(branch_id)){
				sb.append(branchModel.getName());
				sb.append(Utils.TimeStamp2Date(String.valueOf(create_date), "yyyy")).append("年公开工作年度报告");
				break;
			}
		}
		return sb.toString();
	}
}
