/*
 * Builds the personal-info settings screen and handles the user's avatar, nickname and related
 * sub-screens. onCreateView reads the login id from shared preferences, shows any saved avatar and
 * loads the user's place and family rows from the activity's database into parallel lists. Those
 * lists are bound to two horizontal lists, and taps on the rows go to a single onClick switch that
 * opens dialogs, swaps in other fragments or calls EasyLinkApi. Avatar results come back through
 * onActivityResult by request code and are written to a per-user image path. They are then shown
 * rounded and handed to upload threads, while uploadAvatar posts the file named by the shared
 * upload fields as multipart form data.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dialog.ThemedDialog;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.dao.Place;
import com.mitenia.aircleaner.deletelistview.CircleImageView;
import com.mitenia.aircleaner.deletelistview.CustomDialog;
import com.mitenia.aircleaner.deletelistview.DeleteListAdapter;
import com.mitenia.aircleaner.deletelistview.DialogBuilder;
import com.mitenia.aircleaner.deletelistview.HorizontalListView;
import com.mitenia.aircleaner.deletelistview.InviteListAdapter;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;
import photoutil.PhotoUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression is needed because the fragment has a constructor that takes a Context.
 */
@SuppressLint({ "ValidFragment" })
public class SettingFragment extends BaseFragment implements OnClickListener {
	private View rootView;
	TextView nicknameView;
	AlertDialog pickerDialog;
	private TextView galleryView;
	private TextView cameraView;
	String loginId;
	private final int defaultMode = 2;
	// familyRecords and the family lists after it are parallel: index i in each refers to the same
	// Family row, and loadData refills them together.
	List familyRecords = new ArrayList();
	private List placeRecords = new ArrayList();
	private List placeIcons = new ArrayList();
	List familyNames = new ArrayList();
	List familyPhones = new ArrayList();
	private List familyIcons = new ArrayList();
	List familyTypes = new ArrayList();
	private List familyOwners = new ArrayList();
	// The place lists are parallel in the same way, with placeIcons and placeRecords, indexed by
	// the Place row's position.
	List placeNames = new ArrayList();
	List placeLongitudes = new ArrayList();
	List placeLatitudes = new ArrayList();
	List placeDistances = new ArrayList();
	List placeIsUse = new ArrayList();
	// The avatar file lives at headerDir + "/" + loginId + headerName + ".jpg". For example,
	// loginId "abc" gives "/sdcard/myheader/abcnewpic.jpg".
	private String headerDir = "/sdcard/myheader";
	private String headerPath = "";
	private EditText searchInput;
	private LinearLayout container;
	private RelativeLayout avatarLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout genderLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout familyLayout;
	private HorizontalListView placeList;
	private HorizontalListView familyList;
	private TextView confirmView;
	private TextView cancelView;
	EditText editInput;
	DeleteListAdapter placeAdapter;
	CustomDialog confirmDialog;
	private TextView accountView;
	DialogBuilder dialogBuilder;
	private CircleImageView avatarView;
	private Button shareButton;
	private Button searchButton;
	public InviteListAdapter familyAdapter;
	private String headerName = "newpic";
	private TextView exitView;
	private TextView cancelExitView;
	ThemedDialog exitDialog;
	EditText nicknameInput;
	private TextView nicknameSaveView;

	// Android re-creates fragments through a public no-argument constructor, so this one is
	// required even though it sets nothing.
	public SettingFragment() {

	}

	// setRetainInstance keeps this instance across configuration changes instead of re-creating
	// it.
	public SettingFragment(Context context) {
		super(context);
		setRetainInstance(true);
	}

