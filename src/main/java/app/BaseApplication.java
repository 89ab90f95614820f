package app;

import android.app.Application;

/**
 * Base of the app's Application class; ApplicationManager adds the app's own start-up work.
 */
public abstract class BaseApplication extends Application {
}
