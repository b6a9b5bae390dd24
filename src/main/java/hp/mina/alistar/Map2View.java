/*
 * Draws a compass screen as a custom view: a ring bitmap, a dial of ticks and direction labels
 * turned by the device heading, a heading readout, and, when GPS is enabled, coordinates, altitude
 * or accuracy, speed and magnetic declination. updateOrientation stores the latest azimuth, pitch
 * and roll; onDraw reads them with many static settings from SmartCompass and paints one frame.
 * loadTheme picks colours and bitmaps and sets needsLayout, so the next onDraw recomputes sizes,
 * scale, centre and marker paths once before drawing. isLevel chooses between two layouts: a flat
 * device shows the needle bitmap and a heading at the top edge, a tilted one shows the heading and
 * a marker at the centre. A touch on the top-left mode button opens a dialog whose choices go to
 * MapModeListener.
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
import android.hardware.GeomagneticField;
import android.location.Location;
import android.os.Build;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import hp.mina.alistar.a.CoordinateStrings;
import hp.mina.alistar.a.Utm;
import mina.alistar.R;

/** A view containing a compass and other readings */
public final class Map2View extends View {
   /**
    * One anti-aliased Paint is shared by every draw call, so each block sets its own size, colour
    * and style and switches style back to FILL after drawing outlines.
    */
   private Paint paint;
   private Location location;
   /**
    * Triangle at the top of the ring that marks the heading while the device is tilted; rebuilt
    * only during the layout pass of onDraw.
    */
   private Path needlePath;
   private Path bearingPath;

   private int viewWidth;
   private int viewHeight;
   private final int maskColor;
   private int orangeColor;
   private final int blackColor;
   /**
    * Up to three extra lines of heading text drawn under the centre; onDraw may split a single
    * line into all three slots.
    */
   private String[] headingLines;
   private String northLabel;
   private String southLabel;
   private String eastLabel;
   private String westLabel;
   private String labelText;
   /**
    * Gap between the ring bitmap and the shorter canvas edge; it is halved again for large margins
    * after ringRadius is computed, so afterwards it only shifts the bottom texts and the portrait
    * speed line.
    */
   private float ringOffset;
   private float ringRadius;
   private float tickLength;
   private float markerTextHeight;
   private int primaryColor;
   private int accentColor;
   private Bitmap needleBitmap;
   private Bitmap ringBitmap;
   private Bitmap modeButtonBitmap;

   /**
    * Degrees used to turn the dial; it can be negative or above 360 because updateOrientation
    * wraps it only once and may add declination.
    */
   private float azimuth = 0f;
   private float pitch = 0f;
   private float roll = 0f;
   /**
    * Zero means "not yet known": onDraw computes it once from a GPS fix, and only a nonzero value
    * is added to the azimuth or shown as true north.
    */
   private float declination = 0f;
   private int topOffset;
   /**
    * Distance of the centre heading text above centre, and of the extra lines below it; loadTheme
    * replaces this with the mode button height divided by 2.1.
    */
   private int centerTextOffset = 45;
   /**
    * Multiplier for text sizes and margins, picked in the layout pass from
    * SmartCompass.deviceWidth; when no branch matches it keeps its earlier value, first 1.
    */
   private float scaleFactor = 1f;
   private float centerY;
   private float centerX;

   /**
    * Vertical dots per inch divided by 25.4 gives pixels per millimetre; the layout pass replaces
    * it when SmartCompass.deviceWidth is set.
    */
   private float pixelsPerMm = getContext().getResources().getDisplayMetrics().ydpi / 25.4f;
   /**
    * Starts true and is only ever set false, when the canvas is found taller than wide.
    */
   private boolean landscape = true;
   private int topPadding = 0;
   private int bottomPadding = 0;

   /**
    * Set by loadTheme; while true, the next onDraw recomputes layout values and clears it.
    */
   private boolean needsLayout = true;
   Context context;
   SoundPlayer listener;

   /**
    * Scratch string shared by formatHeading and onDraw; every draw step that uses it assigns it
    * first.
    */
   private String text = "";
   private String subText = "";
   private String coordinateLine2 = "";
   private String coordinateLine1 = "";
   private String altitudeText = "";

   /**
    * Loads fixed colours, then the theme of the current SmartCompass.compassMode, then the
    * localised direction letters that formatHeading and the dial use.
    */
   public Map2View(final Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.location = null;
      this.headingLines = new String[] {"", "", ""};
      this.context = context;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.needlePath = new Path();
      this.bearingPath = new Path();
      Resources resources = getResources();
      this.maskColor = resources.getColor(R.color.mask_color);
      this.orangeColor = resources.getColor(R.color.orange_color);
      this.blackColor = resources.getColor(R.color.black_color);
      loadTheme(SmartCompass.compassMode);

      this.northLabel = this.context.getString(R.string.direction_north);
      this.southLabel = this.context.getString(R.string.direction_south);
      this.eastLabel = this.context.getString(R.string.direction_east);
      this.westLabel = this.context.getString(R.string.direction_west);
      // Focusable in both modes so the view can take focus and input from the touch screen.
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
   }

