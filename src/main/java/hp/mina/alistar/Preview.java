/*
 * Drives the back camera through its own surface callbacks. surfaceCreated opens the camera,
 * surfaceChanged records the frame size and starts the preview, and surfaceDestroyed releases it.
 * The camera, the frame and the sizes are static, so one camera serves all instances, and
 * getSnapshot and setZoom reach them without an instance. onPreviewFrame stores each frame, which
 * getSnapshot converts from NV21 to an ARGB bitmap.
 */
package hp.mina.alistar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera viewfinder under the compass. It holds the back camera from the creation of its surface
 * to the destruction of it, and keeps the latest preview frame for captures.
 */
public final class Preview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static Camera camera;
	private static boolean landscape = false;
	private static int zoomStep = 1;
	/**
	 * Only the latest frame is kept. It is not cleared on release, so getSnapshot can still return
	 * the last frame after the camera is gone.
	 */
	private static byte[] frame;
	private static int frameWidth, frameHeight;

	public Preview(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// The step per zoom index, profiled in SmartCompass.onCreate.
		zoomStep = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("zoomstep", "1"));
		// A failure is only printed. If open itself throws, camera keeps its old value (null after
		// surfaceDestroyed), and the null checks then skip the preview and the zoom.
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
		} catch (IOException | RuntimeException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null) {
			// Read once here, not per frame: the preview size stays until the surface goes.
			Camera.Size size = camera.getParameters().getPreviewSize();
			frameWidth = size.width;
			frameHeight = size.height;
			// Portrait turns the display a quarter clockwise, and getSnapshot applies the same
			// turn to the stored frame.
			camera.setDisplayOrientation(landscape ? 0 : 90);
			camera.startPreview();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The callback is removed first, so no frame arrives while the camera is being stopped
			// and released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera cam) {
		frame = data;
	}

	/**
	 * The latest preview frame as the viewfinder shows it (in portrait turned a quarter clockwise,
	 * as the display orientation), or null before the camera delivered one.
	 */
	static Bitmap getSnapshot() {
		if (frame == null) {
			return null;
		}
		// NV21: a full-size luma plane, then interleaved V,U at half resolution.
		int[] pixels = new int[frameWidth * frameHeight];
		for (int y = 0; y < frameHeight; y++) {
			for (int x = 0; x < frameWidth; x++) {
				int luma = frame[y * frameWidth + x] & 0xff;
				// Each V,U pair serves a 2x2 block of pixels. For example, with width 4 and height
				// 2, pixel (3,1) reads bytes 10 and 11.
				int chroma = frameWidth * frameHeight + (y >> 1) * frameWidth + (x & ~1);
				int v = (frame[chroma] & 0xff) - 128, u = (frame[chroma + 1] & 0xff) - 128;
				// In portrait, source (x, y) lands at column frameHeight-1-y of row x. For a
				// 640x480 frame, pixel (0,0) goes to index 479, the top-right corner of a 480-wide
				// image.
				pixels[landscape ? y * frameWidth + x : x * frameHeight + frameHeight - 1 - y] = Color.rgb(clamp(luma + 1.402f * v),
						clamp(luma - 0.344f * u - 0.714f * v), clamp(luma + 1.772f * u));
			}
		}
		return landscape ? Bitmap.createBitmap(pixels, frameWidth, frameHeight, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(pixels, frameHeight, frameWidth, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(float value) {
		return Math.max(0, Math.min(255, Math.round(value)));
	}

	static boolean isZoomSupported() {
		return camera != null && camera.getParameters().isZoomSupported();
	}

	/**
	 * index runs from 0 to AppUtils.maxZoomIndex; -99 marks an index out of range and does nothing.
	 */
	static void setZoom(int index) {
		if (index != -99 && isZoomSupported()) {
			Camera.Parameters params = camera.getParameters();
			// The index is scaled by zoomStep and capped at the camera's maximum. With step 5 and
			// maximum 30, index 3 gives 15 and index 8 gives 30.
			params.setZoom(Math.min(index * zoomStep, params.getMaxZoom()));
			camera.setParameters(params);
		}
	}
}
