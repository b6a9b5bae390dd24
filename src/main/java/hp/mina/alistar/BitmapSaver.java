package hp.mina.alistar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mina.alistar.R;

/**
 * Must run on a new plain thread: Looper.prepare throws if the thread already has a looper. The
 * looper lets the failure toast be shown from this thread.
 */
final class BitmapSaver implements Runnable{
	private File file;
	private Bitmap bitmap;
	private Handler handler;
	private Context context;
	
	BitmapSaver(File iFile, Bitmap iBitmap, Handler iHandler, Context iContext){
		file = iFile;
		bitmap = iBitmap;
		handler = iHandler;
		context = iContext;
	}
	
	@Override
	public final void run(){
    	Looper.prepare();
    	try{
    		FileOutputStream fout = new FileOutputStream(file.getAbsolutePath());
    		// compress image; false means the file could not be written, for example on a full disk
    	    boolean written = bitmap.compress(CaptureState.pngFormat ? Bitmap.CompressFormat.PNG  : Bitmap.CompressFormat.JPEG, 100, fout);
    	    fout.close();
    	    if (!written)
    	    	throw new IOException("not written: " + file);
    	    // tell the handler that saving succeeded
    	    handler.sendEmptyMessage(0);
     	}catch(final Exception e){
    		e.printStackTrace();
    		// -1 makes CaptureHandler skip storing the path, the media scan and the success toast.
    		handler.sendEmptyMessage(-1);
    		//notify the user of the error
		    AppUtils.showToast(context, context.getString(R.string.save_nofile));
    	}
		// The looper quits once a failure toast, shown for at most 3.5 s, no longer needs it; loop
		// blocks until then, so endCapture below runs only after that.
		new Handler().postDelayed(Looper.myLooper()::quit, 5000);
		Looper.loop();
		CaptureState.endCapture();
	}
}
