/*
 * Robolectric tests of NewGameListsActivity, which receives its title and game list as intent
 * extras, plus the game-card binding and LocalCacheUtil. The list tests check the bold title, each
 * card's texts and the play-now tap, also after the activity is recreated. The date test binds
 * cards directly through NewGameListAdapter.Companion. The cache test reads the values
 * LocalCacheUtil leaves in PrefStore and decodes them back.
 */
package com.yy.mobile.plugin.dreamertabs.ui.gamelists;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yy.common.ui.widget.NavigatorBar;
import com.yy.core.cloudgame.ICloudGameQueueCore;
import com.yy.core.cloudgame.bean.GameCenterNewGameBean;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.TestSupport;
import com.yy.mobile.util.pref.PrefStore;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Packer;
import com.yy.mobile.yyprotocol.core.Unpacker;
import com.yymobile.core.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewGameListTest extends TestSupport {

    /**
     * Builds a game whose intro is its name plus a suffix and whose image is a JSON string with a
     * bannerIcon URL; appUpTime is in epoch seconds.
     */
    private static GameCenterNewGameBean game(int id, String name, long appUpTime) {
        GameCenterNewGameBean game = new GameCenterNewGameBean();
        game.id = id;
        game.name = name;
        game.intro = name + "简介";
        game.appUpTime = appUpTime;
        game.image = "{\"bannerIcon\":\"http://img.local/" + id + ".png\"}";
        return game;
    }

    private static ActivityController<NewGameListsActivity> start(ArrayList<GameCenterNewGameBean> games) {
        Intent intent = new Intent().putExtra("title", "新游上架").putExtra("data", games);
        return Robolectric.buildActivity(NewGameListsActivity.class, intent).setup();
    }

    @Test
    public void listShowsEachGameAndPlayNowJoinsTheQueueAlsoAfterRecreation() {
        // The default time zone is fixed to UTC so that epoch seconds map to fixed dates:
        // 1704412800 is 2024-01-05 00:00 UTC and is shown as 2024.1.5. The default stays set for
        // later tests in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ArrayList<GameCenterNewGameBean> games = new ArrayList<>(List.of(game(11, "星际争霸", 1704412800L),
                game(12, "王者荣耀", 1696118400L), game(13, "和平精英", 1735084800L)));
        ActivityController<NewGameListsActivity> controller = start(games);
        NavigatorBar bar = controller.get().findViewById(R.id.navigatorBar);
        assertEquals(Typeface.BOLD, bar.getTitleTv().getTypeface().getStyle());
        assertEquals(List.of("新游上架", "星际争霸", "星际争霸简介", "2024.1.5上架", "立即玩", "王者荣耀", "王者荣耀简介", "2023.10.1上架",
                "立即玩", "和平精英", "和平精英简介", "2024.12.25上架", "立即玩"), texts(controller.get().getWindow().getDecorView()));

        // After recreation, the three games must still be listed and play-now must still work; the
        // second row queues game 12 with source=4.
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.recv_gamelist);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_play_now).performClick();
        assertEquals("joinQueue 12 王者荣耀 source=4",
                ((ICloudGameQueueCore.Default) CoreManager.getCore(ICloudGameQueueCore.class)).lastRequest);
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        NewGameListsActivity activity = start(new ArrayList<>()).get();
        assertEquals(List.of("新游上架", "暂无新游戏"), texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void shelfDateDropsTheLeadingZeroOfMonthAndDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(android.app.Activity.class));
        // The cases mix one- and two-digit months and days: 1706659200 gives 2024.1.31 and
        // 1702425600 gives 2023.12.13, so only leading zeros are dropped.
        long[] times = {1704412800L, 1696118400L, 1706659200L, 1702425600L};
        String[] dates = {"2024.1.5上架", "2023.10.1上架", "2024.1.31上架", "2023.12.13上架"};
        for (int i = 0; i < times.length; i++) {
            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_item_all_game_info, parent, false));
            // The card is bound through the companion function on a holder built from the item
            // layout, with no adapter or list involved.
            NewGameListAdapter.Companion.bindGameCard(holder, game(1, "游戏", times[i]));
            assertEquals(dates[i], holder.<TextView>getView(R.id.tv_game_time).getText().toString());
        }
    }

    /**
     * A minimal Marshallable holding one string, so that a cached item can be unpacked and
     * compared.
     */
    static class Named implements Marshallable {
        String name;

        Named(String name) {
            this.name = name;
        }

        public void marshall(Packer packer) {
            packer.putString(name);
        }

        public void unmarshall(Unpacker unpacker) {
            name = unpacker.popString();
        }
    }

    /**
     * Polls PrefStore up to 100 times, 20 ms apart (about two seconds), because the save may
     * finish on another thread; it returns null if nothing appears in that time.
     */
    private static String saved(String key) throws InterruptedException {
        for (int i = 0; i < 100 && PrefStore.instance().getString(key) == null; i++) {
            Thread.sleep(20);
        }
        return PrefStore.instance().getString(key);
    }

    @Test
    public void cacheKeepsEachItemOrTheJsonInBase64() throws Exception {
        LocalCacheUtil.INSTANCE.saveList("names", List.of(new Named("星际"), new Named("王者")));
        // saveList stores each item marshalled and Base64-encoded, joined by ':', so two items
        // give two parts; part 1 unpacks back to "王者".
        String[] items = saved("names").split(":");
        assertEquals(2, items.length);
        Named second = new Named(null);
        second.unmarshall(new Unpacker(Base64.decode(items[1], Base64.NO_WRAP)));
        assertEquals("王者", second.name);

        LocalCacheUtil.INSTANCE.saveJson("games", List.of(game(7, "和平精英", 1L)));
        // saveJson stores the list as Gson JSON in UTF-8, Base64-encoded with NO_WRAP; decoding
        // gives back the name and the image string.
        String json = new String(Base64.decode(saved("games"), Base64.NO_WRAP), "UTF-8");
        GameCenterNewGameBean[] back = new Gson().fromJson(json, GameCenterNewGameBean[].class);
        assertEquals("和平精英", back[0].name);
        assertTrue(back[0].image.contains("bannerIcon"));
    }
}
