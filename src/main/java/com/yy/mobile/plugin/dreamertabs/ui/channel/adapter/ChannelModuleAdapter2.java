/*
 * Shows channel rows in a RecyclerView and reports them to Hiido statistics. updateChannels
 * replaces the list and appendChannels adds a deduplicated batch to its end; each then notifies
 * RecyclerView and, when rows were added, reports exposure for the whole list. Each bound row
 * shows a cover, a name and a formatted online count, plus a game label only when showLabels is
 * set. A row click reports a click event, sets the HeartStatistics channel entry and opens the
 * channel according to its chType.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.common.Image.ImageConfig;
import com.yy.common.Image.ImageManager;
import com.yy.common.Image.RoundCornerImageView;
import com.yy.core.IPluginChannelCore;
import com.yy.core.auth.IAuthCore;
import com.yy.core.hiido.HeartStatistics;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.core.channel.TabChannelEntity;
import com.yy.mobile.plugin.dreamertabs.core.search.NumberUtil;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yymobile.core.CoreManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelModuleAdapter2 extends RecyclerView.Adapter<ChannelModuleAdapter2.RecyclerHolder>{
    /**
     * Rows in display order; updateChannels may replace this with the caller's own list or with
     * null, which getItemCount treats as empty.
     */
    private List<TabChannelEntity.ChannelEntity> channels = new ArrayList<>();
    private Context context;
    /**
     * Font for the online count, created from assets on the first bind and reused for every later
     * row.
     */
    private Typeface typeface = null;
    /**
     * Set by the last updateChannels call; it decides label display, the exposure event id and the
     * click entry value.
     */
    private Boolean showLabels = false;
    /**
     * Zero and nonzero tab ids report click events differently, and exposure sends this id only
     * for unlabelled lists.
     */
    private int tabId = 0;
    /**
     * 初始化适配器
     */
    public ChannelModuleAdapter2(Context context,int tabId) {
        this.context = context;
        this.tabId = tabId;
    }

    /**
     * The list is stored by reference, not copied, so later appends add into the caller's list; a
     * full refresh is signalled before every row is reported.
     */
    public void updateChannels(List<TabChannelEntity.ChannelEntity> data,Boolean showLabels) {
        this.showLabels = showLabels;
        this.channels = data;
        notifyDataSetChanged();
        //显示
        reportExposure(channels);
    }

    /**
     * Filters data in place against the existing rows, then inserts the survivors at the end: with
     * 10 rows and 3 new ones, positions 10 to 12 are inserted. Nothing is notified or reported
     * when every entry was a duplicate or data is null or empty.
     */
    public void appendChannels(List<TabChannelEntity.ChannelEntity> data) {
        //去重
        removeDuplicates(data);
        if(data != null && data.size() > 0) {
            int positionStart = getItemCount();
            channels.addAll(data);
            notifyItemRangeInserted(positionStart,data.size());
            // Exposure covers the whole list again, so earlier rows are reported once more with
            // the same positions.
            reportExposure(channels);
        }
    }

    /**
     * Builds one exp_list string with one entry per row, including its 1-based position. For a row
     * with gameId 5, topSid 100, asid 200 and owner uid 7, followed by one with gameId -1, topSid
     * 300, asid 400 and no owProps, the string is 1_1_100_200_7#2_2_300_400_ #.
     */
    private void reportExposure(List<TabChannelEntity.ChannelEntity> data) {
        //统计曝光
        StringBuilder sb = new StringBuilder();
        Long uid = CoreManager.getCore(IAuthCore.class).getUserId();
        // An empty or null list still sends an event, with a single space as exp_list.
        if(data == null || data.size() == 0 ){
            sb.append(" ");
        }else{
            // 每项格式：prod_id_位置_sid_asid_aid#
            for(int i=0;i<data.size();i++) {
                TabChannelEntity.ChannelEntity entity = data.get(i);
                // Any game id of zero or more counts as product 1, and a negative id as product 2.
                int prodId = entity.getGameId() >= 0 ? 1 : 2;
                int position = i+1;
                long sid = entity.getTopSid();
                sb.append(prodId + "_" + position + "_" + sid + "_" + entity.getAsid() + "_");
                if (entity.getOwProps() != null) {
                    sb.append(entity.getOwProps().getUid() + "#");
                } else {
                    sb.append(" #");
                }
            }
        }
        Property property = new Property();
        // Labelled lists report event 0001 without tab_id; other lists report 0006 with the tab
        // id, even when it is zero.
        if(showLabels) {
            property.putString("exp_list",sb.toString());
            CoreManager.getHiidoStatisticCore().reportEvent(uid,"10701",
                    "0001",property);
        }else{
            property.putString("tab_id",String.valueOf(tabId));
            property.putString("exp_list",sb.toString());
            //上报曝光
            CoreManager.getHiidoStatisticCore().reportEvent(uid,"10701",
                    "0006",property);
        }
    }

    /**
     * Removes each incoming entry whose topSid and subSid both match a row already shown, in place
     * through the iterator. Duplicates within data itself are kept, and nothing is checked while
     * the adapter is empty. The cost grows as incoming times existing rows.
     */
    private void removeDuplicates(List<TabChannelEntity.ChannelEntity> data) {
        if(this.channels == null || this.channels.size() <= 0) return;
        if(data != null && data.size() > 0){
            Iterator<TabChannelEntity.ChannelEntity> it = data.iterator();
            while (it.hasNext()){
                TabChannelEntity.ChannelEntity entity = it.next();
                for(int i=0;i<channels.size();i++){
                    TabChannelEntity.ChannelEntity e = channels.get(i);
                    if(entity.getTopSid() == e.getTopSid() && entity.getSubSid() == e.getSubSid()){
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The three RecyclerView callbacks only delegate to the public recycleItem, bindItem and
     * createItemHolder methods.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerHolder holder) {
        recycleItem(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        bindItem(holder,position);
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SearchResultBase.ChannelResult top);
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @NonNull
    public RecyclerHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.tabs_item_channel_sub, parent, false);
            return new RecyclerHolder(itemView);
    }

    /**
     * Reads channels at position directly, so the position must lie within the current list.
     */
    public void bindItem(@NonNull RecyclerHolder holder,int position) {
            final int pos = position;
            final TabChannelEntity.ChannelEntity item = channels.get(position);
            holder.coverView.setDetachResetDrawableFlag(false);
            ImageManager.instance().loadImage(
                    item.getLogo(),
                    holder.coverView,
                    ImageConfig.defaultImageConfig(),
                    R.drawable.default_portrait);
            ImageManager.instance().loadImageWithPlaceholders(item.getLogo(),holder.coverView,R.drawable.default_live_drawable,R.drawable.default_live_drawable,false);
            if(typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedCRegular.ttf");
            }
            holder.onlineCountView.setTypeface(typeface);
            holder.onlineCountView.setText(NumberUtil.formatCount(item.getPsu()));
            holder.nameView.setText(item.getName());
            // Both branches set the label visibility, so a recycled row never keeps the label
            // state of its previous item.
            if(showLabels) {
                holder.liveSvg.startAnimation(null, true);
                holder.labelLayout.setVisibility(View.VISIBLE);
                // Game id -1 selects the first label background; any other id, including other
                // negative ids, selects the second.
                if(item.getGameId() == -1) {
                    holder.labelLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_bg_channel_item_label_1));
                }else{
                    holder.labelLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_bg_channel_item_label_2));
                }
                holder.labelNameView.setText(item.getGameName());
            }else{
                holder.labelLayout.setVisibility(View.GONE);
            }
            // The listener captures this row's item and its bind-time position; a rebind replaces
            // the listener with fresh values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if(showLabels) {
                            // The entry value is 5 for labelled lists and 6 otherwise, and it is
                            // set before the channel is opened.
                            HeartStatistics.instance().setChnEnt(5);
                        }else{
                            HeartStatistics.instance().setChnEnt(6);
                        }
                        //统计
                        Property property = new Property();
                        Long uid = CoreManager.getCore(IAuthCore.class).getUserId();
                        if(item.getOwProps() != null) {
                            property.putString("aid", String.valueOf(item.getOwProps().getUid()));
                        }else{
                            // A missing owner is sent as a single space, matching the exposure
                            // string.
                            property.putString("aid"," ");
                        }
                        property.putString("sid",String.valueOf(item.getTopSid()));
                        property.putString("ssid",String.valueOf(item.getAsid()));
                        int prodId = item.getGameId() >= 0 ? 1:2;

                        // tab_id and sid_game_id are never both sent: a nonzero tab sends tab_id,
                        // while tab 0 sends the row's game id instead.
                        if(tabId != 0) {
                            property.putString("tab_id", String.valueOf(tabId));
                        }
                        int position = pos+1;
                        property.putString("prod_id",String.valueOf(prodId));
                        //tabId 为 0 时再上报 sid_game_id
                        if(tabId == 0){
                            property.putString("sid_game_id",String.valueOf(item.getGameId()));
                        }
                        // The position is 1-based, so the first row sends rcmd_pstn_id 1, as in
                        // the exposure entries.
                        property.putString("rcmd_pstn_id",String.valueOf(position));

                        if(tabId == 0) {
                            //tabId 为 0 时点击是0002
                            CoreManager.getHiidoStatisticCore().reportEvent(uid,
                                    "10701", "0002", property);
                        }else{
                            //其他 tab 点击是0007
                            CoreManager.getHiidoStatisticCore().reportEvent(uid,
                                    "10701", "0007", property);
                        }

                        // chType 1 and 2 open the channel through toChannelByType, passing 3 and 2
                        // respectively as the last argument; any other chType falls back to
                        // toChannel with just the two sids.
                        if(item.getChType() == 1) {
                            CoreManager.getCore(IPluginChannelCore.class).toChannelByType(ChannelModuleAdapter2.this.context,
                                    item.getTopSid(),item.getSubSid(),3);
                        }else if(item.getChType() == 2) {
                            CoreManager.getCore(IPluginChannelCore.class).toChannelByType(ChannelModuleAdapter2.this.context,
                                    item.getTopSid(),item.getSubSid(),2);
                        }else {
                            CoreManager.getCore(IPluginChannelCore.class).toChannel(ChannelModuleAdapter2.this.context,
                                    item.getTopSid(),item.getSubSid());
                        }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null guard is needed because updateChannels can store a null list.
        if (channels == null)
            return 0;
        return channels.size();
    }

    /**
     * Only forwards to the base adapter's onViewRecycled.
     */
    public void recycleItem(@NonNull RecyclerHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Looks up each row's views once when the row is inflated, so a bind only sets data on them.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        SVGAImageView liveSvg;
        ViewGroup labelLayout;
        TextView labelNameView;
        TextView onlineCountView;
        RoundCornerImageView coverView;
        TextView nameView;

        private RecyclerHolder(View itemView) {
            super(itemView);
            liveSvg = itemView.findViewById(R.id.cahnenl_svg);
            labelLayout = itemView.findViewById(R.id.ll_label);
            onlineCountView = (TextView) itemView.findViewById(R.id.tv_online_count);
            coverView = (RoundCornerImageView) itemView.findViewById(R.id.iv_cover);
            nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
            labelNameView = itemView.findViewById(R.id.tv_label_name);
        }
    }

}
