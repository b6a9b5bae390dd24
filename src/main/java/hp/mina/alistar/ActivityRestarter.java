/*
 * Reopens SmartCompass from its application context and keeps no reference to the finished
 * activity itself.
 */
package hp.mina.alistar;

import android.content.Context;
import android.content.Intent;

/**
 * Starts SmartCompass again after the old instance finished. The application context outlives
 * the finished activity, so it starts the new one in a new task.
 */
final class ActivityRestarter implements Runnable {
    private Context context;

    ActivityRestarter(SmartCompass compass) {
        this.context = compass.getApplicationContext();
    }

    @Override
    public final void run() {
        Intent intent = new Intent(context, SmartCompass.class);
        // Starting an activity from a context that is not an activity throws unless this flag is
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
