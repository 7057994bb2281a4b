/*
 * Binds channel search results into a RecyclerView list. The adapter owns its list; setChannels
 * replaces it and appendChannels extends it for paging. onBindViewHolder fills each row from that
 * list and forwards a row tap to the listener with the index and item. A condensed typeface loaded
 * from assets is applied to the ID text.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.common.Image.ImageConfig;
import com.yy.common.Image.ImageManager;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.peiwan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelResultAdapter extends RecyclerView.Adapter<SearchChannelResultAdapter.RecyclerHolder> {

	private Context context;
	/**
	 * Owned copy of the results; the incoming lists are copied in, so later changes to the
	 * caller's list do not reach the adapter.
	 */
	private List<SearchResultBase.ChannelResult> channels = new ArrayList<>();
	private OnItemClickListener itemClickListener;
	private Typeface typeface = null;

	public SearchChannelResultAdapter(Context context, OnItemClickListener itemClickListener) {
		this.context = context;
		this.itemClickListener = itemClickListener;
		if(typeface == null){
			// Because typeface starts null, the asset font is loaded on every construction.
			typeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedC.ttf");
		}
	}

	/**
	 * Clears the list, copies in the new items and refreshes the whole view; a null argument
	 * throws from addAll, so callers must pass an empty list instead.
	 */
	public void setChannels(List<SearchResultBase.ChannelResult> channels) {
		this.channels.clear();
		this.channels.addAll(channels);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_item_search_result_channel, parent, false);
		return new RecyclerHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerHolder holder, final int position) {
		SearchResultBase.ChannelResult channelResult = channels.get(position);

		holder.titleView.setText(StringUtils.truncate(channelResult.name, 9));
		holder.avatarView.setDetachResetDrawableFlag(false);
		ImageManager.instance().loadImage(channelResult.thumb, holder.avatarView, ImageConfig.thumbConfig(), R.drawable.default_portrait);

		// An onLine value of -1 means there is no count, so the text is cleared and the view
		// hidden; this keeps a recycled row from showing the previous item's count.
		if(channelResult.onLine != -1){
			String onLine = channelResult.onLine + "在线";
			holder.onlineView.setText(onLine);
			holder.onlineView.setVisibility(View.VISIBLE);
		} else {
			holder.onlineView.setText("");
			holder.onlineView.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(channelResult.gameName)) {
			holder.gameNameView.setText(channelResult.gameName);
			holder.gameNameView.setVisibility(View.VISIBLE);
		}else {
			holder.gameNameView.setVisibility(View.GONE);
		}

		holder.idView.setVisibility(View.VISIBLE);
		// Prefers asid and falls back to sid when asid is null or empty; for example, an empty
		// asid with sid 123 shows "ID:123".
		String id = TextUtils.isEmpty(channelResult.asid) ? "ID:" + channelResult.sid :"ID:" + channelResult.asid;
		holder.idView.setText(id);
		if(typeface != null){
			holder.idView.setTypeface(typeface);
		}


		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					// At tap time the item is looked up again by the position captured when the
					// row was bound.
					itemClickListener.onChannelClick(position, channels.get(position));
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	public void appendChannels(List<SearchResultBase.ChannelResult> channels) {
		// Null or empty pages are ignored.
		if (channels == null || channels.size() <= 0) {
			return;
		}
		int oldIndex = this.channels.size();
		this.channels.addAll(channels);
		try{
			// When rows already exist, only the new range is announced; for example, 20 rows plus
			// 10 gives notifyItemRangeInserted(20, 10). An empty list gets a full refresh.
			// Exceptions thrown while notifying are printed and swallowed.
			if (oldIndex > 0) {
				notifyItemRangeInserted(oldIndex, channels.size());
			} else {
				notifyDataSetChanged();
			}
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}


	public interface OnItemClickListener {
		void onChannelClick(int index, SearchResultBase.ChannelResult channelResult);
	}

	class RecyclerHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		TextView idView;
		RecycleImageView avatarView;
		TextView onlineView;
		TextView  gameNameView;

		private RecyclerHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			avatarView = (RecycleImageView) itemView.findViewById(R.id.iv_avatar);
			gameNameView = (TextView) itemView.findViewById(R.id.tv_game_name);
			idView = (TextView) itemView.findViewById(R.id.tv_id);
			onlineView = (TextView) itemView.findViewById(R.id.tv_online);
		}
	}

	@Override
	public void onViewRecycled(@NonNull RecyclerHolder holder){
		super.onViewRecycled(holder);
		// Clears the avatar on recycle so a reused row does not show the previous item's image
		// while the next one loads.
		holder.avatarView.setImageDrawable(null);
	}


}
