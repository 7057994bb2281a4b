/*
 * Small working replacement of the follow server behind IFocusCore: the followed anchors are kept in
 * memory, read from the JSON file named by the setting dreamertabs.focus.data
 * (default stubs/data/focus.json, read again when the setting changes); pages are cut for real,
 * unfollow removes, open/close sets the flag.
 */
package com.yy.core.focus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.core.focus.bean.CloseLiveNotifyResult;
import com.yy.core.focus.bean.MyFocusAnchorInfo;
import com.yy.core.focus.bean.OpenLiveNotifyResult;
import com.yy.core.focus.bean.QueryMyFocusListResult;
import com.yy.core.focus.bean.UnFocusAnchorResult;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Each call runs inside Observable.fromCallable, so nothing happens until subscription, and all
 * reads and changes hold the instance lock. Pages start at 1: with 25 anchors, page 2 of size 10
 * gives from 10 and to 20, so items 10 to 19 with hasMore true, and page 0 acts as page 1. An
 * unknown uid answers result 1. Changes live only in memory and are lost when the setting names
 * another file. A failed file read reaches the subscriber's onError.
 */
public class FocusServer implements IFocusCore {
    private List<MyFocusAnchorInfo> anchors;
    private String path;

    /** Read once a data file; read again when the setting names another one. */
    private synchronized List<MyFocusAnchorInfo> anchors() throws IOException {
        String file = System.getProperty("dreamertabs.focus.data", "stubs/data/focus.json");
        if (!file.equals(path)) {
            try (Reader reader = new FileReader(file)) {
                anchors = new Gson().fromJson(reader, new TypeToken<List<MyFocusAnchorInfo>>() { }.getType());
            }
            path = file;
        }
        return anchors;
    }

    private synchronized MyFocusAnchorInfo find(long uid) throws IOException {
        for (MyFocusAnchorInfo info : anchors()) {
            if (info.uid == uid) {
                return info;
            }
        }
        return null;
    }

    private static <T extends UnFocusAnchorResult> T answer(T result, MyFocusAnchorInfo found) {
        result.result = found == null ? 1 : 0;
        result.msg = found == null ? "未关注该主播" : "success";
        return result;
    }

    @Override
    public Observable<QueryMyFocusListResult> queryMyFocusList(String appkey, int page, int size) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                List<MyFocusAnchorInfo> all = anchors();
                int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
                int to = Math.min(all.size(), from + size);
                QueryMyFocusListResult result = new QueryMyFocusListResult();
                result.msg = "success";
                // Copies, as over the wire: the caller's changes don't reach the server.
                Gson gson = new Gson();
                result.users = gson.fromJson(gson.toJson(all.subList(from, to)), new TypeToken<ArrayList<MyFocusAnchorInfo>>() { }.getType());
                result.hasMore = to < all.size();
                return result;
            }
        });
    }

    @Override
    public Observable<UnFocusAnchorResult> unFocusAnchor(long uid, String appkey) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                MyFocusAnchorInfo found = find(uid);
                anchors().remove(found);
                return answer(new UnFocusAnchorResult(), found);
            }
        });
    }

    @Override
    public Observable<OpenLiveNotifyResult> openLiveNotify(long uid, String appkey) {
        return Observable.fromCallable(() -> setNotify(new OpenLiveNotifyResult(), uid, true));
    }

    @Override
    public Observable<CloseLiveNotifyResult> closeLiveNotify(long uid, String appkey) {
        return Observable.fromCallable(() -> setNotify(new CloseLiveNotifyResult(), uid, false));
    }

    private synchronized <T extends UnFocusAnchorResult> T setNotify(T result, long uid, boolean accept) throws IOException {
        MyFocusAnchorInfo found = find(uid);
        if (found != null) {
            found.acceptNotify = accept;
        }
        return answer(result, found);
    }
}
