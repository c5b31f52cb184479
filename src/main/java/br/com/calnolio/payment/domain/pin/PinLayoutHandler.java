/*
 * Shows PIN entry feedback as a system-overlay text view added straight to the WindowManager, then
 * grows, blanks or removes it as digits arrive. Every public call only posts a Runnable to
 * mainThreadHandler, so the view is created and changed on that handler's thread in posting order.
 * The one live view is held in pedAsteriskTextView, and the config of the last show is kept in
 * mPedLayoutConfig. Increment, erase and remove do nothing until a show has created the view. A
 * fullscreen show first measures a throwaway helper window and creates the PIN view only once that
 * helper has been laid out.
 */
package br.com.calnolio.payment.domain.pin;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.calnolio.payment.domain.datamodel.PinLayoutConfig;

public class PinLayoutHandler {


    /**
     * Pixel height of the overlay window when the config asks for a rounded box; the width then
     * fills the screen.
     */
    private static final int ROUNDED_BOX_HEIGHT = 75;
    /**
     * Pixels added to the config's Y when the overlay is found to cover the whole display height.
     */
    private static final int FULLSCREEN_OFFSET = 42;

    private Context applicationContext;

    private TextView pedAsteriskTextView;
    private PinLayoutConfig mPedLayoutConfig;

    private Handler mainThreadHandler;

    public PinLayoutHandler(Context applicationContext, Handler mainThreadHandler) {
        this.applicationContext = applicationContext;
        this.mainThreadHandler = mainThreadHandler;
    }
    
    public void showPinContainer() {
    	// Re-shows the last config with empty text and no fullscreen check; before any show has
    	// run, this does nothing.
    	if(mPedLayoutConfig != null) {
    		showPinData(mPedLayoutConfig, "", false);
    	}
    }

	public void erasePinData(){
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if(pedAsteriskTextView != null) {
                	// Blanks the text to a single space but keeps the window attached, so later
                	// increments append after that space, for example " * * ".
                	pedAsteriskTextView.setText(" ");
                }
            }
        });
    }

    public void removePinData(){
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if(pedAsteriskTextView != null) {
                    WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
                    wm.removeViewImmediate(pedAsteriskTextView);
                    // Clearing the reference turns later increment, erase and repeated remove
                    // calls into no-ops until the next show.
                    pedAsteriskTextView = null;
                }
            }
        });
    }

    public void incrementPinData() {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if(pedAsteriskTextView != null) {
                	// Each digit appends "* ": after three increments from empty text, the view
                	// reads "* * * ".
                	pedAsteriskTextView.setText(pedAsteriskTextView.getText() + "* ");
                }
            }
        });
    }

    public void showPinData(PinLayoutConfig pedLayoutConfig, boolean handleFullscreen) {
    	showPinData(pedLayoutConfig, "", handleFullscreen);
    }

    private void showPinDataEx(PinLayoutConfig pedLayoutConfig, String value) {

        //---Remove the view of an earlier show, so that removePinData still reaches the one on screen
        if(pedAsteriskTextView != null) {
            ((WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(pedAsteriskTextView);
        }

        //---Define configs
        mPedLayoutConfig = pedLayoutConfig;
    	int textViewParamsWidthLayoutParams = WindowManager.LayoutParams.WRAP_CONTENT;
    	int textViewParamsHeightLayoutParams = WindowManager.LayoutParams.WRAP_CONTENT;


    	//---Configure right view
    	if(mPedLayoutConfig.hasRoundedBox()) {
        	// The frame's margin comes from the config, and MATCH_PARENT width lets the framed box
        	// span the screen minus that margin on each side.
        	pedAsteriskTextView = new CustomTextView(applicationContext, pedLayoutConfig.getMargin());
        	textViewParamsWidthLayoutParams = WindowManager.LayoutParams.MATCH_PARENT;
        	textViewParamsHeightLayoutParams = ROUNDED_BOX_HEIGHT;
        } else {
        	pedAsteriskTextView = new TextView(applicationContext);
        }

    	//---Set 'value'
    	if(value != null) {
			// A null value is shown as empty text instead of being passed to setText.
			pedAsteriskTextView.setText(value);
		} else {
			pedAsteriskTextView.setText("");
		}

		//---Set text color
		pedAsteriskTextView.setTextColor(pedLayoutConfig.getColor());

		//---Set text size
		if(pedLayoutConfig.getSize() != PinLayoutConfig.PED_PIN_FONT_SIZE_DEFAULT) {
			pedAsteriskTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pedLayoutConfig.getSize()); 
		}

		//---Create real layout
        WindowManager.LayoutParams textViewParams = new WindowManager.LayoutParams(
            						
                textViewParamsWidthLayoutParams,
            	textViewParamsHeightLayoutParams,
            	pedLayoutConfig.getX(),
            	pedLayoutConfig.getY(),
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
            );

        // TOP|LEFT gravity makes the config's X and Y act as pixel offsets from the screen's
        // top-left corner.
        textViewParams.gravity = Gravity.TOP | Gravity.LEFT;
        WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);

        wm.addView(pedAsteriskTextView, textViewParams);
    }

    /**
     * Adds an invisible helper overlay, waits for its first layout, then compares its height with
     * the display height to decide whether to shift the PIN view down before creating it.
     */
    private void adjustLayoutToFullscreen(final PinLayoutConfig pedLayoutConfig, final String value) {

        final WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        //---Ensures the PIN view is only created once
        final boolean[] notCalled = {true};

        //---This will never be shown, we're only using it to check the size of screen
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A 1 px wide, full-height helper measures only the vertical space that the window manager
        // gives an overlay.
        params.width = 1;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;

        //--We get the exact height of the helper view; if it matches the
        //--display height, the screen is fullscreen and the offset is applied
        final View helperWnd = new View(applicationContext);
        wm.addView(helperWnd, params);

        final ViewTreeObserver vto = helperWnd.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                // The helper has been measured: it and this listener go, so neither stays behind.
                helperWnd.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                wm.removeView(helperWnd);

                // Reads the helper's height from its first layout pass to compare with the
                // display.
                int realDisplayedHeight = helperWnd.getHeight();
                PinLayoutConfig shownConfig = pedLayoutConfig;
                // Equal heights mean the overlay has the whole display: with a display and helper
                // both 1280 px tall, a Y of 100 becomes 142.
                if(displayMetrics.heightPixels == realDisplayedHeight) {
                    // A shifted copy, which showPinDataEx stores: showPinContainer reuses the shifted
                    // Y, and the caller's config keeps its own, so a later show shifts it only once.
                    shownConfig = new PinLayoutConfig(pedLayoutConfig.getX(), pedLayoutConfig.getY() + FULLSCREEN_OFFSET,
                            pedLayoutConfig.getSize(), pedLayoutConfig.getColor(), pedLayoutConfig.hasRoundedBox(),
                            pedLayoutConfig.getMargin(), pedLayoutConfig.getIsAccessibilityMode());
                }
                // The listener is removed on the first pass, and only that pass creates the view.
                if(notCalled[0]) {
                    showPinDataEx(shownConfig, value);
                    notCalled[0] = false;
                }
            }
        });
    }

    /**
     * Runs on the main handler and chooses between creating the view at once or measuring the
     * screen first, which delays creation until the helper's layout pass.
     */
    private void showPinData(final PinLayoutConfig pedLayoutConfig, final String value, final boolean handleFullScreen) {

    	//---Show in main thread
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!handleFullScreen) {
                    showPinDataEx(pedLayoutConfig, value);
                } else {
                	adjustLayoutToFullscreen(pedLayoutConfig, value);
                }
            }
        });
    }
}
