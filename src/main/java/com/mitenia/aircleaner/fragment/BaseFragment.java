/*
 * Base for fragments hosted by MainActivity. onCreate requires the host to implement
 * BackHandledInterface and stores it, and onStart registers this fragment with it as the selected
 * one. Subclasses call initView with their root view to fill in context when it is null, loginId,
 * the screen size and the title views. getMainActivity and refreshHost cast context, so context
 * must be a MainActivity. Both navigation helpers pass a fragment to MainActivity and do nothing
 * without such a host.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.application.Myapplication;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

@SuppressLint("ValidFragment")
public abstract class BaseFragment extends Fragment {
	protected BackHandledInterface backHandler;
	
	/**
	 * Delegates to MainActivity.replaceFragment, while replaceFragment below delegates to
	 * addFragmentToBackStack; both return silently unless the activity is a MainActivity.
	 */
	public void pushFragment(Fragment f) {
		if (null == getActivity())
			return;
		if (getActivity() instanceof MainActivity)
			((MainActivity) getActivity()).replaceFragment(f);

	}
	
	/**上下文对象 */
	public Context context;
	/**
	 * context stays null here until initView fills it.
	 */
	public BaseFragment(){}
	/**
	 * 构造方法，传入上下文对象。
	 * @param context
	 */
	public BaseFragment(Context context) {
		super();
		this.context = context;
	}

	public ImageButton backButton;
	public TextView titleText;
	public TextView subtitleText;
	public ImageView leftIcon;
	public ImageView rightIcon;
	public int screenWidth;
	public int screenHeight;
	public RelativeLayout titleBar;
	public String loginId;

	/***
	 * 初始化标题view
	 * 
	 * @param v
	 */
	public void initView(View v) {
		// Covers fragments built with the no-argument constructor.
		if (context == null) {
			this.context = getActivity();
		}
		// refreshHost casts context to MainActivity, so context must be set before this call.
		refreshHost();

		SharedPrefsUtil.putString(context, "currentFragment", "");
		// loginId defaults to an empty string; subclasses use it as a preference-key prefix.
		loginId = SharedPrefsUtil.getString(context, "login_id", "");
		DisplayMetrics metric = new DisplayMetrics();
		// The cast throws ClassCastException if context is not a MainActivity; the null check only
		// covers a missing context.
		MainActivity ma = (MainActivity) context;
		if (ma != null) {
			ma.getWindowManager().getDefaultDisplay().getMetrics(metric);
			// 1.获得基本屏幕参数对象 DisplayMetrics
			screenWidth = metric.widthPixels; // 屏幕宽度（像素）
			screenHeight = metric.heightPixels; // 屏幕高度（像素）
			// Stored as strings, so a width of 1080 is saved as "1080".
			SharedPrefsUtil.putString(context, "screenwidth",
					screenWidth + "");
			SharedPrefsUtil.putString(context, "screenheight",
					screenHeight + "");

		}
		// These ids must exist in v's layout; the setTypeface calls below dereference the title
		// and subtitle views.
		backButton = (ImageButton) v.findViewById(R.id.btn_left);
		titleText = (TextView) v.findViewById(R.id.btn_title);
		subtitleText = (TextView) v.findViewById(R.id.tv_sub_title);
		leftIcon = (ImageView) v.findViewById(R.id.iv_left);
		rightIcon = (ImageView) v.findViewById(R.id.iv_right);
		titleBar = (RelativeLayout) v.findViewById(R.id.titleHead);
		titleText.setTypeface(((Myapplication)((MainActivity)context).getApplication()).fontTypeface);
		subtitleText.setTypeface(((Myapplication)((MainActivity)context).getApplication()).fontTypeface);

	}

	public abstract boolean isBackHandled();

	/**
	 * 显示Fragment，替换当前界面为fragment
	 * 
	 * @param fragment
	 */
	public void replaceFragment(Fragment fragment) {
		if (null == getActivity())
			return;
		if (getActivity() instanceof MainActivity)
			((MainActivity) getActivity()).addFragmentToBackStack(fragment);
	}

	/**
	 * Returns null while context is unset and throws if context is some other kind of Context.
	 */
	public MainActivity getMainActivity() {
		return ((MainActivity) context);
	}

	public void refreshHost() {
		MainActivity ma = (MainActivity) context;
		if (ma != null) {
			ma.initFloatingIcon();
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			// Throws when the host activity does not implement BackHandledInterface, so every host
			// must implement it.
			if (!(getActivity() instanceof BackHandledInterface))
				throw new ClassCastException(
						"Hosting Activity must implement BackHandledInterface");

			else
				this.backHandler = (BackHandledInterface) getActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
	
			// Mark this fragment as the selected Fragment.
			this.backHandler.setSelectedFragment(this);
	}

}
