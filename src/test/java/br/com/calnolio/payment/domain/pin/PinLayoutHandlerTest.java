/*
 * Tests PinLayoutHandler's overlay windows. The handler is given a Handler on the main looper and
 * does its window work there, so every check idles that looper first, then reads the views the
 * shadow WindowManager holds. pinView treats the most recently added window as the PIN text view.
 */
package br.com.calnolio.payment.domain.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.calnolio.payment.domain.datamodel.PinLayoutConfig;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PinLayoutHandlerTest {

    private PinLayoutHandler handler;
    private ShadowWindowManagerImpl windows;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        handler = new PinLayoutHandler(context, new Handler(Looper.getMainLooper()));
        windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    private List<View> views() {
        // Without idling, work posted to the main looper would not have run yet, and the list
        // would not reflect the calls made so far.
        shadowOf(Looper.getMainLooper()).idle();
        return windows.getViews();
    }

    private TextView pinView() {
        List<View> views = views();
        return (TextView) views.get(views.size() - 1);
    }

    @Test
    public void pinDigitsAreShownErasedAndRemoved() {
        // In this test, the first two arguments become the window's x and y (10 and 120) and the
        // fourth becomes the text colour.
        PinLayoutConfig config = new PinLayoutConfig(10, 120, 22, Color.BLUE, false, 0, false);
        handler.showPinData(config, false);
        TextView view = pinView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(10, params.x);
        assertEquals(120, params.y);
        assertEquals(Color.BLUE, view.getCurrentTextColor());

        handler.incrementPinData();
        handler.incrementPinData();
        // Two increments give "* * ", and one erase then leaves " "; these assertions fix the
        // exact text the handler builds.
        assertEquals("* * ", pinView().getText().toString());
        handler.erasePinData();
        assertEquals(" ", pinView().getText().toString());

        handler.removePinData();
        assertTrue(views().isEmpty());
        // Once the view has been removed, an increment followed by another remove must not bring a
        // window back.
        handler.incrementPinData();
        handler.removePinData();
        assertTrue(views().isEmpty());
    }

    @Test
    public void containerNeedsAnEarlierShow() {
        // Before any showPinData call there is nothing for the container to be based on, so no
        // window appears.
        handler.showPinContainer();
        assertTrue(views().isEmpty());

        handler.showPinData(new PinLayoutConfig(0, 60, -1, Color.BLACK, true, 20, false), false);
        // Idling here lets the show run before removePinData, so the container call below follows
        // a completed show.
        views();
        handler.removePinData();
        handler.showPinContainer();
        TextView view = pinView();
        assertTrue(view instanceof CustomTextView);
        assertEquals("", view.getText().toString());
    }

    @Test
    public void aSecondShowReplacesTheViewOnScreen() {
        PinLayoutConfig config = new PinLayoutConfig();
        handler.showPinData(config, false);
        // Showing twice with the same config must replace the window, not stack a second one.
        handler.showPinData(config, false);
        assertEquals(1, views().size());
        handler.removePinData();
        assertTrue(views().isEmpty());
    }

    @Test
    public void fullscreenPathLeavesOnlyThePinViewShiftedOnce() {
        PinLayoutConfig config = new PinLayoutConfig();
        for (int show = 0; show < 2; show++) {
            handler.showPinData(config, true);
            // Idling for one simulated second also runs delayed posts, which the fullscreen path
            // uses to leave a single window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<View> views = windows.getViews();
            assertEquals(1, views.size());
            // The window sits at the config's y plus 42: 60 + 42 = 102. The second loop pass
            // checks that the shift is not applied twice.
            assertEquals(60 + 42, ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).y);
        }
        // The shift goes only into the layout params; the config keeps y = 60.
        assertEquals(60, config.getY());
    }
}
