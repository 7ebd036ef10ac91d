/*
 * Shows the message list and, for verified users, a card with a recharge host. onCreateView binds
 * the views, attaches a MessageListAdapter, registers as MessageManager's listener and calls
 * refreshRecharge. That call either hides the card or starts HostRotationQueue, whose
 * HostChangedEvent then reaches showRecharge over the event bus. onDestroyView removes the
 * listener and nulls two views, so late events return early in the methods that check them.
 */
package com.brarano.app.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.HostRotationQueue;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.MessageListAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements MessageManager.GameDataListener {
	RecyclerView recyclerView;
	CCCircleImageView rechargeHead;
	TextView rechargeName;
	RelativeLayout rechargeView;
	private MessageListAdapter adapter;

	/**
	 * Does nothing once the view is destroyed. With no profile or no verification the card is
	 * hidden; otherwise the card's visibility is left to showRecharge when a host event arrives.
	 */
	private void refreshRecharge() {
		if (rechargeView == null) return;
		AnchorProfile selfUser = VideoGameManager.getSingleton().getSelfUser();
		if (selfUser == null || !selfUser.isIdentityVerified()) {
			rechargeView.setVisibility(View.GONE);
		} else {
			//获取充值主播
			HostRotationQueue.getInstance().startRotation();
		}
	}

	@Subscribe
	public void onVgUserInfo(UserProfileManager.UserInfoEvent event) {
		// Only type 189 with result 0 redraws the list; other user-info events are ignored.
		if (event.getType() == 189) {
			if (event.getResult() == 0) {
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}

	}

	@Subscribe
	public void onRecvRechargeData(HostRotationQueue.HostChangedEvent event) {
		// A null host is ignored, so the card keeps whatever it showed last.
		AnchorProfile anchorProfile = event.host;
		if (anchorProfile != null) {
			showRecharge(anchorProfile);
		}
	}

	private void showRecharge(final AnchorProfile recharge) {
		if (rechargeView == null) return;
		if (recharge == null) return;

		rechargeView.setVisibility(View.VISIBLE);
		rechargeName.setText(recharge.getNickName());
		ImageLoader.getInstance().displayDefaultImage(rechargeHead, recharge.getHeadImg());

		// A positive resource id puts the flag at its intrinsic size to the right of the name;
		// setCompoundDrawables needs those bounds set first. Clearing it in the else branch stops
		// a previous host's flag from staying next to a new name.
		int countryId = recharge.getCountryFlagRes();
		if (countryId > 0) {
			Drawable drawable = ContextCompat.getDrawable(MeowApp.getAppContext(), countryId);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			rechargeName.setCompoundDrawables(null, null, drawable, null);
		} else {
			rechargeName.setCompoundDrawables(null, null, null, null);
		}
		// Replaced on each call and bound to this host, so a tap always opens the host shown most
		// recently.
		rechargeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.startUserDetail(recharge.getUId());
			}
		});
	}

	@Override
	protected void onFragmentShown() {
		super.onFragmentShown();
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		ButterKnife.bind(this, view);
		adapter = new MessageListAdapter();
		recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		MessageManager.getInstance().setListener(this);
		refreshRecharge();
		return view;
	}

	/**
	 * Removing the listener keeps MessageManager from calling a fragment without a view. Nulling
	 * rechargeView makes refreshRecharge and showRecharge return early afterwards.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MessageManager.getInstance().setListener(null);
		rechargeView = null;
		recyclerView = null;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	/**
	 * Called by MessageManager; the list is redrawn only while this fragment's activity is on top.
	 */
	@Override
	public void onNeedRefresh() {
		if (Navigator.getInstance().isTopActivity(getActivity())) {
			adapter.notifyDataSetChanged();
		}
	}
}
