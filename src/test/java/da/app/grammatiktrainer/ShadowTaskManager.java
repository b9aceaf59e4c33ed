/*
 * Replaces the task manager service with a proxy so that tests can read, from sStarted, the Intent
 * of the last startActivity call.
 */
package da.app.grammatiktrainer;

import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;
import android.content.Intent;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Keeps the Intent of each startActivityIfNeeded, which goes to the task manager service and is
 * not recorded by Robolectric.
 */
@Implements(value = ActivityTaskManager.class, isInAndroidSdk = false)
public class ShadowTaskManager {

	/**
	 * The field is static, so it lasts across tests; TesterTest clears it after each setup.
	 */
	static Intent sStarted;

	@Implementation
	protected static IActivityTaskManager getService() {
		IActivityTaskManager service = ReflectionHelpers.createDeepProxy(IActivityTaskManager.class);
		return (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(),
				new Class<?>[] { IActivityTaskManager.class }, (proxy, method, args) -> {
					// Only calls named startActivity are watched, and the last Intent among their
					// arguments is kept. Every call is still passed on to the deep proxy.
					if (method.getName().equals("startActivity")) {
						for (Object arg : args) {
							if (arg instanceof Intent) {
								sStarted = (Intent) arg;
							}
						}
					}
					return method.invoke(service, args);
				});
	}
}
