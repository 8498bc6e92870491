/*
 * Binds each DepartmentBranch in a list to a reused row that shows its subject and a round avatar
 * loaded by Glide. The ArrayAdapter holds the list. getView inflates item_department_list only
 * when no row is offered for reuse. It then finds the avatar and subject views through
 * ViewFindUtils.hold and rewrites both on every call, so nothing from a reused row's earlier item
 * stays on screen.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.DepartmentBranch;
import com.fenvovan.luangov.utils.ViewFindUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DepartmentSubListAdapter extends ArrayAdapter<DepartmentBranch> {

    /**
     * Kept for Glide.with, which ties each image load to this context.
     */
    private Context context;
    private LayoutInflater inflater;

    public DepartmentSubListAdapter(Context context,
                                    List<DepartmentBranch> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, objects);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentBranch item = getItem(position);

        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.item_department_list, parent, false);
        }
        CircleImageView avatar = ViewFindUtils.hold(convertView, R.id.avatar);
        TextView subject = ViewFindUtils.hold(convertView, R.id.subject);

        subject.setText(item.getSubject());
        String avatarStr = item.getAvatar();
        // A null or empty avatar address clears a recycled row's load and shows the hall icon, as a
        // failed load does.
        if (avatarStr != null && avatarStr.length() != 0) {
            Glide.with(context).load(avatarStr).error(R.drawable.icon_hall2).into(avatar);
        } else {
            Glide.clear(avatar);
            avatar.setImageResource(R.drawable.icon_hall2);
        }
        return convertView;
    }

}
