/*
 * Drives several plug-in screens under Robolectric and records what each one shows. start()
 * creates a SearchServer first and builds each activity through Robolectric's setup(). It then
 * passes each activity to show(), which drains the main looper, gathers visible text with
 * collectText and draws the decor view into a PNG. The channel tab is a fragment, so it is mounted
 * in a bare FragmentActivity before show() runs.
 */
package com.yy.mobile.plugin.dreamertabs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.core.cloudgame.bean.GameCenterNewGameBean;
import com.yy.mobile.plugin.dreamertabs.ui.channel.ChannelTabFragment;
import com.yy.mobile.plugin.dreamertabs.ui.focus.MyFocusAnchorListActivity;
import com.yy.mobile.plugin.dreamertabs.ui.gamelists.NewGameListsActivity;
import com.yy.mobile.plugin.dreamertabs.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import searchserver.SearchServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, under Robolectric: starts the search server replacement, then the plug-in's
 * search screen, new-games list, followed-anchors list and the channel tab placed in a host activity;
 * prints each screen's visible text and writes a screenshot of each to target/screens/.
 * Run: mvn test -Dtest=PluginStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginStart {

    @Test
    public void start() throws Exception {
        SearchServer searchServer = new SearchServer();
        // Everything that may throw sits inside this try, so the finally block still stops the
        // server.
        try {
            show("search", Robolectric.buildActivity(SearchActivity.class).setup().get());

            ArrayList<GameCenterNewGameBean> games = new ArrayList<>();
            String[][] rows = {{"1", "星际争霸", "经典即时战略", "1704067200"}, {"2", "王者荣耀", "五对五公平竞技", "1696118400"},
                    {"3", "和平精英", "百人同场竞技", "1733011200"}};
            // Each row is id, name, intro and appUpTime. The image field is a JSON string whose
            // bannerIcon URL is built from the id, so row "2" yields banner2.png.
            for (String[] row : rows) {
                GameCenterNewGameBean game = new GameCenterNewGameBean();
                game.id = Integer.parseInt(row[0]);
                game.name = row[1];
                game.intro = row[2];
                game.appUpTime = Long.parseLong(row[3]);
                game.image = "{\"bannerIcon\":\"http://img.local/banner" + row[0] + ".png\"}";
                games.add(game);
            }
            Intent intent = new Intent().putExtra("title", "新游上架").putExtra("data", games);
            show("new-games", Robolectric.buildActivity(NewGameListsActivity.class, intent).setup().get());

            show("followed-anchors", Robolectric.buildActivity(MyFocusAnchorListActivity.class).setup().get());

            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment and creates its view synchronously, so the view tree
            // exists before show() reads it.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelTabFragment()).commitNow();
            show("channel-tab", host);
        } finally {
            searchServer.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        // Fifty rounds of a 20 ms sleep followed by idle() give about one second for work on other
        // threads to post results back, and each idle() runs whatever reached the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        System.out.println("==== " + name + " ====" + text);
        // The bitmap takes the decor view's laid-out size, so the activity must already have been
        // laid out. createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown() is false when this view or any ancestor is not visible, so hidden subtrees add
        // no text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A text view that is its parent's first child starts a new line, and the others are
            // joined by two spaces. Children "A" at index 0 and "B" at index 1 give a newline,
            // then "A  B".
            text.append(view.getParent() instanceof ViewGroup && ((ViewGroup) view.getParent()).indexOfChild(view) == 0 ? "\n" : "  ")
                    .append(((TextView) view).getText());
        }
        // Children are visited depth first in index order, so the text comes out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
