/*
 * Bottom-anchored dialog that lets the user pick a VIP offer from a paged grid and pay for it.
 * When the view is created it reads the offer lists from AccountManager, and if they are missing
 * it requests loads and waits. EventBus events with codes 102 or 158 rebuild the grid, and 103
 * refreshes the payment-method list. Building the grid publishes one merged offer array through
 * ChannelGridAdapter's static field, which both the grid pages and the tap handler read. Tapping
 * an offer records it, sends a pay request through PayApi and clicks the confirm button, which
 * starts payment with the method chosen in the payment list.
 */
package com.brarano.app.ui.paychannel;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.AccountManager.ChannelEvent;
import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.logic.videogame.PayApi;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.event.DialogDismissEvent;
import com.brarano.app.ui.gift.ViewPageAdapter;
import com.brarano.app.ui.widget.CircleFlowIndicator;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.ViewFlow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayChannelDialog extends AppCompatDialogFragment implements ChannelGridAdapter.ItemsHost{

	/**
	 * Set by a grid tap and read by startPayment, and it stays null until the first tap.
	 */
	VipInfo selectedChannel = null;

	View rootView;

	ViewFlow viewFlow;

	RelativeLayout infoPanel;
	TextView channelName;
	RecyclerView payList;
	Button confirmButton;

	ArrayList<ChannelGridAdapter> pages = new ArrayList<>();

	/**
	 * Lists the payment methods from AccountManager, and its selection supplies the types passed
	 * to pay.
	 */
	VideoCardPayChannelAdapter payAdapter;

	ViewPageAdapter flowAdapter;


    
    public interface ChannelDialogListener {
        
    }
    
    public PayChannelDialog() {

    }


    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        if (activity instanceof ChannelDialogListener) {
            ChannelDialogListener listener = (ChannelDialogListener) activity;
        }
	}

    /**
     * Delivered on the main thread, which the view work in showChannels needs. Null or negative
     * events are ignored, and codes other than 102, 158 and 103 do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeCoreEvent(final ChannelEvent event) {
        if (event == null || event.getCode() < 0) {
            return;
        }
        switch (event.getCode()) {
            case 102:
            case 158:

                showChannels();

                break;
			case 103:
                // Only the payment-method list is swapped here, and the offer grid is left as it
                // is.
                payAdapter.setChannels(AccountManager.getSingleton().getPayChannels());
				break;
			default:
				break;

        }
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, so events arrive for the whole fragment
		// lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return createView(inflater, container, savedInstanceState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
    }

    /**
     * Each list is requested on its own and only when it is null or empty, so an already loaded
     * list is not fetched again.
     */
    private void loadChannelsIfMissing() {
        VipInfo[] channels = AccountManager.getSingleton().getVipInfos();
        if (channels == null || channels.length == 0)
            AccountManager.getSingleton().loadVipInfos();
        VipInfo[] specialChannels = AccountManager.getSingleton().getSpecialVipInfos();
        if (specialChannels == null || specialChannels.length == 0)
            AccountManager.getSingleton().loadSpecialVipInfos();
    }

	/**
	 * Hides the info panel, then pays for selectedChannel with the method selected in the payment
	 * list. If no method is selected, nothing is charged.
	 */
	private void startPayment() {
		infoPanel.setVisibility(View.GONE);

		PayChannel payMethod = payAdapter.getSelectedChannel();
		if (payMethod!=null)
			AccountManager.getSingleton().pay(selectedChannel, payMethod.getType(), payMethod.geteType(),
                    getActivity());


	}

	@Override
	public void onDetach() {
	    super.onDetach();
        
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets other EventBus subscribers know the dialog has closed.
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    @Override
    public void onStart() {
		// Stretches the dialog window to full width and pins it to the bottom of the screen.
		WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();

		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.gravity = Gravity.BOTTOM;

		getDialog().getWindow().setAttributes(wmlp);

        super.onStart();

    }

	/**
	 * Both values go into the fragment's arguments Bundle and are read back when an offer is
	 * tapped.
	 */
	public static PayChannelDialog newInstance(String send2UserID,  String from) {
		
		Bundle args = new Bundle();
		args.putString("send2UserID", send2UserID);
		args.putString("from", from);

		PayChannelDialog channelViewerDialog = new PayChannelDialog();

		channelViewerDialog.setArguments(args);

		return channelViewerDialog;
	}

    /**
     * The grid is built only when both offer lists are present. Otherwise this triggers the
     * missing loads and builds nothing, leaving a later 102 or 158 event to call it again.
     */
    private void showChannels() {
        VipInfo[] infos = AccountManager.getSingleton().getVipInfos();
        VipInfo[] specialInfos = AccountManager.getSingleton().getSpecialVipInfos();
        if (infos == null || infos.length == 0 || specialInfos == null || specialInfos.length == 0)
            loadChannelsIfMissing();
        else {
            bindChannels(infos, specialInfos);
            // Payment methods are loaded by the id of the first regular offer, which the length
            // check above guarantees exists.
            if (
                    AccountManager.getSingleton().getPayChannels() == null)
                AccountManager.getSingleton().loadPayChannels(infos[0].getId() + "");
        }
    }

	private void bindChannels(VipInfo[] channels, VipInfo[] specialChannels) {

        // Clears earlier pages so that a rebuild from a later event does not stack them.
        if (viewFlow.getChildCount() > 0) {
            viewFlow.removeAllViews();
        }

        int len = channels.length;

        // a highlighted special offer goes first unless the user is already VIP
        VipInfo special = null;
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        // Only the first highlighted special counts, and only when there is no profile or the
        // profile is not VIP; the merged array then grows by one.
        if (specialChannels != null && (profile ==null || !profile.isVip())) {
            for(VipInfo vi: specialChannels) {
                if (vi.isHighlighted()) {
                    len++;
                    special = vi;
                    break;
                }
            }
        }

        // Example: 7 regular offers plus a special give 8 slots, with the special at index 0 and
        // the others at 1 to 7.
        VipInfo[] vAll = new VipInfo[len];


        int pos = 0;
        if (special != null)  {
            vAll[pos] = special;
            pos++;
        }

        for (VipInfo vi : channels) {
            vAll[pos] = vi;
            pos++;
        }

		// ChannelGridAdapter keeps the array of the latest build, which its pages and taps read.
		ChannelGridAdapter.setChannels(vAll);
        
        // get grid view pages
        int pageSize = 6;
        // Ceiling division: 8 offers give (8 + 5) / 6 = 2 pages, holding 6 and 2 offers.
        int pageCount = (vAll.length+pageSize-1)/pageSize;

		flowAdapter = new ViewPageAdapter();
		
		CircleFlowIndicator indic = (CircleFlowIndicator) rootView.findViewById(R.id.indicator);

		indic.setRadius(2.5f);
		indic.setSelfSeparation(2f);

		viewFlow.setFlowIndicator(indic);
		
        for (int i = 0; i < pageCount; i++) {
			// Copied into an effectively final local so the click listener below can capture it.
			int pageIndex = i;
			View convertView = getActivity().getLayoutInflater().inflate(R.layout.view_paychannel_grid, null);
			GridView gridView = (GridView) convertView.findViewById(R.id.grid);

			gridView.setNumColumns(3);
			gridView.setLongClickable(true);

			pages = new ArrayList<>();

			ChannelGridAdapter e = new ChannelGridAdapter(getActivity(), pageIndex, pageSize, PayChannelDialog.this);
			gridView.setAdapter(e);

			pages.add(e);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// convert position to channel index
					int channelIndex = toChannelIndex(pageIndex, position);
					// The position is made absolute with the same page size of 6, then checked
					// against the latest shared array.
					VipInfo[] channels = ChannelGridAdapter.getChannels();


					if (channels != null && channels.length > 0 && channelIndex < channels.length) {
						VipInfo channel = channels[channelIndex];

						selectedChannel = channel;

						// The selected code is stored in AccountManager before the pay request is
						// sent.
						AccountManager.getSingleton().setSelectedVipCode(selectedChannel.getCode());

						TextView title = (TextView) infoPanel.findViewById(R.id.title);
						title.setText(selectedChannel.isHighlighted() ? R.string.first_recharge_tip: R.string.recharge);

						infoPanel.setVisibility(View.GONE);

						channelName.setText(selectedChannel.getName());

                        String send2UserID = getArguments().getString("send2UserID");
                        String from = getArguments().getString("from");

                        // Highlighted offers go through the promo request and all others through
                        // the regular one, both using the arguments given to newInstance.
                        if (channel.isHighlighted())
                            PayApi.getInstance().requestPromoPay(send2UserID, PayApi.parseFrom(from),
                                    selectedChannel.getPayCode(), selectedChannel.getName());
                        else
                            PayApi.getInstance().requestPay(send2UserID, PayApi.parseFrom(from),
                                    selectedChannel.getPayCode(), selectedChannel.getName());

                        // The programmatic click runs startPayment at once, which hides the panel
                        // and pays with the chosen method.
                        confirmButton.performClick();

                    }



				}
			});

			flowAdapter.addPage(convertView);
			
		}
		
		// The adapter is attached only after every page has been added, and selecting 0 shows the
		// first page.
		viewFlow.setAdapter(flowAdapter);
		viewFlow.setSelection(0);
		viewFlow.postInvalidate();
		
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every view lookup below must come before showChannels, which uses viewFlow and rootView
        // when it binds.
        this.rootView = inflater.inflate(R.layout.dialog_recharge_v2, container, false);
        
        viewFlow = (ViewFlow)rootView.findViewById(R.id.view_flow);

		infoPanel = (RelativeLayout)rootView.findViewById(R.id.payment_panel);
		channelName = (TextView)rootView.findViewById(R.id.text_channel_name);
		payList = (RecyclerView)rootView.findViewById(R.id.pay_list);
		confirmButton = (Button)rootView.findViewById(R.id.btn_ok);

		payList.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
		payAdapter = new VideoCardPayChannelAdapter();
		// Fills the payment list now if methods are already loaded; otherwise a later 103 event
		// fills it.
		if (AccountManager.getSingleton().getPayChannels()!=null)
			payAdapter.setChannels(AccountManager.getSingleton().getPayChannels());
		payList.setAdapter(payAdapter);

        showChannels();

		// Tapping the root view dismisses the dialog.
		this.rootView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                
                dismiss();
            }
            
        });


		confirmButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				startPayment();
			}

		});

		infoPanel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				infoPanel.setVisibility(View.GONE);
			}

		});

        return this.rootView;
    }


	/**
	 * This must use the same page size as bindChannels: with 6, position 2 on page 1 is index 8.
	 */
	private int toChannelIndex(int pageIndex, int relativePos) {
		return relativePos + pageIndex*6;
	}


}
