/*
 * Robolectric tests of the village picker, started with groupId g_1002 against a StubServer. With
 * a location fix the list is expected in one order, with the nearest village first, and tapping a
 * row returns that village as the result. With all location permissions denied the list loads in
 * another order, and the header's back button closes the screen.
 */
package com.syvero.business.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LJVillageActivityTest {
    @Rule
    public final TestSupport.ServerRule stub = new TestSupport.ServerRule();

    private LJVillageActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LJVillageActivity.class).putExtra("groupId", "g_1002");
        return Robolectric.buildActivity(LJVillageActivity.class, intent).setup().get();
    }

    /**
     * Waits for all three rows to load and the asked-for one to be bound; each row's itemView is
     * itself a TextView.
     */
    private static String row(LJVillageActivity activity, int position) {
        RecyclerView rc = activity.getRc();
        TestSupport.await(() -> rc.getAdapter().getItemCount() == 3 && rc.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rc.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void withLocationTheNearestVillageComesFirstAndTappingOneIsTheResult() {
        // Granting the permission before start lets the screen read a location without asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.92);
        location.setLongitude(116.44);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The simulated network fix at 39.92, 116.44, carrying the current time, is the one the
        // screen should find.
        shadowOf(locationManager).simulateLocation(location);
        LJVillageActivity activity = start();
        assertEquals("东湖苑", row(activity, 0));
        // The third row is expected to carry a trailing check mark.
        assertEquals("翠湖小区 ✓", row(activity, 2));

        // Tapping a row should finish the screen with RESULT_OK and that village's groupId and
        // groupName.
        activity.getRc().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("g_1003", shadow.getResultIntent().getStringExtra("groupId"));
        assertEquals("东湖苑", shadow.getResultIntent().getStringExtra("groupName"));
    }

    @Test
    public void deniedLocationListsTheVillagesWithoutIt() {
        LJVillageActivity activity = start();
        // Without permission the screen shows a toast at start and requests three permissions.
        assertEquals("没有权限,请手动开启定位权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        int denied = PackageManager.PERMISSION_DENIED;
        // Denying all three answers the screen's own request code, after which the list loads in
        // its no-location order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});
        assertEquals("阳光花园", row(activity, 0));

        // Walks content, then its first child, then that child's first child to reach the header
        // bar, the same shape BasicActicity.setView builds for type 1: the back button at index 0
        // and the title at index 1.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("选择小区", ((TextView) header.getChildAt(1)).getText().toString());
        // Clicking the back button is expected to finish the screen.
        header.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
