/*
 * Binds user search results into a RecyclerView list; setUsers replaces the adapter's owned list
 * and appendUsers extends it. Each row shows a portrait, nickname and ID. A tap anywhere on the
 * row forwards the index and item to the listener.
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

public class SearchUserResultAdapter extends RecyclerView.Adapter<SearchUserResultAdapter.RecyclerHolder> {
	private static String TAG = SearchUserResultAdapter.class.getSimpleName();
	private Context context;
	private List<SearchResultBase.UserResult> users = new ArrayList<>();
	private OnItemClickListener itemClickListener;

	public SearchUserResultAdapter(Context context, OnItemClickListener itemClickListener) {
		this.context = context;
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Replaces the list wholesale and refreshes every row; a null argument throws from addAll.
	 */
	public void setUsers(List<SearchResultBase.UserResult> users) {
		this.users.clear();
		this.users.addAll(users);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_item_search_result_user, parent, false);
		return new RecyclerHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerHolder holder, final int position) {
		SearchResultBase.UserResult userResult = users.get(position);
		holder.avatarView.setDetachResetDrawableFlag(false);
		// Unlike the channel and game rows, this avatar uses the portrait image config; the
		// default portrait drawable is passed along with the load.
		ImageManager.instance().loadImage(userResult.hdlogo, holder.avatarView, ImageConfig.portraitConfig(), R.drawable.default_portrait);

		holder.nickView.setText(userResult.nick);
		// The ID text is built from the yyid field and uses a full-width colon.
		holder.idView.setText("ID："+ userResult.yyid);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onUserClick(position, users.get(position));
				}
			}
		});
	}


	@Override
	public int getItemCount() {
		return users.size();
	}

	public void appendUsers(List<SearchResultBase.UserResult> users) {
		// Null or empty pages are ignored.
		if (users == null || users.size() <= 0) {
			return;
		}
		int length = this.users.size();
		this.users.addAll(users);
		try {
			// With rows present, only the appended range is announced; for example, 30 rows plus
			// 10 calls notifyItemRangeInserted(30, 10). An empty list gets a full refresh, and
			// errors while notifying are logged.
			if (length > 0) {
				notifyItemRangeInserted(length, users.size());
			} else {
				notifyDataSetChanged();
			}
		} catch (Throwable e) {
			Logger.error(TAG, "loadMore notify error=" + e);
		}
	}


	public interface OnItemClickListener {
		void onUserClick(int index, SearchResultBase.UserResult userResult);
	}

	class RecyclerHolder extends RecyclerView.ViewHolder {

		TextView nickView;
		TextView idView;
		RecycleImageView avatarView;

		private RecyclerHolder(View itemView) {
			super(itemView);
			// The nickname is shown in the layout's tv_title view.
			nickView = (TextView) itemView.findViewById(R.id.tv_title);
			avatarView = (RecycleImageView) itemView.findViewById(R.id.iv_avatar);
			idView = (TextView) itemView.findViewById(R.id.tv_id);
		}
	}

	@Override
	public void onViewRecycled(@NonNull RecyclerHolder holder){
		super.onViewRecycled(holder);
		// Clears the portrait on recycle so the reused row does not flash the previous user's
		// image.
		holder.avatarView.setImageDrawable(null);
	}





}
