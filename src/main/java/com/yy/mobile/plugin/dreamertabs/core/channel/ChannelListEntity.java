/*
 * Holds a recent, mine or favourite channel list parsed from JSON, one ListEntity per channel. Its
 * toString gives a short topSid/subSid and name form.
 */
package com.yy.mobile.plugin.dreamertabs.core.channel;

import com.yy.common.util.DontProguardClass;

import java.util.List;

/**
 * 最近/我的/收藏频道列表(其中的变量与json中的字段对应)
 */
@DontProguardClass
public class ChannelListEntity {
	public List<ListEntity> channelList;

	@DontProguardClass
	public static class ListEntity {
		public long topSid;
		public long subSid;
		/**
		 * ChannelListItemAdapter shows this as the room ID and falls back to topSid when it is 0.
		 */
		public long asid;
		public long templateId;
		public int role;
		public String name;
		public String logo;
		/**
		 * A negative value leaves the online count blank in the row.
		 */
		public long psu;
		public GameProps gameProps;

		@Override
		public String toString() {
			return "ListEntity{" + topSid + "/" + subSid + " " + name + "}";
		}
	}

	@DontProguardClass
	public static class GameProps {
		public long id;
		public String name;
	}

	@Override
	public String toString() {
		return "ChannelListEntity{channelList=" + channelList + "}";
	}
}
