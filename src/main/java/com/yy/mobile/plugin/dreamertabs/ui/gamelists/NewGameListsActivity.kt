/*
 * Shows a titled list of new cloud games passed in through a Bundle and lets the user join the
 * queue for one of them. onCreate picks the Bundle, with saved state taking priority over intent
 * extras. It sets the navigator bar title from "title" and hands the Serializable "data" list to
 * NewGameListAdapter. onSaveInstanceState writes that Bundle back, so a recreated activity reads
 * the same keys.
 */
package com.yy.mobile.plugin.dreamertabs.ui.gamelists

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.yy.common.ui.widget.NavigatorBar
import com.yy.core.cloudgame.ICloudGameQueueCore
import com.yy.core.cloudgame.bean.GameCenterNewGameBean
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.peiwan.baseui.BaseCompatActivity
import com.yymobile.core.CoreFactory

class NewGameListsActivity : BaseCompatActivity() {
    var mRecyclerView: RecyclerView? = null
    /**
     * Holds whichever Bundle supplied the title and list; onSaveInstanceState copies it into the
     * saved state.
     */
    var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabs_activity_more_game_list)
        mRecyclerView = findViewById(R.id.recv_gamelist)
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        if (intent != null) {
            extras = intent.extras
        }
        // This check runs after the intent one, so a restored Bundle overrides the original
        // extras.
        if (savedInstanceState != null) {
            extras = savedInstanceState
        }
        // When neither source gave a Bundle, the title stays unset and no adapter is attached.
        if (extras != null) {
            val title = extras?.getString("title")
            val navigatorBar = findViewById<NavigatorBar>(R.id.navigatorBar)
            navigatorBar.titleTv?.apply {
                textSize = 17f
                text = title
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            //------------列表
            val list = extras?.getSerializable("data") as ArrayList<GameCenterNewGameBean>

            // The binder runs for each row, and tapping tv_play_now calls joinQueue with that
            // row's game id and name.
            val moreGamePlayNowAdapter = NewGameListAdapter(list) { holder, entity ->
                holder.getView<TextView>(R.id.tv_play_now).setOnClickListener {
                    CoreFactory.getCore(ICloudGameQueueCore::class.java).joinQueue(entity.id, entity.name, 0, 0, 0, 4)
                }
            }
            moreGamePlayNowAdapter.emptyView = View.inflate(this, R.layout.tabs_item_all_game_list_empty, null)

            mRecyclerView?.adapter = moreGamePlayNowAdapter


        }

    }

    override fun onSaveInstanceState(outState: Bundle?) {
        if (extras != null && outState != null) {
            // Copies title and data into the saved state so onCreate can rebuild the screen
            // without the intent; the state saved after it replaces any old one in extras.
            outState.putAll(extras)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
