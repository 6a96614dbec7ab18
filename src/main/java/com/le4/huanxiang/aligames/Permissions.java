/*
 * Wraps Android runtime permission checks and requests. check tests each permission with
 * ContextCompat and, when force is true and any is missing, requests the whole array under the
 * given request code. The answer comes back to the activity's permission-result callback, where
 * granted can read the result array. have checks through PackageManager for this package, and
 * forbid asks whether Android recommends showing a rationale.
 */
package com.le4.huanxiang.aligames;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {

	/**
	 * Stops at the first missing permission. With force true, every permission in the array is
	 * requested again, including those already granted. An empty array returns true without any
	 * request.
	 */
	public static boolean check(Activity activity, String[] permissions, int code,boolean force) {
		boolean granted = true;
		for (String permission : permissions) {
			if (checkSelf(activity, permission)) {
				continue;
			}
			granted = false;
			break;
		}
		if (!granted && force) {
			request(activity, permissions, code);
		}
		return granted;
	}

	/**
	 * Single-permission form of check that wraps the one permission in an array before requesting
	 * it.
	 */
	private static boolean check(Activity activity, String permission, int code, boolean force) {
		boolean granted = checkSelf(activity, permission);
		if (!granted && force) {
			request(activity, new String[]{permission}, code);
		}
		return granted;
	}

	private static void request(Activity activity, String[] permissions, int code) {
		ActivityCompat.requestPermissions(activity, permissions, code);
	}

	private static boolean checkSelf(Context context, String permission) {
		int check = ContextCompat.checkSelfPermission(context, permission);
		return check == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * An empty array counts as not granted. Android delivers empty results when a permission
	 * request is interrupted.
	 */
	public static boolean granted(int[] results) {
		boolean granted = results.length > 0;
		for (int result : results) {
			if (result == PackageManager.PERMISSION_GRANTED) {
				continue;
			}
			granted = false;
			break;
		}
		return granted;
	}

	public static boolean have(Context context, String permission) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		int code = packageManager.checkPermission(permission, packageName);
		return code == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * True when Android reports that a rationale should be shown for this permission before
	 * requesting it again.
	 */
	public static boolean forbid(Activity activity, String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}

}
