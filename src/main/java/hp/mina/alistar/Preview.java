package hp.mina.alistar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Camera viewfinder under the compass. It holds the back camera from the creation of its surface
 * to the destruction of it, and keeps the latest preview frame for captures.
 */
public final class Preview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static Camera camera;
	private static boolean landscape = false;
	private static int zoomStep = 1;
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
			camera.setDisplayOrientation(landscape ? 0 : 90);
			camera.startPreview();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		frameWidth = size.width;
		frameHeight = size.height;
		frame = data;
	}

	/**
	 * The latest preview frame, or null before the camera delivered one.
	 */
	static Bitmap getSnapshot() {
		if (frame == null) {
			return null;
		}
		YuvImage image = new YuvImage(frame, ImageFormat.NV21, frameWidth, frameHeight, null);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 90, jpeg);
		return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
	}

	static boolean isZoomSupported() {
		return camera != null && camera.getParameters().isZoomSupported();
	}

	/**
	 * index runs from 0 to AppUtils.sampleLimit; -99 marks an index out of range and does nothing.
	 */
	static void setZoom(int index) {
		if (index != -99 && isZoomSupported()) {
			Camera.Parameters params = camera.getParameters();
			params.setZoom(Math.min(index * zoomStep, params.getMaxZoom()));
			camera.setParameters(params);
		}
	}
}
