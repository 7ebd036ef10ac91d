/*
 * Shows the shared gift list as swipeable pages of a ViewFlow, six gifts per page in a
 * three-column grid, and sends whichever gift is tapped. When the view is created it reads the
 * cached list from GiftManager2. If that list is empty, it requests the list and waits for a
 * GiftListEvent before drawing pages. Each page gets a GiftGridAdapter that reads its slice of the
 * static list passed to GiftGridAdapter.setItems. A tap maps page and position back to a list
 * index, then giftMode and gameMode pick which send call is made for userId.
 */
package com.brarano.app.ui.gift;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarano.app.R;
import com.brarano.app.data.protocol.videogame.GameModels;
import com.brarano.app.logic.videogame.GiftManager2;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.GiftSentEvent;
import com.brarano.app.ui.widget.CircleFlowIndicator;
import com.brarano.app.ui.widget.ViewFlow;
import com.brarano.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftFragment extends BaseFragment implements GiftGridAdapter.GiftPageListener {
	ViewFlow viewFlow;
	ViewPageAdapter pagerAdapter;
	private List<GiftInfo> gifts = null;
	boolean giftMode = false;
	boolean gameMode = false;
	String userId;
	/**
	 * Adapters released in onDestroy, which clears the static list they share.
	 */
	ArrayList<GiftGridAdapter> pageAdapters = new ArrayList<GiftGridAdapter>();

	public interface GiftHost {

	}

	/**
	 * The recipient id is stored under "send2UserID" and read back into userId by onCreate.
	 */
	public static GiftFragment newInstance(String userId) {
		Bundle args = new Bundle();
		args.putString("send2UserID", userId);
		GiftFragment f = new GiftFragment();
		f.setArguments(args);
		return f;
	}

	public void setGiftMode(boolean giftMode) {
		this.giftMode = giftMode;
	}

	public void setGameMode(boolean gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof GiftHost) {
			GiftHost host = (GiftHost) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			userId = getArguments().getString("send2UserID");
		}
	}

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Releasing the adapters nulls GiftGridAdapter's static list, so the next setItems call
		// can install a fresh one.
		gifts = null;
		if (pageAdapters != null && pageAdapters.size() > 0) {
			for (GiftGridAdapter ga: pageAdapters) {
				ga.release();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Subscribe
	public void onRecvList(GiftManager2.GiftListEvent event) {
		// Only list events of type 146 trigger a reload, and loadGifts draws pages only if the
		// list is no longer empty.
		if (event.getType() == 146) {
			loadGifts();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView and viewFlow must be set before loadGifts, because showPages uses both.
		rootView = inflater.inflate(R.layout.gift_pager_layout, container, false);
		viewFlow = (ViewFlow) rootView.findViewById(R.id.view_flow);
		loadGifts();
		return rootView;
	}

	/**
	 * With an empty cache this only issues a request, and the pages are drawn later from
	 * onRecvList.
	 */
	private void loadGifts() {
		gifts = GiftManager2.getInstance().getGiftList();
		if (ListUtils.isEmpty(gifts)) {
			fetchGifts();
		}
		else {
			showPages();
		}
	}

	private void fetchGifts() {
		gifts = GiftManager2.getInstance().getGiftList();
		if (ListUtils.isEmpty(gifts)) {
			GiftManager2.getInstance().requestGiftList();
		}
	}

	private void showPages() {
		// Clears earlier pages so that a second list event does not stack new pages on old ones.
		if (viewFlow.getChildCount() > 0) {
			viewFlow.removeAllViews();
		}
		// setItems ignores this call while an earlier list is still held.
		GiftGridAdapter.setItems(gifts);
		int pageSize = 2 * 3;
		// Ceiling division: for example, 14 gifts gives 14 / 6 = 2, plus 1 for the remainder of 2,
		// so 3 pages; 12 gifts gives exactly 2.
		int pages = gifts.size() / pageSize + (gifts.size() % pageSize == 0 ? 0 : 1);
		pagerAdapter = new ViewPageAdapter();
		CircleFlowIndicator indic = (CircleFlowIndicator) rootView.findViewById(R.id.viewflowindic);
		indic.setRadius(2.5f);
		indic.setSelfSeparation(2.0f);
		viewFlow.setFlowIndicator(indic);
		for (int i = 0; i < pages; i++) {
			View pageView = getActivity().getLayoutInflater().inflate(R.layout.gift_grid, null);
			GridView gridview = (GridView) pageView.findViewById(R.id.gift_gridview);
			gridview.setNumColumns(3);
			gridview.setLongClickable(true);
			pageAdapters = new ArrayList<GiftGridAdapter>();
			GiftGridAdapter gridViewAdapter = new GiftGridAdapter(getActivity(), i, pageSize, this);
			gridview.setAdapter(gridViewAdapter);
			pageAdapters.add(gridViewAdapter);
			// Captured per page so each click listener maps positions with its own page index.
			final int pageIndex = i;
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// For example, page 2, position 4 maps to 4 + 2 * 6 = 16.
					int giftIndex = getGiftIndex(pageIndex, position);
					// Re-reads the current list at click time, and the bounds check ignores an
					// index past its end.
					List<GiftInfo> gs = GiftManager2.getInstance().getGiftList();
					if (gs != null && gs.size() > 0 && giftIndex < gs.size()) {
						GiftInfo gi = gs.get(giftIndex);
						// Gift mode sends with a game id of "0"; the other two paths need an
						// active video game call, and nothing is sent without one.
						if (giftMode) {
							GiftManager2.getInstance().sendGift("0", gi.giftId, userId, "1");
						}
						else {
							GameModels.GameCallInfo info = VideoGameManager.getSingleton().getCurrentCall();
							if (info != null) {
								if (gameMode) {
									GiftManager2.getInstance().sendGameGift(info.getGameId(), gi.giftId, userId);
									// Only the game-gift path posts GiftSentEvent.
									EventBus.getDefault().post(new GiftSentEvent());
								}
								else {
									GiftManager2.getInstance().sendGift(info.getGameId(), gi.giftId, userId, "1");
								}
							}
						}
					}
				}
			});
			pagerAdapter.addPage(pageView);
		}
		viewFlow.setAdapter(pagerAdapter);
		viewFlow.setSelection(0);
		viewFlow.postInvalidate();
	}

	/**
	 * Must use the same six-per-page size as showPages and GiftGridAdapter's offset.
	 */
	private int getGiftIndex(int pageId, int pos) {
		return pos + pageId * 2 * 3;
	}
}