   /** Formats a heading value for display */
   private String formatHeading(float heading) {
      String result;

      // Declination, or the roll added back in level mode, can carry the value past 360.
      heading %= 360f;

      // Types 1 and 2 give mils: 6400 per circle for type 1, 6000 for type 2. For example, 90 with
      // type 1 gives 90 * 6400 / 360 = 1600 mils, and -90 gives (270) * 6400 / 360 = 4800 mils.
      if (SmartCompass.azimuthType == 1
            || SmartCompass.azimuthType == 2) {
         if (heading >= 0) {
            result = ((int) (heading * (SmartCompass.azimuthType == 2 ? 6000
                  : 6400) / 360f))
                  + " mils";
         } else {
            // After the modulo a negative heading stays in (-360, 0), so adding 360 once brings it
            // into range.
            result = (int) ((heading + 360) * (SmartCompass.azimuthType == 2 ? 6000 : 6400) / 360f) + " mils";
         }
      } else if (SmartCompass.azimuthType == 3) {
         // Type 3 gives a quadrant bearing, the angle measured from north or south toward east or
         // west; the exact cardinal angles print a single letter.
         int degree = (int) (heading >= 0 ? heading : heading + 360);
         // Integer division maps 0-89 to 0, 90-179 to 1, 180-269 to 2 and 270-359 to 3; for
         // example 120 gives axis 1 and prints S 60˚E, and 300 gives axis 3 and prints N 60˚W.
         int axis = degree / 90;

         switch (degree) {
         case 0:
         case 360:
            text = "N";
            break;
         case 90:
            text = "E";
            break;
         case 180:
            text = "S";
            break;
         case 270:
            text = "W";
            break;
         default:
            switch (axis) {
            case 0:
               text = northLabel + " " + degree + "\u02da" + eastLabel; // N
                                                                        // [degree]
                                                                        // E
               break;
            case 1:
               text = southLabel + " " + (180 - degree) + "\u02da" + eastLabel; // S
                                                                                // [180
                                                                                // -
                                                                                // degree]
                                                                                // E
               break;
            case 2:
               text = southLabel + " " + (degree - 180) + "\u02da" + westLabel; // S
                                                                                // [degree
                                                                                // -
                                                                                // 180]
                                                                                // W
               break;
            case 3:
               text = northLabel + " " + (360 - degree) + "\u02da" + westLabel; // N
                                                                                // [360
                                                                                // -
                                                                                // degree]
                                                                                // W
               break;
            default:
               text = "";
               break;
            }
         }
         result = text;
      } else if (SmartCompass.azimuthType == 4) {
         // Type 4 prints the back bearing: the degree turns by 180 and the sector letters are the
         // opposite ones. For example, 10 gives sector 0, the south label, and 190, so "190˚S".
         int degree = (int) (heading >= 0 ? heading : heading + 360);
         // Divides the circle into 16 sectors of 22.5 degrees; sectors are paired so each label
         // spans 45 degrees, with 0 and 15 both meaning the direction around north.
         int direction = (int) (degree / 22.5f);

         if (degree >= 180) {
            degree = degree - 180;
         } else {
            degree = degree + 180;
         }

         switch (direction) {
         case 0:
         case 15:
            text = southLabel; // S
            break;
         case 1:
         case 2:
            text = southLabel + westLabel; // S W
            break;
         case 3:
         case 4:
            text = westLabel; // W
            break;
         case 5:
         case 6:
            text = northLabel + westLabel; // N W
            break;
         case 7:
         case 8:
            text = northLabel; // N
            break;
         case 9:
         case 10:
            text = northLabel + eastLabel; // N E
            break;
         case 11:
         case 12:
            text = eastLabel; // E
            break;
         case 13:
         case 14:
            text = southLabel + eastLabel; // S E
            break;
         default:
            text = "";
            break;
         }
         result = degree + "\u02da" + text;
      } else {
         // Default type: whole degrees followed by the direction letters; 100 gives 100 / 22.5 =
         // 4.4, sector 4, so "100˚E".
         int degree = (int) (heading >= 0 ? heading : heading + 360);
         int direction = (int) (degree / 22.5f);

         switch (direction) {
         case 0:
         case 15:
            text = northLabel; // N
            break;
         case 1:
         case 2:
            text = northLabel + eastLabel; // N E
            break;
         case 3:
         case 4:
            text = eastLabel; // E
            break;
         case 5:
         case 6:
            text = southLabel + eastLabel; // S E
            break;
         case 7:
         case 8:
            text = southLabel; // S
            break;
         case 9:
         case 10:
            text = southLabel + westLabel; // S W
            break;
         case 11:
         case 12:
            text = westLabel; // W
            break;
         case 13:
         case 14:
            text = northLabel + westLabel; // N W
            break;
         default:
            text = "";
            break;
         }
         result = degree + "\u02da" + text;
      }
      return result;
   }

   /**
    * Checks device position orientation
    * 
    * @return true if screen is almost facing up
    */
   private boolean isLevel() {
      // Decides which layout onDraw uses. With the accelerometer setting on, the device counts as
      // tilted only when pitch is between 15 and 160 and either pitch reaches 30 or roll reaches
      // ±30; for example pitch 20 with roll 10 is level, pitch 20 with roll 40 is not.
      boolean result = false;

      if (SmartCompass.accelEnabled) {
         if (pitch > 15 && (pitch >= 30 || Math.abs(roll) >= 30) && pitch < 160) {
            result = false;
         } else {
            result = true;
         }
      } else if (Math.abs(pitch) >= 30 || Math.abs(roll) >= 30) {
         result = false;
      } else {
         result = true;
      }
      return result;
   }

