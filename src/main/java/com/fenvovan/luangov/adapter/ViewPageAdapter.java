/*
 * Feeds a ViewPager with framework fragments. instantiateItem and destroyItem only queue attach,
 * add or detach steps on one shared FragmentTransaction, and finishUpdate commits that batch and
 * runs it at once. Each page's tag combines the container id and the position, so a page added
 * earlier is found again and reattached instead of being added a second time.
 */
package com.fenvovan.luangov.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of framework fragments with their titles. A page that leaves is detached and one that
 * comes back is attached again, found by its tag.
 */
public class ViewPageAdapter extends PagerAdapter {

	private FragmentManager fm;
	private List<? extends Fragment> fragments;
	private String[] titles;
	/**
	 * Open between the pager's item calls and finishUpdate; it is null when nothing is queued.
	 */
	private FragmentTransaction transaction;

	public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
		this.fm = fm;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = fm.beginTransaction();
		}
		// For example, container id 42 and position 1 give "page:42:1". The same pair yields the
		// same tag, which is how a detached page is recognised.
		String tag = "page:" + container.getId() + ":" + position;
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			fragment = fragments.get(position);
			transaction.add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fm.beginTransaction();
		}
		transaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			transaction.commitAllowingStateLoss();
			transaction = null;
			// Runs the commit now, so fragment views exist before the pager calls
			// isViewFromObject, which compares against getView.
			fm.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
