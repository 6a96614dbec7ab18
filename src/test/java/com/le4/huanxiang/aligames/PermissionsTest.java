/*
 * Checks the permission helpers on a plain activity in which network state is granted and the
 * camera denied, so each call can be tried with a held and a missing permission.
 */
package com.le4.huanxiang.aligames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private static final String NETWORK = Manifest.permission.ACCESS_NETWORK_STATE;
    private static final String CAMERA = Manifest.permission.CAMERA;

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(NETWORK);
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);
    }

    @Test
    public void checkRequestsWholeArrayOnlyWhenMissingAndForced() {
        // Every permission held, or none asked for, gives true.
        assertTrue(Permissions.check(activity, new String[]{NETWORK}, 1, true));
        assertTrue(Permissions.check(activity, new String[0], 2, true));
        // A missing permission gives false, and with the last flag false nothing is requested.
        assertFalse(Permissions.check(activity, new String[]{NETWORK, CAMERA}, 3, false));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // With the flag true the whole array is requested under the given code, the held
        // permission included.
        assertFalse(Permissions.check(activity, new String[]{NETWORK, CAMERA}, 4, true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        assertArrayEquals(new String[]{NETWORK, CAMERA}, request.requestedPermissions);
    }

    @Test
    public void grantedNeedsEveryResult() {
        // An empty result array counts as not granted; every entry must be PERMISSION_GRANTED.
        assertFalse(Permissions.granted(new int[0]));
        assertTrue(Permissions.granted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(Permissions.granted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void haveAsksPackageManagerAboutOwnPackage() {
        assertTrue(Permissions.have(activity, NETWORK));
        assertFalse(Permissions.have(activity, CAMERA));
    }

    @Test
    public void forbidIsTheRationaleAnswer() {
        // forbid must return exactly the rationale answer: true for the camera, false for network
        // state, which has none set.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertTrue(Permissions.forbid(activity, CAMERA));
        assertFalse(Permissions.forbid(activity, NETWORK));
    }
}
