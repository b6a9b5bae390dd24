/*
 * Clears the address lines that the my-location listener drew on the compass activity's map view.
 */
package hp.mina.alistar;

final class ClearAddressRunnable implements Runnable {

	private MyLocationAddressListener owner;
	
	ClearAddressRunnable(MyLocationAddressListener listener){
		owner = listener;
	}
	
	@Override
	public void run() {
		owner.compass.mapView.clearHeadingLines();
	}

}
