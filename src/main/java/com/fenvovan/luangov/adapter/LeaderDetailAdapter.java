/*
 * Feeds one ListView with a leader's profile followed by two sections, text items about government
 * activities and video items. Positions run: profile row, activities header, activity rows, videos
 * header, video rows. getCount, getItemViewType and getItem all apply this same arithmetic, so
 * they must change together. Data arrives through setLeaderObj and setLists, and taps on header
 * buttons or items go to a LeaderDetailListener.
 */
package com.fenvovan.luangov.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.utils.Utils;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaderDetailAdapter extends BaseAdapter {

	private Activity aty;
	private LayoutInflater inflater;
	/**
	 * Profile shown in row 0. While it is null, getCount returns 0 and nothing is drawn, and the
	 * header click handlers read its _id.
	 */
	private JSONObject infoObj;

	/**
	 * The adapter's own lists, refilled by setLists, so later changes to the caller's lists don't
	 * alter the rows.
	 */
	private List<JSONObject> contentLists = new ArrayList<JSONObject>();
	private List<JSONObject> vodLists = new ArrayList<JSONObject>();

	private LeaderDetailListener listener;

	/**
	 * ListView requires every value getItemViewType returns, 0 through 4, to be below this count.
	 */
	private final int TYPE_COUNT = 5;

	public LeaderDetailAdapter(Activity aty) {
		super();
		this.aty = aty;
		inflater = aty.getLayoutInflater();
	}

	/**
	 * Replaces both sections; neither argument may be null, since addAll would throw. Nothing
	 * notifies the ListView here, so the caller must call notifyDataSetChanged for the new rows to
	 * show.
	 */
	public void setLists(List<JSONObject> newsLists, List<JSONObject> vodLists) {
		contentLists.clear();
		this.vodLists.clear();

		contentLists.addAll(newsLists);
		this.vodLists.addAll(vodLists);
	}

	public void setLeaderObj(JSONObject infoObj) {
		this.infoObj = infoObj;
	}

	public void setDetailListener(LeaderDetailListener listener) {
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	// Rows: leader info, activities header, activities, videos header, videos
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (position == 1) {
			return 1;
		} else if (position <= contentLists.size() + 1) {
			return 2;
		} else if (position == contentLists.size() + 2) {
			return 3;
		} else {
			return 4;
		}
	}

	@Override
	public int getCount() {
		// Example: 2 activities and 3 videos give 2+3+3 = 8 rows; 2 activities and no videos give
		// 4, with no video header; both empty leave only the profile row. No activities but some
		// videos still shows the empty activities header.
		if (infoObj == null) {
			return 0;
		} else if (contentLists.isEmpty() && vodLists.isEmpty()) {
			return 1;
		} else if (vodLists.isEmpty()) {
			return contentLists.size() + 2;
		} else {
			return contentLists.size() + vodLists.size() + 3;
		}
	}

	@Override
	public Object getItem(int position) {
		if (position == 0) {
			return infoObj;
		} else if (position == 1) {
			return null;
		} else if (position <= contentLists.size() + 1) {
			// Subtracting 2 skips the profile and header rows; the header positions map to null
			// because they carry no item.
			return contentLists.get(position - 2);
		} else if (position == contentLists.size() + 2) {
			return null;
		} else {
			// Example: with 2 activities, position 5 gives video index 5 - 2 - 3 = 0.
			return vodLists.get(position - contentLists.size() - 3);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_leader_detail_leader, parent, false);
			}
			ImageView avatar = ViewFindUtils.hold(convertView,
					R.id.avatar);
			TextView name = ViewFindUtils.hold(convertView,
					R.id.name);
			TextView identity = ViewFindUtils.hold(convertView,
					R.id.identity);
			TextView contact = ViewFindUtils.hold(convertView,
					R.id.contact);
			TextView dutyTxt = ViewFindUtils.hold(convertView,
					R.id.dutyTxt);
			TextView duty = ViewFindUtils.hold(convertView,
					R.id.duty);
			TextView resumeTxt = ViewFindUtils.hold(convertView,
					R.id.resumeTxt);
			TextView resume = ViewFindUtils.hold(convertView,
					R.id.resume);

			String avatarUrl = infoObj.getString("photo");
			// A null photo starts no load; a failed load shows default_head.
			if (avatarUrl != null) {
				Glide.with(aty).load(avatarUrl).error(R.drawable.default_head)
						.into(avatar);
			}
			name.setText(infoObj.getString("name"));
			identity.setText(infoObj.getString("job_title"));
			String contactInfoStr = infoObj.getString("contact_info");
			// Visibility is set in both branches because the profile row may be rebound for a
			// leader whose fields differ.
			if (contactInfoStr == null || contactInfoStr.length() == 0) {
				contact.setVisibility(View.GONE);
			} else {
				contact.setVisibility(View.VISIBLE);
				StringBuilder sbContact = new StringBuilder();
				sbContact.append("联系方式").append(":").append(contactInfoStr);
				contact.setText(sbContact.toString());
			}

			String dutyStr = infoObj.getString("duty");
			if (dutyStr == null || dutyStr.length() == 0) {
				dutyTxt.setVisibility(View.GONE);
				duty.setVisibility(View.GONE);
			} else {
				dutyTxt.setVisibility(View.VISIBLE);
				duty.setVisibility(View.VISIBLE);
				StringBuilder sbDuty = new StringBuilder();
				// The two full-width spaces indent the paragraph's first line.
				sbDuty.append("　　").append(dutyStr);
				duty.setText(sbDuty.toString());
			}
			String resumeStr = infoObj.getString("resume");
			if (resumeStr == null || resumeStr.length() == 0) {
				resumeTxt.setVisibility(View.GONE);
				resume.setVisibility(View.GONE);
			} else {
				resumeTxt.setVisibility(View.VISIBLE);
				resume.setVisibility(View.VISIBLE);
				StringBuilder sbResume = new StringBuilder();
				sbResume.append("　　").append(resumeStr);
				resume.setText(sbResume.toString());
			}
		} else if (getItemViewType(position) == 1) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.leader_detail_more_layout, parent, false);
			}
			TextView type = ViewFindUtils.hold(convertView,
					R.id.type);
			ImageView more = ViewFindUtils.hold(convertView,
					R.id.more);
			type.setText("政务活动");
			// Attached only if a listener is set when the row is bound; infoObj is read at click
			// time, so the current leader's _id is passed.
			if (listener != null) {
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.moreContents(infoObj.getString("_id"));
					}
				});
			}
		} else if (getItemViewType(position) == 2) {
			final JSONObject item = (JSONObject) getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gov_txt_list,
						parent, false);
			}
			TextView subject = ViewFindUtils.hold(convertView,
					R.id.subject);
			TextView createDate = ViewFindUtils.hold(convertView,
					R.id.createDate);

			subject.setText(item.getString("title"));
			createDate.setText(Utils.TimeStamp2Date(
					String.valueOf(item.getLongValue("update_date")),
					"yyyy-MM-dd"));
			if (listener != null) {
				// A new handler on each bind keeps a recycled row reporting its current item;
				// false marks a text item.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.itemClicked(item, false);
					}
				});
			}
		} else if (getItemViewType(position) == 3) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.leader_detail_more_layout, parent, false);
			}
			TextView type = ViewFindUtils.hold(convertView,
					R.id.type);
			ImageView more = ViewFindUtils.hold(convertView,
					R.id.more);
			type.setText("政务视频");
			if (listener != null) {
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.moreVods(infoObj.getString("_id"));
					}
				});
			}
		} else {
			final JSONObject item = (JSONObject) getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gov_vod_list,
						parent, false);
			}
			String imageUrl = item.getString("thumb_name");
			ImageView thumb = ViewFindUtils.hold(convertView,
					R.id.thumb);
			// With no thumbnail the pending Glide request is cleared before the placeholder is
			// set, so a recycled row can't later receive the previous video's image.
			if (!TextUtils.isEmpty(imageUrl)) {
				Glide.with(aty).load(imageUrl).error(R.drawable.none_thumb).into(thumb);
			} else {
				Glide.clear(thumb);
				thumb.setImageResource(R.drawable.none_thumb);
			}

			TextView subject = ViewFindUtils.hold(convertView,
					R.id.subject);
			subject.setText(item.getString("title"));

			TextView description = ViewFindUtils.hold(convertView,
					R.id.createDate);
			// The description fills the createDate view; only when it is empty does that view show
			// the update date.
			if (item.getString("description") == null
					|| item.getString("description").length() == 0) {
				description.setText(Utils.TimeStamp2Date(
						String.valueOf(item.getLongValue("update_date")),
						"yyyy-MM-dd"));
			} else {
				description.setText(item.getString("description"));
			}
			if (listener != null) {
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.itemClicked(item, true);
					}
				});
			}
		}

		return convertView;
	}

	/**
	 * Callbacks for header buttons, which pass the leader's _id, and for item taps, where isVod
	 * tells a video row from an activity row.
	 */
	public interface LeaderDetailListener {
		public void moreContents(String leaderID);

		public void itemClicked(JSONObject item, boolean isVod);

		public void moreVods(String leaderID);
	}
}
