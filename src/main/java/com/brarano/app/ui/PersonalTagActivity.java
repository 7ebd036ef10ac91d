/*
 * Lets the user pick up to six game tags for their anchor profile and save them. selectedTags
 * starts from the profile's current tags and is drawn in choosedTagLayout. The available tags come
 * from LocaleManager's tag map as one titled row per entry, rebuilt on each change. Tapping an
 * available tag moves it into selectedTags; tapping a chosen one removes it and passes it to
 * LocaleManager.removeTag. TagEvent code 148 rebuilds the available rows, and code 149 with result
 * 0 closes the screen after saveTags.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.LocaleManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GameTag;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalTagActivity extends BaseActivity {

    ImageView ivBgHeader;
    ImageView btnClose;
    TextView tvHostName;
    TagFlowLayout choosedTagLayout;
    Button btnOK;
    LinearLayout tagList;

    /**
     * Shared by both tag layouts and the confirm button; the chosen-tag adapter is built over this
     * same list.
     */
    private ArrayList<GameTag> selectedTags = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_tag;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a profile the list stays empty and tvHostName keeps its layout text.
        AnchorProfile profile = UserProfileManager.getSingleton().getAnchorProfile();
        if (profile != null) {
            tvHostName.setText(StringUtils.format(getString(R.string.personal_tag_hostname_title), new Object[]{profile.getNickName()}));
            if(profile != null && profile.getNewTags() != null) {
                GameTag[] tags = profile.getNewTags();
                for(GameTag tag : tags) {
                    selectedTags.add(tag);
                }
            }
        }
        refreshChosenTags();

        // The available rows are first drawn when a TagEvent with code 148 arrives; until then
        // tagList is empty.
        LocaleManager.getSingleton().requestTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedTags.clear();
    }

    /**
     * Rebuilds the chosen row with a fresh adapter and listener over selectedTags, so it must
     * follow every change to that list.
     */
    private void refreshChosenTags() {
        updateConfirmButton();

        choosedTagLayout.setAdapter(new ChosenTagAdapter<>(selectedTags, choosedTagLayout));
        choosedTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Guards against a stale position; the click returns false either way.
                if (position < selectedTags.size()) {
                    GameTag tag = selectedTags.get(position);
                    // Removing before the rebuild keeps the redrawn row and the confirm button in
                    // step with the list.
                    selectedTags.remove(position);
                    refreshChosenTags();

                    LocaleManager.getSingleton().removeTag(tag);
                    refreshTagList();
                    updateConfirmButton();
                }
                return false;
            }
        });
    }

    private void refreshTagList() {
        // Each map entry becomes one inflated row with its key as the heading; HashMap does not
        // fix the order of the rows.
        final HashMap<String, ArrayList<GameTag>> map = LocaleManager.getSingleton().getTagMap();
        tagList.removeAllViews();
        if (map != null) {
            for (Map.Entry<String, ArrayList<GameTag>> entry : map.entrySet()) {
                final String title = entry.getKey();
                final ArrayList<GameTag> tags = entry.getValue();
                View v = getLayoutInflater().inflate(R.layout.layout_personaltag, null);
                TextView tName = v.findViewById(R.id.tv_name);
                TagFlowLayout tagLayout = v.findViewById(R.id.tag_ll);
                tName.setText(title);
                tagLayout.setAdapter(new AvailableTagAdapter<>(tags, tagLayout));
                tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (!(tags.size() > position)) {
                            return false;
                        }
                        // Caps the selection at six: with six chosen, taps on available tags do
                        // nothing.
                        if(selectedTags.size() < 6) {
                            GameTag tag = tags.get(position);
                            selectedTags.add(tag);
                            refreshChosenTags();

                            // The tag leaves its group's list, and that list is put back under the
                            // same title, so the rebuilt rows no longer offer it.
                            tags.remove(position);
                            map.put(title, tags);
                            refreshTagList();
                            updateConfirmButton();
                        }
                        return false;
                    }
                });
                tagList.addView(v);
            }
        }
    }

    private void updateConfirmButton() {
        // OK is enabled only while at least one tag is chosen; removing the last chosen tag
        // disables it.
        if (selectedTags == null || selectedTags.size() == 0) {
            btnOK.setEnabled(false);
        } else {
            btnOK.setEnabled(true);
        }
    }

    /**
     * Draws each available tag as an item_tag_2 text view showing its title.
     */
    class AvailableTagAdapter<VgTag> extends com.zhy.view.flowlayout.TagAdapter<GameTag> {
        public AvailableTagAdapter(List<GameTag> data, TagFlowLayout tagFlowLayout) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, GameTag gameTag) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_tag_2, parent, false);
            tv.setText(gameTag.title);
            return tv;
        }
    }

    /**
     * Same as the available adapter but uses the item_chosen_tag layout.
     */
    class ChosenTagAdapter<VgTag> extends com.zhy.view.flowlayout.TagAdapter<GameTag> {
        public ChosenTagAdapter(List<GameTag> data, TagFlowLayout tagFlowLayout) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, GameTag gameTag) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_chosen_tag, parent, false);
            tv.setText(gameTag.title);
            return tv;
        }
    }

    @Subscribe
    public void onRecvList(LocaleManager.TagEvent event) {
        if (event.getCode() == 148) {
            refreshTagList();
        } else if(event.getCode() == 149) {
            // A nonzero result keeps the screen open with the current selection.
            if(event.getResult() == 0) {
                finish();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_ok:
                // The screen stays open here and closes only when a TagEvent with code 149 and
                // result 0 arrives.
                LocaleManager.getSingleton().saveTags(selectedTags);
                break;
        }
    }
}
