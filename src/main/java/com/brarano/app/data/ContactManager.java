/*
 * Keeps the user's follow list (contacts) and per-uid follow and block flags, and loads paged
 * contact lists of other types, all through network requests whose replies come back as messages.
 * Requests go out via NetworkClient with this handler as callback, and onAsynThread forwards each
 * reply to the main thread. There, onMainThread switches on the message code (138 list page, 135
 * follow or unfollow, 136 status read, 137 bulk delete), updates the cached state and posts a
 * ContactEvent on EventBus. Type 1 lists fill the single contacts list page after page; other
 * types are kept in one PageState per type.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.ContactOpRequest;
import com.brarano.app.data.protocol.ContactOpResponse;
import com.brarano.app.data.protocol.DeleteContactsRequest;
import com.brarano.app.data.protocol.DeleteContactsResponse;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.data.protocol.GetContactsRequest;
import com.brarano.app.data.protocol.GetContactsResponse;
import com.brarano.app.data.protocol.LikeStatusRequest;
import com.brarano.app.data.protocol.LikeStatusResponse;
import com.brarano.app.framework.BaseMessageHandler;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.PinyinUtils;
import com.brarano.app.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ContactManager extends BaseMessageHandler {
	/**
	 * Eager singleton; every caller shares this one instance and its cached state.
	 */
	private static ContactManager instance = new ContactManager();
	/**
	 * Set by loadFirstPage and cleared only when the type-1 page chain ends, either on its last
	 * page or on a failure.
	 */
	private boolean loadingList = false;
	/**
	 * addingContact and removingContact drop a repeat request for the uid already in flight, while
	 * removingUids drops any second bulk delete until the 137 reply arrives.
	 */
	private boolean addingContact = false;
	private boolean removingContact = false;
	private boolean removingUids = false;
	/**
	 * The contact whose add request is in flight; the 135 reply inserts this object, not data from
	 * the response, into contacts.
	 */
	private FriendInfo pendingAdd = null;
	private String pendingRemoveUid = null;
	/**
	 * Null means not loaded or last load failed; loadFirstPage only requests when it is null, and
	 * isLiked treats null as unknown and asks the server.
	 */
	private LinkedList<FriendInfo> contacts = null;
	private static String OP_REMOVE = "0";
	private static String OP_ADD = "1";
	/**
	 * Maps a uid to its follow flag, filled from list pages, op replies and status reads; isLiked
	 * consults it before the list.
	 */
	private HashMap<String,Boolean> likedMap = null;
	private HashMap<String,Boolean> blockedMap = null;
	/**
	 * Keyed by the list type as a decimal string, e.g. type 2 is stored under "2".
	 */
	private HashMap<String,PageState> pageStates;

	private ContactManager(){
	}

	/**
	 * Removes, in place, every entry whose uid matches a black-list profile and returns that same
	 * list. An empty black list or an empty or null input comes back untouched. Matches are
	 * collected first and removed afterwards so the inner loop's indexes stay valid.
	 */
	private List<FriendInfo> removeBlocked(List<FriendInfo> sourceList){

		ArrayList<AnchorProfile> blackList = BlackListManager.getInstance().getBlackList();
		if(blackList == null || blackList.size() == 0 || sourceList == null || sourceList.size() == 0){
			return sourceList;
		}

		ArrayList<FriendInfo> removedList = new ArrayList<FriendInfo>();
		for(int i=0;i<blackList.size();i++){
			AnchorProfile profile = blackList.get(i);
			for(int k=0;k<sourceList.size();k++){
				FriendInfo f = sourceList.get(k);
				if(f != null && profile.getUid().equals(f.uid)){
					removedList.add(f);
				}
			}
		}

		sourceList.removeAll(removedList);

		return sourceList;
	}
	
	/**
	 * Asks for the page after pnum as type 1: requestPage(0) fetches page 1, and a reply for page
	 * 3 calls requestPage(3) for page 4.
	 */
	private void requestPage(int pnum){
		GetContactsRequest req = new GetContactsRequest();
		req.setPage(pnum + 1);
		req.setType(1);
		NetworkClient.getInstance().request(req, this);
	}
	
	public static  ContactManager getSingleton(){
		return instance;
	}
	
	/**
	 * Returns null for a type that has never been loaded through loadPage.
	 */
	public List<FriendInfo> getList(int type){
		PageState ps = getPageState(type,false);
		return ps == null ? null : ps.getItems();
	}
	
	public void fetchPage(int type){
		loadPage(type, false);
	}
	
	public boolean hasMore(int type){
		PageState ps = getPageState(type, false);
		return ps != null ? ps.hasMore() : false;
	}
	
	/**
	 * Replies arrive here off the main thread; forwarding them makes every state update in
	 * onMainThread run on the main thread.
	 */
	@Override
	public void onAsynThread(Message msg) {
		sendToMainThread(msg);
	}

	@Override
	public void onMainThread(Message msg) {
		
		Bundle bun = msg != null ? msg.getData() : null;
		// Only result 0 counts as success; a message without data is treated as result 1.
		int ret = bun == null ? 1 : bun.getInt("result");
		
		switch(msg.what)
		{
		case 138:{
			GetContactsRequest req = (GetContactsRequest) bun.getSerializable("req");
			GetContactsResponse resp = (GetContactsResponse) bun.getSerializable("resp");
			if(req == null || resp == null){
				return;
			}
			
			// Type 1 is the follow list kept in contacts; any other type goes to its own
			// PageState.
			if(req.getType() == 1){
				
				if(ret == 0){
					if(contacts == null){
						contacts = new LinkedList<FriendInfo>();
					}
					// Page 1 starts a fresh load, so earlier entries are dropped; later pages
					// append.
					if(req.getPage() == 1){
						contacts.clear();
					}
					
					if(likedMap == null){
						likedMap = new HashMap<String,Boolean>();
					}
					
					FriendInfo[] vs = resp.getData();
					if(vs != null && vs.length > 0){
						for(FriendInfo fi : vs){
							fillPinyin(fi);
							contacts.add(fi);
							
							// Each uid on a list page is recorded as followed.
							likedMap.remove(fi.uid);
							likedMap.put(fi.uid, true);
						}
						
						// Re-sorting after each page keeps the whole accumulated list ordered by
						// pinyin key.
						sortContacts();
					}
					
					// While more pages remain, an event is posted for the partial list and the
					// next page is requested, leaving loadingList true until the final page or a
					// failure.
					if(resp.isMore()==true){
						ContactEvent ev1 = new ContactEvent();
						ev1.setEventType(138);
						ev1.setResult(ret);
						EventBus.getDefault().post(ev1);
						
						// keep loading until the server reports no more pages
						requestPage(req.getPage());
						return;
					}
				}
				else{
					// A failed page discards everything loaded so far, so the next loadFirstPage
					// starts again from page 1.
					contacts = null;
				}
				
				loadingList = false;
				
				ContactEvent ev1 = new ContactEvent();
				ev1.setEventType(138);
				ev1.setResult(ret);
				
				EventBus.getDefault().post(ev1);
			}
			else{
				// The state is looked up without creating it, so a reply for a type with no state
				// changes nothing, but the 139 event still posts.
				PageState ps = getPageState(req.getType(), false);
				if(ps != null){
					ps.setLoading(false);
					boolean hasMore = false;
					if(ret == 0 && resp != null){
							// Page advances only on success, so after a failure hasMore is false
							// and a later loadPage for that type asks for the same page again.
							ps.setPage(req.getPage());
							hasMore = resp.isMore();	
							
							if(req.getPage() == 1){
								ps.setItems(resp.getData());
							}
							else{
								ps.appendItems(resp.getData());
							}
					}
					
					ps.setHasMore(hasMore);
				}
				
				ContactEvent ev1 = new ContactEvent();
				ev1.setEventType(139);
				ev1.setResult(ret);
				
				EventBus.getDefault().post(ev1);
			}
			
			break;
		}
		case 135:
		{
			ContactOpRequest req = (ContactOpRequest) bun.getSerializable("req");
			ContactOpResponse resp = (ContactOpResponse)bun.getSerializable("resp");
			if(req == null || resp == null){
				return;
			}
			FriendInfo friend;
			String uid;
			// Both pending values are read before the slot for this op type is reset below; an add
			// and a remove can therefore be in flight together.
			uid = pendingRemoveUid;
			friend = pendingAdd ;
			if(OP_ADD.equals(req.getOpType())){ 
				addingContact = false;
				pendingAdd = null;
			}
			else{
				removingContact = false;
				pendingRemoveUid = null;
			}
			
			if(ret == 0){
				
				// The local list is edited only if it was loaded; the map update below records the
				// new state either way.
				if(contacts != null){
					if(OP_ADD.equals(req.getOpType())){
						// The added entry gets its pinyin key here and is placed by a full sort.
						fillPinyin(friend);
						
						contacts.add(friend);
						
						sortContacts();
					}
					else{
						
						// Removes only the first entry with this uid; the break also stops the
						// loop before it could index past the end of the shortened list.
						int size2 = contacts.size();
						for(int i=0;i<size2;i++){
							FriendInfo fi = contacts.get(i);
							if(fi!=null && fi.uid.equals(uid)){
								contacts.remove(i);
								break;
							}
							
						}
					}
					
					ContactEvent ev1 = new ContactEvent();
					ev1.setEventType(138);
					ev1.setResult(0);
					EventBus.getDefault().post(ev1);
				}
				
				if(likedMap == null){
					likedMap = new HashMap<String,Boolean>();
				}
				likedMap.remove(req.getUid());
				// True after an add and false after a remove, so isLiked can answer from the map
				// without a network call.
				likedMap.put(req.getUid(), OP_ADD.equals(req.getOpType()));
			
				ContactEvent ev = new RelationEvent();
				ev.setEventType(135);
				ev.setResult(ret);
				ev.opType = req.getOpType();
				ev.uid = req.getUid();
				ev.liked = ev.opType == OP_ADD;
				EventBus.getDefault().post(ev);
			}
			break;
		}
		// A status read overwrites both the follow and the block flag for the uid; the posted
		// event carries only the follow flag.
		case 136:{
			LikeStatusRequest req = (LikeStatusRequest) bun.getSerializable("req");
			LikeStatusResponse resp = (LikeStatusResponse) bun.getSerializable("resp");
			if(req == null || resp == null){
				return;
			}
			
			if(likedMap == null){
				likedMap = new HashMap<String,Boolean>();
			}
			
			if(blockedMap == null){
				blockedMap = new HashMap<String,Boolean>();
			}
			
			likedMap.remove(req.getUid());
			likedMap.put(req.getUid(), resp.isLiked());
			
			blockedMap.remove(req.getUid());
			blockedMap.put(req.getUid(), resp.isBlock());
			
			ContactEvent ev = new RelationEvent();
			ev.setEventType(136);
			ev.setResult(ret);
			ev.uid = req.getUid();
			ev.liked = resp.isLiked();
			boolean blocked = resp.isBlock();
			
			EventBus.getDefault().post(ev);
			break;
		}
		case 137:{
			// Cleared before the null checks, so even a reply without request or response lets
			// further bulk deletes through.
			removingUids = false;
			DeleteContactsRequest req = (DeleteContactsRequest)bun.getSerializable("req");
			DeleteContactsResponse resp = (DeleteContactsResponse)bun.getSerializable("resp");
			if(req == null || resp == null){
				return;
			}
			
			if(ret == 0){
				if(contacts != null){
					int count = contacts.size();
					
					String[] uids = req.getUids();
					// For each requested uid the first matching entry is removed; uids not in the
					// list are ignored.
					for(String u : uids){
						int size2 = contacts.size();
						for(int i=0;i<size2;i++){
							FriendInfo fi = contacts.get(i);
							if(fi.uid.equals(u)){
								contacts.remove(i);
								break;
							}
							
						}
					}
				}
			}
			
			if(ret == 0){
				
				if(likedMap == null){
					likedMap = new HashMap<String,Boolean>();
				}
				// Every deleted uid is recorded as not followed.
				for(String uid : req.getUids()){
					likedMap.remove(uid);
					likedMap.put(uid, false);
				}
			}
			
			// Posted whether or not the delete succeeded; listeners read the result code.
			ContactEvent ev = new ContactEvent();
			ev.setEventType(137);
			ev.setResult(ret);
			EventBus.getDefault().post(ev);
			break;
		}
		}
	}
	
	/**
	 * Resets the list, the liked map, pending fields and all busy flags; blockedMap and the
	 * per-type page states keep their contents.
	 */
	public void release(){
		contacts = null;
		pendingRemoveUid = null;
		pendingAdd = null;
		removingContact = false;
		loadingList = false;
		addingContact = false;
		removingUids = false;
		likedMap = null;
	}
	
	public boolean isLoading(){
		return loadingList;
	}
	
	/**
	 * Creates the type's state on first use and returns at once while a request for that type is
	 * in flight. Without fromFirstPage it asks for the stored page plus one: a fresh state holds
	 * 0, so the first call requests page 1, and after page 2 succeeds the next asks for 3.
	 */
	private void loadPage(int type,boolean fromFirstPage){
		PageState ps = getPageState(type,true);
		if(ps.isLoading()){
			return;
		}
		
		ps.setLoading(true);
		
		int pageNum = 0;
		if(!fromFirstPage){
			pageNum = 1 + ps.getPage();
				
		}
		else{
			pageNum = 1;
		}
		
		GetContactsRequest req = new GetContactsRequest();
		req.setPage(pageNum);
		req.setType(type);
		NetworkClient.getInstance().request(req, this);
		
	}
	
	/**
	 * Answers from likedMap first, then from the loaded list, where any uid found counts as
	 * followed and the rest as not. Only when the list was never loaded does it send a status
	 * request and return false for now; the 136 reply fills likedMap and posts an event with the
	 * real value.
	 */
	public boolean isLiked(String uid){
		if(StringUtils.isEmpty(uid)){
			return false;
		}
		
		if(likedMap != null && likedMap.containsKey(uid)){
			return likedMap.get(uid);
		}
		
		if(contacts != null){
			if(contacts.size() > 0){
				for(FriendInfo fi : contacts){
					if(fi != null && !StringUtils.isNullOrEmpty(fi.uid) && uid.equals(fi.uid)){
						return true;
					}
				}
			}
			return false;
		}
		else{
			LikeStatusRequest req = new LikeStatusRequest();
			req.setUid(uid);
			NetworkClient.getInstance().request(req, this);
			return false;
		}
		
		
	}
	
	/**
	 * Starts the type-1 chain at page 1 unless one is running or a list is already loaded; a
	 * reload needs contacts to become null first, through release or a failed load.
	 */
	public void loadFirstPage(){
		if(loadingList == true){
			return;
		}
		
		if(contacts != null){
			return;
		}
		
		loadingList = true;
		
		requestPage(0);
		
	}
	
	/**
	 * An exception from the sort is swallowed and the list keeps its previous order.
	 */
	private void sortContacts(){
		try{
			Collections.sort(contacts,new PinyinComparator());
		}
		catch(Exception ex){
			
		}
		
	}
	/**
	 * Orders by the pinyin key, with empty keys placed after non-empty ones and non-empty keys
	 * compared by String.compareTo, e.g. "A" before "B"; a null on either side makes the left
	 * entry smaller.
	 */
	private static class PinyinComparator implements Comparator<FriendInfo> {
		@Override
		public int compare(FriendInfo lhs, FriendInfo rhs) {
				if(lhs == null || rhs == null){
					return -1;
				}
				if(StringUtils.isEmpty(lhs.pinyin) && StringUtils.isEmpty(rhs.pinyin)){
					return -1;
				}
				else if(StringUtils.isEmpty(lhs.pinyin)){
					return 1;
				}
				else if(StringUtils.isEmpty(rhs.pinyin)){
					return -1;
				}
				
				if(lhs.equals( "#")) {
	                return 1;
	            } else if(rhs.equals("#")) {
	                return -1;
	            }
				
	            return lhs.pinyin.compareTo(rhs.pinyin);
	   }
	}
	
	/**
	 * Case-sensitive substring match on nickName over the loaded list. It returns null rather than
	 * an empty list when the query is blank or nothing is loaded.
	 */
	public ArrayList<FriendInfo> searchByNick(String nick){
		if(StringUtils.isBlank(nick) || contacts == null || contacts.size() == 0){
			return null;
		}
		
		ArrayList<FriendInfo> result = new ArrayList<FriendInfo>();
		for(FriendInfo fi : contacts){
			if(fi != null && !StringUtils.isBlank(fi.nickName) && fi.nickName.contains(nick)){
				result.add(fi);
			}
		}
		
		return result;
	}
	
	/***
	 * 这个方法返回没有 “黑名单” 这些的联系人列表
     */
	public LinkedList<FriendInfo> getContacts(){
		// The filter edits contacts itself, so black-listed entries are gone from the cached list
		// afterwards as well; when nothing is loaded this returns null.
		return (LinkedList<FriendInfo>)removeBlocked(contacts);
	}
	
	/**
	 * The key is the pinyin of the nickname's first character, upper-cased first; an empty
	 * nickname gives "", and if conversion throws, the whole nickname is used.
	 */
	private void fillPinyin(FriendInfo fi){
		if(fi == null){
			return;
		}
		if(StringUtils.isEmpty(fi.nickName)){
			fi.pinyin = "";
		}
		else{
			try{
				fi.pinyin = PinyinUtils.toPinyin(fi.nickName.substring(0,1).toUpperCase());
			}
			catch(Exception ex){
				fi.pinyin = fi.nickName;
			}
		}
		
	}
	
	/**
	 * Changes nothing for a blank uid or before a status reply has created blockedMap; otherwise
	 * it overwrites the cached flag.
	 */
	public void setBlocked(String uid,boolean blocked){
		if(StringUtils.isBlank(uid) || blockedMap == null){
			return;
		}
		if(blockedMap == null){
			blockedMap = new HashMap<String,Boolean>();
		}
		blockedMap.put(uid, blocked);
	}
	
	/**
	 * Returns the cached flag, or sends a status request and returns false until its 136 reply
	 * fills the map.
	 */
	public boolean isBlocked(String uid){
		if(StringUtils.isEmpty(uid)){
			return false;
		}
		
		if(blockedMap != null && blockedMap.containsKey(uid)){
			return blockedMap.get(uid);
		}
		else{
			LikeStatusRequest req = new LikeStatusRequest();
			req.setUid(uid);
			NetworkClient.getInstance().request(req, this);
			return false;
		}	
	}
	
	public void loadNextPage(int type){
		loadPage(type,false);
	}
	
	public void addContact(FriendInfo contact){
		if(contact == null){
			return;
		}
		
		if(StringUtils.isEmpty(contact.uid)){
			return;
		}
		
		// A different uid while an add is pending replaces pendingAdd and sends a second request.
		if(addingContact == true && contact.uid.equals(pendingAdd.uid)){
			return;
		}
		
		addingContact = true;
		pendingAdd = contact;
		
		ContactOpRequest req = new ContactOpRequest();
		req.setOpType(OP_ADD);
		req.setUid(pendingAdd.uid);
		NetworkClient.getInstance().request(req, this);
		
	}
	
	public void removeContact(String uid){
		if(StringUtils.isEmpty(uid)){
			return;
		}

		// A repeat for the uid already being removed is dropped; any other uid replaces
		// pendingRemoveUid.
		if(removingContact == true && uid.equals(pendingRemoveUid)){
			return;
		}
		
		removingContact = true;
		pendingRemoveUid = uid;
		
		ContactOpRequest req = new ContactOpRequest();
		req.setOpType(OP_REMOVE);
		req.setUid(pendingRemoveUid);
		
		NetworkClient.getInstance().request(req, this);
		
		
	}
	
	public void deleteContacts(String[] contacts){
		if(ArrayUtils.isEmpty(contacts)){
			return;
		}
		
		// Only one bulk delete at a time: a call made while one is in flight is dropped, not
		// queued.
		if(removingUids == true){
			return;
		}
		
		removingUids = true;
		DeleteContactsRequest req = new DeleteContactsRequest();
		req.setUids(contacts);
		NetworkClient.getInstance().request(req, this);
		
	}
	
	
	/**
	 * opType, uid and liked are set only on 135 and 136 events; list and delete events carry just
	 * a type and a result.
	 */
	public static class ContactEvent extends BaseEvent{
		public String opType;
		public String uid;
		public boolean liked;
	}

	/**
	 * A follow change (135) or a follow state read (136) of uid; also a ContactEvent.
	 */
	public static class RelationEvent extends ContactEvent{
	}

	/**
	 * The follow-named methods below delegate straight to the contact methods of the same meaning.
	 */
	public void follow(FriendInfo contact){
		addContact(contact);
	}

	public void unfollow(String uid){
		removeContact(uid);
	}

	public boolean isFollowing(String uid){
		return isLiked(uid);
	}

	public void loadContacts(){
		loadFirstPage();
	}

	public void deleteFriends(String[] uids){
		deleteContacts(uids);
	}

	/**
	 * Records that the signed-in user has called someone (AppConfig's per-user flag).
	 */
	public void markCalled(String uid){
		AppConfig.markCalled();
	}
	
	
	/**
	 * Per-type paging cursor. page is the last page loaded successfully (0 before any), loading
	 * blocks overlapping requests, and hasMore mirrors the last reply. It is an inner class so it
	 * can call the manager's removeBlocked.
	 */
	public class PageState{
		private LinkedList<FriendInfo> items;
		private int page;
		private boolean loading;
		private boolean hasMore;
		
		
		public LinkedList<FriendInfo> getItems() {
			return items;
		}
		/**
		 * Refills the same LinkedList object in place, then strips black-listed entries.
		 */
		public void setItems(FriendInfo[] cs) {
			if(items == null){
				items = new LinkedList<FriendInfo>();
			}
			items.clear();
			if(cs != null && cs.length > 0){
				for(FriendInfo f : cs){
					items.add(f);
				}
			}

			removeBlocked(this.items);
			
		}
		public boolean isLoading() {
			return loading;
		}
		public boolean hasMore() {
			return hasMore;
		}
		/**
		 * A null or empty page leaves items as they are; otherwise the whole list, old entries
		 * included, is filtered again against the current black list.
		 */
		public void appendItems(FriendInfo[] items) {
			
			if(items != null && items.length > 0){
				if(this.items == null){
					this.items = new LinkedList<FriendInfo>();
				}
				
				for(FriendInfo f : items){
					this.items.add(f);
				}
				removeBlocked(this.items);
			}
			
		}
		public void setPage(int page) {
			this.page = page;
		}
		public int getPage() {
			return page;
		}
		public void setLoading(boolean loading) {
			this.loading = loading;
		}
		public void setHasMore(boolean hasMore) {
			this.hasMore = hasMore;
		}
		
		
	}
	
	
	/**
	 * With autoCreate false this returns null for a type never loaded; the map itself is created
	 * lazily in either case.
	 */
	public PageState getPageState(int type,boolean autoCreate){
		if(pageStates == null){
			pageStates = new LinkedHashMap<String,PageState>();
		}
		
		
		PageState ps = pageStates.get(type+"");
		if(autoCreate && ps == null){
			ps = new PageState();
			pageStates.put(type+"", ps);
		}
		
		return ps;
		
	}
	
}
