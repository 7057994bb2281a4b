/*
 * Robolectric tests of the search feature, run against a SearchServer that is created before and
 * stopped after each test. They cover SearchCoreImpl handing each result type or an error to its
 * listener, the four SearchActivity result pages with their taps, the empty views and the failure
 * toast, and the insert notifications of the result adapters. Stopping the server partway through
 * a test is how the failure paths are driven. settle from TestSupport runs the main looper, so
 * asynchronous results have arrived before each assertion.
 */
package com.yy.mobile.plugin.dreamertabs.core.search;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yy.core.IPluginChannelCore;
import com.yy.core.cloudgame.ICloudGameQueueCore;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.TestSupport;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.RecommendInfoAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchChannelResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchGameResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchUserResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchChannelResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchGameResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchUserResult;
import com.yy.mobile.plugin.dreamertabs.ui.search.SearchActivity;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import searchserver.SearchServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestSupport {
    /**
     * A fresh server per test; some tests stop it early so that the next request fails.
     */
    private SearchServer server;
    private SearchActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new SearchServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchCoreDeliversTheModulesOfEachSearchOrTheError() {
        // The listener records results in arrival order; an error records the keyword instead, so
        // the assertion can tell which search failed.
        List<Object> delivered = new ArrayList<>();
        SearchCoreImpl core = new SearchCoreImpl();
        core.setOnSearchResponseListener(new ISearchCore.OnSearchResponseListener() {
            public void onUserResult(SearchUserResult result, String keyword) { delivered.add(result); }

            public void onChannelResult(SearchChannelResult result, String keyword) { delivered.add(result); }

            public void onNormalResult(SearchNormalResult result, String keyword) { delivered.add(result); }

            public void onGameResult(SearchGameResult result, String keyword) { delivered.add(result); }

            public void onSearchError(Throwable throwable, String keyword) { delivered.add(keyword); }
        });
        core.searchNormal("星");
        core.searchGame("王者");
        settle();
        // Index 0 is the normal search and index 1 the game search, which assumes results arrive
        // in the order the calls were made.
        SearchNormalResult normal = (SearchNormalResult) delivered.get(0);
        assertEquals(2, normal.response.game.numFound);
        assertEquals(2, normal.response.channel.numFound);
        assertEquals(2, normal.response.user.numFound);
        SearchGameResult game = (SearchGameResult) delivered.get(1);
        assertEquals("王者荣耀", game.response.game.docs.get(0).gameName);
        assertEquals(1, game.response.game.numFound);

        // With the server down, searchUser fails and onSearchError adds "星" as the third entry.
        server.stop();
        core.searchUser("星");
        settle();
        assertEquals("星", delivered.get(2));
    }

    /**
     * Selecting the tab and settling lets its fragment build its view; the view is then taken from
     * the item the pager's adapter returns for that index.
     */
    private View page(int index) {
        ViewPager pager = activity.findViewById(R.id.vp_search_result);
        pager.setCurrentItem(index);
        settle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this only
     * works for rows on screen.
     */
    private static View row(View page, int list, int position) {
        return ((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void screenShowsEachPageAndActsOnTheTappedResult() {
        // Before any search, the activity shows recommendations, with long channel names cut and
        // ending in "...".
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        List<String> before = texts(activity.getWindow().getDecorView());
        assertTrue(before.contains("推荐频道一号很长的名字超..."));
        assertTrue(before.contains("ID:666"));

        activity.search("星");
        settle();
        // Page 0 mixes games, channels and users for the keyword; the game "王者荣耀" does not match
        // and must be absent.
        List<String> normal = texts(page(0));
        assertTrue(normal.containsAll(List.of("星际争霸", "星露谷物语", "星光大道", "星星", "小星", "ID：9001")));
        assertFalse(normal.contains("王者荣耀"));

        // Page 1 is the game list; the entry button on its second row queues game 102 with
        // source=2.
        row(page(1), R.id.rv_number_game, 1).findViewById(R.id.btn_entry).performClick();
        assertEquals("joinQueue 102 星露谷物语 source=2",
                ((ICloudGameQueueCore.Default) CoreManager.getCore(ICloudGameQueueCore.class)).lastRequest);

        // The online count is hidden at -1, the id is the asid unless it is empty, long names are cut.
        List<String> channels = texts(page(2));
        assertEquals(List.of("星空娱乐频道欢迎大...", "1234在线", "星际争霸", "ID:2001", "星光大道", "ID:888"), channels);
        // Page 2 is the channel list; tapping its first row opens channel 2001.
        row(page(2), R.id.rv_result, 0).performClick();
        assertEquals("toChannel 2001 2001",
                ((IPluginChannelCore.Default) CoreManager.getCore(IPluginChannelCore.class)).lastRequest);

        // Page 3 is the user list of SearchUserResultFragment; tapping the second row goes through
        // openUserPage to uid 3002.
        row(page(3), R.id.rv_result, 1).performClick();
        assertEquals(3002, CoreApiManager.getInstance().getApi(NavigationUtilApi.class).lastUserPage);
    }

    @Test
    public void nothingFoundShowsEachEmptyViewAndAFailureIsTold() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_search_result)).setOffscreenPageLimit(3);
        activity.search("星");
        settle();
        // The first search fills the lists, so this search proves that an empty result clears them
        // rather than merely starting empty.
        activity.search("没有这个词");
        settle();
        // List ids in page order; the channel and user pages both use rv_result.
        int[] lists = {R.id.rv_game, R.id.rv_number_game, R.id.rv_result, R.id.rv_result};
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, page(i).findViewById(R.id.empty_ll).getVisibility());
            assertEquals(0, ((RecyclerView) page(i).findViewById(lists[i])).getAdapter().getItemCount());
        }

        // A search with the server stopped must end in the failure toast.
        server.stop();
        activity.search("星");
        settle();
        assertEquals("搜索失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appendedResultsAreAnnouncedAsInsertedAndNoRecommendationsClearTheList() {
        List<Integer> inserted = new ArrayList<>();
        // Only insert notifications are recorded, as start and count pairs.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { inserted.addAll(List.of(start, count)); }
        };
        var app = RuntimeEnvironment.getApplication();
        // null is passed as the second constructor argument; no rows are tapped in this test.
        SearchGameResultAdapter games = new SearchGameResultAdapter(app, null);
        SearchChannelResultAdapter channels = new SearchChannelResultAdapter(app, null);
        SearchUserResultAdapter users = new SearchUserResultAdapter(app, null);
        games.registerAdapterDataObserver(observer);
        channels.registerAdapterDataObserver(observer);
        users.registerAdapterDataObserver(observer);
        games.setGames(List.of(new SearchResultBase.GameResult(), new SearchResultBase.GameResult()));
        games.appendGames(List.of(new SearchResultBase.GameResult()));
        channels.setChannels(List.of(new SearchResultBase.ChannelResult(), new SearchResultBase.ChannelResult()));
        channels.appendChannels(List.of(new SearchResultBase.ChannelResult()));
        users.setUsers(List.of(new SearchResultBase.UserResult(), new SearchResultBase.UserResult()));
        users.appendUsers(List.of(new SearchResultBase.UserResult()));
        // Each adapter gets two items through set and one through append, giving (2, 1) per
        // adapter: the append inserts one item at position 2. The set calls add nothing to the
        // list.
        assertEquals(List.of(2, 1, 2, 1, 2, 1), inserted);

        RecommendInfoAdapter recommend = new RecommendInfoAdapter(app);
        // null recommendations leave the adapter with zero items and no exception.
        recommend.setRecommendations(null);
        assertEquals(0, recommend.getItemCount());
    }
}
