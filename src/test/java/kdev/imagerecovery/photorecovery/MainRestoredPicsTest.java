/*
 * Tests the screen that lists photos from AppStorage's recovery folder in a RecyclerView, and the
 * pager it opens. open() builds the screen and settles its background loading before the grid is
 * read. touch() sends raw MotionEvents, so a tap reaches the grid's touch listeners as a finger's
 * would, not through performClick. The last test checks DepthPageTransformer on a bare 100-pixel
 * view.
 */
package kdev.imagerecovery.photorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;

import kdev.restoredelete.photos.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainRestoredPicsTest {

    @Before
    public void setUp() throws Exception {
        Host.phone(RuntimeEnvironment.getApplication());
    }

    MainRestoredPics open() {
        MainRestoredPics restored = Robolectric.buildActivity(MainRestoredPics.class).setup().get();
        Host.settle();
        return restored;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one instant and point, which a GestureDetector reads as a single tap;
        // the last argument is metaState 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tappingAPhotoOpensThePagerAtIt() throws Exception {
        File folder = AppStorage.getRecoveryDir(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // Each file holds JPEG data under a .png name; all three are expected in the grid.
            Host.photo(new File(folder, name));
        }
        MainRestoredPics restored = open();
        RecyclerView grid = restored.findViewById(R.id.list);
        assertEquals(3, grid.getAdapter().getItemCount());

        // The centre of the second cell in grid coordinates, since getLeft and getTop are relative
        // to the RecyclerView that receives the events.
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);

        // The tap finishes the list screen while it starts DetailActivity with the whole list and
        // the tapped index.
        assertTrue(restored.isFinishing());
        Intent detail = Host.nextStarted(restored);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("pos", -1));
        ArrayList<ImageModel> data = detail.getParcelableArrayListExtra("data");
        assertEquals(3, data.size());

        // Feeds the captured intent straight into DetailActivity, so "pos" and "data" are read as
        // they were sent.
        DetailActivity pages = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        ViewPager pager = pages.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void missingOrEmptyFolderGivesAnEmptyGrid() {
        File folder = AppStorage.getRecoveryDir(RuntimeEnvironment.getApplication());
        // File.delete removes a directory only when it is empty, so this gives the missing-folder
        // case in fresh storage; mkdirs then gives the empty folder.
        folder.delete();
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.list)).getAdapter().getItemCount());
        folder.mkdirs();
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void upFinishes() {
        MainRestoredPics restored = open();
        restored.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(restored.isFinishing());
    }

    @Test
    public void depthTransformerHidesOuterPagesAndShrinksTheRightOne() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 100, 100);
        DepthPageTransformer transformer = new DepthPageTransformer();

        // Halfway to the right, the page is half faded, shifted back by half of its 100-pixel
        // width and shrunk; the page at -0.5 keeps its full alpha, position and scale.
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        assertEquals(-50f, page.getTranslationX(), 0.001f);
        assertEquals(0.875f, page.getScaleX(), 0.001f);

        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0.001f);
        assertEquals(0f, page.getTranslationX(), 0.001f);
        assertEquals(1f, page.getScaleY(), 0.001f);

        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        // Position 0 resets the view before 1.5, so the zero alpha that follows comes from 1.5 and
        // is not left over from -1.5.
        transformer.transformPage(page, 0f);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }
}
