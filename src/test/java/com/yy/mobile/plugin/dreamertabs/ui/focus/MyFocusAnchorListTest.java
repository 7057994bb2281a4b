/*
 * Robolectric tests of MyFocusAnchorListActivity, each fed a generated list of followed anchors
 * through useData before the activity is built. They cover paging in steps of twenty, the live dot
 * and sex icon, what a tap does for live and offline anchors, unfollowing with its confirm dialog
 * and bus event, the notify toggle, and the no-data view. The helpers read rows, the adapter's
 * data and the row menu built by the latest alert dialog.
 */
package com.yy.mobile.plugin.dreamertabs.ui.focus;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yy.core.IPluginChannelCore;
import com.yy.core.channel.eventargs.ChannelUnFocusUserEventArgs;
import com.yy.core.focus.IFocusCore;
import com.yy.core.focus.bean.MyFocusAnchorInfo;
import com.yy.mobile.PluginBus;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.TestSupport;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyFocusAnchorListTest extends TestSupport {
    private MyFocusAnchorListActivity activity;
    private RecyclerView list;

    /** count anchors: every third one not live, every second one of another appkey, all notified. */
    private void start(int count) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // Anchor i gets uid 1000+i, topSid 2000+i and subSid 3000+i. For example, i=2 gives
            // liveStatus 0, gender 0 and appkey jiaoyou, and i=1 gives a live anchor with gender 1
            // and appkey game.
            json.append(i == 0 ? "" : ",").append(String.format("{\"uid\":%d,\"nick\":\"主播%d\",\"gender\":%d,\"liveStatus\":%d,"
                    + "\"appkey\":\"%s\",\"topSid\":%d,\"subSid\":%d,\"acceptNotify\":true}", 1000 + i, i, i % 2, i % 3 == 2 ? 0 : 1,
                    i % 2 == 0 ? "jiaoyou" : "game", 2000 + i, 3000 + i));
        }
        useData("dreamertabs.focus.data", json.append("]").toString());
        // The data file is written before the activity is built, because the activity loads its
        // first page while being set up.
        activity = Robolectric.buildActivity(MyFocusAnchorListActivity.class).setup().get();
        settle();
        list = activity.findViewById(R.id.my_focus_list);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MyFocusAnchorInfo anchor(int position) {
        // Reads the adapter's model rather than the views, so the acceptNotify flags can be
        // checked directly.
        return ((MyFocusListAdapter) list.getAdapter()).getData().get(position);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the row's menu and returns its labels. */
    private List<CharSequence> menu(int position) {
        row(position).findViewById(R.id.iv_focus_anchor_more_func).performClick();
        List<CharSequence> labels = new ArrayList<>();
        for (CharSequence item : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()) {
            labels.add(item);
        }
        return labels;
    }

    @Test
    public void pagesOfTwentyUntilTheServerHasNoMore() throws Exception {
        // 45 anchors load in pages of 20: 20, then 40, then 45, with the no-more toast on the last
        // page.
        start(45);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(List.of("主播0", "主播1", "主播2"), texts(list).subList(0, 3));
        // Row 0 is live and row 2 (i=2) is not; row 1 has gender 1, which shows the male icon.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.svg_in_living_status).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.svg_in_living_status).getVisibility());
        ImageView sex = row(1).findViewById(R.id.iv_focus_anchor_sex);
        assertEquals(R.drawable.icon_male, shadowOf(sex.getDrawable()).getCreatedFromResId());

        SmartRefreshLayout refresh = activity.findViewById(R.id.my_focus_list_refresh_layout);
        refresh.autoLoadMore();
        settle();
        assertEquals(40, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        assertEquals(45, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(refresh.noMoreData);

        // Without hasMore the page counter stayed on page 2, so a load-more asks for page 3 again.
        activity.onLoadMore(refresh);
        settle();
        // The repeated page 3 adds its 5 anchors again: 45 + 5 = 50.
        assertEquals(50, list.getAdapter().getItemCount());
    }

    @Test
    public void tapJoinsALiveAnchorsChannelOrOpensTheUserPage() throws Exception {
        // Row 0 is live with appkey jiaoyou and joins by type 3. Row 1 is live with appkey game
        // and joins plainly. Row 2 is offline, so its tap opens user page 1002. The logo and the
        // nick both react to a tap.
        start(3);
        row(0).findViewById(R.id.iv_focus_anchor_logo).performClick();
        IPluginChannelCore.Default channelCore = (IPluginChannelCore.Default) CoreManager.getCore(IPluginChannelCore.class);
        assertEquals("joinChannelWithType 2000 3000 3", channelCore.lastRequest);
        row(1).findViewById(R.id.tv_focus_anchor_nick).performClick();
        assertEquals("joinChannel 2001 3001", channelCore.lastRequest);
        row(2).findViewById(R.id.iv_focus_anchor_logo).performClick();
        assertEquals(1002, CoreApiManager.getInstance().getApi(NavigationUtilApi.class).lastUserPage);
    }

    @Test
    public void unfollowAfterConfirmRemovesAndTellsTheOtherScreens() throws Exception {
        start(1);
        List<Object> events = new ArrayList<>();
        // The uid of every unfollow event published on PluginBus is collected to check that other
        // screens are told.
        PluginBus.instance().toObservable(ChannelUnFocusUserEventArgs.class).subscribe(e -> events.add(e.getUid()));
        // An anchor that accepts notifications shows a menu to unfollow, turn off notifications,
        // or cancel.
        assertEquals(List.of("取消关注", "关闭开播提醒", "取消"), menu(0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The negative button leaves the anchor in place; only the positive button below removes
        // it and publishes uid 1000.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());

        menu(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of(1000L), events);
        assertEquals(List.of("我的关注", "暂无数据"), texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void notifyToggleFlipsOnlyOnResultZero() throws Exception {
        // Turning notifications off needs the positive button of a confirm dialog; turning them
        // back on below happens straight from the menu item, with no button.
        start(2);
        menu(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(anchor(0).acceptNotify);

        assertEquals("开启开播提醒", menu(0).get(1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertTrue(anchor(0).acceptNotify);

        // The server no longer knows anchor 1: its answer is shown and the flag stays.
        CoreFactory.getCore(IFocusCore.class).unFocusAnchor(1001, "game").blockingFirst();
        menu(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("未关注该主播", ShadowToast.getTextOfLatestToast());
        assertTrue(anchor(1).acceptNotify);
    }

    @Test
    public void noFollowedAnchorsShowsTheNoDataView() throws Exception {
        // With zero anchors, only the title and the no-data text are on screen.
        start(0);
        assertEquals(List.of("我的关注", "暂无数据"), texts(activity.getWindow().getDecorView()));
    }
}
