package kdev.imagerecovery.photorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kdev.restoredelete.photos.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void homeScreenOpensWithItsViewsAndDrawer() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        for (int id : new int[]{R.id.btn_scan, R.id.btn_quick_scan, R.id.btn_whatsapp, R.id.btn_restored}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.layout_rate).getVisibility());
        assertNotNull(activity.findViewById(R.id.lay_ad_container));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(1, nav.getHeaderCount());
        assertNotNull(nav.getMenu().findItem(R.id.recovred_photo));
        assertNotNull(nav.getMenu().findItem(R.id.nav_rate));

        Toolbar toolbar = activity.findViewById(R.id.detail_toolbar);
        ArrayList<View> navButton = new ArrayList<>();
        toolbar.findViewsWithText(navButton, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navButton.get(0).performClick();
        // The drawer slides in as frames are drawn: draw them.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
