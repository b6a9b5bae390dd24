/*
 * Handles taps on the navigation drawer's eight entries by shifting the zero-based position to
 * cases 1 to 8: a YouTube channel, a homepage, a calibration help dialog, the pro app's store
 * page, a store search, a share chooser, the preferences screen and a contact email. Every case
 * catches ActivityNotFoundException itself, so a missing handler only prints a stack trace and the
 * drawer still closes afterwards. Positions outside the eight cases only mark the item checked and
 * close the drawer.
 */
package hp.mina.alistar;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mina.alistar.R;

/**
* Listener for handling navigation drawer's item.
*
*/

final class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private SmartCompass compass;
	DrawerItemClickListener(SmartCompass c){
		compass = c;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		compass.drawerList.setItemChecked(position, true);
		switch(position + 1){
			case 1:
				try{
					AppUtils.openYoutube(compass, compass.getString(R.string.my_youtube_compass));
				}catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;
			case 2:
				try{
					Intent htmlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(compass.getString(R.string.my_homepage_compass)));
					compass.startActivity(htmlIntent);
				}catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;
			case 3: // calibrate
				try{
					// On API levels above 10 the activity theme is switched to the light style
					// while the dialog and its views are built with the activity as context, and
					// it is set back to the transparent style after show.
					if(Build.VERSION.SDK_INT > 10){
						compass.setTheme(R.style.MyTheme_Light);
					}
					new ServiceHolder();
					ScrollView scrollView = new ScrollView(compass);

					// The content is a vertical linear layout inside a scroll view, so the two
					// instruction texts and two images stay reachable on short screens.
					LinearLayout parentLayout = new LinearLayout(compass);
					scrollView.addView(parentLayout);

					AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(compass);
					alertDialogBuilder.setView(scrollView);
					alertDialogBuilder.setTitle(R.string.menu_calibrate);
					alertDialogBuilder.setIcon(R.drawable.drawer_calibrate);
					parentLayout.setOrientation(LinearLayout.VERTICAL);
					parentLayout.setPadding(10, 10, 10, 10);

					TextView textView1 = new TextView(compass);
					textView1.setText(R.string.info_title_calibrate);
					textView1.setTextSize(20f);
					parentLayout.addView(textView1);

					TextView newLine = new TextView(compass);
					newLine.setTextSize(10f);
					newLine.setText("\n");
					parentLayout.addView(newLine);

					TextView textView2 = new TextView(compass);
					textView2.setText(R.string.info_msg_calibrate1);
					parentLayout.addView(textView2);

					ImageView imageView = new ImageView(compass);
					imageView.setImageResource(R.drawable.compass_8motion);
					parentLayout.addView(imageView);

					TextView textView3 = new TextView(compass);
					textView3.setText(R.string.info_msg_calibrate2);
					parentLayout.addView(textView3);

					ImageView imageView3 = new ImageView(compass);
					imageView3.setImageResource(R.drawable.compass_3axis);
					parentLayout.addView(imageView3);

					alertDialogBuilder.setPositiveButton(R.string.ok, new DialogHideListener());
					alertDialogBuilder.setNeutralButton(R.string.visit_youtube, new YoutubeCalibrateListener(compass));

					AlertDialog infoDialog = alertDialogBuilder.create();
					infoDialog.show();
					if(Build.VERSION.SDK_INT > 10){
						compass.setTheme(R.style.MyTheme_TRANSPARENT);
					}
				}catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;			
			case 4: //compass pro
				try{
					// The store page opens only when SmartCompass.magnetic is true; otherwise a
					// toast shows the no-magnetic error.
					if(SmartCompass.magnetic){
						Intent marketPro = new Intent(android.content.Intent.ACTION_VIEW, 
							Uri.parse(compass.getString(R.string.app_compass_pro)));
						compass.startActivity(marketPro);
					} else{
						AppUtils.showToast(compass, compass.getString(R.string.no_magnetic_error));
					}
				}catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;
			case 5: // more apps
				try{
					AppUtils.openStore(compass, "Google");
				}catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;
			case 6: // share
				try{	
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
			        shareIntent.setType("text/*");
			        shareIntent.putExtra(Intent.EXTRA_SUBJECT, compass.getString(R.string.share_subject));
					// The share text ends with a Play Store details link built from this app's
					// package name.
					String shareBody = compass.getString(R.string.share_msg) + "\n\n" + 
							"https://play.google.com/store/apps/details?id="+compass.getPackageName()+"\n";
			        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			        compass.startActivity(Intent.createChooser(shareIntent, compass.getString(R.string.menu_sharevia)));
			    }catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;
			case 7: // preferences
				try{	
					Intent intent = new Intent(compass, PrefActivity.class);
					compass.startActivity(intent);
				}catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			break;
			case 8: // contact
				try{
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);	
					TelephonyManager tm = (TelephonyManager)compass.getSystemService(Context.TELEPHONY_SERVICE);
					// getNetworkCountryIso yields an empty string when the country is unknown,
					// which the subject handles below.
					String countryCode = tm.getNetworkCountryIso();
					emailIntent.setType("plain/text");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { compass.getString(R.string.my_email) });
					// The subject is "[version] MODEL" followed by a separator that also encodes
					// compass support: with country code "de", a device with a compass gets ", de"
					// and one without gets ". de"; with no code they get " " and "." respectively.
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "["+compass.getString(R.string.app_compass_ver)+"] "+android.os.Build.MODEL +
							(AppUtils.hasCompass(compass)? (countryCode.length()>0? ", "+countryCode : " ") : (countryCode.length()>0? ". "+countryCode : ".")));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					compass.startActivity(emailIntent);	
				}catch(ActivityNotFoundException e){
					e.printStackTrace();
				}
			break;
		}
		compass.drawerLayout.closeDrawer(compass.drawerContainer);
	}
	
}
