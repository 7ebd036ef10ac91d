package com.brarano.app.data.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.brarano.app.data.event.Events;
import com.brarano.app.data.model.ShareParams;
import com.brarano.app.logic.videogame.model.AnchorProfile;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares text, links and images through the system share sheet. The sheet is started for a
 * result, so the host activity must pass its results to handleActivityResult.
 */
public class DataManager {
    /**
     * Request code for the chooser; handleActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_SHARE = 0x5348;

    private static DataManager instance;

    /**
     * True while a share sheet started here is open.
     */
    private boolean sharing;

    /**
     * True when the open share sheet is a web page's link share: its end is handed back to the page
     * as a ShareResultEvent (1 when the sheet returned RESULT_OK, else 0).
     */
    private boolean fromPage;

    private DataManager() {
    }

    /**
     * Synchronized so that two threads cannot both create an instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Shares a page link (params: "title", "desc", "link") or, without params, a user's profile.
     */
    public void share(Activity activity, AnchorProfile profile, ShareParams params) {
        String title = null;
        String text = null;
        if (params != null && params.arguments != null) {
            title = params.arguments.get("title");
            String desc = params.arguments.get("desc");
            String link = params.arguments.get("link");
            // Joins whatever is present: desc "Hi" and link "x" give "Hi x"; with only one, that
            // one is used; with neither, text is null.
            text = desc == null ? link : (link == null ? desc : desc + " " + link);
        } else if (profile != null) {
            title = profile.getNickName();
            text = profile.getNickName();
        }
        // Nothing opens without text. A page share with no desc and no link, or a call with
        // neither params nor profile, returns here and posts no event.
        if (activity == null || text == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        // Set before the sheet opens, so the later result knows whether to post a
        // ShareResultEvent.
        fromPage = params != null;
        startShare(activity, send, title);
    }

    /**
     * Shares an image: bitmap, or the drawable imageRes when bitmap is null. With notifyStart a
     * ShareEvents.ShareStartEvent tells whether the share sheet opened.
     */
    public void shareBitmap(Activity activity, Bitmap bitmap, String title, String desc, boolean notifyStart, int imageRes) {
        boolean started = false;
        if (activity != null) {
            // The resource is decoded only when no bitmap is given; a failed decode leaves image
            // null, and nothing is shared.
            Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(), imageRes);
            String uri = null;
            if (image != null) {
                try {
                    // The image is written to MediaStore to get a content uri for EXTRA_STREAM; a
                    // failure leaves uri null.
                    uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, title, desc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uri != null) {
                // An image share never reports its result back to a page.
                fromPage = false;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, desc);
                started = startShare(activity, send, title);
            }
        }
        if (notifyStart) {
            // Posts 0 when the sheet opened. Posts 1 when activity was null, the image could not
            // be stored, or no chooser could start.
            EventBus.getDefault().post(new ShareEvents.ShareStartEvent(started ? 0 : 1, 0));
        }
    }

    private boolean startShare(Activity activity, Intent send, String title) {
        try {
            activity.startActivityForResult(Intent.createChooser(send, title), REQUEST_SHARE);
            // Set only after startActivityForResult returned, so a failed start leaves no open
            // share waiting to be ended.
            sharing = true;
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Ends a share when its sheet returns; other results are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The sharing check drops a second result for the same request code, and any result that
        // arrives after clear().
        if (requestCode == REQUEST_SHARE && sharing) {
            sharing = false;
            // ShareEndEvent comes first and is posted for every share; page shares then also get
            // their result.
            EventBus.getDefault().post(new ShareEvents.ShareEndEvent());
            if (fromPage) {
                EventBus.getDefault().post(new Events.ShareResultEvent(resultCode == Activity.RESULT_OK ? 1 : 0, null));
            }
        }
    }

    /**
     * Resets sharing but not fromPage; the next share overwrites fromPage anyway.
     */
    public void clear() {
        sharing = false;
    }

    /**
     * Share event from the server side; action / eventType is the command code (167).
     */
    public static class ShareEvent {
        private final int action;

        public ShareEvent(int action) {
            this.action = action;
        }

        public int getAction() {
            return action;
        }

        /**
         * Returns the same value as getAction, under a second name.
         */
        public int getEventType() {
            return action;
        }
    }
}