   /**
    * Empties all three heading lines; onDraw then draws none of them because it requires the first
    * line to be non-empty.
    */
   protected final void clearHeadingLines() {
      this.headingLines[0] = this.headingLines[1] = this.headingLines[2] = "";
   }

   /** Updates the device's orientation reading */
   final void updateOrientation(float azimuth, float pitch, float roll) {
      // The raw values are stored first and then adjusted, so roll and azimuth below start from
      // the new readings.
      this.azimuth = azimuth;
      this.pitch = pitch;
      this.roll = roll;

      // Without the accelerometer setting, roll is folded into the azimuth.
      this.azimuth = !SmartCompass.accelEnabled ? azimuth - roll : azimuth;
      // With sensor30 set, roll is shifted by -90 degrees before it is used to turn the dial.
      if (SmartCompass.sensor30) {
         this.roll = roll - 90;
      }
      // Wraps only once and only from above, so negative values pass through; formatHeading and
      // the canvas rotation accept any angle.
      if (this.azimuth >= 360) {
         this.azimuth = this.azimuth - 360;
      }
      // Declination is added after the wrap, so the result can pass 360.
      if (SmartCompass.gpsEnabled && SmartCompass.trueNorth && declination != 0) {
         this.azimuth += declination;
      }
   }

   /**
    * Sets needsLayout first so the next frame rescales the new bitmaps. Only modes 4 and 5 load
    * colours and bitmaps; any other mode keeps those already loaded.
    */
   protected final void loadTheme(int compassMode) {
      needsLayout = true;
      Resources resources = getResources();

      try {
         if (compassMode == 4) {
            primaryColor = resources.getColor(R.color.black_color);
            accentColor = resources.getColor(R.color.action_color);
            needleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.needle_compass_map);
            ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_orange);
            modeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_mode_map);
         } else if (compassMode == 5) {
            primaryColor = resources.getColor(R.color.white_color);
            accentColor = resources.getColor(R.color.greylight_color);
            needleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.needle_compass_sat);
            ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_steel);
            modeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_mode);
         }
         // adjust text location
         centerTextOffset = (int) (modeButtonBitmap.getHeight() / 2.1f);
      } catch (OutOfMemoryError e) {
         // On running out of memory while decoding, the trace is printed and collection is
         // requested; fields decoded before the failure keep their new values.
         e.printStackTrace();
         System.gc();
      }

      // change the icon on the action bar
      if (SmartCompass.optionsMenu != null && SmartCompass.optionsMenu.size() > 0) {
         SmartCompass.optionsMenu.getItem(0).setIcon(CaptureState.isMounted() ? (compassMode == 4 ? R.drawable.action_capture1
               : R.drawable.action_capture0) : R.drawable.action_capture2_off);
      }
   }

   protected final void setListener(SoundPlayer soundPlayer) {
      this.listener = soundPlayer;
   }

   protected final void setHeadingLine(String line, int index) {
      // Only indices below 3 are stored; higher ones are ignored.
      if (index < 3) {
         this.headingLines[index] = line;
      }
   }

   @Override
   @SuppressLint("DrawAllocation")
   public final void onDraw(final Canvas canvas) {
      try {
         // Layout pass: runs on the first frame and after every loadTheme, measuring the canvas
         // and fixing sizes, scale and both marker paths.
         if (this.needsLayout) {
            this.viewWidth = canvas.getWidth();
            this.viewHeight = canvas.getHeight();

            if (this.viewWidth < this.viewHeight) {
               landscape = false;
            }

            // calculate the toolbar height
            topPadding = AppUtils.getToolbarHeight(context, landscape);

            // Treats SmartCompass.deviceWidth as the length of the long side, so pixels per unit
            // are the long side in pixels over it; for example 1920 px over 120 gives 16.
            if (SmartCompass.deviceWidth > 1) {
               pixelsPerMm = Math.max(this.viewWidth, this.viewHeight) / SmartCompass.deviceWidth;
            }

            // calculate ad height
            bottomPadding = AppUtils.getAdHeight(context);

            topOffset = topPadding;
            // Integer division, so an odd width puts the centre half a pixel left.
            this.centerX = this.viewWidth / 2;
            this.centerY = this.viewHeight / 2;
            if (!landscape) {
               // In portrait the centre moves up by a quarter of the ad height to keep the dial
               // clear of it.
               this.centerY -= this.bottomPadding / 4;
            }

            if (SmartCompass.deviceWidth > 150 && SmartCompass.deviceWidth < 160) {
               scaleFactor = 1.35f;
            } else if (SmartCompass.deviceWidth > 170
                  || (SmartCompass.sensor30 && (SmartCompass.deviceWidth > 150 || SmartCompass.deviceWidth < 0))) {
               scaleFactor = 1.7f;
            } else if (SmartCompass.deviceWidth > 50 && SmartCompass.deviceWidth < 75) {
               scaleFactor = 0.9f;
            }

            // rescale the ring and needle to the screen, except on Nexus 7
            try {
               // Rescales only when the ring is narrower than 68% or wider than 89% of the shorter
               // side; the Build check skips rescaling on the listed device models.
               if (ringBitmap.getWidth() < Math.min(this.viewWidth, this.viewHeight) * 0.68f
                     || ringBitmap.getWidth() > Math.min(this.viewWidth, this.viewHeight) * 0.89f) {
                  if (android.os.Build.MODEL.equals("Nexus 7")
                        && (android.os.Build.DEVICE.equals("grouper") || android.os.Build.DEVICE.equals("tilapia"))) {
                     // do nothing
                  } else {
                     float ringScale = Math.min(this.viewWidth, this.viewHeight);

                     if (ringBitmap.getWidth() < Math.min(this.viewWidth, this.viewHeight) * 0.68f) {
                        // enlarge the ring
                        if (SmartCompass.sensor30) {
                           // Enlarged rings target 65% of the shorter side with sensor30,
                           // otherwise 75%. For example, a 600 px ring on a 1080 px side gives
                           // 1080 * 0.75 / 600 = 1.35, so an 810 px ring.
                           ringScale = ringScale * 0.65f / ringBitmap.getWidth();
                        } else {
                           ringScale = ringScale * 0.75f / ringBitmap.getWidth();
                        }
                     } else {
                        // smaller the ring
                        ringScale = ringScale * 0.8f / ringBitmap.getWidth();
                     }

                     // A zero-sized canvas gives a scale of 0, which would make a zero-sized
                     // bitmap; 1 keeps the original size.
                     if (ringScale <= 0) {
                        ringScale = 1.0f;
                     }

                     ringBitmap = Bitmap.createScaledBitmap(ringBitmap, (int) (ringBitmap.getWidth() * ringScale),
                           (int) (ringBitmap.getHeight() * ringScale), false);

                     // The needle gets the same factor so it stays matched to the ring.
                     needleBitmap = Bitmap.createScaledBitmap(needleBitmap, (int) (needleBitmap.getWidth() * ringScale),
                           (int) (needleBitmap.getHeight() * ringScale), false);
                  }
               }

               if (ringBitmap == null) {
                  ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_orange);
               }
            } catch (OutOfMemoryError e) {
               e.printStackTrace();
               System.gc();
            } catch (NullPointerException e) {
               e.printStackTrace();
            }

            // With an 810 px ring on a 1080 px side the gap is 135, the radius 540 - 135 = 405,
            // and the tick length 810 / 16 = 50 by integer division.
            ringOffset = (Math.min(canvas.getWidth(), canvas.getHeight()) - ringBitmap.getWidth()) / 2;

            ringRadius = Math.min(this.viewWidth, this.viewHeight) / 2 - ringOffset;
            tickLength = ringBitmap.getWidth() / 16;

            // reduce a very large margin around the ring
            if (ringOffset / pixelsPerMm > 4) {
               // Margins over 4 mm are reduced; this happens after ringRadius so the dial size is
               // unaffected.
               ringOffset = ringOffset / 2.21f;
            }

            needlePath.reset();
            // A downward triangle whose tip lies one tick length plus 2 px inside the ring top and
            // whose base sits a third of a tick above it.
            needlePath.moveTo(centerX, centerY - ringRadius + tickLength + 2);
            needlePath.lineTo(centerX - tickLength / 2 - 2, centerY - ringRadius - tickLength / 3 - 1);
            needlePath.lineTo(centerX + tickLength / 2 + 2, centerY - ringRadius - tickLength / 3 - 1);

            bearingPath.reset();
            // A triangle with its tip at the top edge of the view in landscape, or below the toolbar
            // in portrait or with sensor30. It marks the bearing while the device is level.
            bearingPath.moveTo(centerX, (landscape && !SmartCompass.sensor30 ? 0 : topOffset) + 2);
            bearingPath.lineTo(centerX - tickLength / 2 - 2, (landscape && !SmartCompass.sensor30 ? 0 : topOffset)
                  + tickLength * 4 / 3f - 1);
            bearingPath.lineTo(centerX + tickLength / 2 + 2, (landscape && !SmartCompass.sensor30 ? 0 : topOffset)
                  + tickLength * 4 / 3f - 1);

            this.needsLayout = false;
         }

         // draw the ring
         if (ringBitmap != null) {
            // The ring bitmap is drawn unrotated and centred; only the ticks and labels drawn
            // after the save turn.
            canvas.drawBitmap(ringBitmap, centerX - ringBitmap.getWidth() / 2, centerY - ringBitmap.getHeight() / 2,
                  null);
         }

         canvas.save();

         // draw the rotating dial
         if (landscape) {
            // The dial turns against azimuth plus roll so that north on the ring points north.
            // Portrait adds 90˚ for the rotated screen.
            canvas.rotate(-this.azimuth - this.roll, centerX, centerY);
         } else {
            canvas.rotate(-this.azimuth - this.roll + 90, centerX, centerY);
         }

         // When level, the needle bitmap turns with the dial.
         if (isLevel()) {
            canvas.drawBitmap(needleBitmap, centerX - needleBitmap.getWidth() / 2, centerY - needleBitmap.getHeight()
                  / 2, null);
         }

         // Thicker lines on screens whose long side exceeds 1280 px.
         paint.setStrokeWidth(Math.max(viewWidth, viewHeight) > 1280 ? 3f : 2f);
         // 36 steps of 10 degrees: each step draws at the top of the ring, then rotates the canvas
         // by 10, so the last step brings it back to the start.
         for (int i = 0; i < 36; i++) {
            // Every ninth step, 0, 90, 180 and 270 degrees, gets a direction letter in a larger
            // primary-coloured font.
            if (i % 9 == 0) {
               switch (i) {
               case 0:
                  labelText = northLabel;
                  break;
               case 9:
                  labelText = eastLabel;
                  break;
               case 18:
                  labelText = southLabel;
                  break;
               case 27:
                  labelText = westLabel;
                  break;
               default:
                  labelText = "";
                  break;
               }

               paint.setTextSize(4 * pixelsPerMm * scaleFactor);
               // The width of "M" stands in for the text height when placing labels.
               this.markerTextHeight = paint.measureText("M");
               paint.setColor(primaryColor);
               canvas.drawText(labelText, centerX - paint.measureText(labelText) / 2, centerY - ringRadius
                     + markerTextHeight + tickLength + 2, paint);
            } else if (i % 3 == 0) {
               if (SmartCompass.azimuthType == 3) {
                  // show the angle within the quadrant, 30/60
                  labelText = i == 3 || i == 15 || i == 21 || i == 33 ? "30" : "60";
               } else if (SmartCompass.azimuthType == 4) {
                  // show the back bearing
                  labelText = String.valueOf(i > 18 ? (i - 18) * 10 : (i + 18) * 10);
               } else {
                  labelText = String.valueOf(i * 10);
               }

               paint.setTextSize(2.3f * pixelsPerMm * scaleFactor);
               this.markerTextHeight = paint.measureText("M");
               paint.setColor(accentColor);
               canvas.drawText(labelText, centerX - paint.measureText(labelText) / 2, centerY - ringRadius
                     + markerTextHeight + tickLength + 4, paint);
            }

            // draw the ticks on the ring
            if (i % 3 == 0) {
               paint.setColor(blackColor);
               canvas.drawLine(centerX, centerY - ringRadius + 1, centerX, centerY - ringRadius + tickLength + 1, paint);
            } else {
               paint.setColor(maskColor);
               canvas.drawLine(centerX, centerY - ringRadius + 2 * tickLength / 3, centerX, centerY - ringRadius
                     + tickLength + 1, paint);
            }
            canvas.rotate(10, centerX, centerY);
         }
         // Undoes the dial rotation so the rings and later texts use the plain canvas.
         canvas.restore();

         paint.setStyle(Paint.Style.STROKE);
         paint.setColor(maskColor);
         // Three circles frame the tick band: the ring edge, the end of the short ticks and the
         // end of the long ticks, the last drawn 1 px wide.
         canvas.drawCircle(centerX, centerY, ringRadius, paint);
         canvas.drawCircle(centerX, centerY, ringRadius - 2 * tickLength / 3, paint);
         paint.setStrokeWidth(1f);
         canvas.drawCircle(centerX, centerY, ringRadius - tickLength, paint);
         paint.setStyle(Paint.Style.FILL);

         canvas.save();

         // draw the rotating dial
         if (landscape) {
            // Turned only by roll, and 90 more in portrait, so the centre heading and its marker
            // keep a fixed place while the dial turns.
            canvas.rotate(-this.roll, centerX, centerY);
         } else {
            canvas.rotate(-this.roll + 90, centerX, centerY);
         }
         // When tilted, the centre shows the heading text and the marker triangle; each is filled
         // first and then outlined in the same place.
         if (!isLevel()) {
            text = formatHeading(this.azimuth);

            paint.setTextSize(6.5f * pixelsPerMm * scaleFactor);
            paint.setColor(primaryColor);
            canvas.drawText(text, centerX - paint.measureText(text) / 2, centerY - centerTextOffset, paint);

            // draw stroke
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(blackColor);
            canvas.drawText(text, centerX - paint.measureText(text) / 2, centerY - centerTextOffset, paint);
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(orangeColor);
            canvas.drawPath(needlePath, paint);

            // draw stroke
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(maskColor);
            canvas.drawPath(needlePath, paint);
            paint.setStyle(Paint.Style.FILL);
         }
         canvas.restore();

         // Small text for the status lines and the extra heading lines; the width of "M" is kept
         // as their line height.
         paint.setTextSize(2.5f * pixelsPerMm * scaleFactor);
         this.markerTextHeight = paint.measureText("M");
         paint.setColor(accentColor);
         // Each frame fetches the best location again; with no location, the coordinate and
         // altitude lines are skipped.
         if (SmartCompass.gpsEnabled) {
            // update location from GPS
            location = LocationHelper.getBestLocation();

            if (location != null) {
               CoordinateStrings coordinates = null;

               // Coordinate types 0 to 3 map to degrees, degrees and minutes, degrees minutes
               // seconds and UTM; every type from 4 up gives MGRS.
               if (SmartCompass.coordinateType == 0) {
                  // DEGREE
                  coordinates = Utm.toDegrees(context, location.getLatitude(), location.getLongitude());
               } else if (SmartCompass.coordinateType == 1) {
                  // DEGREE MIN
                  coordinates = Utm.toDegreesMinutes(context, location.getLatitude(), location.getLongitude());
               } else if (SmartCompass.coordinateType == 2) {
                  // DEGREE MIN SEC
                  coordinates = Utm.toDms(context, location.getLatitude(), location.getLongitude());
               } else if (SmartCompass.coordinateType == 3) {
                  // UTM
                  coordinates = Utm.toUtmString(location.getLatitude(), location.getLongitude());
               } else if (SmartCompass.coordinateType >= 4) {
                  // MGRS
                  coordinates = Utm.toMgrs(context, location.getLatitude(), location.getLongitude());
               }

               coordinateLine1 = coordinates.firstPart;
               coordinateLine2 = coordinates.secondPart;

               // The two coordinate lines sit 2.4 and 1.2 line heights above the bottom status
               // line, and all three rise by half the ring gap and the ad height.
               canvas.drawText(coordinateLine1, pixelsPerMm * 2 * scaleFactor, viewHeight - 0.5f * ringOffset - 2.4f
                     * markerTextHeight - bottomPadding, paint);
               canvas.drawText(coordinateLine2, pixelsPerMm * 2 * scaleFactor, viewHeight - 0.5f * ringOffset - 1.2f
                     * markerTextHeight - bottomPadding, paint);

               if (location.hasAltitude()) {
                  // Distance unit 0 is metres, 1 feet at 3.28 per metre, others yards at a third
                  // of that; 100 m shows as 328 ft or 109 yd.
                  if (SmartCompass.distanceUnit == 0) {
                     // Meters
                     altitudeText = context.getString(R.string.altitude) + " "
                           + AppUtils.oneDecimalFormat.format(location.getAltitude()) + " m";
                  } else if (SmartCompass.distanceUnit == 1) {
                     // feet
                     altitudeText = context.getString(R.string.altitude) + " " + (int) (location.getAltitude() * 3.28)
                           + " ft";
                  } else {
                     // yard
                     altitudeText = context.getString(R.string.altitude) + " "
                           + (int) (location.getAltitude() * 3.28 / 3) + " yd";
                  }
                  text = altitudeText;
                  subText = "";
               } else {
                  // Without an altitude, the status line shows the no-satellite message, and the
                  // horizontal accuracy goes in subText with a ± sign in the chosen unit.
                  text = context.getString(R.string.nosatellite_msg);

                  if (SmartCompass.distanceUnit == 0) {
                     // Meters
                     subText = "\u00B1" + AppUtils.oneDecimalFormat.format(location.getAccuracy()) + " m";
                  } else if (SmartCompass.distanceUnit == 1) {
                     // feet
                     subText = "\u00B1" + (int) (location.getAccuracy() * 3.28) + " ft";
                  } else {
                     // yard
                     subText = "\u00B1" + (int) (location.getAccuracy() * 3.28 / 3) + " yd";
                  }
                  altitudeText = text + " " + subText;
               }

               canvas.drawText(text, pixelsPerMm * 2 * scaleFactor, viewHeight - 0.5f * ringOffset - bottomPadding,
                     paint);

               // draw the accuracy after the status text
               canvas.drawText(subText, pixelsPerMm * 2 * scaleFactor + paint.measureText(text + " "), viewHeight - 0.5f
                     * ringOffset - bottomPadding, paint);
            }

            // get the declination for true north, also from the last known
            // position when the location is unavailable
            if (SmartCompass.trueNorth && declination == 0) {
               if (location != null) {
                  GeomagneticField geomagneticField = new GeomagneticField((float) location.getLatitude(),
                        (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());
                  // GeomagneticField gives the declination in degrees, east positive, for the
                  // given place and time; updateOrientation adds it from then on.
                  declination = geomagneticField.getDeclination();
               } else {
                  // recently out of service
                  if (SmartCompass.lastLat != 0 && SmartCompass.lastLong != 0) {
                     GeomagneticField geomagneticField = new GeomagneticField((float) SmartCompass.lastLat,
                           (float) SmartCompass.lastLong, 0, System.currentTimeMillis());
                     declination = geomagneticField.getDeclination();
                  }
               }
            }
         }

         // show additional heading info, split over up to three lines
         if (headingLines[0].length() > 0) {
            paint.setStrokeWidth(Math.max(viewWidth, viewHeight) > 1280 ? 3f : 2f);
            // A single filled line of two to nine words is split over the three slots and written
            // back. Because the second slot is then non-empty, later frames skip the split until
            // new text arrives; five words, for example, become three and two.
            if (headingLines[1].length() == 0 && headingLines[2].length() == 0) {
               // split the text by space
               String[] values = headingLines[0].split(" ");

               // separate the string into max 3 values
               if (values.length > 1 && values.length < 10) {
                  // reset the string when arrive here
                  headingLines[0] = headingLines[1] = headingLines[2] = "";
                  switch (values.length) {
                  case 2:
                     headingLines[0] = values[0];
                     headingLines[1] = values[1];
                     break;
                  case 3:
                     headingLines[0] = values[0] + " " + values[1];
                     headingLines[1] = values[2];
                     break;
                  case 4:
                     headingLines[0] = values[0] + " " + values[1];
                     headingLines[1] = values[2] + " " + values[3];
                     break;
                  case 5:
                     headingLines[0] = values[0] + " " + values[1] + " " + values[2];
                     headingLines[1] = values[3] + " " + values[4];
                     break;
                  case 6:
                     headingLines[0] = values[0] + " " + values[1] + " " + values[2];
                     headingLines[1] = values[3] + " " + values[4] + " " + values[5];
                     break;
                  case 7:
                     headingLines[0] = values[0] + " " + values[1] + " " + values[2];
                     headingLines[1] = values[3] + " " + values[4] + " " + values[5];
                     headingLines[2] = values[6];
                     break;
                  case 8:
                     headingLines[0] = values[0] + " " + values[1] + " " + values[2];
                     headingLines[1] = values[3] + " " + values[4] + " " + values[5];
                     headingLines[2] = values[6] + " " + values[7];
                     break;
                  case 9:
                     headingLines[0] = values[0] + " " + values[1] + " " + values[2] + " " + values[3];
                     headingLines[1] = values[4] + " " + values[5] + " " + values[6];
                     headingLines[2] = values[7] + " " + values[8];
                     break;
                  default:
                     break;
                  }
               }
            }

            // The three lines sit below centre at 0.4, 1.7 and 3 line heights plus the scale
            // factor, each centred by its measured width.
            canvas.drawText(headingLines[0], centerX - paint.measureText(headingLines[0]) / 2, centerY
                  + centerTextOffset + markerTextHeight * (0.4f + scaleFactor), paint);

            if (headingLines[1].length() > 0) {
               canvas.drawText(headingLines[1], centerX - paint.measureText(headingLines[1]) / 2, centerY
                     + centerTextOffset + markerTextHeight * (1.7f + scaleFactor), paint);
            }

            if (headingLines[2].length() > 0) {
               canvas.drawText(headingLines[2], centerX - paint.measureText(headingLines[2]) / 2, centerY
                     + centerTextOffset + markerTextHeight * (3f + scaleFactor), paint);
            }
            paint.setStrokeWidth(1f);
         }

         // When level, the heading shows at the top edge above the bearing triangle. Roll is added
         // back, minus 90 in portrait, because the dial rotation above used azimuth plus roll.
         if (isLevel()) {
            // show the bearing line
            if (landscape) {
               text = formatHeading(this.azimuth + this.roll);
            } else {
               text = formatHeading(this.azimuth + this.roll - 90);
            }

            paint.setTextSize(6.5f * pixelsPerMm * scaleFactor);
            paint.setColor(primaryColor);
            // The baseline sits at the top edge, or below the toolbar in portrait or with
            // sensor30, plus one tick length and one text height; it is drawn filled, then
            // outlined in black.
            canvas.drawText(text, centerX - paint.measureText(text) / 2,
                  (landscape && !SmartCompass.sensor30 ? 0 : topOffset) + tickLength + 6.5f * pixelsPerMm * scaleFactor,
                  paint);

            // draw stroke
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(blackColor);
            canvas.drawText(text, centerX - paint.measureText(text) / 2,
                  (landscape && !SmartCompass.sensor30 ? 0 : topOffset) + tickLength + 6.5f * pixelsPerMm * scaleFactor,
                  paint);
            paint.setStyle(Paint.Style.FILL);

            // draw bezel
            paint.setColor(orangeColor);
            canvas.drawPath(bearingPath, paint);

            // draw stroke
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(maskColor);
            canvas.drawPath(bearingPath, paint);
            paint.setStyle(Paint.Style.FILL);
         }

         // draw cross
         if (SmartCompass.showCrosshair) {
            paint.setColor(SmartCompass.compassMode == 4 ? maskColor : accentColor);
            paint.setStrokeWidth(Math.max(viewWidth, viewHeight) > 1280 ? 3f : 2f);
            canvas.drawLine(centerX, 0, centerX, viewHeight, paint);
            canvas.drawLine(0, centerY, viewWidth, centerY, paint);
            paint.setStrokeWidth(1f);
         }

         if (SmartCompass.gpsEnabled && SmartCompass.gpsSpeed) {
            // draw current speed
            paint.setTextSize((landscape ? 4.2f : 4.5f) * pixelsPerMm * scaleFactor);
            // Speed is shown only for a location with a speed from a single provider. Metres per
            // second times 3.6 gives km/h, which is then divided by 1.609344 for mph or 1.852 for
            // knots; 10 m/s shows as 36.0, 22.4 or 19.4.
            if (location != null && LocationHelper.isFromSingleProvider() && location.hasSpeed()) {
               if (SmartCompass.distanceUnit == 0) {
                  // Meters
                  text = AppUtils.oneDecimalFormat.format(location.getSpeed() * 3.6f) + " km/h";
               } else if (SmartCompass.distanceUnit == 1) {
                  // feet
                  text = AppUtils.oneDecimalFormat.format(location.getSpeed() * 3.6f / 1.609344) + " mph";
               } else {
                  // yard
                  text = AppUtils.oneDecimalFormat.format(location.getSpeed() * 3.6f / 1.852) + " knot";
               }
               paint.setColor(primaryColor);
               if (landscape) {
                  // Landscape puts the speed at the left edge just above the centre line; portrait
                  // centres it below the ring.
                  canvas.drawText(text, pixelsPerMm * 2 * scaleFactor, centerY - pixelsPerMm, paint);
               } else {
                  canvas.drawText(text, centerX - paint.measureText(text) / 2, centerY + this.ringBitmap.getHeight()
                        / 2 + ringOffset + paint.measureText("M") * 1.5f, paint);
               }
            } else {
               // initial the speed
               text = (System.currentTimeMillis() / 1000) % 2 == 0 ? "--- " : "       ";
               subText = SmartCompass.distanceUnit == 0 ? "km/h"
                     : (SmartCompass.distanceUnit == 1 ? "mph" : "knot");
               paint.setColor(accentColor);
               if (landscape) {
                  canvas.drawText(text, pixelsPerMm * 2 * scaleFactor, centerY - pixelsPerMm, paint);
                  canvas.drawText(subText, pixelsPerMm * 2 * scaleFactor + paint.measureText("--- "), centerY
                        - pixelsPerMm, paint);
               } else {
                  // In portrait the placeholder ends at the centre and the unit starts there.
                  canvas.drawText(text, centerX - paint.measureText(text), centerY + this.ringBitmap.getHeight() / 2
                        + ringOffset + paint.measureText("M") * 1.5f, paint);
                  canvas.drawText(subText, centerX, centerY + this.ringBitmap.getHeight() / 2 + ringOffset
                        + paint.measureText("M") * 1.5f, paint);
               }
            }
         }

         // A nonzero azimuth correction is shown at bottom right, one line higher when true north
         // is on so the declination line can go below it.
         if (SmartCompass.azimuthOffset != 0) {
            // show the auto-correction value
            paint.setColor(accentColor);
            paint.setTextSize(2.5f * pixelsPerMm * scaleFactor);
            text = context.getString(R.string.calibrate_azimuth) + " = "
                  + AppUtils.oneDecimalFormat.format(SmartCompass.azimuthOffset) + "\u02da";
            canvas.drawText(text, viewWidth - paint.measureText(text) - pixelsPerMm * 2 * scaleFactor, viewHeight - 0.5f
                  * ringOffset - (SmartCompass.trueNorth ? markerTextHeight * 1.2f : 0) - bottomPadding, paint);
         }

         // Shows the declination once it is known; until then it shows the magnetic north label.
         if (SmartCompass.gpsEnabled && SmartCompass.trueNorth) {
            // show the magnetic declination
            if (declination != 0) {
               text = context.getString(R.string.true_north) + " : "
                     + AppUtils.oneDecimalFormat.format(declination) + "\u02da";
            } else {
               text = context.getString(R.string.magnetic_north);
            }
            paint.setTextSize(2.6f * pixelsPerMm * scaleFactor);
            paint.setColor(accentColor);
            canvas.drawText(text, viewWidth - paint.measureText(text) - pixelsPerMm * 2 * scaleFactor, viewHeight - 0.5f
                  * ringOffset - bottomPadding, paint);
         }

         // draw compass mode button
         canvas.drawBitmap(modeButtonBitmap, pixelsPerMm * scaleFactor, topOffset + pixelsPerMm * scaleFactor, null);
      } catch (NullPointerException e) {
         // A null reference anywhere in the frame prints a trace, and the rest of that frame is
         // not drawn.
         e.printStackTrace();
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      boolean result;
      // Every action other than ACTION_DOWN is consumed here and gets true.
      final int action = event.getAction();
      final int eventx = (int) (event.getX());
      final int eventy = (int) (event.getY());

      if (action == MotionEvent.ACTION_DOWN) {
         // The hit area runs from the top-left corner to the button size plus a 2 mm scaled
         // margin, a little past the drawn button.
         if (eventx < pixelsPerMm * 2 * scaleFactor + modeButtonBitmap.getWidth()
               && eventy < topOffset + pixelsPerMm * 2 * scaleFactor + modeButtonBitmap.getHeight()) {
            // The light theme is set while the dialog is built and the transparent one is restored
            // afterwards, both only on API levels above 10.
            if (android.os.Build.VERSION.SDK_INT > 10) {
               ((ActionBarActivity) context).setTheme(R.style.MyTheme_Light);
            }

            // The longer entry list is used from API level 12 except for one manufacturer; the
            // picked item goes to MapModeListener built with this view.
            new AlertDialog.Builder(this.context).setItems(
                  (android.os.Build.VERSION.SDK_INT >= 12 && !android.os.Build.MANUFACTURER.equals("Amazon") ?
                        R.array.entries_compassmode13 : R.array.entries_compassmode),
                  new MapModeListener(this)).show();

            // restore the transparent theme
            if (android.os.Build.VERSION.SDK_INT > 10) {
               ((ActionBarActivity) context).setTheme(R.style.MyTheme_TRANSPARENT);
            }

            // Plays sound 0 when effects are on; setListener must have been called first.
            if (SmartCompass.effectCompass) {
               listener.playSound(0);
            }
            result = true;
         } else {
            // A touch outside the button goes to the normal View handling.
            result = super.onTouchEvent(event);
         }
      } else {
         result = true;
      }
      return result;
   }
}
