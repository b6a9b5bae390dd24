/*
 * Draws a compass dial, needle, heading text, location lines and an optional magnetic-field bar on
 * a custom Android view, and turns volume keys and taps into camera-zoom steps and compass-mode
 * changes. Sensor and field values come in through setOrientation and setMagneticField, which only
 * store them. refresh and setMode set needsLayout, so the next onDraw first recomputes size,
 * centre, bitmap scale and paths, then paints. Every frame reads the static settings on
 * SmartCompass (mode, heading and coordinate formats, units, GPS and camera flags), so a change to
 * them shows at the next redraw. While painting, onDraw also rebuilds infoText, a plain-text
 * summary of what is shown, and caches the magnetic declination that setOrientation adds for true
 * north.
 */
package hp.mina.alistar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.os.Build;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import hp.mina.alistar.a.CoordinateStrings;
import hp.mina.alistar.a.Utm;
import mina.alistar.R;

/**
 * Layout fields such as centerX, ringRadius, tickSize and the paths hold real values only after an
 * onDraw pass that ran with needsLayout true. Before that they are zero or their initial values.
 */
public final class CompassView extends View {

	/**
	 * Last known location
	 */
	private Location lastLocation = null;
	/**
	 * Destination location
	 */
	private Location destination = new Location("To");
	/**
	 * orientation values
	 */
	private float azimuth = 0, pitch = 0, roll = 0;
	/**
	 * Magnetic field
	 */
	private int fieldStrength = 0, fieldColor;
	/**
	 * True north
	 */
	private float declination = 0;
	/**
	 * Canvas information
	 */
	private int viewWidth, viewHeight, textOffset = 45;
	/**
	 * Text summary of the displayed values
	 */
	private String infoText = "";
	/**
	 * Camera preview index
	 */
	private int previewIndex = 0;
	/**
	 * Set by the volume keys and cleared by resetPreview. The zoom buttons are drawn and
	 * hit-tested while this is true, or while the camera is used in mode 1.
	 */
	private boolean previewOpen = false;
	/**
	 * Overwritten from Preview.isZoomSupported() at every layout pass. When false, setPreview and
	 * the zoom buttons do nothing.
	 */
	private boolean previewEnabled = true;
	/**
	 * Only decides whether the cross bitmap is drawn when isLevel() is false. The needle bitmaps
	 * ignore it.
	 */
	private boolean showNeedle = true;
	/**
	 * Canvas information
	 */
	private float scale = getContext().getResources().getDisplayMetrics().ydpi / 25.4f, centerX, centerY;
	/**
	 * Holds the width of "M" at the paint's current text size and serves as the line unit. It is
	 * reassigned each time the text size changes, so its value depends on which drawing branch ran
	 * last.
	 */
	private float textHeight;
	/**
	 * Set at layout from SmartCompass.deviceWidth. When no range matches it keeps its current
	 * value, which starts at 1.
	 */
	private float fontScale = 1;
	/**
	 * Starts true. The layout pass sets it false when the canvas is narrower than it is tall.
	 */
	private boolean landscape = true;
	private int topPad = 0;
	/**
	 * Space kept free at the bottom. refresh sets it to a third of the ad height, and the layout
	 * pass uses the full ad height only while it is still 0.
	 */
	private int bottomBar = 0;
	/**
	 * While true, the next onDraw redoes all size-dependent work. It is cleared at the end of that
	 * block.
	 */
	private boolean needsLayout = true;
	/**
	 * Activity context
	 */
	Context context;
	/**
	 * Ring information
	 */
	private float ringRadius, barTop, bandWidth;
	/**
	 * Tick information
	 */
	private float tickSize, outerRadius;
	/**
	 * Top offset (Action bar height)
	 */
	private int topOffset, rightInset;
	
	/**
	 * Main paint
	 */
	private final Paint paint;
	/**
	 * Decoded once in the constructor. Only the ring, ring-line, needle and digital-needle bitmaps
	 * are rescaled at layout; the cross, zoom and mode bitmaps keep their decoded size.
	 */
	private Bitmap crossBitmap, needleBitmap, digitalNeedleBitmap,
			ringBitmap, ringLineBitmap, zoomInBitmap, zoomOutBitmap,
			zoomInDisabledBitmap, zoomOutDisabledBitmap, modeBitmap;
	/**
	 * Paths
	 */
	private Path topPointer, levelPointer, barPath, magneticBarPath;
	/**
	 * Scratch rectangle shared by drawRing and the bar paths. It is set right before each addArc
	 * because every user overwrites it.
	 */
	private RectF arcBounds;
	/**
	 * headingText is reused as scratch for altitude, speed, field and offset labels, not only the
	 * heading. Each block sets it before drawing it.
	 */
	private String headingText = "", northLabel, eastLabel, westLabel, southLabel,
			tickLabel, accuracyText = "", altitudeText = "", coordLine2 = "", coordLine1 = "";
	/**
	 * Used to play sound 0 on zoom steps and mode-icon taps when SmartCompass.effectCompass is on.
	 * Calls go through it without a null check.
	 */
	SoundPlayer listener;
	/**
	 * Text and background default colors
	 */
	private final int maskColor;
	/**
	 * Fills the screen outside the round camera window in drawRing.
	 */
	private final int actionColor;
	private final int shadowColor;
	/**
	 * Palette chosen by the constructor and by setMode: one set for mode 2, another for every
	 * other mode.
	 */
	private int primaryColor, secondaryColor, accentColor;
	/**
	 * Null in all modes but 2, where it is the shared paint. Bitmaps then take that paint's
	 * current alpha and settings.
	 */
	private Paint bitmapPaint;

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// One anti-aliased paint is shared by all drawing. Each block sets the style, colour,
		// width or size it needs, and the state left behind carries into the next block.
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.topPointer = new Path();
		this.levelPointer = new Path();
		this.barPath = new Path();
		this.magneticBarPath = new Path();
		this.arcBounds = new RectF();

		Resources resources = getResources();
		maskColor = resources.getColor(R.color.mask_color);
		actionColor = resources.getColor(R.color.action_color);

		// The starting mode is read once here. setMode repeats the same palette choice when the
		// mode changes later.
		if (SmartCompass.compassMode == 2) {
			bitmapPaint = this.paint;
			primaryColor = resources.getColor(R.color.red_color);
			secondaryColor = resources.getColor(R.color.redlight_color);
			accentColor = resources.getColor(R.color.orangelight_color);
			SmartCompass.setScreenBrightness(this.context, false);
		} else {
			bitmapPaint = null;
			primaryColor = resources.getColor(R.color.white_color);
			secondaryColor = resources.getColor(R.color.greylight_color);
			accentColor = resources.getColor(R.color.orange_color);
		}

		shadowColor = resources.getColor(R.color.black_color);