	// Field initializers run before either constructor body, so the handler already exists when
	// construction finishes.
	Handler familyHandler = new FamilyHandler(this);
	String logTag = "SettingFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself;
		// container only supplies layout parameters.
		rootView = inflater.inflate(R.layout.activity_settings, container,
				false);
		this.container = (LinearLayout) rootView
				.findViewById(R.id.ll_setting_root);
		// The order matters. initViews sets loginId and looks up avatarView, which loadAvatar
		// needs, and loadData fills the lists that setupAdapters wraps.
		initViews();
		loadAvatar();
		loadData();
		setupAdapters();
		setupListeners();
		// Every listener set here is this fragment, so all these taps go through the one onClick
		// switch keyed by view id.
		subtitleText.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		familyLayout.setOnClickListener(this);
		return rootView;
	}

	private void setupListeners() {
	}

	// Without a saved file the layout's own image stays. With one, it decodes at full size, and on
	// OutOfMemoryError it retries with inSampleSize 2, which halves width and height and so uses
	// about a quarter of the pixels.
	private void loadAvatar() {
		headerPath = headerDir + "/" + loginId + headerName + ".jpg";
		File f = new File(headerPath);
		if (f.exists()) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
						options);
				if (bitmap != null) {
					avatarView.setImageBitmap(PhotoUtil.toRoundBitmap(bitmap));
				} else {
					LogUtil.logDebug(logTag, "bm------wei null");
					// decodeFile returns null when the file is not a decodable image, so the
					// default head is shown instead.
					avatarView.setImageResource(R.drawable.head_def);
				}
			} catch (OutOfMemoryError e) {
				LogUtil.logDebug(logTag, "OutOfMemoryError 内存溢出");
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					Bitmap bitmap = BitmapFactory.decodeFile(headerPath,
							options);
					avatarView.setImageBitmap(PhotoUtil.toRoundBitmap(bitmap));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private void initViews() {
		initView(rootView);
		// loginId defaults to an empty string when nobody is logged in, and both the avatar path
		// and the family query are built from it.
		loginId = SharedPrefsUtil.getString(context, "login_id", "");
		// 显示底部标签栏
		getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);

		// 获取头像
		avatarView = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
		avatarLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_setting_avatar_container);
		nicknameLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_setting_nickname_container);
		genderLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_setting_gender_container);
		addressLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_setting_address_container);
		familyLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_setting_family_container);
		// 设置标题
		titleText.setText("个人信息");
		leftIcon.setBackgroundResource(R.drawable.main_back_nor);
        leftIcon.setVisibility(View.VISIBLE);
		// 设置账号
		accountView = (TextView) rootView.findViewById(R.id.tv_setting_account);
		// Each cast assumes the hosting activity is MainActivity; any other host throws
		// ClassCastException here.
		accountView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		accountView.setTextColor(Color.GRAY);
		accountView.setText(SharedPrefsUtil.getString(getActivity(),
				"login_id", ""));
		// 设置昵称
		nicknameView = (TextView) rootView
				.findViewById(R.id.tv_setting_nickname);
		nicknameView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		// Nicknames are stored per user under loginId + "nickname", with a prompt string shown
		// when none is saved.
		nicknameView.setText(SharedPrefsUtil.getString(getActivity(),
				loginId + "nickname", "请输入昵称"));
		nicknameView.setTextColor(Color.GRAY);
		// 设置事件
		leftIcon.setOnClickListener(this);
		// 设置分享
		shareButton = (Button) rootView.findViewById(R.id.share);
		searchButton = (Button) rootView.findViewById(R.id.search_btn);
		searchInput = (EditText) rootView.findViewById(R.id.search);
		shareButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	// Opened by the nickname row. The confirm listener gets the dialog so it can close it, and
	// editInput is kept in a field so code outside this method can read the typed text.
	private void showEditDialog() {
		final ThemedDialog dialog = new ThemedDialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.dialog_modify_nickname,
				null);
		dialog.setContentView(view);

		confirmView = (TextView) view.findViewById(R.id.confirm);
		confirmView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		cancelView = (TextView) view.findViewById(R.id.dismiss);
		cancelView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		editInput = (EditText) view.findViewById(R.id.edit);
		editInput.setTypeface(((MainActivity) getActivity()).iconTypeface);
		confirmView.setOnClickListener(new NicknameConfirmListener(this, dialog));
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// requestFocus is called before the dialog is shown, so the input is focused when it appears;
	// the save listener receives both this fragment and the dialog.
	final void showNicknameDialog() {
		final ThemedDialog dialog = new ThemedDialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.dialog_nickname, null);
		nicknameInput = (EditText) view.findViewById(R.id.et_dialog_content);
		nicknameInput.requestFocus();

		nicknameSaveView = (TextView) view.findViewById(R.id.tv_dialog_ok);
		nicknameSaveView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		dialog.setContentView(view);
		nicknameSaveView.setOnClickListener(new InviteClickListener(this, dialog));
		dialog.show();
	}

	// The nickname is saved locally before the server update is sent, so initViews shows it on the
	// next load whatever the callback reports. Every profile argument except the nickname is
	// passed as null.
	void saveNickname(String nickname) {
		SharedPrefsUtil.putString(getActivity(), loginId + "nickname",
				nickname);
		EasyLinkApi.getInstance(context).updateUserInfo(nickname, null, null,
				null, null, null, null, null, null, new NicknameChangeCallback(
						this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.rl_setting_avatar_container:
			showAvatarDialog();
			break;
		case R.id.rl_setting_nickname_container:
			showEditDialog();
			break;
		case R.id.rl_setting_gender_container:
			// The tab bar is hidden before swapping to a sub-screen; initViews makes it visible
			// again when this fragment's view is rebuilt.
			getMainActivity().tabBarLayout.setVisibility(View.GONE);
			replaceFragment(new RePasswordFragment(context));
			break;
		case R.id.rl_setting_family_container:
			getMainActivity().tabBarLayout.setVisibility(View.GONE);
			replaceFragment(new FamilyFragment(context));
			break;
		case R.id.rl_setting_address_container:
			getMainActivity().tabBarLayout.setVisibility(View.GONE);
			replaceFragment(new SettingsFragment(context));
			break;
		case R.id.iv_left:
			// The back icon shows its pressed image while the exit dialog is open; the dismiss
			// listener is given this fragment.
			leftIcon.setBackgroundResource(R.drawable.main_back_press);
			exitDialog = new ThemedDialog(
					context, R.style.dialog);
			View view = View.inflate(
					context, R.layout.setting_dialog_exit, null);
			exitView = (TextView) view
					.findViewById(R.id.tv_exit_dialog_exit);
			exitView.setTypeface((((MainActivity) getActivity()).iconTypeface));
			cancelExitView = (TextView) view
					.findViewById(R.id.tv_exit_dialog_cancle);
			cancelExitView.setTypeface((((MainActivity) getActivity()).iconTypeface));
			exitDialog.setContentView(view);
			exitView.setOnClickListener(new LogoutClickListener(this));
			cancelExitView.setOnClickListener(new ExitCancelClickListener(this));
			exitDialog.setOnDismissListener(new ResetBackgroundOnDismiss(this));
			exitDialog.show();
			break;
		case R.id.share:
			// The same "share" query is issued twice, once per callback, so each callback gets its
			// own response.
			EasyLinkApi.getInstance(context).queryAuthorization(
					"share", new AuthorizedInfoCallback(this));
			EasyLinkApi.getInstance(context).queryAuthorization(
					"share", new AuthorizationCallback(this));
			break;
		case R.id.search_btn:
			// The trimmed text is passed as is, so empty input reaches deauthorizeUser as an empty
			// id.
			String idStr = searchInput.getText().toString().trim();
			EasyLinkApi.getInstance(context).deauthorizeUser(idStr,
					new DeleteAuthCallback(this));
			break;
		}
	}

	// The position is handed to the delete listener so it can find the family row at that index in
	// the parallel lists.
	void showDeleteDialog(int position) {
		this.dialogBuilder = new DialogBuilder((MainActivity) this.context);
		this.dialogBuilder
				.setMessage("确定删除此家庭用户吗？")
				.setPositiveButton("确定",
						new DeleteFamilyClickListener(this, position))
				.setNegativeButton("取消", new DialogDismissListener(this));
		this.confirmDialog = this.dialogBuilder.create();
		this.confirmDialog.show();
	}

	// Shows the given message with two actions; both listeners receive the message
	void showVerifyDialog(String message) {
		// The views with the photo-named ids act as the two action buttons here, and
		// tv_dialog_message holds the text.
		ThemedDialog dialog = new ThemedDialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.dialog_message, null);
		TextView confirmText = (TextView) view
				.findViewById(R.id.tv_dialog_take_photo);
		confirmText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		TextView messageText = (TextView) view
				.findViewById(R.id.tv_dialog_message);
		messageText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		TextView cancelText = (TextView) view
				.findViewById(R.id.tv_dialog_pick_photo);
		cancelText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		messageText.setText(message);
		dialog.setContentView(view);
		confirmText.setOnClickListener(new AcceptInviteClickListener(this,
				message, dialog));
		cancelText.setOnClickListener(new DeclineInviteClickListener(this,
				message, dialog));
		dialog.show();
	}

	@Override
	public boolean isBackHandled() {
		// Returning false leaves back presses to the default handling.
		return false;
	}

	// The derived lists are cleared in place, not replaced, because the adapters hold references
	// to these same list objects. If a query throws DbException, its lists stay empty.
	public void loadData() {
		this.placeRecords.clear();
		this.placeIcons.clear();
		this.placeNames.clear();
		this.placeLongitudes.clear();
		this.placeLatitudes.clear();
		this.placeDistances.clear();
		this.placeIsUse.clear();
		try {
			// Places are filtered by "login_id" read again from preferences, while the family
			// query below uses the loginId field; both come from the same key.
			this.placeRecords = this.getMainActivity().dbUtils
					.findAll(Selector
							.from(Place.class)
							.where("userid", "=",
									SharedPrefsUtil.getString(this.context,
											"login_id", "")));
			for (int i = 0; i < this.placeRecords.size(); i++) {
				this.placeNames.add(((Place) this.placeRecords.get(i)).getName());
				this.placeLongitudes.add(((Place) this.placeRecords.get(i))
						.getLongitude());
				this.placeLatitudes.add(((Place) this.placeRecords.get(i))
						.getLatitude());
				this.placeDistances.add(((Place) this.placeRecords.get(i))
						.getDistance());
				this.placeIsUse.add(((Place) this.placeRecords.get(i)).getIsuse());
				// Every place row gets the same icon, so placeIcons always matches placeNames in
				// length.
				this.placeIcons.add(Integer.valueOf(R.drawable.hf_share_add));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		this.familyRecords.clear();
		this.familyNames.clear();
		this.familyPhones.clear();
		this.familyIcons.clear();
		this.familyTypes.clear();
		this.familyOwners.clear();
		try {
			this.familyRecords = this.getMainActivity().dbUtils
					.findAll(Selector.from(Family.class).where("userid", "=",
							loginId));
			for (int i = 0; i < this.familyRecords.size(); i++) {
				this.familyNames.add(((Family) this.familyRecords.get(i)).getName());
				this.familyPhones.add(((Family) this.familyRecords.get(i))
						.getPhone());
				this.familyTypes.add(((Family) this.familyRecords.get(i))
						.getType());
				this.familyIcons.add(Integer.valueOf(R.drawable.hf_share_add));
				this.familyOwners.add(((Family) this.familyRecords.get(i))
						.getIsowner());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// A new adapter pair is built on each call and set on the lists, so refreshFamily gets fresh
	// adapters over the refilled lists.
	public void setupAdapters() {
		this.placeList = ((HorizontalListView) this.rootView.findViewById(R.id.lv_setting_live_place));
		this.familyList = ((HorizontalListView) this.rootView.findViewById(R.id.lv_setting_family));
		this.placeAdapter = new DeleteListAdapter(this.context,
				this.placeNames, this.placeIcons, this.placeIsUse);
		this.familyAdapter = new InviteListAdapter(this.context,
				this.familyNames, this.familyIcons, this.familyTypes,
				this.familyOwners);
		this.placeList.setAdapter(this.placeAdapter);
		this.familyList.setAdapter(this.familyAdapter);
		this.placeList.setOnItemClickListener(new LocationItemClickListener(
				this));
		this.familyList.setOnItemClickListener(new FamilyItemClickListener(this));
	}

	// Reloads from the database and rebinds; notifyDataSetChanged is called on the newly created
	// family adapter.
	public void refreshFamily() {
		loadData();
		setupAdapters();
		LogUtil.logDebug(logTag,
				"freshFamilyAccount  listFamily.size--->"
						+ this.familyRecords.size());
		this.familyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 3:
			// 取消选择（或图片未能存下）时不显示也不上传旧头像
			if (resultCode != Activity.RESULT_OK)
				break;
			LogUtil.logDebug(logTag, "----------相册中选择图片------------");
			// The path is rebuilt here because loginId may differ from when loadAvatar ran.
			this.headerPath = headerDir + "/" + loginId + headerName + ".jpg";
			LogUtil.logDebug(logTag, "--------------相册选择图片----------------"
					+ this.headerPath);
			// uploadFileName and uploadFilePath are set before the thread starts, because
			// uploadAvatar reads these fields.
			uploadFileName = loginId + headerName + ".jpg";
			uploadFilePath = this.headerPath;
			File nf = new File(this.headerPath);
			PickedAvatarUploadThread uploadThread = new PickedAvatarUploadThread(this);
			uploadThread.start();
			if (nf.exists()) {
				Bitmap bm = BitmapFactory.decodeFile(this.headerPath);
				if (bm != null) {
					avatarView.setImageBitmap(PhotoUtil.toRoundBitmap(bm));
				} else {
					LogUtil.logDebug(logTag, "bm==null");
					// An undecodable file is deleted so loadAvatar will not keep trying to decode
					// it.
					nf.delete();
				}
			} else {
				avatarView.setImageResource(R.drawable.head_def);
			}
			break;
		case 2:
			LogUtil.logDebug(logTag, "----------相册中选择图片--------//----");
			// A null intent, as when the pick is cancelled, is ignored.
			if (data != null)
				showPickedImage(data);
			break;
		case 4:
			// Only RESULT_OK is handled; any other result code leaves the avatar unchanged.
			switch (resultCode) {
			case Activity.RESULT_OK:
				this.headerPath = headerDir + "/" + loginId + headerName
						+ ".jpg";
				uploadFileName = loginId + headerName + ".jpg";
				uploadFilePath = this.headerPath;
				LogUtil.logDebug(logTag, "code  " + requestCode);
				LogUtil.logDebug(logTag, "take------------------");
				// 检查sd卡是否正常
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					ToastUtil.showToast((MainActivity) context, "您的sd卡不可用");
					return;
				}
				// The camera result must carry a thumbnail Bitmap under the "data" extra;
				// otherwise nothing is saved or uploaded.
				if (data == null || data.getExtras() == null || data.getExtras().get("data") == null) {
					LogUtil.logDebug(logTag, "data null" + "------------------");
					return;
				}
				Bundle bundle = data.getExtras();
				Bitmap bitmap = (Bitmap) bundle.get("data");
				File file = new File("/sdcard/myheader/");
				if (!file.exists())
					file.mkdirs();
				OutputStream os = null;
				String picPath = "/sdcard/myheader/" + loginId + "newpic"
						+ ".jpg";
				try {
					os = new FileOutputStream(picPath);
					LogUtil.logDebug(logTag, "b ------------     " + os);
					// Quality 100 is the highest JPEG quality, with the least compression loss.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (os != null) {
							os.flush();
							os.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// This sits in finally, so the new avatar is shown even when the file could
					// not be opened.
					avatarView.setImageBitmap(PhotoUtil.toRoundBitmap(bitmap));
				}
				// The upload starts only after the stream above has been flushed and closed.
				new CameraAvatarUploadThread(this).start();
				break;
			}
		}
	}

	// getWindow is used after create() so the picker sits at the bottom of the screen; each
	// option's listener gets this fragment.
	private void showAvatarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		View view = View.inflate(context, R.layout.dialog_photo, null);
		galleryView = (TextView) view
				.findViewById(R.id.tv_dialog_content_picture);
		Button cancelButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
		galleryView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		cameraView = (TextView) view
				.findViewById(R.id.tv_dialog_content_camera);
		cameraView.setTypeface(((MainActivity) getActivity()).iconTypeface);
		builder.setView(view);
		pickerDialog = builder.create();
		galleryView.setOnClickListener(new PhotoPickClickListener(this));
		cameraView.setOnClickListener(new CameraClickListener(this));
		cancelButton.setOnClickListener(new DismissDialogClickListener(this));
		pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
		pickerDialog.show();
	}

	// uploadFileName and uploadFilePath are shared between onActivityResult, which fills them, and
	// uploadAvatar, which sends them.
	private String uploadFileName = "";
	private String uploadFilePath = "";
	private String uploadUrl = "http://upload.example:8080/FaceServer/servlet/FaceUpLoadServlet";

	// This is blocking network I/O, so it must run off the main thread, where Android rejects
	// network calls. It sends a "userid" part taken from the "robotuserid" preference, then a
	// "file1" part with the raw file bytes. On HTTP 200 it asks the activity to download the face
	// and reads the response. Any exception is only logged.
	final void uploadAvatar() {// 上传文件方法
		LogUtil.logDebug("uploadFile", "uploadFile    ....进入");
		try {
			URL url = new URL(uploadUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary="
					+ "*****");
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			StringBuffer sb = new StringBuffer();
			// Each part is "--" plus the boundary, a Content-Disposition header, a blank line, the
			// value and CRLF, matching the boundary declared in Content-Type.
			sb.append("--" + "*****" + "\r\n");
			sb.append(
					"Content-Disposition: form-data; name=\"" + "userid" + "\"")
					.append("\r\n").append("\r\n");
			LogUtil.logDebug(
					logTag,
					"---------robotuserid------------"
							+ SharedPrefsUtil.getString(this.context,
									"robotuserid", ""));
			sb.append(SharedPrefsUtil.getString(this.context,
					"robotuserid", "")).append("\r\n");
			String param = sb.toString();
			try {
				// getBytes uses the platform default charset for the userid part.
				ds.write(param.getBytes());
				ds.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}

			LogUtil.logDebug("uploadFile",
					"////////////////////////////////////////");
			// writeBytes writes one byte per char of these header strings.
			ds.writeBytes("--" + "*****" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\""
					+ uploadFileName + "\"\r\n");
			ds.writeBytes("\r\n");
			LogUtil.logDebug("uploadFile", "uploadFile 路径 :" + uploadFilePath);
			FileInputStream fis = new FileInputStream(uploadFilePath);
			int bytes = 0;
			// The file is copied in chunks of up to 1024 bytes; read returns -1 at end of file.
			byte[] bufferOut = new byte[1024];
			while ((bytes = fis.read(bufferOut)) != -1) {
				ds.write(bufferOut, 0, bytes);
			}
			ds.writeBytes("\r\n");
			// The closing boundary has a trailing "--", which marks the end of the multipart body.
			ds.writeBytes("--" + "*****" + "--" + "\r\n");
			fis.close();
			ds.flush();
			// 取得Response内容
			LogUtil.logDebug("uploadFile", con.getResponseCode()
					+ " ////////////code ");
			// getResponseCode completes the request if it has not been sent yet and returns the
			// status.
			if (con.getResponseCode() == 200) {
				this.getMainActivity().downloadUserFace();
				StringBuffer ss = new StringBuffer();
				LogUtil.logDebug("uploadFile", "获取相应的内容");
				InputStream stream = con.getInputStream();
				int ch = 0;
				// The body is read one byte at a time, and each byte is appended as a char.
				while ((ch = stream.read()) != -1) {
					ss.append((char) ch);
					LogUtil.logDebug("upload", "--------------" + ss.length());
				}
				LogUtil.logDebug("uploadFile", ss.toString());

				ds.flush();
				ds.close();
				LogUtil.logDebug("uploadFile", "上传成功");
			}
		} catch (Exception e) {
			LogUtil.logDebug("uploadFile", "上传失败" + e.getMessage());
		}
	}

	// Shows the bitmap from the intent extras and saves it to the per-user avatar path that
	// loadAvatar reads, so the image appears on the next load.
	private void showPickedImage(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data");
			avatarView.setImageBitmap(bitmap);
			saveBitmap(bitmap, loginId + headerName, headerDir);
		}
	}

	// mkdir creates only the last directory level. createNewFile does nothing if the file exists,
	// and FileOutputStream then truncates it. Failures are printed and the bitmap is left unsaved.
	public void saveBitmap(Bitmap bitmap, String fileName, String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File imageFile = new File(dir, fileName + ".jpg");
		try {
			imageFile.createNewFile();
			FileOutputStream fout = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page statistics are recorded under logTag each time the fragment resumes.
		com.stats.agent.StatsAgent.onPageStart(this.logTag);
	}

}
