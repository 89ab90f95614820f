/*
 * A lazily created singleton that builds a new e8.n_2 on every get() call instead of caching one.
 */
package app.display;

public final class DisplayHelperProvider implements wb.a_2 {

    public static DisplayHelperProvider getInstance() {
        return DisplayHelperProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public e8.n_2 get() {
        return createHelper();
    }

    public static e8.n_2 createHelper() {

        return new e8.n_2();

    }

    /**
     * INSTANCE is created by the JVM when this holder class is first used, which happens on the
     * first getInstance call.
     */
    private abstract static class SingletonHolder {
        private static final DisplayHelperProvider INSTANCE = new DisplayHelperProvider();
    }
}
