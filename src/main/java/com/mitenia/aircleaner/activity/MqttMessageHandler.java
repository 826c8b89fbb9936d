/*
 * Handles each incoming MQTT message through three checks that run in order and all read the raw
 * payload text. On topics ending in "/in.json", it handles a revoked, accepted or refused share by
 * editing Family rows in the activity's database and refreshing the family list. On any topic, a
 * payload carrying "verify_code" becomes an invitation row. For topics with either of two product
 * prefixes, the device's readings go into shared preferences keyed by product, device, login id
 * and field, and the payload is forwarded to a visible DeviceDetailFragment.
 */
package com.mitenia.aircleaner.activity;

import android.text.TextUtils;

import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class MqttMessageHandler implements MqttClientManager.MqttResultListener {
	final MainActivity activity;

	MqttMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void processMQTTResult(org.eclipse.paho.client.mqttv3.MqttTopic pTopic, org.eclipse.paho.client.mqttv3.MqttMessage pMessage) {

		LogUtil.logDebug("processMQTTResult",
				pTopic.getName() + " :" + pTopic.toString() + " >" + pMessage.getQos()
						+ " -" + pMessage.toString());
		if (pTopic.getName().endsWith("/in.json")) {
			String mess = pMessage.toString();
			LogUtil.logDebug(activity.TAG, "mqtt pMessage.toString" + mess);
			// The keywords are matched anywhere in the payload and tested in this order, so a
			// payload containing both "delete" and "successful" takes only the delete branch.
			if (mess.contains("delete")) {
				try {
					JSONObject json = new JSONObject(mess);
					String deleteValue = json.getString("delete");
					String isowner="1";
					// deleteValue must have the form "<prefix>_<phone>", for example "owner_123",
					// which yields isowner "0" and phone "123". A value without "_" throws
					// ArrayIndexOutOfBoundsException, which the JSONException catch does not
					// handle.
					String prefix = deleteValue.split("_")[0];
					// A prefix containing "owner" comes from the owner, whose row here has isowner
					// "0"; "share" comes from a member, whose row here has isowner "1".
					if(prefix.contains("owner")){
						isowner="0";
					}
					String phone = deleteValue.split("_")[1];
					ToastUtil.showToast((MainActivity) activity.context, phone + "删除了对您的授权");
					// Devices are synced before the local Family row is removed.
					activity.syncDevices();
					Family family = null;
					try {
						    family = activity.dbUtils.findFirst(
								com.lidroid.xutils.db.sqlite.Selector.from(Family.class).where("phone", "=", phone)
						.and("isowner","=",isowner));

					} catch (Exception e1) {
					}
					try {
						// When the lookup failed or found nothing, family is null and this delete is
						// attempted anyway; any error is only printed.
						activity.dbUtils.delete(family);
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					try {
						activity.refreshFamilies();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (mess.contains("successful")) {
				// 拥有者收到了成员接受授权的消息
				try {
					JSONObject json = new JSONObject(mess);
					String phone = json.getString("successful");

					ToastUtil.showToast((MainActivity) activity.context, phone
							+ "成功接收了授权");
					// 将关系保存到数据库
					Family family = null;
					try {
						// The accepted member is looked up as a row of the logged-in user with
						// isowner "1". If none exists a row is created, and either way its type
						// becomes "true".
						family = activity.dbUtils.findFirst(
						com.lidroid.xutils.db.sqlite.Selector.from(Family.class)
								.where("userid", "=", activity.loginId)
								.and("phone", "=", phone)
								.and("isowner", "=", "1"));
						if (family == null) {
							family = new Family();
							family.setType("true");
							family.setName(phone);
							family.setPhone(phone);
							family.setUserid(activity.loginId);
							family.setIsowner("1");
							activity.dbUtils.save(family);
						} else {
							family.setType("true");
							activity.dbUtils.saveOrUpdate(family);
						}


						Family fa = activity.dbUtils.findFirst(
								com.lidroid.xutils.db.sqlite.Selector.from(Family.class).where("userid", "=",
										activity.loginId).and("phone", "=", phone));
						activity.refreshFamilies();
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (mess.contains("fail")) {
				// 拥有者收到了成员拒绝授权的消息
				String phone = pMessage.toString().split("_")[0];
				ToastUtil.showToast(activity, phone + "拒绝了您的授权");
				// 删除本地关系
				Family family;
				try {
					// The user id here comes from the "login_id" preference rather than
					// activity.loginId.
					family = activity.dbUtils
							.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Family.class)
									.where("userid", "=",
											SharedPrefsUtil.getString(
													activity.context,
													"login_id", ""))
									.and("phone", "=", phone)
									.and("isowner", "=", "1"));
					activity.dbUtils.delete(family);
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
				activity.refreshFamilies();
			}
		}

		// 处理是否收到了分享码
		String mess = pMessage.toString();
		// This check runs for every topic, including after the "/in.json" handling above.
		if (mess.contains("verify_code")) {
			try {
				JSONObject json = new JSONObject(mess);
				String code = json.getString("verify_code");
				LogUtil.logDebug(activity.TAG, "授权码是:" + code);
				String name = json.getString("username").trim();
				Family existing = null;
				try {
					existing = activity.dbUtils.findFirst(
					com.lidroid.xutils.db.sqlite.Selector.from(Family.class)
							.where("phone", "=", name)
							.and("userid", "=", activity.loginId)
							.and("isowner", "=", "0"));
					// An existing row where this user is the non-owner ("0") for that phone ends
					// the whole method. This also skips the device update below.
					if (existing != null) {
						return;
					}
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}

				// The new row is stored with type "invitation" and isowner "0", marking this user
				// as the invited side.
				Family family = new Family();
				family.setName(name);
				family.setPhone(name);
				family.setType("invitation");
				family.setIsowner("0");
				family.setUserid(SharedPrefsUtil.getString(activity.context, "login_id", ""));
				try {
					activity.dbUtils.save(family);
					Family saved = activity.dbUtils.findFirst(
							com.lidroid.xutils.db.sqlite.Selector.from(Family.class)
									.where("phone", "=", name)
									.and("userid", "=", activity.loginId));
					LogUtil.logDebug(activity.TAG, "fa ===" + saved.toString());
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
					LogUtil.logDebug(activity.TAG, "family save failed");
				}
				ToastUtil.showToast((MainActivity) activity.context, name
						+ "邀请您加入家庭圈");
				SharedPrefsUtil.putString(activity.context, "isDelete", "no");
				activity.refreshFamilies();
				// The code is stored under the sender's name plus "verifyCode", so "alice" maps to
				// the key "aliceverifyCode".
				SharedPrefsUtil.putString(activity.context, name + "verifyCode", code);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// 更新设备信息
		if (!TextUtils.isEmpty(pTopic.getName())) {

			// The topic must be at least 21 characters long. The first 8 are the product id, and
			// characters 9 to 20 are the device number.
			if (pTopic.getName().startsWith("480c9af9")
					|| (pTopic.getName().startsWith("8c22a4d6"))) {
				// For example, "480c9af9/0123456789ab/out" gives deviceKey
				// "480c9af9/0123456789ab", to which each stored preference key adds the login id
				// and a field name.
				String deviceNo = pTopic.getName().substring(9, 21);
				String productId = pTopic.getName().substring(0, 8);
				String deviceKey = productId + "/" + deviceNo;
				String loginId = SharedPrefsUtil.getString(activity.context, "login_id", "");
				// Only minutes and seconds are kept, so a message at 14:05:32 stores "05:32". This
				// write happens before the JSON is checked.
				SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
				String updateTime = formatter.format(new Date());
				SharedPrefsUtil.putString(activity.context, deviceKey + loginId + "time",
						updateTime);
				try {
					JSONObject totalJson = new JSONObject(mess);
					// These keys are read only to require them. A missing one throws
					// JSONException, and none of the readings below are stored.
					totalJson.getString("feel-person");
					totalJson.getString("changeable");
					totalJson.getString("light-sensation");
					totalJson.getString("sensor-runtime");
					totalJson.getString("sensor-serial");
					totalJson.getString("infrared");
					String type = totalJson.getString("type");
					// type picks the sensor: "1" stores check-data as the PM value unchanged, "2"
					// and "3" divide by ten.
					// Each reading keeps its time as "HH:mm", the form the home list's age check
					// reads.
					if ("1".equals(type)) {
						// For example, a reading at 09:07 stores "09:07".
						SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
						String readingTime = timeFormat.format(new Date());
						if (readingTime.startsWith("0")){
							readingTime.substring(1);
						}
						SharedPrefsUtil.putString(activity.context, deviceKey + loginId
								+ "time_pm", readingTime);
						String pm = totalJson
								.getString("check-data");
						SharedPrefsUtil.putString(activity.context, deviceKey + loginId
								+ "pm", pm);
					}
					if ("2".equals(type)) {
						SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
						String readingTime = timeFormat.format(new Date());
						if (readingTime.startsWith("0")) {
							readingTime.substring(1);
						}
						SharedPrefsUtil.putString(activity.context, deviceKey + loginId
								+ "time_temp", readingTime);
						// The raw value is in tenths, so "253" is stored as "25.3". A non-numeric
						// value throws NumberFormatException, which the JSONException catch does
						// not handle.
						float temp = Float.parseFloat(totalJson
								.getString("check-data"));
						temp = temp / 10;
						SharedPrefsUtil.putString(activity.context, deviceKey + loginId
								+ "temp", temp + "");
					}
					if ("3".equals(type)) {
						SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
						String readingTime = timeFormat.format(new Date());
						if (readingTime.startsWith("0")) {
							readingTime.substring(1);
						}
						SharedPrefsUtil.putString(activity.context, deviceKey + loginId
								+ "time_hum", readingTime);
						float hum = Float.parseFloat(totalJson
								.getString("check-data"));
						hum = hum / 10;
						SharedPrefsUtil.putString(activity.context, deviceKey + loginId
								+ "hum", hum + "");
					}
					// These four fields are required on every device message, whatever the type,
					// and each is stored as received.
					String output_power = totalJson
							.getString("output-power");
					String night_light = totalJson
							.getString("night-light");
					String battery = totalJson
							.getString("battery");

					String relay = totalJson.getString("relay");

					SharedPrefsUtil.putString(activity.context, deviceKey + loginId
							+ "relay", relay);
					SharedPrefsUtil.putString(activity.context, deviceKey + loginId
							+ "battery", battery);
					SharedPrefsUtil.putString(activity.context, deviceKey + loginId
							+ "night_light", night_light);

					SharedPrefsUtil.putString(activity.context, deviceKey + loginId
							+ "output_power", output_power);
					// The plug screen in front shows the new state, whichever of its sub-screens was visited.
					android.support.v4.app.Fragment shown = activity.getSupportFragmentManager().findFragmentById(com.mitenia.aircleaner.R.id.container);
					// The raw payload is sent as message 1 to the fragment's handler, and only
					// when that fragment occupies the container.
					if (shown instanceof com.mitenia.aircleaner.fragment.DeviceDetailFragment) {
						((com.mitenia.aircleaner.fragment.DeviceDetailFragment) shown).handler.obtainMessage(1, mess).sendToTarget();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			} else if (pTopic.getName().startsWith("a4dcc167")) {
				String deviceKey = "a4dcc167/" + pTopic.getName().substring(9, 21);
			}
		}
	}
}
