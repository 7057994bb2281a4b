/*
 * Robolectric tests of ChannelTabFragment hosted in a plain FragmentActivity, with the
 * followed-anchor data read from stubs/data/focus.json through useData. The tests cover the mine
 * page with its sections and role icons, taps, "more" links, refresh and load-more, the hot page
 * with its counts and followed live anchors, the layout of the anchor strip, and
 * NumberUtil.formatCount. page selects a pager tab and settles before taking the fragment's view.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yy.core.IPluginChannelCore;
import com.yy.core.focus.bean.MyFocusAnchorInfo;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.TestSupport;
import com.yy.mobile.plugin.dreamertabs.core.search.NumberUtil;
import com.yy.mobile.plugin.dreamertabs.ui.channel.adapter.ChannelSubHotFocusAdapter;
import com.yy.mobile.plugin.dreamertabs.ui.focus.MyFocusAnchorListActivity;
import com.yymobile.core.CoreManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChannelTabTest extends TestSupport {
    private FragmentActivity host;
    private ViewPager pager;

    @Before
    public void placeTheTab() throws Exception {
        // System properties outlive a test, and one test points this setting at an empty data
        // file, so it is cleared before each test.
        System.clearProperty("dreamertabs.channel.data");
        useData("dreamertabs.focus.data", new String(Files.readAllBytes(Paths.get("stubs/data/focus.json")), "UTF-8"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so after settle the pager can be found in the
        // host's view tree.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelTabFragment()).commitNow();
        settle();
        pager = host.findViewById(R.id.vp_channel);
    }

    private View page(int index) {
        pager.setCurrentItem(index);
        settle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static String lastChannelRequest() {
        return ((IPluginChannelCore.Default) CoreManager.getCore(IPluginChannelCore.class)).lastRequest;
    }

    @Test
    public void minePageShowsThreeOfEachSectionWithMineInRoleOrder() {
        // Page 1's root view is itself the list. Positions run: 0 recent header, 1 to 3 recent
        // rows, 4 mine header, 5 to 7 mine rows. So 5 is the owner row, 7 the guest row, and 1 is
        // a recent row with no role icon.
        RecyclerView list = (RecyclerView) page(1);
        assertEquals(List.of("最近", "深夜电台", "ID:10001", "321在线", "聊天", "王者开黑房", "ID:520", "45在线", "王者荣耀",
                "唱歌的小屋", "ID:10003", "我的", "我是频道主的频道", "ID:20003", "900在线", "我是管理员的频道", "ID:20002", "66在线",
                "我的游客频道", "ID:20001", "3在线", "收藏", "收藏的音乐频道", "ID:30001", "77在线", "音乐", "收藏的游戏频道",
                "ID:30002", "1500在线"), texts(list));
        ImageView ownerIcon = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_identity);
        assertEquals(R.drawable.tabs_ico_role_owner, shadowOf(ownerIcon.getDrawable()).getCreatedFromResId());
        ImageView guestIcon = list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_identity);
        assertEquals(R.drawable.tabs_ico_role_guest, shadowOf(guestIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_identity).getVisibility());
    }

    @Test
    public void mineTapOpensAndReportsMoreListsAllAndRefreshReloads() throws Exception {
        RecyclerView list = (RecyclerView) page(1);
        // Tapping the second recent row opens channel 10002 and records statistic event
        // 10701/0004.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("toChannel 10002 10002", lastChannelRequest());
        assertTrue(CoreManager.getStatisticCore().events.contains("10701/0004 {sid_game_id=2}"));

        // Position 4 is the mine header; its more icon starts ChannelListActivity with type 1,
        // which also lists "会员频道", a channel not shown among the three on the tab.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(1, more.getIntExtra(ChannelListActivity.EXTRA_TYPE, -1));
        ChannelListActivity mine = Robolectric.buildActivity(ChannelListActivity.class, more).setup().get();
        settle();
        List<String> all = texts(mine.getWindow().getDecorView());
        assertTrue(all.containsAll(List.of("我的", "我的游客频道", "我是管理员的频道", "我是频道主的频道", "会员频道")));

        // After the data is pointed at empty lists, calling fmh reloads the tab: the list shows
        // only its empty text and the refreshing flag is cleared.
        useData("dreamertabs.channel.data", "{\"recent\":[],\"mine\":[],\"collected\":[],\"hot\":[]}");
        SmartRefreshLayout refresh = host.findViewById(R.id.channel_refresh_layout);
        refresh.fmh();
        settle();
        assertEquals(List.of("暂无频道"), texts(list));
        assertFalse(refresh.refreshing);
    }

    @Test
    public void hotPageCountsLabelsAppendsWithoutDuplicatesAndOpensByType() {
        RecyclerView channels = page(0).findViewById(R.id.rv_channel);
        List<String> shown = texts(channels);
        // The first two hot rows each show a label, a count through formatCount (12.3K for a count
        // above ten thousand) and a name; an exposure event 10701/0001 is also recorded.
        assertEquals(List.of("王者荣耀", "12.3K", "热门频道1", "娱乐", "981", "热门频道2"), shown.subList(0, 6));
        assertTrue(CoreManager.getStatisticCore().events.stream().anyMatch(e -> e.startsWith("10701/0001 {exp_list=1_1_80001_900_70001#")));

        SmartRefreshLayout refresh = host.findViewById(R.id.channel_refresh_layout);
        // Loading more brings the list to 11 items and marks that there is no more data.
        refresh.autoLoadMore();
        settle();
        assertEquals(11, channels.getAdapter().getItemCount());
        assertTrue(refresh.noMoreData);

        // Tapping the second hot row opens channel 80002 by type 3 and records event 10701/0002.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("toChannelByType 80002 80002 3", lastChannelRequest());
        assertTrue(CoreManager.getStatisticCore().events.stream().anyMatch(e -> e.startsWith("10701/0002 {aid=70002, sid=80002")));
    }

    @Test
    public void hotPageShowsLiveFollowedAnchorsUntilUnfollowed() {
        View hot = page(0);
        assertEquals(List.of("小鹿", "阿杰", "糖糖"), texts(hot.findViewById(R.id.rv_focus)));

        // The first anchor is unfollowed on another screen by picking menu item 0 and confirming;
        // the hot page's strip must drop it without being reloaded.
        MyFocusAnchorListActivity focus = Robolectric.buildActivity(MyFocusAnchorListActivity.class).setup().get();
        settle();
        RecyclerView anchors = focus.findViewById(R.id.my_focus_list);
        anchors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_focus_anchor_more_func).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("阿杰", "糖糖"), texts(hot.findViewById(R.id.rv_focus)));
    }

    @Test
    public void focusLayoutFollowsTheNumberOfLiveAnchors() {
        ChannelSubHotFocusAdapter adapter = new ChannelSubHotFocusAdapter();
        // expected[0] is never read because the loop starts at 1: one anchor gives view type 1,
        // two or three give 2, four give 3.
        int[] expected = {0, 1, 2, 2, 3};
        for (int count = 1; count <= 4; count++) {
            // nCopies repeats one instance and is wrapped in an ArrayList so the adapter gets a
            // mutable list.
            adapter.updateAnchors(new ArrayList<>(Collections.nCopies(count, new MyFocusAnchorInfo())), true);
            assertEquals(expected[count], adapter.getItemViewType(0));
        }
        adapter.updateAnchors(null, true);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void countsAboveTenThousandShowInThousands() {
        // null shows "0", and exactly 10000 is still shown in full. Above that the count is shown
        // in thousands with one decimal: 10001 gives 10.0K and 12345 gives 12.3K.
        assertEquals("0", NumberUtil.formatCount(null));
        assertEquals("10000", NumberUtil.formatCount(10000L));
        assertEquals("10.0K", NumberUtil.formatCount(10001L));
        assertEquals("12.3K", NumberUtil.formatCount(12345L));
    }
}
