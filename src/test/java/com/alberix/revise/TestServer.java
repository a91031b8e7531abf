package com.alberix.revise;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.service.DownloadUpdatedBookService;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the stub server of stubs/server for Robolectric tests. */
public final class TestServer {
	/**
	 * RUN.add returns false for a start already run, so repeated calls run each start only once.
	 * Weak keys keep no intent alive after its test.
	 */
	private static final Set<Intent> RUN = Collections.newSetFromMap(new WeakHashMap<Intent, Boolean>());

	private TestServer() {
	}

	/** Starts the stub server on a free loopback port and points the app's address setting at it. */
	public static StubServer start() throws IOException {
		StubServer server = new StubServer();
		// commit, not apply, so the address is stored before the first request reads it.
		prefs().edit().putString("serverAddress", server.start(0)).commit();
		return server;
	}

	/**
	 * What the online start does without the splash screen: the free key RWSplash writes, device
	 * registration, content version and catalogue import; then the book downloads it started.
	 */
	public static void importAndDownload(Activity activity) {
		// Without the splash screen nothing else writes freeKey, and registration runs after it.
		prefs().edit().putString("freeKey", StubServer.FREE_KEY).commit();
		ApiClient.bootRegister(activity, prefs().edit());
		ApiClient.fetchContentVersion(activity);
		ApiClient.fetchContent(activity);
		// Last, because the catalogue import is what starts the downloads.
		runDownloads();
	}

	/** Runs each DownloadUpdatedBookService start not yet run (Robolectric only records starts). */
	public static int runDownloads() {
		int count = 0;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			// Starts without a component, and starts of other services, are skipped.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DownloadUpdatedBookService.class.getName()) && RUN.add(intent)) {
				Robolectric.buildIntentService(DownloadUpdatedBookService.class, intent).create().handleIntent().destroy();
				count++;
			}
		}
		// Lets main-thread work the services posted run before the count is returned.
		ShadowLooper.idleMainLooper();
		return count;
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("revisewise", 0);
	}
}
