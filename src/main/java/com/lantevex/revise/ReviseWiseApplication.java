/*
 * Process-wide application object that builds one instance of each store and DAO at startup,
 * passing itself as the Context. It hands most of them out through final getters that activities
 * reach by casting getApplication(). Startup order is fixed: crash reporting first, then every
 * store, then the push library's configuration with the app's notification resources and
 * IntentReceiver. No getter creates anything lazily, so each returns null until onCreate has run;
 * Android runs Application.onCreate before any activity is created.
 */
package com.lantevex.revise;

import android.app.Application;

import com.alberix.revise.database.CartDao;
import com.alberix.revise.database.CourseDao;
import com.alberix.revise.database.CustomReviseQuestionStore;
import com.alberix.revise.database.CustomReviseWiseTestDao;
import com.alberix.revise.database.DownloadDao;
import com.alberix.revise.database.FlagStore;
import com.alberix.revise.database.PercentageDao;
import com.alberix.revise.database.QuestionStore;
import com.alberix.revise.database.ReadBookStore;
import com.alberix.revise.database.ReportDao;
import com.alberix.revise.database.ReportDao2;
import com.alberix.revise.database.ReviseSectionStore;
import com.alberix.revise.database.ReviseWiseFlagDao;
import com.alberix.revise.database.SubmitReportStore;
import com.alberix.revise.database.TestBookDao;
import com.alberix.revise.database.TestStore;
import com.alberix.revise.database.TotalStore;
import com.alberix.revise.database.TransactionDao;
import com.alberix.revise.database.VideoStore;
import com.mgh.revise.R;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.b_2;

public class ReviseWiseApplication extends Application {
	
	private FlagStore userManager = null;	
	private TestStore syncManager = null;
	private ReviseWiseFlagDao testManager = null;
	private QuestionStore subjectManager = null;
	private ReviseSectionStore priceManager = null;
	private CourseDao questionManager = null;
	private ReportDao2 orderManager = null;
	private DownloadDao downloadManager = null;
	private VideoStore reportManager = null;
	private TestBookDao settingsManager = null;
	private ReadBookStore bookmarkManager = null;
	private CartDao noteManager = null;
	private TransactionDao historyManager = null;
	private ReportDao pushManager = null;
	private CustomReviseWiseTestDao courseManager = null;
	private CustomReviseQuestionStore accountManager = null;
	private SubmitReportStore resultManager = null;
	private TotalStore progressManager = null;
	private PercentageDao cacheManager = null;
	


	/**
	 * Returns the FlagStore kept in userManager; the CustomReviseQuestionStore in accountManager
	 * comes from getAccountManagerStore.
	 */
	public final FlagStore getAccountManager() {
		return userManager;
	}

	public final ReviseWiseFlagDao getTestManager() {
		return testManager;
	}
	
	public final SubmitReportStore getResultManager() {
		return resultManager;
	}
	
	public final TotalStore getProgressManager() {
		return progressManager;
	}
	
	public final PercentageDao getCacheManager() {
		return cacheManager;
	}

	public final TestStore getSyncManager() {
		return syncManager;
	}

	public final QuestionStore getSubjectManager() {
		return subjectManager;
	}

	public final ReviseSectionStore getPriceManager() {
		return priceManager;
	}

	/**
	 * Returns the ReportDao2 that the summary screen reads when the test is not a custom one.
	 */
	public final ReportDao2 getOrderManager() {
		return orderManager;
	}

	public final DownloadDao getDownloadManager() {
		return downloadManager;
	}

	public final TestBookDao getSettingsManager() {
		return settingsManager;
	}

	public final CartDao getNoteManager() {
		return noteManager;
	}

	public final TransactionDao getHistoryManager() {
		return historyManager;
	}
	
	public final CustomReviseWiseTestDao getCourseManager() {
		return courseManager;
	}
	
	public final CustomReviseQuestionStore getAccountManagerStore() {
		return accountManager;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		// Started before any store is built, so an exception thrown by one of the constructors
		// below can be reported.
		org.acra.ACRA.init(this);

		// Each store receives the application, not an activity, as its Context, so it can be kept
		// for the life of the process.
		userManager = new FlagStore(this);
		syncManager = new TestStore(this);
		subjectManager = new QuestionStore(this);
		priceManager = new ReviseSectionStore(this);
		questionManager = new CourseDao(this);
		orderManager = new ReportDao2(this);
		downloadManager = new DownloadDao(this);
		reportManager = new VideoStore(this);
		settingsManager = new TestBookDao(this);

		bookmarkManager = new ReadBookStore(this);
		noteManager = new CartDao(this);
		historyManager = new TransactionDao(this);
		resultManager = new SubmitReportStore(this);
		courseManager = new CustomReviseWiseTestDao(this);
		accountManager = new CustomReviseQuestionStore(this);
		testManager = new ReviseWiseFlagDao(this);
		pushManager = new ReportDao(this);
		progressManager = new TotalStore(this);
		cacheManager = new PercentageDao(this);
		
		// Push setup runs only after every store exists, using options loaded from the library's
		// default configuration.
		com.urbanairship.h.a(this, AirshipConfigOptions.loadDefaultOptions(this));
		b_2.a = 2;

		// Set Push Options
		com.urbanairship.push.b_2 pushopts = new com.urbanairship.push.b_2();
		// Only resource ids are assigned to the options object: the app icon drawable twice, the
		// notification layout, and three view ids below.
		pushopts.f = R.drawable.appicon;
		pushopts.a = R.layout.notification;
		pushopts.e = R.drawable.appicon;

		// Customize layout components
		pushopts.b = R.id.icon;
		pushopts.c_3 = R.id.subject;
		pushopts.d_3 = R.id.message;

		com.urbanairship.push.d.b().a(pushopts);
		// IntentReceiver is passed as a Class object, not as an instance.
		com.urbanairship.push.d.b().a(IntentReceiver.class);
		com.urbanairship.push.d.e();
	
		com.urbanairship.push.f pushPreferences = com.urbanairship.push.d.b().g();
		pushPreferences.b();
		pushPreferences.c();
		
	}

	/**
	 * Android does not call onTerminate on real devices, so cleanup placed here would not run.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Returns the ReportDao that the summary screen reads when AppConfig.customTest is set.
	 */
	public final ReportDao getPushManager() {
		return pushManager;
	}

}
