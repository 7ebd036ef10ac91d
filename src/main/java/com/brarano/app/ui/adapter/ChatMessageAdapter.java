/*
 * Renders a chat conversation in a RecyclerView from the list CallManager returns for
 * getLocalHistoryMessages(3), fetched again on every count, position lookup and image-browser tap
 * rather than stored here. getItemViewType turns each message's type and whether this user sent it
 * into a view type; onCreateViewHolder inflates the matching layout and wraps it in one of ten
 * holder classes; onBindViewHolder picks a branch by holder class and fills the views. Taps open
 * screens through Navigator, and long presses on messages from others post a ChannelHolder on the
 * default EventBus.
 */
package com.brarano.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.AttachmentHandler;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.data.model.JumpData;
import com.brarano.app.data.cache.BitmapCache;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.download.DownloadCallback;
import com.brarano.app.logic.videogame.AudioPlayerManager;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.event.ChannelHolder;
import com.brarano.app.ui.event.PayloadHolder;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Holds no message list or other state of its own; every position lookup goes through
 * loadMessages.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returns the message at pos in a freshly fetched list, or null when CallManager has no list;
     * pos must be below getItemCount, since List.get throws IndexOutOfBoundsException otherwise.
     * An empty list also makes loadMessages request a local load.
     */
    private ChatMessage getMessage(int pos) {
        List<ChatMessage> stickerList = loadMessages(true);
        if (stickerList != null)
            return stickerList.get(pos);
        else
            return null;
    }

    /**
     * Inflates one layout per view type: even codes 0 to 10 plus 14 and 16 come from sent
     * messages, the odd codes from received ones, and 12 serves both. Codes with no case,
     * including the -1 getItemViewType returns for unknown or missing messages, fall to the
     * default branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        switch (viewType) {

            case 0:
                // Inflating with a null parent drops the root's XML layout params; RecyclerView
                // assigns the layout manager's default params when the row has none.
                view = LayoutInflater.from(parent.getContext()).inflate(2131492988, null);
                return new TextViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492995, null);
                // Types 0 and 1 share TextViewHolder with different layouts; the holder class, not
                // the view type, decides which bind branch runs.
                return new TextViewHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492990, null);
                return new VoiceViewHolder(view);

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492997, null);
                return new VoiceViewHolder(view);

            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492986, null);
                return new ImageViewHolder(view);

            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492993, null);
                return new ImageViewHolder(view);

            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492989, null);
                return new VideoViewHolder(view);

            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492996, null);
                return new VideoViewHolder(view);

            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493160, null);
                return new GiftViewHolder(view);

            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493159, null);
                return new GiftViewHolder(view);

            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492984, null);
                return new CallViewHolder(view);

            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492991, null);
                return new CallViewHolder(view);
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492998, null);
                // Tips rows alone get explicit params: full width, content height and 15 dp
                // margins on all four sides, converted to pixels for the current density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dpToPx(15);
                params.rightMargin = DensityUtils.dpToPx(15);
                params.topMargin = DensityUtils.dpToPx(15);
                params.bottomMargin = DensityUtils.dpToPx(15);
                view.setLayoutParams(params);
                return new TipsViewHolder(view);

            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492982, null);
                return new MutliViewHolder(view);

            case 15:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492983, null);
                return new MutliViewHolder(view);


            case 16:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492987, null);
                return new PrivateVideoMeViewHolder(view);

            case 17:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492994, null);
                return new PrivateVideoOtherViewHolder(view);

            // Also reached for 13, which getItemViewType never returns, and for -1; it inflates
            // the same layout as case 0.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492988, null);
                return new TextViewHolder(view);
        }
    }


    /**
     * Since no holder class extends another, each holder matches exactly one branch below. Every
     * branch re-reads the message for pos and returns without touching the views when it is null,
     * so the row keeps whatever an earlier bind put there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        /**
         * 它的作用是显示内容 (小心使用). 本部分代码定义每个View显示的内容,
         * 参数position 是指当前View在RecyclerView中的位置. 因此你可以通过该方法,
         * 获取 data set 中第 position 的内容, 来进行显示.
         */
        if (holder instanceof TextViewHolder) {
            TextViewHolder textholder = (TextViewHolder) holder;
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }

            // The styled text is built once and cached on the message with setSpanContent, so
            // later binds of the same message object reuse it and keyword images reflect the
            // BitmapCache contents at first display.
            SpannableString spannable = message.getSpanContent();
            if (spannable == null) {
                // parseKeywords maps start offsets in the content to keyword strings; with no
                // keywords the content, or "" when empty, is shown as plain text.
                SparseArray<String> keywords = AppUtils.parseKeywords(message);
                spannable = new SpannableString(StringUtils.isEmpty(message.getContent()) ? "" : message.getContent());
                if (keywords != null) {
                    // Replaces the plain version with one where each keyword that has a cached
                    // bitmap is drawn as an 18 dp image.
                    spannable = buildSpannable(message.getContent(), keywords);
                }
                message.setSpanContent(spannable);
            }
            bindTimer(textholder.msgtimer, pos, message);
            textholder.msgtext.setText(spannable);

            if (StringUtils.isEmpty(message.getTranslateContent())) {
                textholder.translateText.setVisibility(View.GONE);
            } else {
                textholder.translateText.setVisibility(View.VISIBLE);
                // Translated text is parsed as HTML, so its tags shape the display instead of
                // appearing literally.
                textholder.translateText.setText(Html.fromHtml(message.getTranslateContent()));
            }

            // The VIP badge shows for any non-empty vipStatus other than "0"; this check repeats
            // in most branches and needs getSender() to be non-null.
            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                textholder.vip.setVisibility(View.GONE);
            } else {
                textholder.vip.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayDefaultImage(textholder.userHead, message.getSender().avatarId);
            // Tapping the avatar opens the sender's profile; the same listener is set in every
            // branch that has an avatar.
            textholder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            // Long presses on the user's own messages do nothing; for others the message is
            // wrapped in a ChannelHolder and posted on the default EventBus. Returning false in
            // both cases leaves the press unconsumed, so a click listener on the same view can
            // still fire when the finger lifts.
            textholder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });
        } else if (holder instanceof VoiceViewHolder) {
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            VoiceViewHolder voiceholder = (VoiceViewHolder) holder;
            // Voice content holds the duration in whole seconds; anything Integer.parseInt
            // rejects, null included, leaves 0.
            int voicetime = 0;
            try {
                voicetime = Integer.parseInt(message.getContent());
            } catch (Exception ec) {

            }
            boolean isMe = message.isMySendedMessage();
            final String resUrl = message.getResUrl();

            // A remote resUrl is handed to FileDownloader with type 1 on each bind; the callback
            // ignores all four events, so nothing in the row waits on the download.
            if (AppUtils.isHttpUrl(resUrl)) {
                FileDownloader.getInstance().download(resUrl, 1, new DownloadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, String totalSize) {

                    }

                    @Override
                    public void onComplete(String path, String url) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
            // The row whose url AudioPlayerManager is playing shows an animated icon for its side
            // and starts it; those resources must be animation lists, since the cast to
            // AnimationDrawable fails otherwise.
            String currentUrl = AudioPlayerManager.getCurrentUrl();
            if (!StringUtils.isEmpty(currentUrl) && currentUrl.equals(resUrl)) {
                voiceholder.btnPlay.setImageResource(isMe ? 2131232524 : 2131232525);
                AnimationDrawable drawable = (AnimationDrawable) voiceholder.btnPlay.getDrawable();
                drawable.start();

            } else {
                // Any other row gets the static icon for its side, which also replaces an
                // animation left on a recycled holder.
                Drawable drawable = ContextCompat.getDrawable(MeowApp.getInstance(), isMe ? 2131231084 : 2131231079);
                voiceholder.btnPlay.setImageDrawable(drawable);
            }

            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                voiceholder.vip.setVisibility(View.GONE);
            } else {
                voiceholder.vip.setVisibility(View.VISIBLE);
            }

            bindTimer(voiceholder.msgtimer, pos, message);
            // The duration is shown with a trailing double quote, so 12 seconds reads 12".
            voiceholder.msgtext.setText(voicetime + "\"");
            ImageLoader.getInstance().displayDefaultImage(voiceholder.userHead, message.getSender().avatarId);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceholder.contentView.getLayoutParams();
            // The bubble widens by 2 dp per second from an 80 dp base with no upper limit: 5 s
            // gives 90 dp and 60 s gives 200 dp.
            layoutParams.width = DensityUtils.dpToPx(80 + voicetime * 2);
            voiceholder.contentView.setLayoutParams(layoutParams);


            voiceholder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the bubble asks CallManager to play this message's audio.
                    CallManager.getSingleton().startPlayAudioMessage(message);
                }
            });

            voiceholder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            voiceholder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });

        } else if (holder instanceof ImageViewHolder) {
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            ImageViewHolder imgHolder = (ImageViewHolder) holder;
            bindTimer(imgHolder.msgtimer, pos, message);
            ImageLoader.getInstance().displayDefaultImage(imgHolder.userHead, message.getSender().avatarId);
            // The preview prefers the first media's local thumbnail and falls back to
            // getThumbnailUrl when there are no medias or that path is empty.
            String thumbnail = null;
            if (message.getMedias() != null && message.getMedias().length > 0 && !StringUtils.isEmpty(message.getMedias()[0].localThumbnailUrl)) {
                thumbnail = message.getMedias()[0].localThumbnailUrl;
            }

            if (StringUtils.isEmpty(thumbnail)) {
                thumbnail = message.getThumbnailUrl();
            }

            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                imgHolder.vip.setVisibility(View.GONE);
            } else {
                imgHolder.vip.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayImage(imgHolder.msgImg, thumbnail);
            // Opens the image browser at the position captured when this row was bound, with a
            // freshly loaded message list.
            imgHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //图片浏览
                    Navigator.openImageBrowser(pos, loadMessages(true));
                }
            });

            imgHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            imgHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });

        } else if (holder instanceof VideoViewHolder) {
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            VideoViewHolder vh = (VideoViewHolder) holder;
            bindTimer(vh.msgtimer, pos, message);
            String url = message.getThumbnailUrl();
            // For sent videos the progress indicator stays until the thumbnail url is an http url;
            // received videos never show it.
            if (message.isMySendedMessage()) {
                if (AppUtils.isHttpUrl(url)) {
                    vh.msgStatusProgress.setVisibility(View.GONE);
                } else {
                    vh.msgStatusProgress.setVisibility(View.VISIBLE);
                }
            } else {
                vh.msgStatusProgress.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                vh.vip.setVisibility(View.GONE);
            } else {
                vh.vip.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayDefaultImage(vh.userHead, message.getSender().avatarId);
            // Unlike the image branch, only getThumbnailUrl feeds the preview.
            ImageLoader.getInstance().displayImage(vh.videoPreviewImg, message.getThumbnailUrl());
            // Video rows open the same image browser as image rows, at this position.
            vh.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //图片浏览
                    Navigator.openImageBrowser(pos, loadMessages(true));
                }
            });

            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            vh.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });

        } else if (holder instanceof GiftViewHolder) {
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            // Gift rows show the sender's nickname, the content text and the thumbnail as the gift
            // image, with no timestamp, VIP badge or long-press handling.
            GiftViewHolder gv = (GiftViewHolder) holder;
            gv.tvName.setText(message.getSender().nickname);
            gv.tvContent.setText(message.getContent());
            ImageLoader.getInstance().displayDefaultImage(gv.userHead, message.getSender().avatarId);
            ImageLoader.getInstance().loadIntoView(gv.ivGiftImg, message.getThumbnailUrl(), 0);
            gv.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });
        } else if (holder instanceof CallViewHolder) {
            CallViewHolder cv = (CallViewHolder) holder;
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }

            // Call rows show the content text with avatar and VIP badge; there is no timestamp or
            // long-press handling in this branch.
            cv.msgtext.setText(message.getContent());
            ImageLoader.getInstance().displayDefaultImage(cv.userHead, message.getSender().avatarId);

            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                cv.vip.setVisibility(View.GONE);
            } else {
                cv.vip.setVisibility(View.VISIBLE);
            }

            cv.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });
        } else if (holder instanceof TipsViewHolder) {
            TipsViewHolder tv = (TipsViewHolder) holder;
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            // Tips rows have no avatar or timestamp; the text comes straight from the message
            // content.
            tv.tvContent.setText(message.getContent());

            // Only the first popup button is shown. An empty buttons array sets no button text,
            // and a button with null text throws when the span is built.
            if (message.getAttach() != null && message.getAttach().popup != null && message.getAttach().popup.buttons != null && message.getAttach().popup.buttons.length > 0) {
                JumpData.ButtonInfo button = message.getAttach().popup.buttons[0];
                if (button != null) {
                    SpannableString ss = new SpannableString(button.text);
                    ss.setSpan(new UnderlineSpan(), 0, button.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.tvButton.setText(ss);
                }
            }

            // Two page ids are handled inside the chat screen through EventBus payloads. Every
            // other jump goes to Navigator, including one with a null page_id.
            tv.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens when the message has no attachment or no jumpui.
                    if (message.getAttach() != null && message.getAttach().jumpui != null) {
                        if ("chat_gift".equals(message.getAttach().jumpui.page_id)) {
                            PayloadHolder payloadHolder = new PayloadHolder();
                            // Subscribers tell the two in-chat actions apart by this text.
                            payloadHolder.text = "EVENT_TYPE_SHOW_GIFT_MESSAGE";
                            EventBus.getDefault().post(payloadHolder);
                        } else if ("chat_send_video".equals(message.getAttach().jumpui.page_id)) {
                            PayloadHolder payloadHolder = new PayloadHolder();
                            payloadHolder.text = "EVENT_TYPE_VIDEO_MESSAGE";
                            EventBus.getDefault().post(payloadHolder);
                        } else {
                            Navigator.openJump(message.getAttach().jumpui);
                        }
                    }
                }
            });

        } else if (holder instanceof MutliViewHolder) {
            MutliViewHolder mv = (MutliViewHolder) holder;
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            // Uses styled text cached on the message when present, otherwise the raw content.
            if (message.getSpanContent() == null) {
                mv.msgtext.setText(message.getContent());
            } else {
                mv.msgtext.setText(message.getSpanContent());
            }
            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                mv.vip.setVisibility(View.GONE);
            } else {
                mv.vip.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayDefaultImage(mv.userHead, message.getSender().avatarId);
            // The thumbnail is loaded as a bitmap into btnPlay.
            ImageLoader.getInstance().displayAsBitmap(mv.btnPlay, message.getThumbnailUrl());

            mv.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap hands the attachment to AttachmentHandler with the application
                    // instance as context; without an attachment the tap does nothing.
                    if (message.getAttach() != null) {
                        AttachmentHandler.getInstance().handleAttachment(MeowApp.getInstance(), message.getAttach());
                    }
                }
            });

            mv.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            mv.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });
        } else if (holder instanceof PrivateVideoMeViewHolder) {
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            PrivateVideoMeViewHolder ph = (PrivateVideoMeViewHolder) holder;
            bindTimer(ph.msgtimer, pos, message);
            ImageLoader.getInstance().displayDefaultImage(ph.userHead, message.getSender().avatarId);
            ImageLoader.getInstance().displayImage(ph.videoPreviewImg, message.getThumbnailUrl());

            // Only sent messages reach this holder through view type 16, so unlike the video
            // branch there is no sender check before the progress toggle.
            String url = message.getThumbnailUrl();
            if (AppUtils.isHttpUrl(url)) {
                ph.msgStatusProgress.setVisibility(View.GONE);
            } else {
                ph.msgStatusProgress.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                ph.vip.setVisibility(View.GONE);
            } else {
                ph.vip.setVisibility(View.VISIBLE);
            }

            // The price label reads the self profile from VideoGameManager and shows "0" when
            // getSelfUser returns null.
            AnchorProfile self = VideoGameManager.getSingleton().getSelfUser();
            if (self != null) {
                ph.tvPrice.setText(self.getChatVideoTotalPrice());
            } else {
                ph.tvPrice.setText("0");
            }

            // Tapping passes the whole message to the private video screen.
            ph.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //私密视频
                    Navigator.openPrivateVideo(message);
                }
            });

            ph.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            ph.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });

        } else if (holder instanceof PrivateVideoOtherViewHolder) {
            final ChatMessage message = getMessage(pos);
            if (message == null) {
                return;
            }
            PrivateVideoOtherViewHolder ph = (PrivateVideoOtherViewHolder) holder;
            bindTimer(ph.msgtimer, pos, message);
            if (StringUtils.isEmpty(message.getSender().vipStatus) || "0".equals(message.getSender().vipStatus)) {
                ph.vip.setVisibility(View.GONE);
            } else {
                ph.vip.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayDefaultImage(ph.userHead, message.getSender().avatarId);
            ImageLoader.getInstance().displayImage(ph.videoPreviewImg, message.getThumbnailUrl());

            // The blur overlay covers the preview until isHasBuyPrivateVideo reports true.
            ph.blueView.setVisibility(message.isHasBuyPrivateVideo() ? View.GONE : View.VISIBLE);

            ph.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //私密视频
                    Gson gson = new Gson();
                    // The message is serialized to JSON with a new Gson on each tap and passed,
                    // with the sender id, to the detail screen.
                    String jsonMessage = gson.toJson(message);
                    Navigator.openPrivateVideoDetail(message.getSender().userId, jsonMessage);
                }
            });

            ph.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openProfile(message.getSender().userId);
                }
            });

            ph.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isSelf(message.getSender().userId)) {
                        return false;
                    }
                    ChannelHolder channelHolder = new ChannelHolder();
                    channelHolder.setChannel(message);
                    EventBus.getDefault().post(channelHolder);
                    return false;
                }
            });
        }

    }

    /**
     * Sent message types 1, 3, 2, 4, 7, 11, 5 and 12 give view types 0, 2, 4, 6, 8, 10, 14 and 16;
     * received ones give the next odd code, and type 0 gives 12 either way. For example a received
     * image, type 2, yields 5. A null message or any other type yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage message = getMessage(position);
        if (message == null) {
            // -1 has no case in onCreateViewHolder, so such rows get the default text layout and
            // the TextViewHolder branch, which shows an unknown type's content as text and skips a
            // null message.
            return -1;
        }
        int msgType = message.getType();
        if (message.isMySendedMessage()) {

            if (msgType == 2) {
                return 4;
            } else if (msgType == 1) {
                return 0;
            } else if (msgType == 3) {
                return 2;
            } else if (msgType == 4) {
                return 6;
            } else if (msgType == 7) {
                return 8;
            } else if (msgType == 11) {
                return 10;
            } else if (msgType == 0) {
                return 12;
            } else if (msgType == 12) {
                return 16;
            } else if (msgType == 5) {
                return 14;
            }

        } else {
            if (msgType == 2) {
                return 5;
            } else if (msgType == 1) {
                return 1;
            } else if (msgType == 3) {
                return 3;
            } else if (msgType == 4) {
                return 7;
            } else if (msgType == 7) {
                return 9;
            } else if (msgType == 11) {
                return 11;
            } else if (msgType == 0) {
                return 12;
            } else if (msgType == 12) {
                return 17;
            } else if (msgType == 5) {
                return 15;
            }
        }
        return -1;
    }

    /**
     * Shows the timestamp on the first row and on any row whose time compareTime does not report
     * as 0 against the previous row; a message with no time hides it. The text is set even when
     * hidden. Example: rows 4 and 5 for which compareTime returns 0 leave row 5's timer GONE.
     */
    private void bindTimer(TextView msgtimer, int pos, ChatMessage message) {

        boolean isShow = true;
        if (message.getMsgTime() != null) {
            if (pos == 0) {
                isShow = true;
            } else {
                ChatMessage message2 = getMessage(pos - 1);
                // A missing previous message also hides the timer.
                if (message2 == null || com.brarano.app.util.DateUtil.compareTime(message2.getMsgTime(), message.getMsgTime()) == 0) {
                    isShow = false;
                }
            }
            if (isShow) {
                msgtimer.setVisibility(View.VISIBLE);
            } else {
                msgtimer.setVisibility(View.GONE);
            }
            msgtimer.setText(DateUtil.formatTime(message.getMsgTime()));
        } else {
            msgtimer.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the freshly fetched list each time; a null list counts as 0 rows.
     */
    @Override
    public int getItemCount() {
        List<ChatMessage> chatMessageList = loadMessages(true);
        if (chatMessageList == null) {
            return 0;
        } else {
            return chatMessageList.size();
        }
    }

    /**
     * Every caller passes true, so getLocalHistoryMessages(3) is read each time. When that list is
     * null or empty a local load is requested with (3, false), but the list obtained before the
     * request is what gets returned.
     */
    private List<ChatMessage> loadMessages(boolean fromCurrentRoom) {
        List<ChatMessage> chatMessageList = null;
        if (fromCurrentRoom) {
            chatMessageList = CallManager.getSingleton().getLocalHistoryMessages(3);
        }
        if (chatMessageList == null || chatMessageList.size() == 0) {
            CallManager.getSingleton().loadLocalMessages(3, false);
        }
        return chatMessageList;
    }

    /**
     * Keyword images default to 18 dp square.
     */
    private SpannableString buildSpannable(String content, SparseArray<String> localKeyword) {
        return buildSpannableWithSize(content, localKeyword, 18);
    }

    /**
     * Keys of localKeyword are start offsets in content and values the keyword text, visited in
     * SparseArray's ascending key order; a key of -1 ends the loop.
     */
    private SpannableString buildSpannableWithSize(String content, SparseArray<String> localKeyword, int defaultSize) {
        SpannableString spannable = new SpannableString(content);
        Bitmap bitmap;
        Drawable drawable;
        for (int index = 0; index < localKeyword.size(); index++) {
            int start = localKeyword.keyAt(index);
            if (start == -1) {
                break;
            }
            try {
                String keyWord = localKeyword.valueAt(index);
                bitmap = BitmapCache.getSingleton().getBitmap(keyWord);
                // Keywords without a cached bitmap stay as plain text.
                if (bitmap == null) {
                    continue;
                }
                drawable = new BitmapDrawable(bitmap);
                // Both sides use the same dp size, so every keyword image is square whatever the
                // bitmap's shape.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(defaultSize), DensityUtils.dpToPx(defaultSize));
                // The image replaces exactly the keyword's characters: a 4-character keyword at
                // offset 10 covers 10 to 14. An out-of-range span makes setSpan throw, and the
                // catch below skips just that keyword.
                spannable.setSpan(new ImageSpan(drawable), start, start + keyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
        }
        return spannable;
    }

    /**
     * Holder for view types 0, 1 and every code without its own case; ButterKnife.bind fills these
     * package-private fields through the matching _ViewBinding class, and the returned Unbinder is
     * not kept.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout chatlistitem;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView vip;

        TextView msgtext;

        TextView translateText;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        LinearLayoutCompat text_content;

        TextViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

    }

    /**
     * Holder for voice rows, view types 2 and 3.
     */
    static class VoiceViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout chatlistitem;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView vip;

        /**
         * Swapped between a static icon and an AnimationDrawable by the bind step.
         */
        ImageView btnPlay;

        TextView msgtext;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        VoiceViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

    }

    /**
     * Holder for video rows, view types 6 and 7; the preview is a plain ImageView, unlike in the
     * private-video holders.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout chatlistitem2;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView videoPreviewImg;

        ImageView videoPreviewPall;

        ImageView ivBtn;

        ImageView vip;

        RelativeLayout msgVideoPbView;

        ImageView videoDownloadClose;

        ProgressBar videoDownloadPb;


        RelativeLayout msgVideoPreview;

        RelativeLayout contentView;

        TextView msgstatus;

        /**
         * Shown only for sent videos whose thumbnail is not yet an http url.
         */
        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        VideoViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Created only for view type 16, so it always shows a sent message.
     */
    static class PrivateVideoMeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout chatlistitem2;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        RoundedImageView videoPreviewImg;

        ImageView videoPreviewPall;

        ImageView ivBtn;

        ImageView vip;

        RelativeLayout msgVideoPbView;

        ImageView videoDownloadClose;

        ProgressBar videoDownloadPb;


        RelativeLayout msgVideoPreview;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        /**
         * Filled from the self profile, or "0" when there is none.
         */
        TextView tvPrice;

        PrivateVideoMeViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Holder for view type 17, received messages of type 12.
     */
    static class PrivateVideoOtherViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout chatlistitem2;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView vip;

        RoundedImageView videoPreviewImg;

        ImageView videoPreviewPall;

        /**
         * Blur overlay hidden once the message's private video is bought.
         */
        RealtimeBlurView blueView;

        ImageView ivBtn;

        ImageView videoDownloadClose;

        ProgressBar videoDownloadPb;

        RelativeLayout msgVideoPbView;

        RelativeLayout msgVideoPreview;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        PrivateVideoOtherViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Holder for image rows, view types 4 and 5.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout chatlistitem;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView msgImg;


        ImageView vip;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        ImageViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Holder for gift rows, view types 8 and 9, with only four views and no timestamp or status
     * fields.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        TextView tvContent;

        CircleImageView userHead;


        ImageView ivGiftImg;

        GiftViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }


    /**
     * Holder for call rows, view types 10 and 11.
     */
    static class CallViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout chatlistitem;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView vip;


        ImageView btnPlay;

        TextView msgtext;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        CallViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Holder for view type 12, which sent and received messages of type 0 share.
     */
    static class TipsViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        TextView tvButton;

        TipsViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

    }

    /**
     * Holder for view types 14 and 15; here btnPlay shows the message thumbnail.
     */
    static class MutliViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout chatlistitem;

        TextView msgtimer;

        LinearLayout msgtimerView;

        CircleImageView userHead;

        ImageView vip;


        ImageView btnPlay;

        TextView msgtext;

        RelativeLayout contentView;

        TextView msgstatus;

        ProgressBar msgStatusProgress;

        RelativeLayout rlMsgStatus;

        MutliViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }


}
