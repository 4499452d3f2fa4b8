/*
 * Checks FancyCoverFlow on the farm list page: how cells are laid out, that a tap selects a cell,
 * and the reflection drawn under cells, read back from the pixels of a bitmap drawn with native
 * graphics. setUp builds the page and idles it, so the flow is laid out before any test reads
 * positions. The reflection test reads pixels at fixed distances from the selected cell's bottom.
 */
package com.branoro.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.branoro.animals.AnimalsListPage;
import com.branoro.animals.AppStart;
import com.branoro.animals.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// At xxhdpi each farm picture fills its 350x270 cell down to a few pixels above its bottom.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class FancyCoverFlowTest {

    private AnimalsListPage page;
    private FancyCoverFlow flow;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(AnimalsListPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        flow = page.findViewById(R.id.fancyCoverFlow);
    }

    @Test
    public void cellsStandSideBySideWithTheSelectedCentredAndATapSelects() {
        View selected = flow.getSelectedView();
        View next = flow.getChildAt(flow.indexOfChild(selected) + 1);
        // The selected cell's centre must lie within 1 px of the flow's centre, since integer
        // halves can differ by one.
        assertEquals(flow.getWidth() / 2, (selected.getLeft() + selected.getRight()) / 2, 1);
        // The next cell's centre lies to the right of the selected cell's right edge, so the cells
        // do not stack.
        assertTrue(next.getLeft() + next.getWidth() / 2 > selected.getRight());

        // Down and up at the centre of the next cell, sent through its window.
        AppStart.tap(next);
        // The Gallery scrolls with a task that posts itself until it is done: run it frame by frame.
        for (int frame = 0; frame < 100; frame++) {
            // SystemClock.sleep moves Robolectric's clock by 16 ms, one frame, so each task sees
            // time pass; 100 frames cover 1.6 s.
            SystemClock.sleep(16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped cell is item 1, whose title is Sheep.
        assertEquals(1, flow.getSelectedItemPosition());
        assertEquals("Sheep", ((TextView) page.findViewById(R.id.txttitle)).getText().toString());
    }

    private Bitmap draw(int height) {
        // The height is a parameter so that rows below the flow's own height can be read as well.
        Bitmap bitmap = Bitmap.createBitmap(flow.getWidth(), height, Bitmap.Config.ARGB_8888);
        flow.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void reflectionIsDrawnUnderEachCellOnlyWhenEnabled() {
        View cell = flow.getSelectedView();
        int x = (cell.getLeft() + cell.getRight()) / 2, bottom = cell.getBottom();
        Bitmap bitmap = draw(flow.getHeight() + 10);
        // With a gap of 0, child row h−12 maps to top+h−(h−12) = bottom+12, so this pixel and the
        // near one show the same point of the picture.
        int picture = bitmap.getPixel(x, bottom - 12);
        int near = bitmap.getPixel(x, bottom + 12), far = bitmap.getPixel(x, bottom + 60);
        // Mirrored picture, fading out downward, 0.3 times the cell's height tall.
        assertEquals(Color.red(picture), Color.red(near), 3);
        assertEquals(Color.green(picture), Color.green(near), 3);
        assertEquals(Color.blue(picture), Color.blue(near), 3);
        // The fade starts at alpha 0x80 and falls to 0, so the pixel 12 rows down is more opaque
        // than the one 60 rows down, which is still above 0.
        assertTrue(Color.alpha(near) > Color.alpha(far) && Color.alpha(far) > 0);
        // 0.3 of the 270-high cell is 81 rows, so the reflection ends 81 rows below the bottom;
        // two rows past that, nothing is drawn.
        assertEquals(0, Color.alpha(bitmap.getPixel(x, bottom + 81 + 2)));

        flow.setReflectionEnabled(false);
        // setReflectionEnabled requests a layout, and the idle lets it run before the flow is
        // drawn again.
        shadowOf(Looper.getMainLooper()).idle();
        // With the reflection off, nothing is drawn below the cell, so the pixel that held the
        // near reflection is transparent.
        assertEquals(0, Color.alpha(draw(bitmap.getHeight()).getPixel(x, bottom + 12)));
    }
}
