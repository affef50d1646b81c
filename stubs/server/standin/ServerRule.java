package standin;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Test rule for the stand-in platform server: before each test it clears the app's singletons that
 * hold the previous test's Application state (preferences, DAO helpers), starts a fresh
 * PlatformServer over stubs/server/data and points the JVM's http.proxyHost/http.proxyPort at it;
 * after the test it stops the server and restores the proxy settings.
 * <pre>@Rule public ServerRule server = new ServerRule();   ...   server.get().last("userInfo/login")</pre>
 */
public class ServerRule extends ExternalResource {
    /** Static singleton fields of the app that outlive a Robolectric test's Application. */
    private static final String[][] SINGLETONS = {
            {"xdnj.towerlock2.utils.SharePrefrenceUtils", "sharePrefrenceUtilsInstance"},
            {"xdnj.towerlock2.greendao.AuthdbHelper", "mAuthdbHelperInstance"},
            {"xdnj.towerlock2.greendao.news.NewsDbHelper", "mAuthdbHelperInstance"},
            {"xdnj.towerlock2.greendao.work.WorkRecordDbHelper", "mAuthdbHelperInstance"},
            {"xdnj.towerlock2.loading.LoadingDialog", "dialog"},
            {"xdnj.towerlock2.loading.DownLoadDiaLog", "dialog"},
            {"xdnj.towerlock2.bletooth.BleModule", "mBlemoduleInstance"},
    };
    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    private final String[] saved = new String[PROPS.length];
    private PlatformServer server;

    public PlatformServer get() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        resetAppSingletons();
        for (int i = 0; i < PROPS.length; i++) saved[i] = System.getProperty(PROPS[i]);
        server = new PlatformServer().start();
        server.useAsProxy();
    }

    @Override
    protected void after() {
        server.stop();
        for (int i = 0; i < PROPS.length; i++) {
            if (saved[i] == null) System.clearProperty(PROPS[i]);
            else System.setProperty(PROPS[i], saved[i]);
        }
    }

    /** Sets the app's static singletons back to null (missing classes are skipped). */
    public static void resetAppSingletons() {
        for (String[] s : SINGLETONS) {
            try {
                Field f = Class.forName(s[0], false, ServerRule.class.getClassLoader()).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ClassNotFoundException e) {
                // not in the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