		// If any decode throws OutOfMemoryError, the decodes after it are skipped and those
		// bitmaps stay null. textOffset then keeps its default of 45.
		try {
			this.crossBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.cross_compass);
			this.needleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.needle_compass);
			this.digitalNeedleBitmap = BitmapFactory.decodeResource(
					getResources(), R.drawable.needle_digital);
			this.ringBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ring_steel);
			this.ringLineBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ring_line);
			this.zoomInBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.map_in);
			this.zoomOutBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.map_out);
			this.zoomInDisabledBitmap = BitmapFactory.decodeResource(
					getResources(), R.drawable.map_in_no);
			this.zoomOutDisabledBitmap = BitmapFactory.decodeResource(
					getResources(), R.drawable.map_out_no);
			this.modeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.circle_mode);
			// Places text half a mode icon from the centre, for example a 96 px icon gives
			// (int)(96 / 2.1) = 45.
			textOffset = (int) (modeBitmap.getHeight() / 2.1f);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
		}

		this.northLabel = this.context.getString(R.string.direction_north);
		this.southLabel = this.context.getString(R.string.direction_south);
		this.eastLabel = this.context.getString(R.string.direction_east);
		this.westLabel = this.context.getString(R.string.direction_west);

		// Focus lets the view receive the volume keys in onKeyDown.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Updates the headingText field based on the azimuth type
	 * @param azim	Azimuth from the compass
	 * @return Heading text
	 */
	private String formatHeading(float azim) {
		int azimuthValue;

		// Declination, or the roll added back in level mode, can carry the value past 360.
		azim %= 360.0f;

		// Mils scale the 0..360 angle linearly: 90° gives 1600 in the 6400 system (type 1) and
		// 1500 in the 6000 system (type 2). The cast truncates toward zero.
		if (SmartCompass.azimuthType == 2 || SmartCompass.azimuthType == 1) {
			// mil	
			float mil = azim >= 0.0f ? azim : azim + 360.0f;
			if (SmartCompass.azimuthType == 2) {
				// mil in 6000
				return (int) (6000 * mil / 360.0f) + " mils";
			} else // mil in 6400
				return (int) (6400 * mil / 360.0f) + " mils";

		} else if (SmartCompass.azimuthType == 3) {
			// quadrant bearing
			azimuthValue = (int) (azim >= 0.0f ? azim : azim + 360.0f);

			// Type 3 is a quadrant bearing; the angle is measured from N or S toward E or W. For
			// example, 120 is in quadrant 1 and gives S 60°E, and 300 gives N 60°W. Exact
			// multiples of 90 show only the letter.
			int locationIndex = azimuthValue / 90;

			switch (azimuthValue) {
			case 0:
			case 360:
				headingText = "N";
				break;
			case 90:
				headingText = "E";
				break;
			case 180:
				headingText = "S";
				break;
			case 270:
				headingText = "W";
				break;
			default:
				switch (locationIndex) {
				case 0:
					headingText = northLabel + " " + azimuthValue + "\u02da" + eastLabel;
					break;
				case 1:
					headingText = southLabel + " " + (180 - azimuthValue) + "\u02da" + eastLabel;
					break;
				case 2:
					headingText = southLabel + " " + (azimuthValue - 180) + "\u02da" + westLabel;
					break;
				case 3:
					headingText = northLabel + " " + (360 - azimuthValue) + "\u02da" + westLabel;
					break;
				default:
					headingText = "";
					break;
				}
			}

			return headingText;
		} else if (SmartCompass.azimuthType == 4) {
			// back azimuth in 360
			azimuthValue = (int) (azim >= 0.0f ? azim : azim + 360.0f);

			// The sector index comes from the forward azimuth before the 180° flip, so the labels
			// in this switch are the forward ones turned around.
			int angle = (int) (azimuthValue / 22.5f);

			// For example, an azimuth of 30 is sector 1 and becomes 210, which is shown as 210˚
			// with south and west labels.
			if (azimuthValue >= 180)
				azimuthValue -= 180;
			else
				azimuthValue += 180;

			switch (angle) {
			case 0:
			case 15:
				headingText = southLabel;
				break;
			case 1:
			case 2:
				headingText = southLabel + westLabel;
				break;
			case 3:
			case 4:
				headingText = westLabel;
				break;
			case 5:
			case 6:
				headingText = northLabel + westLabel;
				break;
			case 7:
			case 8:
				headingText = northLabel;
				break;
			case 9:
			case 10:
				headingText = northLabel + eastLabel;
				break;
			case 11:
			case 12:
				headingText = eastLabel;
				break;
			case 13:
			case 14:
				headingText = southLabel + eastLabel;
				break;
			default:
				headingText = "";
				break;
			}
			return azimuthValue + "\u02da" + headingText;
		} else {
			// numbers in 360 with direction
			azimuthValue = (int) (azim >= 0.0f ? azim : azim + 360.0f);

			// The dial is cut into sixteen 22.5° sectors, and each label covers two of them.
			// Sectors 0 and 15 both give north, so 350 (sector 15) and 10 (sector 0) read N, and
			// 100 (sector 4) reads E.
			int angle = (int) (azimuthValue / 22.5f);

			switch (angle) {
			case 0:
			case 15:
				headingText = northLabel;
				break;
			case 1:
			case 2:
				headingText = northLabel + eastLabel;
				break;
			case 3:
			case 4:
				headingText = eastLabel;
				break;
			case 5:
			case 6:
				headingText = southLabel + eastLabel;
				break;
			case 7:
			case 8:
				headingText = southLabel;
				break;
			case 9:
			case 10:
				headingText = southLabel + westLabel;
				break;
			case 11:
			case 12:
				headingText = westLabel;
				break;
			case 13:
			case 14:
				headingText = northLabel + westLabel;
				break;
			default:
				headingText = "";
				break;
			}
			return azimuthValue + "\u02da" + headingText;
		}
	}

	/**
	 * Paints background ring
	 * 
	 * @param centerX - target center x
	 * @param centerY - target center y
	 * @param outerRadius - radius
	 * @param canvas - canvas
	 * @param isOver - fills the area around the ring instead of the ring
	 */
	private void drawRing(float centerX, float centerY, float outerRadius,
			Canvas canvas, boolean isOver) {
		// Draw outer ring
		Path path = new Path();

		// Both branches fill, and the style stays FILL for whoever draws next.
		paint.setStyle(Paint.Style.FILL);

		if (isOver) {
			// This is the same radius as the inner ring that mode 0 strokes at outerRadius −
			// 2·tickSize/3, so the camera window meets the dial's inner edge.
			float windowRadius = outerRadius - 2f * tickSize / 3f;
			paint.setColor(actionColor);
			// Four rectangles cover everything outside the square that bounds the window circle:
			// the full band above, the strips left and right, and the full band below.
			canvas.drawRect(0, 0, viewWidth,
					(int) (centerY - windowRadius), paint);
			canvas.drawRect(0, (int) (centerY - windowRadius),
					(int) (centerX - windowRadius),
					(int) (centerY + windowRadius), paint);
			canvas.drawRect((int) (centerX + windowRadius),
					(int) (centerY - windowRadius), viewWidth,
					(int) (centerY + windowRadius), paint);
			canvas.drawRect(0, (int) (centerY + windowRadius), viewWidth,
					viewHeight, paint);
			arcBounds.set((int) (centerX - windowRadius),
					(int) (centerY - windowRadius),
					(int) (centerX + windowRadius),
					(int) (centerY + windowRadius));
			// The path traces the left corner region, from top-centre round the square's left side
			// to bottom-centre and back up the left half-circle. The right half uses a negative
			// sweep. Filling it paints the square minus the circle, leaving a round hole for the
			// camera image.
			path.moveTo((int) centerX, (int) (centerY - windowRadius));
			path.lineTo((int) (centerX - windowRadius),
					(int) (centerY - windowRadius));
			path.lineTo((int) (centerX - windowRadius),
					(int) (centerY + windowRadius));
			path.lineTo((int) centerX, (int) (centerY + windowRadius));
			path.addArc(arcBounds, 90, 180);
			path.lineTo((int) (centerX + windowRadius),
					(int) (centerY - windowRadius));
			path.lineTo((int) (centerX + windowRadius),
					(int) (centerY + windowRadius));
			path.lineTo((int) centerX, (int) (centerY + windowRadius));
			path.addArc(arcBounds, 90, -180);
			canvas.drawPath(path, paint);

		} else {
			paint.setColor(maskColor);
			// Without a camera, a solid disc of maskColor sits behind the dial.
			canvas.drawCircle(centerX, centerY, outerRadius, paint);
		}
	}

	/**
	 * Sets the magnetic field value
	 * @param mag
	 */
	protected final void setMagneticField(int mag) {
		// The value is taken as a whole number of microtesla, as onDraw labels it with μT. It
		// drives fieldColorFor and the height of the field bar.
		fieldStrength = mag;
	}

	/**
	 * Sets the preview index
	 * @param index
	 */
	private void setPreview(int index) {
		// With zoom unsupported this does nothing, not even the sound. An index outside
		// 0..AppUtils.maxZoomIndex passes -99 to Preview.setZoom and leaves previewIndex unchanged,
		// so the buttons stay clamped.
		if (previewEnabled) {
			// The sound plays before the range check, so a press at either end still sounds.
			if (SmartCompass.effectCompass)
				listener.playSound(0);

			if ((index <= AppUtils.maxZoomIndex) && (index >= 0)) {
				previewIndex = index;
				Preview.setZoom(index);
			} else {
				Preview.setZoom(-99);
			}
		}
	}

	/**
	 * Sets sound effect listener
	 * @param listener
	 */
	protected final void setListener(SoundPlayer listener) {
		this.listener = listener;
	}

	/**
	 * Sets the orientation values
	 * @param azimuth
	 * @param pitch
	 * @param roll
	 */
	protected final void setOrientation(float azimuth, float pitch, float roll) {
		// Only azimuth is adjusted here. pitch is stored as given, and roll changes only for
		// sensor30.
		this.azimuth = azimuth;
		this.pitch = pitch;
		this.roll = roll;
		// Without the accelerometer the roll is subtracted from the azimuth. The level-mode
		// heading in onDraw adds roll back to make up for it.
		this.azimuth = (SmartCompass.accelEnabled ? (this.azimuth) : (this.azimuth - roll));
		// On sensor30 devices roll is shifted by −90 before it is used for canvas rotation and
		// level tests.
		if (SmartCompass.sensor30)
			this.roll -= 90;

		// Only one wrap is done, so values are expected to be below 720. Declination is added
		// after the wrap and can push the result past 360, which formatHeading handles with its
		// modulo.
		if (this.azimuth >= 360.0f)
			this.azimuth -= 360.0f;

		// declination stays 0 until onDraw computes it, so true north takes effect only from the
		// frame after the first GPS fix.
		if (SmartCompass.gpsEnabled) {
			// Displays true north
			if (SmartCompass.trueNorth && declination != 0)
				this.azimuth = this.azimuth + declination;
		}
	}

	/**
	 * Sets showing the needle to the boolean parameter
	 * @param isNeedle
	 */
	protected final void setShowNeedle(boolean isNeedle) {
		showNeedle = isNeedle;
	}

	/**
	 * Invalids view
	 */
	protected final void refresh() {
		// The ad height is divided by 3 here, while onDraw uses the full height when bottomBar is
		// 0. An ad height under 3 px therefore ends up using the full value.
		this.bottomBar = AppUtils.getAdHeight(context) / 3;
		this.needsLayout = true;
		// postInvalidate only queues a redraw, so this method can be called from outside the UI
		// thread. The layout work happens in the next onDraw.
		postInvalidate();
	}

	/**
	 * Sets the compass mode
	 * @param mode
	 */
	protected final void setMode(int mode) {
		// The palette changes the look of the drawing, so a fresh layout pass is forced.
		needsLayout = true;
		Resources resources = getResources();

		if (mode == 2) {
			bitmapPaint = paint;
			primaryColor = resources.getColor(R.color.red_color);
			secondaryColor = resources.getColor(R.color.redlight_color);
			accentColor = resources.getColor(R.color.orangelight_color);
		} else {
			bitmapPaint = null;
			primaryColor = resources.getColor(R.color.white_color);
			secondaryColor = resources.getColor(R.color.greylight_color);
			accentColor = resources.getColor(R.color.orange_color);
		}

		// Passes false for mode 2 and true otherwise, matching the call the constructor makes when
		// it starts in mode 2.
		SmartCompass.setScreenBrightness(context,
				mode != 2);

		// The first menu item's icon follows the mode only while CaptureState.isMounted() is true.
		// Otherwise it shows the off icon whatever the mode.
		if (SmartCompass.optionsMenu != null
				&& SmartCompass.optionsMenu.size() > 0)
			SmartCompass.optionsMenu
					.getItem(0)
					.setIcon(
							(CaptureState.isMounted()) ? (mode == 2 ? R.drawable.action_capture1
									: R.drawable.action_capture0)
									: R.drawable.action_capture2_off);
	}

	/**
	 * Returns the magnetic field color
	 * @param mag
	 * @return
	 */
	private static int fieldColorFor(int mag) {
		int field = -1;

		// The cut-offs give five bands: up to 29, 30 to 38, 39 to 69, 70 to 88, and 89 and up. For
		// example, 50 μT falls in the middle band.
		if (mag < 39) {
			if (mag > 29) {
				field = 0xAA66FFFF;
			} else { // mag <= 29
				field = 0xAA00C0FF;
			}
		} else if (mag > 69) {
			if (mag < 89) {
				field = 0xAAFF7FD5;
			} else { // mag >= 89
				field = 0xAAFF0000;
			}
		} else { // mag >=39 && <=69
			field = 0xAA00FF00;
		}
		// Makes the color more transparent while the camera is used in mode 2
		if (SmartCompass.useCamera
				&& SmartCompass.compassMode == 2)
			field = field & 0x80FFFFFF;

		// When the camera is used in mode 2, the AND with 0x80FFFFFF has already cut the alpha
		// from 0xAA to 0x80 and left the RGB bytes unchanged.
		return field;
	}

	/**
	 * Returns 'True' if compass is in level mode
	 * @return
	 */
	private boolean isLevel() {
		boolean isLevel = false;

		// With the accelerometer, this returns false only when pitch is strictly between 18 and
		// 160 and either pitch is at least 36 or |roll| is at least 36. For example, pitch 40 and
		// roll 0 gives false, and pitch 10 and roll 50 gives true, because roll is ignored up to
		// 18° of pitch.
		if (SmartCompass.accelEnabled) {
			if (pitch > 18.0f)
				if ((pitch >= 36.0f || Math.abs(roll) >= 36.0f) && pitch < 160.0f)
					isLevel = false;
				else
					isLevel = true;
			else
				isLevel = true;
			
		} else { // !SmartCompass.accelEnabled
			// Without the accelerometer, both tilt angles must stay under 36° in magnitude. The
			// sign of pitch does not matter here.
			if (Math.abs(pitch) >= 36.0f
					|| Math.abs(roll) >= 36.0f)
				isLevel = false;
			else
				isLevel = true;
		}

		return isLevel;
	}

	/**
	 * Updates location text in the selected coordinate format
	 */
	private void updateLocationInfo() {
		// Callers must have set lastLocation to a non-null value first. onDraw calls this only
		// after its null check.
		CoordinateStrings latLon = null;

		// Types 0 to 2 pass the context to the formatter, but UTM (type 3) does not. Every type of
		// 4 or more is shown as MGRS.
		if (SmartCompass.coordinateType == 0) {
			latLon = Utm.toDegrees(context, lastLocation.getLatitude(),
					lastLocation.getLongitude());
		} else if (SmartCompass.coordinateType == 1) {
			latLon = Utm.toDegreesMinutes(context, lastLocation.getLatitude(),
					lastLocation.getLongitude());
		} else if (SmartCompass.coordinateType == 2) {
			latLon = Utm.toDms(context, lastLocation.getLatitude(),
					lastLocation.getLongitude());
		} else if (SmartCompass.coordinateType == 3) {
			latLon = Utm.toUtmString(lastLocation.getLatitude(),
					lastLocation.getLongitude());
		} else if (SmartCompass.coordinateType >= 4) {
			latLon = Utm.toMgrs(context, lastLocation.getLatitude(),
					lastLocation.getLongitude());
		}

		// Every converter returns two strings that become the two coordinate lines drawn under the
		// heading.
		coordLine1 = latLon.firstPart;
		coordLine2 = latLon.secondPart;
	}

	/**
	 * Restores default viewfinder zoom value
	 */
	protected final void resetPreview() {
		// Only the local zoom state is reset. Preview.setZoom is not called, so the camera zoom
		// itself is left as it was.
		previewIndex = 0;
		previewOpen = false;
	}

	/**
	 * Allocations in onDraw (bitmaps, Path in drawRing, GeomagneticField, strings) are accepted,
	 * and the lint warning is suppressed.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	public final void onDraw(Canvas canvas) {
		// Any NullPointerException, such as from a bitmap the constructor failed to decode, ends
		// the frame at that point. The rest of the drawing is skipped until the next redraw.
		try {
			if (this.needsLayout) {
				this.viewWidth = canvas.getWidth();
				this.viewHeight = canvas.getHeight();

				if (viewWidth < viewHeight)
					landscape = false;

				// The toolbar height becomes the top margin for the level pointer, the field bar
				// and the mode icon.
				this.topPad = AppUtils.getToolbarHeight(context,
						landscape);
				// scale starts as pixels per millimetre (ydpi / 25.4, about 18.9 for 480 dpi).
				// When deviceWidth is above 1 it becomes the longer canvas side divided by
				// deviceWidth. All text sizes and margins multiply by it.
				if (SmartCompass.deviceWidth > 1)
					this.scale = Math.max(viewWidth, viewHeight)/ SmartCompass.deviceWidth;

				if (this.bottomBar == 0)
					this.bottomBar = AppUtils.getAdHeight(context);

				topOffset = this.topPad;

				// viewWidth / 2 is integer division, so the centre lands on whole pixels, for
				// example 1081 gives 540.
				this.centerX = viewWidth / 2;
				this.centerY = viewHeight / 2;
				// In portrait the dial moves up by a third of the bottom bar so the text under it
				// clears the bar.
				this.centerY -= (landscape) ? 0 : (this.bottomBar / 3);

				if (SmartCompass.deviceWidth > 150
						&& SmartCompass.deviceWidth < 160) {
					fontScale = 1.35f;
				} else if (SmartCompass.deviceWidth > 170
						|| (SmartCompass.sensor30 && (SmartCompass.deviceWidth > 150 || SmartCompass.deviceWidth < 0))) {
					fontScale = 1.7f;
				} else if (SmartCompass.deviceWidth > 50
						&& SmartCompass.deviceWidth < 75) {
					fontScale = 0.9f;
				}

				try {
					// The ring is rescaled only when its width is outside 68%..89% of the shorter
					// canvas side, and one device model, named by Build.MODEL and Build.DEVICE, is
					// left out.
					if ((ringBitmap.getWidth() < (Math.min(viewWidth, viewHeight) * 0.68f) || ringBitmap.getWidth() > (Math.min(viewWidth, viewHeight) * 0.89f))
							&& !(Build.MODEL.equals("Nexus 7") && (Build.DEVICE.equals("grouper") || Build.DEVICE.equals("tilapia")))) {

						// For example, with a shorter side of 1080 a 1000 px ring is above 961 and
						// scales by 0.864 to 864 px. A 500 px ring is below 734 and scales by 1.62
						// to 810 px, or to 702 px at 0.65 on sensor30. All four bitmaps use the
						// same factor so needle, ring and line stay concentric.
						float scaleFactor = (0.8f * Math.min(viewWidth, viewHeight)) / ringBitmap.getWidth(); // default
						if (ringBitmap.getWidth() < (Math.min(viewWidth, viewHeight) * 0.68f))
							scaleFactor = (SmartCompass.sensor30) ? ((0.65f * Math.min(viewWidth, viewHeight)) / ringBitmap.getWidth()) : ((0.75f * Math.min(viewWidth, viewHeight)) / ringBitmap.getWidth());
						
						if (scaleFactor <= 0) scaleFactor = 1.0f;
						ringBitmap = Bitmap.createScaledBitmap(ringBitmap,
								(int) (ringBitmap.getWidth() * scaleFactor),
								(int) (ringBitmap.getHeight() * scaleFactor),
								false);
						ringLineBitmap = Bitmap.createScaledBitmap(
								ringLineBitmap,
								(int) (ringLineBitmap.getWidth() * scaleFactor),
								(int) (ringLineBitmap.getHeight() * scaleFactor),
								false);
						needleBitmap = Bitmap.createScaledBitmap(needleBitmap,
								(int) (needleBitmap.getWidth() * scaleFactor),
								(int) (needleBitmap.getHeight() * scaleFactor),
								false);
						digitalNeedleBitmap = Bitmap.createScaledBitmap(
								digitalNeedleBitmap,
								(int) (digitalNeedleBitmap.getWidth() * scaleFactor),
								(int) (digitalNeedleBitmap.getHeight() * scaleFactor),
								false);
					}
					// A null ring is decoded again at its original size, with no scaling.
					if (ringBitmap == null)
						ringBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.ring_steel);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// ringRadius starts as the margin between the ring bitmap and the shorter canvas
				// edge. The subtraction and the halving are done on ints, so 1080 and 810 give
				// 135.
				this.ringRadius = (Math.min(canvas.getWidth(),canvas.getHeight()) - ringBitmap.getWidth()) / 2;
				// This equals half the ring width, 405 in the example, so ticks and labels are
				// drawn at the bitmap's rim.
				outerRadius = Math.min(viewWidth, viewHeight) / 2	- this.ringRadius;
				// The int width divided by 16 truncates, so 810 gives a tick of 50.
				tickSize = ringBitmap.getWidth() / 16;

				// A margin wider than 4 scale units is cut by 2.38. After this, ringRadius is a
				// spacing unit for the bottom text rows, the zoom buttons and the field bar, and
				// no longer the edge margin.
				if ((((this.ringRadius / this.scale) > 4.0f)))
					this.ringRadius = this.ringRadius / 2.38f;

				bandWidth = 2 * this.ringRadius / 3;
				// The field-bar outline is built only in landscape, where the dial moves left by
				// ringRadius to leave a column on the right.
				if (SmartCompass.accelEnabled) {
					this.magneticBarPath.reset();
					if (landscape) {
						this.centerX -= this.ringRadius;
						// The outline is a capsule: the right side goes down from ringRadius +
						// topOffset, addArc with start 0 and sweep 180 rounds the bottom through
						// its lowest point, then the left side goes back up and the top closes it.
						// barPath in the drawing code uses the same x and bottom values.
						this.magneticBarPath.moveTo(viewWidth	- this.ringRadius + bandWidth / 2, this.ringRadius + topOffset);
						this.magneticBarPath.lineTo(viewWidth	- this.ringRadius + bandWidth / 2,viewHeight - this.ringRadius / 2	- bandWidth / 2 - this.bottomBar);
						arcBounds.set((int) (viewWidth - this.ringRadius - bandWidth / 2),
								(int) (viewHeight - this.ringRadius / 2	- bandWidth - this.bottomBar),
								(int) (viewWidth - this.ringRadius + bandWidth / 2),
								(int) (viewHeight - this.ringRadius / 2	- this.bottomBar));
						this.magneticBarPath.addArc(arcBounds, 0, 180);
						this.magneticBarPath.lineTo((int) (viewWidth - this.ringRadius - bandWidth / 2), this.ringRadius + topOffset);
						this.magneticBarPath.lineTo(viewWidth - this.ringRadius + bandWidth / 2, this.ringRadius + topOffset);
					}
				}

				topPointer.reset();
				// This triangle points down. Its tip is a tick length inside the rim, and its base
				// sits just outside it, marking the reading at the top of the dial.
				topPointer.moveTo(centerX, centerY - outerRadius + tickSize + 2);
				topPointer.lineTo(centerX - tickSize / 2 - 2, centerY- outerRadius - (tickSize / 3) - 1);
				topPointer.lineTo(centerX + tickSize / 2 + 2, centerY- outerRadius - (tickSize / 3) - 1);

				levelPointer.reset();
				// This triangle points up from just under the top margin. It is drawn in level
				// mode above the heading text.
				levelPointer.moveTo(centerX, topOffset + 2);
				levelPointer.lineTo(centerX - tickSize / 2 - 2, topOffset + 4 * tickSize / 3 - 1);
				levelPointer.lineTo(centerX + tickSize / 2 + 2, topOffset + 4 * tickSize / 3 - 1);

				destination.setLatitude(0.0);
				destination.setLongitude(0.0);
				// Zoom support is checked again at every layout pass, since the camera may have
				// changed in between.
				previewEnabled = Preview.isZoomSupported();

				this.needsLayout = false;
			}

			// rightInset is recomputed every frame so the field-bar toggle takes effect without a
			// new layout pass.
			rightInset = 0;

			// Leaves room for the magnetic field bar
			// if bar and landscape modes are on
			if (landscape && SmartCompass.accelEnabled && SmartCompass.showFieldBar)
				rightInset = (int) (2f * ringRadius); // Space for magnetic field bar

			// Mode 3 (digital) draws no ring. Mode 2 skips the background disc, and only mode 0
			// draws the steel ring bitmap.
			if (SmartCompass.compassMode != 3) {
				if (SmartCompass.compassMode != 2) // Draws ring background
					drawRing(centerX, centerY, outerRadius, canvas,
							(SmartCompass.useCamera && SmartCompass.compassMode == 1));

				// Draws steel ring
				if (SmartCompass.compassMode == 0
						&& ringBitmap != null)
					canvas.drawBitmap(ringBitmap, centerX - ringBitmap.getWidth()/ 2, centerY - ringBitmap.getHeight() / 2,
							bitmapPaint);
			}

			// Compass needle
					canvas.save();

					// The rotation is −(azimuth + roll) about the dial centre, plus 90° in
					// portrait. Every tick and label drawn before the restore at the end of the
					// tick loop turns with the heading.
					if (landscape)
						canvas.rotate((-1) * azimuth - roll, centerX, centerY);
					else
						canvas.rotate((-1) * azimuth - roll + 90, centerX, centerY);

					// isLevel() is called several times per frame. The save and restore pairs
					// below depend on it giving the same answer each time within one draw.
					if (isLevel()) {
						if (SmartCompass.compassMode != 3)
							canvas.drawBitmap(needleBitmap, centerX - needleBitmap.getWidth() / 2, centerY - needleBitmap.getHeight() / 2, bitmapPaint);
						else
							canvas.drawBitmap(digitalNeedleBitmap, centerX - digitalNeedleBitmap.getWidth() / 2, centerY - digitalNeedleBitmap.getHeight() / 2, bitmapPaint);
					} else if (showNeedle)
						canvas.drawBitmap(crossBitmap,
								centerX - crossBitmap.getWidth() / 2,
								centerY - crossBitmap.getHeight() / 2,
								bitmapPaint);

				// Each pass of the loop draws a tick at the top of the dial, then turns the canvas
				// 10°. After 36 passes it has turned a full 360°, and restore then drops the
				// heading rotation.
				if (SmartCompass.compassMode != 3) {
					// Draws ring line
					if (SmartCompass.compassMode != 0
							&& ringLineBitmap != null)
						canvas.drawBitmap(ringLineBitmap, centerX - ringLineBitmap.getWidth()  / 2, centerY - ringLineBitmap.getHeight() / 2,
								(SmartCompass.compassMode == 1) ? (paint)	: (null));

					paint.setStrokeWidth((Math.max(viewWidth, viewHeight) > 1280) ? (3.0f) : (2.0f));
					for (int n = 0; n < 36; n++) {
						// Steps 0, 9, 18 and 27 fall on 0°, 90°, 180° and 270° and get the large
						// cardinal letters. The other multiples of 3 fall every 30° and get
						// smaller numbers.
						if (n % 9 == 0) { // N-E-S-W
							switch (n) {
							case 0:
								tickLabel = northLabel;
								break;
							case 9:
								tickLabel = eastLabel;
								break;
							case 18:
								tickLabel = southLabel;
								break;
							case 27:
								tickLabel = westLabel;
								break;
							default: // impossible
								tickLabel = "";
								break;
							}
							paint.setTextSize(4 * scale * fontScale);
							textHeight = paint.measureText("M");
							paint.setColor(primaryColor);
							canvas.drawText(
									tickLabel,
									centerX - paint.measureText(tickLabel) / 2,
									(centerY - outerRadius + textHeight + tickSize + 2),
									paint);

						} else if (n % 3 == 0) { // 30 60 120 150 210 240 300 330
							// Quadrant labels count from N or S. Steps 3, 15, 21 and 33 (30°,
							// 150°, 210°, 330°) lie 30° from N or S and read 30; the other four
							// read 60.
							if (SmartCompass.azimuthType == 3) {
								if (n == 3 || n == 15 || n == 21 || n == 33) {
									tickLabel = "30";
								} else {
									tickLabel = "60";
								}
							} else if (SmartCompass.azimuthType == 4) {
								// Back-azimuth labels are shifted by 180°, so step 3 (30°) reads
								// 210 and step 21 (210°) reads 30.
								int angle = n;
								if (n > 18)
									angle -= 18;
								else
									angle += 18;
								tickLabel = String.valueOf(angle * 10);
							} else {
								int angle = n;
								tickLabel = String.valueOf(angle * 10);
							}
							paint.setTextSize(2.3f * scale * fontScale);
							textHeight = paint.measureText("M");
							paint.setColor(secondaryColor);
							canvas.drawText(tickLabel, centerX- paint.measureText(tickLabel) / 2, (centerY	- outerRadius + textHeight + tickSize + 4),	paint);
						}

						// Only mode 0 draws tick marks. Steps that are multiples of 3 get a
						// full-length dark tick; the others get a short one from the two-thirds
						// ring inward.
						if (SmartCompass.compassMode == 0) {
							if (n % 3 == 0) { // every 30 degrees
								paint.setColor(shadowColor);
								canvas.drawLine(centerX, centerY - outerRadius + 1, centerX, centerY - outerRadius + tickSize + 1, paint);
							} else { // other points
								paint.setColor(maskColor);
								canvas.drawLine(centerX, centerY - outerRadius + 2 * tickSize / 3,	centerX, centerY - outerRadius + tickSize + 1, paint);
							}
						}

						canvas.rotate(10, centerX, centerY);
					}

					canvas.restore();

					if (SmartCompass.compassMode == 0) {

						// The three rings are at the rim, at two thirds of a tick, which matches
						// the camera window in drawRing, and at a full tick inside. The last one
						// is drawn with stroke width 1.
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(maskColor);
						canvas.drawCircle(centerX, centerY, outerRadius, paint);
						canvas.drawCircle(centerX, centerY, outerRadius	- (2 * tickSize / 3), paint);
						paint.setStrokeWidth(1);
						canvas.drawCircle(centerX, centerY, outerRadius	- tickSize, paint);
						paint.setStyle(Paint.Style.FILL);
					}
				} else { // Digital mode
					canvas.restore();
					paint.setStrokeWidth(1);
				}

				// heading text
				if (SmartCompass.compassMode != 3) {
					// This second save rotates only by −roll, plus 90° in portrait, so the text
					// stays aligned with the device rather than the dial. When the view is not
					// level it stays open through the location and field text, and is restored
					// after the field text.
					canvas.save();

					if (landscape)
						canvas.rotate((-1) * roll, centerX, centerY);
					else
						canvas.rotate((-1) * roll + 90, centerX, centerY);

					if (!isLevel()) { // draws Heading

						// The heading is drawn twice at the same spot, once filled in primaryColor
						// and once stroked in shadowColor, which gives the text an outline.
						headingText = formatHeading(azimuth);

						paint.setTextSize(6.5f * scale * fontScale);
						paint.setColor(primaryColor);
						canvas.drawText(headingText, centerX - paint.measureText(headingText) / 2,centerY - textOffset, paint);
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(shadowColor);
						canvas.drawText(headingText, centerX 	- paint.measureText(headingText) / 2,centerY - textOffset, paint);
						paint.setStyle(Paint.Style.FILL);

						paint.setColor(accentColor);
						canvas.drawPath(topPointer, paint);
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(maskColor);
						canvas.drawPath(topPointer, paint);
						paint.setStyle(Paint.Style.FILL);

						infoText = headingText
								+ "  ("
								+ ((SmartCompass.gpsEnabled && SmartCompass.trueNorth && declination != 0) ? (context.getString(R.string.true_north)+ " : "+ AppUtils.oneDecimalFormat.format(-declination)+ "\u02da")	: (context.getString(R.string.magnetic_north)))
								+ ")\n\n";
					} else { // heading info in level mode
						// The roll removed by the needle rotation is added back for the reading.
						// For example, in landscape an azimuth of 100 and roll of 20 give
						// formatHeading(120), which shows 120˚ with south and east labels.
						if (landscape)
							headingText = formatHeading(azimuth + roll);
						else
							headingText = formatHeading(azimuth + roll - 90);
						infoText = headingText
								+ "  ("
								+ ((SmartCompass.gpsEnabled && SmartCompass.trueNorth && declination != 0) ? (context.getString(R.string.true_north)+ " : "+ AppUtils.oneDecimalFormat.format(-declination)+ "\u02da")	: (context.getString(R.string.magnetic_north)))
								+ ")\n\n";
					}

					// In level mode this frame is closed at once, so the location text below is
					// drawn unrotated.
					if (isLevel())
						canvas.restore();

				} else {
					// In digital mode nothing is rotated. The heading sits in the lower part of
					// the screen, and in portrait it is lifted by extra ringRadius and textHeight
					// units.
					if (!isLevel()) {
						headingText = formatHeading(azimuth);

						paint.setTextSize(6.5f * scale * fontScale);
						paint.setColor(primaryColor);
						canvas.drawText(
								headingText,
								centerX - paint.measureText(headingText) / 2,
								(landscape) ? (viewHeight - ringRadius
										- bottomBar) : (viewHeight
										- ringRadius * 0.5f - textHeight * 3.8f - ringRadius * 2.5f),
								paint);
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(shadowColor);
						canvas.drawText(
								headingText,
								centerX - paint.measureText(headingText) / 2,
								(landscape) ? (viewHeight - ringRadius
										- bottomBar) : (viewHeight
										- ringRadius * 0.5f - textHeight * 3.8f - ringRadius * 2.5f),
								paint);
						paint.setStyle(Paint.Style.FILL);

						infoText = headingText
								+ "  ("
								+ ((SmartCompass.gpsEnabled && SmartCompass.trueNorth && declination != 0) ? (context.getString(R.string.true_north)
										+ " : " + AppUtils.oneDecimalFormat.format(-declination) + "\u02da")
										: (context.getString(R.string.magnetic_north)))
								+ ")\n\n";
					} else {
						if (landscape)
							headingText = formatHeading(azimuth + roll);
						else
							headingText = formatHeading(azimuth + roll - 90);
						infoText = headingText
								+ "  ("
								+ ((SmartCompass.gpsEnabled && SmartCompass.trueNorth && declination != 0) ? (context.getString(R.string.true_north)+ " : "	+ AppUtils.oneDecimalFormat.format(-declination)+ "\u02da")	: (context.getString(R.string.magnetic_north)))
								+ ")\n\n";
					}
				}

				// From here on, location and status text uses the small 2.5 size, and textHeight
				// is measured again to match it.
				paint.setTextSize(2.5f * scale * fontScale);
				textHeight = paint.measureText("M");
				paint.setColor(secondaryColor);

				if (SmartCompass.gpsEnabled) {
					// The location is fetched again on every frame. A null result skips the
					// coordinate, altitude and accuracy lines.
					lastLocation = LocationHelper.getBestLocation();

					if (lastLocation != null) {
						updateLocationInfo();

						if (SmartCompass.compassMode != 3) {
							// Rows below the centre are spaced in textHeight units offset by
							// fontScale: coordinates at 0.1 and 1.3, altitude or status at 2.6 and
							// 3.8.
							canvas.drawText(coordLine1, centerX - paint.measureText(coordLine1) / 2, centerY + textOffset + textHeight * (0.1f + fontScale), paint);
							canvas.drawText(coordLine2, centerX - paint.measureText(coordLine2) / 2, centerY + textOffset + textHeight * (1.3f + fontScale), paint);
						} else {
							paint.setColor(primaryColor);
							canvas.drawText(coordLine1,	scale * 2 * fontScale, viewHeight - ringRadius * 0.5f - textHeight * 2.4f - bottomBar, paint);
							canvas.drawText(coordLine2,	scale * 2 * fontScale, viewHeight - ringRadius * 0.5f - textHeight * 1.2f - bottomBar, paint);
							paint.setColor(secondaryColor);
						}
						infoText += coordLine1 + "\n" + coordLine2
								+ "\n";

						// Feet use the factor 3.28 and yards divide that by 3. For example, an
						// altitude of 100 m gives 328 ft or 109 yd, with the int cast truncating.
						if (lastLocation.hasAltitude()) {
							if (SmartCompass.distanceUnit == 0)
								altitudeText = context.getString(R.string.altitude)
										+ " "
										+ AppUtils.oneDecimalFormat.format(lastLocation
												.getAltitude()) + " m";
							else if (SmartCompass.distanceUnit == 1)
								altitudeText = context.getString(R.string.altitude)
										+ " "
										+ (int) (lastLocation.getAltitude() * 3.28)
												+ " ft";
							else
								altitudeText = context.getString(R.string.altitude)
										+ " "
										+ (int) (lastLocation.getAltitude() * 3.28 / 3)
												+ " yd";

							headingText = altitudeText;
							accuracyText = "";
						} else { // no Altitude
							// Without altitude, the no-satellite message takes the first row and
							// the accuracy radius with ± takes the second.
							headingText = context
									.getString(R.string.nosatellite_msg);
							if (SmartCompass.distanceUnit == 0)
								accuracyText = "\u00B1"
										+ AppUtils.oneDecimalFormat.format(lastLocation
												.getAccuracy()) + " m";
							else if (SmartCompass.distanceUnit == 1)
								accuracyText = "\u00B1"
										+ (int) (lastLocation.getAccuracy() * 3.28)
												+ " ft";
							else
								accuracyText = "\u00B1"
										+ (int) (lastLocation.getAccuracy() * 3.28 / 3)
												+ " yd";

							altitudeText = headingText + " " + accuracyText;
						}

						if (SmartCompass.compassMode != 3) {
							canvas.drawText(headingText, centerX - paint.measureText(headingText) / 2, centerY + textOffset + textHeight * (2.6f + fontScale), paint);
							canvas.drawText(accuracyText, centerX - paint.measureText(accuracyText) / 2, centerY + textOffset + textHeight * (3.8f + fontScale), paint);
						} else {
							canvas.drawText(headingText, scale * 2 * fontScale, viewHeight - ringRadius * 0.5f - bottomBar, paint);
							canvas.drawText(accuracyText, scale * 2 * fontScale + paint.measureText(headingText + " "), viewHeight - ringRadius * 0.5f - bottomBar, paint);
						}
						infoText += headingText + " " + accuracyText + "\n\n";
					}

					// The declination is computed once, then cached, because the block runs only
					// while the value is exactly 0. The current fix is used if there is one,
					// otherwise SmartCompass.lastLat and lastLong at altitude 0, and only when
					// both are non-zero.
					if (SmartCompass.trueNorth && declination == 0) {
						if (lastLocation != null) {
							GeomagneticField field = new GeomagneticField(
									(float) lastLocation.getLatitude(),
									(float) lastLocation.getLongitude(),
									(float) lastLocation.getAltitude(),
									System.currentTimeMillis());
							// GeomagneticField gives the declination in degrees, positive east.
							// setOrientation adds it to the magnetic azimuth to get a true-north
							// heading.
							declination = field.getDeclination();
						} else if (SmartCompass.lastLat != 0.0
								&& SmartCompass.lastLong != 0.0) {
							GeomagneticField field = new GeomagneticField(
									(float) SmartCompass.lastLat,
									(float) SmartCompass.lastLong, 0,
									System.currentTimeMillis());
							declination = field.getDeclination();
						}
					}
				}
				
				// The colour is always computed, because the field bar further down uses it even
				// when the text block here is skipped.
				fieldColor = fieldColorFor(fieldStrength);

				// The field readout only takes the rows that location text would otherwise use, so
				// it appears only when there is no GPS fix to show.
				if (!SmartCompass.gpsEnabled || lastLocation == null)
					if (SmartCompass.accelEnabled && SmartCompass.compassMode != 3) {

						paint.setColor(fieldColor);
						headingText = context.getString(R.string.magnetic_field);
						canvas.drawText(headingText, centerX
								- paint.measureText(headingText) / 2,
								centerY + textOffset + textHeight * (1f + fontScale), paint);

						headingText = fieldStrength + " \u03BCT";
						canvas.drawText(headingText, centerX
								- paint.measureText(headingText) / 2,
								centerY + textOffset + textHeight * (2.5f + fontScale), paint);
					}

				// This closes the roll-only frame opened for the heading when the view is not
				// level. It pairs with the save that only non-digital modes make.
				if ((!isLevel())&& SmartCompass.compassMode != 3)
					canvas.restore();

				if (isLevel()) {
					if (landscape)
						headingText = formatHeading(azimuth + roll);
					else
						headingText = formatHeading(azimuth + roll - 90);

					// In level mode the heading moves to the top edge, below the up-pointing
					// levelPointer. In landscape the toolbar offset is left out except on sensor30
					// devices.
					paint.setTextSize(6.5f * scale * fontScale);
					paint.setColor(primaryColor);
					canvas.drawText(
							headingText,
							centerX
									- paint.measureText(headingText)
									/ 2,
									((landscape && !SmartCompass.sensor30) ? 0 : topOffset)
									+ tickSize + 6.5f * scale * fontScale,
									paint);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(shadowColor);
					canvas.drawText(
							headingText,
							centerX
									- paint.measureText(headingText)
									/ 2,
									((landscape && !SmartCompass.sensor30) ? 0 : topOffset)
									+ tickSize + 6.5f * scale * fontScale,
									paint);
					paint.setStyle(Paint.Style.FILL);

					paint.setColor(accentColor);
					canvas.drawPath(levelPointer, paint);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(maskColor);
					canvas.drawPath(levelPointer, paint);
					paint.setStyle(Paint.Style.FILL);
				}

				// The lensatic crosshair lines run through the dial centre. The horizontal one
				// stops at rightInset so it does not cross the field bar.
				if ((!isLevel()) && SmartCompass.lensatic && SmartCompass.useCamera) {
					paint.setColor(secondaryColor);
					paint.setStrokeWidth((Math.max(viewWidth, viewHeight) > 1280) ? (3.0f) : (2.0f));
					canvas.drawLine(centerX - 1, 0, centerX - 1, viewHeight, paint);
					canvas.drawLine(0, centerY, viewWidth - rightInset, centerY, paint);

					paint.setTextSize(2.5f * scale * fontScale);
					if (SmartCompass.compassMode != 3) {

						paint.setColor(primaryColor);
						// Roll and pitch are drawn in the bottom-left corner. In digital mode they
						// move up by four textHeight rows when GPS is on, to clear the coordinate
						// lines there.
						canvas.drawText("Roll   = " + AppUtils.oneDecimalFormat.format(roll) + "\u02da", scale * 2 * fontScale,
								viewHeight - ringRadius * 0.5f - textHeight * 1.2f - bottomBar, paint);
						canvas.drawText("Pitch = " + AppUtils.oneDecimalFormat.format(pitch) + "\u02da", scale * 2 * fontScale,
								viewHeight - ringRadius * 0.5f - bottomBar, paint);

					} else {
						canvas.drawText("Roll   = " + AppUtils.oneDecimalFormat.format(roll)+ "\u02da", scale * 2 * fontScale,
								viewHeight - ringRadius * 0.5f 	- textHeight * (SmartCompass.gpsEnabled ? 5.2f : 1.2f) - bottomBar, paint);
						canvas.drawText("Pitch = " + AppUtils.oneDecimalFormat.format(pitch)+ "\u02da", scale * 2 * fontScale,
								viewHeight - ringRadius * 0.5f 	- textHeight * (SmartCompass.gpsEnabled ? 4 : 0) - bottomBar, paint);
					}
					paint.setStrokeWidth(1);

					infoText += "Roll = "+ AppUtils.oneDecimalFormat.format(roll) + "\u02da\nPitch = "+ AppUtils.oneDecimalFormat.format(pitch) + "\u02da\n";
				}

				// Paint the GPS Speed
				if (SmartCompass.gpsEnabled && SmartCompass.gpsSpeed) {

					if (SmartCompass.compassMode != 3)
						paint.setTextSize((landscape ? 4.2f : 4.5f) * scale
								* fontScale);
					else
						paint.setTextSize(2.5f * scale * fontScale);

					if (lastLocation != null
							&& LocationHelper.isFromSingleProvider()
							&& lastLocation.hasSpeed()) {
						// getSpeed is in metres per second, and 3.6 converts it to km/h. The
						// result is then divided by 1.609344 for mph or by 1.852 for knots, so 10
						// m/s shows 36.0 km/h, 22.4 mph or 19.4 knot.
						if (SmartCompass.distanceUnit == 0)
							headingText = AppUtils.oneDecimalFormat.format(lastLocation
									.getSpeed() * 3.6f) + " km/h";
						else if (SmartCompass.distanceUnit == 1)
							headingText = AppUtils.oneDecimalFormat.format(lastLocation
									.getSpeed() * 3.6f / 1.609344) + " mph";
						else
							headingText = AppUtils.oneDecimalFormat.format(lastLocation
									.getSpeed() * 3.6f / 1.852) + " knot";

						paint.setColor(primaryColor);

						// In digital mode the speed goes in the bottom-right corner, raised a row
						// for each of the true-north and offset labels shown under it.
						if (SmartCompass.compassMode == 3)
							canvas.drawText(
									headingText,
									viewWidth
											- paint.measureText(headingText)
											- scale * 2 * fontScale,
									viewHeight
											- ringRadius * 0.5f
											- textHeight * 0.2f
											- bottomBar
											- (SmartCompass.gpsEnabled
													&& SmartCompass.trueNorth ? textHeight * 1.2f : 0)
											- ((SmartCompass.azimuthOffset != 0) ? textHeight * 1.3f
													: 0), paint);
						else if (!landscape)
							canvas.drawText(
									headingText,
									centerX - paint.measureText(headingText)
											/ 2,
									centerY + ringBitmap.getHeight()
											/ 2 + ringRadius
											+ paint.measureText("M") * 1.5f,
									paint);
						else
							canvas.drawText(headingText, scale * 2 * fontScale
									, centerY - scale, paint);

					} else {
						// With no usable speed, a placeholder is shown on even seconds and blanks
						// on odd ones, so it blinks across redraws.
						headingText = (System.currentTimeMillis() / 1000L) % 2 == 0 ? "--- "
								: "       ";
						accuracyText = SmartCompass.distanceUnit == 0 ? "km/h"
								: SmartCompass.distanceUnit == 1 ? "mph"
										: "knot";
						paint.setColor(secondaryColor);
						if (SmartCompass.compassMode != 3) {
							if (!landscape) {
								canvas.drawText(headingText, centerX
										- paint.measureText(headingText),
										centerY + ringBitmap.getHeight() / 2
										+ ringRadius + paint.measureText("M")	* 1.5f, paint);
								canvas.drawText(accuracyText, centerX,
										centerY + ringBitmap.getHeight() / 2
										+ ringRadius + paint.measureText("M")	* 1.5f, paint);
							} else {
								canvas.drawText(headingText, scale * 2 * fontScale,
										centerY - scale, paint);
								canvas.drawText(accuracyText,
										scale * 2 * fontScale
										+ paint.measureText("--- "), centerY - scale, paint);
							}
						} else
							canvas.drawText(
									headingText,
									viewWidth
									- paint.measureText(headingText)
									- scale * 2 * fontScale,
									viewHeight
									- ringRadius * 0.5f
									- textHeight * 0.2f
									- bottomBar
									- (SmartCompass.gpsEnabled
											&& SmartCompass.trueNorth ? textHeight * 1.2f : 0)
									- ((SmartCompass.azimuthOffset != 0) ? textHeight * 1.3f
											: 0), paint);
					}
				}

				// The offset label sits right-aligned above the bottom bar. It moves up one row
				// when the true-north line is also shown under it.
				if (SmartCompass.azimuthOffset != 0) {
					paint.setColor(secondaryColor);

					paint.setTextSize(2.5f * scale * fontScale);
					textHeight = paint.measureText("M");
					headingText = context.getString(R.string.calibrate_azimuth)
							+ " = "
							+ AppUtils.oneDecimalFormat.format(SmartCompass.azimuthOffset)
							+ "\u02da";

					canvas.drawText(
							headingText,
							viewWidth
							- paint.measureText(headingText)
							- scale * 2 * fontScale - rightInset,
							viewHeight
							- ringRadius * 0.5f
							- (SmartCompass.gpsEnabled
									&& SmartCompass.trueNorth ? textHeight * 1.2f: 0)
									- bottomBar, paint);
				}

				// This line shows the cached declination once it is known, and the magnetic-north
				// text until then.
				if (SmartCompass.gpsEnabled && SmartCompass.trueNorth) {
					if (declination != 0)
						headingText = context
						.getString(R.string.true_north)
						+ " : "
						+ AppUtils.oneDecimalFormat.format(declination)
						+ "\u02da";
					else
						headingText = context
						.getString(R.string.magnetic_north);

					paint.setTextSize(2.6f * scale * fontScale);
					paint.setColor(secondaryColor);
					canvas.drawText(
							headingText,
							viewWidth
							- paint.measureText(headingText)
							- scale * 2 * fontScale - rightInset,
							viewHeight - ringRadius * 0.5f - bottomBar, paint);
				}

				if (SmartCompass.accelEnabled && SmartCompass.showFieldBar
						&& landscape) {
					// magneticBarPath
					paint.setColor(secondaryColor);
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawPath(magneticBarPath, paint);
					paint.setStyle(Paint.Style.FILL);

					// Field strength bar
					barTop = viewHeight
							- ringRadius / 2
							- bottomBar
							- (viewHeight - 1.5f * ringRadius - bottomBar - topOffset)
							* Math.min(Math.max(5, fieldStrength), 200) / 200f;
					// This fill path uses the same x values and rounded bottom as magneticBarPath,
					// with its top cut at barTop.
					barPath.reset();
					barPath.moveTo(viewWidth - ringRadius + bandWidth / 2,
							barTop);
					barPath.lineTo(viewWidth - ringRadius + bandWidth / 2,
							viewHeight - ringRadius / 2 - bandWidth / 2 - bottomBar);
					arcBounds.set((int) (viewWidth - ringRadius - bandWidth / 2),
							(int) (viewHeight - ringRadius / 2 - bandWidth	- bottomBar),
							(int) (viewWidth - ringRadius + bandWidth / 2),
							(int) (viewHeight - ringRadius / 2) - bottomBar);
					barPath.addArc(arcBounds, 0, 180);
					barPath.lineTo(
							(int) (viewWidth - ringRadius - bandWidth / 2),
							barTop);
					barPath.lineTo(viewWidth - ringRadius + bandWidth / 2,
							barTop);
					paint.setColor(fieldColor);
					canvas.drawPath(barPath, paint);

					// labels on the sides of field strength bar
					paint.setTextSize(2.3f * scale * fontScale);
					paint.setColor(secondaryColor);

					// From 185 μT up the fixed 200 μT label at the top is skipped, since the value
					// label 8 px above barTop is then drawn near the same place.
					if (fieldStrength < 185)
						canvas.drawText(
								"200\u03BCT",
								viewWidth - ringRadius
								- paint.measureText("200\u03BCT")
								* 2f / 3f, ringRadius - 8f + topOffset, paint);
					paint.setColor(primaryColor);
					canvas.drawText(
							fieldStrength + "",
							viewWidth
							- ringRadius
							- paint.measureText(fieldStrength
									+ "")
									/ 2, barTop - 8f, paint);

					paint.setColor(secondaryColor);
					canvas.drawText(
							context.getString(R.string.magnetic_field),
							viewWidth
							- scale
							- paint.measureText(context
									.getString(R.string.magnetic_field)),
									centerY - scale * 0.5f, paint);
				}

				// Draws the mode icon
				canvas.drawBitmap(modeBitmap, scale * fontScale, topOffset + scale
						* fontScale, bitmapPaint);

				// The zoom buttons are drawn under the same condition that onTouchEvent uses for
				// hit-testing them.
				if (previewEnabled	&& (previewOpen || (SmartCompass.useCamera && SmartCompass.compassMode == 1))) {

					// In portrait, both buttons are placed using zoomOutBitmap's size. Zoom in
					// sits one button height above zoom out, with a 1 px gap either side of their
					// shared edge.
					if (!landscape) {

						// Zoom in is greyed at AppUtils.maxZoomIndex and zoom out at 0, matching
						// the clamp in setPreview.
						if (previewIndex == AppUtils.maxZoomIndex)
							canvas.drawBitmap(
									zoomInDisabledBitmap,
									viewWidth - zoomOutBitmap.getWidth()
								- scale * 2 * fontScale,
									viewHeight - ringRadius * 2.5f
											- (zoomOutBitmap.getHeight() << 1)
											- bottomBar + 1, bitmapPaint);
						else
							canvas.drawBitmap(
									zoomInBitmap,
									viewWidth
											- zoomOutBitmap.getWidth()
											- scale * 2 * fontScale,
									viewHeight
											- ringRadius
											* 2.5f
											- (zoomOutBitmap
													.getHeight() << 1)
											- bottomBar + 1,
									bitmapPaint);

						if (previewIndex == 0)
							canvas.drawBitmap(
									zoomOutDisabledBitmap,
									viewWidth - zoomOutBitmap.getWidth()
							- scale * 2 * fontScale,
									viewHeight - ringRadius * 2.5f
											- zoomOutBitmap.getHeight()
											- bottomBar - 1,
									bitmapPaint);
						else
							canvas.drawBitmap(
									zoomOutBitmap,
									viewWidth
											- zoomOutBitmap.getWidth()
											- scale * 2 * fontScale,
									viewHeight
											- ringRadius
											* 2.5f
											- zoomOutBitmap
													.getHeight() - bottomBar - 1,
									bitmapPaint);

					} else { // landscape

						// In landscape, the position comes from zoomOutDisabledBitmap's width on
						// both axes and is shifted left by rightInset. The hit test in
						// onTouchEvent uses the same terms, so the two must change together.
						if (previewIndex == AppUtils.maxZoomIndex)
							canvas.drawBitmap(
									zoomInDisabledBitmap,
									viewWidth - zoomOutDisabledBitmap.getWidth() - scale * 2 * fontScale - rightInset,
									viewHeight- (zoomOutDisabledBitmap.getWidth() << 1)	- ringRadius * 2	- bottomBar	+ 1, bitmapPaint);
						else
							canvas.drawBitmap(
									zoomInBitmap,
									viewWidth
											- zoomOutDisabledBitmap.getWidth()
											- scale * 2 * fontScale
											- rightInset,
											viewHeight
											- (zoomOutDisabledBitmap
													.getWidth() << 1)
													- ringRadius
													* 2
													- bottomBar
													+ 1, bitmapPaint);

						if (previewIndex == 0)
							canvas.drawBitmap(
									zoomOutDisabledBitmap,
									viewWidth - zoomOutDisabledBitmap.getWidth() - scale * 2 * fontScale - rightInset,
									viewHeight- zoomOutDisabledBitmap.getWidth() - ringRadius * 2 - bottomBar - 1, bitmapPaint);
						else
							canvas.drawBitmap(
									zoomOutBitmap,
									viewWidth
											- zoomOutDisabledBitmap.getWidth()
											- scale * 2 * fontScale
											- rightInset,
											viewHeight
											- zoomOutDisabledBitmap
													.getWidth() - ringRadius * 2
													- bottomBar - 1, bitmapPaint);
					}
				}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Detects the key press and activates the viewfinder zoom functionality
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true when a volume key is handled here. Otherwise it takes the result of
		// super.onKeyDown.
		boolean isSet = true;
		switch (keyCode) {
		// VOLUME UP / + FOR ZOOM
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The first press with zoom at 0 opens the preview and steps to index 1. If the camera
			// or zoom support is off, control falls through to the next case, whose same tests
			// also fail, and on to default.
			if (SmartCompass.useCamera) {
				if (previewEnabled) {
					if (previewIndex == 0 && !previewOpen)
						previewOpen = true;
					setPreview(previewIndex + 1);
					break;
				}
			}

			// VOLUME DOWN / - FOR ZOOM
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (SmartCompass.useCamera) {
				if (previewEnabled) {
					// Below index 1 the key toggles the preview instead of zooming, so from index
					// 0 a press closes an open preview or opens a closed one.
					if (previewIndex > 0)
						setPreview(previewIndex - 1);
					else
						previewOpen = !previewOpen;
					break;
				}
			}

		default:
			// Keys not handled above, including volume keys with the camera or zoom off, go to the
			// default handling so the system volume still works.
			isSet = super.onKeyDown(keyCode, event);
			break;
		}
		return isSet;
	}

	/**
	 * Allows the user to touch the mode icon and zoom buttons
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int xPos = (int) (event.getX());
		int yPos = (int) (event.getY());

		// Only ACTION_DOWN is acted on. The method returns true for every event, so the view
		// consumes all touches.
		if (action == MotionEvent.ACTION_DOWN) {
			try {
				// The hit box runs from the view's top-left corner to the icon size plus
				// 2·scale·fontScale. It covers the icon, which is drawn at scale·fontScale and
				// topOffset + scale·fontScale, plus a margin.
				if (xPos < (modeBitmap.getWidth() + scale * 2 * fontScale)
						&& yPos < (modeBitmap.getHeight()
								+ topOffset + scale * 2 * fontScale)) {
					// The theme is switched to the light one while the dialog is built and
					// switched back right after. This needs the context to be an
					// ActionBarActivity.
					if (android.os.Build.VERSION.SDK_INT > 10)
						((ActionBarActivity) context)
						.setTheme(R.style.MyTheme_Light);

					// The list entries depend on the API level and a manufacturer check. The
					// chosen item is handled by CompassModeListener, which gets this view.
					new AlertDialog.Builder(context)
							.setItems((android.os.Build.VERSION.SDK_INT >= 12 && !android.os.Build.MANUFACTURER.equals("Amazon")) ? R.array.entries_compassmode13 : R.array.entries_compassmode,
									new CompassModeListener(this)).show();
					if (android.os.Build.VERSION.SDK_INT > 10)
						((ActionBarActivity) context)
								.setTheme(R.style.MyTheme_TRANSPARENT);

					if (SmartCompass.effectCompass)
						listener.playSound(0);

				} else if (previewEnabled
						&& (previewOpen || (SmartCompass.useCamera && SmartCompass.compassMode == 1))) {

					// In landscape the tap must fall between the buttons' left edge and viewWidth
					// − rightInset. The upper band zooms in and the lower band zooms out, each
					// stretched by 2·scale away from their shared edge.
					if (landscape) {
						if ((xPos > viewWidth- zoomOutDisabledBitmap.getWidth()- scale * 2* fontScale - rightInset)
								&& (xPos < viewWidth - rightInset)) {
							if (yPos > viewHeight
									- (zoomOutDisabledBitmap.getWidth() << 1)
									- ringRadius * 2 - scale * 2 - bottomBar
									&& yPos < viewHeight
											- zoomOutDisabledBitmap.getWidth()
											- ringRadius * 2 - bottomBar) {
								setPreview(previewIndex + 1);
							} else if (yPos > viewHeight
									- zoomOutDisabledBitmap.getWidth()
									- ringRadius * 2 - bottomBar
									&& yPos < viewHeight - ringRadius * 2
											+ scale * 2 - bottomBar) {
								setPreview(previewIndex - 1);
							}
						}
					} else {
						// In portrait the test mirrors the drawing in onDraw: the upper band, two
						// button heights above the ringRadius·2.5 line, zooms in, and the band
						// just above that line zooms out.
						if ((xPos > viewWidth - zoomOutDisabledBitmap.getWidth()
								- scale * 2
								* fontScale)
								&& (xPos < (viewWidth - 1 * scale
										* fontScale))) {

							if (yPos > (viewHeight
									- ringRadius
									* 2.5f
									- (zoomInBitmap.getHeight() << 1)
									- bottomBar - scale * 2)
									&& yPos < (viewHeight
											- ringRadius * 2.5f
											- zoomInBitmap.getHeight() - bottomBar)) {
								setPreview(previewIndex + 1);
							} else if (yPos > viewHeight - ringRadius * 2.5f
									- zoomOutBitmap.getHeight() - bottomBar
									&& yPos < viewHeight - ringRadius * 2.5f
											- bottomBar + scale * 2) {
								setPreview(previewIndex - 1);
							}
						}
					}
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
