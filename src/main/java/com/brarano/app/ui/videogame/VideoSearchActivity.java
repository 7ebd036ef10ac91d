/*
 * Looks up a user by a number typed on an on-screen keypad. The search field is not meant for
 * direct typing. NumberAdapter's keys reach it through the listener set in setupNumberPad, which
 * appends a digit or removes the last character. Tapping search sends the text to
 * VideoGameManager.searchAnchor and shows a progress dialog. The answer returns as a
 * GameMessageEvent on the main thread: a found profile is opened and this screen closes; otherwise
 * the no-data view is shown.
 */
package com.brarano.app.ui.videogame;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoSearchActivity extends BaseActivity {

    RelativeLayout scroll;
    RelativeLayout rlTitle;
    TextView tvTitle;
    EditText etSearch;
    RelativeLayout rlNoData;
    ImageView ivIcon;
    RelativeLayout rlSearch;
    TextView tvSearch;
    RecyclerView rvNums;

    private NumberAdapter numberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNumberPad();
        // The cursor is hidden and clicks are turned off because the text only changes through the
        // keypad listener.
        etSearch.setCursorVisible(false);
        etSearch.setClickable(false);
    }

    private void setupNumberPad() {
        numberAdapter = new NumberAdapter(this);
        numberAdapter.setListener(new NumberAdapter.OnNumberSelectListener() {
            @Override
            public void onNumberSelected(int number, boolean isBackspace) {
                String video = etSearch.getText().toString();
                if (isBackspace) {
                    if (video != null) {
                        int len = video.length();
                        if (len > 1) {
                            video = video.substring(0, len -1);
                        } else if (len == 1) {
                            video = "";
                        }
                    }
                } else {
                    if (video == null) {
                        video = "";
                    }
                    video += number;
                }

                if (video == null) {
                    video = "";
                }

                etSearch.setText(video);
            }
        });
        // Three columns lay the 12 keys out in four rows: 1 2 3, 4 5 6, 7 8 9, then blank, 0 and
        // backspace.
        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this,3);
        rvNums.setLayoutManager(layoutManager);
        rvNums.setAdapter(numberAdapter);
    }

    /**
     * Returns true so that this activity receives onVideoGameMgrEvent.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_search;
    }

    /**
     * Runs on the main thread because it changes views. Events with a negative type, and type 97,
     * are ignored. Type 130 carries the search result: it dismisses the dialog shown by
     * onRlSearchClick, opens the profile and closes this screen when the data holds a profile, and
     * shows rlNoData when the data is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        if (event == null || event.getType() < 0) {
            return;
        }
        switch (event.getType()) {
            case 97:
                break;
            case 130:
                dismissProcessDialog();
                if (event.getData() != null) {
                    AnchorProfile profile = (AnchorProfile) event.getData();
                    if (profile != null) {
                        rlNoData.setVisibility(View.INVISIBLE);
                        Navigator.openUserProfile(profile.getUid());
                        finish();
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    void onIbBackClick() {
        finish();
    }

    /**
     * Empty text does nothing. If the number belongs to the local user, a toast is shown instead
     * of a search.
     */
    void onRlSearchClick() {
        String video = etSearch.getText().toString();
        if (video != null && video.length() > 0) {
            if (!MeowApp.getInstance().isSelf(video)) {
                showProcessDialogNoMsg();
                VideoGameManager.getSingleton().searchAnchor(video);
            } else {
                ToastUtils2.show(R.string.msg_same_user_url_tip);
            }
        }
    }

    /**
     * A fixed grid of 12 keys. The value -1 is a blank cell, 10 is backspace, and 0 to 9 are
     * digits.
     */
    public static class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {
        private LayoutInflater inflater;
        private List<NumberItem> items;
        private OnNumberSelectListener listener;

        public interface OnNumberSelectListener {
            public void onNumberSelected(int number, boolean isBackspace);
        }

        /**
         * The order of insertion sets each key's place in the grid: 1 to 9 first, then blank, 0
         * and backspace.
         */
        public NumberAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
            for (int i = 1; i < 10; i++) {
                items.add(new NumberItem(i));
            }
            items.add(new NumberItem(-1));
            items.add(new NumberItem(0));
            items.add(new NumberItem(10));
        }

        @Override
        public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_vg_number, parent, false);
            return new NumberViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final NumberViewHolder holder, int position) {
            if (holder == null) {
                return;
            }

            // -1 is an empty cell, 10 is the backspace key
            final int number = (int) items.get(position).getNumber();
            switch (number) {
                case -1:
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.ivBackspace.setVisibility(View.GONE);
                    break;
                case 10:
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.ivBackspace.setVisibility(View.VISIBLE);
                    holder.ivBackspace.setImageResource(R.drawable.selector_input_backspace);
                    break;
                default:
                    holder.tvNumber.setVisibility(View.VISIBLE);
                    holder.ivBackspace.setVisibility(View.GONE);
                    holder.tvNumber.setText("" + number);
                    break;
            }

            // Both views get the same handler because a cell shows at most one of them.
            // isBackspace is true only for 10, and the listener ignores the number in that case.
            holder.tvNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNumberSelected(number, (number == 10 ? true : false));
                    }
                }
            });

            holder.ivBackspace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNumberSelected(number, (number == 10 ? true : false));
                    }
                }
            });
        }

        public void setListener(OnNumberSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds one key value.
         */
        private class NumberItem {
            private int number;

            public NumberItem(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }
        }

        private class NumberViewHolder extends RecyclerView.ViewHolder {
            private TextView tvNumber;
            private ImageView ivBackspace;

            public NumberViewHolder(View itemView) {
                super(itemView);

                tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
                // The backspace image is the view with id ivIcon in the item layout.
                ivBackspace = (ImageView) itemView.findViewById(R.id.ivIcon);
            }
        }
    }
}
