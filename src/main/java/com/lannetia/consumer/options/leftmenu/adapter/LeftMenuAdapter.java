/*
 * Adapts the fragment's list of LeftMenuListItem groups, each with child items, to an
 * ExpandableListView. Group and child views are inflated from separate layouts. A ViewHolder
 * stored in each view's tag lets recycled views skip findViewById.
 */
package com.lannetia.consumer.options.leftmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.leftmenu.LeftMenuListItem;

import java.util.List;

public class LeftMenuAdapter extends BaseExpandableListAdapter {
	/**
	 * The list is kept by reference, not copied, so it is the caller's list.
	 */
	private List<LeftMenuListItem> items;
	private LayoutInflater inflater;

	public LeftMenuAdapter(Context context, List<LeftMenuListItem> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public LeftMenuListItem getGroupItem(int groupPosition) {
		return items.get(groupPosition);
	}

	public LeftMenuListItem getChildItem(int groupPosition, int childPosition) {
		// childPosition must be within the group's child list.
		return getGroupItem(groupPosition).getChildItems().get(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions and hasStableIds returns false, so ids are not kept across data
		// changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On first use the child layout is inflated and both views are cached in a holder set as
		// its tag; a recycled view reuses its holder.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.leftmenu_child_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.leftmenu_child_item_title_TextView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.leftmenu_child_item_icon_ImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LeftMenuListItem item = getChildItem(groupPosition, childPosition);
		holder.titleView.setText(item.getName());
		// The icon comes from the item's drawable id, which the fragment sets from its icon array.
		holder.iconView.setImageResource(item.getDrawableId());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getGroupItem(groupPosition).getChildItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Group holders fill only titleView; iconView stays null because no icon is looked up in
		// the group layout.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.leftmenu_group_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.leftmenu_group_item_title_TextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(getGroupItem(groupPosition).getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is enabled, so taps on any child reach the child click listener.
		return true;
	}

}
