/*
 * Binds game search results into a RecyclerView list, using an owned list that setGames replaces
 * and appendGames extends. Each row shows the game logo and name. Only the row's entry button, not
 * the whole row, forwards a tap to the listener with the index and item.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.common.Image.ImageConfig;
import com.yy.common.Image.ImageManager;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchGameResultAdapter extends RecyclerView.Adapter<SearchGameResultAdapter.RecyclerHolder> {
	private static String TAG = SearchGameResultAdapter.class.getSimpleName();
	private Context context;
	private List<SearchResultBase.GameResult> games = new ArrayList<>();
	private OnItemClickListener itemClickListener;

	public SearchGameResultAdapter(Context context, OnItemClickListener itemClickListener) {
		this.context = context;
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Replaces the whole list and refreshes every row; a null argument throws from addAll.
	 */
	public void setGames(List<SearchResultBase.GameResult> games) {
		this.games.clear();
		this.games.addAll(games);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_item_search_result_game, parent, false);
		return new RecyclerHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerHolder holder, final int position) {
		SearchResultBase.GameResult gameResult = games.get(position);
		holder.avatarView.setDetachResetDrawableFlag(false);
		ImageManager.instance().loadImage(gameResult.gameLogo, holder.avatarView, ImageConfig.thumbConfig(), R.drawable.default_portrait);
		holder.titleView.setText(gameResult.gameName);

		// The click handler sits on the entry button and is set again on every bind, replacing the
		// handler left from the holder's previous item.
		holder.entryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onGameClick(position, games.get(position));
				}
			}
		});

	}


	@Override
	public int getItemCount() {
		return games.size();
	}

	public void appendGames(List<SearchResultBase.GameResult> games) {
		// Null or empty pages are ignored, leaving the list and the view untouched.
		if (games == null || games.size() <= 0) {
			return;
		}
		int length = this.games.size();
		this.games.addAll(games);
		try {
			// With rows present, only the appended range is announced; for example, 15 rows plus 5
			// calls notifyItemRangeInserted(15, 5). An empty list gets a full refresh instead. A
			// failure while notifying is logged and not rethrown.
			if (length > 0) {
				notifyItemRangeInserted(length, games.size());
			} else {
				notifyDataSetChanged();
			}
		} catch (Throwable e) {
			Logger.error(TAG, "loadMore notify error=" + e);
		}
	}


	public interface OnItemClickListener {
		void onGameClick(int index, SearchResultBase.GameResult gameResult);
	}

	class RecyclerHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		RecycleImageView avatarView;
		TextView entryButton;

		private RecyclerHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			avatarView = (RecycleImageView) itemView.findViewById(R.id.iv_avatar);
			entryButton = (TextView)itemView.findViewById(R.id.btn_entry);
		}
	}

	@Override
	public void onViewRecycled(@NonNull RecyclerHolder holder){
		super.onViewRecycled(holder);
		// Drops the loaded logo when the holder is recycled, so the reused row starts blank.
		holder.avatarView.setImageDrawable(null);
	}


}
