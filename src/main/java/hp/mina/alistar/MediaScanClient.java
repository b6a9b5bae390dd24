/*
 * Scans one file into the media store through a MediaScannerConnection; the caller must store that
 * connection in scanner before connecting, since the callbacks use it to scan and then disconnect.
 */
package hp.mina.alistar;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient{
	private final String path;
	private final String mimeType;
	MediaScannerConnection scanner;
	
	public MediaScanClient(String path, String mimeType){
		this.path = path;
		this.mimeType = mimeType;
	}


	@Override
	public void onMediaScannerConnected() {
		scanner.scanFile(path, mimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scanner.disconnect();
	}
}
