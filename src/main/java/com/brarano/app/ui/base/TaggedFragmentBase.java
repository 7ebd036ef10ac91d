/*
 * Keeps child fragments in a list keyed by string tags so subclasses can look them up again. On
 * save, each added fragment is written into the state bundle under its tag through the activity's
 * fragment manager. On view creation, the tags from getFragmentTags are read back and put into the
 * list again. Each tag appears once: putting a known tag replaces its fragment.
 */
package com.brarano.app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class TaggedFragmentBase extends BaseFragment {
	private List<TaggedFragment> fragments = new ArrayList<TaggedFragment>(4);

	/**
	 * Must list every tag that should survive recreation; fragments under tags missing from this
	 * list are saved but not restored.
	 */
	protected abstract List<String> getFragmentTags(); 
	
	/**
	 * Null fragments and empty tags are ignored, so an entry never has an empty tag.
	 */
	protected void putFragment(Fragment fragment, String tag) {
		if (fragment != null && !TextUtils.isEmpty(tag)) {
			for (TaggedFragment taggedFragment : fragments) {
				if (taggedFragment.getTag().equals(tag)) {
					taggedFragment.setFragment(fragment);
					return;
				}
			}
			TaggedFragment tf = new TaggedFragment();
			tf.setTag(tag);
			tf.setFragment(fragment);
			fragments.add(tf);
		}
	}
	
	protected Fragment getFragment(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			for (TaggedFragment taggedFragment : fragments) {
				if (tag.equals(taggedFragment.getTag())) {
					return taggedFragment.getFragment();
				}
			}
		}
		return null;
	}
	
	protected void removeFragment(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			for (TaggedFragment taggedFragment : fragments) {
				if (tag.equals(taggedFragment.getTag())) {
					fragments.remove(taggedFragment);
					// tags are unique; stop before the iterator sees the modified list
					break;
				}
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		for (TaggedFragment taggedFragment : fragments) {
            if (taggedFragment != null && taggedFragment.getFragment() != null &&
                    !TextUtils.isEmpty(taggedFragment.getTag()) && taggedFragment.fragment.isAdded()) {
			    // Only fragments still added are written, because the manager's putFragment
			    // accepts only fragments it currently manages.
			    getActivity().getSupportFragmentManager().putFragment(outState, taggedFragment.getTag(), taggedFragment.getFragment());
            }
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null) {
			List<String> tags = getFragmentTags();
			if (tags != null) {
				for (String tag : tags) {
					// Tags absent from the bundle yield null and are skipped, so a partly saved
					// set restores what it can.
					Fragment fg = getActivity().getSupportFragmentManager().getFragment(savedInstanceState, tag);
                    if (fg !=null){
                        putFragment(fg, tag);
                    }
				}
			}
		}
	}
	
	/**
	 * Tag and fragment pair; as an inner class, its fields are also read directly in
	 * onSaveInstanceState.
	 */
	private class TaggedFragment {
		private String tag;
		private Fragment fragment;

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public Fragment getFragment() {
			return fragment;
		}

		public void setFragment(Fragment fragment) {
			this.fragment = fragment;
		}
	}

}
