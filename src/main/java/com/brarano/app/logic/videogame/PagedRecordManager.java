/*
 * Base class for managers that load a list of records page by page and fetch each record's detail.
 * A subclass passes two message codes and calls requestFirstPage or requestNextPage. A loading
 * flag allows only one page request at a time. Details are cached by id, and pendingDetails keeps
 * a second request for the same id from going out while one is outstanding. onMainThread tells
 * list replies from detail replies by the message code and posts a VideoCardMgrEvent carrying that
 * code.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.protocol.record.RecordModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.ItemLabels;
import com.brarano.app.logic.videogame.model.VideoCardRecord;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * A list of the user's records in pages and each record's detail, asked for when a record is
 * first shown; replies are posted as VideoCardMgrEvent with the list or detail code.
 */
public abstract class PagedRecordManager extends BaseManager {
    /**
     * Replies are told apart only by these codes; if the two were equal, every reply would take
     * the list branch.
     */
    private final int listCode;
    private final int detailCode;

    /**
     * Null until the first page arrives.
     */
    private ArrayList<ItemLabels> records;
    private final HashMap<String, VideoCardRecord> details = new HashMap<>();
    /**
     * Ids whose detail request has been sent and not yet answered.
     */
    private final HashSet<String> pendingDetails = new HashSet<>();
    /**
     * The last page loaded; 0 while none has been loaded.
     */
    private int page = 0;
    private boolean hasMore = false;
    private boolean loading = false;

    protected PagedRecordManager(int listCode, int detailCode) {
        this.listCode = listCode;
        this.detailCode = detailCode;
    }

    protected void requestFirstPage() {
        requestPage(1);
    }

    protected void requestNextPage() {
        // hasMore is false until a page reply says otherwise, so this does nothing before the
        // first page.
        if (hasMore) {
            requestPage(page + 1);
        }
    }

    private void requestPage(int p) {
        // A request made while another is out is dropped, not queued: a refresh during a next-page
        // load is ignored.
        if (loading) {
            return;
        }
        loading = true;
        NetworkClient.getInstance().request(new RecordModels.RecordListRequest(listCode, p), this);
    }

    public List<ItemLabels> getAll() {
        return records;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * The record's detail; null the first time, when it is asked for (detail event on arrival).
     */
    public VideoCardRecord getRecord(String hId) {
        if (StringUtils.isEmpty(hId)) {
            return null;
        }
        VideoCardRecord record = details.get(hId);
        // add returns false for an id that is already pending, so repeated binds while waiting
        // send one request only.
        if (record == null && pendingDetails.add(hId)) {
            NetworkClient.getInstance().request(new RecordModels.RecordDetailRequest(detailCode, hId), this);
        }
        return record;
    }

    public void release() {
        records = null;
        details.clear();
        pendingDetails.clear();
        page = 0;
        hasMore = false;
        // Clearing loading lets a new page request go out right away.
        loading = false;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        int result = b == null ? 1 : b.getInt("result");
        Object req = b == null ? null : b.getSerializable("req");
        Object resp = b == null ? null : b.getSerializable("resp");
        if (msg.what == listCode) {
            // Cleared on failed replies as well, so the next request can go out.
            loading = false;
            if (result == 0 && req instanceof RecordModels.RecordListRequest
                    && resp instanceof RecordModels.RecordListResponse) {
                int p = ((RecordModels.RecordListRequest) req).getPage();
                RecordModels.RecordListResponse r = (RecordModels.RecordListResponse) resp;
                // Page 1 replaces the list, later pages append to it.
                if (p == 1 || records == null) {
                    // A null list also covers a later page arriving after release.
                    records = new ArrayList<>();
                }
                if (r.getData() != null) {
                    records.addAll(Arrays.asList(r.getData()));
                }
                // The page is taken from the echoed request: a reply to page 3 sets page to 3, and
                // the next request asks for page 4.
                page = p;
                hasMore = r.hasMore();
            }
        } else if (msg.what == detailCode) {
            if (req instanceof RecordModels.RecordDetailRequest) {
                // Removed whatever the result, so a failed detail can be asked for again by the
                // next getRecord.
                pendingDetails.remove(((RecordModels.RecordDetailRequest) req).getHId());
            }
            if (result == 0 && req instanceof RecordModels.RecordDetailRequest
                    && resp instanceof RecordModels.RecordDetailResponse
                    && ((RecordModels.RecordDetailResponse) resp).getData() != null) {
                details.put(((RecordModels.RecordDetailRequest) req).getHId(),
                        ((RecordModels.RecordDetailResponse) resp).getData());
            } else {
                // Nothing to show; the screen asks again the next time it binds the record.
                return;
            }
        } else {
            return;
        }
        // List replies post an event whatever their result; detail replies post one only when a
        // detail was stored.
        EventBus.getDefault().post(new VideoCardMgr.VideoCardMgrEvent(msg.what, result));
    }
}
