/*
 * Picks the user id for the novel library. It returns the caller's id unless auto-account is on;
 * otherwise it tries the logged-in Wx user id, then a device id.
 */
package com.velsania.novel.xiaoman;

import android.text.TextUtils;

import com.obraren.content.novel.NovelParams;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public final class NovelUserIdResolver {

	public static String resolveUserId(NovelParams params) {
		String userId = params.getUserId();
		if (!params.isAutoAccount()) {
			return userId;
		}

		IUserService userService = ServiceLocator.getService(IUserService.class);
		if (userService == null) {
			return userId;
		}

		// A non-null login result wins even if the id it holds is empty.
		WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
		if (wxUserInfo != null) {
			return wxUserInfo.getUserId();
		}

		IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
		String deviceId;
		if (service == null) {
			deviceId = null;
		} else {
			deviceId = service.getMidInfoDeviceId();
		}
		// When the scene-ad service is missing or returns an empty id, the Android ID read through
		// the user service's application context is used.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Machine.getAndroidId(userService.getApplicationContext());
		}
		return deviceId;
	}
}
